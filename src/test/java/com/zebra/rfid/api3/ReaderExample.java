package com.zebra.rfid.api3;

import static org.junit.Assert.assertTrue;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.RfidReaderStandIn;

/**
 * The README's example (mvn -q test -Dtest=ReaderExample): an app lists the paired readers,
 * connects one, runs an inventory, reads, writes and reads back a tag's user memory, and
 * disconnects. The reader is the stand-in device, paired over Robolectric's Bluetooth.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderExample {

    @Test
    public void example() throws Exception {
        RfidReaderStandIn device = new RfidReaderStandIn("RFD40+", "S21ABC0042");
        device.addTag("E28011700000020A1B2C3D4E", -52, "E2801170200012345678", "0000000000000000");
        device.addTag("E28011700000020A1B2C3D4F", -61, "E2801170200012345679", "1122334455667788");
        StandInBluetooth.pair("RFD40+_211522", "00:11:22:33:44:55", device);

        for (ReaderDevice found : new Readers().GetAvailableRFIDReaderList()) {
            System.out.println("found reader " + found.getName() + " (" + found.getAddress() + ")");
        }
        RFIDReader reader = StandInBluetooth.connect("RFD40+_211522");
        ReaderCapabilities caps = reader.ReaderCapabilities;
        int[] power = caps.getTransmitPowerLevelValues();
        System.out.println("connected: model " + caps.getModelName() + ", serial " + caps.getSerialNumber()
                + ", transmit power " + power[0] + ".." + power[power.length - 1]);

        Set<String> seen = ConcurrentHashMap.newKeySet();
        CountDownLatch stopped = new CountDownLatch(1);
        reader.Events.setTagReadEvent(true);
        reader.Events.setAttachTagDataWithReadEvent(true);
        reader.Events.setInventoryStopEvent(true);
        reader.Events.addEventsListener(new RfidEventsListener() {
            @Override
            public void eventReadNotify(RfidReadEvents e) {
                TagData tag = e.getReadEventData().tagData;
                if (seen.add(tag.getTagID())) {
                    System.out.println("tag " + tag.getTagID() + " RSSI " + tag.getPeakRSSI());
                }
            }

            @Override
            public void eventStatusNotify(RfidStatusEvents e) {
                if (e.getStatusEventData().getStatusEventType() == STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT) {
                    stopped.countDown();
                }
            }
        });
        reader.Actions.Inventory.perform();
        Thread.sleep(500);
        reader.Actions.Inventory.stop();
        assertTrue("inventory stopped", stopped.await(30, TimeUnit.SECONDS));

        String epc = "E28011700000020A1B2C3D4F";
        TagAccess access = reader.Actions.TagAccess;
        TagAccess.ReadAccessParams read = access.new ReadAccessParams(MEMORY_BANK.MEMORY_BANK_USER, 0, 8, 0);
        System.out.println("user memory of " + epc + ": " + access.readWait(epc, read, null).getMemoryBankData());
        TagAccess.WriteAccessParams write = access.new WriteAccessParams();
        write.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        write.setWriteData("CAFEBABE");
        write.setWriteDataLength(2);
        access.writeWait(epc, write, null, null);
        System.out.println("wrote CAFEBABE, read back: " + access.readWait(epc, read, null).getMemoryBankData());

        reader.disconnect();
        System.out.println("disconnected");
    }
}
