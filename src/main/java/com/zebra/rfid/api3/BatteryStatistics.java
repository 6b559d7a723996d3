/*
 * Carries one battery report as public fields. Code in this package fills them through the
 * package-private setters, each a plain assignment, and callers read the fields directly. A field
 * that is never set keeps its default, 0 for numbers and null for the three strings, so a reported
 * 0 looks the same as a value that was never reported.
 */
package com.zebra.rfid.api3;

/**
 * Statistics of a reader's battery.
 */
public class BatteryStatistics {
    public int status;
    public int voltage;
    public int current;
    public int percentage;
    public int health;
    public int temperature;
    public String modelNumber;
    /**
     * Kept as the text it was given; it is not parsed into a date.
     */
    public String manufactureDate;
    public int fullChargeCapacity;
    public int cycleCount;
    /**
     * serialNumber is an int while batteryId is text; each is stored as received.
     */
    public int serialNumber;
    public int timeToFullCharge;
    /**
     * charging and chargeStatus are separate ints, each set by its own setter, and nothing here
     * keeps them consistent with each other.
     */
    public int charging;
    public int remainingCapacity;
    public int chargeStatus;
    public int designCapacity;
    public String batteryId;

    void setStatus(int status) {
        this.status = status;
    }

    void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    void setCurrent(int current) {
        this.current = current;
    }

    void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    void setHealth(int health) {
        this.health = health;
    }

    void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    void setManufactureDate(String manufactureDate) {
        this.manufactureDate = manufactureDate;
    }

    void setFullChargeCapacity(int fullChargeCapacity) {
        this.fullChargeCapacity = fullChargeCapacity;
    }

    void setCycleCount(int cycleCount) {
        this.cycleCount = cycleCount;
    }

    void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    void setTimeToFullCharge(int timeToFullCharge) {
        this.timeToFullCharge = timeToFullCharge;
    }

    void setCharging(int charging) {
        this.charging = charging;
    }

    void setRemainingCapacity(int remainingCapacity) {
        this.remainingCapacity = remainingCapacity;
    }

    void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    void setDesignCapacity(int designCapacity) {
        this.designCapacity = designCapacity;
    }

    void setBatteryId(String batteryId) {
        this.batteryId = batteryId;
    }
}
