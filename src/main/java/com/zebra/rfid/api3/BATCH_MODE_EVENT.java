package com.zebra.rfid.api3;

/**
 * A batch mode notification of a reader: the batch mode code and whether the trigger repeats.
 */
class BATCH_MODE_EVENT {
    /**
     * The raw code as an int; BATCH_MODE.GetBatchModeCodeValue maps it to a constant, or to null
     * for an unknown code.
     */
    private int batchMode;
    private boolean repeatTrigger;

    void setBATCH_MODE(int batchMode) {
        this.batchMode = batchMode;
    }

    int getBATCH_MODE() {
        return batchMode;
    }

    void setRepeatTrigger(boolean repeatTrigger) {
        this.repeatTrigger = repeatTrigger;
    }

    boolean getRepeatTrigger() {
        return repeatTrigger;
    }
}
