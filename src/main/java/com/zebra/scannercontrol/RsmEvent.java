package com.zebra.scannercontrol;

/**
 * An unsolicited RSM event and the scanner it came from, waiting to be processed.
 */
class RsmEvent {
    /**
     * The array is stored as passed, not copied, so the caller must not reuse it.
     */
    private final byte[] data;
    private final AbstractScanner scanner;

    RsmEvent(byte[] data, AbstractScanner scanner) {
        this.data = data;
        this.scanner = scanner;
    }

    byte[] getData() {
        return data;
    }

    AbstractScanner getScanner() {
        return scanner;
    }
}
