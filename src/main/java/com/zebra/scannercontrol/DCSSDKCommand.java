package com.zebra.scannercontrol;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * One command to a scanner: its opcode, the application's inXML, the attributes taken from it
 * and the RSM payload the scanner classes build and send.
 *
 * The inXML is read by opcode:
 * - RSM GET (2): the attribute numbers in attrib_list, comma separated, as Integer.
 * - RSM SET and STORE (5, 6): each attribute's id, datatype and value as an AttributeEntry whose
 *   value class follows the datatype (see AttributeEntry).
 * - SET_ACTION (6000): the action number in arg-int, as a String value of attribute 6000.
 * - UPDATE_FIRMWARE (100): the firmware file path in arg-string, which becomes getInXml().
 * An inXML that cannot be read, or holds a value its datatype does not allow, gives no attributes.
 *
 * The payload is an RSM message. The generators append its bytes and then write the message
 * length with setByte(0, ...) and setByte(1, ...); those two bytes stand in front of the appended
 * bytes and are not counted by getPayloadLength(). A payload whose length was never set, such as
 * a firmware record that carries its own, is sent as appended.
 */
class DCSSDKCommand {
    private final short opcode;
    private String inXml;
    private boolean temporaryFile;
    private List attributeList = new ArrayList();
    private int attributeIndex;
    private int offset;
    private boolean waitForResponse = true;
    private int timeout = 5000;
    private byte[] lengthField;
    private final ByteArrayOutputStream payload = new ByteArrayOutputStream();

    DCSSDKCommand(short opcode, String inXml) {
        this.opcode = opcode;
        this.inXml = inXml;
        switch (opcode) {
            case 2:
            case 5:
            case 6:
            case 6000:
            case 100:
                readInXml(inXml);
                break;
            default:
                break;
        }
    }

    DCSSDKCommand(short opcode, ArrayList attributes) {
        this.opcode = opcode;
        this.inXml = "";
        // The caller's list is kept, not copied, so later changes to either are shared.
        this.attributeList = attributes;
    }

    @SuppressWarnings("unchecked")
    private void readInXml(String xml) {
        String firmwarePath = "";
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml.trim()));
            String text = "";
            int id = -1;
            char type = 0;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    // Reset so that an empty element reads as "" and not as the text of the
                    // element before it.
                    text = "";
                } else if (event == XmlPullParser.TEXT) {
                    text = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    String name = parser.getName();
                    if (opcode == 2 && name.equals("attrib_list")) {
                        // Empty items are skipped, so "1, 2,,3" gives 1, 2 and 3; a non-number
                        // fails the whole list.
                        for (String number : text.split(",")) {
                            if (!number.trim().isEmpty()) {
                                attributeList.add(Integer.valueOf(number.trim()));
                            }
                        }
                    } else if (name.equals("id")) {
                        id = Integer.parseInt(text);
                    } else if (name.equals("datatype")) {
                        // An empty datatype throws here, which clears every attribute.
                        type = Character.toUpperCase(text.charAt(0));
                    } else if (name.equals("value") && (opcode == 5 || opcode == 6)) {
                        // The entry takes the last id and datatype closed before this value, so
                        // those tags must come first. A value with none of its own reuses the
                        // previous ones, or -1 and a String value for the first.
                        attributeList.add(new AttributeEntry(id, type, typedValue(type, text)));
                    } else if (name.equals("arg-int") && opcode == 6000) {
                        // The number is kept as text, not parsed.
                        attributeList.add(new AttributeEntry<String>(6000, 'X', text));
                    } else if (name.equals("arg-string") && opcode == 100) {
                        firmwarePath = text;
                    }
                    // Reset so that a parent's end tag does not pick up its last child's text.
                    text = "";
                }
            }
        } catch (Exception e) {
            // an inXML that cannot be read sets nothing, rather than part of its attributes
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_ERROR, "DCSSDKCommand", "inXML not read: " + e.getMessage());
            // Entries added before the failure are dropped too, as is a null inXML.
            attributeList.clear();
            firmwarePath = "";
        }
        // After a failure the firmware path, and so getInXml(), is empty.
        if (opcode == 100) {
            inXml = firmwarePath;
        }
    }

    private static Object typedValue(char type, String text) {
        switch (type) {
            case 'B':
            case 'X':
            case 'I':
                // A value outside the short range throws, and the inXML then gives no attributes.
                return Short.valueOf(text);
            case 'C':
                // The text is parsed as a signed byte, so it must lie from -128 to 127; any other
                // value fails the whole inXML.
                return Character.valueOf((char) Byte.parseByte(text));
            case 'D':
                return Long.valueOf(text);
            case 'L':
            case 'W':
                return Integer.valueOf(text);
            case 'F':
                // Only "1" or "true" in any case gives true; any other text gives false and never
                // fails.
                return Boolean.valueOf(text.equals("1") || text.equalsIgnoreCase("True"));
            case 'A':
                ArrayList<Byte> bytes = new ArrayList<>();
                for (String hex : text.split("\\s+")) {
                    // Each token loses its first two characters before being read as hex, so
                    // "0x1F" gives 31, and "0xFF" is cast to -1.
                    bytes.add((byte) Integer.parseInt(hex.substring(2), 16));
                }
                return bytes;
            default:
                return text;
        }
    }

    short getOpcode() {
        return opcode;
    }

    String getInXml() {
        return inXml;
    }

    void setInXml(String inXml) {
        this.inXml = inXml;
    }

    boolean isTemporaryFile() {
        return temporaryFile;
    }

    void setTemporaryFile(boolean temporaryFile) {
        this.temporaryFile = temporaryFile;
    }

    /** Integer attribute numbers for a GET, AttributeEntry objects otherwise. */
    List getAttributeList() {
        return attributeList;
    }

    void setAttributeList(List attributeList) {
        this.attributeList = attributeList;
    }

    /**
     * These getters all return the same list unchecked; its element type depends on the opcode.
     */
    List getAttributes() {
        return attributeList;
    }

    @SuppressWarnings("unchecked")
    List<AttributeEntry> getParams() {
        return attributeList;
    }

    List getParameters() {
        return attributeList;
    }

    @SuppressWarnings("unchecked")
    List<AttributeEntry<String>> getArguments() {
        return attributeList;
    }

    int getAttributeIndex() {
        return attributeIndex;
    }

    void setAttributeIndex(int attributeIndex) {
        this.attributeIndex = attributeIndex;
    }

    /** Returns the attribute index, then moves it to the next attribute. */
    int nextAttributeIndex() {
        return attributeIndex++;
    }

    void rewindAttributeIndex() {
        attributeIndex--;
    }

    int getOffset() {
        return offset;
    }

    void setOffset(int offset) {
        this.offset = offset;
    }

    /** Returns the offset in the current attribute's value, then moves it on by one. */
    int nextOffset() {
        return offset++;
    }

    void clearPayload() {
        payload.reset();
        // After a reset the payload is sent as appended until setByte is called again.
        lengthField = null;
    }

    void appendByte(byte value) {
        payload.write(value);
    }

    void appendBytes(byte[] values) {
        payload.write(values, 0, values.length);
    }

    /** Sets byte 0 (high) or 1 (low) of the message length in front of the payload. */
    void setByte(int index, byte value) {
        // Setting only one index leaves the other at 0.
        if (lengthField == null) {
            lengthField = new byte[2];
        }
        lengthField[index] = value;
    }

    int getPayloadLength() {
        return payload.size();
    }

    byte[] getPayload() {
        byte[] body = payload.toByteArray();
        if (lengthField == null) {
            return body;
        }
        // The message is the two length bytes followed by the appended bytes, so 10 appended bytes
        // give a 12-byte array while getPayloadLength() still returns 10.
        byte[] message = new byte[body.length + 2];
        System.arraycopy(lengthField, 0, message, 0, 2);
        System.arraycopy(body, 0, message, 2, body.length);
        return message;
    }

    /** Whether the sender waits for the scanner's reply (firmware records). */
    boolean isWaitForResponse() {
        return waitForResponse;
    }

    void setWaitForResponse(boolean waitForResponse) {
        this.waitForResponse = waitForResponse;
    }

    /**
     * These three read the same flag as isWaitForResponse().
     */
    boolean isAckRequired() {
        return waitForResponse;
    }

    boolean isResponseExpected() {
        return waitForResponse;
    }

    boolean isResponseRequired() {
        return waitForResponse;
    }

    /** How long, in ms, the sender waits for the reply. */
    int getTimeout() {
        return timeout;
    }

    void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    int getResponseTimeout() {
        return timeout;
    }
}
