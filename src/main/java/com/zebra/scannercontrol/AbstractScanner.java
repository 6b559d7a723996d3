/*
 * Implements a scanner connection's command and event logic on top of a transport that subclasses
 * supply through transmit and transmitRaw. executeCommand checks the API opcode and XML, maps the
 * opcode to a numeric command, builds binary payloads for get, get-all, set/store, tunnel, scale
 * and firmware commands, and renders replies that were parsed into the shared attributes or
 * attributeIds lists as XML. Auxiliary scanners form a tree in auxScanners, keyed by hop index and
 * reached through digit-string tunnel addresses; topology changes are found by diffing a snapshot
 * tree against a freshly enumerated one and are reported through the static delegate. Background
 * threads poll two static queues, RsmEventSender for RSM frames and BarcodeSender for barcodes,
 * and FirmwareUpdater streams DAT file records on its own thread. Context, delegate, notification
 * mask, handler and queues are static, so every instance shares the most recently set values.
 */
package com.zebra.scannercontrol;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.xmlpull.v1.XmlPullParser;

abstract class AbstractScanner extends DCSScannerInfo {
    /**
     * Attribute numbers used by this class; most of them also appear as bare literals in the
     * methods below (1359, 964, 5005, 20010, 533, 534, 965, 1197, 6017, 6018, 6019), so a changed
     * number has to be changed at those literals too.
     */
    public static final int ATTRIBUTE_NUMBER_DECODE_DATA_RSM_EVENT = 1359;
    public static final int ATTRIBUTE_NUMBER_ENABLE_TOPOLOGY_CHANGE = 964;
    public static final int ATTRIBUTE_NUMBER_CONTEXT_ADDRESS = 5005;
    public static final int ATTRIBUTE_NUMBER_SUPERVISOR_MODE = 20010;
    public static final int ATTRIBUTE_NUMBER_MODEL = 533;
    public static final int ATTRIBUTE_NUMBER_SERIAL = 534;
    public static final int ATTRIBUTE_NUMBER_SCALE_AVAILABLE = 965;
    public static final int ATTRIBUTE_NUMBER_SCALE_ENABLE_DISABLE = 1197;
    /**
     * generateSetStoreAttributePayload uses the literal 240 as its packet budget rather than this
     * constant; the two must agree for one set/store packet to stay within this size.
     */
    public static final int MAX_RSM_PAYLOAD_SIZE = 240;
    public static final int RSM_PAYLOAD_LENGTH_SIZE = 2;
    public static final short ATTRIBUTE_DISABLE = 0;
    public static final short ATTRIBUTE_ENABLE = 1;
    /**
     * Attribute type codes are single ASCII characters that travel on the wire; the encoder and
     * decoder below dispatch on B, C, X, A, D, L, I, W, S and F, with 'P' added on the decode side
     * for dword arrays.
     */
    public static final char ATTRIBUTE_TYPE_BYTE = 'B';
    public static final char ATTRIBUTE_TYPE_ACTION = 'X';
    public static final int ATTRIBUTE_NUMBER_READ_WEIGHT = 6017;
    public static final int ATTRIBUTE_NUMBER_ZERO_SCALE = 6018;
    public static final int ATTRIBUTE_NUMBER_RESET_SCALE = 6019;
    public static final int FASTER_FIRMWARE_DATA_INDEX = 40;
    public static final int HEXADECIMAL_RADIX = 16;
    public static final String BASE_HEX_FORMAT = "%04x";
    public static boolean FASTER_FIRMWARE_THREAD_STARTED = false;
    /**
     * Static flag read by FirmwareUpdater: when it is true and the connection type is
     * DCSSDK_CONNTYPE_BT_NORMAL, data records are pushed through transmitRaw with no response
     * awaited, instead of transmit.
     */
    public static boolean FASTER_FIRMWARE_SUPPORTED = false;

    /**
     * Mode string passed to every openFileDescriptor call in this class, including the one that
     * only probes readability, so the content provider must grant write as well as read.
     */
    public static String readWritePermission = "rw";
    /**
     * toUri splits paths on this string and re-roots whatever follows it under the app's files
     * directory; split takes a regular expression, and this value has no metacharacters.
     */
    public static String firmwareFolderName = "/ZebraFirmware/";
    /**
     * toUri parses any path containing this substring anywhere as a URI, not only paths that begin
     * with a content scheme.
     */
    public static String ContentUriIdentifierSubString = "content";

    /**
     * Static, so a single handler serves every scanner; it must be set through setSdkHandler
     * before session, appearance or disappearance callbacks run.
     */
    protected static SDKHandler sdkHandler;
    /**
     * One mask for all instances: setNotificationEventsMask on any scanner, including a newly
     * built aux scanner, changes filtering for every scanner.
     */
    private static int notificationEventsMask;
    private static IDcsSdkApiDelegate apiDelegate;
    /**
     * Overwritten by each Context-taking constructor; the copy constructor leaves it untouched.
     */
    private static Context context;
    /**
     * Static and reassigned on each construction, so log lines from every instance carry the
     * simple class name of whichever scanner was built last.
     */
    private static String logTag;

    /**
     * Shared across instances: any running BarcodeSender may deliver any scanner's barcode, and
     * each BarcodeEvent carries its scanner ID so delivery is still attributed correctly.
     */
    private static ConcurrentLinkedQueue<BarcodeEvent> barcodeQueue = new ConcurrentLinkedQueue<BarcodeEvent>();
    /**
     * Shared across instances and drained by whichever RsmEventSender thread polls first; each
     * RsmEvent keeps a reference to the scanner that received it.
     */
    private static ConcurrentLinkedQueue<RsmEvent> rsmEventQueue = new ConcurrentLinkedQueue<RsmEvent>();

    protected int hopCount = 0;
    protected int responseTimeout = 10000;
    protected int commandTimeout = 10000;
    /**
     * Switched by executeCommand when a barcode-mode command arrives with the control strings
     * STC_MODE_ON or STC_MODE_OFF in outXML; the constructor starts it at RAW_ADF_DATA_OFF.
     */
    private RawAdfMode rawAdfMode;

    /**
     * Digit string giving this scanner's route: "1" is the directly connected scanner, for which
     * executeCommand opens no tunnel, and each aux level appends its 1-based hop number, so the
     * child at hop index 1 of "1" has address "12".
     */
    private String tunnelAddress;
    /**
     * Filled by processGetAllResponse across the pages of a get-all, then consumed and cleared by
     * createOutXml.
     */
    private ArrayList<Integer> attributeIds;
    /**
     * Working list for get replies: processGetResponse appends to it, generateGetAttributePayload
     * skips ids already in it, and getAttribute loops until its size equals the requested count,
     * so it must be empty when a get starts and each consumer clears it afterwards.
     */
    private ArrayList<AttributeEntry> attributes;
    private String serialNumber;
    /**
     * Loop guards polled every 50 ms by BarcodeSender and RsmEventSender; setting one to true ends
     * its thread after the current iteration.
     */
    boolean barcodeSenderStopped;
    boolean rsmSenderStopped;
    /**
     * Set by abortFirmwareUpdate and checked by FirmwareUpdater after each record;
     * startFirmwareDownload resets it before starting a new update thread.
     */
    boolean firmwareStopRequested;
    /**
     * Child scanners keyed by zero-based hop index; the child under key i has a tunnel address
     * ending in the digit i + 1.
     */
    HashMap<Integer, AbstractScanner> auxScanners;
    /**
     * While true, executeCommand refuses every numeric command except abort (2001) with
     * DCSSDK_RESULT_FIRMWARE_UPDATE_IN_PROGRESS.
     */
    boolean firmwareUpdateInProgress;
    private boolean ready;
    /**
     * Decoded weight from the last readWeight call; createOutXml reads it when rendering a
     * READ_WEIGHT reply.
     */
    private ReadWeight readWeight;

    /**
     * Reads response buffers laid out as a big-endian length in bytes 0 and 1, the opcode at index
     * 2, the status at index 3 and the payload from index 4 onward.
     */
    static class TunnelResponseParser {
        static short readLength(byte[] data) {
            // Masking with 255 turns each signed byte into 0..255 before the shift; the final cast
            // to short means lengths above 32767 come back negative. For {0x00, 0x06} the result
            // is 6, the value processGetResponse checks for an end-of-list frame.
            return (short) (((short) ((char) (data[0] & 255) << 8)) | ((char) (data[1] & 255)));
        }

        /**
         * Buffers shorter than 3 bytes yield 0, which matches none of the opcodes callers look for
         * (16, 17), so such a buffer fails their opcode check.
         */
        static byte readOpcode(byte[] data) {
            if (data.length < 3) {
                return 0;
            }
            return data[2];
        }

        /**
         * The status normally sits at index 3; a buffer shorter than 3 bytes falls back to its
         * first byte, and any out-of-range index is caught and reported as 0.
         */
        static byte readStatus(byte[] data) {
            try {
                if (data.length >= 3) {
                    return data[3];
                }
                return data[0];
            } catch (Exception ex) {
                return 0;
            }
        }

        /**
         * The payload is everything after the four header bytes; a buffer of exactly 4 bytes gives
         * an empty array, and a shorter one gives a single zero byte, which the id-reading loops
         * (index + 2 <= length) treat as containing no entries.
         */
        static byte[] extractResponsePayload(byte[] data) {
            if (data.length >= 4) {
                return Arrays.copyOfRange(data, 4, data.length);
            }
            return new byte[1];
        }
    }

    /**
     * Reads fields of an RSM body that carries decode data: a big-endian expected length at
     * indices 4 and 5 and the data fragment from index 8.
     */
    static class TunnelFrameReader {
        /**
         * Returns 0 when fewer than 6 bytes exist, so an empty expected length lets any non-empty
         * buffered data count as complete.
         */
        static short readShortField(byte[] data) {
            if (data.length < 6) {
                return 0;
            }
            return (short) (((short) ((char) (data[4] & 255) << 8)) | ((char) (data[5] & 255)));
        }

        /**
         * A body of exactly 8 bytes gives an empty fragment; shorter bodies give one zero byte,
         * which would be appended to the reassembly buffer like real data.
         */
        static byte[] extractTunnelPayload(byte[] data) {
            int start = 8;
            if (data.length >= start) {
                return Arrays.copyOfRange(data, start, data.length);
            }
            return new byte[1];
        }
    }

    /**
     * Parses an RSM frame: a big-endian length at indices 3 and 4, a device address string of that
     * many bytes starting at index 7, and the body starting at length + 8. With length 2, the
     * address is bytes 7 and 8 and the body begins at index 10.
     */
    static class RsmFrameParser {
        static short readPayloadLength(byte[] buf) {
            if (buf.length < 5) {
                return 0;
            }
            return (short) (((short) ((char) (buf[3] & 255) << 8)) | ((char) (buf[4] & 255)));
        }

        static byte[] extractRsmBody(byte[] buf) {
            // dataLen below 8 only happens when the length short is negative (high bit set); such
            // frames, and frames too short for their declared length, give the one-byte
            // placeholder, while a frame ending exactly at dataLen gives an empty body.
            int dataLen = readPayloadLength(buf) + 8;
            if (dataLen >= 8 && buf.length >= dataLen) {
                return Arrays.copyOfRange(buf, dataLen, buf.length);
            }
            return new byte[1];
        }

        /**
         * The tag id is the body's first two bytes; the one-byte placeholder from extractRsmBody
         * yields 0, which RsmEventSender logs as an uninterested tag.
         */
        static short readTagId(byte[] buf) {
            if (buf.length < 2) {
                return 0;
            }
            return (short) (((short) ((char) (buf[0] & 255) << 8)) | ((char) (buf[1] & 255)));
        }

        /**
         * The address is cut off at the buffer's end by Math.min, and new String(byte[]) decodes
         * it with the platform default charset; an empty string means no usable address.
         */
        static String readDeviceAddress(byte[] buf) {
            int end = readPayloadLength(buf) + 7;
            if (buf.length < 7 || end < 7) {
                return "";
            }
            return new String(Arrays.copyOfRange(buf, 7, Math.min(end, buf.length)));
        }
    }

    /**
     * Static setter: the handler it stores is shared by every scanner, old and new.
     */
    public static void setSdkHandler(SDKHandler sdkHandler2) {
        sdkHandler = sdkHandler2;
    }

    /**
     * Each construction starts a fresh RsmEventSender thread that polls until rsmSenderStopped is
     * set by scannerDisAppeared or stopRSMEventThread; it also replaces the static context and
     * logTag.
     */
    public AbstractScanner(Context context2) {
        logTag = getClass().getSimpleName();
        this.attributeIds = new ArrayList<>();
        this.attributes = new ArrayList<>();
        this.auxScanners = new HashMap<>();
        this.ready = false;
        context = context2;
        this.rsmSenderStopped = false;
        // The thread starts before the constructor finishes and before any subclass constructor
        // body runs, so it can poll the shared queue while this object is still being set up.
        new Thread(new RsmEventSender()).start();
        setRawAdfMode(RawAdfMode.RAW_ADF_DATA_OFF);
        this.readWeight = null;
    }

    /**
     * Builds a snapshot carrying only identity fields and a new map holding the same child
     * objects; it starts no thread, and the attributes, attributeIds and rawAdfMode fields stay
     * null, so the copy is meant for comparison rather than for sending commands.
     */
    public AbstractScanner(AbstractScanner copy) {
        setScannerName(copy.getScannerName());
        setSerialNumber(copy.getSerialNumber());
        setTunnelAddress(copy.getTunnelAddress());
        setScannerHWSerialNumber(copy.getScannerHWSerialNumber());
        setScannerID(copy.getScannerID());
        setConnectionType(copy.getConnectionType());
        // Because the map is new, a later clear() of the original's auxScanners in
        // enumerateAuxScanners leaves the snapshot's children in place for the topology diff.
        this.auxScanners = new HashMap<>(copy.auxScanners);
    }

    /**
     * An interrupt is printed and swallowed, so interrupting a sender thread does not end it; only
     * its stop flag does.
     */
    private void sleep(int ms) {
        try {
            Thread.sleep((long) ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the scanner whose auxScanners should hold the node named by an RSM address:
     * addresses of up to two characters resolve to the given scanner itself, and longer ones to
     * the child keyed by the second character's digit minus one. For "123", '2' selects key 1 of
     * the given scanner.
     */
    private AbstractScanner getAuxScannerByPath(String path, AbstractScanner scanner) {
        // A two-character address such as "12" names a direct child of the given scanner, so the
        // parent returned is the given scanner.
        if (path.length() <= 2) {
            return scanner;
        }
        if (!Character.isDigit(path.charAt(1))) {
            return null;
        }
        // Only one level is resolved, so addresses deeper than three digits still resolve to a
        // child of the given scanner.
        return scanner.auxScanners.get(Integer.valueOf(Integer.parseInt(String.valueOf(path.charAt(1))) - 1));
    }

    /**
     * Maps each supported API opcode to the numeric opcode that executeCommand switches on; for
     * the attribute commands (1, 2, 5, 6) the same number is written as the first payload byte by
     * the payload generators.
     */
    private DCSSDKCommand buildCommand(DCSSDKDefs.DCSSDK_COMMAND_OPCODE opcode, String inXML) {
        DCSSDKCommand result = null;
        switch (opcode) {
            case DCSSDK_SET_ACTION:
                result = new DCSSDKCommand((short) 6000, inXML);
                break;
            case DCSSDK_RSM_ATTR_GET:
                result = new DCSSDKCommand((short) 2, inXML);
                break;
            case DCSSDK_RSM_ATTR_GETALL:
                result = new DCSSDKCommand((short) 1, inXML);
                break;
            case DCSSDK_RSM_ATTR_SET:
                result = new DCSSDKCommand((short) 5, inXML);
                break;
            case DCSSDK_RSM_ATTR_STORE:
                result = new DCSSDKCommand((short) 6, inXML);
                break;
            case DCSSDK_DEVICE_IMAGE_MODE:
                result = new DCSSDKCommand((short) 3000, inXML);
                break;
            case DCSSDK_DEVICE_VIDEO_MODE:
                result = new DCSSDKCommand((short) 4000, inXML);
                break;
            case DCSSDK_DEVICE_BARCODE_MODE:
                result = new DCSSDKCommand((short) 3500, inXML);
                break;
            case DCSSDK_DEVICE_PULL_TRIGGER:
                result = new DCSSDKCommand((short) 2011, inXML);
                break;
            case DCSSDK_DEVICE_RELEASE_TRIGGER:
                result = new DCSSDKCommand((short) 2012, inXML);
                break;
            case DCSSDK_DEVICE_AIM_ON:
                result = new DCSSDKCommand((short) 2003, inXML);
                break;
            case DCSSDK_DEVICE_AIM_OFF:
                result = new DCSSDKCommand((short) 2002, inXML);
                break;
            case DCSSDK_DEVICE_VIBRATION_FEEDBACK:
                result = new DCSSDKCommand((short) 2020, inXML);
                break;
            case DCSSDK_UPDATE_FIRMWARE:
                result = new DCSSDKCommand((short) 100, inXML);
                break;
            case DCSSDK_START_NEW_FIRMWARE:
                result = new DCSSDKCommand((short) 101, inXML);
                break;
            case DCSSDK_ABORT_UPDATE_FIRMWARE:
                result = new DCSSDKCommand((short) 2001, inXML);
                break;
            case DCSSDK_READ_WEIGHT:
                result = new DCSSDKCommand((short) 7000, inXML);
                break;
            case DCSSDK_ZERO_SCALE:
                result = new DCSSDKCommand((short) 7002, inXML);
                break;
            case DCSSDK_RESET_SCALE:
                result = new DCSSDKCommand((short) 7015, inXML);
                break;
            case DCSSDK_ENABLE_SCALE:
                result = new DCSSDKCommand((short) 7020, inXML);
                break;
            case DCSSDK_DISABLE_SCALE:
                result = new DCSSDKCommand((short) 7021, inXML);
                break;
            case DCSSDK_DEVICE_SCAN_ENABLE:
                result = new DCSSDKCommand((short) 2014, inXML);
                break;
            case DCSSDK_DEVICE_SCAN_DISABLE:
                result = new DCSSDKCommand((short) 2013, inXML);
                break;
            // Opcodes not listed yield null, which executeCommand turns into
            // DCSSDK_RESULT_INVALID_PARAMS.
            default:
                result = null;
                break;
        }
        return result;
    }

    /**
     * Sets attribute 1359 to byte value 1 in one set (opcode 5) packet; the explicit index and
     * offset resets prepare the cursor that generateSetStoreAttributePayload advances, and one 'B'
     * entry needs only 5 bytes, so one packet always carries it.
     */
    private DCSSDKDefs.DCSSDK_RESULT enableRsmDecodeData() {
        CommandResponse rspMessage = new CommandResponse((short) 5);
        ArrayList<AttributeEntry> attributes2 = new ArrayList<>();
        attributes2.add(new AttributeEntry(1359, ATTRIBUTE_TYPE_BYTE, Short.valueOf(ATTRIBUTE_ENABLE), (byte) 0));
        DCSSDKCommand command = new DCSSDKCommand((short) 5, attributes2);
        command.setAttributeList(attributes2);
        command.setAttributeIndex(0);
        command.setOffset(0);
        generateSetStoreAttributePayload(command);
        return transmit(command, rspMessage, false);
    }

    /**
     * Same single-packet set as enableRsmDecodeData, but the attribute is 964 with flag type 'F',
     * which the encoder writes as one byte, 1 for true.
     */
    private DCSSDKDefs.DCSSDK_RESULT enableTopologyChangeEvent() {
        CommandResponse rspMessage = new CommandResponse((short) 5);
        ArrayList<AttributeEntry> attributes2 = new ArrayList<>();
        // The value must be a Boolean because the 'F' branch of the encoder casts to Boolean.
        attributes2.add(new AttributeEntry(964, 'F', Boolean.valueOf(true), (byte) 0));
        DCSSDKCommand command = new DCSSDKCommand((short) 5, attributes2);
        command.setAttributeList(attributes2);
        command.setAttributeIndex(0);
        command.setOffset(0);
        generateSetStoreAttributePayload(command);
        return transmit(command, rspMessage, false);
    }

    /**
     * Writes the string "1" to attribute 5005; the 'S' encoder sends its length, a zero offset,
     * the character and a trailing zero byte.
     */
    private DCSSDKDefs.DCSSDK_RESULT setContextAddress() {
        CommandResponse rspMessage = new CommandResponse((short) 5);
        ArrayList<AttributeEntry> attributes2 = new ArrayList<>();
        attributes2.add(new AttributeEntry(5005, 'S', "1", (byte) 0));
        DCSSDKCommand command = new DCSSDKCommand((short) 5, attributes2);
        command.setAttributeList(attributes2);
        command.setAttributeIndex(0);
        command.setOffset(0);
        generateSetStoreAttributePayload(command);
        return transmit(command, rspMessage, false);
    }

    /**
     * Returns true when the device includes attribute 5005 in its get reply at all, whatever its
     * value; the shared list must be empty beforehand, since a leftover 5005 entry would both
     * count as present and keep the id out of the request.
     */
    private boolean isContextAddressExists() {
        boolean result = false;
        ArrayList<Integer> attributeIds2 = new ArrayList<>();
        attributeIds2.add(5005);
        // The result of getAttribute is ignored; a failed exchange simply leaves no 5005 entry, so
        // the method returns false.
        getAttribute(new DCSSDKCommand((short) 2, attributeIds2));
        for (AttributeEntry attribute : this.attributes) {
            if (attribute.getId() == 5005) {
                result = true;
            }
        }
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "isContextAddressExists returning " + result);
        // Cleared here so the next get starts from an empty list.
        this.attributes.clear();
        return result;
    }

    /**
     * Writes attribute 20010 as a byte; initializeScanner calls this with 1 before configuring and
     * with 0 afterwards.
     */
    private DCSSDKDefs.DCSSDK_RESULT setSupervisorMode(short mode) {
        CommandResponse rspMessage = new CommandResponse((short) 5);
        ArrayList<AttributeEntry> attributes2 = new ArrayList<>();
        attributes2.add(new AttributeEntry(20010, ATTRIBUTE_TYPE_BYTE, Short.valueOf(mode), (byte) 0));
        DCSSDKCommand command = new DCSSDKCommand((short) 5, attributes2);
        command.setAttributeList(attributes2);
        command.setAttributeIndex(0);
        command.setOffset(0);
        generateSetStoreAttributePayload(command);
        return transmit(command, rspMessage, false);
    }

    /**
     * Removals are reported before additions, so a slot whose scanner was replaced by a
     * differently named one yields a disappearance followed by an appearance.
     */
    private void notifyTopologyChange(AbstractScanner oldScanner, AbstractScanner newScanner) {
        notifyScannerDisappearedRecursive(oldScanner, newScanner);
        notifyScannerAppearedRecursive(oldScanner, newScanner);
    }

    /**
     * Walks the old and new trees side by side and reports each old scanner that is gone or
     * renamed, removing it from the handler. A null new node means the old node and all its
     * descendants are gone; when both nodes have child maps the children are compared index by
     * index, and when only the old node has one, all old children are gone.
     */
    private void notifyScannerDisappearedRecursive(AbstractScanner oldScanner, AbstractScanner newScanner) {
        // This is the only branch that reports the node passed in; in the other branches only
        // children are reported, so the caller's own root is never reported here.
        if (newScanner == null) {
            if (oldScanner != null) {
                apiDelegate.dcssdkEventScannerDisappeared(oldScanner.getScannerID());
                sdkHandler.removeScanner(oldScanner);
                if (oldScanner.auxScanners != null) {
                    for (AbstractScanner scanner : oldScanner.auxScanners.values()) {
                        if (scanner != null) {
                            notifyScannerDisappearedRecursive(scanner, (AbstractScanner) null);
                        }
                    }
                }
            }
        } else if (oldScanner.auxScanners == null || newScanner.auxScanners != null) {
            // Reached only when both child maps are non-null; if the old map is null there is
            // nothing to report.
            if (!(oldScanner.auxScanners == null || newScanner.auxScanners == null)) {
                for (int i = 0; i < oldScanner.auxScanners.size(); i++) {
                    AbstractScanner oldScannerAux = oldScanner.auxScanners.get(Integer.valueOf(i));
                    if (oldScannerAux != null) {
                        // A child counts as gone when the new map is too small or has no entry at
                        // that index; for example, old children at keys 0 and 1 against a new map
                        // holding only key 0 report the old key-1 child.
                        if (newScanner.auxScanners.size() <= i || newScanner.auxScanners.get(Integer.valueOf(i)) == null) {
                            apiDelegate.dcssdkEventScannerDisappeared(oldScannerAux.getScannerID());
                            sdkHandler.removeScanner(oldScannerAux);
                        } else {
                            AbstractScanner newScannerAux = newScanner.auxScanners.get(Integer.valueOf(i));
                            // Scanner names are compared case-insensitively, so a renamed child at
                            // the same hop index counts as a different scanner.
                            if (!oldScannerAux.getScannerName().equalsIgnoreCase(newScannerAux.getScannerName())) {
                                apiDelegate.dcssdkEventScannerDisappeared(oldScannerAux.getScannerID());
                                sdkHandler.removeScanner(oldScannerAux);
                            }
                        }
                    }
                    // Recursion continues into the pair even after a rename, so grandchildren are
                    // compared against the new child's children.
                    if (newScanner.auxScanners.size() > i) {
                        notifyScannerDisappearedRecursive(oldScanner.auxScanners.get(Integer.valueOf(i)), newScanner.auxScanners.get(Integer.valueOf(i)));
                    } else {
                        notifyScannerDisappearedRecursive(oldScanner.auxScanners.get(Integer.valueOf(i)), (AbstractScanner) null);
                    }
                }
            }
        } else {
            // The old node had children and the new one has none, so every old descendant is
            // reported.
            for (AbstractScanner scanner2 : oldScanner.auxScanners.values()) {
                if (scanner2 != null) {
                    notifyScannerDisappearedRecursive(scanner2, (AbstractScanner) null);
                }
            }
        }
    }

    /**
     * Depth-first search of the tree under targetScanner for an exact tunnel address; each child
     * is checked before its own subtree is searched, and null means no node matches.
     */
    private AbstractScanner findScannerByTunnelAddress(String addr, AbstractScanner targetScanner) {
        if (addr.equals(targetScanner.getTunnelAddress())) {
            return targetScanner;
        }
        if (targetScanner.auxScanners != null) {
            for (AbstractScanner scanner : targetScanner.auxScanners.values()) {
                if (scanner != null) {
                    if (addr.equals(scanner.getTunnelAddress())) {
                        return scanner;
                    }
                    AbstractScanner foundScanner = findScannerByTunnelAddress(addr, scanner);
                    if (foundScanner != null) {
                        return foundScanner;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Mirror of notifyScannerDisappearedRecursive for additions: a node that is new, or whose name
     * differs from the old node at the same index, is reported through
     * dcssdkEventAuxScannerAppeared with this as the first argument, which is the scanner the diff
     * started on rather than the immediate parent.
     */
    private void notifyScannerAppearedRecursive(AbstractScanner oldScanner, AbstractScanner newScanner) {
        if (oldScanner != null) {
            // Entered when the new node has no children or both have child maps; with no new
            // children the inner test fails and the method returns having reported nothing.
            if (newScanner.auxScanners == null || oldScanner.auxScanners != null) {
                if (!(newScanner.auxScanners == null || oldScanner.auxScanners == null)) {
                    for (int i = 0; i < newScanner.auxScanners.size(); i++) {
                        AbstractScanner newScannerAux = newScanner.auxScanners.get(Integer.valueOf(i));
                        if (newScannerAux != null) {
                            if (oldScanner.auxScanners.size() <= i || oldScanner.auxScanners.get(Integer.valueOf(i)) == null) {
                                apiDelegate.dcssdkEventAuxScannerAppeared(this, newScannerAux);
                            } else {
                                AbstractScanner oldScannerAux = oldScanner.auxScanners.get(Integer.valueOf(i));
                                if (!newScannerAux.getScannerName().equalsIgnoreCase(oldScannerAux.getScannerName())) {
                                    apiDelegate.dcssdkEventAuxScannerAppeared(this, newScannerAux);
                                }
                            }
                        }
                        if (oldScanner.auxScanners.size() > i) {
                            notifyScannerAppearedRecursive(oldScanner.auxScanners.get(Integer.valueOf(i)), newScanner.auxScanners.get(Integer.valueOf(i)));
                        } else {
                            notifyScannerAppearedRecursive((AbstractScanner) null, newScanner.auxScanners.get(Integer.valueOf(i)));
                        }
                    }
                    return;
                }
                return;
            }
            // The old node had no child map while the new one has children, so each new child and
            // its whole subtree are announced.
            for (AbstractScanner scanner : newScanner.auxScanners.values()) {
                if (scanner != null) {
                    notifyScannerAppearedRecursive((AbstractScanner) null, scanner);
                }
            }
        } else if (newScanner != null) {
            apiDelegate.dcssdkEventAuxScannerAppeared(this, newScanner);
            if (newScanner.auxScanners != null) {
                for (AbstractScanner scanner2 : newScanner.auxScanners.values()) {
                    if (scanner2 != null) {
                        notifyScannerAppearedRecursive((AbstractScanner) null, scanner2);
                    }
                }
            }
        }
    }

    /**
     * Closes the tunnel that is currently open: it asks the device for its current context (opcode
     * 17) and, if the reply has status 0 and opcode 17, sends that context back as the body of a
     * breakdown command (opcode 19). Returns the breakdown reply buffer, or null if either step
     * fails.
     */
    private byte[] tunnelBreakdown() {
        CommandResponse response = new CommandResponse((short) 19);
        DCSSDKCommand command = new DCSSDKCommand((short) 19, new ArrayList());
        byte[] responseBuffer = tunnelReportContext();
        // A missing reply, a non-zero status or a reply to some other opcode stops the breakdown
        // before anything is sent.
        if (responseBuffer == null || TunnelResponseParser.readStatus(responseBuffer) != 0 || TunnelResponseParser.readOpcode(responseBuffer) != 17) {
            return null;
        }
        // The context payload is passed through unchanged, so the device receives exactly the
        // route it reported.
        setBreakdownPayload(command, TunnelResponseParser.extractResponsePayload(responseBuffer));
        if (transmit(command, response, false) == DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "tunnelBreakdown response buffer = " + DebugConfig.toHexString(response.getBuffer()));
            return response.getBuffer();
        }
        return null;
    }

    /**
     * Body is opcode 19, a zero byte and the context; the stored length is the payload length plus
     * 2, written high byte first through positions 0 and 1.
     */
    private void setBreakdownPayload(DCSSDKCommand command, byte[] payload) {
        command.appendByte((byte) 19);
        command.appendByte((byte) 0);
        command.appendBytes(payload);
        short length = (short) (command.getPayloadLength() + 2);
        command.setByte(0, (byte) (length >> 8));
        command.setByte(1, (byte) (length & 255));
    }

    /**
     * Opens a tunnel one hop further from the current context: reads the context, then sends setup
     * (opcode 18) with the 1-based hop number followed by that context. enumerateAuxScanners
     * passes i + 1 for hop index i.
     */
    private byte[] setupTunnel(int hopAddr) {
        CommandResponse response = new CommandResponse((short) 18);
        DCSSDKCommand command = new DCSSDKCommand((short) 18, new ArrayList());
        byte[] responseBuffer = tunnelReportContext();
        if (responseBuffer != null && TunnelResponseParser.readStatus(responseBuffer) == 0 && TunnelResponseParser.readOpcode(responseBuffer) == 17) {
            // Only reached after a successful context report whose opcode is 17, as in
            // tunnelBreakdown.
            setSetupTunnelPayload(command, hopAddr, TunnelResponseParser.extractResponsePayload(responseBuffer));
            if (transmit(command, response, false) == DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "setupTunnel response buffer = " + DebugConfig.toHexString(response.getBuffer()));
                return response.getBuffer();
            }
        }
        return null;
    }

    /**
     * Same framing as setBreakdownPayload, but the hop number byte goes before the route bytes.
     */
    private void setSetupTunnelPayload(DCSSDKCommand command, int hopAddr, byte[] payload) {
        command.appendByte((byte) 18);
        command.appendByte((byte) 0);
        // Only the low 8 bits of hopAddr are sent.
        command.appendByte((byte) hopAddr);
        command.appendBytes(payload);
        short length = (short) (command.getPayloadLength() + 2);
        command.setByte(0, (byte) (length >> 8));
        command.setByte(1, (byte) (length & 255));
    }

    /**
     * Next-hop report request (opcode 16) with no body; enumerateAuxScanners reads the hop list
     * from its reply.
     */
    private void generateNextHopPayload(DCSSDKCommand command) {
        command.appendByte((byte) 16);
        command.appendByte((byte) 0);
        short length = (short) (command.getPayloadLength() + 2);
        command.setByte(0, (byte) (length >> 8));
        command.setByte(1, (byte) (length & 255));
    }

    /**
     * Context report request (opcode 17) with no body; both tunnelBreakdown and setupTunnel start
     * with it.
     */
    private void generateReportContextPayload(DCSSDKCommand command) {
        command.appendByte((byte) 17);
        command.appendByte((byte) 0);
        short length = (short) (command.getPayloadLength() + 2);
        command.setByte(0, (byte) (length >> 8));
        command.setByte(1, (byte) (length & 255));
    }

    /**
     * Only set and store carry attribute XML that is checked before sending; every other opcode
     * passes unchecked.
     */
    private boolean validateInput(DCSSDKDefs.DCSSDK_COMMAND_OPCODE opcode, String inXMLStr) {
        switch (opcode) {
            case DCSSDK_RSM_ATTR_SET:
            case DCSSDK_RSM_ATTR_STORE:
                return validateXmlInput(inXMLStr);
            default:
                return true;
        }
    }

    /**
     * Streams through the XML keeping the last text seen: a closing id must hold a non-negative
     * int, a closing datatype a valid one-letter code, which is remembered, and the first closing
     * value tag decides the result by checking its text against the remembered type. XML with no
     * value element returns true, and malformed XML raises an exception, returning false.
     */
    static boolean validateXmlInput(String inXMLStr) {
        char dataType = '\0';
        String trimmed = inXMLStr.trim();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(trimmed));
            int eventType = parser.getEventType();
            String text = null;
            // getName() is null for text events, but name is only read in the tag branches, so no
            // null is compared.
            for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                String name = parser.getName();
                if (eventType == XmlPullParser.START_TAG) {
                    if (name.equals("datatype")) {
                        // The remembered type is reset when a datatype element opens, so a value
                        // that follows no datatype finds '\0' and falls to the default case,
                        // returning false.
                        dataType = '\0';
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if (text != null) {
                        if (name.equals("id") && !validateId(text)) {
                            return false;
                        }
                        if (name.equals("datatype")) {
                            if (!validateDataType(text.trim())) {
                                return false;
                            }
                            // validateDataType has already confirmed a single character here, so
                            // charAt(0) cannot fail.
                            dataType = text.trim().charAt(0);
                        } else if (name.equals("value")) {
                            // Each type code selects a range check; for example datatype "B" with
                            // value "300" goes to isUnsignedByteValue and returns false, while 'S'
                            // accepts any text.
                            switch (dataType) {
                                case 'F':
                                    return isBooleanValue(text.trim());
                                case 'I':
                                    return isShortValue(text.trim());
                                case 'L':
                                    return isIntegerValue(text.trim());
                                case 'S':
                                    return true;
                                case 'W':
                                    return isUnsignedShortValue(text.trim());
                                case 'X':
                                    return isUnsignedByteValue(text.trim());
                                case 'A':
                                    return isHexValueList(text.trim());
                                case 'B':
                                    return isUnsignedByteValue(text.trim());
                                case 'C':
                                    return isByteValue(text.trim());
                                case 'D':
                                    return isNonNegativeIntValue(text.trim());
                                default:
                                    return false;
                            }
                        }
                    }
                } else if (eventType == XmlPullParser.TEXT) {
                    text = parser.getText();
                }
            }
            // Reached when no value element closed with text, e.g. an attribute list holding only
            // ids.
            return true;
        } catch (Exception e) {
            // Any parser or runtime exception counts as invalid input rather than propagating.
            return false;
        }
    }

    /**
     * Each whitespace-separated token must start with 0x or 0X; the digits after the prefix are
     * not checked, so "0x1F 0x02" and "0xZZ" pass while "1F" fails.
     */
    static boolean isHexValueList(String str) {
        String[] hexStrArray = str.split("\\s+");
        if (hexStrArray.length < 1) {
            return false;
        }
        for (String hexStr : hexStrArray) {
            // An empty input splits into one empty token, which lacks the prefix and so fails.
            if (!hexStr.trim().startsWith("0x") && !hexStr.trim().startsWith("0X")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts any value Integer.parseInt can read, -2147483648 through 2147483647; used for 'L'.
     */
    static boolean isIntegerValue(String intStr) {
        try {
            Integer.parseInt(intStr);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Parsing as long lets out-of-int-range numbers be rejected by the range test instead of by an
     * exception; "3000000000" parses but exceeds 2147483647 and fails, as does "-1".
     */
    static boolean isNonNegativeIntValue(String intStr) {
        try {
            long longValue = Long.parseLong(intStr);
            if (longValue < 0 || longValue > 2147483647L) {
                return false;
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Signed 16-bit range, -32768 through 32767; used for 'I'.
     */
    static boolean isShortValue(String shortStr) {
        try {
            Short.parseShort(shortStr);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 0 through 65535 for 'W'; "70000" parses as an int but fails the range test, and "-1" fails
     * too.
     */
    static boolean isUnsignedShortValue(String intStr) {
        try {
            int intValue = Integer.parseInt(intStr);
            if (intValue < 0 || intValue > 65535) {
                return false;
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Only 1, 0, and true or false in any letter case are accepted; for instance "yes" and "2"
     * fail.
     */
    static boolean isBooleanValue(String boolStr) {
        return boolStr.equals("1") || boolStr.equals("0") || boolStr.equalsIgnoreCase("True") || boolStr.equalsIgnoreCase("False");
    }

    /**
     * Signed 8-bit range, -128 through 127; used for 'C'.
     */
    static boolean isByteValue(String byteStr) {
        try {
            Byte.parseByte(byteStr);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Parsed as a short so values such as 300 reach the range test; "300" fails the test and
     * "40000" overflows the short and fails with NumberFormatException, both giving false. Used
     * for 'B' and 'X'.
     */
    static boolean isUnsignedByteValue(String shortStr) {
        try {
            short shortValue = Short.parseShort(shortStr);
            if (shortValue < 0 || shortValue > 255) {
                return false;
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Accepts exactly one character from the ten type codes, in either letter case; the empty
     * string passes the length test but matches none of them and returns false.
     */
    static boolean validateDataType(String type) {
        if (type.length() > 1) {
            return false;
        }
        if (type.equalsIgnoreCase("B") || type.equalsIgnoreCase("C") || type.equalsIgnoreCase("F") || type.equalsIgnoreCase("W") || type.equalsIgnoreCase("I") || type.equalsIgnoreCase("D") || type.equalsIgnoreCase("L") || type.equalsIgnoreCase("A") || type.equalsIgnoreCase("S") || type.equalsIgnoreCase("X")) {
            return true;
        }
        return false;
    }

    /**
     * Any int of 0 or more passes; negative or non-numeric text fails.
     */
    static boolean validateId(String id) {
        try {
            if (Integer.parseInt(id) < 0) {
                return false;
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Commands that address a specific scanner in the tree; for these executeCommand opens a
     * tunnel to a non-root scanner before sending and closes it afterwards.
     */
    private boolean needsTunnelCheck(DCSSDKDefs.DCSSDK_COMMAND_OPCODE opcode) {
        switch (opcode) {
            case DCSSDK_SET_ACTION:
            case DCSSDK_DEVICE_VIBRATION_FEEDBACK:
            case DCSSDK_RSM_ATTR_GET:
            case DCSSDK_RSM_ATTR_GETALL:
            case DCSSDK_RSM_ATTR_SET:
            case DCSSDK_RSM_ATTR_STORE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Sends nothing: it raises the stop flag that FirmwareUpdater checks after its current record
     * and clears the in-progress flag at once, so new commands are accepted while the update
     * thread is still winding down.
     */
    private DCSSDKDefs.DCSSDK_RESULT abortFirmwareUpdate(DCSSDKCommand command) {
        this.firmwareStopRequested = true;
        setFirmwareUpdateInProgress(false);
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    /**
     * Sends the start-new-firmware command (101); the response object is created with opcode 100.
     */
    private DCSSDKDefs.DCSSDK_RESULT startFirmwareUpdate(DCSSDKCommand command) {
        generateStartFirmwarePayload(command);
        return transmit(command, new CommandResponse((short) 100), false);
    }

    /**
     * Here inXml carries a file path or content URI rather than XML. An empty or unreadable source
     * gives INVALID_PARAMS; SCNPLG files have their DAT entry extracted to the cache, DAT and
     * FCDAT files are copied there, other extensions are used in place, and the update then runs
     * on a new thread.
     */
    private DCSSDKDefs.DCSSDK_RESULT startFirmwareDownload(DCSSDKCommand command) {
        if (command.getInXml().equals("")) {
            return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_INVALID_PARAMS;
        }
        if (!isReadable(command.getInXml())) {
            return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_INVALID_PARAMS;
        }
        // Extension tests ignore letter case, so "fw.scnplg" and "fw.SCNPLG" both go through
        // extraction.
        if (getFileExtension(command.getInXml()).equalsIgnoreCase("SCNPLG")) {
            command.setInXml(unzipToCache(command.getInXml()));
            command.setTemporaryFile(true);
        } else if (getFileExtension(command.getInXml()).equalsIgnoreCase("DAT") || getFileExtension(command.getInXml()).equalsIgnoreCase("FCDAT")) {
            command.setInXml(copyToCache(command.getInXml()));
            command.setTemporaryFile(true);
        } else {
            // The flag tells FirmwareUpdater whether it owns the file and must delete it when
            // finished.
            command.setTemporaryFile(false);
        }
        // Copy or extraction failures return null; a zip with no matching entry returns an empty
        // string instead, which passes this check and ends in FirmwareUpdater's file-not-available
        // event.
        if (command.getInXml() == null) {
            return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
        }
        // Cleared before the thread starts so that an abort from a previous update does not stop
        // this one at its first record.
        this.firmwareStopRequested = false;
        // The FirmwareUpdater constructor marks the update in progress on this calling thread,
        // before start(), so a command issued immediately afterwards is already refused.
        new Thread(new FirmwareUpdater(command, this)).start();
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    /**
     * Returns the text after the last dot; a name with no dot comes back whole, and "a.b/c" yields
     * "b/c".
     */
    private String getFileExtension(String fileName) {
        String[] ext = fileName.split("\\.");
        return ext[ext.length - 1];
    }

    /**
     * The DAT entry is written directly into the app cache directory.
     */
    private String unzipToCache(String filename) {
        return extractDatEntry(context.getCacheDir().getAbsolutePath() + File.separator, filename);
    }

    /**
     * Opens the zip through the content resolver, writes every entry whose name ends with the
     * case-sensitive suffix DAT into targetLocation, and returns the path of the last one written.
     * It returns an empty string when no entry matched and null on an IOException.
     */
    private String extractDatEntry(String targetLocation, String zipFileName) {
        String entryPath = "";
        Uri uri = toUri(zipFileName);
        ParcelFileDescriptor mInput = null;
        ZipInputStream zis = null;
        try {
            mInput = context.getContentResolver().openFileDescriptor(uri, readWritePermission);
            FileInputStream fis = new FileInputStream(mInput.getFileDescriptor());
            zis = new ZipInputStream(new BufferedInputStream(fis));
            byte[] buffer = new byte[1024];
            ZipEntry ze;
            // Entries are read in archive order; an entry name containing directories needs those
            // directories to exist under targetLocation, or the FileOutputStream fails with an
            // IOException.
            while ((ze = zis.getNextEntry()) != null) {
                String entryName = ze.getName();
                // entries that could escape the target folder are skipped
                if (entryName.endsWith("DAT") && !entryName.contains("..")) {
                    entryPath = targetLocation + entryName;
                    try (FileOutputStream fos = new FileOutputStream(entryPath)) {
                        int count;
                        while ((count = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, count);
                        }
                    }
                }
                zis.closeEntry();
            }
            // With several matching entries, each is written in turn and only the path of the last
            // one is returned.
            return entryPath;
        } catch (IOException e) {
            e.printStackTrace();
            // Callers treat null as failure; startFirmwareDownload maps it to
            // DCSSDK_RESULT_FAILURE.
            return null;
        } finally {
            closeQuietly(mInput);
            closeQuietly(zis);
        }
    }

    /**
     * Chooses how a firmware path is opened: strings containing "content" are parsed as URIs;
     * paths containing firmwareFolderName are rebuilt under the app's files directory from the
     * text after that folder name; anything else is treated as a plain file path.
     */
    private Uri toUri(String mFileName) {
        if (mFileName.contains(ContentUriIdentifierSubString)) {
            return Uri.parse(mFileName);
        }
        // Only the part after the first occurrence of the folder name is kept, so the directories
        // before it are replaced by the app's files directory.
        if (mFileName.contains(firmwareFolderName)) {
            return Uri.fromFile(new File(context.getFilesDir() + firmwareFolderName, mFileName.split(firmwareFolderName)[1]));
        }
        return Uri.fromFile(new File(mFileName));
    }

    /**
     * Copies the source into the cache directory under the name getFileName reports and returns
     * the new path, or null on an IOException; the resolver descriptor and both streams are closed
     * in every case.
     */
    private String copyToCache(String filePath) {
        String destPath = context.getCacheDir().getAbsolutePath() + File.separator;
        Uri uri = toUri(filePath);
        ParcelFileDescriptor mInput = null;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            mInput = context.getContentResolver().openFileDescriptor(uri, readWritePermission);
            // For content URIs the target name is the provider's display name; for files it is the
            // last path segment.
            String target = destPath + getFileName(uri);
            fis = new FileInputStream(mInput.getFileDescriptor());
            fos = new FileOutputStream(target);
            FileChannel inChannel = fis.getChannel();
            FileChannel outChannel = fos.getChannel();
            // The whole source size is requested in one transferTo call from position 0.
            inChannel.transferTo(0L, inChannel.size(), outChannel);
            return target;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(mInput);
            closeQuietly(fis);
            closeQuietly(fos);
        }
    }

    /**
     * Probes the source by opening it through the resolver and closing a stream over it; the
     * answer comes from closeQuietly, so it is true only when a descriptor was obtained and then
     * closed without an IOException.
     */
    private boolean isReadable(String filePath) {
        Uri uri = toUri(filePath);
        ParcelFileDescriptor mInput = null;
        try {
            mInput = context.getContentResolver().openFileDescriptor(uri, readWritePermission);
            new FileInputStream(mInput.getFileDescriptor()).close();
        } catch (Throwable e) {
            // If opening threw, mInput is still null and closeQuietly returns false.
            return closeQuietly(mInput);
        }
        return closeQuietly(mInput);
    }

    /**
     * Returns false for a null argument or when close throws, true otherwise; the IOException is
     * printed, not rethrown.
     */
    private boolean closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return false;
        }
        try {
            closeable.close();
            return true;
        } catch (IOException fetalException) {
            fetalException.printStackTrace();
            return false;
        }
    }

    /**
     * Sends the command as built, with a response object for its own opcode and the
     * all-in-one-packet flag off.
     */
    private DCSSDKDefs.DCSSDK_RESULT sendCommand(DCSSDKCommand command) {
        return transmit(command, new CommandResponse(command.getOpcode()), false);
    }

    /**
     * Like sendCommand but forwards the caller's all-in-one-packet flag; executeCommand uses it
     * only for set-action (6000).
     */
    private DCSSDKDefs.DCSSDK_RESULT sendCommandWithFlag(DCSSDKCommand command, boolean isAllInOnePacket) {
        return transmit(command, new CommandResponse(command.getOpcode()), isAllInOnePacket);
    }

    /**
     * Ping (opcode 32) carries two extra body bytes, 0 and 240, after the usual opcode and zero
     * byte.
     */
    private void generatePingPayload(DCSSDKCommand command) {
        command.appendByte((byte) 32);
        command.appendByte((byte) 0);
        command.appendByte((byte) 0);
        command.appendByte((byte) 240);
        short length = (short) (command.getPayloadLength() + 2);
        command.setByte(0, (byte) (length >> 8));
        command.setByte(1, (byte) (length & 255));
    }

    /**
     * Builds one set/store packet starting at the command's attribute cursor, appending entries
     * while the payload stays under 240 bytes. Each entry writes the id high byte first, the type
     * character, a zero byte and the value; if an entry would not fit, the cursor is stepped back
     * so the next call starts with it. setStoreAttributes calls this repeatedly until the cursor
     * passes the end of the list.
     */
    private void generateSetStoreAttributePayload(DCSSDKCommand command) {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "generateSetStoreAttributeManagementPayload starting");
        // Each call rebuilds the packet from scratch, so only the cursor (attribute index and
        // array or string offset) carries state between packets.
        command.clearPayload();
        command.appendByte((byte) command.getOpcode());
        command.appendByte((byte) 0);
        // The label lets the string branch leave both loops at once when a string has to continue
        // in the next packet.
        attributeLoop:
        while (command.getPayloadLength() < 240 && command.getAttributeList().size() > command.getAttributeIndex()) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "generateSetStoreAttributeManagementPayload processing attribute index = " + (command.getAttributeIndex() + 1));
            // nextAttributeIndex advances the cursor before the fit test, which is why each "does
            // not fit" path calls rewindAttributeIndex.
            AttributeEntry attributeEntry = (AttributeEntry) command.getAttributeList().get(command.nextAttributeIndex());
            int id = attributeEntry.getId();
            char type = attributeEntry.getType();
            if (type == 'B') {
                // Fixed-size entries must leave the total below 240: with 230 bytes already in the
                // packet, 230 + 5 + 2 = 237 fits, but with 233 bytes, 240 does not.
                if (command.getPayloadLength() + 5 + 2 < 240) {
                    command.appendByte((byte) (id >> 8));
                    command.appendByte((byte) (id & 255));
                    command.appendByte((byte) type);
                    command.appendByte((byte) 0);
                    // The value must be a Short; only its low byte is sent, so 256 is sent as 0.
                    command.appendByte((byte) ((Short) attributeEntry.getValue()).shortValue());
                } else {
                    // Stepping back makes the next packet begin with this attribute.
                    command.rewindAttributeIndex();
                    break;
                }
            } else if (type == 'C') {
                if (command.getPayloadLength() + 5 + 2 < 240) {
                    command.appendByte((byte) (id >> 8));
                    command.appendByte((byte) (id & 255));
                    command.appendByte((byte) type);
                    command.appendByte((byte) 0);
                    command.appendByte((byte) ((Character) attributeEntry.getValue()).charValue());
                } else {
                    command.rewindAttributeIndex();
                    break;
                }
            } else if (type == 'X') {
                if (command.getPayloadLength() + 5 + 2 < 240) {
                    command.appendByte((byte) (id >> 8));
                    command.appendByte((byte) (id & 255));
                    command.appendByte((byte) type);
                    command.appendByte((byte) 0);
                    command.appendByte((byte) ((Short) attributeEntry.getValue()).shortValue());
                } else {
                    command.rewindAttributeIndex();
                    break;
                }
            } else if (type == 'A') {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "generateSetStoreAttributeManagementPayload ATTRIBUTE_TYPE_ARRAY");
                // An array header needs 9 bytes (id, type, zero, element type, 2-byte size, 2-byte
                // offset), and the test reserves 12 in all before any element is written.
                if (command.getPayloadLength() + 10 + 2 < 240) {
                    command.appendByte((byte) (id >> 8));
                    command.appendByte((byte) (id & 255));
                    command.appendByte((byte) type);
                    command.appendByte((byte) 0);
                    // 66 is the character code of 'B', the element type written for every array
                    // regardless of the element data.
                    command.appendByte((byte) 66);
                    ArrayList dataArray = (ArrayList) attributeEntry.getValue();
                    command.appendByte((byte) (dataArray.size() >> 8));
                    command.appendByte((byte) (dataArray.size() & 255));
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "generateSetStoreAttributeManagementPayload offset = " + command.getOffset());
                    // The offset sent is where this packet's elements begin: 0 in the first packet
                    // and, for example, 225 in the next if the first packet carried 225 elements.
                    command.appendByte((byte) (command.getOffset() >> 8));
                    command.appendByte((byte) (command.getOffset() & 255));
                    while (command.getOffset() < dataArray.size()) {
                        // When the packet fills mid-array, the attribute index is rewound but the
                        // offset is kept, so the next call rewrites the header and continues from
                        // the next unsent element.
                        if (command.getPayloadLength() + 1 + 2 >= 240) {
                            command.rewindAttributeIndex();
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "generateSetStoreAttributeManagementPayload this packet is not enough for this attribute lastSentAttributeIndex = " + command.getAttributeIndex() + " offset = " + command.getOffset());
                            short length = (short) (command.getPayloadLength() + 2);
                            command.setByte(0, (byte) (length >> 8));
                            command.setByte(1, (byte) (length & 255));
                            return;
                        }
                        command.appendByte(((Byte) dataArray.get(command.nextOffset())).byteValue());
                    }
                    // The offset is reset only after the last element, so the next attribute in
                    // the list starts from 0.
                    if (command.getOffset() == dataArray.size()) {
                        command.setOffset(0);
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "generateSetStoreAttributeManagementPayload attribute completed. offset = " + command.getOffset());
                    }
                } else {
                    command.rewindAttributeIndex();
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "generateSetStoreAttributeManagementPayload this packet is not enough for this attribute lastSentAttributeIndex = " + command.getAttributeIndex());
                    short length2 = (short) (command.getPayloadLength() + 2);
                    command.setByte(0, (byte) (length2 >> 8));
                    command.setByte(1, (byte) (length2 & 255));
                    return;
                }
            } else if (type == 'D') {
                // 'D' and 'L' entries need 8 bytes: a 4-byte header and a 4-byte big-endian value.
                if (command.getPayloadLength() + 8 + 2 < 240) {
                    command.appendByte((byte) (id >> 8));
                    command.appendByte((byte) (id & 255));
                    command.appendByte((byte) type);
                    command.appendByte((byte) 0);
                    // The value must be a Long; only its low 32 bits are sent, high byte first, so
                    // 4294967295 goes out as FF FF FF FF.
                    long ul = ((Long) attributeEntry.getValue()).longValue();
                    command.appendByte((byte) (int) (ul >> 24));
                    command.appendByte((byte) (int) ((ul & 0xff0000L) >> 16));
                    command.appendByte((byte) (int) ((ul & 0xff00L) >> 8));
                    command.appendByte((byte) (int) (ul & 0xffL));
                } else {
                    command.rewindAttributeIndex();
                    break;
                }
            } else if (type == 'L') {
                if (command.getPayloadLength() + 8 + 2 < 240) {
                    command.appendByte((byte) (id >> 8));
                    command.appendByte((byte) (id & 255));
                    command.appendByte((byte) type);
                    command.appendByte((byte) 0);
                    int value = ((Integer) attributeEntry.getValue()).intValue();
                    command.appendByte((byte) (value >> 24));
                    command.appendByte((byte) ((16711680 & value) >> 16));
                    command.appendByte((byte) ((65280 & value) >> 8));
                    command.appendByte((byte) (value & 255));
                } else {
                    command.rewindAttributeIndex();
                    break;
                }
            } else if (type == 'I') {
                if (command.getPayloadLength() + 6 + 2 < 240) {
                    command.appendByte((byte) (id >> 8));
                    command.appendByte((byte) (id & 255));
                    command.appendByte((byte) type);
                    command.appendByte((byte) 0);
                    short value2 = ((Short) attributeEntry.getValue()).shortValue();
                    command.appendByte((byte) (value2 >> 8));
                    command.appendByte((byte) (value2 & 255));
                } else {
                    command.rewindAttributeIndex();
                    break;
                }
            } else if (type == 'W') {
                if (command.getPayloadLength() + 6 + 2 < 240) {
                    command.appendByte((byte) (id >> 8));
                    command.appendByte((byte) (id & 255));
                    command.appendByte((byte) type);
                    command.appendByte((byte) 0);
                    // 'W' expects an Integer and sends its low 16 bits, so 65535 is sent as FF FF
                    // and 65536 as 00 00.
                    int value3 = ((Integer) attributeEntry.getValue()).intValue();
                    command.appendByte((byte) ((65280 & value3) >> 8));
                    command.appendByte((byte) (value3 & 255));
                } else {
                    command.rewindAttributeIndex();
                    break;
                }
            } else if (type == 'S') {
                // Strings are sent like arrays, with total length and current offset, but carry no
                // element-type byte and end with a zero byte once complete.
                if (command.getPayloadLength() + 10 + 2 < 240) {
                    command.appendByte((byte) (id >> 8));
                    command.appendByte((byte) (id & 255));
                    command.appendByte((byte) type);
                    command.appendByte((byte) 0);
                    String data = (String) attributeEntry.getValue();
                    command.appendByte((byte) (data.length() >> 8));
                    command.appendByte((byte) (data.length() & 255));
                    command.appendByte((byte) (command.getOffset() >> 8));
                    command.appendByte((byte) (command.getOffset() & 255));
                    // Each char is cut to its low 8 bits, so only characters up to 255 arrive
                    // unchanged.
                    while (command.getOffset() < data.length()) {
                        // The string needs room for one more byte plus the 2 reserved, otherwise
                        // the cursor is rewound and the offset kept for the next packet.
                        if (command.getPayloadLength() + 2 + 2 >= 240) {
                            command.rewindAttributeIndex();
                            break attributeLoop;
                        }
                        command.appendByte((byte) data.charAt(command.nextOffset()));
                    }
                    // The zero terminator is added only in the packet that finishes the string.
                    if (command.getOffset() == data.length()) {
                        command.setOffset(0);
                        command.appendByte((byte) 0);
                    }
                } else {
                    command.rewindAttributeIndex();
                    break;
                }
            } else if (type == 'F') {
                if (command.getPayloadLength() + 5 + 2 < 240) {
                    command.appendByte((byte) (id >> 8));
                    command.appendByte((byte) (id & 255));
                    command.appendByte((byte) type);
                    command.appendByte((byte) 0);
                    // The value must be a Boolean, sent as 1 for true and 0 for false.
                    if (((Boolean) attributeEntry.getValue()).booleanValue()) {
                        command.appendByte((byte) 1);
                    } else {
                        command.appendByte((byte) 0);
                    }
                } else {
                    command.rewindAttributeIndex();
                    break;
                }
            } else {
                // An unknown type code is skipped: the cursor has already advanced past it, so it
                // is never sent and is not rewound.
                continue;
            }
        }
        // The stored length is computed last, once the packet's final size is known.
        short length3 = (short) (command.getPayloadLength() + 2);
        command.setByte(0, (byte) (length3 >> 8));
        command.setByte(1, (byte) (length3 & 255));
    }

    /**
     * Pages through all attribute ids: each request names a start id, processGetAllResponse
     * appends the ids of the reply to attributeIds and returns the last id read, and the next page
     * starts one above it. Ending on 65535 means the device reported the end of the list; a failed
     * transmit is returned at once.
     */
    private DCSSDKDefs.DCSSDK_RESULT getAllAttributes(DCSSDKCommand command) {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAllAttributes starting");
        int startAttributeNumber = 0;
        DCSSDKDefs.DCSSDK_RESULT resultPerTransmit;
        while (true) {
            generateGetAllPayload(command, startAttributeNumber);
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAllAttributes call processInterfaceCommand startAttributeNumber = " + startAttributeNumber);
            CommandResponse response = new CommandResponse((short) 1);
            resultPerTransmit = transmit(command, response, false);
            if (resultPerTransmit != DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS) {
                return resultPerTransmit;
            }
            // A page listing ids 1 through 100 without the terminator returns 100, so the next
            // request starts at 101.
            startAttributeNumber = processGetAllResponse(response);
            if (startAttributeNumber == 65535) {
                break;
            }
            startAttributeNumber++;
        }
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAllAttributes Got all required attributes");
        return resultPerTransmit;
    }

    /**
     * Get-all request: opcode 1, a zero byte and the start id, high byte first.
     */
    private void generateGetAllPayload(DCSSDKCommand command, int startAttributeID) {
        command.clearPayload();
        command.appendByte((byte) 1);
        command.appendByte((byte) 0);
        command.appendByte((byte) (startAttributeID >> 8));
        command.appendByte((byte) (startAttributeID & 255));
        short length = (short) (command.getPayloadLength() + 2);
        command.setByte(0, (byte) (length >> 8));
        command.setByte(1, (byte) (length & 255));
    }

    /**
     * Used for firmware records, which already hold the full frame, so unlike the generators no
     * length is written here.
     */
    private void setRawPayload(DCSSDKCommand command, byte[] payload) {
        command.clearPayload();
        command.appendBytes(payload);
    }

    /**
     * Start-new-firmware request: opcode 101 and a zero byte.
     */
    private void generateStartFirmwarePayload(DCSSDKCommand command) {
        command.clearPayload();
        command.appendByte((byte) 101);
        command.appendByte((byte) 0);
        short length = (short) (command.getPayloadLength() + 2);
        command.setByte(0, (byte) (length >> 8));
        command.setByte(1, (byte) (length & 255));
    }

    /**
     * First checks for the scale with a separate get of attribute 965, then fetches 6017 and
     * decodes it into readWeight; the attributes list is left filled so createOutXml can add the
     * raw bytes, and createOutXml clears it.
     */
    private DCSSDKDefs.DCSSDK_RESULT readWeight() {
        DCSSDKDefs.DCSSDK_RESULT result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
        if (isScaleAvailable()) {
            // isScaleAvailable has already cleared the list; clearing again ensures getAttribute
            // starts empty.
            this.attributes.clear();
            ArrayList<Integer> attributeIds2 = new ArrayList<>();
            attributeIds2.add(6017);
            DCSSDKDefs.DCSSDK_RESULT result2 = getAttribute(new DCSSDKCommand((short) 2, attributeIds2));
            // ReadWeight is built even when the get failed, in which case it sees an empty list.
            this.readWeight = new ReadWeight(this.attributes);
            return result2;
        }
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SCALE_NOT_PRESENT;
    }

    /**
     * Repeats get requests until the replies have supplied one entry per requested id: each round
     * requests only ids not yet in attributes, so a reply that returned 533 but not 534 is
     * followed by a request for 534 alone. A failed transmit or non-zero status ends the loop and
     * returns the transmit result.
     */
    private DCSSDKDefs.DCSSDK_RESULT getAttribute(DCSSDKCommand command) {
        CommandResponse response;
        DCSSDKDefs.DCSSDK_RESULT resultPerTransmit;
        do {
            generateGetAttributePayload(command);
            response = new CommandResponse((short) 2);
            resultPerTransmit = transmit(command, response, false);
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, "getAttribute response buffer ", DebugConfig.toHexString(response.getBuffer()));
            // The status byte is read even on a successful transmit, so a device error ends the
            // loop while the returned result still reports the transmit outcome.
            if (resultPerTransmit != DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS || TunnelResponseParser.readStatus(response.getBuffer()) != 0) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAttribute response status is " + resultPerTransmit);
                return resultPerTransmit;
            }
        } while (!processGetResponse(response, command));
        return resultPerTransmit;
    }

    /**
     * Get request: opcode 2, a zero byte and two bytes per id; ids already in attributes are left
     * out, and ids stop being added once the payload reaches 200 bytes.
     */
    private void generateGetAttributePayload(DCSSDKCommand command) {
        command.clearPayload();
        command.appendByte((byte) 2);
        command.appendByte((byte) 0);
        // The 200-byte stop allows about 99 ids per request; the rest are requested in later
        // rounds of getAttribute.
        for (int i = 0; command.getPayloadLength() < 200 && command.getAttributeList().size() > i; i++) {
            int attribute = ((Integer) command.getAttributeList().get(i)).intValue();
            if (!containsAttribute(attribute)) {
                command.appendByte((byte) (attribute >> 8));
                command.appendByte((byte) (attribute & 255));
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "generateGetAttributeManagementPayload attribute id " + attribute + " added");
            }
        }
        short length = (short) (command.getPayloadLength() + 2);
        command.setByte(0, (byte) (length >> 8));
        command.setByte(1, (byte) (length & 255));
    }

    /**
     * Linear search of the shared attributes list by id.
     */
    private boolean containsAttribute(int id) {
        for (AttributeEntry attribute : this.attributes) {
            if (attribute.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Renders the parsed reply of a get, get-all or weight read as XML into outXML and then clears
     * the list it used; other opcodes, and replies that left the list empty, leave outXML
     * unchanged. The XML carries scanner id, model and serial number, then the opcode name and the
     * result data.
     */
    private void createOutXml(DCSSDKDefs.DCSSDK_COMMAND_OPCODE opcode, StringBuilder outXML) {
        switch (opcode) {
            case DCSSDK_RSM_ATTR_GET:
                if (this.attributes.size() > 0) {
                    StringBuilder xmlResponse = new StringBuilder();
                    xmlResponse.append(buildXmlHeader());
                    xmlResponse.append("<outArgs>");
                    xmlResponse.append(buildScannerIdXml());
                    xmlResponse.append("<arg-xml>");
                    xmlResponse.append(buildModelXml());
                    xmlResponse.append(buildSerialXml());
                    xmlResponse.append("<response>");
                    // The opcode is appended through its enum toString, so the element holds a
                    // name such as DCSSDK_RSM_ATTR_GET.
                    xmlResponse.append("<opcode>").append((Object) opcode).append("</opcode>");
                    xmlResponse.append("<attrib_list>");
                    for (AttributeEntry attribute : this.attributes) {
                        xmlResponse.append("<attribute><id>");
                        xmlResponse.append(attribute.getId());
                        xmlResponse.append("</id><name></name><datatype>");
                        xmlResponse.append(attribute.getDataType());
                        xmlResponse.append("</datatype><permission>");
                        // Permission bits map to letters in order, so permission 3 renders as "RW"
                        // and 5 as "RP".
                        if (1 == (attribute.getPermission() & 1)) {
                            xmlResponse.append("R");
                        }
                        if (2 == (attribute.getPermission() & 2)) {
                            xmlResponse.append("W");
                        }
                        if (4 == (attribute.getPermission() & 4)) {
                            xmlResponse.append("P");
                        }
                        xmlResponse.append("</permission>");
                        xmlResponse.append("<value>");
                        // Arrays and dword arrays ('P') render as space-separated hex such as
                        // "0x0a 0xff".
                        if (attribute.getType() == 'A' || attribute.getType() == 'P') {
                            xmlResponse.append(bytesToHexString((ArrayList) attribute.getValue()));
                            // Removes the trailing space bytesToHexString leaves after the last
                            // byte.
                            xmlResponse.deleteCharAt(xmlResponse.lastIndexOf(" "));
                        } else if (attribute.getType() == 'B') {
                            // Bytes are stored signed, so masking shows them as 0..255; a stored
                            // -1 prints as 255.
                            xmlResponse.append(((Byte) attribute.getValue()).byteValue() & 255);
                        } else if (attribute.getType() == 'W') {
                            xmlResponse.append(((Short) attribute.getValue()).shortValue() & 65535);
                        } else if (attribute.getType() == 'D') {
                            // readUInt32 can produce a negative Long for values of 0x80000000 and
                            // above; the mask prints them unsigned, so 0xFFFFFFFF prints as
                            // 4294967295.
                            xmlResponse.append(((Long) attribute.getValue()).longValue() & 4294967295L);
                        } else {
                            xmlResponse.append(attribute.getValue());
                        }
                        xmlResponse.append("</value>");
                        xmlResponse.append("</attribute>");
                    }
                    xmlResponse.append("</attrib_list>");
                    xmlResponse.append("</response>");
                    xmlResponse.append("</arg-xml>");
                    xmlResponse.append("</outArgs>");
                    // Cleared before formatting, so the next get starts with an empty list.
                    this.attributes.clear();
                    outXML.append(new XmlFormatter().format(xmlResponse.toString()));
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "createOutXML DCSSDK_RSM_ATTR_GET \n" + outXML.toString());
                }
                return;
            case DCSSDK_RSM_ATTR_GETALL:
                // Ids are listed without names, and the listing stops at the first id of 65535 or
                // more.
                if (this.attributeIds.size() > 0) {
                    StringBuilder xmlResponse2 = new StringBuilder();
                    xmlResponse2.append(buildXmlHeader());
                    xmlResponse2.append("<outArgs>");
                    xmlResponse2.append(buildScannerIdXml());
                    xmlResponse2.append("<arg-xml>");
                    xmlResponse2.append(buildModelXml());
                    xmlResponse2.append(buildSerialXml());
                    xmlResponse2.append("<response>");
                    xmlResponse2.append("<opcode>").append((Object) opcode).append("</opcode>");
                    xmlResponse2.append("<attrib_list>");
                    for (Integer attributeId : this.attributeIds) {
                        if (attributeId.intValue() >= 65535) {
                            break;
                        }
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "GET_ALL response " + attributeId);
                        xmlResponse2.append("<attribute name=\"\">").append(attributeId.toString()).append("</attribute>");
                    }
                    xmlResponse2.append("</attrib_list>");
                    xmlResponse2.append("</response>");
                    xmlResponse2.append("</arg-xml>");
                    xmlResponse2.append("</outArgs>");
                    this.attributeIds.clear();
                    outXML.append(new XmlFormatter().format(xmlResponse2.toString()));
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "createOutXML DCSSDK_RSM_ATTR_GETALL \n" + outXML.toString());
                }
                return;
            case DCSSDK_READ_WEIGHT:
                if (this.attributes.size() > 0) {
                    StringBuilder xmlResponse3 = new StringBuilder();
                    xmlResponse3.append(buildXmlHeader());
                    xmlResponse3.append("<outArgs>");
                    xmlResponse3.append(buildScannerIdXml());
                    xmlResponse3.append("<arg-xml>");
                    xmlResponse3.append(buildModelXml());
                    xmlResponse3.append(buildSerialXml());
                    xmlResponse3.append("<response>");
                    xmlResponse3.append("<opcode>").append((Object) opcode).append("</opcode>");
                    // Weight always has three decimals, so 1.5 renders as "1.500".
                    DecimalFormat precision = new DecimalFormat("#0.000");
                    xmlResponse3.append("<weight>");
                    xmlResponse3.append(precision.format(this.readWeight.getWeight()));
                    xmlResponse3.append("</weight>");
                    xmlResponse3.append("\n<weight_mode>");
                    xmlResponse3.append(this.readWeight.getWeightMode());
                    xmlResponse3.append("</weight_mode>");
                    xmlResponse3.append("\n<status>");
                    // The status is written as lowercase hex without a prefix, so 255 renders as
                    // "ff".
                    xmlResponse3.append(Integer.toHexString((char) this.readWeight.getStatus()));
                    xmlResponse3.append("</status>");
                    xmlResponse3.append("\n<rawdata>");
                    // The raw data comes from the first attribute in the list, the 6017 entry
                    // fetched by readWeight; this.readWeight must already be set, which
                    // executeCommand ensures by calling readWeight first.
                    AttributeEntry attribute = this.attributes.get(0);
                    xmlResponse3.append(bytesToHexString((ArrayList) attribute.getValue()));
                    xmlResponse3.deleteCharAt(xmlResponse3.lastIndexOf(" "));
                    xmlResponse3.append("</rawdata>");
                    xmlResponse3.append("</response>");
                    xmlResponse3.append("</arg-xml>");
                    xmlResponse3.append("</outArgs>");
                    this.attributes.clear();
                    outXML.append(new XmlFormatter().format(xmlResponse3.toString()));
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "createOutXML DCSSDK_READ_WEIGHT \n" + outXML.toString());
                }
                return;
            default:
                return;
        }
    }

    /**
     * Small fragment builders shared by the three reply formats in createOutXml.
     */
    private String buildScannerIdXml() {
        return "<scannerID>" + getScannerID() + "</scannerID>";
    }

    private String buildModelXml() {
        return "<modelnumber>" + getScannerModel() + "</modelnumber>";
    }

    private String buildSerialXml() {
        return "<serialnumber>" + getSerialNumber() + "</serialnumber>";
    }

    /**
     * The declaration string written at the start of every XML reply.
     */
    private String buildXmlHeader() {
        return "<?xml version=\"1.0\" encoding = \"UTF-8\"?>";
    }

    /**
     * Formats each byte as "0x" plus two lowercase hex digits followed by a space, so {0x0A, 0xFF}
     * becomes "0x0a 0xff " with a trailing space callers strip.
     */
    private String bytesToHexString(ArrayList barr) {
        String hexResponse = "";
        for (Byte value : (ArrayList<Byte>) barr) {
            // The mask gives 0..255, and values up to 15 get a leading zero to stay two digits
            // wide.
            char b = (char) (value.byteValue() & 255);
            if (b > 15) {
                hexResponse = hexResponse + "0x" + Integer.toHexString(b);
            } else {
                hexResponse = hexResponse + "0x0" + Integer.toHexString(b);
            }
            hexResponse = hexResponse + " ";
        }
        return hexResponse;
    }

    /**
     * Parses the reply to a get-at-offset request and appends the continuation into the caller's
     * accumulator (an ArrayList of Byte for 'A', a StringBuilder for 'S'). It returns the offset
     * reached, which getAttributeOffset uses as its next start: with a length of 500, offset 200
     * and 180 bytes in the reply, it returns 380; a reply with no usable entry returns 0.
     */
    private int processGetOffsetResponse(CommandResponse response, Object value) {
        int length = 0;
        byte[] payload = TunnelResponseParser.extractResponsePayload(response.getBuffer());
        int index = 0;
        int currentAttributeID;
        // Entries end at id 65535 or when fewer than two bytes remain.
        while (index + 2 <= payload.length && (currentAttributeID = readUInt16(payload, index)) != 65535) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processGetOffsetResponse currentAttributeID is " + currentAttributeID);
            index += 2;
            if (index + 2 > payload.length) {
                break;
            }
            char type = (char) payload[index++];
            byte permission = payload[index++];
            // Array entries hold an element type byte, a 2-byte total length and a 2-byte offset
            // before the data, 5 bytes that must all be present.
            if (type == 'A') {
                ArrayList<Byte> arrayData = (ArrayList<Byte>) value;
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processGetOffsetResponse Attribute Type = ATTRIBUTE_TYPE_ARRAY");
                if (index + 5 > payload.length) {
                    break;
                }
                byte dataType = payload[index++];
                int attributeLength = readUInt16(payload, index);
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processGetOffsetResponse Attribute Length = " + attributeLength);
                index += 2;
                int attributeOffset = readUInt16(payload, index);
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processGetOffsetResponse Attribute Offset = " + attributeOffset);
                index += 2;
                // Copying stops one byte before the payload's end, as in processGetResponse, so
                // the final payload byte is never copied.
                while (attributeOffset < attributeLength && index + 1 < payload.length) {
                    arrayData.add(Byte.valueOf(payload[index]));
                    attributeOffset++;
                    length = attributeOffset;
                    index++;
                }
                // Any shortfall is returned as an offset below the length, which makes
                // getAttributeOffset ask again from there.
                if (attributeOffset < attributeLength) {
                    length = attributeOffset;
                }
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processGetOffsetResponse Attribute Value = " + arrayData.toString());
                value = arrayData;
            } else if (type != 'S') {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "Invalid Attribute type returned to processGetOffsetResponse()");
            } else {
                StringBuilder stringData = (StringBuilder) value;
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processGetOffsetResponse Attribute Type = ATTRIBUTE_TYPE_STRING");
                // String entries need 6 bytes of header and data (length, offset and at least 2
                // more) before any character is read.
                if (index + 6 <= payload.length) {
                    int attributeLength2 = readUInt16(payload, index);
                    index += 2;
                    int attributeOffset2 = readUInt16(payload, index);
                    index += 2;
                    while (attributeOffset2 < attributeLength2 && index + 1 < payload.length) {
                        byte nextByte = payload[index];
                        // Zero bytes are dropped from string data but still count toward the
                        // offset.
                        if (nextByte != 0) {
                            stringData.append((char) (nextByte & 255));
                        }
                        attributeOffset2++;
                        length = attributeOffset2;
                        index++;
                    }
                    if (attributeOffset2 < attributeLength2) {
                        length = attributeOffset2;
                    }
                    value = stringData;
                }
            }
        }
        // When a reply holds several entries, the value from the last entry parsed is returned.
        return length;
    }

    /**
     * Decodes a get reply into AttributeEntry objects appended to attributes and returns true once
     * the list holds as many entries as ids requested, or when the reply is only the end-of-list
     * marker. Each entry is a 2-byte id, a type character, a permission byte and a value whose
     * size depends on the type; array and string values that are cut off are completed through
     * getAttributeOffset.
     */
    private boolean processGetResponse(CommandResponse response, DCSSDKCommand command) {
        byte[] payload = TunnelResponseParser.extractResponsePayload(response.getBuffer());
        int index = 0;
        while (index + 2 <= payload.length) {
            int id = readUInt16(payload, index);
            // 65535 marks the end of the entries in the reply.
            if (id == 65535) {
                // A reply such as 00 06 02 00 FF FF holds only the marker; returning true lets
                // getAttribute stop even when fewer entries arrived than were requested.
                if (6 == TunnelResponseParser.readLength(response.getBuffer())) {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processGetResponse No More attributes. Returning");
                    return true;
                }
                break;
            }
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processGetResponse currentAttributeID is " + id);
            int position = index + 2;
            // An id needs at least three more bytes (type, permission and one more) or parsing of
            // the reply stops.
            if (position + 3 > payload.length) {
                break;
            }
            char type = (char) payload[position++];
            byte permission = payload[position++];
            ArrayList<Byte> arrayData = new ArrayList<>();
            Object value = arrayData;
            int attributeLength = 0;
            int received = 0;
            boolean complete = true;
            // Each fixed-size test requires one byte beyond the value itself, consistent with the
            // final payload byte being left unread.
            if (type == 'F') {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processGetResponse Attribute Type = ATTRIBUTE_TYPE_BIT_FLAGS");
                // Only a byte equal to 1 gives true; any other value, 2 included, gives false.
                if (position + 2 <= payload.length) {
                    value = Boolean.valueOf(1 == payload[position]);
                    position++;
                } else {
                    value = null;
                }
            } else if (type == 'I') {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processGetResponse Attribute Type = ATTRIBUTE_TYPE_SWORD");
                if (position + 3 <= payload.length) {
                    // 'I' is read unsigned and cast to short, so FF FE becomes -2.
                    value = Short.valueOf((short) readUInt16(payload, position));
                    position += 2;
                } else {
                    value = null;
                }
            } else if (type == 'L') {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processGetResponse Attribute Type = ATTRIBUTE_TYPE_SDWORD");
                if (position + 5 <= payload.length) {
                    value = Integer.valueOf(readInt32(payload, position));
                    position += 4;
                } else {
                    value = null;
                }
            } else if (type == 'S') {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processGetResponse Attribute Type = ATTRIBUTE_TYPE_STRING");
                if (position + 6 > payload.length) {
                    value = null;
                } else {
                    attributeLength = readUInt16(payload, position);
                    position += 2;
                    readUInt16(payload, position);
                    position += 2;
                    String message = "";
                    // Bytes are read until the declared length is reached or the reply runs out;
                    // in the second case complete is cleared so the rest is fetched with offset
                    // requests.
                    while (received < attributeLength) {
                        if (position + 1 >= payload.length) {
                            complete = false;
                            break;
                        }
                        char nextByte = (char) (payload[position] & 255);
                        // Only bytes 1 through 127 are kept, so zero bytes and bytes of 128 or
                        // above are dropped from the text.
                        if (nextByte != 0 && nextByte < 128) {
                            message = message + nextByte;
                        }
                        received++;
                        position++;
                    }
                    value = message;
                }
            } else if (type == 'W') {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processGetResponse Attribute Type = ATTRIBUTE_TYPE_WORD");
                if (position + 3 > payload.length) {
                    value = null;
                } else {
                    // 'W' is stored as a signed Short too; createOutXml masks it back to 0..65535
                    // when rendering.
                    value = Short.valueOf((short) readUInt16(payload, position));
                    position += 2;
                }
            } else if (type == 'X') {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processGetResponse Attribute Type = ATTRIBUTE_TYPE_ACTION");
                if (position + 2 > payload.length) {
                    value = null;
                } else {
                    value = Byte.valueOf(payload[position]);
                    position++;
                }
            } else if (type == 'A') {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processGetResponse Attribute Type = ATTRIBUTE_TYPE_ARRAY");
                if (position + 6 > payload.length) {
                    value = null;
                } else {
                    byte dataType = payload[position];
                    position++;
                    // arrays of dwords are reported with type 'P'
                    if ((char) dataType == 'D') {
                        type = 'P';
                    }
                    attributeLength = readUInt16(payload, position);
                    position += 2;
                    readUInt16(payload, position);
                    position += 2;
                    // Array bytes are added straight into arrayData, which value already points
                    // to, so no reassignment is needed.
                    while (received < attributeLength) {
                        if (position + 1 >= payload.length) {
                            complete = false;
                            break;
                        }
                        arrayData.add(Byte.valueOf(payload[position]));
                        received++;
                        position++;
                    }
                }
            } else if (type == 'B') {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processGetResponse Attribute Type = ATTRIBUTE_TYPE_BYTE");
                if (position + 2 > payload.length) {
                    value = null;
                } else {
                    value = Byte.valueOf(payload[position]);
                    position++;
                }
            } else if (type == 'C') {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processGetResponse Attribute Type = ATTRIBUTE_TYPE_CHA)");
                if (position + 2 > payload.length) {
                    value = null;
                } else {
                    value = Character.valueOf((char) payload[position]);
                    position++;
                }
            } else if (type == 'D') {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processGetResponse Attribute Type = ATTRIBUTE_TYPE_DWORD");
                if (position + 5 > payload.length) {
                    value = null;
                } else {
                    // A stored Long from readUInt32 can be negative for high values; createOutXml
                    // masks it.
                    value = Long.valueOf(readUInt32(payload, position));
                    position += 4;
                }
            } else {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processGetResponse Unknown Attribute Type = " + type);
                // A null value leaves the entry out of attributes, so an unknown type also leaves
                // the request count short and getAttribute asks again.
                value = null;
            }
            // Cut-off values are completed here, synchronously, before the next entry of this
            // reply is parsed.
            if (!complete) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processGetResponse Didn't get all data of this attribute in this packet. Call Get ATTRIBUTE_GET_OFFSET.");
                // String is immutable, so it is wrapped in a StringBuilder that getAttributeOffset
                // appends to and then converted back.
                if (value instanceof String) {
                    StringBuilder stringValue = new StringBuilder((String) value);
                    getAttributeOffset(id, received, attributeLength, stringValue);
                    value = stringValue.toString();
                } else {
                    getAttributeOffset(id, received, attributeLength, value);
                }
            }
            // Null values, from unknown types or too-short data, are not stored.
            if (value != null) {
                this.attributes.add(new AttributeEntry(id, type, value, permission));
            }
            index = position;
        }
        // Comparing the size against the request count means getAttribute repeats until every
        // requested id has been received.
        if (this.attributes.size() != command.getAttributeList().size()) {
            return false;
        }
        return true;
    }

    /**
     * Fetches the rest of an array or string attribute: it sends get-at-offset (opcode 4) for the
     * id and current offset and lets processGetOffsetResponse append the data and report the new
     * offset, repeating until the offset reaches the length, comes back as 0, or an exchange
     * fails. For a 500-byte value with 230 received, requests go out at 230, then at the offset
     * returned, until 500 is reached.
     */
    private void getAttributeOffset(int attributeId, int offset, int length, Object value) {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAttributeOffset started");
        if (offset < length) {
            DCSSDKDefs.DCSSDK_RESULT resultPerTransmit;
            while (true) {
                DCSSDKCommand command = new DCSSDKCommand((short) 4, "");
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAttributeOffset generateGetAttributeOffsetPayload offset = " + offset);
                generateGetAttributeOffsetPayload(command, attributeId, offset);
                CommandResponse response = new CommandResponse(command.getOpcode());
                resultPerTransmit = transmit(command, response, false);
                if (resultPerTransmit != DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS || TunnelResponseParser.readStatus(response.getBuffer()) != 0) {
                    break;
                }
                // The offset is replaced by the position the device reached, not added to the old
                // one.
                offset = processGetOffsetResponse(response, value);
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAttributeOffset processGetOffsetResponse completed offset = " + offset + " length= " + length);
                // A returned offset of 0 means the reply held nothing usable, and stopping there
                // keeps the loop from repeating the same request.
                if (offset == 0 || length <= offset) {
                    return;
                }
            }
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAttributeOffset response status is " + resultPerTransmit);
            return;
        }
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAttributeOffset offset>=length");
    }

    /**
     * Appends each id of a get-all reply to attributeIds and returns the last id read, which is
     * 65535 when the reply reached the end marker.
     */
    private int processGetAllResponse(CommandResponse response) {
        byte[] payload = TunnelResponseParser.extractResponsePayload(response.getBuffer());
        int currentAttributeID = 0;
        // Ids are read two bytes at a time until the end marker or the end of the payload.
        for (int index = 0; index + 2 <= payload.length && (currentAttributeID = readUInt16(payload, index)) != 65535; index += 2) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processGetAllResponse Attribute ID = " + currentAttributeID);
            this.attributeIds.add(Integer.valueOf(currentAttributeID));
        }
        // If the payload held no id at all, 0 is returned.
        return currentAttributeID;
    }

    /**
     * Signed big-endian 32-bit read; bytes FF FF FF FE give -2.
     */
    private int readInt32(byte[] data, int offset) {
        return ((char) (data[offset] & 255) << 24) | ((char) (data[offset + 1] & 255) << 16) | ((char) (data[offset + 2] & 255) << 8) | ((char) (data[offset + 3] & 255));
    }

    /**
     * The long cast applies to the already-shifted int of the first byte, so a first byte of 0x80
     * or above gives a negative long; for FF FF FF FF the result is -1, which createOutXml prints
     * as 4294967295.
     */
    private long readUInt32(byte[] data, int offset) {
        return (long) ((char) (data[offset] & 255) << 24) | (char) (data[offset + 1] & 255) << 16 | (char) (data[offset + 2] & 255) << 8 | (char) (data[offset + 3] & 255);
    }

    /**
     * Zero-scale writes action attribute 6018 with value 1 after confirming the scale; without one
     * it returns DCSSDK_RESULT_SCALE_NOT_PRESENT without sending anything.
     */
    private DCSSDKDefs.DCSSDK_RESULT zeroScale() {
        DCSSDKDefs.DCSSDK_RESULT result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
        if (isScaleAvailable()) {
            ArrayList<AttributeEntry> attributes2 = new ArrayList<>();
            // The value is a Short because the 'X' encoder casts to Short.
            attributes2.add(new AttributeEntry(6018, ATTRIBUTE_TYPE_ACTION, Short.valueOf(ATTRIBUTE_ENABLE)));
            return sendAttributeCommand(attributes2);
        }
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SCALE_NOT_PRESENT;
    }

    private DCSSDKDefs.DCSSDK_RESULT resetScale() {
        DCSSDKDefs.DCSSDK_RESULT result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
        if (isScaleAvailable()) {
            ArrayList<AttributeEntry> attributes2 = new ArrayList<>();
            attributes2.add(new AttributeEntry(6019, ATTRIBUTE_TYPE_ACTION, Short.valueOf(ATTRIBUTE_ENABLE)));
            return sendAttributeCommand(attributes2);
        }
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SCALE_NOT_PRESENT;
    }

    /**
     * Sends the given attributes as one set packet: a single generate call, unlike
     * setStoreAttributes, which loops, so the list must fit into one packet.
     */
    private DCSSDKDefs.DCSSDK_RESULT sendAttributeCommand(ArrayList<AttributeEntry> attributes2) {
        CommandResponse rspMessage = new CommandResponse((short) 5);
        DCSSDKCommand command = new DCSSDKCommand((short) 5, attributes2);
        command.setAttributeList(attributes2);
        command.setAttributeIndex(0);
        command.setOffset(0);
        generateSetStoreAttributePayload(command);
        return transmit(command, rspMessage, false);
    }

    public String getTunnelAddress() {
        return this.tunnelAddress;
    }

    RawAdfMode getRawAdfMode() {
        return this.rawAdfMode;
    }

    void setRawAdfMode(RawAdfMode raw_adf_data_mode) {
        this.rawAdfMode = raw_adf_data_mode;
    }

    /**
     * Static: every instance returns the same mask.
     */
    public int getNotificationEventsMask() {
        return notificationEventsMask;
    }

    public void setNotificationEventsMask(int newNotificationEventsMask) {
        notificationEventsMask = newNotificationEventsMask;
    }

    public boolean isFirmwareUpdateInProgress() {
        return this.firmwareUpdateInProgress;
    }

    /**
     * FirmwareUpdater sets this to true in its constructor and false when it ends, and
     * abortFirmwareUpdate also clears it.
     */
    public void setFirmwareUpdateInProgress(boolean firmwareUpdateInProgress2) {
        this.firmwareUpdateInProgress = firmwareUpdateInProgress2;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public void setSerialNumber(String serialNumber2) {
        this.serialNumber = serialNumber2;
    }

    /**
     * Sends the command and fills response; callers treat anything but DCSSDK_RESULT_SUCCESS as
     * failure and then read response.getBuffer() for opcode and status.
     */
    abstract DCSSDKDefs.DCSSDK_RESULT transmit(DCSSDKCommand command, CommandResponse response, boolean allInOnePacket);

    /**
     * Used only by FirmwareUpdater's faster BT path; lastRecord is true when the following record
     * is not a data record.
     */
    abstract DCSSDKDefs.DCSSDK_RESULT transmitRaw(byte[] data, boolean lastRecord);

    /**
     * Gates STC_MODE_ON in executeCommand; raw ADF mode is only switched on when the session is
     * ready.
     */
    abstract boolean isSessionReady();

    /**
     * Static, so setting the delegate on any scanner, an aux child included, replaces it for all
     * scanners.
     */
    void setDelegate(IDcsSdkApiDelegate delegate) {
        apiDelegate = delegate;
    }

    void setTunnelAddress(String tunnelAddress2) {
        this.tunnelAddress = tunnelAddress2;
    }

    /**
     * Records this scanner's hardware serial number as the last connected address in private
     * shared preferences, sends the session event if its bit is set in the mask, starts a
     * BarcodeSender thread and asks the handler to stop the BLE manager.
     */
    public void communicationSessionEstablished() {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "dcssdkEventCommunicationSessionEstablished starting barcode event thread for " + getScannerName());
        this.barcodeSenderStopped = false;
        // Mode 0 is Context.MODE_PRIVATE; apply() writes asynchronously, so the value may not be
        // on disk when this method returns.
        SharedPreferences.Editor spEditor = context.getSharedPreferences("barcode_scanner_library", 0).edit();
        spEditor.putString("connected_scanner_address", getScannerHWSerialNumber());
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "dcssdkEventCommunicationSessionEstablished saving " + getScannerName() + " as last connected device");
        spEditor.apply();
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "dcssdkEventCommunicationSessionEstablished event sending for " + getScannerName());
        if ((DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_ESTABLISHMENT.value & notificationEventsMask) == DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_ESTABLISHMENT.value) {
            if (apiDelegate != null) {
                apiDelegate.dcssdkEventCommunicationSessionEstablished(this);
            }
        } else {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "dcssdkEventCommunicationSessionEstablished notifications are disabled. Event not sent.");
        }
        // The thread starts whatever the mask is; BarcodeSender filters by the mask at delivery
        // time. It runs until communicationSessionTerminated sets barcodeSenderStopped.
        new Thread(new BarcodeSender()).start();
        // Called after the event, so the delegate's session handler runs before the BLE manager is
        // stopped.
        sdkHandler.stopBleManager();
    }

    /**
     * The appearance event and the aux-scanner copy both happen only when the mask bit is set and
     * a delegate exists.
     */
    public void scannerAppeared() {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "dcssdkEventScannerAppeared event sending for " + getScannerName());
        if ((notificationEventsMask & DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_APPEARANCE.value) == DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_APPEARANCE.value) {
            if (apiDelegate != null) {
                // The handler copies aux scanners before the delegate is told, so the delegate's
                // handler can read them.
                sdkHandler.copyAuxScanners(this, this);
                apiDelegate.dcssdkEventScannerAppeared(this);
            }
        } else {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "dcssdkEventScannerAppeared event not sent. Notifications are disabled.");
        }
    }

    /**
     * Not filtered here: every barcode is queued and the mask is checked later, when BarcodeSender
     * delivers it within about 50 ms.
     */
    public void barcodeEvent(byte[] barcodeData, int barcodeType) {
        BarcodeEvent event = new BarcodeEvent(barcodeData, barcodeType, getScannerID());
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "barcodeEvent added into the queue");
        barcodeQueue.add(event);
    }

    /**
     * Image, video and binary data are delivered synchronously on the calling thread, and only
     * when the mask bit is set and a delegate exists.
     */
    public void imageEvent(byte[] imageData) {
        if ((notificationEventsMask & DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_IMAGE.value) == DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_IMAGE.value && apiDelegate != null) {
            apiDelegate.dcssdkEventImage(imageData, getScannerID());
        }
    }

    public void videoEvent(byte[] videoData) {
        if ((notificationEventsMask & DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_VIDEO.value) == DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_VIDEO.value && apiDelegate != null) {
            apiDelegate.dcssdkEventVideo(videoData, getScannerID());
        }
    }

    public void binaryDataEvent(byte[] binaryData) {
        if ((notificationEventsMask & DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_BINARY_DATA.value) == DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_BINARY_DATA.value && apiDelegate != null) {
            apiDelegate.dcssdkEventBinaryData(binaryData, getScannerID());
        }
    }

    /**
     * The four response header bytes are stripped before queuing, so RsmFrameParser indices count
     * from the start of the RSM frame.
     */
    public void rsmEvent(byte[] receivedData) {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "rsmEvent added into the queue");
        rsmEventQueue.add(new RsmEvent(TunnelResponseParser.extractResponsePayload(receivedData), this));
    }

    /**
     * True only when transmit reports success; the reply content is not examined.
     */
    protected boolean ping() {
        CommandResponse response = new CommandResponse((short) 32);
        DCSSDKCommand command = new DCSSDKCommand((short) 32, new ArrayList());
        generatePingPayload(command);
        if (transmit(command, response, false) == DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS) {
            return true;
        }
        return false;
    }

    /**
     * Enters supervisor mode, and only if the device reports attribute 5005 sets it to "1" and
     * enables topology-change events and RSM decode data; supervisor mode is then left. If
     * entering fails, nothing else is sent.
     */
    void initializeScanner() {
        if (DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS == setSupervisorMode(ATTRIBUTE_ENABLE)) {
            // The results of the three writes below are ignored; leaving supervisor mode happens
            // either way.
            if (isContextAddressExists()) {
                setContextAddress();
                enableTopologyChangeEvent();
                enableRsmDecodeData();
            }
            // Runs whether or not the context address existed, so supervisor mode is always turned
            // off again after entering succeeded.
            setSupervisorMode(ATTRIBUTE_DISABLE);
        }
    }

    /**
     * True when this scanner or any descendant is active, checked depth-first with an early
     * return.
     */
    boolean isActiveOrChildActive() {
        if (isActive()) {
            return true;
        }
        if (this.auxScanners != null) {
            Iterator<AbstractScanner> iterator = this.auxScanners.values().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isActiveOrChildActive()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only USB SNAPI and USB CDC connections are enumerated; other types return without sending
     * anything.
     */
    void startScanForTopologyChanges() {
        if (getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_SNAPI) {
            // The snapshot must be taken before enumerateAuxScanners clears and rebuilds the live
            // map, since the diff compares the tree before and after.
            UsbScanner dummyOld = new UsbScanner(this);
            enumerateAuxScanners(this);
            notifyTopologyChange(dummyOld, this);
            return;
        }
        if (getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_CDC) {
            USBCDCScanner dummyOld2 = new USBCDCScanner(this);
            enumerateAuxScanners(this);
            notifyTopologyChange(dummyOld2, this);
        }
    }

    /**
     * Builds the aux tree under scanner: a next-hop report whose payload is a hop count followed
     * by one byte per hop, 1 meaning a scanner is present there. For each present hop a child of
     * the same connection type is created, a tunnel is opened to it, its details and its own
     * children are read through that tunnel, and the tunnel is closed again. Payload {3, 1, 0, 1}
     * yields children at keys 0 and 2.
     */
    public void enumerateAuxScanners(AbstractScanner scanner) {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "enumerateAuxScanners started for " + scanner.getScannerName());
        // The query is sent through scanner, which matters when the recursion calls this on a
        // child while its tunnel is open.
        byte[] responseBuffer = scanner.tunnelReportNextHop();
        if (responseBuffer != null && TunnelResponseParser.readStatus(responseBuffer) == 0 && TunnelResponseParser.readOpcode(responseBuffer) == 16) {
            byte[] bytePayload = TunnelResponseParser.extractResponsePayload(responseBuffer);
            // The count is capped at the bytes present, so a payload {5, 1} is treated as one hop.
            int hops = bytePayload.length > 0 ? Math.min(bytePayload[0] & 255, bytePayload.length - 1) : 0;
            // Cleared only after a good report, so a failed query keeps the previous children.
            scanner.auxScanners.clear();
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "enumerateAuxScanners scanner has " + hops + " hops");
            // Bytes 1 through hops of the payload; index 0 of hopsArray is hop 1.
            byte[] hopsArray = Arrays.copyOfRange(bytePayload, 1, hops + 1);
            for (int i = 0; i < hops; i++) {
                // Any value other than 1 means no scanner at that hop.
                if (hopsArray[i] == 1) {
                    if (scanner.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_SNAPI) {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "enumerateAuxScanners aux scanner available @ " + (i + 1) + " hop");
                        UsbScanner auxScanner = new UsbScanner(context, (UsbScanner) scanner);
                        auxScanner.setDelegate(apiDelegate);
                        auxScanner.setNotificationEventsMask(notificationEventsMask);
                        auxScanner.setConnectionType(DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_SNAPI);
                        // The child is registered before the tunnel is attempted, so it stays in
                        // the map even if setupTunnel fails and it never receives an address or
                        // ID.
                        scanner.auxScanners.put(i, auxScanner);
                        // setupTunnel takes the 1-based hop number, one above the map key.
                        if (scanner.setupTunnel(i + 1) != null) {
                            auxScanner.ping();
                            auxScanner.updateAssetInfo();
                            auxScanner.updateScannerName();
                            auxScanner.setInternalName(auxScanner.getScannerName());
                            // With a parent address of "1" and i = 1, the child's address becomes
                            // "12".
                            String str = scanner.getTunnelAddress() + Integer.toString(i + 1);
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "enumerateAuxScanners setting tunnel address to " + str);
                            auxScanner.setTunnelAddress(str);
                            // The child's hardware serial is the parent's plus "-" and the last
                            // address digit, for example "S123-2" for hop 2 under "S123".
                            auxScanner.setScannerHWSerialNumber(scanner.getScannerHWSerialNumber() + "-" + auxScanner.getTunnelAddress().charAt(auxScanner.getTunnelAddress().length() - 1));
                            // The handler assigns the ID after the address and serial are set.
                            auxScanner.setScannerID(sdkHandler.assignNextScannerIdForUsbSnapi(auxScanner));
                            // Recursion runs while the tunnel to this child is open, so the
                            // child's next-hop query reaches the child itself.
                            auxScanner.enumerateAuxScanners(auxScanner);
                            auxScanner.initializeScanner();
                            // The breakdown comes last, after the subtree and initialization,
                            // returning to this scanner's context before the next hop is tried.
                            scanner.tunnelBreakdown();
                        }
                    } else if (scanner.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_CDC) {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "enumerateAuxScanners aux scanner available @ " + (i + 1) + " hop");
                        USBCDCScanner auxScanner2 = new USBCDCScanner(context, (USBCDCScanner) scanner);
                        auxScanner2.setDelegate(apiDelegate);
                        auxScanner2.setNotificationEventsMask(notificationEventsMask);
                        auxScanner2.setConnectionType(DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_CDC);
                        scanner.auxScanners.put(i, auxScanner2);
                        if (scanner.setupTunnel(i + 1) != null) {
                            auxScanner2.ping();
                            auxScanner2.updateAssetInfo();
                            auxScanner2.updateScannerName();
                            auxScanner2.setInternalName(auxScanner2.getScannerName());
                            String str2 = scanner.getTunnelAddress() + Integer.toString(i + 1);
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "enumerateAuxScanners setting tunnel address to " + str2);
                            auxScanner2.setTunnelAddress(str2);
                            // UsbDevice.getSerialNumber exists from API 21, so older devices fall
                            // back to the parent's stored hardware serial number.
                            if (Build.VERSION.SDK_INT >= 21) {
                                auxScanner2.setScannerHWSerialNumber(((USBCDCScanner) scanner).getUsbDevice().getSerialNumber() + "-" + auxScanner2.getTunnelAddress().charAt(auxScanner2.getTunnelAddress().length() - 1));
                            } else {
                                auxScanner2.setScannerHWSerialNumber(scanner.getScannerHWSerialNumber() + "-" + auxScanner2.getTunnelAddress().charAt(auxScanner2.getTunnelAddress().length() - 1));
                            }
                            auxScanner2.setScannerID(sdkHandler.assignNextScannerIdForUsbCdc(auxScanner2));
                            auxScanner2.enumerateAuxScanners(auxScanner2);
                            auxScanner2.initializeScanner();
                            scanner.tunnelBreakdown();
                        }
                    }
                } else {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "enumerateAuxScanners aux scanner NOT available @ " + (i + 1) + " hop");
                }
            }
        }
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "enumerateAuxScanners completed for " + scanner.getScannerName());
    }

    /**
     * Returns the raw next-hop reply buffer, or null when transmit fails; callers check status and
     * opcode themselves.
     */
    protected byte[] tunnelReportNextHop() {
        CommandResponse response = new CommandResponse((short) 16);
        DCSSDKCommand command = new DCSSDKCommand((short) 16, new ArrayList());
        generateNextHopPayload(command);
        if (transmit(command, response, false) == DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "tunnelReportNextHop response buffer = " + DebugConfig.toHexString(response.getBuffer()));
            return response.getBuffer();
        }
        return null;
    }

    /**
     * Opens a tunnel along this scanner's own address rather than the current context: byte 0 is
     * the address length minus 2, followed by every digit except the last, and the last digit is
     * the hop. For address "123" the body is {1, 1, 2} with hop 3.
     */
    protected boolean setupTunnelToMe() {
        CommandResponse response = new CommandResponse((short) 18);
        DCSSDKCommand command = new DCSSDKCommand((short) 18, new ArrayList());
        // Character.getNumericValue turns each digit character into its value, '3' into 3.
        byte[] tunnelDataArray = new byte[this.tunnelAddress.length()];
        for (int i = 0; i < this.tunnelAddress.length(); i++) {
            tunnelDataArray[i] = (byte) Character.getNumericValue(this.tunnelAddress.charAt(i));
        }
        byte[] setupPayload = new byte[this.tunnelAddress.length()];
        // The array is one byte shorter than the address plus prefix, so an address must be at
        // least two characters; the root "1" never reaches here because executeCommand skips
        // tunnels for it.
        setupPayload[0] = (byte) (this.tunnelAddress.length() - 2);
        System.arraycopy(tunnelDataArray, 0, setupPayload, 1, this.tunnelAddress.length() - 1);
        // The last digit becomes the hop argument, written before the route bytes by
        // setSetupTunnelPayload.
        setSetupTunnelPayload(command, Character.getNumericValue(this.tunnelAddress.charAt(this.tunnelAddress.length() - 1)), setupPayload);
        if (transmit(command, response, false) == DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "setupTunnelToMe response buffer = " + DebugConfig.toHexString(response.getBuffer()));
            return true;
        }
        return false;
    }

    /**
     * Closes the tunnel to this scanner's address: the body is the digit count minus 1 followed by
     * all digits, so "123" gives {2, 1, 2, 3}; unlike setupTunnelToMe, the last digit stays in the
     * route.
     */
    protected boolean breakdownMyTunnel() {
        CommandResponse response = new CommandResponse((short) 19);
        DCSSDKCommand command = new DCSSDKCommand((short) 19, new ArrayList());
        byte[] tunnelDataArray = new byte[this.tunnelAddress.length()];
        for (int i = 0; i < this.tunnelAddress.length(); i++) {
            tunnelDataArray[i] = (byte) Character.getNumericValue(this.tunnelAddress.charAt(i));
        }
        byte[] breakdownPayload = new byte[(tunnelDataArray.length + 1)];
        // The count is one less than the digits that follow it, the same relation the setup
        // payload uses.
        breakdownPayload[0] = (byte) (tunnelDataArray.length - 1);
        System.arraycopy(tunnelDataArray, 0, breakdownPayload, 1, tunnelDataArray.length);
        setBreakdownPayload(command, breakdownPayload);
        if (transmit(command, response, false) == DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "breakdownMyTunnel response buffer = " + DebugConfig.toHexString(response.getBuffer()));
            return true;
        }
        return false;
    }

    /**
     * Returns the raw context reply, or null when transmit fails.
     */
    protected byte[] tunnelReportContext() {
        CommandResponse response = new CommandResponse((short) 17);
        DCSSDKCommand command = new DCSSDKCommand((short) 17, new ArrayList());
        generateReportContextPayload(command);
        if (transmit(command, response, false) == DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "tunnelReportContext response buffer = " + DebugConfig.toHexString(response.getBuffer()));
            return response.getBuffer();
        }
        return null;
    }

    /**
     * Runs one API command: it handles the barcode-mode STC control strings, checks set/store XML,
     * opens a tunnel for addressed commands on non-root scanners, maps the opcode, dispatches on
     * the numeric opcode, closes the tunnel and renders any reply XML into outXML. tunnelAddress
     * must already be set, as it is read for every command that passes the checks.
     */
    protected DCSSDKDefs.DCSSDK_RESULT executeCommand(DCSSDKDefs.DCSSDK_COMMAND_OPCODE opcode, String inXML, StringBuilder outXML, boolean forceLegacy, boolean allInOnePacket) {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "executeCommand started. opcode = " + opcode + " inXML = " + inXML);
        DCSSDKDefs.DCSSDK_RESULT result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
        // For barcode mode, outXML carries input: "STC_MODE_ON" or "STC_MODE_OFF" switches raw ADF
        // mode without sending anything, and any other content falls through and sends command
        // 3500.
        if (opcode == DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_DEVICE_BARCODE_MODE) {
            if (outXML.toString().equals("STC_MODE_ON")) {
                if (isSessionReady()) {
                    setRawAdfMode(RawAdfMode.RAW_ADF_DATA_ON);
                    return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
            } else if (outXML.toString().equals("STC_MODE_OFF")) {
                setRawAdfMode(RawAdfMode.RAW_ADF_DATA_OFF);
                return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
            }
        }
        // Checked before any tunnel is opened, so invalid XML sends nothing.
        if (!validateInput(opcode, inXML)) {
            return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_INVALID_PARAMS;
        }
        // "1" is the directly connected scanner and needs no tunnel; the setup result is not
        // checked.
        if (!this.tunnelAddress.equalsIgnoreCase("1") && needsTunnelCheck(opcode)) {
            setupTunnelToMe();
        }
        // buildCommand supplies the numeric opcode the switch below works on.
        DCSSDKCommand command = buildCommand(opcode, inXML);
        if (command == null) {
            return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_INVALID_PARAMS;
        }
        // Only the raw-transmit group of opcodes uses this response object; the other paths make
        // their own.
        CommandResponse rspMessage = new CommandResponse(command.getOpcode());
        switch (command.getOpcode()) {
            case 1:
                if (isFirmwareUpdateInProgress()) {
                    return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FIRMWARE_UPDATE_IN_PROGRESS;
                }
                result = getAllAttributes(command);
                break;
            case 2:
                if (isFirmwareUpdateInProgress()) {
                    return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FIRMWARE_UPDATE_IN_PROGRESS;
                }
                result = getAttribute(command);
                break;
            case 5:
            case 6:
                if (isFirmwareUpdateInProgress()) {
                    return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FIRMWARE_UPDATE_IN_PROGRESS;
                }
                result = setStoreAttributes(command);
                break;
            case 100:
                if (isFirmwareUpdateInProgress()) {
                    return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FIRMWARE_UPDATE_IN_PROGRESS;
                }
                result = startFirmwareDownload(command);
                break;
            case 101:
                if (isFirmwareUpdateInProgress()) {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "executeCommand FLASH_START returning DCSSDK_RESULT_FIRMWARE_UPDATE_IN_PROGRESS");
                    return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FIRMWARE_UPDATE_IN_PROGRESS;
                }
                result = startFirmwareUpdate(command);
                break;
            // Abort is the one command accepted while an update is running.
            case 2001:
                result = abortFirmwareUpdate(command);
                break;
            case 2011:
            case 2012:
            case 2014:
            case 2013:
            case 2003:
            case 2002:
            case 3000:
            case 3500:
            case 4000:
                if (isFirmwareUpdateInProgress()) {
                    return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FIRMWARE_UPDATE_IN_PROGRESS;
                }
                result = transmit(command, rspMessage, false);
                break;
            case 2020:
                if (isFirmwareUpdateInProgress()) {
                    return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FIRMWARE_UPDATE_IN_PROGRESS;
                }
                result = sendCommand(command);
                break;
            case 6000:
                if (isFirmwareUpdateInProgress()) {
                    return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FIRMWARE_UPDATE_IN_PROGRESS;
                }
                result = sendCommandWithFlag(command, allInOnePacket);
                break;
            case 7000:
                if (isFirmwareUpdateInProgress()) {
                    return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FIRMWARE_UPDATE_IN_PROGRESS;
                }
                result = readWeight();
                break;
            case 7002:
                if (isFirmwareUpdateInProgress()) {
                    return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FIRMWARE_UPDATE_IN_PROGRESS;
                }
                result = zeroScale();
                break;
            case 7015:
                if (isFirmwareUpdateInProgress()) {
                    return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FIRMWARE_UPDATE_IN_PROGRESS;
                }
                result = resetScale();
                break;
            case 7020:
                if (isFirmwareUpdateInProgress()) {
                    return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FIRMWARE_UPDATE_IN_PROGRESS;
                }
                result = setScaleEnable();
                break;
            case 7021:
                if (isFirmwareUpdateInProgress()) {
                    return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FIRMWARE_UPDATE_IN_PROGRESS;
                }
                result = setScaleDisable();
                break;
            default:
                break;
        }
        // Mirrors the setup condition above and runs after the dispatch whatever its result.
        if (!this.tunnelAddress.equalsIgnoreCase("1") && needsTunnelCheck(opcode)) {
            breakdownMyTunnel();
        }
        // Rendering happens after the tunnel is closed; it reads only lists already filled in
        // memory.
        createOutXml(opcode, outXML);
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "executeCommand returning" + result);
        return result;
    }

    public String getFileName(Uri uri) {
        String result = null;
        // getScheme() is null for URIs without a scheme, so the URI must have one.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, (String[]) null, (String) null, (String[]) null, (String) null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        result = cursor.getString(cursor.getColumnIndex("_display_name"));
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        }
        // A path without '/' is returned whole.
        if (result == null && (result = uri.getPath()).lastIndexOf('/') != -1) {
            return result.substring(result.lastIndexOf(47) + 1);
        }
        return result;
    }

    /**
     * Same logic as getFileName, so it also returns a display name or last path segment rather
     * than a directory path.
     */
    public String getFilePath(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, (String[]) null, (String) null, (String[]) null, (String) null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        result = cursor.getString(cursor.getColumnIndex("_display_name"));
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        }
        if (result == null && (result = uri.getPath()).lastIndexOf('/') != -1) {
            return result.substring(result.lastIndexOf(47) + 1);
        }
        return result;
    }

    /**
     * Sends the attribute list in as many packets as needed: each pass builds a packet starting at
     * the cursor and transmits it, until the cursor passes the end. The returned result is that of
     * the final packet, and an empty list returns DCSSDK_RESULT_INVALID_PARAMS without sending.
     */
    DCSSDKDefs.DCSSDK_RESULT setStoreAttributes(DCSSDKCommand command) {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "setStoreAttributes starting");
        CommandResponse response = new CommandResponse((short) 5);
        DCSSDKDefs.DCSSDK_RESULT result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_INVALID_PARAMS;
        // The cursor moves only inside generateSetStoreAttributePayload, so each pass resumes
        // where the last packet stopped.
        while (command.getAttributeIndex() + 1 <= command.getAttributeList().size()) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "setStoreAttributes generateManagementPayload attribute index = " + command.getAttributeIndex() + " offset = " + command.getOffset());
            generateSetStoreAttributePayload(command);
            result = transmit(command, response, false);
        }
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "setStoreAttributes returning " + result);
        return result;
    }

    /**
     * Get-at-offset request (opcode 4): a zero byte, the attribute id and the start offset, each
     * two bytes high first.
     */
    void generateGetAttributeOffsetPayload(DCSSDKCommand command, int attributeId, int offset) {
        command.clearPayload();
        command.appendByte((byte) 4);
        command.appendByte((byte) 0);
        command.appendByte((byte) (attributeId >> 8));
        command.appendByte((byte) (attributeId & 255));
        command.appendByte((byte) (offset >> 8));
        command.appendByte((byte) (offset & 255));
        short length = (short) (command.getPayloadLength() + 2);
        command.setByte(0, (byte) (length >> 8));
        command.setByte(1, (byte) (length & 255));
    }

    /**
     * Unsigned big-endian 16-bit read in the range 0..65535; the value 65535 is the end marker in
     * attribute lists.
     */
    protected int readUInt16(byte[] data, int offset) {
        return ((char) (data[offset] & 255) << 8) | ((char) (data[offset + 1] & 255));
    }

    /**
     * Reports this scanner's disappearance if the mask allows, stops its RSM thread and removes it
     * from the handler; the barcode thread is left running.
     */
    public void scannerDisAppeared() {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "dcssdkEventScannerDisappeared event sending for " + getScannerName());
        if ((notificationEventsMask & DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_DISAPPEARANCE.value) == DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_DISAPPEARANCE.value) {
            apiDelegate.dcssdkEventScannerDisappeared(getScannerID());
        } else {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "dcssdkEventScannerDisappeared event not sent. Notifications are disabled");
        }
        // Set after the event is sent; the RSM thread ends on its next poll.
        this.rsmSenderStopped = true;
        sdkHandler.removeScanner(this);
    }

    /**
     * Lets a caller end the RSM polling thread without reporting a disappearance.
     */
    public void stopRSMEventThread() {
        this.rsmSenderStopped = true;
    }

    /**
     * Reports session end if the mask allows, stops barcode delivery and asks the handler to
     * restart the BLE manager.
     */
    public void communicationSessionTerminated() {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "dcssdkEventCommunicationSessionTerminated event sending for " + getScannerName());
        if ((notificationEventsMask & DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_TERMINATION.value) == DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_TERMINATION.value) {
            apiDelegate.dcssdkEventCommunicationSessionTerminated(getScannerID());
        } else {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "dcssdkEventCommunicationSessionTerminated event not sent. Notifications are disabled");
        }
        // Barcodes still queued when the thread stops stay in the shared queue for a later
        // BarcodeSender.
        this.barcodeSenderStopped = true;
        sdkHandler.startBleManager();
    }

    /**
     * Fetches model (533) and serial (534) in one get and stores them; the values must be Strings,
     * as the 'S' decoder produces, or the casts fail. Missing entries leave the current values
     * unchanged.
     */
    public void updateAssetInfo() {
        ArrayList<Integer> attributeIds2 = new ArrayList<>();
        attributeIds2.add(533);
        attributeIds2.add(534);
        getAttribute(new DCSSDKCommand((short) 2, attributeIds2));
        for (AttributeEntry tempAttribute : this.attributes) {
            if (tempAttribute.getId() == 533) {
                // Ids are matched by number, so the reply order does not matter.
                setScannerModel((String) tempAttribute.getValue());
            } else if (tempAttribute.getId() == 534) {
                setSerialNumber((String) tempAttribute.getValue());
            }
        }
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "updateAssetInfo serial = " + getSerialNumber() + " model = " + getScannerModel());
        this.attributes.clear();
    }

    /**
     * A scale counts as present when attribute 965 comes back at all, whatever its value; the list
     * is cleared afterwards.
     */
    public boolean isScaleAvailable() {
        boolean result = false;
        ArrayList<Integer> attributeIds2 = new ArrayList<>();
        attributeIds2.add(965);
        getAttribute(new DCSSDKCommand((short) 2, attributeIds2));
        for (AttributeEntry attribute : this.attributes) {
            if (attribute.getId() == 965) {
                result = true;
            }
        }
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "isScaleAvailable returning " + result);
        this.attributes.clear();
        return result;
    }

    /**
     * Enable and disable write attribute 1197 as a byte, 1 or 0, only after confirming the scale.
     */
    public DCSSDKDefs.DCSSDK_RESULT setScaleEnable() {
        if (isScaleAvailable()) {
            ArrayList<AttributeEntry> attributes2 = new ArrayList<>();
            attributes2.add(new AttributeEntry(1197, ATTRIBUTE_TYPE_BYTE, Short.valueOf(ATTRIBUTE_ENABLE)));
            return sendAttributeCommand(attributes2);
        }
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SCALE_NOT_PRESENT;
    }

    /**
     * Without a scale present nothing is sent and DCSSDK_RESULT_SCALE_NOT_PRESENT is returned.
     */
    public DCSSDKDefs.DCSSDK_RESULT setScaleDisable() {
        if (isScaleAvailable()) {
            ArrayList<AttributeEntry> attributes2 = new ArrayList<>();
            attributes2.add(new AttributeEntry(1197, ATTRIBUTE_TYPE_BYTE, Short.valueOf(ATTRIBUTE_DISABLE)));
            return sendAttributeCommand(attributes2);
        }
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SCALE_NOT_PRESENT;
    }

    public boolean isReady() {
        return this.ready;
    }

    /**
     * Sends scan-enable whatever the argument, after storing it.
     */
    public void setReady(boolean ready2) {
        this.ready = ready2;
        enable();
    }

    /**
     * Scan-enable (2014) and scan-disable (2013) send with empty inXml, and their transmit result
     * is dropped.
     */
    public void enable() {
        DCSSDKCommand command = new DCSSDKCommand((short) 2014, "");
        transmit(command, new CommandResponse(command.getOpcode()), false);
    }

    public void disable() {
        DCSSDKCommand command = new DCSSDKCommand((short) 2013, "");
        transmit(command, new CommandResponse(command.getOpcode()), false);
    }

    /**
     * Subclasses release their transport here.
     */
    public abstract void cleanUp();

    /**
     * Streams a DAT firmware file to the scanner on its own thread: the whole file is read into
     * memory and its trailing checksum verified, then each record is sent in order with progress
     * and status events through the delegate. Whole software components are skipped when the
     * device's reply to their start record asks for that, and the loop stops on an error or a stop
     * request.
     */
    class FirmwareUpdater implements Runnable {
        DCSSDKCommand command;
        AbstractScanner scanner;
        int errorCode;
        /**
         * 256-entry lookup table indexed by verifyChecksum with one byte per step.
         */
        int[] iCrcTabel = {0, 49345, 49537, 320, 49921, 960, 640, 49729, 50689, 1728, 1920, 51009, 1280, 50625, 50305, 1088, 52225, 3264, 3456, 52545, 3840, 53185, 52865, 3648, 2560, 51905, 52097, 2880, 51457, 2496, 2176, 51265, 55297, 6336, 6528, 55617, 6912, 56257, 55937, 6720, 7680, 57025, 57217, 8000, 56577, 7616, 7296, 56385, 5120, 54465, 54657, 5440, 55041, 6080, 5760, 54849, 53761, 4800, 4992, 54081, 4352, 53697, 53377, 4160, 61441, 12480, 12672, 61761, 13056, 62401, 62081, 12864, 13824, 63169, 63361, 14144, 62721, 13760, 13440, 62529, 15360, 64705, 64897, 15680, 65281, 16320, 16000, 65089, 64001, 15040, 15232, 64321, 14592, 63937, 63617, 14400, 10240, 59585, 59777, 10560, 60161, 11200, 10880, 59969, 60929, 11968, 12160, 61249, 11520, 60865, 60545, 11328, 58369, 9408, 9600, 58689, 9984, 59329, 59009, 9792, 8704, 58049, 58241, 9024, 57601, 8640, 8320, 57409, 40961, 24768, 24960, 41281, 25344, 41921, 41601, 25152, 26112, 42689, 42881, 26432, 42241, 26048, 25728, 42049, 27648, 44225, 44417, 27968, 44801, 28608, 28288, 44609, 43521, 27328, 27520, 43841, 26880, 43457, 43137, 26688, 30720, 47297, 47489, 31040, 47873, 31680, 31360, 47681, 48641, 32448, 32640, 48961, 32000, 48577, 48257, 31808, 46081, 29888, 30080, 46401, 30464, 47041, 46721, 30272, 29184, 45761, 45953, 29504, 45313, 29120, 28800, 45121, 20480, 37057, 37249, 20800, 37633, 21440, 21120, 37441, 38401, 22208, 22400, 38721, 21760, 38337, 38017, 21568, 39937, 23744, 23936, 40257, 24320, 40897, 40577, 24128, 23040, 39617, 39809, 23360, 39169, 22976, 22656, 38977, 34817, 18624, 18816, 35137, 19200, 35777, 35457, 19008, 19968, 36545, 36737, 20288, 36097, 19904, 19584, 35905, 17408, 33985, 34177, 17728, 34561, 18368, 18048, 34369, 33281, 17088, 17280, 33601, 16640, 33217, 32897, 16448};

        /**
         * Marking the update in progress here, on the creating thread, closes the gap before run()
         * starts.
         */
        public FirmwareUpdater(DCSSDKCommand command2, AbstractScanner scanner2) {
            this.command = command2;
            this.scanner = scanner2;
            scanner2.setFirmwareUpdateInProgress(true);
        }

        /**
         * Counts records from offset 8, where each record's first byte L gives a record span of L
         * + 4 bytes: with L = 10 at offset 8, the next record starts at 22. Counting stops before
         * the last three bytes, which include the two checksum bytes.
         */
        private int countRecords(byte[] buffer) {
            int recordCount = 0;
            // The step matches the one used by the send loop in run(), so the reported count and
            // the record numbers agree.
            for (int i = 8; i < (buffer.length - 2) - 1; i = i + (buffer[i] & 255) + 3 + 1) {
                recordCount++;
            }
            return recordCount;
        }

        /**
         * Walks the same record layout as countRecords, sending each record as the payload of
         * opcode 100 and reporting session start, component start and end, data progress and
         * session end; the in-progress flag is cleared when the method finishes.
         */
        @Override
        public void run() {
            // inXml now holds a local path: the cache copy made by startFirmwareDownload, or the
            // original path for other extensions.
            File file = new File(command.getInXml());
            if (file.exists()) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "FirmwareUpdater thread started bStopFirmwareUpdate = " + AbstractScanner.this.firmwareStopRequested);
                // The whole file is held in one byte array, whose size is the file length cast to
                // int.
                int fileLength = (int) file.length();
                byte[] buffer = new byte[fileLength];
                BufferedInputStream stream = null;
                try {
                    stream = new BufferedInputStream(new FileInputStream(file));
                    // Nothing is sent unless the read returns some bytes.
                    if (stream.read(buffer, 0, fileLength) > 0) {
                        // A checksum mismatch sends a status event with INVALID_PARAMS and
                        // returns; the flag is cleared here because the final clear below is
                        // skipped.
                        if (!verifyChecksum(buffer)) {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "FirmwareUpdater thread Error in dat file");
                            FirmwareUpdateEvent event = new FirmwareUpdateEvent(DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_STATUS, 0, 0, 0, 0, DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_INVALID_PARAMS, scanner);
                            apiDelegate.dcssdkEventFirmwareUpdate(event);
                            scanner.setFirmwareUpdateInProgress(false);
                            return;
                        }
                        // The count is sent in the session-start event so progress can be shown as
                        // a fraction.
                        int recordCount = countRecords(buffer);
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "FirmwareUpdater thread number of records in this DAT = " + recordCount);
                        FirmwareUpdateEvent startEvent = new FirmwareUpdateEvent(DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_SESS_START, recordCount, 0, 0, 0, DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, scanner);
                        apiDelegate.dcssdkEventFirmwareUpdate(startEvent);
                        // Records start after an 8-byte file header; record type codes are read
                        // from index 4 of each record.
                        int index = 8;
                        int recordNumber = 1;
                        int swComponentStart = 4;
                        int dataRecord = 5;
                        int swComponentEnd = 6;
                        int sessionEnd = 3;
                        boolean skipping = false;
                        // Records are read up to the same end limit countRecords uses.
                        while (index < fileLength - 2 - 1) {
                            // A record's bytes run from index + 4 for L bytes, where L is the byte
                            // at index.
                            int recordStart = index + 3 + 1;
                            int recordEnd = recordStart + (buffer[index] & 255);
                            // index moves to the next record here, so later uses of index and
                            // buffer[index] refer to the following record.
                            index += (buffer[index] & 255) + 3 + 1;
                            // A record starting past the end is skipped, but recordNumber is not
                            // advanced for it.
                            if (recordStart > fileLength) {
                                continue;
                            }
                            // copyOfRange pads with zeros when recordEnd lies past the buffer's
                            // end, so a truncated final record is still sent at its declared
                            // length.
                            byte[] record = Arrays.copyOfRange(buffer, recordStart, recordEnd);
                            if (record.length <= 3) {
                                continue;
                            }
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "FirmwareUpdater thread DAT opcode = " + record[4]);
                            // Both kinds wait for a response; data records get a timeout of 5000
                            // and every other record 60000.
                            if (record[4] == dataRecord) {
                                command.setWaitForResponse(true);
                                command.setTimeout(5000);
                            } else {
                                command.setWaitForResponse(true);
                                command.setTimeout(60000);
                            }
                            // Skipping ends before the send check, so a component's end record is
                            // sent even when its data records were skipped.
                            if (record[4] == swComponentEnd) {
                                skipping = false;
                                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "FirmwareUpdater thread End of Software Component stop skipping ");
                            }
                            DCSSDKDefs.DCSSDK_RESULT result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                            boolean errorReported = false;
                            CommandResponse response = new CommandResponse((short) 100);
                            // A skipped record sends nothing: result stays SUCCESS and the
                            // response buffer is empty, so no error is read from it.
                            if (!skipping) {
                                setRawPayload(command, record);
                                if (record[4] == dataRecord) {
                                    // Peeks at the next record's type with the already-advanced
                                    // index, so transmitRaw knows whether this is the last data
                                    // record of a run.
                                    int nextStart = index + 3 + 1;
                                    byte[] nextRecord = Arrays.copyOfRange(buffer, nextStart, nextStart + (buffer[index] & 255));
                                    // The fast path sends without waiting for a reply and leaves
                                    // result at SUCCESS, so only the other paths can report a
                                    // transmit failure.
                                    if (FASTER_FIRMWARE_SUPPORTED && scanner.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_BT_NORMAL) {
                                        if (nextRecord[4] == dataRecord) {
                                            AbstractScanner.this.transmitRaw(record, false);
                                        } else {
                                            AbstractScanner.this.transmitRaw(record, true);
                                        }
                                    } else {
                                        result = AbstractScanner.this.transmit(command, response, false);
                                    }
                                } else {
                                    result = AbstractScanner.this.transmit(command, response, false);
                                }
                                // A response byte at index 5 above 15 is taken as an error code;
                                // values from 1 to 15 are read below as a skip request on
                                // component start records.
                                if (response.getBuffer().length > 5 && (response.getBuffer()[5] & 255) > 15) {
                                    errorCode = response.getBuffer()[5];
                                    errorReported = true;
                                }
                            }
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "FirmwareUpdater thread Completed downloading record " + recordNumber + " out of " + recordCount);
                            // Failures map the stored error code to a result when one matches,
                            // otherwise to FAILURE, and the loop ends after one status event.
                            if (result != DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS || errorReported) {
                                DCSSDKDefs.DCSSDK_RESULT errorResult = DCSSDKDefs.DCSSDK_RESULT.getDCSDKResultByValue(errorCode);
                                FirmwareUpdateEvent event;
                                if (errorResult != null) {
                                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "Firmware update thread Error occurred due to : " + errorResult + " ,Exit thread.");
                                    event = new FirmwareUpdateEvent(DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_STATUS, recordCount, 0, 0, 0, errorResult, scanner);
                                } else {
                                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "FirmwareUpdater thread Error occurred due to an undefined error. Exit thread.");
                                    event = new FirmwareUpdateEvent(DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_STATUS, recordCount, 0, 0, 0, DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE, scanner);
                                }
                                apiDelegate.dcssdkEventFirmwareUpdate(event);
                                break;
                            }
                            // The stop flag is checked only between records, so an abort takes
                            // effect after the record in flight completes.
                            if (AbstractScanner.this.firmwareStopRequested) {
                                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "FirmwareUpdater thread Stop requested. Exit thread.");
                                FirmwareUpdateEvent event = new FirmwareUpdateEvent(DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_STATUS, recordCount, 0, 0, 0, DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FIRMWARE_UPDATE_ABORTED, scanner);
                                apiDelegate.dcssdkEventFirmwareUpdate(event);
                                break;
                            }
                            // Progress is reported for every data record while sending, but while
                            // skipping only every 100th record and the last one, for example
                            // records 100, 200 and recordCount.
                            if (record[4] == dataRecord) {
                                if (skipping) {
                                    // The count includes all record types, so the final progress
                                    // event appears only if the last record is a data record.
                                    if (recordNumber % 100 == 0 || recordNumber == recordCount) {
                                        FirmwareUpdateEvent event = new FirmwareUpdateEvent(DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_DL_PROGRESS, recordCount, 0, recordNumber, 0, DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, scanner);
                                        apiDelegate.dcssdkEventFirmwareUpdate(event);
                                    }
                                } else {
                                    FirmwareUpdateEvent event = new FirmwareUpdateEvent(DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_DL_PROGRESS, recordCount, 0, recordNumber, 0, DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, scanner);
                                    apiDelegate.dcssdkEventFirmwareUpdate(event);
                                }
                            } else if (record[4] == swComponentStart) {
                                // The component number is read from index 8 of the start record
                                // and sent in the component-start event.
                                int swComponent = record[8] & 255;
                                // A response byte at index 5 from 1 to 15 marks this component for
                                // skipping until its end record.
                                if (response.getBuffer().length > 5 && (response.getBuffer()[5] & 255) > 0 && (response.getBuffer()[5] & 255) <= 15) {
                                    skipping = true;
                                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "FirmwareUpdater thread skipping SW component " + swComponent);
                                }
                                FirmwareUpdateEvent event = new FirmwareUpdateEvent(DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_DL_START, recordCount, swComponent, 0, 0, DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, scanner);
                                apiDelegate.dcssdkEventFirmwareUpdate(event);
                            } else if (record[4] == swComponentEnd) {
                                FirmwareUpdateEvent event = new FirmwareUpdateEvent(DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_DL_END, recordCount, 0, 0, 0, DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, scanner);
                                apiDelegate.dcssdkEventFirmwareUpdate(event);
                                // Waits one second after each component end before the next record
                                // is sent.
                                try {
                                    Thread.sleep(1000L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else if (record[4] == sessionEnd) {
                                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "FirmwareUpdater Session-End event sent.");
                                FirmwareUpdateEvent event = new FirmwareUpdateEvent(DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_SESS_END, recordCount, 0, 0, 0, DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, scanner);
                                apiDelegate.dcssdkEventFirmwareUpdate(event);
                            }
                            // Counts every record handled, sent or skipped, including component
                            // and session records.
                            recordNumber++;
                        }
                    }
                } catch (IOException e) {
                    // A read failure is printed and skips the send loop; the temporary file is
                    // still deleted and the flag still cleared below.
                    e.printStackTrace();
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "FirmwareUpdater thread stopping bStopFirmwareUpdate = " + AbstractScanner.this.firmwareStopRequested);
                // Only files copied or extracted into the cache are deleted; a file used in place
                // is kept.
                if (command.isTemporaryFile()) {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "FirmwareUpdater thread Deleting DAT file");
                    if (file.delete()) {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "FirmwareUpdater thread Deleting DAT file Success");
                    } else {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "FirmwareUpdater thread Deleting DAT file Failed");
                    }
                }
            } else {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "FirmwareUpdater thread Error file not available");
                // A path that no longer exists, such as the empty path returned when a zip had no
                // DAT entry, ends here with INVALID_PARAMS.
                FirmwareUpdateEvent event = new FirmwareUpdateEvent(DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_STATUS, 0, 0, 0, 0, DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_INVALID_PARAMS, scanner);
                apiDelegate.dcssdkEventFirmwareUpdate(event);
            }
            // Reached on every path except the checksum-failure return, which clears the flag
            // itself.
            scanner.setFirmwareUpdateInProgress(false);
        }

        /**
         * Takes the expected value from the last two bytes, low byte first, runs the table over
         * all bytes before them starting from 65535, and compares the complement of the result
         * with the expected value. Trailing bytes 0x34 0x12 mean an expected 0x1234; input shorter
         * than 2 bytes fails.
         */
        boolean verifyChecksum(byte[] newPack) {
            if (newPack.length < 2) {
                return false;
            }
            int iCheckSum = 65535;
            // The stored value is little-endian, the reverse of the big-endian fields elsewhere in
            // this class.
            int checkSum = (newPack[newPack.length - 2] & 255) | ((newPack[newPack.length - 1] & 255) << 8);
            // Each step indexes the table with the running value's low byte XOR the data byte, and
            // XORs the entry into the running value shifted right by 8.
            for (int i = 0; i < newPack.length - 2; i++) {
                int current = iCheckSum & 65535;
                int high = current >> 8;
                int tableIndex = (current & 255 & 65535) ^ (newPack[i] & 255);
                iCheckSum = ((high & 65535) ^ (this.iCrcTabel[tableIndex] & 65535)) & 65535;
            }
            // The result is complemented and masked to 16 bits before the comparison.
            return (~iCheckSum & 65535) == (checkSum & 65535);
        }
    }

    /**
     * Polls the shared RSM queue every 50 ms and handles two tags: tag 1 carries decode data,
     * reassembled into barcodes, and tag 2 carries topology changes, detach when the event code is
     * 0 and attach otherwise. Other tags are logged and dropped.
     */
    class RsmEventSender implements Runnable {
        /**
         * Reassembly buffer kept by this thread across queued events, so fragments of one barcode
         * are joined even when they arrive in separate frames.
         */
        private ByteArrayOutputStream dataBuffer;
        /**
         * Updated from each decode-data fragment; the buffered data is complete once its size
         * reaches this value.
         */
        int expectedLength;

        public RsmEventSender() {
            this.expectedLength = 0;
            this.dataBuffer = new ByteArrayOutputStream();
        }

        @Override
        public void run() {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, AbstractScanner.logTag, "RSMEventSender thread started bStopRSMEventSender = " + AbstractScanner.this.rsmSenderStopped);
            // One event is handled per pass, followed by a 50 ms sleep, so each thread handles at
            // most about 20 events per second.
            while (!AbstractScanner.this.rsmSenderStopped) {
                if (!AbstractScanner.rsmEventQueue.isEmpty()) {
                    RsmEvent rsmEvent = AbstractScanner.rsmEventQueue.poll();
                    if (rsmEvent != null) {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, AbstractScanner.logTag, "RSMEventSender thread address of the device = " + RsmFrameParser.readDeviceAddress(rsmEvent.getData()));
                        // The tag comes from the first two body bytes; a frame too short to have a
                        // body gives 0.
                        short tagId = RsmFrameParser.readTagId(RsmFrameParser.extractRsmBody(rsmEvent.getData()));
                        if (tagId != 1) {
                            if (tagId != 2) {
                                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, AbstractScanner.logTag, "RSMEventSender thread un-interested tag id=" + tagId);
                            } else {
                                byte[] rsmBody = RsmFrameParser.extractRsmBody(rsmEvent.getData());
                                String ad = RsmFrameParser.readDeviceAddress(rsmEvent.getData());
                                // A topology event is handled only when the body has an event code
                                // at index 3 and the address ends in a digit, since that digit
                                // picks the slot.
                                boolean validFrame = rsmBody.length > 3 && !ad.isEmpty() && Character.isDigit(ad.charAt(ad.length() - 1));
                                byte eventCode = validFrame ? rsmBody[3] : 0;
                                // aux is the node whose child map holds the slot; for address "12"
                                // it is the receiving scanner itself, and for "123" its child at
                                // key 1.
                                AbstractScanner aux = validFrame ? AbstractScanner.this.getAuxScannerByPath(ad, rsmEvent.getScanner()) : null;
                                if (aux != null) {
                                    // The slot key is the last address digit minus one, so "12"
                                    // addresses key 1.
                                    int index = Integer.parseInt(String.valueOf(ad.charAt(ad.length() - 1))) - 1;
                                    // Event code 0 is a detach: the slot is emptied and the
                                    // scanner found at the full address is reported and removed
                                    // from the handler.
                                    if (eventCode == 0) {
                                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, AbstractScanner.logTag, "RSMEventSender thread RSM_EVENT_TOPOLOGY_CHANGE Scanner detached ");
                                        // Looked up before the removal so the scanner can still be
                                        // found at that address.
                                        AbstractScanner tempScanner = AbstractScanner.this.findScannerByTunnelAddress(ad, rsmEvent.getScanner());
                                        aux.auxScanners.remove(Integer.valueOf(index));
                                        if (tempScanner != null) {
                                            AbstractScanner.apiDelegate.dcssdkEventScannerDisappeared(tempScanner.getScannerID());
                                            AbstractScanner.sdkHandler.removeScanner(tempScanner);
                                        }
                                    } else if (aux.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_SNAPI) {
                                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, AbstractScanner.logTag, "RSMEventSender thread started RSM_EVENT_TOPOLOGY_CHANGE Scanner attached ");
                                        UsbScanner tempScanner2 = new UsbScanner(AbstractScanner.context, (UsbScanner) aux);
                                        tempScanner2.setDelegate(AbstractScanner.apiDelegate);
                                        tempScanner2.setNotificationEventsMask(AbstractScanner.this.getNotificationEventsMask());
                                        tempScanner2.setConnectionType(DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_SNAPI);
                                        tempScanner2.setTunnelAddress(ad);
                                        // The tunnel must be open before ping and the attribute
                                        // reads so that they reach the new scanner.
                                        tempScanner2.setupTunnelToMe();
                                        tempScanner2.ping();
                                        tempScanner2.updateAssetInfo();
                                        tempScanner2.updateScannerName();
                                        tempScanner2.setInternalName(tempScanner2.getScannerName());
                                        tempScanner2.initializeScanner();
                                        // The tunnel is closed before the serial number and ID are
                                        // set, as those steps only change local state.
                                        tempScanner2.breakdownMyTunnel();
                                        tempScanner2.setScannerHWSerialNumber(aux.getScannerHWSerialNumber() + "-" + tempScanner2.getTunnelAddress().charAt(tempScanner2.getTunnelAddress().length() - 1));
                                        int scannerId = AbstractScanner.sdkHandler.assignNextScannerIdForUsbSnapi(tempScanner2);
                                        // A scanner ID of 0 from the handler means the child is
                                        // neither stored nor announced.
                                        if (scannerId != 0) {
                                            tempScanner2.setScannerID(scannerId);
                                            aux.auxScanners.put(index, tempScanner2);
                                            AbstractScanner.apiDelegate.dcssdkEventAuxScannerAppeared(rsmEvent.getScanner(), tempScanner2);
                                        }
                                    } else if (aux.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_CDC) {
                                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, AbstractScanner.logTag, "RSMEventSender thread started RSM_EVENT_TOPOLOGY_CHANGE Scanner attached ");
                                        USBCDCScanner parentScanner = (USBCDCScanner) aux;
                                        USBCDCScanner tempScanner3 = new USBCDCScanner(AbstractScanner.context, parentScanner);
                                        tempScanner3.setDelegate(AbstractScanner.apiDelegate);
                                        tempScanner3.setNotificationEventsMask(AbstractScanner.this.getNotificationEventsMask());
                                        tempScanner3.setConnectionType(DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_CDC);
                                        tempScanner3.setTunnelAddress(ad);
                                        tempScanner3.setupTunnelToMe();
                                        tempScanner3.ping();
                                        tempScanner3.updateAssetInfo();
                                        tempScanner3.updateScannerName();
                                        tempScanner3.setInternalName(tempScanner3.getScannerName());
                                        tempScanner3.initializeScanner();
                                        tempScanner3.breakdownMyTunnel();
                                        // UsbDevice.getSerialNumber exists from API 21, so older
                                        // devices fall back to the parent's stored hardware serial
                                        // number.
                                        if (Build.VERSION.SDK_INT >= 21) {
                                            tempScanner3.setScannerHWSerialNumber(parentScanner.getUsbDevice().getSerialNumber() + "-" + tempScanner3.getTunnelAddress().charAt(tempScanner3.getTunnelAddress().length() - 1));
                                        } else {
                                            tempScanner3.setScannerHWSerialNumber(aux.getScannerHWSerialNumber() + "-" + tempScanner3.getTunnelAddress().charAt(tempScanner3.getTunnelAddress().length() - 1));
                                        }
                                        int scannerId2 = AbstractScanner.sdkHandler.assignNextScannerIdForUsbCdc(tempScanner3);
                                        if (scannerId2 != 0) {
                                            tempScanner3.setScannerID(scannerId2);
                                            aux.auxScanners.put(index, tempScanner3);
                                            AbstractScanner.apiDelegate.dcssdkEventAuxScannerAppeared(rsmEvent.getScanner(), tempScanner3);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Decode data arrives in fragments: each is appended to dataBuffer,
                            // and when the buffer reaches the expected length its first byte is
                            // taken as the barcode type and the rest as the data.
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, AbstractScanner.logTag, "RSMEventSender thread RSM_EVENT_DECODE_DATA");
                            AbstractScanner tempScanner4 = AbstractScanner.this.findScannerByTunnelAddress(RsmFrameParser.readDeviceAddress(rsmEvent.getData()), rsmEvent.getScanner());
                            if (tempScanner4 != null) {
                                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, AbstractScanner.logTag, "RSMEventSender thread RSM_EVENT_DECODE_DATA scanner is " + tempScanner4.getScannerName());
                                try {
                                    // The fragment is the body from index 8 onward; failures to
                                    // append are printed and the fragment is lost.
                                    this.dataBuffer.write(TunnelFrameReader.extractTunnelPayload(RsmFrameParser.extractRsmBody(rsmEvent.getData())));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // Every fragment resets the expected length, so the value from the
                                // latest fragment decides completion.
                                this.expectedLength = (int) TunnelFrameReader.readShortField(RsmFrameParser.extractRsmBody(rsmEvent.getData()));
                                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, AbstractScanner.logTag, "RSMEventSender thread RSM_EVENT_DECODE_DATA received " + this.dataBuffer.size() + " out of " + this.expectedLength);
                                // With an expected length of 11 and fragments of 6 and 5 bytes,
                                // the second fragment completes the barcode: 1 type byte and 10
                                // data bytes.
                                if (this.dataBuffer.size() > 0 && this.dataBuffer.size() >= this.expectedLength) {
                                    // Passed to the addressed scanner's barcodeEvent, which queues
                                    // it for BarcodeSender rather than calling the delegate
                                    // directly.
                                    tempScanner4.barcodeEvent(Arrays.copyOfRange(this.dataBuffer.toByteArray(), 1, this.dataBuffer.toByteArray().length), this.dataBuffer.toByteArray()[0]);
                                    this.dataBuffer.reset();
                                }
                            }
                        }
                    }
                }
                // The sleep runs on every pass, even when the queue still holds events.
                AbstractScanner.this.sleep(50);
            }
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, AbstractScanner.logTag, "RSMEventSender thread stopping bStopRSMEventSender = " + AbstractScanner.this.rsmSenderStopped);
        }
    }

    /**
     * Delivers queued barcodes to the delegate, one per 50 ms pass; a barcode polled while its
     * mask bit is off, or while no delegate is set, is dropped, not requeued.
     */
    class BarcodeSender implements Runnable {
        BarcodeSender() {
        }

        @Override
        public void run() {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, AbstractScanner.logTag, "BarcodeSender thread started bStopBarcodeSender = " + AbstractScanner.this.barcodeSenderStopped);
            // Runs until communicationSessionTerminated sets the flag; each session start launches
            // another of these threads.
            while (!AbstractScanner.this.barcodeSenderStopped) {
                if (!AbstractScanner.barcodeQueue.isEmpty()) {
                    BarcodeEvent barcode = AbstractScanner.barcodeQueue.poll();
                    if (barcode != null) {
                        // The mask is read at delivery time, so changing it affects barcodes
                        // already in the queue.
                        if ((AbstractScanner.notificationEventsMask & DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_BARCODE.value) == DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_BARCODE.value) {
                            if (AbstractScanner.apiDelegate != null) {
                                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, AbstractScanner.logTag, "BarcodeSender thread barcode available in the queue and send it to client");
                                AbstractScanner.apiDelegate.dcssdkEventBarcode(barcode.getBarcodeData(), barcode.getBarcodeType(), barcode.getScannerId());
                            }
                        } else {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, AbstractScanner.logTag, "BarcodeSender thread barcode available but notifications are disabled");
                        }
                    }
                }
                // The 50 ms pause runs after every pass, which caps delivery at about 20 barcodes
                // per second per thread.
                AbstractScanner.this.sleep(50);
            }
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, AbstractScanner.logTag, "BarcodeSender thread stopping bStopBarcodeSender = " + AbstractScanner.this.barcodeSenderStopped);
        }
    }
}
