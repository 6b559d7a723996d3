package com.zebra.rfid.api3;

/**
 * Wi-Fi interface status of a sled, as wifi_getStatus asks for it: the status names and values the
 * sled reports.
 */
public class RFIDWifi extends java.util.HashMap<String, String> {
}
