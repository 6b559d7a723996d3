/*
 * Sends fixed text commands to the USB reader through RFIDCommMgr and saves the replies in
 * RfidUsbMgr's static fields. One shared instance is created on the first request. Later
 * getRfidUsbCoreService calls return it and ignore their argument. getReaderInformation runs
 * connect, abort, getversion, getallsupportedregions and getcapabilities in that order.
 * ConnectOperation retries connect until the reply confirms success.
 */
package com.zebra.rfid.api3;

import android.os.Binder;
import android.os.Debug;
import android.util.Log;

import java.util.logging.Level;

public class RfidUsbCoreService {
    public static final RFIDLogger LOGGER = RFIDReader.LOGGER;
    private RfidUsbMgr usbMgr = null;
    private static RfidUsbCoreService instance = null;
    private RfidUsbCoreService(RfidUsbMgr usbMgr)
    {
        this.usbMgr = usbMgr;
    }
    public static RfidUsbCoreService getRfidUsbCoreService(RfidUsbMgr usbMgr)
    {
        if (instance ==null)
            instance = new RfidUsbCoreService(usbMgr);
        return instance;
    }
    public void getReaderInformation()
    {
        if(Debug.isDebuggerConnected() || usbMgr.debugLogEnabled)
            LOGGER.log(Level.INFO, "GetReaderInformation");
        // Each command is tagged with the Binder caller's pid. Its reply is read from getTag
        // immediately after StreamWrite returns.
        RFIDCommMgr.CommandData connect_command = new RFIDCommMgr.CommandData(Binder.getCallingPid(),"connect\r\n",true);
        RFIDCommMgr.getInstance().StreamWrite(connect_command);

        RFIDCommMgr.CommandData abort_command = new RFIDCommMgr.CommandData(Binder.getCallingPid(),"abort\r\n",true);
        RFIDCommMgr.getInstance().StreamWrite(abort_command);

        RFIDCommMgr.CommandData getVersion_command = new RFIDCommMgr.CommandData(Binder.getCallingPid(),"getversion\r\n",true);
        RFIDCommMgr.getInstance().StreamWrite(getVersion_command);
        RfidUsbMgr.version = getVersion_command.getTag();

        RFIDCommMgr.CommandData getAllSupportedRegions_command = new RFIDCommMgr.CommandData(Binder.getCallingPid(),"getallsupportedregions\r\n",true);
        RFIDCommMgr.getInstance().StreamWrite(getAllSupportedRegions_command);
        RfidUsbMgr.supportedRegions = getAllSupportedRegions_command.getTag();

        RFIDCommMgr.CommandData getCapabilities_command = new RFIDCommMgr.CommandData(Binder.getCallingPid(),"getcapabilities\r\n",true);
        RFIDCommMgr.getInstance().StreamWrite(getCapabilities_command);
        String readerCapabilities =  getCapabilities_command.getTag();
        // If the capabilities reply is null, the method returns early and readerName keeps its
        // previous value.
        if (readerCapabilities == null)
            return;
        // The reply is split on '|', and any field containing SERIAL_NUMBER supplies the text
        // after its last comma. For example, "A|SERIAL_NUMBER,XY12|B" sets readerName to the fixed
        // prefix plus "XY12". If several fields match, the last one wins.
        String[] splitArray = readerCapabilities.split("\\|");
        for(String string : splitArray)
        {
            if(string.contains("SERIAL_NUMBER"))
            {
                RfidUsbMgr.readerName = "MC3300R" + string.substring(string.lastIndexOf(',')+1);
                RFIDConnectionMgr.getRfidConnectionMgr().setReaderName(RfidUsbMgr.readerName);
            }
        }
    }
    public boolean ConnectOperation()
    {
        int loop =0;
        boolean response_Status = false;
        // This connect command ends in "\n" only, unlike the "\r\n" used in getReaderInformation.
        RFIDCommMgr.CommandData connect_command = new RFIDCommMgr.CommandData(Binder.getCallingPid(),"connect\n",true);
        // At most two attempts, with a one-second sleep after each failure. An interrupt during
        // the sleep is logged and the loop continues.
        while(loop < 2)
        {
            RFIDCommMgr.getInstance().StreamWrite(connect_command);
            if(connect_command.getTag() != null && connect_command.getTag().contains("Connection Successful"))
            {
                response_Status = true;
                break;
            }
            try {
                Thread.sleep(1000);}
            catch (InterruptedException e){
                LOGGER.log(Level.WARNING, "Interrupt Exception: "+ Log.getStackTraceString(e));}
            loop ++;
        }
        return response_Status;
    }

}
