package com.zebra.rfid.api3;

/**
 * A battery notification of a reader: its cause, the charge level and whether the battery is
 * charging.
 */
class BATTERY_EVENT {
    private String cause;
    /**
     * Boxed types, so level and charging stay null until set, and unboxing a null throws
     * NullPointerException.
     */
    private Integer level;
    private Boolean charging;

    void setCause(String cause) {
        this.cause = cause;
    }

    String getCause() {
        return cause;
    }

    void setLevel(Integer level) {
        this.level = level;
    }

    Integer getLevel() {
        return level;
    }

    void setCharging(Boolean charging) {
        this.charging = charging;
    }

    Boolean getCharging() {
        return charging;
    }
}
