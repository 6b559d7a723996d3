package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/**
 * Column positions for the reply to getpowerstate: each is the position of its label
 * ("Power_State:") among the comma fields of the metadata line, or -1 when the label is absent.
 */
final class METADATA_ReaderPowerState extends MetaData {

    public int Power_State = -1;

    @Override
    public final RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.READERPOWERSTATE;
    }

    /**
     * The label includes the underscore and colon. Example: "Power_State:" alone gives 0, and
     * "PowerState:" leaves -1.
     */
    public static METADATA_ReaderPowerState FromString(String str) {
        METADATA_ReaderPowerState metaData = new METADATA_ReaderPowerState();
        List<String> labels = Arrays.asList(str.split(","));
        metaData.Power_State = labels.indexOf("Power_State:");
        return metaData;
    }
}
