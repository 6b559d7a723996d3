package com.zebra.rfid.api3;

/**
 * Receives a reader's read events and status events (added through Events.addEventsListener).
 */
public interface RfidEventsListener {

    /**
     * Called once per read event; status events arrive through eventStatusNotify instead.
     */
    void eventReadNotify(RfidReadEvents rfidReadEvents);

    void eventStatusNotify(RfidStatusEvents rfidStatusEvents);
}
