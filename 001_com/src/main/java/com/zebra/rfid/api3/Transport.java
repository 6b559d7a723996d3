package com.zebra.rfid.api3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;

/**
 * The byte link to one reader (Bluetooth, FX). Lines from the reader go into the queue given to
 * SetQueue; commands go out through WriteData. API3TransportWrapper holds the link in use.
 */
abstract class Transport {

    public abstract boolean Connect(String address);

    public abstract void Disconnect();

    public abstract String ReadData();

    public abstract void WriteData(String data) throws IOException;

    public abstract void SetQueue(BlockingQueue<String> queue);

    public abstract boolean ReConnect();

    public abstract ArrayList<String> GetAvailableReaders();

    public abstract void DeInit();

    public abstract void SetLedBlinkEnable(boolean enable);

    public abstract void LedBlink();

    public abstract boolean doFirmwareUpdate(String filePath, boolean force);

    public abstract void setRfidPowerEnable(int enableStatus);

    public abstract int getRfidPowerEnable();

    public abstract String getServiceConfig(String key);

    public abstract boolean setServiceConfig(String key, String value);

    public abstract void switchMode();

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
