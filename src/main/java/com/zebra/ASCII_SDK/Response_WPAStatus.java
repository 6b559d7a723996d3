/*
 * Splits one comma-separated status line and copies the Name and Value columns into a
 * Response_WPAStatus, at the positions given by METADATA_WPASTATUS; the metadata must be of that
 * type.
 */
package com.zebra.ASCII_SDK;

public class Response_WPAStatus extends com.zebra.ASCII_SDK.ResponseMsg{
    public String Name, Value;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.WPACONFIG_STATUS;
    }
    public static Response_WPAStatus FromString(String commandLine, MetaData metaData) {
        METADATA_WPASTATUS mData = (METADATA_WPASTATUS)metaData;
        Response_WPAStatus _Response = new Response_WPAStatus();
        String[] tagFields;
        tagFields = commandLine.split(",", -1);
        // The metadata's Name and Value fields are column indexes, not text; a value of -1 or one
        // past the end of the line leaves the matching response field null.
        if(-1 != mData.Name && mData.Name<tagFields.length)
        {
            String val=tagFields[mData.Name];
            if(val != null)
                _Response.Name= val;
        }
        if(-1 != mData.Value && mData.Value<tagFields.length)
        {
            String val=tagFields[mData.Value];
            if(val != null)
                _Response.Value= val;
        }
        return _Response;
    }
}
