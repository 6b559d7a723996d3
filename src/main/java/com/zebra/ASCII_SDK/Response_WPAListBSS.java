/*
 * Maps one comma-separated BSS list line onto a Response_WPAListBSS, copying the state, ssid,
 * password and config columns as strings. METADATA_WPAListBSS supplies each column's index, with
 * -1 marking a column that is absent.
 */
package com.zebra.ASCII_SDK;

public class Response_WPAListBSS extends com.zebra.ASCII_SDK.ResponseMsg{
    public String config, state, ssid, password;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.WPACONFIG_BSSLIST;
    }
    public static Response_WPAListBSS FromString(String commandLine, MetaData metaData) {
        METADATA_WPAListBSS mData = (METADATA_WPAListBSS)metaData;
        Response_WPAListBSS _Response = new Response_WPAListBSS();
        String[] tagFields;
        // With limit -1, trailing empty columns stay in the array, so a blank password at the end
        // of the line reads as "" instead of leaving the field null.
        tagFields = commandLine.split(",", -1);
        if(-1 != mData.state && mData.state<tagFields.length)
        {
            String val=tagFields[mData.state];
            if(val != null)
                _Response.state= val;
        }
        if(-1 != mData.ssid && mData.ssid<tagFields.length)
        {
            String val=tagFields[mData.ssid];
            if(val != null)
                _Response.ssid= val;
        }
        if(-1 != mData.Password && mData.Password<tagFields.length)
        {
            String val=tagFields[mData.Password];
            if(val != null)
                _Response.password= val;
        }
        if(-1 != mData.Config && mData.Config<tagFields.length)
        {
            String val=tagFields[mData.Config];
            if(val != null)
                _Response.config= val;
        }
        return _Response;
    }
}
