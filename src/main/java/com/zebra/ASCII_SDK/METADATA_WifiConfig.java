package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/**
 * Column positions for the reply to wificonfig: each is the position of its label
 * ("NxpModuleStatus:") among the comma fields of the metadata line, or -1 when the label is
 * absent.
 */
final class METADATA_WifiConfig extends MetaData {

    public int NxpModuleStatus = -1;

    @Override
    public final RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.WIFICONFIG;
    }

    /**
     * Exact match on "NxpModuleStatus:". A repeated label resolves to its first position, since
     * indexOf returns the earliest match.
     */
    public static METADATA_WifiConfig FromString(String str) {
        METADATA_WifiConfig metaData = new METADATA_WifiConfig();
        List<String> labels = Arrays.asList(str.split(","));
        metaData.NxpModuleStatus = labels.indexOf("NxpModuleStatus:");
        return metaData;
    }
}
