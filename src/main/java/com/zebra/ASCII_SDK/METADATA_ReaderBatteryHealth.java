package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/**
 * Column positions for the reply to getbatteryhealth: each is the position of its label
 * ("BatteryHealth:") among the comma fields of the metadata line, or -1 when the label is absent.
 */
final class METADATA_ReaderBatteryHealth extends MetaData {

    public int BatteryHealth = -1;

    @Override
    public final RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.READERBATTERYHEALTH;
    }

    /**
     * Exact match, colon included. Example: "BatteryHealth:" alone gives 0; that column is then
     * parsed as an int.
     */
    public static METADATA_ReaderBatteryHealth FromString(String str) {
        METADATA_ReaderBatteryHealth metaData = new METADATA_ReaderBatteryHealth();
        List<String> labels = Arrays.asList(str.split(","));
        metaData.BatteryHealth = labels.indexOf("BatteryHealth:");
        return metaData;
    }
}
