/*
 * Checks reader configuration end to end: each test sets values through reader.Config,
 * Config.Antennas or Actions.PreFilters, reads them back from the same reader and compares. The
 * reader and its RfidReaderStandIn device are static, so settings one test leaves behind are seen
 * by the next; tests that need a known starting state set it first, for example clearing
 * prefilters or setting a valid power index before trying an invalid one. A new device and
 * connection are made only when none is connected, and the class ends by disconnecting.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.RfidReaderStandIn;

/**
 * Configuration of a Bluetooth reader through Config, Antennas and PreFilters: each set is read
 * back from the stand-in reader. Connecting takes seconds, so one reader serves the class; each
 * test sets what it reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {

    private static final String NAME = "RFD40+_CFG";
    private static RfidReaderStandIn standIn;
    private static RFIDReader reader;

    @Before
    public void connect() throws Exception {
        // A test that leaves the reader disconnected makes the next one build a fresh device and
        // connection; otherwise the existing connection is reused with whatever settings earlier
        // tests left.
        if (reader == null || !reader.isConnected()) {
            standIn = new RfidReaderStandIn("RFD4031-G10B700-US", "CFG0001");
            StandInBluetooth.pair(NAME, "00:11:22:33:44:C7", standIn);
            reader = StandInBluetooth.connect(NAME);
        }
    }

    @AfterClass
    public static void disconnect() throws Exception {
        if (reader != null) {
            reader.disconnect();
            // Set to null so the @Before check sees no reader and connects anew.
            reader = null;
        }
    }

    @Test
    public void antennaPowerAndLinkProfile() throws Exception {
        Antennas antennas = reader.Config.Antennas;
        // Two routes to the same antenna settings are checked: AntennaRfConfig carries power, RF
        // mode table index and tari together, while Config and RFMode set power and mode
        // separately, so the second route overwrites the values from the first.
        Antennas.AntennaRfConfig rf = antennas.getAntennaRfConfig(1);
        rf.setTransmitPowerIndex((short) 270);
        rf.setrfModeTableIndex(2);
        rf.setTari(25000);
        antennas.setAntennaRfConfig(1, rf);
        Antennas.AntennaRfConfig rfBack = antennas.getAntennaRfConfig(1);
        assertEquals(270, rfBack.getTransmitPowerIndex());
        assertEquals(2, rfBack.getrfModeTableIndex());
        assertEquals(25000, rfBack.getTari());

        Antennas.Config power = antennas.getAntennaConfig(1);
        power.setTransmitPowerIndex((short) 150);
        antennas.setAntennaConfig(1, power);
        Antennas.RFMode mode = antennas.getRFMode(1);
        mode.setTableIndex(1);
        mode.setTari(12500);
        antennas.setRFMode(1, mode);
        assertEquals(150, antennas.getAntennaConfig(1).getTransmitPowerIndex());
        Antennas.RFMode modeBack = antennas.getRFMode(1);
        assertEquals(1, modeBack.getTableIndex());
        assertEquals(12500, modeBack.getTari());
    }

    @Test
    public void powerIndexAboveReadersMaximumIsRefused() throws Exception {
        Antennas.Config power = reader.Config.Antennas.getAntennaConfig(1);
        // A valid 200 is set first so the check after the refused 301 can tell nothing changed;
        // 301 is one above the 300 that factory reset restores.
        power.setTransmitPowerIndex((short) 200);
        reader.Config.Antennas.setAntennaConfig(1, power);
        power.setTransmitPowerIndex((short) 301);
        assertThrows(InvalidUsageException.class, () -> reader.Config.Antennas.setAntennaConfig(1, power));
        assertEquals(200, reader.Config.Antennas.getAntennaConfig(1).getTransmitPowerIndex());
    }

    @Test
    public void singulation() throws Exception {
        // Session, tag population, and the inventory state and SL flag under Action go out in one
        // setSingulationControl call and must each survive the round trip.
        Antennas.SingulationControl s = reader.Config.Antennas.getSingulationControl(1);
        s.setSession(SESSION.SESSION_S2);
        s.setTagPopulation((short) 100);
        s.Action.setInventoryState(INVENTORY_STATE.INVENTORY_STATE_B);
        s.Action.setSLFlag(SL_FLAG.SL_FLAG_DEASSERTED);
        reader.Config.Antennas.setSingulationControl(1, s);
        Antennas.SingulationControl back = reader.Config.Antennas.getSingulationControl(1);
        assertEquals(SESSION.SESSION_S2, back.getSession());
        assertEquals(100, back.getTagPopulation());
        assertEquals(INVENTORY_STATE.INVENTORY_STATE_B, back.Action.getInventoryState());
        assertEquals(SL_FLAG.SL_FLAG_DEASSERTED, back.Action.getSLFlag());
    }

    @Test
    public void startTrigger() throws Exception {
        // One StartTrigger object is reused for three types; after each set only the fields of
        // that type are compared, and the test ends with the reader on IMMEDIATE.
        StartTrigger start = new StartTrigger();
        start.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC);
        start.Periodic.setPeriod(3000);
        reader.Config.setStartTrigger(start);
        StartTrigger back = reader.Config.getStartTrigger();
        assertEquals(START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC, back.getTriggerType());
        assertEquals(3000, back.Periodic.getPeriod());

        start.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD);
        start.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
        reader.Config.setStartTrigger(start);
        back = reader.Config.getStartTrigger();
        assertEquals(START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD, back.getTriggerType());
        assertEquals(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED, back.Handheld.getHandheldTriggerEvent());

        start.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
        reader.Config.setStartTrigger(start);
        assertEquals(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE, reader.Config.getStartTrigger().getTriggerType());
    }

    @Test
    public void stopTrigger() throws Exception {
        // One StopTrigger object is switched through three types, each with its own fields set and
        // read back; the reader is left on a 2500 duration trigger.
        StopTrigger stop = new StopTrigger();
        stop.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
        stop.TagObservation.setN((short) 7);
        stop.TagObservation.setTimeout(4000);
        reader.Config.setStopTrigger(stop);
        StopTrigger back = reader.Config.getStopTrigger();
        assertEquals(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT, back.getTriggerType());
        assertEquals(7, back.TagObservation.getN());
        assertEquals(4000, back.TagObservation.getTimeout());

        stop.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT);
        stop.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
        stop.Handheld.setHandheldTriggerTimeout(6000);
        reader.Config.setStopTrigger(stop);
        back = reader.Config.getStopTrigger();
        assertEquals(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT, back.getTriggerType());
        assertEquals(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED, back.Handheld.getHandheldTriggerEvent());
        assertEquals(6000, back.Handheld.getHandheldTriggerTimeout());

        stop.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
        stop.setDurationMilliSeconds(2500);
        reader.Config.setStopTrigger(stop);
        back = reader.Config.getStopTrigger();
        assertEquals(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION, back.getTriggerType());
        assertEquals(2500, back.getDurationMilliSeconds());
    }

    @Test
    public void tagStorageSettings() throws Exception {
        TagStorageSettings settings = reader.Config.getTagStorageSettings();
        settings.setTagFields(new TAG_FIELD[] {TAG_FIELD.PEAK_RSSI, TAG_FIELD.TAG_SEEN_COUNT});
        reader.Config.setTagStorageSettings(settings);
        // Compared as sets, so the order in which the reader returns the fields does not matter.
        assertEquals(new HashSet<>(Arrays.asList(TAG_FIELD.PEAK_RSSI, TAG_FIELD.TAG_SEEN_COUNT)),
                new HashSet<>(Arrays.asList(reader.Config.getTagStorageSettings().getTagFields())));
    }

    private static PreFilters.PreFilter filter(String pattern) {
        PreFilters.PreFilter filter = reader.Actions.PreFilters.new PreFilter();
        filter.setTagPattern(pattern);
        // Each hex digit is four bits, so E280 gives a bit count of 16 and a three-digit pattern
        // such as E20 gives 12.
        filter.setTagPatternBitCount(pattern.length() * 4);
        filter.setBitOffset(32);
        filter.setFilterAction(FILTER_ACTION.FILTER_ACTION_STATE_AWARE);
        return filter;
    }

    /** Adds filters until the reader, which holds four, is full; returns how many it took. */
    private static int fillPrefilters() throws Exception {
        // Up to five adds are tried with patterns E20, E21 and so on; the first failure must be
        // RFID_FILTER_MAX_FILTERS_EXCEEDED, and the loop count at that point is how many went in.
        for (int added = 0; added <= 4; added++) {
            try {
                reader.Actions.PreFilters.add(filter("E2" + added));
            } catch (OperationFailureException e) {
                assertEquals(RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED, e.getResults());
                return added;
            }
        }
        // Reached only if all five adds succeed.
        throw new AssertionError("a fifth prefilter was accepted");
    }

    @Test
    public void prefiltersAddDeleteAndDeleteAll() throws Exception {
        PreFilters preFilters = reader.Actions.PreFilters;
        // Cleared first because filters left by an earlier test on the shared reader would change
        // every count below.
        preFilters.deleteAll();
        PreFilters.PreFilter first = filter("E280");
        PreFilters.PreFilter last = filter("ABCD");
        preFilters.add(first);
        preFilters.add(filter("1234"));
        preFilters.add(last);
        preFilters.delete(last);
        preFilters.delete(first);
        // Deleting the first and last of three leaves the middle one, whose index is now 0 rather
        // than 1.
        assertEquals(1, preFilters.length());
        assertEquals(0, preFilters.getPreFilter(0).getFilterIndex());
        // With one filter present only three more fit, four in all; after deleteAll all four fit
        // again.
        assertEquals(3, fillPrefilters());

        preFilters.deleteAll();
        assertEquals(0, preFilters.length());
        assertEquals(4, fillPrefilters());
        // Clearing at the end leaves the shared reader without prefilters for the tests that
        // follow.
        preFilters.deleteAll();
    }

    @Test
    public void prefilterLimits() throws Exception {
        PreFilters preFilters = reader.Actions.PreFilters;
        preFilters.deleteAll();
        PreFilters.PreFilter[] five = {filter("01"), filter("02"), filter("03"), filter("04"), filter("05")};
        // Five filters in one call are refused as a whole; fillPrefilters later still fits four,
        // showing none of them went in.
        assertThrows(InvalidUsageException.class, () -> preFilters.add(five, null));

        PreFilters.PreFilter absent = filter("06");
        // Index 2 is not in use on the cleared reader, so delete fails with
        // RFID_FILTER_INVALID_INDEX.
        absent.setFilterIndex(2);
        OperationFailureException e = assertThrows(OperationFailureException.class, () -> preFilters.delete(absent));
        assertEquals(RFIDResults.RFID_FILTER_INVALID_INDEX, e.getResults());

        PreFilters.PreFilter unaware = filter("07");
        unaware.setFilterAction(FILTER_ACTION.FILTER_ACTION_STATE_UNAWARE);
        // A state-unaware action is refused as invalid usage, and like the refusals above it takes
        // no slot.
        assertThrows(InvalidUsageException.class, () -> preFilters.add(unaware));
        assertEquals(4, fillPrefilters());
        preFilters.deleteAll();
    }

    @Test
    public void regulatoryConfig() throws Exception {
        RegulatoryConfig config = reader.Config.getRegulatoryConfig();
        config.setRegion("EU");
        config.setIsHoppingOn(false);
        config.setEnabledChannels(new String[] {"865700", "867500"});
        reader.Config.setRegulatoryConfig(config);
        RegulatoryConfig back = reader.Config.getRegulatoryConfig();
        assertEquals("EU", back.getRegion());
        assertFalse(back.isHoppingon());
        // With hopping off, the two chosen channels are exactly what the reader returns, in the
        // same order.
        assertArrayEquals(new String[] {"865700", "867500"}, back.getEnabledchannels());

        // Hopping in the USA cannot be configured: only the region is sent, and all channels hop.
        back.setRegion("USA");
        back.setIsHoppingOn(false);
        reader.Config.setRegulatoryConfig(back);
        RegulatoryConfig usa = reader.Config.getRegulatoryConfig();
        assertEquals("USA", usa.getRegion());
        assertTrue(usa.isHoppingon());
        // 50 is the number of channels the reader reports for USA once every channel hops.
        assertEquals(50, usa.getEnabledchannels().length);
    }

    @Test
    public void unknownRegionIsRefusedAndTheCurrentOneKept() throws Exception {
        String current = reader.Config.getRegulatoryConfig().getRegion();
        RegulatoryConfig config = new RegulatoryConfig();
        config.setRegion("XX");
        // XX is not among the reader's regions, so the set fails and the region read before it
        // stays current.
        assertThrows(OperationFailureException.class, () -> reader.Config.setRegulatoryConfig(config));
        assertEquals(current, reader.Config.getRegulatoryConfig().getRegion());
    }

    @Test
    public void regionInfo() throws Exception {
        RegionInfo eu = null;
        // The EU entry is picked from the capabilities' supported regions by its code; its name
        // comes from there, while getRegionInfo fills the hopping flag and channels into that same
        // object.
        for (RegionInfo info : reader.ReaderCapabilities.SupportedRegions.m_SupportedRegions) {
            if (info.m_sRegionCode.equals("EU")) {
                eu = info;
            }
        }
        assertEquals("Europe", eu.m_sName);
        reader.Config.getRegionInfo(eu);
        assertTrue(eu.m_bHoppingConfigurable);
        assertArrayEquals(new String[] {"865700", "866300", "866900", "867500"}, eu.m_SupportedChannels);
    }

    @Test
    public void dynamicPowerOptimization() throws Exception {
        reader.Config.setDPOState(DYNAMIC_POWER_OPTIMIZATION.ENABLE);
        assertEquals(DYNAMIC_POWER_OPTIMIZATION.ENABLE, reader.Config.getDPOState());
        reader.Config.setDPOState(DYNAMIC_POWER_OPTIMIZATION.DISABLE);
        assertEquals(DYNAMIC_POWER_OPTIMIZATION.DISABLE, reader.Config.getDPOState());
    }

    @Test
    public void uniqueTagReport() throws Exception {
        // setUniqueTagReport answers true when the setting is taken, and the getter reports it as
        // the enum rather than a boolean.
        assertTrue(reader.Config.setUniqueTagReport(true));
        assertEquals(UNIQUE_TAG_REPORT_SETTING.ENABLE, reader.Config.getUniqueTagReport());
        assertTrue(reader.Config.setUniqueTagReport(false));
        assertEquals(UNIQUE_TAG_REPORT_SETTING.DISABLE, reader.Config.getUniqueTagReport());
    }

    @Test
    public void keyLayout() throws Exception {
        reader.Config.setKeylayoutType(ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN, ENUM_NEW_KEYLAYOUT_TYPE.NO_ACTION);
        assertEquals(ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN, reader.Config.getUpperTriggerValue());
        assertEquals(ENUM_NEW_KEYLAYOUT_TYPE.NO_ACTION, reader.Config.getLowerTriggerValue());
        // The reader reports this pair of trigger settings as the string 13.
        assertEquals("13", reader.Config.getKeylayoutType());
    }

    @Test
    public void beeperVolumeAndBatchModeAttributes() throws Exception {
        reader.Config.setBeeperVolume(BEEPER_VOLUME.LOW_BEEP);
        reader.Config.setBatchMode(BATCH_MODE.AUTO);
        assertEquals(BEEPER_VOLUME.LOW_BEEP, reader.Config.getBeeperVolume());
        assertEquals(BATCH_MODE.AUTO, reader.Config.getBatchModeConfig());
        reader.Config.setBatchMode(BATCH_MODE.DISABLE);
        assertEquals(BATCH_MODE.DISABLE, reader.Config.getBatchModeConfig());
    }

    @Test
    public void accessOperationWaitTimeoutOf500OrMoreIsTaken() throws Exception {
        // 499 is just below the accepted minimum and is refused; 500 must go through without an
        // exception.
        assertThrows(InvalidUsageException.class, () -> reader.Config.setAccessOperationWaitTimeout(499));
        reader.Config.setAccessOperationWaitTimeout(500);
    }

    @Test
    public void savedConfigurationOutlivesARestart() throws Exception {
        reader.Config.setBeeperVolume(BEEPER_VOLUME.MEDIUM_BEEP);
        reader.Config.setDPOState(DYNAMIC_POWER_OPTIMIZATION.ENABLE);
        // Medium volume and DPO on are saved; quiet volume is set afterwards without saving and
        // must be lost when the device restarts.
        reader.Config.saveConfig();
        reader.Config.setBeeperVolume(BEEPER_VOLUME.QUIET_BEEP);
        standIn.restart();
        assertEquals(BEEPER_VOLUME.MEDIUM_BEEP, reader.Config.getBeeperVolume());
        assertEquals(DYNAMIC_POWER_OPTIMIZATION.ENABLE, reader.Config.getDPOState());
    }

    @Test
    public void factoryResetRestoresTheFactorySettings() throws Exception {
        // Non-default values are saved before the reset, so the reset must overwrite saved
        // settings and not just current ones; the expected defaults are DPO off, high beep and
        // power index 300.
        reader.Config.setDPOState(DYNAMIC_POWER_OPTIMIZATION.ENABLE);
        reader.Config.setBeeperVolume(BEEPER_VOLUME.LOW_BEEP);
        Antennas.Config power = reader.Config.Antennas.getAntennaConfig(1);
        power.setTransmitPowerIndex((short) 100);
        reader.Config.Antennas.setAntennaConfig(1, power);
        reader.Config.saveConfig();

        reader.Config.resetFactoryDefaults();
        assertEquals(DYNAMIC_POWER_OPTIMIZATION.DISABLE, reader.Config.getDPOState());
        assertEquals(BEEPER_VOLUME.HIGH_BEEP, reader.Config.getBeeperVolume());
        assertEquals(300, reader.Config.Antennas.getAntennaConfig(1).getTransmitPowerIndex());

        // while an inventory runs the reader refuses, and the caller hears it
        reader.Actions.Inventory.perform();
        try {
            OperationFailureException e = assertThrows(OperationFailureException.class, () -> reader.Config.resetFactoryDefaults());
            assertEquals(RFIDResults.RFID_OPERATION_IN_PROGRESS, e.getResults());
        } finally {
            // Stopped in finally so the shared reader is not left inventorying when the assertion
            // fails.
            reader.Actions.Inventory.stop();
        }
    }

    @Test
    public void facadeRefusesMissingArgumentsBeforeCallingTheReader() {
        Config config = reader.Config;
        // Each setter here, and PreFilters.add, must reject a null argument with
        // InvalidUsageException.
        assertThrows(InvalidUsageException.class, () -> config.setTagStorageSettings(null));
        assertThrows(InvalidUsageException.class, () -> config.setStartTrigger(null));
        assertThrows(InvalidUsageException.class, () -> config.setStopTrigger(null));
        assertThrows(InvalidUsageException.class, () -> config.setDPOState(null));
        assertThrows(InvalidUsageException.class, () -> config.setRegulatoryConfig(null));
        assertThrows(InvalidUsageException.class, () -> config.getRegionInfo(null));
        assertThrows(InvalidUsageException.class, () -> config.setBeeperVolume(null));
        assertThrows(InvalidUsageException.class, () -> config.setBatchMode(null));
        assertThrows(InvalidUsageException.class, () -> config.Antennas.setAntennaConfig(1, null));
        assertThrows(InvalidUsageException.class, () -> config.Antennas.setSingulationControl(1, null));
        assertThrows(InvalidUsageException.class, () -> reader.Actions.PreFilters.add(null, null));
    }
}
