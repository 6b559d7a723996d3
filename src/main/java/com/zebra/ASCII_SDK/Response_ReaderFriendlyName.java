package com.zebra.ASCII_SDK;

/**
 * The reader's friendly name from a cmfriendlyname reply. A field keeps its default when the
 * metadata gives it no column (-1) or the line is shorter than its column.
 */
public class Response_ReaderFriendlyName extends ResponseMsg {
    public String FriendlyName;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.READERFRIENDLYNAME;
    }
    public static Response_ReaderFriendlyName FromString(String commandLine, MetaData metaData) {
        // Throws ClassCastException unless given METADATA_ReaderFriendlyName.
        METADATA_ReaderFriendlyName mData = (METADATA_ReaderFriendlyName)metaData;
        Response_ReaderFriendlyName _Response = new Response_ReaderFriendlyName();
        // A name containing commas is split across fields, and only the field at the metadata's
        // column is kept.
        String[] tagFields = commandLine.split(",", -1);
        if(-1 != mData.FriendlyName && mData.FriendlyName<tagFields.length)
        {
            // Not trimmed, so spaces around the name stay.
            _Response.FriendlyName= tagFields[mData.FriendlyName];
        }
        return _Response;
    }
}
