/*
 * A static lookup from message id to English text, filled once when the class loads and afterwards
 * only read through getMessage.
 */
package com.zebra.rfid.api3;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts of the message ids that InvalidUsageException is built with. An id without a text is
 * returned as it is.
 */
class ErrorText {

    /**
     * Keys must match exactly, case included, so "error_parameter_null" finds no text and comes
     * back unchanged.
     */
    private static final Map<String, String> MESSAGES = new HashMap<String, String>();

    static {
        MESSAGES.put("ERROR_PARAMETER_NULL", "Parameter is null");
        MESSAGES.put("ERROR_PARAMETER_EMPTY", "Parameter is empty");
        MESSAGES.put("ERROR_PARAMETER_LENGTH_INVALID", "Parameter length is invalid");
        MESSAGES.put("ERROR_PARAMETER_INVALID", "Parameter is invalid");
        MESSAGES.put("ERROR_PARAM_LENGTH_ZERO", "Parameter length is zero");
        // This id and ERROR_PARAM_LENGTH_ZERO map to the same text, so either spelling resolves.
        MESSAGES.put("ERROR_PARAM_ZERO_LENGTH", "Parameter length is zero");
        MESSAGES.put("ERROR_PARAMS_OUT_OF_RANGE", "Parameter is out of range");
        MESSAGES.put("ERROR_INDEXOUTOFRANGE", "Index is out of range");
        MESSAGES.put("ERROR_DISPOSEDOBJECTACCESS", "Object has been disposed");
        MESSAGES.put("ERROR_READERMGMT_NOTLOGGEDIN", "Not logged in to the reader");
        MESSAGES.put("ERROR_PACKAGE_NOT_FOUND", "Package not found");
        MESSAGES.put("RFID_FILTER_MAX_FILTERS_EXCEEDED", "Maximum number of filters exceeded");
    }

    /**
     * A null id gives null, since HashMap allows a null key and holds no entry for it.
     */
    static String getMessage(String messageId) {
        String message = MESSAGES.get(messageId);
        // Falling back to the id means any non-null id yields a non-null message, e.g. "ERROR_XYZ"
        // returns "ERROR_XYZ".
        return message != null ? message : messageId;
    }
}
