package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/**
 * Column positions for the reply to chargeterminal: each is the position of its label
 * ("ChargeTerminalStatus:") among the comma fields of the metadata line, or -1 when the label is
 * absent.
 */
final class METADATA_ChargeTerminal extends MetaData {

    public int ChargeTerminalStatus = -1;

    @Override
    public final RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.CHARGETERMINAL;
    }

    /**
     * Matching is exact, colon and case included. Example: "ChargeTerminalStatus:" alone gives 0,
     * and a line without it leaves -1.
     */
    public static METADATA_ChargeTerminal FromString(String str) {
        METADATA_ChargeTerminal metaData = new METADATA_ChargeTerminal();
        List<String> labels = Arrays.asList(str.split(","));
        metaData.ChargeTerminalStatus = labels.indexOf("ChargeTerminalStatus:");
        return metaData;
    }
}
