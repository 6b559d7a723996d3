/*
 * Tests single-tag locating, multi-tag locating and the NXP brand check on a device connected once
 * per class, all reported by read events. Each test instance has its own EventRecorder. @Before
 * registers it and enables tag-read, attached-data and inventory-stop events, and @After removes
 * it so it stops collecting. Each test reads its final results only after the inventory stop
 * event, which follows the last report. near.rssi is reset to -40 before every test because the
 * locate test changes it.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.RfidReaderStandIn;

/** Locating tags and the NXP brand check on a connected Bluetooth reader, reported by read events. */
@RunWith(RobolectricTestRunner.class)
public class LocateTest {

    private static final String NAME = "RFD40+_LOC0001";
    private static RfidReaderStandIn standIn;
    private static RfidReaderStandIn.Tag near, middle, other;
    private static RFIDReader reader;
    private final EventRecorder recorder = new EventRecorder();

    @Before
    public void connect() throws Exception {
        if (reader == null) {
            standIn = new RfidReaderStandIn("RFD4031", "LOC0001");
            // near and middle EPCs begin E2801170, the bytes of the multi-tag pattern below; other
            // does not.
            near = standIn.addTag("E28011700000020A1B2C3D4E", -40, "E2801170200000000001", "00000000");
            middle = standIn.addTag("E28011700000020A1B2C3D4F", -55, "E2801170200000000002", "00000000");
            other = standIn.addTag("300833B2DDD9014000000000", -60, "E2003412200000000003", "00000000");
            StandInBluetooth.pair(NAME, "00:15:83:EE:00:02", standIn);
            reader = StandInBluetooth.connect(NAME);
        }
        // Reset every time because locateReportsProximity moves near to -35.
        near.rssi = -40;
        reader.Events.addEventsListener(recorder);
        reader.Events.setTagReadEvent(true);
        reader.Events.setAttachTagDataWithReadEvent(true);
        reader.Events.setInventoryStopEvent(true);
    }

    @After
    public void removeListener() throws Exception {
        reader.Events.removeEventsListener(recorder);
    }

    @AfterClass
    public static void disconnect() throws Exception {
        if (reader != null) {
            reader.disconnect();
            reader = null;
        }
    }

    /** Every tag reported, once the operation's stop event (which follows its last report) has come. */
    private List<TagData> reports() throws InterruptedException {
        // Returns the live list the recorder keeps filling, once the first stop event has come.
        recorder.await(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT, 1);
        return recorder.tags;
    }

    private Set<Integer> distances(List<TagData> reports) {
        Set<Integer> distances = new HashSet<>();
        for (TagData tag : reports) {
            // Every report must carry location info; one without it fails the test.
            assertTrue(tag.isContainsLocationInfo());
            distances.add((int) tag.LocationInfo.getRelativeDistance());
        }
        return distances;
    }

    @Test
    public void locateReportsProximityOfTheTagFromItsSignal() throws Exception {
        reader.Actions.TagLocationing.Perform(near.epc(), null, null);
        // At -40 the tag's proximity is 80; waiting here ensures a report exists before the signal
        // changes.
        EventRecorder.waitFor(() -> distances(recorder.tags).contains(80), "proximity 80");
        // A stronger signal must raise the reported proximity, to 90.
        near.rssi = -35;
        EventRecorder.waitFor(() -> distances(recorder.tags).contains(90), "proximity 90 once the tag is nearer");
        reader.Actions.TagLocationing.Stop();
        // The reports hold exactly 80 and 90, with no other value.
        assertEquals(Set.of(80, 90), distances(reports()));
    }

    @Test
    public void multiTagLocateReportsEveryTagThePatternsMatch() throws Exception {
        TagPatternBase pattern = new TagPatternBase();
        pattern.setMemoryBank(MEMORY_BANK.MEMORY_BANK_EPC);
        // Bit 32 of the EPC bank is where the EPC itself starts, so the pattern matches EPCs
        // beginning E2801170.
        pattern.setBitOffset(32);
        pattern.setTagPattern(new byte[] {(byte) 0xE2, (byte) 0x80, 0x11, 0x70});
        reader.Actions.MultiTagLocate.Perform(new TagPatternBase[] {pattern}, null, null);
        // near at -40 gives 80, and middle at -55 gives 50.
        EventRecorder.waitFor(() -> distances(recorder.tags).containsAll(Set.of(80, 50)), "proximities 80 and 50");
        reader.Actions.MultiTagLocate.Stop();
        assertEquals("the tag no pattern matches is not located", Set.of(80, 50), distances(reports()));
    }

    @Test
    public void brandCheckReportsWhichTagsCarryTheBrand() throws Exception {
        // Only near carries the brand checked for; middle has none set and other has a different
        // one.
        standIn.setBrandId(near, 0x1A2B);
        standIn.setBrandId(other, 0x0001);
        reader.Actions.TagAccess.NXP.performBrandCheck("1A2B", 12);
        Map<String, Boolean> passed = new HashMap<>();
        for (TagData tag : reports()) {
            passed.put(tag.getTagID(), tag.getBrandIDStatus());
        }
        // Every tag is reported, and only near passes.
        assertEquals(Map.of(near.epc(), true, middle.epc(), false, other.epc(), false), passed);
    }

    @Test
    public void brandCheckRefusesBrandIdThatIsNotHex() {
        // "BRAND" is not hex, so the library refuses it before anything is sent.
        assertThrows(InvalidUsageException.class, () -> reader.Actions.TagAccess.NXP.performBrandCheck("BRAND", 12));
    }
}
