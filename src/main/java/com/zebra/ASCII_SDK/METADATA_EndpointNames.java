package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/**
 * Column positions for the reply to getendpointnames: each is the position of its label
 * ("Endpointnames:") among the comma fields of the metadata line, or -1 when the label is absent.
 */
final class METADATA_EndpointNames extends MetaData {

    public int Endpointnames = -1;

    @Override
    public final RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.ENDPOINTNAMES;
    }

    /**
     * Only the exact spelling "Endpointnames:" matches. Example: "x:,Endpointnames:" gives 1, the
     * column read from each data line.
     */
    public static METADATA_EndpointNames FromString(String str) {
        METADATA_EndpointNames metaData = new METADATA_EndpointNames();
        List<String> labels = Arrays.asList(str.split(","));
        metaData.Endpointnames = labels.indexOf("Endpointnames:");
        return metaData;
    }
}
