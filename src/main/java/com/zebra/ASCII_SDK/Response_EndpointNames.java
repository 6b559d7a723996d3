package com.zebra.ASCII_SDK;

/**
 * One endpoint name from a getendpointnames reply. A field keeps its default when the metadata
 * gives it no column (-1) or the line is shorter than its column.
 */
public class Response_EndpointNames extends ResponseMsg {
    public String Endpointnames;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.ENDPOINTNAMES;
    }
    public static Response_EndpointNames FromString(String commandLine, MetaData metaData) {
        // Throws ClassCastException unless given METADATA_EndpointNames.
        METADATA_EndpointNames mData = (METADATA_EndpointNames)metaData;
        Response_EndpointNames _Response = new Response_EndpointNames();
        // Limit -1 keeps trailing empty fields. Example: with the column at 1, "x,ep1" gives "ep1"
        // and "x," gives "".
        String[] tagFields = commandLine.split(",", -1);
        if(-1 != mData.Endpointnames && mData.Endpointnames<tagFields.length)
        {
            _Response.Endpointnames= tagFields[mData.Endpointnames];
        }
        return _Response;
    }
}
