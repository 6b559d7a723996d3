package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zebra.ASCII_SDK.ENUM_BLUETOOTH_MODE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.RfidReaderStandIn;

/** Sled network settings of a connected reader (the stand-in): Wi-Fi, IP configuration, Bluetooth mode. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private static final String NAME = "RFD8500-NET";
    private static RfidReaderStandIn device;
    private static RFIDReader reader;
    private Config config;

    @Before
    public void connectOnceAndForgetProfiles() throws Exception {
        if (reader == null) {
            device = new RfidReaderStandIn("RFD8500", "NET0001");
            device.wifiNetworks.add(new RfidReaderStandIn.WifiNetwork("Office", "aa:bb:cc:00:00:01", "WPA2_Personal_CCMP", -48));
            device.wifiNetworks.add(new RfidReaderStandIn.WifiNetwork("Lab", "aa:bb:cc:00:00:02", "WPA3_Personal_SAE", -71));
            StandInBluetooth.pair(NAME, "00:11:22:33:44:66", device);
            reader = StandInBluetooth.connect(NAME);
        }
        config = reader.Config;
        config.wifi_poweron(true);
        for (WifiProfile profile : profiles()) {
            config.wifi_deleteProfile(profile.getssid());
        }
    }

    @AfterClass
    public static void disconnect() throws Exception {
        reader.disconnect();
        device.close();
        reader = null;
    }

    private List<WifiProfile> profiles() throws Exception {
        ArrayList<WifiProfile> profiles = new ArrayList<>();
        config.wifi_listProfile(profiles);
        return profiles;
    }

    private static WifiProfile profile(String ssid, String password) {
        WifiProfile profile = new WifiProfile();
        profile.setssid(ssid);
        profile.setpassword(password);
        return profile;
    }

    @Test
    public void profilesAreAddedListedDeletedAndSaved() throws Exception {
        config.wifi_addProfile(profile("Office", "office-pass"));
        config.wifi_addProfile(profile("Lab", "lab-pass"));
        config.wifi_saveProfile();
        List<WifiProfile> listed = profiles();
        assertEquals(2, listed.size());
        assertEquals("Office", listed.get(0).getssid());
        assertEquals("office-pass", listed.get(0).getpassword());
        assertEquals(ENUM_WIFI_STATE.STATE_DISCONNECTED, listed.get(0).state);

        config.wifi_deleteProfile("Office");
        listed = profiles();
        assertEquals(1, listed.size());
        assertEquals("Lab", listed.get(0).getssid());
    }

    @Test
    public void connectJoinsANetworkOfAProfileAndStatusReportsIt() throws Exception {
        config.wifi_addProfile(profile("Office", "office-pass"));
        config.wifi_addProfile(profile("Lab", "lab-pass"));

        config.wifi_connectNonroaming("Lab");
        RFIDWifi status = new RFIDWifi();
        config.wifi_getStatus(status);
        assertEquals("connected", status.get("STATE"));
        assertEquals("Lab", status.get("ssid"));
        assertEquals(ENUM_WIFI_STATE.STATE_CONNECTED, profiles().get(1).state);

        config.wifi_disconnect();
        status.clear();
        config.wifi_getStatus(status);
        assertEquals("disconnected", status.get("STATE"));

        // Roaming joins the strongest network the reader has a profile for.
        config.wifi_connectRoaming();
        status.clear();
        config.wifi_getStatus(status);
        assertEquals("Office", status.get("ssid"));
        config.wifi_disconnect();
    }

    @Test
    public void scanReportsTheNetworksInRangeToScanListeners() throws Exception {
        BlockingQueue<WifiScanData> found = new LinkedBlockingQueue<>();
        WifiScanDataEventsListener listener = event -> found.add(event.getWifiScanEventData().wifiscandata);
        reader.Events.addWifiScanDataEventsListener(listener);
        reader.Events.setScanDataEvent(true);
        try {
            config.wifi_scan();
            Map<String, WifiScanData> networks = new HashMap<>();
            for (int i = 0; i < 2; i++) {
                WifiScanData network = found.poll(30, TimeUnit.SECONDS);
                assertNotNull("scan result " + i, network);
                networks.put(network.ssid, network);
            }
            assertEquals("aa:bb:cc:00:00:02", networks.get("Lab").macaddress);
            assertEquals(-71, networks.get("Lab").level);
            assertEquals(Arrays.asList(ENUM_WIFI_PROTOCOL_TYPE.WPA2_Personal_CCMP), networks.get("Office").protocol);
        } finally {
            reader.Events.removeWifiScanDataEventsListener(listener);
        }
    }

    @Test
    public void wifiModulePowersOffAndOn() throws Exception {
        config.wifi_poweron(false);
        assertEquals(ENUM_WIFI_STATE.STATE_OFF, config.getWifiState(null));
        config.wifi_poweron(true);
        assertEquals(ENUM_WIFI_STATE.STATE_ON, config.getWifiState(null));
    }

    @Test
    public void readerRefusesAProfileOverItsLimitsAndTheFacadeMissingArguments() throws Exception {
        OperationFailureException e = assertThrows(OperationFailureException.class,
                () -> config.wifi_addProfile(profile("A-network-name-of-33-characters!!", "pass")));
        assertEquals(RFIDResults.RFID_MAX_CHARS_EXCEEDED, e.getResults());

        for (int i = 0; i < RfidReaderStandIn.MAX_WIFI_PROFILES; i++) {
            config.wifi_addProfile(profile("Net" + i, "pass" + i));
        }
        e = assertThrows(OperationFailureException.class, () -> config.wifi_addProfile(profile("OneTooMany", "pass")));
        assertEquals(RFIDResults.RFID_WPA_MAX_SAVED_PROFILE_EXCEEDED, e.getResults());
        assertEquals(RfidReaderStandIn.MAX_WIFI_PROFILES, profiles().size());

        assertThrows(InvalidUsageException.class, () -> config.wifi_addProfile(null));
        assertThrows(InvalidUsageException.class, () -> config.wifi_connectNonroaming(null));
        assertThrows(InvalidUsageException.class, () -> config.wifi_listProfile(null));
        // Enabling the Wi-Fi service is not offered over this protocol.
        e = assertThrows(OperationFailureException.class, () -> config.wifi_enable());
        assertEquals(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, e.getResults());
    }

    @Test
    public void staticAddressAndDhcpAreSetAndReported() throws Exception {
        Network_IPConfig set = new Network_IPConfig();
        set.setipaddress("10.20.30.40");
        set.setnetmask("255.255.0.0");
        set.setgateway("10.20.0.1");
        config.Nw_setStaticIP(set);
        Network_IPConfig got = new Network_IPConfig();
        config.Nw_getNetworkStatus(got);
        assertEquals("10.20.30.40", got.getipaddress());
        assertEquals("255.255.0.0", got.getnetmask());
        assertEquals("10.20.0.1", got.getgateway());
        assertFalse(config.Nw_getDhcpStatus());

        config.Nw_setDhcpEnable();
        assertTrue(config.Nw_getDhcpStatus());
        assertThrows(InvalidUsageException.class, () -> config.Nw_setStaticIP(null));
    }

    @Test
    public void bluetoothModeIsSetOnTheReader() throws Exception {
        config.setBluetoothMode(ENUM_BLUETOOTH_MODE.BLUETOOTH_HIDMODE);
        assertEquals("hid_server", device.bluetoothMode);
        config.setBluetoothMode(ENUM_BLUETOOTH_MODE.BLUETOOTH_CDCMODE);
        assertEquals("spp_server", device.bluetoothMode);
    }
}
