package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/**
 * Column positions for the reply to wpaconfig list: each is the position of its label ("state:",
 * "ssid:", "Password:", "Config:") among the comma fields of the metadata line, or -1 when the
 * label is absent.
 */
final class METADATA_WPAListBSS extends MetaData {

    public int state = -1;
    public int ssid = -1;
    public int Password = -1;
    public int Config = -1;

    @Override
    public final RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.WPACONFIG_BSSLIST;
    }

    /**
     * Each label is found on its own, so their order on the line is free and an absent label
     * leaves only its own index -1. Example: "ssid:,state:" gives ssid 0, state 1, and Password
     * and Config -1.
     */
    public static METADATA_WPAListBSS FromString(String str) {
        METADATA_WPAListBSS metaData = new METADATA_WPAListBSS();
        List<String> labels = Arrays.asList(str.split(","));
        metaData.state = labels.indexOf("state:");
        metaData.ssid = labels.indexOf("ssid:");
        metaData.Password = labels.indexOf("Password:");
        metaData.Config = labels.indexOf("Config:");
        return metaData;
    }
}
