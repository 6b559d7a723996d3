package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/**
 * Column positions for the reply to wpaconfig scan: each is the position of its label ("ssid:",
 * "macaddress:", "Protocol:", "Level:") among the comma fields of the metadata line, or -1 when
 * the label is absent.
 */
final class METADATA_WPAScan extends MetaData {

    public int ssid = -1;
    public int macaddress = -1;
    public int Protocol = -1;
    public int Level = -1;

    @Override
    public final RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.WPACONFIG_SCAN;
    }

    /**
     * Labels mix cases as written, and each must match exactly. Example:
     * "ssid:,macaddress:,Protocol:,Level:" gives 0, 1, 2 and 3, and an absent one leaves -1.
     */
    public static METADATA_WPAScan FromString(String str) {
        METADATA_WPAScan metaData = new METADATA_WPAScan();
        List<String> labels = Arrays.asList(str.split(","));
        metaData.ssid = labels.indexOf("ssid:");
        metaData.macaddress = labels.indexOf("macaddress:");
        metaData.Protocol = labels.indexOf("Protocol:");
        metaData.Level = labels.indexOf("Level:");
        return metaData;
    }
}
