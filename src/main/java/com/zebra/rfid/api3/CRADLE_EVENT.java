package com.zebra.rfid.api3;

/**
 * A cradle notification of a reader: its cause and whether the reader is now on the cradle.
 */
class CRADLE_EVENT {
    private String cause;
    private Boolean onCradle;

    void setCause(String cause) {
        this.cause = cause;
    }

    String getCause() {
        return cause;
    }

    /**
     * Until this is called, onCradle is null, and unboxing isOnCradle() into a boolean throws
     * NullPointerException.
     */
    void setOnCradle(Boolean onCradle) {
        this.onCradle = onCradle;
    }

    Boolean isOnCradle() {
        return onCradle;
    }
}
