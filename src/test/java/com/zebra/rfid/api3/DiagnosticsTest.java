/*
 * Tests diagnostics and device management on one RFIDReader connected through StandInBluetooth to
 * an RfidReaderStandIn device. Each test drives the reader's Config or Events and compares the
 * result with fields of the device object. Some tests set those fields directly to control what
 * the reader reports. The first @Before opens the connection and keeps it in static fields for
 * every test in the class. Changes made on the device, such as the friendly name, endpoints or
 * certificates, stay there for the tests that follow.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.RfidReaderStandIn;

/** Diagnostics and device management of a connected reader (the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsTest {

    /**
     * The Bluetooth name used to pair and connect; the library log line checked in the log test
     * must contain it.
     */
    private static final String NAME = "RFD8500-DIAG";
    /**
     * Static because JUnit builds a new instance for each test, and the one connection has to
     * outlive them.
     */
    private static RfidReaderStandIn device;
    private static RFIDReader reader;
    private Config config;

    @Before
    public void connectOnce() throws Exception {
        // Connecting only while reader is null makes this run once per class; disconnect() sets it
        // back to null.
        if (reader == null) {
            device = new RfidReaderStandIn("RFD8500", "DIAG0001");
            // Set before connecting so the versions map already holds this entry; the version test
            // expects getDeviceVersionInfo to return exactly this map.
            device.versions.put("BLUETOOTH", "1.4.2");
            StandInBluetooth.pair(NAME, "00:11:22:33:44:77", device);
            reader = StandInBluetooth.connect(NAME);
        }
        // Re-read for every test because instance fields start empty in each new test instance.
        config = reader.Config;
    }

    @AfterClass
    public static void disconnect() throws Exception {
        // The reader is disconnected before the device is closed, and nulling it lets a later
        // @Before in the same JVM connect again.
        reader.disconnect();
        device.close();
        reader = null;
    }

    @Test
    public void readerLogsAreSwitchedAndTheLibraryKeepsItsLog() throws Exception {
        // Each switch is checked in the device's logTargets map: REALTIMELOGGER_STATE is stored
        // under key "1" and NGEEVENTLOGSTATE under "3". Switching on gives "2" and "3"
        // respectively, and switching off gives "0".
        config.setreaderlog("REALTIMELOGGER_STATE", true);
        assertEquals("2", device.logTargets.get("1"));
        config.setreaderlog("NGEEVENTLOGSTATE", true);
        assertEquals("3", device.logTargets.get("3"));
        config.setreaderlog("REALTIMELOGGER_STATE", false);
        assertEquals("0", device.logTargets.get("1"));
        // GetLogBuffer must still hold the library's own line for the connect made in @Before, so
        // entries since connect are kept.
        config.getreaderlog("INTERNALRAMLOGSTATE", true);
        assertTrue(config.GetLogBuffer().contains("ReaderApi: connect " + NAME + " RFID_API_SUCCESS"));
        // A log name the library does not know is refused before anything is sent.
        assertThrows(IllegalArgumentException.class, () -> config.setreaderlog("NOSUCHLOG", true));
    }

    @Test
    public void versionsAndDeviceStatusComeFromTheReader() throws Exception {
        // getDeviceVersionInfo fills the map the caller passes instead of returning a new one.
        HashMap<String, String> versions = new HashMap<>();
        config.getDeviceVersionInfo(versions);
        assertEquals(device.versions, versions);

        // A concurrent map because status events are delivered off the test thread; it keeps the
        // latest text for each event type.
        Map<STATUS_EVENT_TYPE, String> events = new ConcurrentHashMap<>();
        RfidEventsListener listener = new RfidEventsListener() {
            @Override
            public void eventReadNotify(RfidReadEvents e) {
            }

            @Override
            public void eventStatusNotify(RfidStatusEvents e) {
                Events.StatusEventData data = e.getStatusEventData();
                if (data.getStatusEventType() == STATUS_EVENT_TYPE.BATTERY_EVENT) {
                    // Each event type is flattened to "first second" text so one string comparison
                    // checks both fields, for example "64 false".
                    events.put(STATUS_EVENT_TYPE.BATTERY_EVENT, data.BatteryData.getLevel() + " " + data.BatteryData.getCharging());
                } else if (data.getStatusEventType() == STATUS_EVENT_TYPE.POWER_EVENT) {
                    events.put(STATUS_EVENT_TYPE.POWER_EVENT, data.PowerData.getVoltage() + " " + data.PowerData.getCurrent());
                } else if (data.getStatusEventType() == STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) {
                    events.put(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT,
                            data.TemperatureAlarmData.getAmbientTemp() + " " + data.TemperatureAlarmData.getPATemp());
                }
            }
        };
        reader.Events.addEventsListener(listener);
        // Each status event type must be switched on, or its notification never reaches the
        // listener.
        reader.Events.setBatteryEvent(true);
        reader.Events.setPowerEvent(true);
        reader.Events.setTemperatureAlarmEvent(true);
        try {
            // Set before the status request so the battery event reports 64.
            device.batteryLevel = 64;
            // With all three flags true, the three event types awaited below are expected; they
            // arrive later as status events, not as a return value.
            config.getDeviceStatus(true, true, true);
            // Polls every 20 ms for up to 30 s until all three types are in the map; on timeout
            // the loop just ends and the missing entries fail the asserts as null.
            long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(30);
            while (events.size() < 3 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertEquals("64 false", events.get(STATUS_EVENT_TYPE.BATTERY_EVENT));
            // The test never sets these power and temperature values, so they are whatever the
            // device object starts with.
            assertEquals("3.9 -0.35", events.get(STATUS_EVENT_TYPE.POWER_EVENT));
            assertEquals("31 42", events.get(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT));
        } finally {
            // Removed in finally so later tests on the shared reader don't receive this listener's
            // events, even after a failed assert.
            reader.Events.removeEventsListener(listener);
        }
    }

    @Test
    public void friendlyNameIsSetAndRead() throws Exception {
        // Before any change, the name is the device model and serial from the constructor, joined
        // with "_".
        assertEquals("RFD8500_DIAG0001", config.getFriendlyName());
        config.setFriendlyName("DockDoor3");
        assertEquals("DockDoor3", config.getFriendlyName());
    }

    @Test
    public void powerStateIsSetAndRead() throws Exception {
        assertEquals(READER_POWER_STATE.POWER_STATE_ACTIVE, config.getReaderPowerState());
        config.setReaderPowerState(READER_POWER_STATE.POWER_STATE_STANDBY);
        assertEquals(READER_POWER_STATE.POWER_STATE_STANDBY, config.getReaderPowerState());
        // Restored to ACTIVE so the shared reader is left as the first assert of this test
        // expects.
        config.setReaderPowerState(READER_POWER_STATE.POWER_STATE_ACTIVE);
    }

    @Test
    public void batteryHealthAndStatisticsAreTheReaders() throws Exception {
        // Device fields are set directly, then read back through the library to show the values
        // come from the reader.
        device.batteryHealth = 88;
        device.batteryLevel = 50;
        device.charging = true;
        assertEquals(88, config.getBatteryHealth());
        BatteryStatistics statistics = config.getBatteryStats();
        assertEquals(50, statistics.percentage);
        assertEquals(88, statistics.health);
        // charging = true arrives as the integer 1.
        assertEquals(1, statistics.charging);
        // Worked with integer division: 3400 * 88 / 100 = 2992, then 2992 * 50 / 100 = 1496.
        assertEquals(3400 * 88 / 100 * 50 / 100, statistics.remainingCapacity);
        // cycleCount is not set here; whatever value the device holds must come through unchanged.
        assertEquals(device.cycleCount, statistics.cycleCount);
        // The battery id equals the serial the device was built with.
        assertEquals("DIAG0001", statistics.batteryId);
    }

    @Test
    public void endpointsAreConfiguredListedAndAssignedToTheIotConnection() throws Exception {
        EndpointConfigurationInfo endpoint = new EndpointConfigurationInfo();
        endpoint.setOperation(ENUM_EP_OPERATION.NEW);
        endpoint.setEpname("cloud1");
        endpoint.setUrl("broker.example.com");
        endpoint.setPort(8883);
        // Longer than one command line: the library sends it in two lines, the reader joins them.
        endpoint.setPassword(String.join("", Collections.nCopies(600, "p")));
        endpoint.setCertname(String.join("", Collections.nCopies(600, "c")));
        // NEW creates the endpoint named cloud1; the read-back below must return the full
        // 600-character values after they were split and joined.
        config.setEndpointConfiguration(endpoint);

        EndpointConfigurationInfo read = config.getEndpointConfiguration("cloud1");
        assertEquals("broker.example.com", read.getUrl());
        assertEquals(Integer.valueOf(8883), read.getPort());
        assertEquals(endpoint.getPassword(), read.getPassword());
        assertEquals(endpoint.getCertname(), read.getCertname());
        assertTrue(config.getEndpointNames().contains("cloud1"));

        // The active management endpoint may name only an endpoint the reader knows, so cloud1 has
        // to be created first.
        IotConfigInfo iot = new IotConfigInfo();
        iot.setActivemgmtep("cloud1");
        config.setIotConfiguration(iot);
        assertEquals("cloud1", config.getIotConfiguration().getActivemgmtep());
        // The same object is reused with an unknown name; the reader refuses it with
        // RFID_API_UNKNOWN_ERROR and keeps cloud1 active.
        iot.setActivemgmtep("nowhere");
        OperationFailureException e = assertThrows(OperationFailureException.class, () -> config.setIotConfiguration(iot));
        assertEquals(RFIDResults.RFID_API_UNKNOWN_ERROR, e.getResults());
        assertEquals("cloud1", config.getIotConfiguration().getActivemgmtep());

        // One value too long for a command line cannot be split, and the reader refuses it.
        EndpointConfigurationInfo update = new EndpointConfigurationInfo();
        // UPDATE changes only the password of the existing cloud1.
        update.setOperation(ENUM_EP_OPERATION.UPDATE);
        update.setEpname("cloud1");
        update.setPassword(String.join("", Collections.nCopies(1100, "q")));
        e = assertThrows(OperationFailureException.class, () -> config.setEndpointConfiguration(update));
        assertEquals(RFIDResults.RFID_MAX_CHARS_EXCEEDED, e.getResults());
        // The refused update leaves the stored 600-character password unchanged.
        assertEquals(endpoint.getPassword(), config.getEndpointConfiguration("cloud1").getPassword());
    }

    @Test
    public void certificatesAreAddedListedAndRemoved() throws Exception {
        // The device stores certificates under the file name, so "reader-ca.pem" becomes the key
        // checked below.
        File pem = new File(Files.createTempDirectory("certs").toFile(), "reader-ca.pem");
        Files.write(pem.toPath(), ("-----BEGIN CERTIFICATE-----\nMIIBszCCAVmgAwIBAgIUJmXo\n-----END CERTIFICATE-----\n")
                .getBytes(StandardCharsets.US_ASCII));
        // CERTIFICATE_ADD takes a file path, and the device receives the file's text exactly.
        config.certificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_ADD, pem.getPath());
        assertEquals(new String(Files.readAllBytes(pem.toPath()), StandardCharsets.US_ASCII), device.certificates.get("reader-ca.pem"));
        ArrayList<String> listed = new ArrayList<>();
        config.wifi_getCertificates(listed);
        assertEquals(Collections.singletonList("reader-ca.pem"), listed);

        // CERTIFICATE_REMOVE takes the certificate's name, not a path.
        config.certificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_REMOVE, "reader-ca.pem");
        // Emptied so the check after the second listing sees only what that call put in.
        listed.clear();
        config.wifi_getCertificates(listed);
        assertTrue(listed.isEmpty());
        pem.delete();
    }
}
