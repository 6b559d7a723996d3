package com.zebra.rfid.api3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;

/**
 * The byte link to one reader (Bluetooth, FX, USB, serial service). Lines from the reader go into
 * the queue given to SetQueue; commands go out through WriteData. API3TransportWrapper holds the
 * link in use. A link without LEDs, firmware update, power control or service settings keeps the
 * defaults here, which do nothing.
 */
abstract class Transport {

    public abstract boolean Connect(String address);

    public abstract void Disconnect();

    /**
     * Returns null here. Lines from the reader normally arrive through the queue given to SetQueue
     * instead.
     */
    public String ReadData() {
        return null;
    }

    public abstract void WriteData(String data) throws IOException;

    public abstract void SetQueue(BlockingQueue<String> queue);

    public abstract boolean ReConnect();

    /**
     * Null, not an empty list, when a link cannot list readers.
     */
    public ArrayList<String> GetAvailableReaders() {
        return null;
    }

    public void DeInit() {
    }

    public void SetLedBlinkEnable(boolean enable) {
    }

    public void LedBlink() {
    }

    /**
     * False here, so a link without firmware update reports the update as failed.
     */
    public boolean doFirmwareUpdate(String filePath, boolean force) {
        return false;
    }

    public void setRfidPowerEnable(int enableStatus) {
    }

    public int getRfidPowerEnable() {
        return 0;
    }

    /**
     * Null from the getter and false from the setter mean the link has no service settings.
     */
    public String getServiceConfig(String key) {
        return null;
    }

    public boolean setServiceConfig(String key, String value) {
        return false;
    }

    public void switchMode() {
    }

    /**
     * Beeper, coloured LED and reader-action reports of the host device. Only a link to a reader
     * built into the host has them; a Bluetooth or FX link leaves them to the reader itself.
     */
    public void beep(int onTime, int offTime, int count) {
    }

    public void LedBlink(int onTime, int offTime, int color, int count) {
    }

    public void performReaderAction(int action) {
    }
}
