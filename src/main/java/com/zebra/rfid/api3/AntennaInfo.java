package com.zebra.rfid.api3;

/**
 * Antennas an operation uses, each with an optional operation qualifier. Null antenna IDs mean
 * the reader's own choice.
 */
public class AntennaInfo {
    short[] antennaID;
    OPERATION_QUALIFIER[] antennaOperationQualifier;

    /**
     * Returns the array itself, so changes a caller makes to it show up here.
     */
    public short[] getAntennaID() {
        return antennaID;
    }

    public OPERATION_QUALIFIER[] getAntennaOperationQualifier() {
        return antennaOperationQualifier;
    }
}
