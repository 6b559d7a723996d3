package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;

/**
 * Enumeration class for the transport an MQTT endpoint is reached over
 * No caller names these constants (ENUM_EP_TYPE.SOTI aside): their names and words are not known from the code and stand as placeholders.
 *
 */
public enum ENUM_EP_PROTOCOL_TYPE {
    /**
     * Plain TCP
     */
    TCP("tcp"),
    /**
     * TCP with TLS
     */
    TLS("tls"),
    /**
     * WebSocket
     */
    WS("ws"),
    /**
     * WebSocket with TLS
     */
    WSS("wss");

    /**
     * Each word must stay unique, because getEnum returns the first constant whose word matches.
     */
    private String value;

    ENUM_EP_PROTOCOL_TYPE(String value) {
        this.value = value;
    }

    /**
     * @param enumValS the word the reader uses
     * @return Enum value, or null for a word not listed
     */
    public static ENUM_EP_PROTOCOL_TYPE getEnum(String enumValS) {
        String enumVal = (String) ASCIIUtil.ParseValueTypeFromString(enumValS, "String");
        for (ENUM_EP_PROTOCOL_TYPE e : values()) {
            // values() is walked in declaration order. A word that matches no constant, or a null
            // parse result, gives null.
            if (e.value.equals(enumVal)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Returns the word written on the command line, the same word getEnum accepts.
     */
    public String getEnumValue() {
        return value;
    }
}
