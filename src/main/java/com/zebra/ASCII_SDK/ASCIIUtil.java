package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * The Class ASCIIUtil contains the utility functions for processing the String input from the server.
 */
public class ASCIIUtil {

    /**
     * Gets the node value.
     *
     * @param nodes       the nodes
     * @param nodeString the node string
     * @return the string
     */
    public static String GetNodeValue(String[] nodes, String nodeString)
    {
        // Only nodeString is lower-cased, so a match requires the node text to already be lower
        // case. The first node starting with the prefix wins, so "ab" matches "abc 5". The value
        // is the text after the first space, trimmed. Returns null when no node matches or the
        // node has no space.
        String nodeValue = null;
        int keyIndex = -1;
        nodeString = nodeString.toLowerCase(Locale.ENGLISH);
        for (int i = 0; i <= nodes.length - 1; i++) {
            if (nodes[i].startsWith(nodeString)) {
                keyIndex = i;
                break;
            }
        }

        if (keyIndex != -1) {
            String[] keyValue = nodes[keyIndex].split(" ", 2);
            if (keyValue.length > 1) {
                nodeValue = keyValue[1].trim();
            }
        }
        return nodeValue;
    }

    /**
     * Gets the node value1.
     *
     * @param nodes       the nodes
     * @param nodeString the node string
     * @return the string
     */
    public static String GetNodeValue1(String[] nodes, String nodeString) {
        // Unlike GetNodeValue, this match is case-sensitive and the value is taken after the first
        // ':'.
        String nodeValue = null;
        int keyIndex = -1;

        for (int i = 0; i <= nodes.length - 1; i++) {
            if (nodes[i].startsWith(nodeString)) {
                keyIndex = i;
                break;
            }
        }

        if (keyIndex != -1) {
            String[] keyValue = nodes[keyIndex].split(":", 2);
            if (keyValue.length > 1) {
                nodeValue = keyValue[1].trim();
            }
        }
        return nodeValue;
    }

    /**
     * Checks if is node present.
     *
     * @param nodes       the nodes
     * @param nodeString the node string
     * @return true, if is node present
     */
    public static boolean IsNodePresent(String[] nodes, String nodeString) {
        // Both sides are lower-cased, so this prefix test ignores case.
        nodeString = nodeString.toLowerCase(Locale.ENGLISH);

        for (int i = 0; i <= nodes.length - 1; i++) {
            if (nodes[i].toLowerCase(Locale.ENGLISH).startsWith(nodeString))
              return true;

        }
        return false;
    }

    /**
     * Gets the nodes.
     *
     * @param valueString the value string
     * @param splitString the split string
     * @return the string[]
     */
    public static String[] GetNodes(String valueString, String splitString) {
        String[] nodes;
        splitString = splitString.toLowerCase(Locale.ENGLISH);
        // split takes a regular expression, and the leading "." matches any one character.
        // GetNodes("cmd .a 1", "A") splits on ".a" and gives ["cmd ", " 1"].
        nodes = valueString.split("." + splitString);
        return nodes;
    }

    /**
     * Parses the value type from string.
     *
     * @param value     the value
     * @param valueType the value type
     * @return the object
     */
    public static Object ParseValueTypeFromString(String value, String valueType) {
        return ParseValueTypeFromString(value, valueType, null);
    }

    /**
     * Parses the value type from string.
     *
     * @param value     the value
     * @param valueType the value type
     * @param format    the format
     * @return the object
     */
    public static Object ParseValueTypeFromString(String value, String valueType, String format) {
        Object returnValue = null;
        // The radix is 10 unless format is "HEX" in any case. float, boolean and String ignore it.
        // For example, "ff" with HEX gives int 255, but as a byte it throws NumberFormatException
        // because byte only holds -128..127.
        int param = 10;
        if (format != null) {
            if (format.equalsIgnoreCase("HEX"))
                param = 16;
        }


        switch (valueType) {
            case "int":
                returnValue = Integer.parseInt(value, param);
                break;
            case "float":
                returnValue = Float.parseFloat(value);
                break;
            case "boolean":
                // "1" and "0" map directly. Other text goes through Boolean.parseBoolean, which is
                // true only for "true" in any case. An unknown valueType returns null.
                if ("1".equals(value) || "0".equals(value))
                    returnValue = ("1".equals(value)) ? true : false;
                else
                    returnValue = Boolean.parseBoolean(value);
                break;
            case "byte":
                returnValue = Byte.parseByte(value, param);
                break;
            case "String":
                returnValue = value;
                break;
            case "short":
                returnValue = Short.parseShort(value, param);
                break;
            case "long":
                returnValue = Long.parseLong(value, param);
                break;
        }

        return returnValue;
    }

    /**
     * Parses the array from string.
     *
     * @param value     the value
     * @param valueType the value type
     * @param format    the format
     * @return the object
     */
    public static Object ParseArrayFromString(String value, String valueType, String format) {
        Object returnValue = null;
        boolean isHex = false;
        if (format != null) {
            if (format.equalsIgnoreCase("HEX"))
                isHex = true;
        }

        switch (valueType) {
            case "byteArray":
                // Each character becomes one element holding its hex digit value, so "A1" gives
                // {10, 1}. Without HEX format the result is null.
                if (isHex) {
                    int len = value.length();
                    byte[] data = new byte[len];
                    for (int j = 0; j < len; j++) {
                        data[j] = (byte) Character.digit(value.charAt(j), 16);
                    }
                    returnValue = data;
                }
                break;
            case "byteArrayTwoNibble":
                // Two hex digits make one byte, so "E2A1" gives {0xE2, 0xA1}.
                if (isHex) {
                    byte[] data = new byte[value.length() / 2];
                    for (int j = 0; j < data.length; j++) {
                        data[j] = (byte) ((Character.digit(value.charAt(2 * j), 16) << 4)
                                + Character.digit(value.charAt(2 * j + 1), 16));
                    }
                    returnValue = data;
                }
                break;
        }

        return returnValue;
    }

    /**
     * Convert array to string.
     *
     * @param value     the value
     * @param valueType the value type
     * @param format    the format
     * @return the object
     */
    public static Object ConvertArrayToString(Object value, String valueType, String format) {
        Object returnValue = null;
        boolean isHex = false;
        if (format != null) {
            if (format.equalsIgnoreCase("HEX"))
                isHex = true;
        }


        switch (valueType) {
            case "byteArray":
                if (isHex) {
                    // Each byte is written as hex digits and the result is upper-cased, so {0x1A,
                    // 0x2B} gives "1A2B".
                    StringBuffer hexString = new StringBuffer(((byte[]) value).length);
                    for (int j = 0; j < ((byte[]) value).length; j++) {
                        hexString.append(Integer.toHexString(0xFF & ((byte[]) value)[j]));
                    }
                    returnValue = hexString.toString().toUpperCase();
                }
                break;
            case "byteArrayTwoNibble":
                // Each byte is written as two hex digits, so {0x0A, 0xB1} gives "0AB1".
                if (isHex) {
                    StringBuilder hexString = new StringBuilder(2 * ((byte[]) value).length);
                    for (byte b : (byte[]) value) {
                        hexString.append(String.format("%02X", b & 0xFF));
                    }
                    returnValue = hexString.toString();
                }
                break;
        }
        return returnValue;
    }

    /**
     * Splits each byte into two elements, high nibble first, the form the command classes write
     * as hex digits. For example {0xE2, 0x01} gives {0x0E, 0x02, 0x00, 0x01}.
     *
     * @param value the bytes
     * @return the nibble array (a byte[])
     */
    public static Object ConvertArrayToNibbleArray(byte[] value) {
        byte[] nibbles = new byte[value.length * 2];
        for (int j = 0; j < value.length; j++) {
            nibbles[2 * j] = (byte) ((value[j] >> 4) & 0x0F);
            nibbles[2 * j + 1] = (byte) (value[j] & 0x0F);
        }
        return nibbles;
    }

    /**
     * Checks if is null or blank.
     *
     * @param string the string
     * @return true, if is null or blank
     */
    public static boolean isNullOrBlank(String string) {
        // A string of only whitespace counts as blank.
        if (string == null || string.trim().length() == 0) {
            return true;
        }

        return false;
    }


}
