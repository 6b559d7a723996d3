/*
 * Drives a Bluetooth RFIDReader connected to an RfidReaderStandIn and checks that each enabled
 * status event reaches an EventRecorder listener carrying the values the reader was given. One
 * reader and its RfidReaderStandIn live in static fields: the first @Before pairs and connects
 * them, later tests reuse that link, and @AfterClass disconnects. Each test gets a fresh recorder,
 * enables only the event types it needs, makes the reader produce them and awaits them by type and
 * running count. @After removes the recorder and switches the listed event types off again, so a
 * later test does not receive events a previous test enabled.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.RfidReaderStandIn;

/** Status events of a connected Bluetooth reader reach the app's listener with the reader's values. */
@RunWith(RobolectricTestRunner.class)
public class StatusEventsTest {

    /**
     * Bluetooth name used both to pair the RfidReaderStandIn and to connect to it.
     */
    private static final String NAME = "RFD40+_EVT0001";
    private static RfidReaderStandIn standIn;
    private static RFIDReader reader;
    /**
     * An instance field, so JUnit gives each test its own empty recorder while the connection
     * stays shared.
     */
    private final EventRecorder recorder = new EventRecorder();

    @Before
    public void connect() throws Exception {
        // The reader is null for the first test and again after disconnectionWhenReaderDropsLink,
        // which closes the link; in both cases a new RfidReaderStandIn with two tags is paired and
        // connected.
        if (reader == null) {
            standIn = new RfidReaderStandIn("RFD4031", "EVT0001");
            standIn.addTag("E28011700000020A1B2C3D4E", -52, "E2801170200000000001", "00000000");
            standIn.addTag("E28011700000020A1B2C3D4F", -61, "E2801170200000000002", "00000000");
            StandInBluetooth.pair(NAME, "00:15:83:EE:00:01", standIn);
            reader = StandInBluetooth.connect(NAME);
        }
        reader.Events.addEventsListener(recorder);
    }

    @After
    public void disableEvents() throws Exception {
        // Returns early after the disconnection test, which has already removed the recorder and
        // cleared the reader.
        if (reader == null) {
            return;
        }
        reader.Events.removeEventsListener(recorder);
        Events events = reader.Events;
        // Resetting every type here is what lets eventTypeNotEnabledIsNotDelivered rely on battery
        // events being off.
        events.setHandheldEvent(false);
        events.setInventoryStartEvent(false);
        events.setInventoryStopEvent(false);
        events.setTagReadEvent(false);
        events.setAttachTagDataWithReadEvent(false);
        events.setBatteryEvent(false);
        events.setPowerEvent(false);
        events.setTemperatureAlarmEvent(false);
        events.setBatchModeEvent(false);
        events.setOperationEndSummaryEvent(false);
        events.setWPAEvent(false);
    }

    @AfterClass
    public static void disconnect() throws Exception {
        if (reader != null) {
            // Clearing the field lets a later @Before build a fresh connection.
            reader.disconnect();
            reader = null;
        }
    }

    @Test
    public void triggerPressAndReleaseReachListener() throws Exception {
        reader.Events.setHandheldEvent(true);
        standIn.trigger(true);
        assertEquals(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED,
                recorder.await(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT, 1).HandheldTriggerEventData.getHandheldEvent());
        standIn.trigger(false);
        // The counts passed to await rise with each expected event of a type: 1 for the press, 2
        // for the release that follows it.
        Events.HandheldTriggerEventData release = recorder.await(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT, 2).HandheldTriggerEventData;
        assertEquals(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED, release.getHandheldEvent());
        assertEquals(HANDHELD_TRIGGER_TYPE.HANDHELD_TRIGGER_RFID, release.getHandheldTriggerType());
    }

    @Test
    public void inventoryStartAndStopReachListener() throws Exception {
        reader.Events.setInventoryStartEvent(true);
        reader.Events.setInventoryStopEvent(true);
        reader.Actions.Inventory.perform();
        recorder.await(STATUS_EVENT_TYPE.INVENTORY_START_EVENT, 1);
        reader.Actions.Inventory.stop();
        recorder.await(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT, 1);

        // events that arrive while a listener is still busy wait for it, even two of one type
        CountDownLatch busy = new CountDownLatch(1);
        RfidEventsListener slow = new RfidEventsListener() {
            @Override
            public void eventReadNotify(RfidReadEvents readEvents) {
            }

            @Override
            public void eventStatusNotify(RfidStatusEvents statusEvents) {
                try {
                    busy.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        };
        // The recorder was added in @Before, before slow; only the second start is awaited while
        // slow is blocked on the latch.
        reader.Events.addEventsListener(slow);
        try {
            for (int run = 0; run < 2; run++) {
                reader.Actions.Inventory.perform();
                reader.Actions.Inventory.stop();
            }
            recorder.await(STATUS_EVENT_TYPE.INVENTORY_START_EVENT, 2);
        } finally {
            // The latch is opened before slow is removed, so slow's blocked call returns and the
            // queued events can move on.
            busy.countDown();
            reader.Events.removeEventsListener(slow);
        }
        // Three of each type means one run from the start of the test plus the two runs above, so
        // no event queued behind slow may be lost.
        recorder.await(STATUS_EVENT_TYPE.INVENTORY_START_EVENT, 3);
        recorder.await(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT, 3);
    }

    @Test
    public void batteryEventCarriesReaderLevelAndCharging() throws Exception {
        reader.Events.setBatteryEvent(true);
        standIn.setBattery(42, true);
        Events.BatteryData battery = recorder.await(STATUS_EVENT_TYPE.BATTERY_EVENT, 1).BatteryData;
        assertEquals(42, battery.getLevel());
        assertTrue(battery.getCharging());
        assertEquals("Charging", battery.getCause());
    }

    @Test
    public void powerEventCarriesReaderSupply() throws Exception {
        reader.Events.setPowerEvent(true);
        standIn.setPower(3.7f, 0.5f);
        Events.PowerData power = recorder.await(STATUS_EVENT_TYPE.POWER_EVENT, 1).PowerData;
        assertEquals(3.7f, power.getVoltage(), 1e-4);
        assertEquals(0.5f, power.getCurrent(), 1e-4);
        // The power is checked as voltage times current: 3.7 × 0.5 = 1.85.
        assertEquals(3.7f * 0.5f, power.getPower(), 1e-4);
    }

    @Test
    public void temperatureEventCarriesReaderTemperatures() throws Exception {
        reader.Events.setTemperatureAlarmEvent(true);
        standIn.setTemperature(35, 72);
        Events.TemperatureAlarmData temperature = recorder.await(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT, 1).TemperatureAlarmData;
        assertEquals(35, temperature.getAmbientTemp());
        assertEquals(72, temperature.getPATemp());
        assertEquals("High", temperature.getCause());
    }

    @Test
    public void batchModeEventTellsInventoryRunsInBatchMode() throws Exception {
        reader.Events.setBatchModeEvent(true);
        standIn.startBatchInventory(true);
        assertEquals(Boolean.TRUE, recorder.await(STATUS_EVENT_TYPE.BATCH_MODE_EVENT, 1).BatchModeEventData.get_RepeatTrigger());
        // Stops the batch inventory, so it does not keep running into the next test.
        reader.Actions.Inventory.stop();
    }

    @Test
    public void operationEndSummaryTotalsTheInventoryRun() throws Exception {
        // Reads of earlier inventories may still be queued for the listener; this tag counts this run's rounds.
        RfidReaderStandIn.Tag counted = standIn.addTag("E28011700000020A1B2C3D50", -48, "E2801170200000000003", "00000000");
        try {
            reader.Events.setOperationEndSummaryEvent(true);
            reader.Events.setTagReadEvent(true);
            reader.Events.setAttachTagDataWithReadEvent(true);
            reader.Actions.Inventory.perform();
            // Three reads of the added tag mean at least three inventory rounds have run before
            // stopping.
            EventRecorder.waitFor(() -> reads(counted) >= 3, "three rounds");
            reader.Actions.Inventory.stop();
            Events.OperationEndSummaryData summary = recorder.await(STATUS_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT, 1).OperationEndSummaryData;
            assertTrue(summary.getTotalRounds() >= 3);
            // The reader now holds three tags, and each round reads each of them once: for
            // example, 4 rounds give 12 tags.
            assertEquals(3 * summary.getTotalRounds(), summary.getTotalTags());
            assertTrue(summary.getTotalTimeuS() > 0);
            // One read of the added tag per round, so the tag's reads must equal the summary's
            // round count.
            EventRecorder.waitFor(() -> reads(counted) == summary.getTotalRounds(), "a read of the tag in each round");
        } finally {
            // Removed even when an assertion fails, so later inventories again see only the two
            // tags added at connect.
            standIn.tags.remove(counted);
        }
    }

    /**
     * Counts the recorder's tag reads whose ID equals the tag's EPC; reads from earlier runs carry
     * other EPCs and are not counted.
     */
    private int reads(RfidReaderStandIn.Tag tag) {
        int reads = 0;
        for (TagData read : recorder.tags) {
            reads += tag.epc().equals(read.getTagID()) ? 1 : 0;
        }
        return reads;
    }

    @Test
    public void wpaEventCarriesNetwork() throws Exception {
        reader.Events.setWPAEvent(true);
        standIn.joinWifi("Shop-Floor");
        Events.WPAEventData wpa = recorder.await(STATUS_EVENT_TYPE.WPA_EVENT, 1).WPAEventData;
        assertEquals("CONNECTED", wpa.getType());
        assertEquals("Shop-Floor", wpa.getssid());
    }

    @Test
    public void eventTypeNotEnabledIsNotDelivered() throws Exception {
        // The reader reports its battery from connect on; only power events are enabled here.
        reader.Events.setPowerEvent(true);
        standIn.setBattery(9, false);
        standIn.setPower(5.0f, 1.0f);
        // Waiting for the power event, which the reader is made to send after the battery change,
        // leaves time for a battery event to arrive before the count of battery events is checked.
        recorder.await(STATUS_EVENT_TYPE.POWER_EVENT, 1);
        assertEquals(0, recorder.of(STATUS_EVENT_TYPE.BATTERY_EVENT).size());
    }

    @Test
    public void disconnectionWhenReaderDropsLink() throws Exception {
        reader.Events.setReaderDisconnectEvent(true);
        // Closing the reader's end makes it drop the link itself, hence
        // READER_INITIATED_DISCONNECTION.
        standIn.close();
        assertEquals(DISCONNECTION_EVENT_TYPE.READER_INITIATED_DISCONNECTION,
                recorder.await(STATUS_EVENT_TYPE.DISCONNECTION_EVENT, 1).DisconnectionEventData.getDisconnectionEvent());
        assertEquals(ConnectionState.READER_DISCONNECTED, reader.Events.getRfidConnectionState());
        reader.Events.removeEventsListener(recorder);
        // Disconnects and clears the shared reader here, so @After skips its cleanup and the next
        // test pairs a new reader.
        disconnect();
    }
}
