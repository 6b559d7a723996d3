package com.zebra.scannercontrol;

/**
 * How SSI plus decode data reaches the application: RAW_ADF_DATA_OFF passes only the decode data
 * records, RAW_ADF_DATA_ON passes every record's value.
 */
enum RawAdfMode {
    /**
     * DecodeDataProcessor checks only for RAW_ADF_DATA_ON; anything else, null included, behaves
     * as OFF.
     */
    RAW_ADF_DATA_OFF,
    RAW_ADF_DATA_ON
}
