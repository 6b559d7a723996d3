package com.zebra.scannercontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.ScannerStandIn;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A Bluetooth scanner's SSI traffic: what the host puts on the RFCOMM link for a command, and
 * what it makes of the frames the scanner sends back.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothScannerTest {
    private static final String GET_MODEL_AND_SERIAL = "<inArgs><scannerID>7</scannerID><cmdArgs><arg-xml>"
            + "<attrib_list>533,534</attrib_list></arg-xml></cmdArgs></inArgs>";

    private BluetoothScanner scanner;
    private final List<byte[]> sent = new CopyOnWriteArrayList<>();
    private final ConcurrentLinkedQueue<byte[][]> replies = new ConcurrentLinkedQueue<>();

    /** The scanner's end of the link: keeps each host frame and answers a management frame. */
    private final OutputStream link = new OutputStream() {
        @Override
        public void write(int b) {
            write(new byte[]{(byte) b}, 0, 1);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            byte[] frame = Arrays.copyOfRange(b, off, off + len);
            sent.add(frame);
            final byte[][] answer = (frame[1] & 0xFF) == 0x80 ? replies.poll() : null;
            if (answer != null) {
                new Thread(() -> {
                    for (byte[] reply : answer) {
                        pause(100);
                        scanner.readInt32(reply, reply.length);
                    }
                }).start();
            }
        }
    };

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        scanner = new BluetoothScanner(context).initBluetooth("00:11:22:33:44:55", "RS5100", "RS5100", new SDKHandler(context));
        scanner.setScannerID(7);
        scanner.setCommandStream(link);
    }

    @Test
    public void getAttributesSendsOneChecksummedFrameAndReadsTheReply() {
        byte[] reply = ssiFrame(0x80, rsm(0x02, 0x00,
                0x02, 0x15, 'S', 0x07, 0x00, 0x06, 0x00, 0x00, 'M', 'O', 'D', 'E', 'L', 0x00,
                0x02, 0x16, 'S', 0x07, 0x00, 0x04, 0x00, 0x00, '1', '2', '3', 0x00,
                0xFF, 0xFF));
        byte[] corrupted = reply.clone();
        corrupted[12] = 'X';
        replies.add(new byte[][]{corrupted, reply});
        StringBuilder outXml = new StringBuilder();

        DCSSDKDefs.DCSSDK_RESULT result = scanner.executeCommand(DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_RSM_ATTR_GET,
                GET_MODEL_AND_SERIAL, outXml, true, false);

        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, result);
        assertEquals(1, sent.size());
        assertArrayEquals(bytes(0x0C, 0x80, 0x04, 0x00, 0x00, 0x08, 0x02, 0x00, 0x02, 0x15, 0x02, 0x16, 0xFF, 0x37), sent.get(0));
        String xml = outXml.toString();
        assertTrue(xml, xml.contains("<scannerID>7</scannerID>"));
        assertTrue(xml, xml.contains("<id>533</id>") && xml.contains("<value>MODEL</value>"));
        assertTrue(xml, xml.contains("<id>534</id>") && xml.contains("<value>123</value>"));
        assertFalse(xml, xml.contains("XODEL"));
    }

    @Test
    public void setAttributesSendsTypedValuesAndRefusesAnUnreadableOne() {
        replies.add(new byte[][]{ssiFrame(0x80, rsm(0x05, 0x00))});
        String inXml = "<inArgs><scannerID>7</scannerID><cmdArgs><arg-xml><attrib_list>"
                + "<attribute><id>8</id><datatype>F</datatype><value>True</value></attribute>"
                + "<attribute><id>1698</id><datatype>W</datatype><value>%s</value></attribute>"
                + "</attrib_list></arg-xml></cmdArgs></inArgs>";

        DCSSDKDefs.DCSSDK_RESULT result = scanner.executeCommand(DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_RSM_ATTR_SET,
                String.format(inXml, "8000"), new StringBuilder(), true, false);

        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, result);
        assertArrayEquals(ssiHostFrame(0x80, rsm(0x05, 0x00, 0x00, 0x08, 'F', 0x00, 0x01, 0x06, 0xA2, 'W', 0x00, 0x1F, 0x40)),
                sent.get(0));

        sent.clear();
        result = scanner.executeCommand(DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_RSM_ATTR_SET,
                String.format(inXml, "eight"), new StringBuilder(), true, false);

        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_INVALID_PARAMS, result);
        assertTrue(sent.isEmpty());
    }

    @Test
    public void decodeDataReachesTheApplicationAsTheModeSelects() throws Exception {
        BlockingQueue<String> barcodes = listenForBarcodes();
        // symbology 3, then records: 0xC0 (2 bytes), decode data "123", record 5 holding "AB"
        byte[] decode = ssiFrame(0xF3, bytes(0x03, 0xC0, 0x05, 0x01, 0x00, 0x03, '1', '2', '3', 0x05, 0x00, 0x02, 'A', 'B'));

        scanner.setSsiPlusSupport(true);
        scanner.readInt32(decode, decode.length);
        assertEquals("123 type 3 from 7", barcodes.poll(5, TimeUnit.SECONDS));
        assertArrayEquals(ssiHostFrame(0x96, bytes(0x01, 0x00)), sent.get(sent.size() - 1));

        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, scanner.executeCommand(
                DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_DEVICE_BARCODE_MODE, "", new StringBuilder("STC_MODE_ON"), true, false));
        scanner.readInt32(decode, decode.length);
        assertEquals("123AB type 3 from 7", barcodes.poll(5, TimeUnit.SECONDS));

        scanner.setSsiPlusSupport(false);
        scanner.readInt32(decode, decode.length);
        assertEquals("\u00C0\u0005\u0001\u0000\u0003123\u0005\u0000\u0002AB type 3 from 7", barcodes.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void legacyDecodeFramesAreEachDeliveredOnce() throws Exception {
        BlockingQueue<String> barcodes = listenForBarcodes();
        scanner.setSsiPlusSupport(false);
        byte[] retransmitted = ScannerStandIn.frame(0xF3, 0x00, 0x01, bytes(0x03, '4', '5', '6'));
        // a delta command (session lock end) between two decode frames in one buffer
        byte[] buffer = concat(ssiFrame(0xF3, bytes(0x03, '1')), bytes(0x02, 0x72, 0x00, 0x00), ssiFrame(0xF3, bytes(0x03, '2')));
        // first multipacket packet: number 0, payload type 0xF3, total length 5, symbology 3, data
        byte[] firstPacket = ssiFrame(0x73, bytes(0x00, 0xF3, 0x00, 0x00, 0x00, 0x05, 0x03, 'A', 'B', 'C', 'D', 'E'));

        for (byte[] in : new byte[][]{ssiFrame(0xF3, bytes(0x03, '1', '2', '3')), retransmitted, retransmitted, buffer, firstPacket}) {
            scanner.readInt32(in, in.length);
        }

        // a retransmit of a new barcode is delivered, its repeat is not; the barcode sender
        // threads of earlier sessions share the queue, so the order of delivery may vary
        List<String> delivered = new ArrayList<>();
        for (String barcode = barcodes.poll(5, TimeUnit.SECONDS); barcode != null; barcode = barcodes.poll(1, TimeUnit.SECONDS)) {
            delivered.add(barcode);
        }
        delivered.sort(null);
        assertEquals(Arrays.asList("1 type 3 from 7", "123 type 3 from 7", "2 type 3 from 7", "456 type 3 from 7", "ABCDE type 3 from 7"), delivered);
    }

    /** Barcode events the scanner gives the application, as "data type t from id". */
    private BlockingQueue<String> listenForBarcodes() {
        BlockingQueue<String> barcodes = new LinkedBlockingQueue<>();
        scanner.setDelegate((IDcsSdkApiDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IDcsSdkApiDelegate.class}, (proxy, method, args) -> {
                    if (method.getName().equals("dcssdkEventBarcode")) {
                        barcodes.add(new String((byte[]) args[0], "ISO-8859-1") + " type " + args[1] + " from " + args[2]);
                    }
                    return null;
                }));
        scanner.setNotificationEventsMask(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_BARCODE.value);
        scanner.communicationSessionEstablished();
        return barcodes;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    /** An RSM message: its total length in two bytes, then the given bytes. */
    private static byte[] rsm(int... body) {
        byte[] out = new byte[body.length + 2];
        out[0] = (byte) ((body.length + 2) >> 8);
        out[1] = (byte) (body.length + 2);
        System.arraycopy(bytes(body), 0, out, 2, body.length);
        return out;
    }

    private static byte[] ssiFrame(int opcode, byte[] data) {
        return ScannerStandIn.frame(opcode, 0x00, 0, data);
    }

    private static byte[] ssiHostFrame(int opcode, byte[] data) {
        return ScannerStandIn.frame(opcode, 0x04, 0, data);
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
