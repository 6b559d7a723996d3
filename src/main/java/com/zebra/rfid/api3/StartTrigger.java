package com.zebra.rfid.api3;

/**
 * What starts an operation, with the settings of each trigger type: GPI ports, a period, or the
 * handheld trigger.
 */
public class StartTrigger {
    /**
     * Starts as immediate, so a new trigger has a type even if the caller sets nothing.
     */
    private START_TRIGGER_TYPE triggerType = START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE;

    /**
     * GPI starts null, while Periodic and Handheld are created up front; check GPI for null before
     * use.
     */
    public GPITrigger[] GPI;
    public PeriodicTrigger Periodic = new PeriodicTrigger();
    public HandheldTrigger Handheld = new HandheldTrigger();

    public START_TRIGGER_TYPE getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(START_TRIGGER_TYPE triggerType) {
        this.triggerType = triggerType;
    }

    /**
     * A GPI port whose event fires the trigger, with a timeout.
     */
    public static class GPITrigger {
        /**
         * No setters, so only code in this package fills these fields.
         */
        int portNumber;
        boolean gpiEvent;
        int timeout;

        public int getPortNumber() {
            return portNumber;
        }

        public boolean isGPIEvent() {
            return gpiEvent;
        }

        public int getTimeout() {
            return timeout;
        }
    }

    /**
     * Period in milliseconds of a periodic start, and an optional first start time.
     */
    public static class PeriodicTrigger {
        private int period;
        /**
         * StartTime stays null until it is set, and period starts at 0.
         */
        public SYSTEMTIME StartTime;

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }
    }

    /**
     * Handheld trigger event that fires the trigger, with a timeout in milliseconds.
     */
    public static class HandheldTrigger {
        /**
         * handheldTriggerEvent starts null; the timeout is in milliseconds.
         */
        private HANDHELD_TRIGGER_EVENT_TYPE handheldTriggerEvent;
        private int handheldTriggerTimeout;

        public HANDHELD_TRIGGER_EVENT_TYPE getHandheldTriggerEvent() {
            return handheldTriggerEvent;
        }

        public void setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE handheldTriggerEvent) {
            this.handheldTriggerEvent = handheldTriggerEvent;
        }

        public int getHandheldTriggerTimeout() {
            return handheldTriggerTimeout;
        }

        public void setHandheldTriggerTimeout(int handheldTriggerTimeout) {
            this.handheldTriggerTimeout = handheldTriggerTimeout;
        }
    }
}
