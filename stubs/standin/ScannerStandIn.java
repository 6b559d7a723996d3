/*
 * Stand-in for a Bluetooth barcode scanner, the device the scanner SDK talks to, which cannot run
 * here. It plays the scanner's side of the SSI link and of the RSM management messages carried in
 * SSI 0x80 frames, over the two byte streams of the RFCOMM socket (in tests, those of Robolectric's
 * ShadowBluetoothSocket), so SDKHandler, BluetoothManager, BluetoothScanner and AbstractScanner run
 * unchanged above it. It acknowledges commands, answers ping, host init (which switches it to SSI
 * plus decode data) and attribute get, get-all and set from its attribute table (model 533 and
 * serial 534 included, which the SDK reads as asset information), sends a decode frame for each
 * barcode its caller scans while scanning is enabled and the previous one was acknowledged, sends
 * a key-exchange packet, and takes firmware records, keeping a report of the firmware session.
 * The same SSI side serves a USB CDC scanner over its bulk transfers. As a USB SNAPI scanner it
 * takes the host's HID output reports and sends input reports: statuses, the RSM replies in
 * management reports and the barcodes in decode reports.
 * Its LeLink plays the same scanner over the Bluetooth LE serial service instead of the streams.
 * Plain Java: it knows nothing of Android or of the test framework.
 */
package standin;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.RFC5649WrapEngine;
import org.bouncycastle.crypto.params.KeyParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;

public class ScannerStandIn {

    /** Time the scanner takes to answer a frame; the SDK starts waiting once its write returns. */
    static final int TURNAROUND_MILLIS = 10;
    static final int POLL_MILLIS = 5;

    // SSI opcodes
    static final int MGMT = 0x80, HOST_INIT = 0x90, DECODE_DATA = 0xF3, ACK = 0xD0, NAK = 0xD1;
    static final int DECODE_FLAGS = 0x96, SCAN_ENABLE = 0xE9, SCAN_DISABLE = 0xEA, KEY_EXCHANGE = 0x65;
    static final int SOURCE_SCANNER = 0x00;
    // NAK causes
    static final int NAK_RESEND = 0x01, NAK_BAD_CONTEXT = 0x02;
    // Opcodes the SDK sends without expecting an acknowledgement
    static final int MP_ACK = 0x74, SESSION_LOCK_REPLY = 0x71;
    // RSM opcodes and statuses
    static final int RSM_GETALL = 0x01, RSM_GET = 0x02, RSM_SET = 0x05, RSM_STORE = 0x06, RSM_PING = 0x20;
    static final int RSM_FLASH_RECORD = 0x64, RSM_START_FIRMWARE = 0x65;
    static final int RSM_OK = 0x00, RSM_UNKNOWN_ATTRIBUTE = 0x01, RSM_READ_ONLY = 0x02, RSM_NOT_SUPPORTED = 0x03;
    static final int END_OF_ATTRIBUTES = 0xFFFF;
    /** Largest RSM message the scanner puts in one frame. */
    static final int MAX_RSM = 240;
    // Firmware record types (byte 4 of a record)
    static final int FW_SESSION_END = 3, FW_COMPONENT_START = 4, FW_DATA = 5, FW_COMPONENT_END = 6;
    static final int PERMISSION_READ = 1, PERMISSION_WRITE = 2;

    /** One attribute: its RSM type, permission bits and value as sent on the wire. */
    private static final class Attribute {
        final char type;
        final int permission;
        byte[] value;

        Attribute(char type, int permission, byte[] value) {
            this.type = type;
            this.permission = permission;
            this.value = value;
        }
    }

    private final Map<Integer, Attribute> attributes = new TreeMap<>();
    private final Queue<byte[]> barcodes = new ArrayDeque<>();
    private final Queue<byte[]> unsolicited = new ArrayDeque<>();
    private final StringBuilder firmwareReport = new StringBuilder();
    private int firmwareComponent = -1, firmwareRecords, firmwareBytes;
    private boolean ssiPlus;
    private boolean scanEnabled;
    private byte[] unacknowledgedDecode;
    private InputStream fromHost;
    private OutputStream toHost;
    private volatile boolean running;
    private Thread thread;

    public ScannerStandIn(String model, String serial) {
        attributes.put(533, new Attribute('S', PERMISSION_READ, model.getBytes(StandardCharsets.ISO_8859_1)));
        attributes.put(534, new Attribute('S', PERMISSION_READ, serial.getBytes(StandardCharsets.ISO_8859_1)));
    }

    /**
     * Adds a readable and writable attribute. The value is written as the SDK's inXML writes it:
     * a number for B, C, X, I, W, L and D, 1/0 or true/false for F, text for S, "0x.." bytes
     * separated by spaces for A.
     */
    public synchronized ScannerStandIn attribute(int id, char type, String value) {
        attributes.put(id, new Attribute(type, PERMISSION_READ | PERMISSION_WRITE, encode(type, value)));
        return this;
    }

    /** Starts answering the host: SSI frames are read from fromHost, replies written to toHost. */
    public synchronized void attach(InputStream fromHost, OutputStream toHost) {
        this.fromHost = fromHost;
        this.toHost = toHost;
        running = true;
        thread = new Thread(this::run, "scanner stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    public void close() throws InterruptedException {
        running = false;
        Thread t;
        synchronized (this) {
            t = thread;
            notifyAll();
        }
        if (t != null) {
            t.join();
        }
    }

    /** Reads a barcode: its decode frame goes out once scanning is enabled and the last one was acknowledged. */
    public synchronized void scan(int symbology, String data) {
        byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
        byte[] barcode = new byte[bytes.length + 1];
        barcode[0] = (byte) symbology;
        System.arraycopy(bytes, 0, barcode, 1, bytes.length);
        if (bytes.length + (ssiPlus ? 3 : 0) > 250) {
            throw new IllegalArgumentException("barcode longer than one decode frame");
        }
        barcodes.add(barcode);
    }

    /**
     * Sends the key-exchange packet: the data key wrapped (RFC 5649) with the shared key, and the IV
     * of the data that would follow.
     */
    public synchronized void sendKeyExchange(byte[] sharedKey, byte[] dataKey, byte[] iv) {
        RFC5649WrapEngine wrap = new RFC5649WrapEngine(new AESEngine());
        wrap.init(true, new KeyParameter(sharedKey));
        byte[] wrapped = wrap.wrap(dataKey, 0, dataKey.length);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(0x01);
        data.write(0x02);
        data.write(iv, 0, iv.length);
        data.write(wrapped.length >> 8);
        data.write(wrapped.length);
        data.write(wrapped, 0, wrapped.length);
        unsolicited.add(frame(KEY_EXCHANGE, 0, data.toByteArray()));
    }

    /** Waits until every barcode scanned so far has been sent and acknowledged by the host. */
    public synchronized boolean awaitBarcodesAcknowledged(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!barcodes.isEmpty() || unacknowledgedDecode != null) {
            long left = end - System.currentTimeMillis();
            if (left <= 0 || !running) {
                return false;
            }
            wait(left);
        }
        return true;
    }

    /** What the firmware session did so far: one line per component, then the session's end. */
    public synchronized String firmwareReport() {
        return firmwareReport.toString();
    }

    private void run() {
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        try {
            while (running) {
                int available = fromHost.available();
                if (available > 0) {
                    byte[] chunk = new byte[available];
                    int read = fromHost.read(chunk);
                    pending.write(chunk, 0, Math.max(read, 0));
                    pending = handleFrames(pending.toByteArray());
                }
                byte[] out = nextUnsolicited();
                if (out != null) {
                    toHost.write(out);
                    toHost.flush();
                } else if (available == 0) {
                    Thread.sleep(POLL_MILLIS);
                }
            }
        } catch (IOException | InterruptedException e) {
            // the link is gone
        } finally {
            synchronized (this) {
                running = false;
                notifyAll();
            }
        }
    }

    /** Handles every complete frame in the bytes and keeps the rest for the next read. */
    private ByteArrayOutputStream handleFrames(byte[] bytes) throws IOException, InterruptedException {
        int start = 0;
        while (start < bytes.length && bytes.length - start >= (bytes[start] & 0xFF) + 2) {
            int length = bytes[start] & 0xFF;
            byte[] frame = new byte[length + 2];
            System.arraycopy(bytes, start, frame, 0, frame.length);
            start += frame.length;
            byte[] reply = length < 3 ? null : answer(frame);
            if (reply != null) {
                Thread.sleep(TURNAROUND_MILLIS);
                toHost.write(reply);
                toHost.flush();
            }
        }
        ByteArrayOutputStream rest = new ByteArrayOutputStream();
        rest.write(bytes, start, bytes.length - start);
        return rest;
    }

    /** The scanner's reply to one host frame, or null when none is due. */
    private synchronized byte[] answer(byte[] frame) {
        int length = frame[0] & 0xFF;
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += frame[i] & 0xFF;
        }
        int checksum = ((frame[length] & 0xFF) << 8) | (frame[length + 1] & 0xFF);
        if (((sum + checksum) & 0xFFFF) != 0) {
            return frame(NAK, 0, new byte[]{NAK_RESEND});
        }
        int opcode = frame[1] & 0xFF;
        byte[] data = length > 4 ? Arrays.copyOfRange(frame, 4, length) : new byte[0];
        switch (opcode) {
            case MGMT:
                return frame(MGMT, 0, rsm(data));
            case ACK:
            case DECODE_FLAGS:
                if (unacknowledgedDecode != null) {
                    unacknowledgedDecode = null;
                    notifyAll();
                }
                return null;
            case NAK:
                if (unacknowledgedDecode != null && data.length > 0 && data[0] == NAK_RESEND) {
                    return unacknowledgedDecode;
                }
                return null;
            case MP_ACK:
            case SESSION_LOCK_REPLY:
                return null;
            case HOST_INIT:
                ssiPlus = true;
                return frame(ACK, 0, new byte[0]);
            case SCAN_ENABLE:
                scanEnabled = true;
                return frame(ACK, 0, new byte[0]);
            case SCAN_DISABLE:
                scanEnabled = false;
                return frame(ACK, 0, new byte[0]);
            // aim off/on, beep, LEDs, trigger pull/release, vibration, image/barcode mode
            case 0xC4: case 0xC5: case 0xE6: case 0xE7: case 0xE8: case 0xE4: case 0xE5: case 0xCA: case 0xF7:
                return frame(ACK, 0, new byte[0]);
            default:
                return frame(NAK, 0, new byte[]{NAK_BAD_CONTEXT});
        }
    }

    /** The next frame the scanner sends on its own: a key exchange, or a barcode's decode data. */
    private synchronized byte[] nextUnsolicited() {
        if (!unsolicited.isEmpty()) {
            return unsolicited.poll();
        }
        if (!scanEnabled || unacknowledgedDecode != null || barcodes.isEmpty()) {
            return null;
        }
        byte[] barcode = barcodes.poll();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(barcode[0]);
        if (ssiPlus) {
            // SSI plus decode data is a list of records; record 0x01 holds the barcode's data
            data.write(0x01);
            data.write((barcode.length - 1) >> 8);
            data.write(barcode.length - 1);
        }
        data.write(barcode, 1, barcode.length - 1);
        unacknowledgedDecode = frame(DECODE_DATA, 0, data.toByteArray());
        return unacknowledgedDecode;
    }

    /** Answers one RSM message [length (2 bytes), opcode, status, body]. */
    private byte[] rsm(byte[] message) {
        int op = message.length > 2 ? message[2] & 0xFF : 0;
        byte[] body = message.length > 4 ? Arrays.copyOfRange(message, 4, message.length) : new byte[0];
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        int status = RSM_OK;
        switch (op) {
            case RSM_PING:
                break;
            case RSM_GET:
                status = get(body, reply);
                break;
            case RSM_GETALL:
                getAll(body.length >= 2 ? ((body[0] & 0xFF) << 8) | (body[1] & 0xFF) : 0, reply);
                break;
            case RSM_SET:
            case RSM_STORE:
                status = set(body);
                break;
            case RSM_FLASH_RECORD:
                // the reply echoes the record type, then the result of the record (0 = taken)
                reply.write(body.length > 0 ? body[0] : 0);
                reply.write(0);
                flashRecord(message);
                break;
            case RSM_START_FIRMWARE:
                firmwareReport.append("new firmware started\n");
                break;
            default:
                status = RSM_NOT_SUPPORTED;
        }
        byte[] replyBody = status == RSM_OK ? reply.toByteArray() : new byte[0];
        byte[] out = new byte[replyBody.length + 4];
        out[0] = (byte) (out.length >> 8);
        out[1] = (byte) out.length;
        out[2] = (byte) op;
        out[3] = (byte) status;
        System.arraycopy(replyBody, 0, out, 4, replyBody.length);
        return out;
    }

    /** The requested attributes that fit in one message, then the end marker. */
    private int get(byte[] ids, ByteArrayOutputStream reply) {
        for (int i = 0; i + 1 < ids.length; i += 2) {
            if (!attributes.containsKey(((ids[i] & 0xFF) << 8) | (ids[i + 1] & 0xFF))) {
                return RSM_UNKNOWN_ATTRIBUTE;
            }
        }
        for (int i = 0; i + 1 < ids.length; i += 2) {
            int id = ((ids[i] & 0xFF) << 8) | (ids[i + 1] & 0xFF);
            byte[] record = record(id, attributes.get(id));
            if (4 + reply.size() + record.length + 2 > MAX_RSM) {
                break;
            }
            reply.write(record, 0, record.length);
        }
        reply.write(END_OF_ATTRIBUTES >> 8);
        reply.write(END_OF_ATTRIBUTES & 0xFF);
        return RSM_OK;
    }

    /** Attribute numbers from the given one on; the end marker follows the last. */
    private void getAll(int from, ByteArrayOutputStream reply) {
        for (int id : attributes.keySet()) {
            if (id >= from) {
                if (4 + reply.size() + 4 > MAX_RSM) {
                    return;
                }
                reply.write(id >> 8);
                reply.write(id);
            }
        }
        reply.write(END_OF_ATTRIBUTES >> 8);
        reply.write(END_OF_ATTRIBUTES & 0xFF);
    }

    /** Sets the attributes in the body [id, type, permission, value]...; all or none. */
    private int set(byte[] body) {
        Map<Integer, byte[]> values = new TreeMap<>();
        int i = 0;
        while (i + 4 <= body.length) {
            int id = ((body[i] & 0xFF) << 8) | (body[i + 1] & 0xFF);
            char type = (char) (body[i + 2] & 0xFF);
            i += 4;
            Attribute attribute = attributes.get(id);
            if (attribute == null || attribute.type != type) {
                return RSM_UNKNOWN_ATTRIBUTE;
            }
            if ((attribute.permission & PERMISSION_WRITE) == 0) {
                return RSM_READ_ONLY;
            }
            int size;
            if (type == 'S' || type == 'A') {
                i += type == 'A' ? 1 : 0;
                size = ((body[i] & 0xFF) << 8) | (body[i + 1] & 0xFF);
                i += 4;
            } else {
                size = valueSize(type);
            }
            values.put(id, Arrays.copyOfRange(body, i, Math.min(i + size, body.length)));
            i += size;
            if (type == 'S' && i < body.length && body[i] == 0) {
                i++;
            }
        }
        for (Map.Entry<Integer, byte[]> value : values.entrySet()) {
            attributes.get(value.getKey()).value = value.getValue();
        }
        return RSM_OK;
    }

    /** Keeps the firmware session: components started and ended, data records and bytes, the end. */
    private void flashRecord(byte[] record) {
        int type = record.length > 4 ? record[4] & 0xFF : -1;
        if (type == FW_COMPONENT_START) {
            firmwareComponent = record.length > 8 ? record[8] & 0xFF : 0;
            firmwareRecords = 0;
            firmwareBytes = 0;
        } else if (type == FW_DATA) {
            firmwareRecords++;
            firmwareBytes += record.length - 5;
        } else if (type == FW_COMPONENT_END) {
            firmwareReport.append("component ").append(firmwareComponent).append(": ").append(firmwareRecords)
                    .append(" records, ").append(firmwareBytes).append(" bytes\n");
        } else if (type == FW_SESSION_END) {
            firmwareReport.append("session end\n");
        }
    }

    /** An attribute as the SDK reads it: id, type, permission, then the value. */
    private static byte[] record(int id, Attribute attribute) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(id >> 8);
        out.write(id);
        out.write(attribute.type);
        out.write(attribute.permission);
        if (attribute.type == 'S' || attribute.type == 'A') {
            // strings count their closing 0; arrays are of bytes; both start at offset 0
            int length = attribute.value.length + (attribute.type == 'S' ? 1 : 0);
            if (attribute.type == 'A') {
                out.write('B');
            }
            out.write(length >> 8);
            out.write(length);
            out.write(0);
            out.write(0);
            out.write(attribute.value, 0, attribute.value.length);
            if (attribute.type == 'S') {
                out.write(0);
            }
        } else {
            out.write(attribute.value, 0, attribute.value.length);
        }
        return out.toByteArray();
    }

    private static int valueSize(char type) {
        switch (type) {
            case 'I':
            case 'W':
                return 2;
            case 'L':
            case 'D':
                return 4;
            default:
                return 1;
        }
    }

    private static byte[] encode(char type, String value) {
        if (type == 'S') {
            return value.getBytes(StandardCharsets.ISO_8859_1);
        }
        if (type == 'A') {
            List<Byte> bytes = new ArrayList<>();
            for (String hex : value.trim().split("\\s+")) {
                bytes.add((byte) Integer.parseInt(hex.substring(2), 16));
            }
            byte[] out = new byte[bytes.size()];
            for (int i = 0; i < out.length; i++) {
                out[i] = bytes.get(i);
            }
            return out;
        }
        long number = type == 'F'
                ? (value.equals("1") || value.equalsIgnoreCase("true") ? 1 : 0)
                : Long.parseLong(value);
        byte[] out = new byte[valueSize(type)];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (number >> (8 * (out.length - 1 - i)));
        }
        return out;
    }

    private static byte[] frame(int opcode, int status, byte[] data) {
        return frame(opcode, SOURCE_SCANNER, status, data);
    }

    /** An SSI frame: [length, opcode, source, status, data], then the two's complement of the byte sum. */
    public static byte[] frame(int opcode, int source, int status, byte[] data) {
        int length = data.length + 4;
        byte[] out = new byte[length + 2];
        out[0] = (byte) length;
        out[1] = (byte) opcode;
        out[2] = (byte) source;
        out[3] = (byte) status;
        System.arraycopy(data, 0, out, 4, data.length);
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += out[i] & 0xFF;
        }
        out[length] = (byte) (-sum >> 8);
        out[length + 1] = (byte) -sum;
        return out;
    }

    // SNAPI: the scanner on USB HID. The host sets 32-byte output reports; the scanner answers with
    // input reports: a status for each, management reports carrying the RSM reply, decode reports.
    static final int HID_REPORT_SIZE = 32, HID_SUCCESS = 0x01;
    static final int OUT_HOST_STATUS = 0x01, OUT_SCAN = 0x06, OUT_MGMT = 0x0D, OUT_MGMT_FIRST = 0x40, OUT_MGMT_MORE = 0x80;
    static final int IN_STATUS = 0x21, IN_DECODE = 0x22, IN_MGMT = 0x27, IN_MGMT_MORE = 0x10;
    private final ByteArrayOutputStream hidMessage = new ByteArrayOutputStream();
    private final Queue<byte[]> inputReports = new ArrayDeque<>();

    /**
     * Takes an output report the host sets (report ID first): scan enable, a piece of an RSM message,
     * or any other command, each answered with a status; the host's own status reports get none.
     */
    public synchronized void outputReport(byte[] report) {
        int id = report[0] & 0xFF;
        if (id == OUT_HOST_STATUS) {
            return;
        }
        inputReports.add(hidReport(IN_STATUS, id, HID_SUCCESS));
        if (id == OUT_SCAN) {
            scanEnabled = report[1] == 1;
        } else if (id == OUT_MGMT) {
            if ((report[1] & OUT_MGMT_FIRST) != 0) {
                hidMessage.reset();
            }
            hidMessage.write(report, 4, report[3] & 0xFF);
            if ((report[1] & OUT_MGMT_MORE) == 0) {
                // the reply in pieces of up to 29 bytes, each but the last flagged that more follow
                byte[] reply = rsm(hidMessage.toByteArray());
                for (int i = 0; i < reply.length; i += HID_REPORT_SIZE - 3) {
                    int length = Math.min(HID_REPORT_SIZE - 3, reply.length - i);
                    byte[] in = hidReport(IN_MGMT, i + length < reply.length ? IN_MGMT_MORE : 0, length);
                    System.arraycopy(reply, i, in, 3, length);
                    inputReports.add(in);
                }
            }
        }
    }

    /** Waits for the next input report the scanner sends on its interrupt IN endpoint. */
    public byte[] inputReport() throws InterruptedException {
        byte[] report;
        synchronized (this) {
            while ((report = nextInputReport()) == null) {
                wait(POLL_MILLIS);
            }
        }
        Thread.sleep(TURNAROUND_MILLIS);
        return report;
    }

    /** The next report due; once all are sent, a barcode scanned while scanning is enabled. */
    private byte[] nextInputReport() {
        if (inputReports.isEmpty() && scanEnabled && !barcodes.isEmpty()) {
            // [total, index, length, symbology, 0], then up to 26 bytes of the barcode's data
            byte[] barcode = barcodes.poll();
            int piece = HID_REPORT_SIZE - 6;
            int total = (barcode.length - 1 + piece - 1) / piece;
            for (int i = 0; i < total; i++) {
                int length = Math.min(piece, barcode.length - 1 - i * piece);
                byte[] in = hidReport(IN_DECODE, total, i, length, barcode[0]);
                System.arraycopy(barcode, 1 + i * piece, in, 6, length);
                inputReports.add(in);
            }
        }
        return inputReports.poll();
    }

    private static byte[] hidReport(int... header) {
        byte[] report = new byte[HID_REPORT_SIZE];
        for (int i = 0; i < header.length; i++) {
            report[i] = (byte) header[i];
        }
        return report;
    }

    // The Bluetooth LE serial service: the host writes the first three characteristics, the scanner notifies the others
    public static final String LE_SERIAL_SERVICE = "a2f0037b-4e26-4981-8a2d-eda9e1689868";
    public static final String LE_CONNECTION_REQUEST = "21f9e2b9-e59c-4e49-84e9-8cf2be479d0b";
    public static final String LE_CREDIT_OUT = "89ae8d0b-8905-45a7-a4b2-d61b94cb20de";
    public static final String LE_INFO_OUT = "91a765f5-ec8f-4882-a9eb-cc0e5b0915af";
    public static final String LE_INFO_IN = "4b0e1f59-c0f4-4eee-91ad-da9a1532ea00";
    public static final List<String> LE_WRITTEN = Arrays.asList(LE_CONNECTION_REQUEST, LE_CREDIT_OUT, LE_INFO_OUT);
    public static final List<String> LE_NOTIFIED = Arrays.asList(
            "256a0615-c232-4eec-8187-9afb38226a5a", "f3ae6f04-8407-44b6-85a3-59c6feb21924", LE_INFO_IN);

    /** Where the scanner's notifications go: the characteristic and its new value. */
    public interface LeNotifications {
        void send(String characteristic, byte[] value);
    }

    /** Starts the scanner's end of a Bluetooth LE connection; its notifications go to the host given. */
    public LeLink attachLe(LeNotifications host) {
        LeLink link = new LeLink(host);
        link.thread.start();
        return link;
    }

    /**
     * The scanner's end of one Bluetooth LE connection. The host writes a connection request, which sets
     * the packet size and grants credits, more credits, and its SSI frames; the scanner answers with
     * notifications, one credit each. A frame in either direction is led by its length in two bytes, low
     * byte first, counting themselves, and cut into packets.
     */
    public final class LeLink {
        private final LeNotifications host;
        private final Thread thread = new Thread(this::run, "scanner stand-in (LE)");
        private final ByteArrayOutputStream fromHost = new ByteArrayOutputStream();
        private final Queue<byte[]> toHost = new ArrayDeque<>();
        private int credits, packetSize;
        private boolean connected;
        private volatile boolean open = true;

        private LeLink(LeNotifications host) {
            this.host = host;
            thread.setDaemon(true);
        }

        /** Takes what the host wrote on one of the service's characteristics. */
        public synchronized void write(String characteristic, byte[] value) {
            if (LE_CONNECTION_REQUEST.equalsIgnoreCase(characteristic)) {
                // 'K', 1, the packet size, the credits granted
                packetSize = le16(value, 2);
                credits = le16(value, 4);
                connected = true;
            } else if (LE_CREDIT_OUT.equalsIgnoreCase(characteristic)) {
                credits += le16(value, 0);
            } else if (LE_INFO_OUT.equalsIgnoreCase(characteristic)) {
                fromHost.write(value, 0, value.length);
            }
        }

        /** The connection is gone: nothing more is answered or sent. */
        public void close() {
            open = false;
        }

        private void run() {
            try {
                while (open) {
                    byte[] frame = nextFrame();
                    byte[] out = null;
                    if (frame != null) {
                        Thread.sleep(TURNAROUND_MILLIS);
                        out = (frame[0] & 0xFF) < 3 ? null : answer(frame);
                        if ((frame[1] & 0xFF) == DECODE_FLAGS) {
                            // after each decode the host sends its flags and waits for them to be acknowledged
                            out = frame(ACK, 0, new byte[0]);
                        }
                    } else if (idle()) {
                        out = nextUnsolicited();
                    }
                    if (out != null) {
                        queue(out);
                    }
                    byte[] packet;
                    while ((packet = nextPacket()) != null) {
                        host.send(LE_INFO_IN, packet);
                    }
                    if (frame == null && out == null) {
                        Thread.sleep(POLL_MILLIS);
                    }
                }
            } catch (InterruptedException e) {
                // the link is gone
            }
        }

        /** The next complete frame the host wrote, without its length, or null. */
        private synchronized byte[] nextFrame() {
            byte[] bytes = fromHost.toByteArray();
            if (bytes.length < 2 || bytes.length < le16(bytes, 0)) {
                return null;
            }
            int length = le16(bytes, 0);
            fromHost.reset();
            fromHost.write(bytes, length, bytes.length - length);
            return Arrays.copyOfRange(bytes, 2, length);
        }

        private synchronized boolean idle() {
            return connected && toHost.isEmpty();
        }

        /** Leads the frame with its length and cuts it into the packets that wait for credits. */
        private synchronized void queue(byte[] frame) {
            byte[] message = new byte[frame.length + 2];
            message[0] = (byte) message.length;
            message[1] = (byte) (message.length >> 8);
            System.arraycopy(frame, 0, message, 2, frame.length);
            for (int i = 0; i < message.length; i += packetSize) {
                toHost.add(Arrays.copyOfRange(message, i, Math.min(i + packetSize, message.length)));
            }
        }

        private synchronized byte[] nextPacket() {
            if (credits == 0 || toHost.isEmpty()) {
                return null;
            }
            credits--;
            return toHost.poll();
        }

        private int le16(byte[] bytes, int at) {
            return (bytes[at] & 0xFF) | ((bytes[at + 1] & 0xFF) << 8);
        }
    }
}
