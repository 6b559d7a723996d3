package com.zebra.scannercontrol;

import android.util.Log;

/**
 * Logging of the scanner SDK: debug lines go to Log.d, errors to Log.e. Also formats bytes as
 * hex for the log.
 */
class DebugConfig {

    enum DEBUG_TYPE {
        TYPE_DEBUG,
        TYPE_ERROR
    }

    /**
     * Any type other than TYPE_ERROR, including null, goes to Log.d.
     */
    static void log(DEBUG_TYPE type, String tag, String message) {
        if (type == DEBUG_TYPE.TYPE_ERROR) {
            Log.e(tag, message);
        } else {
            Log.d(tag, message);
        }
    }

    static void logAsMessage(DEBUG_TYPE type, String tag, String message) {
        log(type, tag, message);
    }

    /**
     * Formats bytes as space-separated hex pairs, e.g. {0x04, 0xD0} gives "04 D0".
     */
    static String toHexString(byte[] data) {
        // A null array yields the text "null" instead of throwing.
        return data == null ? "null" : formatBytesUpTo(data, data.length);
    }

    static String convertBytesToHex(byte[] data) {
        return toHexString(data);
    }

    static String formatBytes(byte[] data) {
        return toHexString(data);
    }

    /**
     * Formats the first count bytes (at most all of them).
     */
    static String formatBytesUpTo(byte[] data, int count) {
        StringBuilder hex = new StringBuilder();
        // Math.min stops at the end of the array when count is larger; a negative or zero count
        // yields "".
        for (int i = 0; i < Math.min(count, data.length); i++) {
            if (i > 0) {
                hex.append(' ');
            }
            // The mask turns the signed byte into 0-255. Without it, (byte) 0xD0 is the int -48
            // and formats as FFFFFFD0.
            hex.append(String.format("%02X", data[i] & 0xFF));
        }
        return hex.toString();
    }
}
