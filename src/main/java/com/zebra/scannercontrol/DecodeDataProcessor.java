package com.zebra.scannercontrol;

import java.io.ByteArrayOutputStream;

/**
 * Turns the collected decode data of one barcode into the bytes passed to the application.
 */
class DecodeDataProcessor {

    /**
     * Plain SSI data is passed as it is. SSI plus data is a list of records [type, length (2
     * bytes), value]: with RAW_ADF_DATA_OFF only the decode data records (type 0x01) are kept,
     * with RAW_ADF_DATA_ON every record's value.
     */
    static byte[] getDecodeDataForBarcodeEvent(ByteArrayOutputStream decodeData, boolean ssiPlus, RawAdfMode rawAdfMode) {
        // Without SSI plus the buffer holds only barcode bytes, so it is copied out whole.
        if (!ssiPlus) {
            return decodeData.toByteArray();
        }
        // Only RAW_ADF_DATA_ON selects every record; any other mode, null included, falls through
        // to the decode-data-only path. decodeData is not reset here.
        if (rawAdfMode == RawAdfMode.RAW_ADF_DATA_ON) {
            return BluetoothLEScanner.SSIDecodeDataPlus.getADFDataFromRawData(decodeData).toByteArray();
        }
        return BluetoothLEScanner.SSIDecodeDataPlus.getASCIIDataFromRawData(decodeData).toByteArray();
    }
}
