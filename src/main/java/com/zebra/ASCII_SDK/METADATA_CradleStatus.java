package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/**
 * Column positions for the reply to getcradlestatus: each is the position of its label
 * ("cradleStatus:") among the comma fields of the metadata line, or -1 when the label is absent.
 */
final class METADATA_CradleStatus extends MetaData {

    public int cradleStatus = -1;

    @Override
    public final RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.CRADLESTATUS;
    }

    /**
     * Case matters: "CradleStatus:" does not match and leaves -1. Example: "cradleStatus:" alone
     * gives 0.
     */
    public static METADATA_CradleStatus FromString(String str) {
        METADATA_CradleStatus metaData = new METADATA_CradleStatus();
        List<String> labels = Arrays.asList(str.split(","));
        metaData.cradleStatus = labels.indexOf("cradleStatus:");
        return metaData;
    }
}
