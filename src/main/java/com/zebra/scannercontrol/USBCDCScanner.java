/*
 * Drives a barcode scanner attached through a USB communication-class interface: it finds and
 * claims that interface, then exchanges framed packets with the scanner through a usbiomgr
 * instance. Each outgoing packet is a length byte, an opcode, a source byte, a status byte,
 * optional data and a two-byte checksum equal to the negated sum of the preceding bytes. Incoming
 * chunks enter through postData, wait on a queue, and a reader thread passes each one to readData
 * and readInt32, which split packets, check checksums and dispatch by opcode to the ACK/NAK,
 * management, decode, multi-packet and imager-mode handlers. Callers of transmit block on one of
 * two static locks until the reader thread stores a result in the static commandResult or the wait
 * times out. The expected order is initialize (opens the device and creates the I/O manager), then
 * connect (starts the reader thread), then transmit calls, then disconnect.
 */
package com.zebra.scannercontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

import com.zebra.commoniolib.usbiomgr;
import com.zebra.scannercontrol.DebugConfig.DEBUG_TYPE;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class USBCDCScanner extends AbstractScanner {
    public static final long waitTime = 50;
    /**
     * Intent action that ResponseReceiver matches, compared without regard to case.
     */
    public final static String USB_CDC_RESPONSE_ACTION = "response_action";
    /**
     * Monitor shared by every command that waits for a CMD_ACK or CMD_NAK; onCommandAck and
     * onCommandNak notify it from the reader thread. It is static, so waits from different
     * instances share it.
     */
    private static final Object cmdAckLock = new Object();
    /**
     * Monitor for management replies: sendMgmtCommand and sendMgmtCommandWithTimeout wait on it
     * and processMgmtData notifies it after appending a reply to mgmtDataStream.
     */
    private static final Object mgmtResponseLock = new Object();
    private static String logTag5;
    /**
     * Result slot shared across threads and instances: senders set it to -1 before writing, and
     * either the sender (on a write that needs no reply) or the reader thread (ACK gives 1, NAK
     * gives 0, management reply gives 1) overwrites it. Senders read it after their wait ends.
     */
    private static int commandResult;
    /**
     * Accumulates management reply payloads; transmit copies it into the response and resets it,
     * so replies stay here until the next successful transmit for a management opcode.
     */
    private static ByteArrayOutputStream mgmtDataStream;
    /**
     * Collects multi-packet image payload; emptied after imageEvent is raised for a complete
     * image.
     */
    private static ByteArrayOutputStream imageDataStream;
    /**
     * Collects barcode payload across continuation and multi-packet frames until the final frame;
     * resetScale clears it after each delivered or dropped barcode.
     */
    private static ByteArrayOutputStream decodeDataStream;
    /**
     * Cleared together with decodeDataStream by resetScale; nothing in this class writes to it.
     */
    private static ByteArrayOutputStream pendingStream;
    /**
     * Copy of the last completed barcode payload, compared against a frame flagged as
     * retransmitted so a repeat is not delivered twice.
     */
    private static byte[] lastDecodeData;
    /**
     * Loop flag for the reader thread; run() sets it true when the thread starts and
     * stopReaderThread or an interrupt sets it false. Being static, one instance can stop the
     * thread another started.
     */
    private static boolean readerRunning = false;
    /**
     * Unbounded hand-off from postData (any thread) to the reader thread, so bytes are parsed in
     * arrival order on a single thread.
     */
    private static LinkedBlockingDeque<byte[]> readQueue;
    /**
     * The single reader thread created by startReaderThread; kept only so it is reachable, the
     * stop path works through readerRunning.
     */
    private static Thread readThread;
    Context context2;
    private UsbManager usbManager;
    /**
     * Reference to this instance, passed to usbiomgr.getInstance from inside the anonymous
     * listener where this would name the listener.
     */
    private USBCDCScanner self;
    private String internalName;
    private int productId;
    private int vendorId;
    /**
     * Holds -1 when no multi-packet session is open; processMultipacketData sets it to 0 on packet
     * 0, advances it on each in-sequence packet, and puts it back to -1 once the whole payload has
     * arrived.
     */
    private int lastPacketNumber; //For Multi-packets
    private int receivedLength; //For Multi-Packets
    /**
     * Total payload size announced in bytes 2 to 5 of packet 0, compared with receivedLength to
     * detect the last packet.
     */
    private int totalLength; //For Multi-Packets
    /**
     * Payload kind from packet 0 (243 for decode data, 177 for image data); it picks the branch
     * for every later packet of the same session.
     */
    private int firstPayloadType; //Used in Multi-packets
    /**
     * Parser state of readInt32: 0 length, 1 opcode, 2 source, 3 status, 4 data, 5 checksum high
     * byte, 6 checksum low byte, 7 discard the rest of the chunk.
     */
    private int receiveState;
    private UsbDevice usbDevice;
    private UsbInterface usbInterface;
    /**
     * Set to false by enableRsmDecodeData whenever the device has any interface that is not of the
     * communication class.
     */
    private boolean bulkFirmwareUpdateAvailable;

    private usbiomgr scannerIo;
    private ResponseReceiver usbReceiver;
    private String guid;
    /**
     * Chooses between the plain and the extended decode-data layouts in processDecodeData and
     * processMultipacketData, and whether a 0x96 packet is sent after each barcode.
     */
    private boolean ssiPlusSupported;
    /**
     * Barcode type taken from data[6] of packet 0 in a decode multi-packet session and reported
     * with the barcode when the session completes.
     */
    private int barcodeType = 0; //Used in Multi-packets

    /**
     * Non-null only after enableRsmDecodeData has opened the device and claimed the interface;
     * writeData refuses to send while it is null.
     */
    private UsbDeviceConnection usbConnection;

    /**
     * Replaces the static mgmt, image, decode and pending streams and the read queue, so creating
     * an instance drops any bytes the previous instance had buffered there. Starts with no
     * multi-packet session open.
     */
    public USBCDCScanner(Context context) {
        super(context);
        context2 = context;
        logTag5 = USBCDCScanner.class.getSimpleName();
        zeroScale();
        USBCDCScanner.mgmtDataStream = new ByteArrayOutputStream();
        imageDataStream = new ByteArrayOutputStream();
        readQueue = new LinkedBlockingDeque<byte[]>();
        lastPacketNumber = -1;
        receivedLength = 0;
        totalLength = 0;
        firstPayloadType = 0;
        self = this;
    }

    /**
     * Sets up the same state as the single-argument constructor, including replacing the shared
     * static streams and queue.
     */
    public USBCDCScanner(Context context, USBCDCScanner scanner) {
        super(context);
        context2 = context;
        logTag5 = USBCDCScanner.class.getSimpleName();
        zeroScale();
        USBCDCScanner.mgmtDataStream = new ByteArrayOutputStream();
        imageDataStream = new ByteArrayOutputStream();
        readQueue = new LinkedBlockingDeque<>();
        lastPacketNumber = -1;
        receivedLength = 0;
        totalLength = 0;
        firstPayloadType = 0;
        self = this;
    }

    /**
     * Delegates to the parent copy constructor; unlike the other two it does not create the static
     * streams or the queue, and lastPacketNumber keeps its default of 0 rather than -1.
     */
    public USBCDCScanner(AbstractScanner abstractScanner) {
        super(abstractScanner);
        self = this;
    }

    /**
     * Joins two bytes big-endian as unsigned values; masking avoids sign extension, so 0x01 and
     * 0x2C give 300 and 0xFF, 0xFF give 65535.
     */
    private static int bytesToShort(byte byte1, byte byte2) {
        return ((byte1 & 0xff) << 8) | (byte2 & 0xff);
    }

    /**
     * Creates new stream objects, whereas resetScale empties the existing ones in place.
     */
    private void zeroScale() {
        USBCDCScanner.pendingStream = new ByteArrayOutputStream();
        USBCDCScanner.decodeDataStream = new ByteArrayOutputStream();
    }

    /**
     * Returns 1 once the bytes are handed to usbiomgr.send, without any result from the send
     * itself; returns -1 when the device was never claimed or the I/O manager was never created,
     * and nothing is sent.
     */
    private int writeData(byte[] bytes) {
        int returnCode = -1;
        if ((usbConnection != null) && (scannerIo != null)) {
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "writeData " + DebugConfig.formatBytes(bytes));
            scannerIo.send(bytes);
            returnCode = 1;
        }

        return returnCode;
    }

    /**
     * Creates the usbiomgr instance only when none exists, so it returns true only on that first
     * creation and false when an instance already exists or creation throws. enableRsmDecodeData
     * returns this value as the result of opening the device.
     */
    private boolean tunnelBreakdown() {
        boolean connectResult = false;
        try {
            if (scannerIo == null) {
                scannerIo = usbiomgr.getInstance(context2, self, context2.getPackageName());
                // When USB permission is granted later, the listener drops the current manager and
                // runs this method again, which builds a fresh instance that can use the granted
                // permission; a denial leaves the current manager in place.
                scannerIo.setUsbPermissionStatusListener(new usbiomgr.UsbPermissionStatusListener() {
                    @Override
                    public void onPermissionGranted() {
                        scannerIo = null;
                        tunnelBreakdown();
                    }

                    @Override
                    public void onPermissionDenied() {
                    }
                });
                connectResult = true;
            }
        } catch (Exception e) {
            connectResult = false;
        }
        return connectResult;
    }

    /**
     * Starts the consumer side of readQueue; guarded by readerRunning so a running loop is not
     * duplicated.
     */
    private void startReaderThread() {
        if (!readerRunning) {
            readThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The flag is raised inside the thread, so it turns true only once the thread
                    // actually runs.
                    readerRunning = true;
                    while (readerRunning) {
                        try {
                            // Polling with a 100 ms timeout instead of take() lets the loop notice
                            // readerRunning going false within about 100 ms even when no data
                            // arrives.
                            byte[] bytes = readQueue.poll(100, TimeUnit.MILLISECONDS);
                            if (bytes != null) {
                                readData(bytes);
                            }
                        } catch (InterruptedException ex) {
                            readerRunning = false;
                        }
                    }
                }
            });
            // Raised priority keeps the parser running while command senders sit blocked in
            // wait().
            readThread.setPriority(Thread.MAX_PRIORITY);
            readThread.start();
        }
    }

    /**
     * Only clears the flag; the thread leaves its loop at the next poll timeout or after the chunk
     * it is processing, and is not joined.
     */
    private void stopReaderThread() {
        readerRunning = false;
    }

    /**
     * Lists the three command codes (0x70, 0x72, 0x93) that readInt32 treats as delta commands: a
     * frame whose second byte is one of them is handed to readUInt32 instead of the normal packet
     * parser.
     */
    private boolean isDeltaCommandCode(char ch) {
        switch (ch) {
            case 0x70: // SESSION_LOCK_REQ
                return true;
            case 0x72: // SESSION_LOCK_END
                return true;
            case 0x93: // SSI_PARAM_BARCODE
                return true;
            default:
                return false;
        }
    }

    //Handles a delta command packet (command code in the second byte)
    private void readUInt32(byte[] rc, int nBytesRead) {
        SsiPacket packet = new SsiPacket();
        // Dispatches on the second byte only; the SsiPacket passed to the handlers is new and
        // empty, nothing from rc is copied into it.
        switch ((char) (rc[1] & 0xFF)) {
            case 0x70:
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "processDeltaCommand SESSION_LOCK_REQ");
                sendSessionLockAck(packet);
                break;
            case 0x72:
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "processDeltaCommand SESSION_LOCK_END");
                handleSessionLockEnd(packet);
                break;
            case 0x93:
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "processDeltaCommand SSI_PARAM_BARCODE");
                handleParamBarcode(packet);
                break;
            default:
                break;
        }
    }

    //Answers SESSION_LOCK_REQ
    private void sendSessionLockAck(SsiPacket packet) {
        // Frame is length 3, opcode 0x71, source 0, then checksum: 3 + 0x71 + 0 = 116, and -116
        // gives bytes 0xFF 0x8C, so 03 71 00 FF 8C is written.
        char[] outData = new char[257];
        int sum = 0;
        outData[0x00] = 0;
        outData[0x01] = 0x71;
        outData[0x02] = 0;
        // The length is written after the other fields so the checksum loop below reads it as its
        // bound and includes it in the sum.
        outData[0x00] = 3; // Data Length
        // Sums exactly the first outData[0] entries, i.e. the length byte and every field it
        // covers, but not the checksum bytes themselves.
        for (int i = 0; i < outData[0]; i++) {
            sum += outData[i];
        }
        // Negating the sum and keeping the low 16 bits yields a value that, added to the summed
        // bytes, gives 0 modulo 65536; readInt32 checks incoming packets the same way by
        // subtracting each byte from 65536.
        int data = -sum;
        outData[3] = (char) ((data >> 8) & 0xFF);
        outData[4] = (char) (data & 0xFF);
        try {
            // ISO-8859-1 maps each char from 0 to 255 to one byte of the same value, so the char
            // array becomes the exact wire bytes.
            byte[] bytes = String.valueOf(outData, 0, 5).getBytes("ISO-8859-1");
            writeData(bytes);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    //Handles SESSION_LOCK_END
    private void handleSessionLockEnd(SsiPacket packet) {
        setContextAddress();
    }

    //Sends the 0xD0 packet without waiting for a reply
    private void setContextAddress() {
        // Frame is length 4, opcode 0xD0, source 4, status 0: sum 4 + 208 + 4 + 0 = 216, so the
        // checksum bytes are 0xFF 0x28. This is the same opcode readInt32 treats as CMD_ACK.
        int sum = 0;
        char[] outData = new char[257];
        outData[0] = 0;
        outData[1] = 0xD0;
        outData[2] = 4;
        outData[3] = 0;
        outData[0] = 4;
        for (int i = 0; i < outData[0]; i++) {
            sum += outData[i];
        }
        int data = -sum;
        outData[4] = (char) ((data >> 8) & 0xFF);
        outData[5] = (char) (data & 0xFF);
        try {
            byte[] bytes = String.valueOf(outData, 0, 6).getBytes("ISO-8859-1");
            writeData(bytes);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    //Handles SSI_PARAM_BARCODE
    private void handleParamBarcode(SsiPacket packet) {
        buildXmlHeader();
    }

    //Acknowledges SSI_PARAM_BARCODE (command 0xE6, argument 1)
    private int buildXmlHeader() {
        // Returns 1 as soon as the write is accepted; no ACK is awaited. The frame 05 E6 04 00 01
        // sums to 240, giving checksum bytes 0xFF 0x10.
        commandResult = -1;

        char[] outData = new char[257];
        int sum = 0;
        outData[0] = 0;
        outData[1] = 0xE6;
        outData[2] = 4;
        outData[3] = 0;
        outData[4] = 1;
        outData[0] = 5; // Data Length
        for (int i = 0; i < outData[0]; i++) {
            sum += outData[i];
        }
        int data = -sum;
        outData[5] = (char) ((data >> 8) & 0xFF);
        outData[6] = (char) (data & 0xFF);
        try {
            byte[] bytes = String.valueOf(outData, 0, 7).getBytes("ISO-8859-1");
            int ret = writeData(bytes);
            if (ret > 0) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "ackParamBarcode command write successful");
                commandResult = 1;
                return commandResult;
            } else {
                return commandResult;
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return commandResult;
    }

    //Sounds the beeper (command 0xE6) with the given beep type
    private int soundBeeper(char beepType) {
        // Same frame layout as buildXmlHeader with the beep type in data byte 4; transmit passes
        // values 0 to 26 here in fast mode. The result reflects only the write, not a scanner
        // status.
        commandResult = -1;
        char[] outData = new char[257];
        int sum = 0;
        outData[0] = 0;
        outData[1] = 0xE6;
        outData[2] = 4;
        outData[3] = 0;
        outData[4] = beepType;
        outData[0] = 5; // Data Length
        for (int i = 0; i < outData[0]; i++) {
            sum += outData[i];
        }
        int data = -sum;
        outData[5] = (char) ((data >> 8) & 0xFF);
        outData[6] = (char) (data & 0xFF);

        try {
            byte[] bytes = String.valueOf(outData, 0, 7).getBytes("ISO-8859-1");
            int ret = writeData(bytes);
            if (ret > 0) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "soundBeeper command write successful. Wait for Status.");
                commandResult = 1;
                return commandResult;
            } else {
                return commandResult;
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return commandResult;
    }

    //Scan disable (command 0xEA), waits for ACK/NAK
    private int scanDisable() {
        // Frame 04 EA 04 08 sums to 250, giving checksum bytes 0xFF 0x06; status byte 8 differs
        // from the 0 used by the trigger commands.
        commandResult = -1;
        char[] outData = new char[257];
        int sum = 0;
        outData[0] = 0;
        outData[1] = 0xEA;
        outData[2] = 4;
        outData[3] = 8;
        outData[0] = 4; // Data Length
        for (int i = 0; i < outData[0]; i++) {
            sum += outData[i];
        }
        int data = -sum;
        outData[4] = (char) ((data >> 8) & 0xFF);
        outData[5] = (char) (data & 0xFF);
        try {
            byte[] bytes = String.valueOf(outData, 0, 6).getBytes("ISO-8859-1");
            int ret = writeData(bytes);
            if (ret > 0) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "scanDisable command write successful. Wait for Status.");

                // The wait ends on notify from onCommandAck (result 1), onCommandNak (result 0),
                // or after 8000 ms; the method then returns whatever commandResult holds, which
                // stays -1 if neither reply was processed.
                synchronized (cmdAckLock) {
                    try {
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "scanDisable wait until WAIT_OBJECT_CMD_ACK_NACK notify");
                        cmdAckLock.wait(8000);
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "scanDisable Waiting completed");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return commandResult;
    }

    //Scan enable (command 0xE9), waits for ACK/NAK
    private int scanEnable() {
        // Same framing and waiting as scanDisable with opcode 0xE9; a failed write skips the wait
        // and returns -1.
        commandResult = -1;

        char[] outData = new char[257];
        int sum = 0;
        outData[0] = 0;
        outData[1] = 0xE9;
        outData[2] = 4;
        outData[3] = 8;
        outData[0] = 4; // Data Length
        for (int i = 0; i < outData[0]; i++) {
            sum += outData[i];
        }
        int data = -sum;
        outData[4] = (char) ((data >> 8) & 0xFF);
        outData[5] = (char) (data & 0xFF);

        try {
            byte[] bytes = String.valueOf(outData, 0, 6).getBytes("ISO-8859-1");
            int ret = writeData(bytes);

            if (ret > 0) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "scanEnable command write successful. Wait for Status.");

                synchronized (cmdAckLock) {
                    try {
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "scanEnable wait until WAIT_OBJECT_CMD_ACK_NACK notify");
                        cmdAckLock.wait(8000);
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "scanEnable Waiting completed");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return commandResult;
    }

    //Pull trigger (command 0xE4), waits for ACK/NAK
    private int pullTrigger() {
        // Waits for the scanner's ACK or NAK just like scanDisable; transmit maps opcode 2011
        // here.
        commandResult = -1;
        char[] outData = new char[257];
        int sum = 0;
        outData[0] = 0;
        outData[1] = 0xE4;
        outData[2] = 4;
        outData[3] = 0;
        outData[0] = 4; // Data Length
        for (int i = 0; i < outData[0]; i++) {
            sum += outData[i];
        }
        int data = -sum;
        outData[4] = (char) ((data >> 8) & 0xFF);
        outData[5] = (char) (data & 0xFF);

        try {
            byte[] bytes = String.valueOf(outData, 0, 6).getBytes("ISO-8859-1");
            int ret = writeData(bytes);

            if (ret > 0) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "pullTrigger command write successful. Wait for Status.");

                synchronized (cmdAckLock) {
                    try {
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "pullTrigger wait until WAIT_OBJECT_CMD_ACK_NACK notify");
                        cmdAckLock.wait((int) 8000);
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "pullTrigger Waiting completed");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return commandResult;
    }

    //Release trigger (command 0xE5), waits for ACK/NAK
    private int releaseTrigger() {
        // Counterpart of pullTrigger for opcode 0xE5; transmit maps opcode 2012 here.
        commandResult = -1;
        char[] outData = new char[257];
        int sum = 0;
        outData[0] = 0;
        outData[1] = 0xE5;
        outData[2] = 4;
        outData[3] = 0;
        outData[0] = 4; // Data Length
        for (int i = 0; i < outData[0]; i++) {
            sum += outData[i];
        }
        int data = -sum;
        outData[4] = (char) ((data >> 8) & 0xFF);
        outData[5] = (char) (data & 0xFF);

        try {
            byte[] bytes = String.valueOf(outData, 0, 6).getBytes("ISO-8859-1");
            int ret = writeData(bytes);

            if (ret > 0) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "releaseTrigger command write successful. Wait for Status.");

                synchronized (cmdAckLock) {
                    try {
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "releaseTrigger wait until WAIT_OBJECT_CMD_ACK_NACK notify");
                        cmdAckLock.wait((int) 8000);
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "releaseTrigger Waiting completed");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return commandResult;
    }

    //Aim off (command 0xC4), waits for ACK/NAK
    private int buildModelXml() {
        // Sends opcode 0xC4 and blocks up to 8000 ms for ACK or NAK; transmit maps opcode 2002
        // here.
        commandResult = -1;
        char[] outData = new char[257];
        int sum = 0;
        outData[0] = 0;
        outData[1] = 0xC4;
        outData[2] = 4;
        outData[3] = 0;
        outData[0] = 4; // Data Length
        for (int i = 0; i < outData[0]; i++) {
            sum += outData[i];
        }
        int data = -sum;
        outData[4] = (char) ((data >> 8) & 0xFF);
        outData[5] = (char) (data & 0xFF);

        try {
            byte[] bytes = String.valueOf(outData, 0, 6).getBytes("ISO-8859-1");
            int ret = writeData(bytes);
            if (ret > 0) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "aimOff command write successful. Wait for Status.");

                synchronized (cmdAckLock) {
                    try {
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "aimOff wait until WAIT_OBJECT_CMD_ACK_NACK notify");
                        cmdAckLock.wait((int) 8000);
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "aimOff Waiting completed");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return commandResult;
    }

    //Aim on (command 0xC5), waits for ACK/NAK
    private int buildScannerIdXml() {
        // Sends opcode 0xC5 and blocks up to 8000 ms for ACK or NAK; transmit maps opcode 2003
        // here.
        commandResult = -1;
        char[] outData = new char[257];
        int sum = 0;
        outData[0] = 0;
        outData[1] = 0xC5;
        outData[2] = 4;
        outData[3] = 0;
        outData[0] = 4; // Data Length
        for (int i = 0; i < outData[0]; i++) {
            sum += outData[i];
        }
        int data = -sum;
        outData[4] = (char) ((data >> 8) & 0xFF);
        outData[5] = (char) (data & 0xFF);

        try {
            byte[] bytes = String.valueOf(outData, 0, 6).getBytes("ISO-8859-1");
            int ret = writeData(bytes);
            if (ret > 0) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "aimOn command write successful. Wait for Status.");

                synchronized (cmdAckLock) {
                    try {
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "aimOn wait until WAIT_OBJECT_CMD_ACK_NACK notify");
                        cmdAckLock.wait((int) 8000);
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "aimOn Waiting completed");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return commandResult;
    }

    //Command 0xF7 with argument 1, does not wait for a status
    private int readWeight() {
        // Returns 1 on a successful write without waiting; the frame 05 F7 04 00 01 sums to 253,
        // so the checksum bytes are 0xFF 0x03. Transmit maps opcode 3000 here.
        commandResult = -1;
        char[] outData = new char[257];
        int sum = 0;
        outData[0] = 0;
        outData[1] = 0xF7;
        outData[2] = 4;
        outData[3] = 0;
        outData[4] = 1;
        outData[0] = 5; // Data Length
        for (int i = 0; i < outData[0]; i++) {
            sum += outData[i];
        }
        int data = -sum;
        outData[5] = (char) ((data >> 8) & 0xFF);
        outData[6] = (char) (data & 0xFF);
        try {
            byte[] bytes = String.valueOf(outData, 0, 7).getBytes("ISO-8859-1");
            int ret = writeData(bytes);

            if (ret > 0) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "captureImage command write successful");
                commandResult = 1;
                return commandResult;
            } else {
                return commandResult;
            }

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return commandResult;
    }

    //Command 0xF7 with argument 0, waits for ACK/NAK
    private int buildSerialXml() {
        // Differs from readWeight only in the argument byte (0) and in blocking up to 8000 ms for
        // ACK or NAK; transmit maps opcode 3500 here.
        commandResult = -1;
        char[] outData = new char[257];
        int sum = 0;
        outData[0] = 0;
        outData[1] = 0xF7;
        outData[2] = 4;
        outData[3] = 0;
        outData[4] = 0;
        outData[0] = 5; // Data Length
        for (int i = 0; i < outData[0]; i++) {
            sum += outData[i];
        }
        int data = -sum;
        outData[5] = (char) ((data >> 8) & 0xFF);
        outData[6] = (char) (data & 0xFF);
        try {
            byte[] bytes = String.valueOf(outData, 0, 7).getBytes("ISO-8859-1");
            int ret = writeData(bytes);

            if (ret > 0) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "captureImage command write successful. Wait for Status.");

                synchronized (cmdAckLock) {
                    try {
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "captureImage wait until WAIT_OBJECT_CMD_ACK_NACK notify");
                        cmdAckLock.wait((int) 8000);
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "captureImage Waiting completed");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return commandResult;
    }

    //Status query (command 0xCA)
    private int sendStatusQuery() {
        // Returns 1 on a successful write; no reply is awaited here, and any answer the reader
        // thread receives is handled by processData like any other packet.
        commandResult = -1;

        char[] outData = new char[257];
        int sum = 0;
        outData[0] = 0;
        outData[1] = 0xCA;
        outData[2] = 4;
        outData[3] = 0;
        outData[4] = 0;
        outData[0] = 5; // Data Length
        for (int i = 0; i < outData[0]; i++) {
            sum += outData[i];
        }
        int data = -sum;
        outData[5] = (char) ((data >> 8) & 0xFF);
        outData[6] = (char) (data & 0xFF);
        try {
            byte[] bytes = String.valueOf(outData, 0, 7).getBytes("ISO-8859-1");
            int ret = writeData(bytes);
            if (ret > 0) {
                commandResult = 1;
                return commandResult;
            } else {
                return commandResult;
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return commandResult;
    }

    //Sends a single byte value wrapped in a management command
    private int sendByteCommand(byte command) {
        // Fixed management payload whose eighth byte carries the caller's value; sendMgmtCommand
        // adds the four header bytes, so 13 becomes the length byte. With command 0 the 13 summed
        // bytes total 382, giving checksum bytes 0xFE 0x82.
        byte outData[] = {0, 9, 5, 0, (byte) 23, (byte) 0x70, (byte) 0x58, command, 0};
        // Waits for a management reply (rspExpected true) but not for an ACK.
        return sendMgmtCommand(outData, true, false);
    }

    //Method for SSI_MGMT_COMMAND
    private int sendMgmtCommand(byte[] payload, boolean rspExpected, boolean waitForACK) {
        // Unlike the char-array builders, this one sizes the frame from the payload: length is
        // payload.length + 4 and the array holds two more bytes for the checksum. The cast to byte
        // keeps only the low eight bits of length.
        commandResult = -1;
        int length = payload.length + 4;
        byte[] bytes = new byte[length + 2];
        bytes[0] = (byte) (length);
        bytes[1] = (byte) 0x80;
        bytes[2] = 4;
        bytes[3] = (byte) (0);
        System.arraycopy(payload, 0, bytes, 4, payload.length);
        int sum = 0;
        // Masking with 0xFF makes bytes above 0x7F add as 128 to 255 instead of negative values,
        // matching the receive-side checksum.
        for (int i = 0; i < length; i++) {
            int value = (int) bytes[i];
            sum += value & 0xFF;
        }
        int data = -sum;
        bytes[length] = (byte) ((data >> 8) & 0xFF);
        bytes[length + 1] = (byte) (data & 0xFF);
        try {
            {
                int ret = writeData(bytes);
                if (ret > 0) {
                    // Every caller in this file passes false here, so in practice only the reply
                    // wait below is used.
                    if (waitForACK) {
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "mgmtCommand command write successful. Wait for Status.");

                        synchronized (cmdAckLock) {
                            try {
                                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "mgmtCommand wait until WAIT_OBJECT_CMD_ACK_NACK notify");
                                cmdAckLock.wait(8000);
                                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "mgmtCommand Waiting completed");
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // When a reply is expected, commandResult becomes 1 only if processMgmtData
                    // runs; if the 5 s wait times out it stays -1 and transmit reports failure
                    // without reading mgmtDataStream.
                    if (rspExpected) {
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "mgmtCommand command write successful. Wait for Results.");

                        synchronized (USBCDCScanner.mgmtResponseLock) {
                            try {
                                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "mgmtCommand wait until WAIT_OBJECT_SSI_MGMT_RSP notify");
                                USBCDCScanner.mgmtResponseLock.wait(5 * 1000);
                                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "mgmtCommand Waiting completed");
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        // Without an expected reply, success means only that writeData accepted
                        // the bytes.
                        commandResult = 1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "mgmtCommand returning " + commandResult);
        return commandResult;
    }

    //Method for SSI_MGMT_COMMAND
    private int sendMgmtCommandWithTimeout(byte[] payload, boolean rspExpected, boolean waitForACK, int rspTimeout) {
        // Same framing as sendMgmtCommand, but the reply wait uses the caller's timeout in
        // milliseconds; transmit passes the command's own timeout for opcode 100.
        commandResult = -1;
        int length = payload.length + 4;
        byte[] bytes = new byte[length + 2];
        bytes[0] = (byte) (length);
        bytes[1] = (byte) 0x80;
        bytes[2] = 4;
        bytes[3] = (byte) (0);
        System.arraycopy(payload, 0, bytes, 4, payload.length);
        int sum = 0;
        for (int i = 0; i < length; i++) {
            int value = (int) bytes[i];
            sum += value & 0xFF;
        }
        int data = -sum;
        bytes[length] = (byte) ((data >> 8) & 0xFF);
        bytes[length + 1] = (byte) (data & 0xFF);
        try {
            {
                int ret = writeData(bytes);
                if (ret > 0) {
                    if (waitForACK) {

                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "mgmtCommand command write successful. Wait for Status.");

                        synchronized (cmdAckLock) {
                            try {
                                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "mgmtCommand wait until WAIT_OBJECT_CMD_ACK_NACK notify");
                                cmdAckLock.wait(8000);
                                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "mgmtCommand Waiting completed");
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }


                    }
                    if (rspExpected) {
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "mgmtCommand command write successful. Wait for Results.");
                        synchronized (USBCDCScanner.mgmtResponseLock) {
                            try {
                                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "mgmtCommand wait " + rspTimeout + " or until WAIT_OBJECT_SSI_MGMT_RSP notify");
                                // A timeout of 0 makes Object.wait block until notified, with no
                                // time limit.
                                USBCDCScanner.mgmtResponseLock.wait((int) rspTimeout);
                                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "mgmtCommand Waiting completed");
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        commandResult = 1;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "mgmtCommand returning " + commandResult);
        return commandResult;
    }

    //Char argument command 0xE7
    private int sendCharCommand(char command) {
        // Fire-and-forget opcode 0xE7 with one argument byte; transmit sends 1, 4 or 2 here for
        // fast-mode values 43, 45 and 47.
        commandResult = -1;
        char[] outData = new char[257];
        int sum = 0;
        outData[0] = 0;
        outData[1] = 0xE7;
        outData[2] = 4;
        outData[3] = 0;
        outData[4] = command;
        outData[0] = 5; // Data Length
        for (int i = 0; i < outData[0]; i++) {
            sum += outData[i];
        }
        int data = -sum;
        outData[5] = (char) ((data >> 8) & 0xFF);
        outData[6] = (char) (data & 0xFF);
        try {
            byte[] bytes = String.valueOf(outData, 0, 7).getBytes("ISO-8859-1");
            int ret = writeData(bytes);

            if (ret > 0) {
                commandResult = 1;
                return commandResult;
            } else {
                return commandResult;
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return commandResult;
    }

    //Char argument command 0xE8
    private int sendSecondaryCharCommand(char command) {
        // Same as sendCharCommand but with opcode 0xE8; transmit sends 1, 4 or 2 here for
        // fast-mode values 42, 46 and 48.
        commandResult = -1;
        char[] outData = new char[257];
        int sum = 0;
        outData[0] = 0;
        outData[1] = 0xE8;
        outData[2] = 4;
        outData[3] = 0;
        outData[4] = command;
        outData[0] = 5; // Data Length
        for (int i = 0; i < outData[0]; i++) {
            sum += outData[i];
        }
        int data = -sum;
        outData[5] = (char) ((data >> 8) & 0xFF);
        outData[6] = (char) (data & 0xFF);
        try {
            byte[] bytes = String.valueOf(outData, 0, 7).getBytes("ISO-8859-1");
            int ret = writeData(bytes);

            if (ret > 0) {
                commandResult = 1;
                return commandResult;
            } else {
                return commandResult;
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return commandResult;
    }

    //Dispatches a fully received SSI packet by its opcode
    private void processData(SsiPacket obj) {
        // Runs on the reader thread for every packet whose checksum matched. Opcode 145 is handled
        // as an ACK too, and 121 is only logged; unknown opcodes are logged and otherwise ignored.
        switch (obj.getOpcode()) {
            case 115:
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "processData SSI_MULTIPACKET");
                processMultipacketData(obj);
                break;
            case 121:
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "processData SSI_BT_BULK_PAUSE");
                break;
            case 128:
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "processData SSI_MGMT_COMMAND");
                processMgmtData(obj);
                break;
            case 145:
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "processData SSI_SCANNER_INIT");
                onCommandAck();
                break;
            case 208:
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "processData CMD_ACK");
                onCommandAck();
                break;
            case 209:
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "processData CMD_NAK");
                onCommandNak();
                break;
            case 243:
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "processData DECODE_DATA");
                processDecodeData(obj);
                break;
            case 247:
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "processData IMAGER_MODE");
                processImagerMode(obj);
                break;
            default:
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "Error: processData default case reached.");
                break;
        }

    }

    //Handles case for success with no data
    private void onCommandAck() {
        // Holding the lock while setting commandResult ensures the waiting sender sees the value
        // once notify wakes it. If no sender is waiting yet, the notify is lost but the value
        // remains for the next read.
        synchronized (cmdAckLock) {
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "processData notify WAIT_OBJECT_CMD_ACK_NACK: Status SSI_STATUS_SUCCESS.");
            commandResult = 1;
            cmdAckLock.notify();
        }
    }

    //Handles case for Failure with no data
    private void onCommandNak() {
        // A NAK yields 0, which transmit does not treat as success since it compares against 1.
        synchronized (cmdAckLock) {
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "processData notify WAIT_OBJECT_CMD_ACK_NACK: Status SSI_STATUS_FAILED.");
            commandResult = 0;
            cmdAckLock.notify();
        }
    }

    //Collects a management response and wakes the waiting sender
    private void processMgmtData(SsiPacket obj) {
        // Each management reply is appended rather than replacing earlier ones, so several replies
        // can pile up in mgmtDataStream until transmit resets it.
        synchronized (mgmtResponseLock) {
            try {
                //packet length minus the 4 header bytes
                byte[] payload = new byte[obj.getLength() - 4];
                char[] data = obj.getData();
                for (int i = 0; i < payload.length; i++)
                    payload[i] = (byte) data[i];

                mgmtDataStream.write(payload);
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, "processMgmtData mgmtData.write ", DebugConfig.formatBytes(payload));
            } catch (IOException e) {
                e.printStackTrace();
            }
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "processMgmtData notify WAIT_OBJECT_SSI_MGMT_RSP");
            commandResult = 1;
            mgmtResponseLock.notify();
        }
    }

    //Handles a single-packet decode data message
    private void processDecodeData(SsiPacket obj) {
        // Status bit 0x02 marks a continuation frame: its payload is only appended and nothing is
        // delivered until a frame without that bit arrives.
        if (((obj.getStatus() & 2) > 0)) {
            try {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "ProtocolDefs.DECODE_DATA decode data Continuation enqueue into buffer");
                // The extended layout returns null for a packet whose length byte is 8 or less;
                // such a frame adds nothing to the stream.
                if (isSsiPlusSupport()) {
                    byte[] payload = SSIDecodeDataPlus.getRawDecodeData(obj);
                    if (payload != null) {
                        decodeDataStream.write(payload);
                    }
                } else {
                    // Plain layout: data[0] is the barcode type and the payload is the length
                    // minus five bytes starting at data[1].
                    decodeDataStream.write(DecodeDataExtractor.extractDecodePayload(obj));
                }
            } catch (IOException e) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "ProtocolDefs.DECODE_DATA Exception occurred. " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "ProtocolDefs.DECODE_DATA Final packet received");
            try {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "ProtocolDefs.DECODE_DATA decode data enqueue into buffer");
                if (isSsiPlusSupport()) {
                    byte[] payload = SSIDecodeDataPlus.getRawDecodeData(obj);
                    if (payload != null) {
                        decodeDataStream.write(payload);
                    }
                } else {
                    decodeDataStream.write(DecodeDataExtractor.extractDecodePayload(obj));
                }
            } catch (IOException e) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "ProtocolDefs.DECODE_DATA Exception occurred. " + e.getMessage());
                e.printStackTrace();
            }
            boolean bRetransmit = false;

            // Status bit 0x01 marks a retransmitted frame; only then is the collected payload
            // compared with the previous barcode.
            if ((obj.getStatus() & 1) > 0) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "ProtocolDefs.DECODE_DATA retransmit");
                // Compares the content of this barcode with the content of the last delivered
                // one, and drops the frame only when they are equal.
                if (Arrays.equals(USBCDCScanner.lastDecodeData, USBCDCScanner.decodeDataStream.toByteArray())) {
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "ProtocolDefs.DECODE_DATA retransmit and same as previous barcode. Ignore this.");
                    bRetransmit = true;
                }
            }

            // When the frame is new, the collected stream is turned into the event payload using
            // the extended flag and the raw ADF mode, and the type comes from data[0] of this
            // final frame.
            if (!bRetransmit) {
                byte[] rawDataToSend = DecodeDataProcessor.getDecodeDataForBarcodeEvent(USBCDCScanner.decodeDataStream, isSsiPlusSupport(), this.getRawAdfMode());
                // For a single frame, the barcode type is data[0] of that frame; in a continuation
                // sequence it is taken from the last frame only.
                int nBarcodeType = DecodeDataExtractor.getBarcodeType(obj);
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "ProtocolDefs.DECODE_DATA Barcode Data = " + DebugConfig.formatBytes(rawDataToSend) + " Type = " + nBarcodeType);
                barcodeEvent(rawDataToSend, nBarcodeType);
            }
            // Records a copy of the last barcode for the retransmit check above.
            USBCDCScanner.lastDecodeData = USBCDCScanner.decodeDataStream.toByteArray();
            // Clearing happens on both paths, so a dropped retransmission also empties the buffer
            // before the next barcode.
            this.resetScale();
            if (isSsiPlusSupport()) {
                byte flagByte = 0x1;
                // In extended mode each completed barcode is followed by an 0x96 packet with value
                // byte 1 and no flag bits.
                sendCommandWithFlags(flagByte, false, false);
            }
        }
        // Runs after every decode frame in plain mode, continuation or final, and sends the 0xD0
        // packet.
        if (!isSsiPlusSupport()) {
            setContextAddress();
        }

    }

    //Combine 2 chars
    private int combineChars(char byte1, char byte2) {
        // Shifts the first char into the high byte; for 0x01 and 0x2C the result is 300. No
        // masking is applied, so chars above 0xFF would overlap.
        return (((byte1 << 8) | byte2));
    }

    //Reset scale and decodeStream
    private void resetScale() {
        // Clears in place, so the stream objects are kept.
        USBCDCScanner.pendingStream.reset();
        USBCDCScanner.decodeDataStream.reset();
    }

    //Sends command 0x96 with a value byte and a flag byte
    private int sendCommandWithFlags(byte flagByteValue, boolean flag1, boolean flag2) {
        // Unlike the other builders, the length byte 6 is set at once; with value 1 and no flags
        // the six bytes sum to 161, giving checksum bytes 0xFF 0x5F.
        char[] outData = new char[257];
        int sum = 0;
        outData[0] = 0x06;
        outData[1] = 0x96;
        outData[2] = 0x04;
        outData[3] = 0x0;
        outData[4] = (char) flagByteValue;
        outData[5] = 0x0;   //Flag byte
        // Flag bits are ORed into byte 5: flag1 sets 0x02 and flag2 sets 0x04, so both together
        // give 0x06.
        if (flag1)
            outData[5] |= 0x02;
        if (flag2)
            outData[5] |= 0x04;
        for (int i = 0; i < outData[0]; i++) {
            sum += outData[i];
        }
        int data = -sum;
        outData[6] = (char) ((data >> 8) & 0xFF);
        outData[7] = (char) (data & 0xFF);
        try {
            byte[] bytes = String.valueOf(outData, 0, 8).getBytes("ISO-8859-1");
            int ret = writeData(bytes);

            // On success commandResult becomes 1; on a failed write the method returns whatever
            // commandResult already held, since it does not set it first.
            if (ret > 0) {
                commandResult = 1;
                return commandResult;
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return commandResult;
    }

    //Handles multi-packets
    private void processMultipacketData(SsiPacket obj) {
        // The first data byte is the one-byte packet counter; after packet 255 the counter taken
        // from the frame is no longer used.
        int currentPacketNumber = obj.getData()[0];
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "processMultipacketData: Packet Number =  " + currentPacketNumber + " last packet number = " + lastPacketNumber);

        // Once a session has passed packet 255, the number is derived as last + 1, so packet 256
        // follows 255 even though the frame carries a wrapped value.
        if (lastPacketNumber >= 255) {
            // The one-byte packet number wraps; keep counting instead of starting a new session
            currentPacketNumber = lastPacketNumber + 1;
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "processMultipacketData: WORKAROUND required. More than 255 packets. Making currentPacketNumber = " + currentPacketNumber);
        }
        //Get the payload
        int currenPacketDataLength;
        // Packet 0 always opens a session, discarding a partly collected decode payload if the
        // previous session never completed.
        if (currentPacketNumber == 0) {
            if (lastPacketNumber != -1) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "New processMultipacketData session while previous is not terminated");
                resetScale();
            }
            lastPacketNumber = 0;
            // data[1] is the payload type; data[2] to data[5] hold the total size big-endian, e.g.
            // 00 00 01 2C gives 300 bytes.
            firstPayloadType = obj.getData()[1];
            totalLength = 0;
            receivedLength = 0;
            totalLength = totalLength | (obj.getData()[2] << 24);
            totalLength = totalLength | (obj.getData()[3] << 16);
            totalLength = totalLength | (obj.getData()[4] << 8);
            totalLength = totalLength | obj.getData()[5];
            // Packet 0 of an extended decode session has three more header bytes, so 13 bytes are
            // deducted instead of 10; with a length byte of 255 that leaves 242 bytes before the
            // type byte is removed.
            if ((243 == firstPayloadType) && isSsiPlusSupport()) {
                currenPacketDataLength = obj.getLength() - 4 - 1 - 1 - 4 - 3;
            } else {
                // For a length byte of 255 this leaves 245 bytes of payload space after the
                // header, packet number, type and size fields.
                currenPacketDataLength = obj.getLength() - 4 - 1 - 1 - 4;  //Header(4 bytes), Packet Number (1 byte), Payload Type (1 byte)
            }
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "processMultipacketData: First Packet Payload Type =  " + String.format("%02x", firstPayloadType) + " Size =  " + totalLength);
        } else {
            // An out-of-sequence packet is answered with an 0xD1 packet carrying 1 and then
            // dropped; lastPacketNumber is left unchanged, so the expected next number stays the
            // same.
            if (currentPacketNumber != (lastPacketNumber + 1)) {
                sendByteArgCommand((byte) 1);
                return;
            } else {
                // Later packets carry only the four header bytes and the packet number, so a
                // length byte of 255 gives 250 payload bytes read from data[1].
                currenPacketDataLength = obj.getLength() - 4 - 1;  //Header(4 bytes), Packet Number (1 byte)
            }
            lastPacketNumber = currentPacketNumber;
        }

        //Based on the payload type, do different processing
        switch (firstPayloadType) {
            // Decode sessions collect into decodeDataStream; a payload type other than 243 or 177
            // matches no case, so its packets are tracked but neither stored nor acknowledged.
            case 243:
                try {
                    if (currentPacketNumber == 0) {
                        // data[6] is the barcode type, so the first packet's payload starts at
                        // data[7] and is one byte shorter, e.g. 244 bytes for a length byte of 255
                        // in plain mode.
                        barcodeType = obj.getData()[6];   //First byte represents Barcode Type
                        currenPacketDataLength -= 1;
                    }
                    //Fill the data in
                    if (isSsiPlusSupport()) {
                        // The extended extractor adds back three bytes on packet 0, so with a
                        // length byte of 255 it copies 241 + 3 = 244 bytes starting at data[7].
                        decodeDataStream.write(ExtendedPayloadExtractor.extractExtendedPayload(obj, currenPacketDataLength, currentPacketNumber));
                    } else {
                        decodeDataStream.write(PayloadExtractor.extractPayload(obj, currenPacketDataLength, currentPacketNumber));
                    }
                    //Update the received length
                    if (isSsiPlusSupport() && currentPacketNumber == 0) {
                        // The three extra bytes copied by the extended extractor are counted here
                        // so receivedLength matches what was written to the stream.
                        receivedLength += (currenPacketDataLength + 3);
                        combineChars(obj.getData()[8], obj.getData()[9]);
                    } else {
                        receivedLength += currenPacketDataLength;
                    }
                    //Send ACK for this packet.
                    cmdMPAck(lastPacketNumber);
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "Total Received = " + receivedLength + " Current Packet Data Length =  " + currenPacketDataLength + " Total Length = " + totalLength);
                    //Check if received enough bytes
                    if (receivedLength >= totalLength) {
                        // Completion is judged by byte count, not by a last-packet marker; once
                        // receivedLength reaches totalLength, the 0x96 packet goes out, the
                        // barcode is raised and the session is closed.
                        byte flagVal = 0x1;
                        sendCommandWithFlags(flagVal, false, false);
                        //Send barcode event
                        byte[] barcodeData = DecodeDataProcessor.getDecodeDataForBarcodeEvent(decodeDataStream, isSsiPlusSupport(), this.getRawAdfMode());
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "ProtocolDefs.DECODE_DATA Barcode Data = " + DebugConfig.formatBytes(barcodeData) + " Type = " + barcodeType);
                        barcodeEvent(barcodeData, barcodeType);
                        //Reset the scale
                        resetScale();
                        // Closing the session lets the next packet 0 start a new one without the
                        // unterminated-session reset.
                        lastPacketNumber = -1;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Image sessions count the received length before the ten-byte deduction on packet 0,
            // so the counter includes those ten header bytes.
            case 177:
                try {
                    // For packet 0 with a length byte of 255, 245 is counted here, while only 235
                    // image bytes, from data[16], are stored below.
                    receivedLength += currenPacketDataLength;

                    if (currentPacketNumber == 0) {
                        currenPacketDataLength -= 10;  //Last 10 bytes
                        // Reads data[14] of the first image packet; the returned value is not
                        // stored.
                        HeaderFieldReader.readHeaderField(obj);
                    }
                    //Fill the data
                    imageDataStream.write(ImagePayloadExtractor.extractImagePayload(obj, currenPacketDataLength, currentPacketNumber));
                    //Send ACK for this packet.
                    cmdMPAck(lastPacketNumber);
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "Total Received = " + receivedLength + " Current Packet Data Length =  " + currenPacketDataLength + " Total Length = " + totalLength);
                    //Check if received enough bytes
                    if (receivedLength >= totalLength) {
                        byte flagVal = 0x1;
                        sendCommandWithFlags(flagVal, false, false);
                        //Send image event
                        byte[] imageData = imageDataStream.toByteArray();
                        // The image event receives the bytes collected across all packets of the
                        // session, after which the stream is emptied and the session closed.
                        imageEvent(imageData);

                        imageDataStream.reset();
                        lastPacketNumber = -1;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    //Byte argument command 0xD1
    private int sendByteArgCommand(byte byteVal) {
        // Fire-and-forget opcode 0xD1 with one argument byte; processMultipacketData sends it with
        // 1 when a packet arrives out of sequence.
        commandResult = -1;
        char[] outData = new char[257];
        int sum = 0;
        outData[0] = 0;
        outData[1] = 0xD1;
        outData[2] = 4;
        outData[3] = 0;
        outData[4] = (char) byteVal;
        outData[0] = 5; // Data Length
        for (int i = 0; i < outData[0]; i++) {
            sum += outData[i];
        }
        int data = -sum;
        outData[5] = (char) ((data >> 8) & 0xFF);
        outData[6] = (char) (data & 0xFF);
        try {
            byte[] bytes = String.valueOf(outData, 0, 7).getBytes("ISO-8859-1");
            int ret = writeData(bytes);

            if (ret > 0) {
                commandResult = 1;
                return commandResult;
            } else {
                return commandResult;
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return commandResult;
    }

    //Handles an IMAGER_MODE packet
    private void processImagerMode(SsiPacket obj) {
        // Whatever the mode byte is, the handler answers with the 0xD0 packet from
        // setContextAddress.
        char mode = obj.getData()[0];
        setContextAddress();
    }

    public String getInternalName() {
        return internalName;
    }

    public void setInternalName(String internalName) {
        this.internalName = internalName;
    }

    public int getProductID() {
        return productId;
    }

    public void setProductID(int productID) {
        this.productId = productID;
    }

    public int getVendorID() {
        return vendorId;
    }

    public void setVendorID(int vendorID) {
        this.vendorId = vendorID;
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    protected void setUsbDevice(UsbDevice device) {
        this.usbDevice = device;
    }

    protected void setUsbManager(UsbManager usbm) {
        this.usbManager = usbm;
    }

    public boolean isBulkFirmwareUpdateAvailable() {
        return bulkFirmwareUpdateAvailable;
    }

    public void setBulkFirmwareUpdateAvailable(boolean state) {
        this.bulkFirmwareUpdateAvailable = state;
    }

    public String getGUID() {
        return guid;
    }

    public void setGUID(String value) {
        this.guid = value;
    }

    public boolean isSsiPlusSupport() {
        return ssiPlusSupported;
    }

    public void setSsiPlusSupport(boolean ssiPlusSupported) {
        this.ssiPlusSupported = ssiPlusSupported;
    }

    /**
     * The initializing flag is raised around device setup and is lowered on both success and
     * failure. Name, tunnel address and SDK handler are set only when the device was opened.
     */
    public boolean initialize(SDKHandler handler) {
        super.setInitializing(true);

        boolean bResult = enableRsmDecodeData();

        if (bResult == true) {
            updateScannerName();
            setTunnelAddress("1");
            AbstractScanner.setSdkHandler(handler);
        }

        super.setInitializing(false);

        return bResult;
    }

    /**
     * Returns false when no usbDevice is set (the exception is caught), when no
     * communication-class interface exists, or when openDevice throws; otherwise the result
     * depends on the open and claim steps below.
     */
    protected boolean enableRsmDecodeData() {
        boolean bOpen = false;
        UsbDeviceConnection connection;
        try {
            {

                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "enumerateEndPointsAndStartReading() Started for " + usbDevice.getDeviceName());

                int ifaceCount = usbDevice.getInterfaceCount();
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "enumerateEndPointsAndStartReading() " + usbDevice.getDeviceName() + " has " + ifaceCount + " interfaces");

                //Get the communication interface based on class value
                usbInterface = null;
                // If several interfaces are of the communication class, the last one found is
                // kept.
                for (int i = 0; i < ifaceCount; i++) {
                    UsbInterface iface = usbDevice.getInterface(i);
                    int ifaceClass = iface.getInterfaceClass();
                    if (ifaceClass == UsbConstants.USB_CLASS_COMM) {
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "enumerateEndPointsAndStartReading() USB_CLASS_COMM interface found");
                        usbInterface = iface;
                    } else {
                        setBulkFirmwareUpdateAvailable(false);
                    }
                }
                if (usbInterface == null) {
                    return bOpen;
                }

                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "enumerateEndPointsAndStartReading() USB_CLASS_COMM interface has " + usbInterface.getEndpointCount() + " endpoints");

                for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
                    UsbEndpoint usbEndpoint = usbInterface.getEndpoint(i);
                    if (usbEndpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "enumerateEndPointsAndStartReading() Endpoint " + i + " direction is USB_DIR_IN");
                    } else {
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "enumerateEndPointsAndStartReading() Endpoint " + i + " direction is " + usbEndpoint.getDirection());
                    }
                }

                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "enumerateEndPointsAndStartReading() open IN UsbDeviceConnection for " + usbDevice.getDeviceName());
                connection = usbManager.openDevice(usbDevice);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return bOpen;
        }

        // Once the device has been enumerated, failing to open or claim it is still reported as success
        bOpen = true;
        try {
            if (connection != null) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "enumerateEndPointsAndStartReading() UsbDeviceConnection for " + usbDevice.getDeviceName() + " opened. Claim HID interface");

                // Claiming with force=true detaches a kernel driver bound to the interface, if
                // there is one. Only a successful claim sets usbConnection, which writeData
                // requires.
                if (connection.claimInterface(usbInterface, true)) {
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "enumerateEndPointsAndStartReading() HID interface of " + usbDevice.getDeviceName() + " claimed");
                    usbConnection = connection;
                    // The device serial read from the connection becomes the scanner's GUID.
                    setGUID(connection.getSerial());
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "enumerateEndPointsAndStartReading() GUID of this device is " + getGUID());
                    return tunnelBreakdown();
                } else {
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "enumerateEndPointsAndStartReading() Unable to open claim USB CDC interface for " + usbDevice.getDeviceName());
                }

            } else {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "enumerateEndPointsAndStartReading() Unable to open UsbDeviceConnection for " + usbDevice.getDeviceName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bOpen;
    }

    public void updateScannerName() {
        String scannerModel = getScannerModel();
        String scannerSerialNo = getSerialNumber();

        // Only a model string longer than six characters produces a name: e.g. model ABCDEFGH with
        // serial 123 gives ABCDEF:123. Otherwise the current name is kept.
        if (scannerModel != null && scannerSerialNo != null && scannerModel.length() > 6) {
            //extract sub-string starting from the begin to the 6 character
            String scannerModelNo = scannerModel.substring(0, 6);
            String scannerFriendlyName = scannerModelNo + ":";
            scannerFriendlyName += scannerSerialNo;
            this.setScannerName(scannerFriendlyName);
        }
    }

    public int sendHostInit() {
        // Frame is length 0x0C, opcode 0x90 and ten more bytes; the twelve summed bytes total 218,
        // giving checksum bytes 0xFF 0x26, 14 bytes in all. Waits up to 8000 ms for ACK or NAK.
        commandResult = -1;
        char[] outData = new char[257];
        int sum = 0;
        outData[0] = 0x00;
        outData[1] = 0x90;

        outData[2] = 0x04;
        outData[3] = 0x0;
        outData[4] = 0x0;

        outData[5] = 0x02;
        outData[6] = 0x00;

        outData[7] = 0x05;

        outData[8] = 0x00;
        outData[9] = 0x09;

        outData[10] = 0x02;
        outData[11] = 0x28;

        outData[0] = 0x0C;

        for (int i = 0; i < outData[0]; i++) {
            sum += outData[i];
        }
        int data = -sum;
        outData[12] = (char) ((data >> 8) & 0xFF);
        outData[13] = (char) (data & 0xFF);
        try {
            byte[] bytes = String.valueOf(outData, 0, 14).getBytes("ISO-8859-1");
            int ret = writeData(bytes);

            if (ret > 0) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "sendHostInit command write successful. Wait for Status.");

                synchronized (cmdAckLock) {
                    try {
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "sendHostInit wait until WAIT_OBJECT_CMD_ACK_NACK notify");
                        cmdAckLock.wait(8000);
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "sendHostInit Waiting completed");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        return commandResult;
    }

    /**
     * Needs the I/O manager from initialize; if scannerIo is null the call throws, the exception
     * is caught, and connect returns false without starting the reader thread.
     */
    public boolean connect() {
        boolean connectResult = false;
        try {
            connectResult = scannerIo.UsbConnect(context2);
        } catch (Exception e) {
            connectResult = false;
        }

        if (connectResult == true) {
            // setup broadcast receiver
            usbReceiver = new USBCDCScanner.ResponseReceiver();
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "USB CDC broadcast receiver registered: " + usbReceiver.hashCode());

            startReaderThread();
        }

        return connectResult;
    }

    /**
     * Synchronized on the instance so two disconnects do not interleave; the reader thread stops
     * asynchronously after this returns.
     */
    public synchronized void disconnect() {
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "disconnect starting");

        if (scannerIo != null) {
            scannerIo.UsbDisconnect();
        }

        if (usbReceiver != null) {
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "USB CDC broadcast receiver unregistered: " + usbReceiver.hashCode());
        }

        stopReaderThread();
    }

    /**
     * Entry point for received bytes; the queue is unbounded, so put normally returns at once and
     * parsing happens later on the reader thread.
     */
    public void postData(byte[] readValue) {
        // forwarding incoming data to reader thread
        try {
            readQueue.put(readValue);
        } catch (InterruptedException e) {
            Log.e(logTag5, "USBCDCScanner post Data Error");
        }
    }

    /**
     * Processes one received chunk on the reader thread. A chunk is parsed only when it holds at
     * least its first byte plus two checksum bytes: a 7-byte chunk starting with 5 is parsed, a
     * 6-byte one is not. Bytes of a chunk that is not parsed are not kept for the next call.
     */
    public void readData(byte[] readValue) {

        byte[] buffer = new byte[257];
        boolean bytesAvailable = false;
        int nBytesRead = 0;

        long t0, t1, t;
        t0 = System.nanoTime();

        try {

            int len = readValue.length;
            if (len > 0) {
                int cmdLength;
                cmdLength = (readValue[0] & 0xFF);
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "First Packet Received. Packet Length = " + String.valueOf(cmdLength) + ". Buffer Length =" + readValue.length + ". Set t0 to = " + t0);
                // The default 257-byte buffer fits a length byte of 255 plus two checksum bytes;
                // larger chunks, such as several packets in one transfer, get a buffer of their
                // own size.
                if (readValue.length > 257) {
                    buffer = new byte[readValue.length];
                }
                System.arraycopy(readValue, 0, buffer, 0, readValue.length);
                nBytesRead += readValue.length;


                t1 = System.nanoTime();

                // Only the first packet's length is checked here; any further packets in the same
                // chunk are found by readInt32.
                if (nBytesRead >= (int) (cmdLength + 2)) {
                    Log.i(logTag5, nBytesRead + " SSI bytes rcv'd: " + DebugConfig.formatBytesUpTo(buffer, nBytesRead));
                    readInt32(buffer, nBytesRead);
                }
            } else {
                t1 = System.nanoTime();
                t = t1 - t0;
                if (t > 1000000000l) {
                    bytesAvailable = true;
                } else {
                    bytesAvailable = false;
                }

                // Reporting of the idle timeout is switched off
                if (bytesAvailable && false) {
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "Time Elapse between two packets are greater than 1s and scanner buffer doesn't contain an data. Reset buffers ");
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, "tmpBuffer rcv'd:", DebugConfig.formatBytes(buffer));
                }
            }

        } catch (Exception e) {
            DebugConfig.log(DEBUG_TYPE.TYPE_ERROR, logTag5, "disconnected" + e);
            e.printStackTrace();
        }
        // On API levels above 19 the reader thread pauses 20 ms after every chunk, which also
        // delays processing of queued chunks.
        if (Build.VERSION.SDK_INT > 19) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always reports that no session is ready.
     */
    @Override
    boolean isSessionReady() {
        return false;
    }

    @Override
    public void cleanUp() {
    }

    /**
     * Maps SDK opcodes to scanner commands and returns SUCCESS only when the helper returns 1.
     * Management opcodes (1, 2, 4, 5, 6, 32, 100, 101) copy the collected reply into rsp and reset
     * mgmtDataStream; the direct commands return no payload. Unknown opcodes return FAILURE.
     */
    @Override
    DCSSDKDefs.DCSSDK_RESULT transmit(DCSSDKCommand cmd, CommandResponse rsp, boolean fastMode) {

        DCSSDKDefs.DCSSDK_RESULT result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
        switch (cmd.getOpcode()) {
            case 1: {
                if (1 == sendMgmtCommand(cmd.getPayload(), true, false)) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;

                    // The reply bytes are copied before the reset, so this response holds every
                    // management payload received since the previous reset.
                    rsp.setPayload(mgmtDataStream.toByteArray());
                    mgmtDataStream.reset();
                    rsp.setOpcode((short) 1);
                }
                break;
            }
            case 2: {
                byte[] payloadToSend = cmd.getPayload();
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "processInterfaceCommand ATTRIBUTE_GET payload " + DebugConfig.formatBytes(payloadToSend));

                if (1 == sendMgmtCommand(cmd.getPayload(), true, false)) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                    rsp.setPayload(mgmtDataStream.toByteArray());
                    mgmtDataStream.reset();

                    rsp.setOpcode((short) 2);
                }
                break;
            }
            case 4: {
                if (1 == sendMgmtCommand(cmd.getPayload(), true, false)) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                    rsp.setPayload(mgmtDataStream.toByteArray());
                    mgmtDataStream.reset();
                    rsp.setOpcode((short) 4);
                }
                break;
            }
            case 5:
            case 6: {
                if (1 == sendMgmtCommand(cmd.getPayload(), true, false)) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                    rsp.setPayload(mgmtDataStream.toByteArray());
                    mgmtDataStream.reset();
                    rsp.setOpcode(cmd.getOpcode());
                }
                break;
            }
            case 32: {
                if (1 == sendMgmtCommand(cmd.getPayload(), true, false)) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                    rsp.setPayload(mgmtDataStream.toByteArray());
                    mgmtDataStream.reset();
                    rsp.setOpcode((short) 32);
                }
                break;
            }
            case 100: {
                byte[] payloadToSend = cmd.getPayload();
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "processInterfaceCommand FLASH_RECORD payload " + DebugConfig.formatBytes(payloadToSend));
                // Opcode 100 takes both the reply expectation and the timeout from the command;
                // when no reply is expected, success means only that the write went out and the
                // payload may be empty.
                if (1 == sendMgmtCommandWithTimeout(cmd.getPayload(), cmd.isResponseExpected(), false, cmd.getResponseTimeout())) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                    rsp.setPayload(mgmtDataStream.toByteArray());
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "processInterfaceCommand FLASH_RECORD response " + DebugConfig.formatBytes(rsp.getPayload()));
                    mgmtDataStream.reset();
                    rsp.setOpcode((short) 100);
                }
                break;
            }
            case 101: {
                if (1 == sendMgmtCommand(cmd.getPayload(), true, false)) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;

                    rsp.setPayload(mgmtDataStream.toByteArray());
                    mgmtDataStream.reset();
                    rsp.setOpcode((short) 101);
                }
                break;
            }
            case 2002: {
                if (1 == buildModelXml()) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            }
            case 2003: {
                if (1 == buildScannerIdXml()) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            }
            case 2011: {
                if (1 == pullTrigger()) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            }
            case 2012: {
                if (1 == releaseTrigger()) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            }
            case 2013: {

                if (1 == scanDisable()) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }

                break;
            }
            case 2014: {

                if (1 == scanEnable()) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }

                break;
            }
            case 2020: {

                if (1 == sendStatusQuery()) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            }
            case 3000: {

                if (1 == readWeight()) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            }
            case 3500: {
                if (1 == buildSerialXml()) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            }
            case 6000: {
                // The first argument must parse as an integer; a missing argument or non-numeric
                // text throws out of transmit, as nothing here catches it.
                int nVal = Integer.parseInt(cmd.getArguments().get(0).getValue()); //value to send
                // Fast mode only: values 42 to 48 select short 0xE7/0xE8 packets. Value 44 is in
                // range but has no case, so it returns FAILURE rather than reaching the later
                // branches.
                if (nVal >= 42 && nVal <= 48 && fastMode == true) {
                    switch (nVal) {
                        case 42:
                            if (1 == sendSecondaryCharCommand((char) 1)) {
                                result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                            }
                            break;
                        case 43:
                            if (1 == sendCharCommand((char) 1)) {
                                result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                            }
                            break;
                        case 45:
                            if (1 == sendCharCommand((char) 4)) {
                                result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                            }
                            break;
                        case 46:
                            if (1 == sendSecondaryCharCommand((char) 4)) {
                                result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                            }
                            break;
                        case 47:
                            if (1 == sendCharCommand((char) 2)) {
                                result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                            }
                            break;
                        case 48:
                            if (1 == sendSecondaryCharCommand((char) 2)) {
                                result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                            }
                            break;
                        default:
                            break;
                    }
                } else if (nVal >= 0 && nVal <= 26 && fastMode == true) {
                    if (1 == soundBeeper((char) nVal)) {
                        result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                    }
                } else {

                    // All other values, and every value when fastMode is false, go through the
                    // management path and wait up to 5 s for a reply.
                    if (1 == sendByteCommand((byte) nVal)) {
                        result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;

                        // The reply is discarded after success, because this opcode returns no
                        // payload to the caller.
                        mgmtDataStream.reset();
                    }
                }
                break;
            }
            default:
                break;
        }
        return result;
    }

    /**
     * Not supported on this transport; returns null rather than a result value.
     */
    @Override
    DCSSDKDefs.DCSSDK_RESULT transmitRaw(byte[] data, boolean fastMode) {
        return null;
    }

    /**
     * Splits a chunk into SSI packets with a byte-by-byte state machine, subtracting each byte
     * from 65536 to build the expected checksum and dispatching each matching packet to
     * processData. Packets with a bad checksum are skipped silently.
     */
    protected void readInt32(byte[] rc, int nBytesRead) {
        SsiPacket ssiPck;
        // Delta commands carry their command code in the second byte
        if (nBytesRead < 2 || !isDeltaCommandCode((char) (rc[1] & 0xFF))) {
            // The parser always starts at state 0, so no packet spans two chunks.
            char ch;
            receiveState = 0;
            int i = 0;
            ssiPck = null;
            while (i < nBytesRead) {
                ch = (char) (rc[i] & 0xFF);
                switch (receiveState) {
                    case 0: {
                        ////start of ssi packet found
                        ssiPck = new SsiPacket();
                        // The first byte is the length of everything except the two checksum
                        // bytes, so a packet occupies length + 2 bytes.
                        ssiPck.setLength(ch);
                        ////check packet size
                        if (ssiPck.getLength() >= 4 && ssiPck.getLength() <= 255) {
                            ////start the checksum accumulator
                            ssiPck.setChecksum(65536);
                            // For the frame 04 D0 04 00 FF 28 the running value goes 65536 - 4 -
                            // 208 - 4 - 0 = 65320, which is 0xFF28 and matches the trailing bytes.
                            ssiPck.setChecksum(ssiPck.getChecksum() - ch);
                            receiveState = 1;
                        } else if (ssiPck.getLength() >= 2 && nBytesRead >= i + 1 && isDeltaCommandCode((char) (rc[i + 1] & 0xFF))) {
                            // A delta frame embedded in the chunk is copied out as length + 2
                            // bytes and handled at once; copyOfRange pads with zeros if the chunk
                            // ends early.
                            byte[] deltaBuff = Arrays.copyOfRange(rc, i, i + ssiPck.getLength() + 2);
                            readUInt32(deltaBuff, deltaBuff.length);
                            // Together with the i++ at the bottom of the loop, this moves i to the
                            // byte right after the delta frame's checksum, e.g. from 0 to 5 for a
                            // length byte of 3.
                            i = i + ssiPck.getLength() + 1;
                            receiveState = 0;
                        } else {
                            // A length byte below 4 that is not a delta frame ends parsing: i is
                            // stepped back, state 7 then sets i to the end, and the rest of the
                            // chunk is dropped.
                            receiveState = 7;
                            i--;
                        }
                        break;
                    }
                    case 1: {
                        /////get opcode
                        ssiPck.setOpcode(ch);
                        ssiPck.setChecksum(ssiPck.getChecksum() - ch);
                        receiveState = 2;
                        break;
                    }

                    case 2: {
                        ////get message source
                        ssiPck.setMessageSource(ch);
                        ssiPck.setChecksum(ssiPck.getChecksum() - ch);
                        receiveState = 3;
                        break;
                    }
                    case 3: {
                        ssiPck.setStatus(ch);
                        ssiPck.setChecksum(ssiPck.getChecksum() - ch);
                        //fill to data array
                        receiveState = ((ssiPck.getLength() == 4) ? 5 : 4);
                        // Data bytes are stored from index 0 of the data array, so a packet of
                        // length L has L - 4 data bytes.
                        ssiPck.setDataIndex(4);
                        break;
                    }
                    case 4: {
                        ////append to data array
                        ssiPck.getData()[ssiPck.getDataIndex() - 4] = ch;
                        ssiPck.setDataIndex(ssiPck.getDataIndex() + 1);
                        ssiPck.setChecksum(ssiPck.getChecksum() - ch);
                        // The switch to the checksum states happens when the index reaches the
                        // length byte, i.e. after exactly length - 4 data bytes.
                        receiveState = ((ssiPck.getDataIndex() == ssiPck.getLength())
                                ? 5 : receiveState);
                        break;
                    }
                    case 5: {
                        /////receive highbyte of checksum
                        ssiPck.getData()[ssiPck.getDataIndex() - 4] = 0;
                        // The high checksum byte is shifted into place; the low byte is ORed in
                        // the next state.
                        ssiPck.setReceivedChecksum(ch << 8);
                        receiveState = 6;
                        break;
                    }
                    case 6: {
                        /////receive lowbyte of checksum
                        /////this is a fully received packed
                        ssiPck.setReceivedChecksum(ssiPck.getReceivedChecksum() | ch);

                        // Only a packet whose received checksum equals the computed value reaches
                        // processData.
                        if (ssiPck.getReceivedChecksum() == ssiPck.getChecksum())
                            processData(ssiPck);

                        // With bytes left after this packet, the parser restarts at state 0 for
                        // the next one; otherwise the loop ends with the packet done.
                        if (nBytesRead > (i + 1)) {
                            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, logTag5, "RECEIVED DATA CONTAINS MORE THAN ONE SSI PACKET");
                            receiveState = 0;
                        }
                        break;
                    }
                    case 7: {
                        ////just read until no more data is coming
                        i = nBytesRead;
                        break;
                    }
                    default:
                        break;
                }
                i++;
            }
        } else {
            readUInt32(rc, nBytesRead);
        }
    }

    /**
     * Acknowledges one multi-packet frame with opcode 0x74; the number sent is taken modulo 256,
     * so packet 300 is acknowledged as 44. For packet 0 the bytes 04 74 00 00 sum to 120, giving
     * checksum bytes 0xFF 0x88.
     */
    public int cmdMPAck(int lastPacketNumber) {
        char[] outData = new char[257];
        int sum = 0;
        outData[0] = 0x04;
        outData[1] = 0x74;
        outData[2] = 0x0;
        outData[3] = (lastPacketNumber > 255) ? (char) (lastPacketNumber % 256) : (char) lastPacketNumber;   //Packet number -- this is designed to loop around on the scanner

        for (int i = 0; i < outData[0]; i++) {
            sum += outData[i];
        }
        int data = -sum;

        outData[4] = (char) ((data >> 8) & 0xFF);
        outData[5] = (char) (data & 0xFF);

        try {
            byte[] bytes = String.valueOf(outData, 0, 6).getBytes("ISO-8859-1");
            int ret = writeData(bytes);

            // On success commandResult becomes 1; on a failed write the method returns whatever
            // commandResult already held, since it does not set it first.
            if (ret > 0) {
                commandResult = 1;
                return commandResult;
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return commandResult;
    }

    /**
     * Packet 0 payload is read from data[7] and later packets from data[1]. dataSizePerPacket
     * bytes are copied.
     */
    private static class PayloadExtractor {
        /**
         * Returns an array of bytes representing the payload of a long (multi) packet
         *
         * @param currentPacket               - The packet sent by the scanner
         * @param dataSizePerPacket           - The amount of data available per packet
         * @param multipacketIdentifierNumber - The packet number; used to determine where to start
         * @return - byte array representing the payload
         */
        public static byte[] extractPayload(SsiPacket currentPacket, int dataSizePerPacket, int multipacketIdentifierNumber) {
            // The caller has already removed the type byte from the first packet's size, so with a
            // length byte of 255 packet 0 copies 244 bytes, data[7] through data[250], and later
            // packets copy 250 bytes from data[1].
            byte[] payload = new byte[dataSizePerPacket];
            char[] data = currentPacket.getData();
            for (int i = 0; i < dataSizePerPacket; i++) {
                if (multipacketIdentifierNumber == 0) {
                    payload[i] = (byte) data[i + 7];
                } else {
                    payload[i] = (byte) data[i + 1]; //Go through the data, set bytes for the payload
                }
            }

            //Return the array of payload data
            return payload;
        }
    }

    /**
     * Reads a single field from the first image packet; its result is not kept by
     * processMultipacketData.
     */
    private static class HeaderFieldReader {
        /**
         * Gets the header field of the first image packet.
         *
         * @param ssiPacket - The incoming packet
         * @return - Char specifying the header field.
         */
        public static char readHeaderField(SsiPacket ssiPacket) {
            // Index 14 lies inside the ten header bytes that processMultipacketData deducts from
            // the first image packet.
            return ssiPacket.getData()[14];
        }
    }

    private static class ImagePayloadExtractor {
        /**
         * Returns an array of bytes representing the payload of a long (multi) packet
         *
         * @param ssiPacket                   - The packet sent by the scanner
         * @param dataSizePerPacket           - The amount of data available per packet
         * @param multipacketIdentifierNumber - The packet number; used to determine where to start
         * @return - byte array representing the payload
         */
        public static byte[] extractImagePayload(SsiPacket ssiPacket, int dataSizePerPacket, int multipacketIdentifierNumber) {
            // Packet 0 skips 16 data bytes, so for a length byte of 255 it copies 235 bytes,
            // data[16] through data[250].
            byte[] payload = new byte[dataSizePerPacket];
            char[] data = ssiPacket.getData();
            for (int i = 0; i < dataSizePerPacket; i++) {
                if (multipacketIdentifierNumber == 0) {
                    payload[i] = (byte) data[i + 16];
                } else {
                    payload[i] = (byte) data[i + 1]; //Go through the data, set bytes for the payload
                }
            }

            //Return the array of payload data
            return payload;
        }
    }

    private static class ExtendedPayloadExtractor {
        /**
         * Returns an array of bytes representing the payload of a long (multi) packet
         *
         * @param currentPacket               - The packet sent by the scanner
         * @param dataSizePerPacket           - The amount of data available per packet
         * @param multipacketIdentifierNumber - The packet number; used to determine where to start
         * @return - byte array representing the payload
         */
        public static byte[] extractExtendedPayload(SsiPacket currentPacket, int dataSizePerPacket, int multipacketIdentifierNumber) {

            // The three extra bytes of the extended first packet are copied too, so the stream
            // keeps them with the barcode data.
            if (multipacketIdentifierNumber == 0) {
                dataSizePerPacket += 3;
            }

            byte[] payload = new byte[dataSizePerPacket];
            char[] data = currentPacket.getData();

            for (int i = 0; i < dataSizePerPacket; i++) {
                if (multipacketIdentifierNumber == 0) {
                    payload[i] = (byte) data[i + 7];
                } else {
                    payload[i] = (byte) data[i + 1]; //Go through the data, set bytes for the payload
                }
            }

            //Return the array of payload data
            return payload;
        }

    }

    private static class DecodeDataExtractor {
        public static byte[] extractDecodePayload(SsiPacket obj) {
            // Length minus the four header bytes and the type byte at data[0]; a length byte of 10
            // yields 5 bytes, data[1] through data[5].
            byte[] payload = new byte[obj.getLength() - 4 - 1];
            char[] data = obj.getData();

            for (int i = 1; i <= payload.length; i++) {
                payload[i - 1] = (byte) data[i];
            }

            return payload;
        }

        /**
         * data[0] of a single decode packet holds the barcode type.
         */
        public static int getBarcodeType(SsiPacket obj) {
            return obj.getData()[0];
        }
    }

    public static class SSIDecodeDataPlus {
        public static byte[] getRawDecodeData(SsiPacket obj) {
            // Same copy as the plain extractor, but a length byte of 8 or less returns null and
            // processDecodeData then writes nothing.
            if (obj.getLength() > 8) {
                byte[] payload = new byte[obj.getLength() - 4 - 1];
                char[] data = obj.getData();

                for (int i = 0, j = 1; i < payload.length; i++, j++) {
                    payload[i] = (byte) data[j];
                }
                return payload;
            } else {
                return null;
            }
        }

        /**
         * Walks type-length-value records in the raw extended payload and keeps only the data of
         * records with indicator 0x01. For 01 00 03 followed by three bytes, the length is 3,
         * those three bytes are copied and the index advances by 6.
         */
        public static ByteArrayOutputStream getASCIIDataFromRawData(ByteArrayOutputStream byteArrayOutputStream) {
            ByteArrayOutputStream asciiDataOutputStream = new ByteArrayOutputStream();
            try {
                byte data[] = byteArrayOutputStream.toByteArray();
                int index = 0;

                byte indicator = 0x00;
                int length = 0;
                // Record lengths are two bytes big-endian via bytesToShort, so each record spans 3
                // + length bytes except 0xC0, which spans 2.
                while (index < data.length) {
                    //Get the indicator
                    indicator = data[index];
                    switch (indicator) {
                        // An 0xC0 indicator is skipped as a two-byte record with no length field.
                        case (byte) 0xC0:
                            index += 2;
                            break;
                        case 0x01:
                            length = bytesToShort(data[index + 1], data[index + 2]);
                            asciiDataOutputStream.write(Arrays.copyOfRange(data, index + 3, index + 3 + length));
                            index += 3 + length;
                            break;
                        default:
                            //Some indicator that we don't care about
                            length = bytesToShort(data[index + 1], data[index + 2]);
                            // Records with any other indicator are skipped by their declared
                            // length.
                            index += 3 + length;
                            break;
                    }
                }
                return asciiDataOutputStream;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return asciiDataOutputStream;
        }


    }

    /**
     * Listens for intents whose action matches USB_CDC_RESPONSE_ACTION without regard to case; the
     * receiver is created in connect.
     */
    private class ResponseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored, which also prevents a null pointer from
            // equalsIgnoreCase.
            if (intent.getAction() != null) {

                if (intent.getAction().equalsIgnoreCase(USB_CDC_RESPONSE_ACTION)) {
                    intent.getByteArrayExtra("response");
                }
            }

        }
    }
}
