/*
 * Routes asynchronous notifications from an RFID reader, reached through ReaderApi, to application
 * listeners on two worker threads. Enabling an event type registers it with ReaderApi, stores an
 * EventEntry in eventTable under its event id, and starts the threads. The monitor thread blocks
 * in ReaderApi.waitForEvent and puts the matching entry on eventQueue. The dispatcher thread takes
 * entries and calls handleEvent, which pulls the event's data from ReaderApi into fresh data
 * objects and passes it to listeners. init must run before any event is enabled or listener added,
 * and reset tears the threads down and empties eventTable.
 */
package com.zebra.rfid.api3;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.logging.Level;

public class Events {
    
    /**
     * One permit, so at most one notifyReadEvents pass runs at a time; notifyReadEventsSafely
     * takes and returns it.
     */
    private Semaphore readSemaphore = new Semaphore(1);
    /**
     * One permit, guarding notifyWifiScanEvents the same way readSemaphore guards tag-read passes.
     */
    private Semaphore wifiSemaphore = new Semaphore(1);	

    public static final RFIDLogger LOGGER = RFIDReader.LOGGER;

    /**
     * Reader handle passed to the ReaderApi and ErrorReporter calls in this class.
     */
    int readerId;
    String hostName;
    /**
     * Set from disconnection events in handleEvent and put back to DISCONNECTED by reset.
     */
    ConnectionState rfidConnectionState = ConnectionState.DISCONNECTED;
    NotificationsMonitorThread notificationsMonitorThread;
    ReadDataAndFireEventThread readDataThread;
    /**
     * Passed unchanged as the last argument of ReaderApi.getReadTag. Which branch notifyReadEvents
     * takes is chosen by attachTagDataWithReadEventSet, not by this flag.
     */
    boolean attachTagDataFlag;
    /**
     * Each of these three notifiers is one object reused for every dispatch. Its data is replaced
     * before each round of callbacks, so a listener sees the current event only while its callback
     * runs.
     */
    RfidReadEvents readEventsNotifier;
    RfidStatusEvents statusEventsNotifier;
    RfidWifiScanEvents wifiScanEventsNotifier;
    /**
     * Supplies the access parameters handed to ReaderApi.getReadTag when tags are fetched with
     * read events.
     */
    TagAccessInit readerInfo;

    /**
     * Holds RfidEventsListener objects. These receive both tag-read callbacks and status
     * callbacks, in insertion order.
     */
    private Vector readEventsListeners;
	private Vector wifiScanListeners;


    /**
     * True from startThreads until stopThreads or the monitor thread's exit clears it. While
     * false, handleEvent drops entries and the tag and wifi fetch loops end after their current
     * pass.
     */
    private boolean notificationsRunning;
    private boolean readThreadRunning;

    /**
     * These per-type flags record the value the caller last passed to the matching setter. A
     * setter stores its flag even when ReaderApi registration failed, so a flag does not prove the
     * type is registered.
     */
    private boolean handheldEventSet;
    private boolean gpiEventSet;
    private boolean bufferFullWarningEventSet;
    private boolean bufferFullEventSet;
    private boolean antennaEventSet;
    private boolean inventoryStartEventSet;
    private boolean inventoryStopEventSet;
    private boolean readerDisconnectEventSet;
    private boolean readerExceptionEventSet;
    private boolean attachTagDataWithReadEventSet;
    private boolean tagReadEventSet;
    private boolean temperatureAlarmEventSet;
    private boolean operationEndSummaryEventSet;
    private boolean batchModeEventSet;
    private boolean powerEventSet;
    private boolean batteryEventSet;
    private boolean wpaEventSet;
    private boolean scanDataEventSet;

    /**
     * Number of entries added to eventTable since the last stopThreads. It changes under the
     * object lock together with the table.
     */
    private int eventCount;

    /**
     * Unbounded hand-off from the monitor thread (put) to the dispatcher thread (take). The same
     * EventEntry can sit in it several times.
     */
    private BlockingQueue<EventEntry> eventQueue;
    /**
     * Maps Integer event id to EventEntry. The monitor thread looks up each id returned by
     * waitForEvent here, so signals for ids not in the table are dropped.
     */
    private Hashtable eventTable;

    /**
     * Loop condition for both worker threads. startThreads clears it and stopThreads sets it.
     */
    private boolean monitorStopRequested;
    private boolean nsiVendorFlag;
    /**
     * Both stopped flags are set true by their thread as its run method ends. stopThreads clears
     * them and then polls them.
     */
    private boolean readThreadStopped;
    private boolean monitorThreadStopped;

    public Actions m_Actions;

    /**
     * Registers this object with m_Actions.MultiTagLocate. The tag-read branch of handleEvent
     * later asks that object whether to dispatch.
     */
    Events(Actions parent) {
        this.m_Actions = parent;
		this.m_Actions.MultiTagLocate.setEvents(this);
    }

    /**
     * Leaves m_Actions null. handleEvent's tag-read branch dereferences m_Actions.MultiTagLocate,
     * so an instance built this way needs m_Actions assigned before tag-read events arrive.
     */
    Events() {

    }

    /**
     * Runs on the dispatcher thread, one queued entry per call. For most types it pulls data with
     * ReaderApi.getEventData and hands a new StatusEventData to notifyStatusEvent.
     */
    private void handleEvent(EventEntry eventEntry) {

        RFID_EVENT_TYPE eventType = eventEntry.eventType;
        RFIDResults results;

        // Entries still queued after stopThreads are discarded here instead of calling into
        // ReaderApi or listeners.
        if (notificationsRunning == false) {
            return;
        }

        // Case labels are the numeric values of RFID_EVENT_TYPE
        switch (eventType.getValue()) {

            // GPI payload is fetched once per entry. A failed fetch returns without notifying, so
            // listeners see only events whose data arrived.
            case 0: {

                StatusEventData statusEvent;
                RFID_EVENT_TYPE eventId = RFID_EVENT_TYPE.GPI_EVENT;

                statusEvent = new StatusEventData();
                statusEvent.setStatusEventType(STATUS_EVENT_TYPE.GPI_EVENT);

                results = ReaderApi.getEventData(readerId, eventId, statusEvent.GPIEventData);
                if (results != RFIDResults.RFID_API_SUCCESS) {
                    return;

                }
                notifyStatusEvent(statusEvent);
                break;
            }

            // MultiTagLocate.shouldNotifyRead(false) decides whether this signal is dispatched at
            // all. Dispatch goes through the semaphore wrapper so read passes never overlap.
            case 1:
            	if(m_Actions.MultiTagLocate.shouldNotifyRead(false))
            		notifyReadEventsSafely();
                break;
            // Buffer-full warning, inventory start/stop and access start/stop carry no data from
            // ReaderApi. Listeners get a StatusEventData with only the type set.
            case 2: {

                StatusEventData statusEvent = new StatusEventData();

                statusEvent.setStatusEventType(STATUS_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT);

                notifyStatusEvent(statusEvent);
                break;
            }
            case 3: {
                // Fetch and report pending events until none is left
                while (true) {
                    StatusEventData statusEvent;
                    RFID_EVENT_TYPE eventId = RFID_EVENT_TYPE.ANTENNA_EVENT;

                    statusEvent = new StatusEventData();
                    statusEvent.setStatusEventType(STATUS_EVENT_TYPE.ANTENNA_EVENT);

                    // A non-success result is the only way out of this loop. It returns from
                    // handleEvent, which is why no break follows and the switch never falls into
                    // the next case.
                    results = ReaderApi.getEventData(readerId, eventId, statusEvent.antennaEventData);
                    if (results != RFIDResults.RFID_API_SUCCESS) {
                        return;

                    }
                    notifyStatusEvent(statusEvent);
                }
            }
            case 4: {

                StatusEventData statusEvent = new StatusEventData();

                statusEvent.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_START_EVENT);

                notifyStatusEvent(statusEvent);
                break;
            }
            case 5: {

                StatusEventData statusEvent = new StatusEventData();

                statusEvent.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT);

                notifyStatusEvent(statusEvent);
                break;
            }
            case 6: {

                StatusEventData statusEvent = new StatusEventData();

                statusEvent.setStatusEventType(STATUS_EVENT_TYPE.ACCESS_START_EVENT);

                notifyStatusEvent(statusEvent);
                break;
            }
            case 7: {

                StatusEventData statusEvent = new StatusEventData();

                statusEvent.setStatusEventType(STATUS_EVENT_TYPE.ACCESS_STOP_EVENT);

                notifyStatusEvent(statusEvent);
                break;
            }
            // The disconnection type sets the connection state before listeners run. A listener
            // calling getRfidConnectionState from its callback therefore already sees
            // CONNECTION_LOST, READER_EXCEPTION or READER_DISCONNECTED.
            case 8: {

                StatusEventData statusEvent;
                RFID_EVENT_TYPE eventId = RFID_EVENT_TYPE.DISCONNECTION_EVENT;

                statusEvent = new StatusEventData();
                statusEvent.setStatusEventType(STATUS_EVENT_TYPE.DISCONNECTION_EVENT);

                results = ReaderApi.getEventData(readerId, eventId, statusEvent.DisconnectionEventData);

                DISCONNECTION_EVENT_TYPE disconnectEvent;

                // Types other than the three tested below leave rfidConnectionState unchanged.
                disconnectEvent = statusEvent.DisconnectionEventData.getDisconnectionEvent();
                if (disconnectEvent == DISCONNECTION_EVENT_TYPE.CONNECTION_LOST) {
                    rfidConnectionState = ConnectionState.CONNECTION_LOST;
                }
                if (disconnectEvent == DISCONNECTION_EVENT_TYPE.READER_EXCEPTION) {
                    rfidConnectionState = ConnectionState.READER_EXCEPTION;
                }
                if (disconnectEvent == DISCONNECTION_EVENT_TYPE.READER_INITIATED_DISCONNECTION) {
                    rfidConnectionState = ConnectionState.READER_DISCONNECTED;
                }

                notifyStatusEvent(statusEvent);
                break;
            }
            case 9: {

                StatusEventData statusEvent = new StatusEventData();

                statusEvent.setStatusEventType(STATUS_EVENT_TYPE.BUFFER_FULL_EVENT);

                notifyStatusEvent(statusEvent);
                break;
            }
            // Repeats getEventData until it stops succeeding, so several pending alarms reported
            // by one signal each reach listeners. The payload object is private to
            // StatusEventData.
            case 10: {
                while (true) {
                    StatusEventData statusEvent;
                    RFID_EVENT_TYPE eventId = RFID_EVENT_TYPE.NXP_EAS_ALARM_EVENT;

                    statusEvent = new StatusEventData();
                    statusEvent.setStatusEventType(STATUS_EVENT_TYPE.NXP_EAS_ALARM_EVENT);

                    results = ReaderApi.getEventData(readerId, eventId, statusEvent.nxpEasAlarmData);
                    if (results != RFIDResults.RFID_API_SUCCESS) {
                        return;

                    }
                    notifyStatusEvent(statusEvent);
                }
            }
            // Reader exceptions are drained the same way: one StatusEventData per successful
            // fetch, ending on the first non-success result.
            case 11: {
                while (true) {
                    StatusEventData statusEvent;
                    RFID_EVENT_TYPE eventId = RFID_EVENT_TYPE.READER_EXCEPTION_EVENT;

                    statusEvent = new StatusEventData();
                    statusEvent.setStatusEventType(STATUS_EVENT_TYPE.READER_EXCEPTION_EVENT);

                    results = ReaderApi.getEventData(readerId, eventId, statusEvent.ReaderExceptionEventData);
                    if (results != RFIDResults.RFID_API_SUCCESS) {
                        return;
                    }

                    notifyStatusEvent(statusEvent);
                }
            }

            // Trigger presses and releases are drained in a loop, so a burst queued behind a slow
            // listener is delivered in order in a single call.
            case 12: {
                while (true) {
                    StatusEventData statusEvent;
                    RFID_EVENT_TYPE eventId = RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT;

                    statusEvent = new StatusEventData();
                    statusEvent.setStatusEventType(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);

                    results = ReaderApi.getEventData(readerId, eventId, statusEvent.HandheldTriggerEventData);
                    if (results != RFIDResults.RFID_API_SUCCESS) {
                        return;
                    }

                    notifyStatusEvent(statusEvent);
                }
            }

            // Temperature alarms: each successful fetch fills TemperatureAlarmData on a fresh
            // object before notifying.
            case 14: {
                while (true) {
                    StatusEventData statusEvent;
                    RFID_EVENT_TYPE eventId = RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT;

                    statusEvent = new StatusEventData();
                    statusEvent.setStatusEventType(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);

                    results = ReaderApi.getEventData(readerId, eventId, statusEvent.TemperatureAlarmData);
                    if (results != RFIDResults.RFID_API_SUCCESS) {
                        return;
                    }

                    notifyStatusEvent(statusEvent);
                }
            }

            // Operation-end summaries are drained until getEventData reports no more.
            case 15: {
                while (true) {
                    StatusEventData statusEvent;
                    RFID_EVENT_TYPE eventId = RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT;

                    statusEvent = new StatusEventData();
                    statusEvent.setStatusEventType(STATUS_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT);

                    results = ReaderApi.getEventData(readerId, eventId, statusEvent.OperationEndSummaryData);
                    if (results != RFIDResults.RFID_API_SUCCESS) {
                        return;
                    }

                    notifyStatusEvent(statusEvent);
                }
            }

            // Batch-mode events are drained here. GetStatusEventData fetches the same data
            // synchronously outside the threads.
            case 16:
            {
                while (true) {
                    StatusEventData statusEvent;
                    RFID_EVENT_TYPE eventId  = RFID_EVENT_TYPE.BATCH_MODE_EVENT;

                    statusEvent = new StatusEventData();
                    statusEvent.setStatusEventType(STATUS_EVENT_TYPE.BATCH_MODE_EVENT);

                    results = ReaderApi.getEventData(readerId, eventId, statusEvent.BatchModeEventData);
                    if(results != RFIDResults.RFID_API_SUCCESS) {
                        return ;
                    }

                    notifyStatusEvent(statusEvent);
                }
            }

            // Power events: fetch and notify until getEventData fails.
            case 17:
            {
                while (true) {
                    StatusEventData statusEvent;
                    RFID_EVENT_TYPE eventId  = RFID_EVENT_TYPE.POWER_EVENT;

                    statusEvent = new StatusEventData();
                    statusEvent.setStatusEventType(STATUS_EVENT_TYPE.POWER_EVENT);

                    results = ReaderApi.getEventData(readerId, eventId, statusEvent.PowerData);
                    if(results != RFIDResults.RFID_API_SUCCESS) {
                        return ;
                    }

                    notifyStatusEvent(statusEvent);
                }
            }

            // Battery events: fetch and notify until getEventData fails.
            case 18:
            {
                while (true) {
                    StatusEventData statusEvent;
                    RFID_EVENT_TYPE eventId  = RFID_EVENT_TYPE.BATTERY_EVENT;

                    statusEvent = new StatusEventData();
                    statusEvent.setStatusEventType(STATUS_EVENT_TYPE.BATTERY_EVENT);

                    results = ReaderApi.getEventData(readerId, eventId, statusEvent.BatteryData);
                    if(results != RFIDResults.RFID_API_SUCCESS) {
                        return ;
                    }

                    notifyStatusEvent(statusEvent);
                }
            }

            // WPA events: fetch and notify until getEventData fails, each into a fresh
            // WPAEventData.
            case 19:
            {
                while (true) {
                    StatusEventData statusEvent;
                    RFID_EVENT_TYPE eventId  = RFID_EVENT_TYPE.WPA_EVENT;

                    statusEvent = new StatusEventData();
                    statusEvent.setStatusEventType(STATUS_EVENT_TYPE.WPA_EVENT);

                    results = ReaderApi.getEventData(readerId, eventId, statusEvent.WPAEventData);
                    if(results != RFIDResults.RFID_API_SUCCESS) {
                        return ;
                    }

                    notifyStatusEvent(statusEvent);
                }
            }  
			// Wifi scan data has its own fetch loop inside notifyWifiScanEvents, so this case
			// makes one call and then breaks.
			case 20:
            {				
				notifyWifiScanEventsSafely();
			}
			break;
        }
    }

    /**
     * Two modes, chosen by attachTagDataWithReadEventSet. When false, each listener gets one call
     * with null read data per signal. When true, tags are pulled one at a time until getReadTag
     * fails or notifications stop; three buffered tags give three rounds of callbacks, and the
     * fourth fetch ends the method.
     */
    private void notifyReadEvents() {
        RFIDResults results;
        ReadEventData readEvent;
        int i;

        if (attachTagDataWithReadEventSet == false) {

            // Clears data left from an earlier attached-data pass so listeners do not see a stale
            // tag.
            readEventsNotifier.setReadEventData(null);
            for (i = 0; i < readEventsListeners.size(); i++) {
				RfidEventsListener dispatcher = (RfidEventsListener)readEventsListeners.get(i);
                dispatcher.eventReadNotify(readEventsNotifier);
            }
        } else
        {

            //Check if any listener has been set at all
            if (readEventsListeners.size() == 0) {
                return;
            }

            do
			{
                // A new ReadEventData per tag, so an object a listener kept from an earlier round
                // is not overwritten. The notifier itself is still shared.
                readEvent = new ReadEventData();

                // Fills readEvent.tagData in place. Any non-success result, including the end of
                // buffered tags, ends the pass.
                results = ReaderApi.getReadTag(readerId, readEvent.tagData, readerInfo.getAccessParams(), attachTagDataFlag);
                if (results != RFIDResults.RFID_API_SUCCESS) {
                    return;
                }
				readEventsNotifier.setReadEventData(readEvent);
				
				//notify listeners
				for (i = 0; i < readEventsListeners.size(); i++) 
				{
					RfidEventsListener dispatcher = (RfidEventsListener)readEventsListeners.get(i);
					dispatcher.eventReadNotify(readEventsNotifier);
				}
			}while(notificationsRunning == true);
		}
    }

	/**
	 * Pulls scan results one by one while notifications run and passes each to every wifi
	 * listener. With no wifi listener registered nothing is fetched.
	 */
	private void notifyWifiScanEvents() {
        RFIDResults results;
        
		//Check if any listener has been set at all
		if (wifiScanListeners.size() == 0) 
		{
			return;
		}
		
		do
		{
			WifiScanEventData wifiScanEventData = new WifiScanEventData();

			// Fills the new object's wifiscandata in place. A non-success result ends the loop.
			results = ReaderApi.getWifiScanData(readerId, wifiScanEventData.wifiscandata);
			if (results != RFIDResults.RFID_API_SUCCESS) {
				return;
			}
			this.wifiScanEventsNotifier.setWifiScanEventtData(wifiScanEventData);
			
			//notify listeners
			for (int i = 0; i < this.wifiScanListeners.size(); i++) 
			{
				WifiScanDataEventsListener dispatcher = (WifiScanDataEventsListener)wifiScanListeners.get(i);
				dispatcher.eventWifiScanNotify(wifiScanEventsNotifier);
			
			}
		}while(notificationsRunning == true);
        
    }

    /**
     * Status events reuse the read-event listener list and statusEventsNotifier, calling
     * eventStatusNotify on each listener in order.
     */
    private void notifyStatusEvent(StatusEventData statusEvent)
    {

        statusEventsNotifier.setStatusEventData(statusEvent);
        for (int i = 0; i < readEventsListeners.size(); i++)
        {
			RfidEventsListener dispatcher = (RfidEventsListener)readEventsListeners.get(i);
            dispatcher.eventStatusNotify(statusEventsNotifier);
        }
    }

    /**
     * Methods for initializing and resetting the Events object
     */

    void init(TagAccessInit readerInfo) {


        // Must run before any setter or listener call, because it creates the table, queue,
        // notifiers and listener vectors they use. It neither stops running threads nor
        // unregisters entries from an earlier table, and tagReadEventSet is not reset here.
        this.readerInfo = readerInfo;
        readThreadRunning = false;
        readThreadStopped = false;
        notificationsRunning = false;
        monitorThreadStopped = false;
        monitorStopRequested = false;
        eventTable = new Hashtable();
        eventQueue = new LinkedBlockingQueue<EventEntry>();
        eventCount = 0;

        gpiEventSet = false;
        bufferFullWarningEventSet = false;
        antennaEventSet = false;
        inventoryStartEventSet = false;
        inventoryStopEventSet = false;
        readerDisconnectEventSet = false;
        handheldEventSet = false;
        readerExceptionEventSet = false;
        bufferFullEventSet = false;
        attachTagDataWithReadEventSet = false;
        temperatureAlarmEventSet = false;
        operationEndSummaryEventSet = false;
        batchModeEventSet = false;
        powerEventSet = false;
        batteryEventSet = false;
        wpaEventSet = false;
        scanDataEventSet = false;

        readEventsNotifier = new RfidReadEvents(this);

        statusEventsNotifier = new RfidStatusEvents(this);
        
        wifiScanEventsNotifier = new RfidWifiScanEvents(this);

        readEventsListeners = new Vector();
        wifiScanListeners = new Vector();
        // nsiVendorFlag is true only on an exact match of the java.vm.vendor system property.
        if (System.getProperty("java.vm.vendor").compareTo("NSIcom") == 0)
            nsiVendorFlag = true;
        else
            nsiVendorFlag = false;
    }

    /**
     * Stops both threads and empties the table before marking the connection DISCONNECTED.
     */
    void reset() {
        stopThreads();
        rfidConnectionState = ConnectionState.DISCONNECTED;
    }

    /**
     * ************* Event getters/setters ***************
     */

    public boolean isBufferFullEventSet() {
        // Each setter below calls enableEvent or disableEvent and then records the requested
        // value, whatever ReaderApi returned.
        return bufferFullEventSet;
    }

    public void setBufferFullEvent(boolean bufferFullEvent) {
        if (true == bufferFullEvent) {
            enableEvent(RFID_EVENT_TYPE.BUFFER_FULL_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.BUFFER_FULL_EVENT);
        }
        this.bufferFullEventSet = bufferFullEvent;
    }

    public boolean isTagReadEventSet() {
        return this.tagReadEventSet;
    }

    /**
     * Same pattern as the other setters. Unlike the other flags, init does not put this one back
     * to false.
     */
    public void setTagReadEvent(boolean tagReadEvent) {
        if (true == tagReadEvent) {
            enableEvent(RFID_EVENT_TYPE.TAG_READ_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.TAG_READ_EVENT);
        }
        this.tagReadEventSet = tagReadEvent;
    }


    public boolean isHandheldEventSet() {
        return handheldEventSet;
    }

    public void setHandheldEvent(boolean handheldEvent) {
        if (true == handheldEvent) {
            enableEvent(RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);
        }
        this.handheldEventSet = handheldEvent;
    }

    public boolean isReaderExceptionEventSet() {
        return readerExceptionEventSet;
    }

    public void setReaderExceptionEvent(boolean readerExceptionEvent) {
        if (true == readerExceptionEvent) {
            enableEvent(RFID_EVENT_TYPE.READER_EXCEPTION_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.READER_EXCEPTION_EVENT);
        }
        this.readerExceptionEventSet = readerExceptionEvent;
    }


    public ConnectionState getRfidConnectionState() {
        return rfidConnectionState;
    }

    /**
     * A later disconnection event in handleEvent overwrites the value set here.
     */
    public void setRfidConnectionState(ConnectionState rfidConnectionState) {
        this.rfidConnectionState = rfidConnectionState;
    }

    /**
     * Registers every stored entry again under its existing event id and returns false at the
     * first non-success result. An empty table gives true.
     */
    protected Boolean verifyEventsRegistered() {

        Collection<EventEntry> set = eventTable.values();
        for (EventEntry entry : set) {
            if (RFIDResults.RFID_API_SUCCESS.getValue() != ReaderApi.registerEvent(readerId,
                    entry.eventType, entry.eventId))
                return false;
        }
        return true;
    }

    public boolean isAntennaEventSet() {
        return antennaEventSet;
    }

    public void setAntennaEvent(boolean antennaEvent) {
        if (true == antennaEvent) {
            enableEvent(RFID_EVENT_TYPE.ANTENNA_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.ANTENNA_EVENT);
        }
        this.antennaEventSet = antennaEvent;
    }

    public boolean isBufferFullWarningEventSet() {
        return bufferFullWarningEventSet;
    }

    public void setBufferFullWarningEvent(boolean bufferFullWarningEvent) {
        if (true == bufferFullWarningEvent) {
            enableEvent(RFID_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT);
        }
        this.bufferFullWarningEventSet = bufferFullWarningEvent;
    }

    public boolean isGPIEventSet() {
        return gpiEventSet;
    }

    public void setGPIEvent(boolean gpiEvent) {
        if (true == gpiEvent) {
            enableEvent(RFID_EVENT_TYPE.GPI_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.GPI_EVENT);
        }
        this.gpiEventSet = gpiEvent;
    }

    public boolean isInventoryStartEventSet() {
        return inventoryStartEventSet;
    }

    public void setInventoryStartEvent(boolean inventoryStartEvent) {
        if (true == inventoryStartEvent) {
            enableEvent(RFID_EVENT_TYPE.INVENTORY_START_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.INVENTORY_START_EVENT);
        }
        this.inventoryStartEventSet = inventoryStartEvent;
    }

    public boolean isInventoryStopEventSet() {
        return inventoryStopEventSet;
    }

    public void setInventoryStopEvent(boolean inventoryStopEvent) {
        if (true == inventoryStopEvent) {
            enableEvent(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
        }
        this.inventoryStopEventSet = inventoryStopEvent;
    }

    public boolean isTemperatureAlarmEventSet() {
        return temperatureAlarmEventSet;
    }

    public void setTemperatureAlarmEvent(boolean temperatureAlarmEvent) {
        if (true == temperatureAlarmEvent) {
            enableEvent(RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
        }
        this.temperatureAlarmEventSet = temperatureAlarmEvent;
    }

    public boolean isReaderDisconnectEventSet() {
        return readerDisconnectEventSet;
    }

    public void setReaderDisconnectEvent(boolean readerDisconnectEvent) {
        if (true == readerDisconnectEvent) {
            enableEvent(RFID_EVENT_TYPE.DISCONNECTION_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.DISCONNECTION_EVENT);
        }
        this.readerDisconnectEventSet = readerDisconnectEvent;
    }

    public boolean isAttachTagDataWithReadEventSet() {
        return attachTagDataWithReadEventSet;
    }

    /**
     * Only stores the flag, with no ReaderApi call. It changes which branch notifyReadEvents takes
     * from the next tag-read signal.
     */
    public void setAttachTagDataWithReadEvent(boolean attachTagDataWithReadEvent) {
        this.attachTagDataWithReadEventSet = attachTagDataWithReadEvent;
    }

    public boolean isOperationEndSummaryEvenSet()
    {
        return this.operationEndSummaryEventSet;
    }

    public void setOperationEndSummaryEvent(boolean operationEndSummaryEvent)
    {
        if (true == operationEndSummaryEvent) {
            enableEvent(RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT);
        }
        this.operationEndSummaryEventSet = operationEndSummaryEvent;
    }

    public boolean isBatchModeEventSet()
    {
        return this.batchModeEventSet;
    }

    public void setBatchModeEvent(boolean batchModeEvent)
    {
        if (true == batchModeEvent) {
            enableEvent(RFID_EVENT_TYPE.BATCH_MODE_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.BATCH_MODE_EVENT);
        }
        this.batchModeEventSet = batchModeEvent;
    }    

    public boolean isPowerEventSet()
    {
        return this.powerEventSet;
    }

    public void setPowerEvent(boolean powerEvent)
    {
        if (true == powerEvent) {
            enableEvent(RFID_EVENT_TYPE.POWER_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.POWER_EVENT);
        }
        this.powerEventSet = powerEvent;
    }    

    public boolean isBatterySet()
    {
        return this.batteryEventSet;
    }

    public void setBatteryEvent(boolean batteryEvent)
    {
        if (true == batteryEvent) {
            enableEvent(RFID_EVENT_TYPE.BATTERY_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.BATTERY_EVENT);
        }
        this.batteryEventSet = batteryEvent;
    }    

    public boolean isWPAEventSet()
    {
        return this.wpaEventSet;
    }

    public void setWPAEvent(boolean wpaEvent)
    {
        if (true == wpaEvent) {
            enableEvent(RFID_EVENT_TYPE.WPA_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.WPA_EVENT);
        }
        this.wpaEventSet = wpaEvent;
    }    

    public boolean isScanDataEventSet()
    {
        return this.scanDataEventSet;
    }

    public void setScanDataEvent(boolean scanDataEvent)
    {
        if (true == scanDataEvent) {
            enableEvent(RFID_EVENT_TYPE.SCAN_DATA_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.SCAN_DATA_EVENT);
        }
        this.scanDataEventSet = scanDataEvent;
    }    

    public String getHostName()
    {
        return this.hostName;
    }

    // ************ Event manager

    boolean enableEvent(RFID_EVENT_TYPE eventType) {
        // Registers a type at most once; a type already in the table returns true at once. The new
        // entry's id is the type's numeric value, so the table key equals what waitForEvent must
        // return for it.
        EventEntry inputEvent;

        // Event already registered, nothing to do
        if (hasEvent(eventType) == true) {
            return true;
        }

        // Create new event and tie it to api event

        inputEvent = new EventEntry(eventType.getValue());
        // Only a successful registration adds the entry. A failed one leaves the table unchanged,
        // yet threads are still started and true is returned.
        if (ReaderApi.registerEvent(readerId, eventType, inputEvent.eventId)
                == RFIDResults.RFID_API_SUCCESS.getValue()) {

            inputEvent.registered = true;
            inputEvent.eventType = eventType;

            Integer testeventId = new Integer(inputEvent.eventId);

            // Same lock as startThreads and stopThreads, so the table and counter change together.
            synchronized (this) {
                eventTable.put(testeventId, inputEvent);
                eventCount++;
            }

        }
        // Safe to call on every enable. startThreads launches a thread only when its running flag
        // is false.
        startThreads();

        return true;
    }

    /**
     * Finds the entry by type. A registered one is unregistered under its stored id, then reset
     * and removed under the lock. With no entry and a non-null type, ReaderApi is asked to
     * unregister the type with a null id. It always returns true and leaves the threads running
     * even when the table empties.
     */
    boolean disableEvent(RFID_EVENT_TYPE eventType) {
        EventEntry event;

        Integer eventId = new Integer(getEventId(eventType));

        event = (EventEntry) eventTable.get(eventId);
        if ((event != null) && (event.registered == true)) {
            ReaderApi.unregisterEvent(readerId, eventType, eventId);
            synchronized (this) {
                event.reset();
                eventTable.remove(eventId);
                eventCount--;
            }
        } else {
            if ((event == null) && (eventType != null)) {
                ReaderApi.unregisterEvent(readerId, eventType, null);
            }
        }
        return true;

    }


    // Threads

    synchronized void startThreads() {
        // Clears the stop request first so a thread started below does not exit on a value left by
        // stopThreads.
        monitorStopRequested = false;

        // Each running flag is set right after start, under the lock, so repeated calls never
        // start a second copy of either thread.
        if (notificationsRunning == false) {
            notificationsMonitorThread = new NotificationsMonitorThread();
            notificationsMonitorThread.start();
            notificationsRunning = true;

        }

        if (readThreadRunning == false) {
            readDataThread = new ReadDataAndFireEventThread();
            readDataThread.start();
            readThreadRunning = true;

        }
    }

    /**
     * Clears the flags first so the loops in both threads, handleEvent and the fetch loops stop.
     * It interrupts each thread and polls its stopped flag at most 10 times, 5 ms apart, about 50
     * ms per thread. After that it goes on whether or not the thread ended.
     */
    synchronized void stopThreads() {
        int retryCount = 10;

        monitorStopRequested = true;
        notificationsRunning = false;

        monitorThreadStopped = false;

        readThreadRunning = false;
        // Clearing this flag here means a dispatcher that had already exited is waited on for the
        // full 10 polls.
        readThreadStopped = false;

        if (readDataThread != null) {
            readDataThread.interrupt();
            retryCount = 10;
            while ((readThreadStopped == false) && (retryCount-- > 0)) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    LOGGER.log(Level.INFO, e.getMessage());
                }
            }

        }
        if (notificationsMonitorThread != null) {
            notificationsMonitorThread.interrupt();

            retryCount = 10;
            while ((monitorThreadStopped == false) && (retryCount-- > 0)) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    LOGGER.log(Level.INFO, e.getMessage());
                }
            }
        }
        // Entries are reset and dropped only locally, with no ReaderApi.unregisterEvent call.
        // Removing keys while enumerating is allowed because a Hashtable keys() Enumeration does
        // not fail fast.
        if (eventTable != null) {

            Enumeration keys = eventTable.keys();
            while (keys.hasMoreElements()) {
                Integer eventId = (Integer) keys.nextElement();
                EventEntry event = (EventEntry) eventTable.get(eventId);
                event.reset();
                eventTable.remove(eventId);
            }
        }

        eventCount = 0;

    }



    /**
     * Scans entries by type instead of looking up a key. The table is keyed by id, and an entry's
     * id could differ from its type's value after reset.
     */
    boolean hasEvent(RFID_EVENT_TYPE event) {
        Enumeration keys = eventTable.keys();
        while (keys.hasMoreElements()) {
            Integer eventId = (Integer) keys.nextElement();
            EventEntry apiEvent = (EventEntry) eventTable.get(eventId);
            if (apiEvent != null) {
                if (apiEvent.eventType == event) {
                    return true;
                }

            }
        }
        return false;

    }

    /**
     * Returns the stored id of the first entry with this type, or 0 when none matches.
     */
    int getEventId(RFID_EVENT_TYPE event) {
        Enumeration keys = eventTable.keys();
        while (keys.hasMoreElements()) {

            Integer eventId = (Integer) keys.nextElement();
            EventEntry apiEvent = (EventEntry) eventTable.get(eventId);
            if (apiEvent != null) {
                if (apiEvent.eventType == event) {
                    return apiEvent.eventId;
                }

            }
        }
        return 0;

    }


    /**
     * Events Listener Registration and unregistration  method
     */

    public void addEventsListener(RfidEventsListener readListener) throws InvalidUsageException, OperationFailureException {

        // Vector.add does not check for duplicates, so a listener added twice gets every callback
        // twice. A null listener raises a parameter error through ErrorReporter.
        if ((readListener) != null) {
            readEventsListeners.add(readListener);
        } else {

            ErrorReporter.throwError(readerId, "RfidEventsListener", RFIDResults.RFID_API_PARAM_ERROR, true);

        }
    }

    public void removeEventsListener(RfidEventsListener readListener) throws InvalidUsageException, OperationFailureException

    {


        // Vector.remove drops only the first occurrence, so a listener added twice must be removed
        // twice.
        if (readListener != null) {
            readEventsListeners.remove(readListener);
        } else {

            ErrorReporter.throwError(readerId, "RfidEventsListener", RFIDResults.RFID_API_PARAM_ERROR, true);

        }
    }    
    
    
	    
	public void addWifiScanDataEventsListener(WifiScanDataEventsListener wifiscanListener)throws InvalidUsageException, OperationFailureException 
	{
		
		        // Same rules as addEventsListener: null is rejected through ErrorReporter and
		        // duplicates are kept.
		        if( (wifiscanListener) != null ) 
		{
				wifiScanListeners.add(wifiscanListener);
        }
		else
		{
			ErrorReporter.throwError(readerId, "WifiScanDataEventsListener", RFIDResults.RFID_API_PARAM_ERROR,true);
			
		}
	}

	public void removeWifiScanDataEventsListener (WifiScanDataEventsListener wifiscanListener) throws InvalidUsageException, OperationFailureException 
	{
		
        if(wifiscanListener != null ) 
		{
			// Removes the first matching occurrence only.
			wifiScanListeners.remove(wifiscanListener);
		}
		else
		{
			ErrorReporter.throwError(readerId, "WifiScanDataEventsListener", RFIDResults.RFID_API_PARAM_ERROR,true);
			
		}
	}    

	

    /**
     * ************* TAG EVENT HANDLER SUPPORT *************
     */
    /**
     * Data Structures to hold parsed events and messages
     **/
    class EventEntry {

        /**
         * Id registered with ReaderApi and used as the eventTable key.
         */
        int eventId;
        RFID_EVENT_TYPE eventType;
        boolean registered;

        public EventEntry(int evId) {
            eventId = evId;
            registered = false;
        }

        /**
         * Zeroes the id and clears registered. Callers remove the entry from the table under its
         * original key, so they look that key up before calling reset.
         */
        public void reset() {
            if (eventId != 0) {
                eventId = 0;
            }
            registered = false;
        }
    }

    /***************Worker threads ***************************/
    /**
     * **************  Reader disconnect and status monitor thread ************
     */
    class NotificationsMonitorThread extends Thread {
        public void run() {

            EventEntry event;

            // Runs until a stop is requested or the thread is interrupted. An InterruptedException
            // also ends it through the catch below.
            while ((monitorStopRequested == false) && (Thread.currentThread().isInterrupted() == false)) {

                try {
                    // Blocks until the reader signals. The returned int is boxed for the Hashtable
                    // lookup that follows.
                    int eventId = ReaderApi.waitForEvent();

                    event = (EventEntry) eventTable.get(eventId);

                    if (event != null) {
                        // Every signal is queued, even when an entry for its type is still
                        // pending: handleEvent handles one event per entry for most types, so a
                        // dropped signal would lose an event.
                        eventQueue.put(event);
                    }
                } catch (InterruptedException e) {
                    LOGGER.log(Level.INFO, " NotificationsMonitorThread: InterruptedException" + this);
                    break;
                } catch (Exception e) {
                    LOGGER.log(Level.INFO, e.getMessage());
                }
            }
            // Clearing this on exit makes handleEvent discard entries still queued, even when
            // stopThreads was not called.
            notificationsRunning = false;
            monitorThreadStopped = true;
        }
    }

    /**
     * **************  Read Event fetcher and firer thread ************
     */
    class ReadDataAndFireEventThread extends Thread {
        public void run() {
            EventEntry event;

            // Blocks in take between events. The interrupt sent by stopThreads breaks that wait
            // and ends the loop.
            while ((monitorStopRequested == false) && (Thread.currentThread().isInterrupted() == false)) {

                try {
                    event = eventQueue.take();
                    // A RuntimeException from a listener, wrapped by the notify wrappers, lands in
                    // the generic catch below. The thread keeps serving the queue.
                    handleEvent(event);
                } catch (InterruptedException e) {
                    LOGGER.log(Level.INFO, " ReadDataAndFireEventThread: InterruptedException" + this);
                    break;
                } catch (Exception e) {
                    LOGGER.log(Level.INFO,e.getMessage());
                }
            }
            readThreadRunning = false;
            readThreadStopped = true;
        }

    }

    /**
     * Any exception from acquiring the permit or from a listener is wrapped in a RuntimeException.
     * The permit is returned in finally.
     */
    protected void notifyReadEventsSafely()
    {
        try {
            readSemaphore.acquire();
            notifyReadEvents();
        } 
        catch(Exception e)
        {
            throw new RuntimeException("Error in scheduling notify read event", e);
        }
        finally {
            readSemaphore.release();
        }
    }

    /**
     * Same wrapping and permit handling as notifyReadEventsSafely, using wifiSemaphore.
     */
    protected void notifyWifiScanEventsSafely() 
	{
        try 
		{
            wifiSemaphore.acquire();
            notifyWifiScanEvents();
        } 
        catch(Exception e)
        {
            throw new RuntimeException("Error in scheduling notify read event", e);
        }
        finally 
		{
            wifiSemaphore.release();
        }
    }

     // Events data

    /*Reader exception Data Structures */
    public class ReaderExceptionEventData {
        /**
         * set copies the two fields into this object's own ReaderExceptionInfo instead of keeping
         * the caller's instance.
         */
        ReaderExceptionInfo exceptionInfo = new ReaderExceptionInfo();

        ReaderExceptionEventData() {
        }

        public String getReaderExceptionEventInfo() {
            return exceptionInfo.info;
        }

        public READER_EXCEPTION_EVENT_TYPE getReaderExceptionEventType() {
            return exceptionInfo.eventType;
        }
        void set(ReaderExceptionInfo readerExceptionInfo) {
            this.exceptionInfo.eventType = readerExceptionInfo.eventType;
            this.exceptionInfo.info = readerExceptionInfo.info;
        }
    }

    public class HandheldTriggerEventData {

        /**
         * Filled through the package-private setters. Listeners read it through the getters.
         */
        HANDHELD_TRIGGER_EVENT_TYPE handheldEvent;
        HANDHELD_TRIGGER_TYPE triggerType;

        HandheldTriggerEventData() {
        }

        void setHandheldEvent(HANDHELD_TRIGGER_EVENT_TYPE handheldEvent) {
            this.handheldEvent = handheldEvent;
        }

        public HANDHELD_TRIGGER_EVENT_TYPE getHandheldEvent() {
            return this.handheldEvent;
        }

        void setHandheldTriggerType(HANDHELD_TRIGGER_TYPE triggerType) {
            this.triggerType = triggerType;
        }

        public HANDHELD_TRIGGER_TYPE getHandheldTriggerType() {
            return this.triggerType;
        }
    }

    public class GPIEventData {

        /**
         * set stores the port number and its state together.
         */
        int gpiPort;
        boolean gpiEventState;

        GPIEventData() {
        }

        void set(int port, boolean state) {
            gpiPort = port;
            gpiEventState = state;
        }

        public int getGPIPort() {
            return this.gpiPort;
        }

        public boolean getGPIEventState() {
            return this.gpiEventState;
        }
    }

    public class BufferFullWarningEventData {

        BufferFullWarningEventData() {
        }
    }

    class AntennaEventData {

        AntennaEventData() {
        }

        void setAntennaInfo(int accessId, ANTENNA_EVENT_TYPE eventType) {
        }
    }

    public class InventoryStartEventData {

        InventoryStartEventData() {
        }
    }

    public class InventoryStopEventData {

        InventoryStopEventData() {
        }
    }

    private class AccessStartEventData {

        AccessStartEventData() {
        }
    }

    private class AccessStopEventData {

        AccessStopEventData() {
        }
    }

    public class DisconnectionEventData {
        /**
         * set keeps the given object by reference. getDisconnectionEvent reads its eventInfo, and
         * before set runs the field is null.
         */
        public DISCONNECTION_EVENT_DATA m_DisconnectionEvent;

        DisconnectionEventData() {

        }
        public DISCONNECTION_EVENT_TYPE getDisconnectionEvent() {
            return m_DisconnectionEvent.eventInfo;
        }

        void set(DISCONNECTION_EVENT_DATA eventData) {


            this.m_DisconnectionEvent = eventData;
        }
    }

    class NxpEasAlarmData {
        void setAlarmInfo(String tagId, short eventState) {
        }
    }

    public class TemperatureAlarmData {

        TEMPERATURE_SOURCE temperatureSource;
        ALARM_LEVEL alarmLevel;
        /**
         * Stored as a short; getCurrentTemperature widens it to int.
         */
        short currentTemperature;

        String cause;
        int ambientTemp;
        int paTemp;

        TemperatureAlarmData() {

        }

        void set(TEMPERATURE_SOURCE tempSrc, ALARM_LEVEL alLevel, short currentTemp) {
            temperatureSource = tempSrc;
            alarmLevel = alLevel;
            currentTemperature = currentTemp;
        }

        /**
         * Kept apart from set, so either group of fields can be filled on its own.
         */
        void setDetails(String cause, int ambientTemp, int paTemp) {
            this.cause =cause;
            this.ambientTemp = ambientTemp;
            this.paTemp = paTemp;
        }
        
        public TEMPERATURE_SOURCE getTemperatureSource() {
            return this.temperatureSource;
        }

        public ALARM_LEVEL getAlarmLevel() {
            return this.alarmLevel;
        }

        public int getCurrentTemperature() {
            return this.currentTemperature;
        }


        public String getCause()
        {
            return this.cause;
        }

        public int getAmbientTemp()
        {
            return this.ambientTemp;
        }

        public int getPATemp()
        {
            return this.paTemp;
        }
    }

    public class OperationEndSummaryData {
        /**
         * setTotals fills all three counters at once.
         */
        long totalTimeuS;
        int totalTags;
        int totalRounds;

        OperationEndSummaryData() {

        }

        void setTotals(long totTimeuS, int totTags, int totRounds)
        {
            this.totalTimeuS = totTimeuS;
            this.totalTags = totTags;
            this.totalRounds = totRounds;
        }

        public long getTotalTimeuS() {
            return this.totalTimeuS;
        }

        public int getTotalTags() {
            return this.totalTags;
        }

        public int getTotalRounds() {
            return this.totalRounds;
        }

    }

    public class BatchModeEventData {

        BATCH_MODE batchMode;
        /**
         * Starts as Boolean.FALSE; set may replace it with any Boolean, including null.
         */
        Boolean repeatTrigger = false;

        BatchModeEventData() {

        }

        void set(BATCH_MODE batchmode, Boolean repeatTrigger) {
            this.batchMode = batchmode;
            this.repeatTrigger = repeatTrigger;
        }

        public BATCH_MODE get_BatchMode() {
            return this.batchMode;
        }

        public Boolean get_RepeatTrigger() {
            return this.repeatTrigger;
        }
    }

    public class PowerData {

        /**
         * set fills all four readings at once.
         */
        String cause;
        float voltage;
        float current;
        float power;

        PowerData() {

        }

        void set(String cause, float volt, float curr, float pow) {
            this.cause = cause;
            this.voltage = volt;
            this.current = curr;
            this.power = pow;
        }

        public String getCause()
        {
            return this.cause;
        }

        public float getVoltage()
        {
            return this.voltage;
        }

        public float getCurrent()
        {
            return this.current;
        }

        public float getPower()
        {
            return this.power;
        }

    }

    public class BatteryData {

        /**
         * set fills cause, level and charging at once.
         */
        String cause;
        int level;
        boolean charging;

        BatteryData() {

        }

        void set(String cause, int level, boolean charging) {
            this.cause = cause;
            this.level = level;
            this.charging = charging;
        }

        public String getCause()
        {
            return this.cause;
        }

        public int getLevel()
        {
            return this.level;
        }

        public boolean getCharging()
        {
            return this.charging;
        }
    }

    public class InfoData {
        String cause;

        void setInfoData(String cause) {
            this.cause = cause;
        }

        public String getCause() {
            return this.cause;
        }
    }

    public class CradleData {
        String cause;
        Boolean onCradle;

        void setCradleData(String cause, Boolean onCradle) {
            this.cause = cause;
            this.onCradle = onCradle;
        }

        public String getCause() {
            return this.cause;
        }

        public Boolean isOnCradle() {
            return this.onCradle;
        }
    }

	/**
	 * A fresh instance per scan result, so a listener may keep wifiscandata after its callback.
	 */
	public class WifiScanEventData 
	{
		WifiScanEventData() 
		{
		}
		
		public WifiScanData wifiscandata = new WifiScanData();
    }


    /**
     * A fresh instance per fetched tag when tag data is attached to read events.
     */
    public class ReadEventData 
	{
		ReadEventData() 
		{
		}
		
		public TagData tagData = new TagData();
    }

	
    /**
     * Fields are public and also reachable through getters and setters, so a listener can change
     * the shared event's values.
     */
    public class WPAEventData {

        WPAEventData() {

        }

        void set(String type, String ssid) {
            this.m_type = type;
            this.m_ssid = ssid;
        }

        public String getType()
        {
            return this.m_type;
        }

        public void setType(String type)
        {
            this.m_type = type;
        }        

        public String getssid()
        {
            return this.m_ssid;
        }

        public void setssid(String ssid)
        {
            this.m_ssid = ssid;
        }          

        public String m_type; 
        public String m_ssid;
    }

    /**
     * Every payload object is created up front so getEventData can fill whichever one the event
     * type needs. Only the payload matching statusEventType holds reader data.
     */
    public class StatusEventData 
	{

        StatusEventData() 
		{

            GPIEventData = new GPIEventData();
            BufferFullWarningEventData = new BufferFullWarningEventData();
            antennaEventData = new Events.AntennaEventData();
            InventoryStartEventData = new InventoryStartEventData();
            InventoryStopEventData = new InventoryStopEventData();
            new AccessStartEventData();

            new AccessStopEventData();

            DisconnectionEventData = new DisconnectionEventData();
            nxpEasAlarmData = new Events.NxpEasAlarmData();
            ReaderExceptionEventData = new ReaderExceptionEventData();
            HandheldTriggerEventData = new HandheldTriggerEventData();
            TemperatureAlarmData = new Events.TemperatureAlarmData();
            this.OperationEndSummaryData = new Events.OperationEndSummaryData();
            this.BatchModeEventData = new Events.BatchModeEventData();
            this.PowerData = new Events.PowerData();
            this.BatteryData = new Events.BatteryData();
            this.WPAEventData = new Events.WPAEventData();
        }
        public STATUS_EVENT_TYPE getStatusEventType() {
            return statusEventType;
        }

        public void setStatusEventType(STATUS_EVENT_TYPE statusEventType) {
            this.statusEventType = statusEventType;
        }
        public GPIEventData GPIEventData;
        public BufferFullWarningEventData BufferFullWarningEventData;
        /**
         * Antenna and alarm payloads are private, so listeners cannot reach them. Only the reader
         * fetch in handleEvent uses them.
         */
        private AntennaEventData antennaEventData;
        public InventoryStartEventData InventoryStartEventData;
        public InventoryStopEventData InventoryStopEventData;
        public Events.DisconnectionEventData DisconnectionEventData;
        private NxpEasAlarmData nxpEasAlarmData;
        public ReaderExceptionEventData ReaderExceptionEventData;
        public HandheldTriggerEventData HandheldTriggerEventData;
        public TemperatureAlarmData TemperatureAlarmData;
        public OperationEndSummaryData OperationEndSummaryData;
        public BatchModeEventData BatchModeEventData;
        public PowerData PowerData;
        public BatteryData BatteryData;
        public WPAEventData WPAEventData;
        private STATUS_EVENT_TYPE statusEventType;

    }

    /**
     * Synchronous pull that does not involve the worker threads. Only BATCH_MODE_EVENT fetches
     * data, returning null if the fetch fails. Any other type returns an object whose
     * statusEventType is null and whose payloads are empty.
     */
    public StatusEventData GetStatusEventData(RFID_EVENT_TYPE type)
    {
        StatusEventData statusEvent = new StatusEventData();

        if (type == RFID_EVENT_TYPE.BATCH_MODE_EVENT)
        {
            statusEvent.setStatusEventType(STATUS_EVENT_TYPE.BATCH_MODE_EVENT);
            RFIDResults results = ReaderApi.getEventData(readerId, type, statusEvent.BatchModeEventData);
            if (results != RFIDResults.RFID_API_SUCCESS) {
                return null;
            }	
        }

        return statusEvent;
    }
}
