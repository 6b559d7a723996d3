package com.zebra.rfid.api3;

/**
 * An information notification of a reader: its cause.
 */
class INFO_EVENT {
    /**
     * Null until setCause is called, so getCause may return null.
     */
    private String cause;

    void setCause(String cause) {
        this.cause = cause;
    }

    String getCause() {
        return cause;
    }
}
