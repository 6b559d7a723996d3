package com.zebra.ASCII_SDK;

/**
 * Whether the reader sits in its cradle, from a getcradlestatus reply. A field keeps its default
 * when the metadata gives it no column (-1) or the line is shorter than its column.
 */
public class Response_CradleStatus extends ResponseMsg {
    public String cradleStatus;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.CRADLESTATUS;
    }
    public static Response_CradleStatus FromString(String commandLine, MetaData metaData) {
        // Throws ClassCastException unless given METADATA_CradleStatus.
        METADATA_CradleStatus mData = (METADATA_CradleStatus)metaData;
        Response_CradleStatus _Response = new Response_CradleStatus();
        // The field is kept as is, not trimmed, so surrounding spaces stay in cradleStatus.
        String[] tagFields = commandLine.split(",", -1);
        if(-1 != mData.cradleStatus && mData.cradleStatus<tagFields.length)
        {
            _Response.cradleStatus= tagFields[mData.cradleStatus];
        }
        return _Response;
    }
}
