/*
 * An LLRP-based transport in which most Transport methods do nothing or return fixed values;
 * Connect always returns true. The constructor builds an LLRPEndpoint whose callbacks log incoming
 * messages as XML and log errors. ReConnect checks the connector's queue of connection attempt
 * events and asks the connector to reconnect when an event reports status 0.
 */
package com.zebra.rfid.api3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.generated.parameters.ConnectionAttemptEvent;
import org.llrp.ltk.net.LLRPConnector;
import org.llrp.ltk.net.LLRPEndpoint;
import org.llrp.ltk.types.LLRPMessage;


public class TransportFX extends Transport {


    public static final RFIDLogger LOGGER = RFIDReader.LOGGER;

    private LLRPConnector connector;

    public TransportFX() {

        // The endpoint logs each received message and each reported error.
        new LLRPEndpoint() {

            @Override
            public void messageReceived(LLRPMessage message) {

                // toXMLString can throw InvalidLLRPMessageException. It is caught here, so a
                // message that cannot be rendered is logged instead of escaping the callback.
                try {

                    LOGGER.log(Level.INFO, "llrpendpoint msg", message.toXMLString());

                } catch (InvalidLLRPMessageException e) {

                    LOGGER.log(Level.INFO, e.getMessage());

                }

            }


            @Override

            public void errorOccured(String message) {

                LOGGER.log(Level.WARNING, "llrpendpoint error", message);

            }

        };

    }

    @Override
    public boolean Connect(String address) {

        return true;

    }

    @Override
    public void Disconnect() {


    }

    @Override
    public String ReadData() {
        return null;
    }

    @Override
    public void  WriteData(String Data) throws  IOException
    {

    }


    @Override
    public void SetQueue(BlockingQueue<String> queue)
    {


    }



    @Override
    public boolean ReConnect()

    {

        LOGGER.log(Level.INFO, "ReConnect");

        ConnectionAttemptEvent retVal = null;

        // With no connector there is nothing to reconnect, and success is still reported.
        if (connector == null) {
            return true;
        }

        try {

            // poll waits at most 500 ms and returns null if no connection attempt event arrives in
            // that time.
            retVal = connector.getHandler().

                    getConnectionAttemptEventQueue().poll(500, TimeUnit.MILLISECONDS);

            // Reconnects only when an event arrived and its status is 0. A missing event or any
            // other status skips the reconnect.
            if (retVal != null && retVal.getStatus().intValue() == 0) {

                connector.reconnect();

            }

        } catch (InterruptedException e) {

            LOGGER.log(Level.WARNING, "Interrupted Exception occurred in connect", e);

            LOGGER.log(Level.INFO, e.getMessage());

        }


        // Returns true whether or not a reconnect happened or the wait was interrupted.
        return true;

    }

    @Override
    public ArrayList<String> GetAvailableReaders()
    {
        return null;
    }

    @Override
    public void DeInit() {

    }

    @Override
    public void SetLedBlinkEnable(boolean enable) {

    }

    @Override
    public void LedBlink() {

    }

    @Override
    public boolean doFirmwareUpdate(String filePath, boolean force) {
        return false;
    }

    @Override
    public void setRfidPowerEnable(int enableStatus) {

    }

    @Override
    public int getRfidPowerEnable() {
        return 0;
    }

    @Override
    public String getServiceConfig(String key) {
        return null;
    }

    @Override
    public boolean setServiceConfig(String key, String value) {
        return false;
    }

    @Override
    public void switchMode() {

    }
}
