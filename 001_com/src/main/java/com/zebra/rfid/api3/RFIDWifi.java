package com.zebra.rfid.api3;

/**
 * Wi-Fi interface status of a sled, as wifi_getStatus asks for it.
 */
public class RFIDWifi {
}
