package com.zebra.rfid.api3;

/**
 * A power notification of a reader: its cause and the voltage, current and power drawn.
 */
class POWER_EVENT {
    private String cause;
    /**
     * Boxed Floats stay null until set, so a getter may return null, and unboxing that result
     * throws NullPointerException.
     */
    private Float voltage;
    private Float current;
    private Float power;

    void setCause(String cause) {
        this.cause = cause;
    }

    String getCause() {
        return cause;
    }

    void setVoltage(Float voltage) {
        this.voltage = voltage;
    }

    Float getVoltage() {
        return voltage;
    }

    void setCurrent(Float current) {
        this.current = current;
    }

    Float getCurrent() {
        return current;
    }

    void setPower(Float power) {
        this.power = power;
    }

    Float getPower() {
        return power;
    }
}
