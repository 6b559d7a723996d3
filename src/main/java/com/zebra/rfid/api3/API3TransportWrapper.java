package com.zebra.rfid.api3;

import java.io.IOException;

/**
 * Holds the link of the connected reader. The ASCII protocol and its reply parser write commands,
 * LED, beeper and reader-action requests through it; without a link, writes fail with IOException
 * and the other requests do nothing.
 */
class API3TransportWrapper {

    /**
     * The link is static, so every caller in the process shares one reader link;
     * setTransport(null) detaches it.
     */
    private static Transport transport;

    static synchronized void setTransport(Transport link) {
        transport = link;
    }

    static synchronized Transport getTransport() {
        return transport;
    }

    static void WriteData(String data) throws IOException {
        // The link is read once into a local, so a setTransport(null) from another thread between
        // the null check and the call cannot cause a NullPointerException.
        Transport link = getTransport();
        if (link == null) {
            throw new IOException("no reader link");
        }
        link.WriteData(data);
    }

    static void LedBlink() {
        Transport link = getTransport();
        if (link != null) link.LedBlink();
    }

    static void LedBlink(int onTime, int offTime, int color, int count) {
        Transport link = getTransport();
        if (link != null) link.LedBlink(onTime, offTime, color, count);
    }

    static void SetLedBlinkEnable(boolean enable) {
        Transport link = getTransport();
        if (link != null) link.SetLedBlinkEnable(enable);
    }

    static void beep(int onTime, int offTime, int count) {
        Transport link = getTransport();
        if (link != null) link.beep(onTime, offTime, count);
    }

    /** 5: an inventory started, 6: it stopped. */
    static void performReaderAction(int action) {
        Transport link = getTransport();
        if (link != null) link.performReaderAction(action);
    }

    static String getServiceConfig(String key) {
        Transport link = getTransport();
        // Null both when no link is held and when the link itself returns null.
        return link == null ? null : link.getServiceConfig(key);
    }

    static boolean setServiceConfig(String key, String value) {
        Transport link = getTransport();
        // False when no link is held.
        return link != null && link.setServiceConfig(key, value);
    }
}
