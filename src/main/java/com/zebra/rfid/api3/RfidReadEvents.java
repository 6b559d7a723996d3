/*
 * EventObject wrapping one Events.ReadEventData payload, which stays null until setReadEventData
 * is called.
 */
package com.zebra.rfid.api3;

import java.util.EventObject;

public class RfidReadEvents extends EventObject {

    private Events.ReadEventData readEventData = null;

    public RfidReadEvents(Object source) {
        super(source);
    }

    public Events.ReadEventData getReadEventData(){
        return readEventData;
    }

    public void setReadEventData(Events.ReadEventData readEventData){
        this.readEventData = readEventData;
    }
}
