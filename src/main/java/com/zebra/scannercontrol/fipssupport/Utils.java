package com.zebra.scannercontrol.fipssupport;

/**
 * Formatting helpers for key material shown in logs and strings.
 */
class Utils {

    /**
     * Formats bytes as space-separated hex pairs, e.g. {0x0A, 0xFF} gives "0A FF".
     */
    static String formatByteArray(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            if (hex.length() > 0) {
                hex.append(' ');
            }
            // Masking with 0xFF gives 0 to 255, so a byte of -1 prints as FF. An empty array gives
            // an empty string.
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
