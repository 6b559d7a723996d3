package com.zebra.rfid.api3;

/**
 * What stops an operation, with the settings of each trigger type: a duration, GPI ports, counts
 * with a timeout, or the handheld trigger.
 */
public class StopTrigger {
    /**
     * Starts as immediate, and durationMilliSeconds starts at 0.
     */
    private STOP_TRIGGER_TYPE triggerType = STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE;
    private int durationMilliSeconds;

    /**
     * Reuses StartTrigger's GPI and handheld types. GPI starts null; the other settings are
     * created up front.
     */
    public StartTrigger.GPITrigger[] GPI;
    public TriggerWithTimeout NumAttempts = new TriggerWithTimeout();
    public TriggerWithTimeout TagObservation = new TriggerWithTimeout();
    public TriggerWithTimeout AccessCount = new TriggerWithTimeout();
    public StartTrigger.HandheldTrigger Handheld = new StartTrigger.HandheldTrigger();

    public STOP_TRIGGER_TYPE getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(STOP_TRIGGER_TYPE triggerType) {
        this.triggerType = triggerType;
    }

    public int getDurationMilliSeconds() {
        return durationMilliSeconds;
    }

    public void setDurationMilliSeconds(int durationMilliSeconds) {
        this.durationMilliSeconds = durationMilliSeconds;
    }

    /**
     * A count (attempts, tags or accesses) that stops the operation, or the timeout in
     * milliseconds if that comes first.
     */
    public static class TriggerWithTimeout {
        /**
         * n is a short, so a count above 32767 cannot be held. TRIGGER_WITH_TIMEOUT keeps n as an
         * int.
         */
        private short n;
        private int timeout;

        public short getN() {
            return n;
        }

        public void setN(short n) {
            this.n = n;
        }

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }
    }
}
