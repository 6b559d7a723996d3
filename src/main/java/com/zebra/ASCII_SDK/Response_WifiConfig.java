/*
 * Reads the single NxpModuleStatus column from one comma-separated line into a
 * Response_WifiConfig, at the index METADATA_WifiConfig holds. When that index is -1 or beyond the
 * last column, the field stays null.
 */
package com.zebra.ASCII_SDK;

public class Response_WifiConfig extends com.zebra.ASCII_SDK.ResponseMsg{
    public String NxpModuleStatus;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.WIFICONFIG;
    }
    public static Response_WifiConfig FromString(String commandLine, MetaData metaData) {
        METADATA_WifiConfig mData = (METADATA_WifiConfig)metaData;
        Response_WifiConfig _Response = new Response_WifiConfig();
        String[] tagFields;
        tagFields = commandLine.split(",", -1);
        if(-1 != mData.NxpModuleStatus && mData.NxpModuleStatus<tagFields.length)
        {
            String val=tagFields[mData.NxpModuleStatus];
            if(val != null)
                _Response.NxpModuleStatus= val;
        }
        return _Response;
    }
}
