package com.zebra.rfid.api3;

/**
 * Multi-tag locate of one reader, as Events consults it before it hands read events on.
 */
public class MultiTagLocate {

    Events events;

    void setEvents(Events events) {
        this.events = events;
    }

    /** Read events are always handed on to the listeners. */
    boolean shouldNotifyRead(boolean locateEvent) {
        return true;
    }
}
