/*
 * Event object that pairs a source, held by EventObject, with one status payload that a listener
 * reads back through getStatusEventData.
 */
package com.zebra.rfid.api3;

import java.util.EventObject;

/**
 * Carries one StatusEventData, which is null until setStatusEventData is called.
 */
public class RfidStatusEvents extends EventObject {

    private Events.StatusEventData statusEventData = null;

    /**
     * EventObject throws IllegalArgumentException when the source is null.
     */
    public RfidStatusEvents(Object source) {
        super(source);
    }

    public Events.StatusEventData getStatusEventData() {
        return statusEventData;
    }

    public void setStatusEventData(Events.StatusEventData statusEventData) {
        this.statusEventData = statusEventData;
    }
}
