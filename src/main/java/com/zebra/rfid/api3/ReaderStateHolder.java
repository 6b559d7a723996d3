package com.zebra.rfid.api3;

/**
 * Keeps the handle of a reader's capabilities between Config.syncState calls; 0 while none has
 * been read.
 */
class ReaderStateHolder {

    /**
     * Java starts this at 0, so a new holder means no capabilities read.
     */
    private int capsHandle;

    int getCapsHandle() {
        return capsHandle;
    }

    void setCapsHandle(int capsHandle) {
        this.capsHandle = capsHandle;
    }
}
