package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/**
 * Column positions for the reply to getgiftedbattattributes: each is the position of its label
 * ("Name:", "Value:") among the comma fields of the metadata line, or -1 when the label is absent.
 */
final class METADATA_BatteryStats extends MetaData {

    public int Name = -1;
    public int Value = -1;

    @Override
    public final RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.BATTERYSTATS;
    }

    /**
     * Labels must match exactly, colon and case included. Example: "Name:,Value:" gives 0 and 1,
     * and " Name:" would leave -1.
     */
    public static METADATA_BatteryStats FromString(String str) {
        METADATA_BatteryStats metaData = new METADATA_BatteryStats();
        List<String> labels = Arrays.asList(str.split(","));
        metaData.Name = labels.indexOf("Name:");
        metaData.Value = labels.indexOf("Value:");
        return metaData;
    }
}
