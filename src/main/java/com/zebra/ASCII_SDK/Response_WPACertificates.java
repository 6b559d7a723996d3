/*
 * Reads the certificate name column, whose index METADATA_WPACertificates.Name gives, from one
 * comma-separated line and stores it in a new Response_WPACertificates.
 */
package com.zebra.ASCII_SDK;

import java.util.ArrayList;

public class Response_WPACertificates extends com.zebra.ASCII_SDK.ResponseMsg {
    /**
     * Each call yields a new response, so the list holds at most one name, and it is empty rather
     * than null when the column is skipped.
     */
    public ArrayList<String> wpaCertificates = new ArrayList<>();
    public com.zebra.ASCII_SDK.RESPONSE_TYPE getResponseType()
    {
        return com.zebra.ASCII_SDK.RESPONSE_TYPE.WPA_CERTIFICATES;
    }
    public static Response_WPACertificates FromString(String commandLine, MetaData mData) {
        String[] tagFields;
        METADATA_WPACertificates metaData = (METADATA_WPACertificates)mData;
        Response_WPACertificates _Response = new Response_WPACertificates();

        tagFields=commandLine.split(",",-1);

        if(-1 != metaData.Name && metaData.Name<tagFields.length) {
            String val = tagFields[metaData.Name];
            if (val != null)
                _Response.wpaCertificates.add(val);
        }

        return _Response;
    }
}
