/*
 * Drives a paired Bluetooth reader through the public API the way an app would: listing bonded
 * devices, reacting to bond broadcasts, connecting, running inventory, and reading, writing,
 * locking, erasing, permalocking and killing tags. Before each test two tags with known EPCs, RSSI
 * values and user memory are added to the RfidReaderStandIn device, and it is paired under NAME.
 * Tests that need a connection connect through StandInBluetooth, and the @After method disconnects
 * any reader and closes the device. The inventory tests share one listener helper that feeds tags
 * into a map and status event types into a queue, and every wait on them is bounded by
 * WAIT_SECONDS.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import standin.RfidReaderStandIn;

/** A paired Bluetooth reader (the stand-in) found, connected and used as an app does. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothReaderTest {

    private static final String NAME = "RFD40+_211522";
    private static final String EPC1 = "E28011700000020A1B2C3D4E";
    private static final String EPC2 = "E28011700000020A1B2C3D4F";
    /**
     * Upper bound in seconds for the polls and waits here, so a lost event fails the test instead
     * of hanging it.
     */
    private static final long WAIT_SECONDS = 30;

    private final RfidReaderStandIn device = new RfidReaderStandIn("RFD40+", "S21ABC0042");
    private BluetoothDevice paired;
    private RFIDReader reader;
    /**
     * Bumped inside the read listener and read by the test, hence an AtomicInteger; runInventory
     * compares it before and after a pause.
     */
    private final AtomicInteger reads = new AtomicInteger();

    @Before
    public void pairReader() throws Exception {
        // The last argument is the user memory that readUser later returns: zeros for EPC1 and
        // 1122334455667788 for EPC2; -52 and -61 are the peak RSSI values the inventory tests
        // expect.
        device.addTag(EPC1, -52, "E2801170200012345678", "0000000000000000");
        device.addTag(EPC2, -61, "E2801170200012345679", "1122334455667788");
        paired = StandInBluetooth.pair(NAME, "00:11:22:33:44:55", device);
    }

    @After
    public void disconnect() throws Exception {
        // Some tests never connect, so reader may still be null here; the device is closed in
        // every case.
        if (reader != null) {
            reader.disconnect();
        }
        device.close();
    }

    @Test
    public void pairedReaderIsListedAndOneOfUnsupportedNameIsNot() throws Exception {
        BluetoothDevice headset = ShadowBluetoothDevice.newInstance("00:11:22:33:44:99");
        shadowOf(headset).setName("Headset");
        // The bonded set holds the paired reader and a device named Headset; only the reader
        // should be listed, formatted as name, space, address.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Arrays.asList(paired, headset)));

        List<String> names = new ArrayList<>();
        for (ReaderDevice found : new Readers().GetAvailableRFIDReaderList()) {
            names.add(found.getName() + " " + found.getAddress());
        }
        assertEquals(Collections.singletonList(NAME + " 00:11:22:33:44:55"), names);
    }

    @Test
    public void bondChangesReachAnAttachedHandler() {
        BlockingQueue<String> seen = new LinkedBlockingQueue<>();
        // Readers is built with the application context and BLUETOOTH transport before the handler
        // is attached; Dispose sits in finally so it runs even when the assertion fails.
        Readers readers = new Readers(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.BLUETOOTH);
        Readers.attach(new Readers.RFIDReaderEventHandler() {
            @Override
            public void RFIDReaderAppeared(ReaderDevice readerDevice) {
                seen.add("appeared " + readerDevice.getName());
            }

            @Override
            public void RFIDReaderDisappeared(ReaderDevice readerDevice) {
                seen.add("disappeared " + readerDevice.getName());
            }
        });
        try {
            bondStateChanged(paired, BluetoothDevice.BOND_BONDED);
            bondStateChanged(paired, BluetoothDevice.BOND_NONE);
            // A change to BONDED is reported as appeared and a change to NONE as disappeared, in
            // that order, each under the device's Bluetooth name.
            assertEquals(Arrays.asList("appeared " + NAME, "disappeared " + NAME), new ArrayList<>(seen));
        } finally {
            readers.Dispose();
        }
    }

    private static void bondStateChanged(BluetoothDevice device, int state) {
        Intent intent = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        intent.putExtra(BluetoothDevice.EXTRA_BOND_STATE, state);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling the main looper runs the queued broadcast delivery now, so the handler has been
        // called before this method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectReadsTheCapabilities() throws Exception {
        // Model and serial must be the values given to the device constructor; the power table
        // must run from 0 to 300.
        reader = StandInBluetooth.connect(NAME);

        assertTrue(reader.isConnected());
        ReaderCapabilities caps = reader.ReaderCapabilities;
        assertEquals("RFD40+", caps.getModelName());
        assertEquals("S21ABC0042", caps.getSerialNumber());
        int[] power = caps.getTransmitPowerLevelValues();
        assertEquals(0, power[0]);
        assertEquals(300, power[power.length - 1]);
    }

    @Test
    public void connectingAReaderNoLongerPairedFailsToOpenTheLink() throws Exception {
        // The reader is listed while still bonded, then the bonded set is emptied; connect on the
        // listed entry must fail with RFID_COMM_OPEN_ERROR and leave it disconnected.
        ReaderDevice listed = new Readers().GetAvailableRFIDReaderList().get(0);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.emptySet());

        OperationFailureException e = assertThrows(OperationFailureException.class, () -> listed.getRFIDReader().connect());
        assertEquals(RFIDResults.RFID_COMM_OPEN_ERROR, e.getResults());
        assertFalse(listed.getRFIDReader().isConnected());
    }

    /** A connect result signalled before the caller starts waiting is kept (the caller is held up here). */
    @Test
    public void linkConnectsWhenTheResultComesBeforeTheWait() throws Exception {
        TransportBT link = new TransportBT();
        link.bluetoothService = new BluetoothService(null, link.handler) {
            @Override
            void connect(BluetoothDevice device) {
                // The sleep comes after super.connect, so the 500 ms delay sits between the result
                // being signalled and Connect reaching its wait.
                super.connect(device);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        };
        link.bluetoothService.setDataHandler(link);
        link.SetQueue(new LinkedBlockingQueue<String>());
        // Connect runs on a daemon thread so that, if it never returns, the get timeout fails the
        // test and the leftover thread does not keep the JVM alive.
        Future<Boolean> connected = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task);
            thread.setDaemon(true);
            return thread;
        }).submit(() -> link.Connect(NAME));

        assertTrue(connected.get(WAIT_SECONDS, TimeUnit.SECONDS));
        link.Disconnect();
        // Lets the link report its disconnection before the next test connects a reader.
        CountDownLatch reported = new CountDownLatch(1);
        // The runnable is queued on the link's handler behind any messages Disconnect posted, so
        // the latch opens only once those have been handled.
        link.handler.post(reported::countDown);
        assertTrue(reported.await(WAIT_SECONDS, TimeUnit.SECONDS));
    }

    @Test
    public void aDroppedLinkIsReportedAndReconnectResumes() throws Exception {
        reader = StandInBluetooth.connect(NAME);
        // Both tag maps are null, so the read listener only counts and this test watches status
        // events alone.
        BlockingQueue<STATUS_EVENT_TYPE> statuses = listen(null, null);
        reader.Events.setReaderDisconnectEvent(true);

        // Closing the device drops the link from the device side; with the disconnect event
        // enabled this must arrive as DISCONNECTION_EVENT.
        device.close();
        assertEquals(STATUS_EVENT_TYPE.DISCONNECTION_EVENT, statuses.poll(WAIT_SECONDS, TimeUnit.SECONDS));

        // The same paired entry is served again by the same device object, so after reconnect the
        // tag data set in pairReader is still there to read.
        StandInBluetooth.serve(paired, device);
        reader.reconnect();
        assertEquals("1122334455667788", readUser(EPC2));
    }

    @Test
    public void inventoryReportsTheTagsInReadEventsUntilStopped() throws Exception {
        reader = StandInBluetooth.connect(NAME);
        Map<String, Short> tags = new LinkedHashMap<>();
        BlockingQueue<STATUS_EVENT_TYPE> statuses = listen(tags, null);
        // With tag data attached, each tag is taken straight from the read event; the other
        // inventory test leaves this off and pulls tags with getReadTags.
        reader.Events.setAttachTagDataWithReadEvent(true);

        runInventory(tags, statuses);
    }

    @Test
    public void inventoryTagsCanBeFetchedWithGetReadTags() throws Exception {
        reader = StandInBluetooth.connect(NAME);
        Map<String, Short> tags = new LinkedHashMap<>();
        BlockingQueue<STATUS_EVENT_TYPE> statuses = listen(null, tags);

        runInventory(tags, statuses);
    }

    /**
     * Starts inventory, waits until both tags are seen or WAIT_SECONDS pass, stops, then checks
     * each EPC's peak RSSI against pairReader's values and that no read event arrives in the 250
     * ms after the stop.
     */
    private void runInventory(Map<String, Short> tags, BlockingQueue<STATUS_EVENT_TYPE> statuses) throws Exception {
        reader.Events.setInventoryStartEvent(true);
        reader.Events.setInventoryStopEvent(true);
        reader.Actions.Inventory.perform();
        assertEquals(STATUS_EVENT_TYPE.INVENTORY_START_EVENT, statuses.poll(WAIT_SECONDS, TimeUnit.SECONDS));
        long end = System.currentTimeMillis() + WAIT_SECONDS * 1000;
        // Polls every 20 ms; the deadline keeps a missing tag from looping forever, and the size
        // assertion below then reports it.
        while (System.currentTimeMillis() < end && tagCount(tags) < 2) {
            Thread.sleep(20);
        }
        reader.Actions.Inventory.stop();
        assertEquals(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT, statuses.poll(WAIT_SECONDS, TimeUnit.SECONDS));
        // Taken right after the stop event, so any read counted during the later sleep means tags
        // were still reported after stopping.
        int readsAtStop = reads.get();
        // The listener fills this map through keep, so reading it locks the same object.
        synchronized (tags) {
            assertEquals(-52, (int) tags.get(EPC1));
            assertEquals(-61, (int) tags.get(EPC2));
            assertEquals(2, tags.size());
        }
        Thread.sleep(5 * 50);
        assertEquals("no tag is read after the stop", readsAtStop, reads.get());
    }

    /**
     * Locks the map as keep does, since the listener may add to it while the test polls.
     */
    private static int tagCount(Map<String, Short> tags) {
        synchronized (tags) {
            return tags.size();
        }
    }

    /**
     * Registers a listener that counts read events and keeps their tags (in fromEvents, tag data
     * attached) or fetches them with getReadTags (into fetched), and queues status event types.
     */
    private BlockingQueue<STATUS_EVENT_TYPE> listen(Map<String, Short> fromEvents, Map<String, Short> fetched) throws Exception {
        BlockingQueue<STATUS_EVENT_TYPE> statuses = new LinkedBlockingQueue<>();
        reader.Events.setTagReadEvent(true);
        reader.Events.addEventsListener(new RfidEventsListener() {
            @Override
            public void eventReadNotify(RfidReadEvents e) {
                reads.incrementAndGet();
                // fromEvents takes precedence over fetched; with both null only the counter moves.
                if (fromEvents != null) {
                    keep(fromEvents, e.getReadEventData().tagData);
                } else if (fetched != null) {
                    TagData[] read = reader.Actions.getReadTags(100);
                    // The loop guards against a null result as well as an empty array.
                    for (int i = 0; read != null && i < read.length; i++) {
                        keep(fetched, read[i]);
                    }
                }
            }

            @Override
            public void eventStatusNotify(RfidStatusEvents e) {
                statuses.add(e.getStatusEventData().getStatusEventType());
            }
        });
        return statuses;
    }

    private static void keep(Map<String, Short> tags, TagData tag) {
        synchronized (tags) {
            tags.put(tag.getTagID(), tag.getPeakRSSI());
        }
    }

    private String readUser(String epc) throws Exception {
        TagAccess access = reader.Actions.TagAccess;
        // Offset 0 and length 8 read the first eight bytes of user memory, which come back as 16
        // hex digits such as 1122334455667788.
        return access.readWait(epc, access.new ReadAccessParams(MEMORY_BANK.MEMORY_BANK_USER, 0, 8, 0), null).getMemoryBankData();
    }

    private void writeUser(String epc, String hex, long password) throws Exception {
        TagAccess access = reader.Actions.TagAccess;
        TagAccess.WriteAccessParams write = access.new WriteAccessParams();
        write.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        write.setWriteData(hex);
        // Four hex digits make one 16-bit word, so CAFEBABE gives a length of 2 words.
        write.setWriteDataLength(hex.length() / 4);
        write.setAccessPassword(password);
        access.writeWait(epc, write, null, null);
    }

    @Test
    public void writtenUserMemoryIsReadBack() throws Exception {
        reader = StandInBluetooth.connect(NAME);

        assertEquals("1122334455667788", readUser(EPC2));
        writeUser(EPC2, "CAFEBABE", 0);
        // Only the first two words change: 11223344 becomes CAFEBABE and 55667788 stays.
        assertEquals("CAFEBABE55667788", readUser(EPC2));
        assertEquals("0000000000000000", readUser(EPC1));

        // the constructor that takes every field writes as the setters do
        TagAccess access = reader.Actions.TagAccess;
        access.writeWait(EPC2, access.new WriteAccessParams(MEMORY_BANK.MEMORY_BANK_USER, 4, 2, 0, new byte[] {0x12, 0x34, 0x56, 0x78}), null, null);
        // The four data bytes land after CAFEBABE, so the last two of the four words read become
        // 12345678.
        assertEquals("CAFEBABE12345678", readUser(EPC2));
    }

    @Test
    public void aFailedConnectOfAnotherReaderLeavesTheConnectedOneWorking() throws Exception {
        reader = StandInBluetooth.connect(NAME);
        // The second reader is bonded only long enough to be listed and to get its RFIDReader; the
        // bonded set is then cut back to the first reader, so the second's connect fails.
        BluetoothDevice other = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        shadowOf(other).setName("RFD40+_211523");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(paired, other)));
        RFIDReader unpaired = null;
        for (ReaderDevice listed : new Readers().GetAvailableRFIDReaderList()) {
            if (listed.getName().equals("RFD40+_211523")) {
                unpaired = listed.getRFIDReader();
            }
        }
        shadowOf(adapter).setBondedDevices(Collections.singleton(paired));

        OperationFailureException e = assertThrows(OperationFailureException.class, unpaired::connect);
        assertEquals(RFIDResults.RFID_COMM_OPEN_ERROR, e.getResults());
        // The already connected reader must still answer with EPC2's user memory after the other's
        // failure.
        assertEquals("1122334455667788", readUser(EPC2));
    }

    @Test
    public void userMemoryLockedForTheSecuredStateIsWrittenOnlyWithThePassword() throws Exception {
        // In the Gen2 reserved bank the first two words are the kill password and the next two the
        // access password, so this sets access password 12345678 and a zero kill password.
        device.tags.get(1).setBank("reserved", "0000000012345678");
        reader = StandInBluetooth.connect(NAME);
        TagAccess access = reader.Actions.TagAccess;
        TagAccess.LockAccessParams lock = access.new LockAccessParams();
        lock.setAccessPassword(0x12345678L);
        lock.setLockPrivilege(LOCK_DATA_FIELD.LOCK_USER_MEMORY, LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE);

        access.lockWait(EPC2, lock, null);

        // After the lock, a write with password 0 fails with RFID_ACCESS_TAG_WRITE_FAILED, and the
        // same write with 0x12345678 succeeds and changes only the first two words.
        OperationFailureException e = assertThrows(OperationFailureException.class, () -> writeUser(EPC2, "CAFEBABE", 0));
        assertEquals(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, e.getResults());
        writeUser(EPC2, "CAFEBABE", 0x12345678L);
        assertEquals("CAFEBABE55667788", readUser(EPC2));
    }

    @Test
    public void blockEraseZeroesOnlyTheWordsAskedFor() throws Exception {
        reader = StandInBluetooth.connect(NAME);
        TagAccess access = reader.Actions.TagAccess;

        access.blockEraseWait(EPC2, access.new BlockEraseAccessParams(MEMORY_BANK.MEMORY_BANK_USER, 2, 4, 0), null, null);
        // Offset 2 and length 4 count bytes here: bytes 2 to 5 are words 1 and 2, so 3344 and 5566
        // become zero while 1122 and 7788 stay.
        assertEquals("1122000000007788", readUser(EPC2));
    }

    @Test
    public void aPermalockedBlockRefusesWritesAndTheOthersTakeThem() throws Exception {
        reader = StandInBluetooth.connect(NAME);
        TagAccess access = reader.Actions.TagAccess;

        // Mask 4000 marks the second block (word 1) of the first 16.
        access.blockPermalockWait(EPC2, access.new BlockPermalockAccessParams(MEMORY_BANK.MEMORY_BANK_USER, true, 0, 2, 0, 16, new byte[]{0x40, 0}), null);

        // CAFEBABE spans words 0 and 1 and so touches the locked word 1, failing; CAFE alone
        // writes only word 0 and succeeds.
        OperationFailureException e = assertThrows(OperationFailureException.class, () -> writeUser(EPC2, "CAFEBABE", 0));
        assertEquals(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, e.getResults());
        writeUser(EPC2, "CAFE", 0);
        assertEquals("CAFE334455667788", readUser(EPC2));
        // A query (no lock) answers the mask of the blocks locked.
        TagData answer = access.blockPermalockWait(EPC2, access.new BlockPermalockAccessParams(MEMORY_BANK.MEMORY_BANK_USER, false, 0, 2, 0, 16, new byte[]{0, 0}), null);
        assertEquals("4000", answer.getPermaLockData());
    }

    @Test
    public void aTagKilledWithItsKillPasswordNoLongerAnswers() throws Exception {
        // The first two reserved words are the kill password, here 0x0BADCAFE, followed by a zero
        // access password.
        device.tags.get(1).setBank("reserved", "0BADCAFE00000000");
        reader = StandInBluetooth.connect(NAME);
        TagAccess access = reader.Actions.TagAccess;

        // A wrong kill password fails with RFID_ACCESS_TAG_KILL_FAILED and must leave the tag
        // alive; the right one kills it, after which even a read fails.
        OperationFailureException e = assertThrows(OperationFailureException.class, () -> access.killWait(EPC2, access.new KillAccessParams(0x1234L), null));
        assertEquals(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, e.getResults());
        assertFalse(device.tags.get(1).isKilled());
        access.killWait(EPC2, access.new KillAccessParams(0x0BADCAFEL), null);
        assertTrue(device.tags.get(1).isKilled());
        e = assertThrows(OperationFailureException.class, () -> readUser(EPC2));
        assertEquals(RFIDResults.RFID_ACCESS_TAG_READ_FAILED, e.getResults());
    }

    @Test
    public void aTagReportingAShorterEpcFailsLockAndKillInsteadOfThrowing() throws Exception {
        // its PC word gives 4 EPC words, fewer than the tag ID asked for
        device.tags.get(1).setBank("epc", "00002000" + EPC2);
        // Word 0 is the CRC and the PC word is 2000; EPC2 is 24 hex digits, six words, against the
        // four the tag now reports.
        reader = StandInBluetooth.connect(NAME);
        TagAccess access = reader.Actions.TagAccess;
        TagAccess.LockAccessParams lock = access.new LockAccessParams();
        lock.setLockPrivilege(LOCK_DATA_FIELD.LOCK_USER_MEMORY, LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE);

        // Lock and kill must each end in an OperationFailureException carrying their own result
        // code.
        OperationFailureException e = assertThrows(OperationFailureException.class, () -> access.lockWait(EPC2, lock, null));
        assertEquals(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, e.getResults());
        e = assertThrows(OperationFailureException.class, () -> access.killWait(EPC2, access.new KillAccessParams(0x1234L), null));
        assertEquals(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, e.getResults());
    }

    @Test
    public void anEmptyTagIdIsRefused() throws Exception {
        reader = StandInBluetooth.connect(NAME);
        TagAccess access = reader.Actions.TagAccess;

        InvalidUsageException e = assertThrows(InvalidUsageException.class,
                () -> access.readWait("", access.new ReadAccessParams(MEMORY_BANK.MEMORY_BANK_USER, 0, 8, 0), null));
        // The info text is matched exactly, so any change to the message wording breaks this test.
        assertEquals("ReadWait - tagID is empty Parameter is empty", e.getInfo());
    }
}
