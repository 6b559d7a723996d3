package com.zebra.rfid.api3;

/**
 * Version of this library, reported as the DLL version by GetDllVersionInfo.
 */
class SdkVersion {
    /**
     * A compile-time constant, so classes that read it copy the value in; recompile them after a
     * change.
     */
    static final String sdk_version = "1.0.0";
}
