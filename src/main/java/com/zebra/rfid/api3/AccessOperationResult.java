package com.zebra.rfid.api3;

/**
 * Result data of an access operation that returns more than a status: an Impinj QT read or an
 * NXP change-config.
 */
public class AccessOperationResult {
    /**
     * Both fields start null; which one is filled depends on the operation.
     */
    public ImpinjQTData ImpinjQTData;
    public NXPChangeConfigResult NXPChangeConfigResult;
}
