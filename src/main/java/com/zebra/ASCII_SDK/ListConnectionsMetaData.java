package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/**
 * Positions of the two serial-port fields in a list-connections metadata line. Each stays -1
 * unless its label is a whole field.
 */
final class ListConnectionsMetaData extends MetaData {
    
    public int rfidSerialPortIndex            = -1;
    public int ssiScannerSerialPortIndex      = -1;

    @Override
    public final RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.LISTCONNECTIONSRESPONSE;
    }

    public static ListConnectionsMetaData parse(String str) {
        ListConnectionsMetaData metaData = new ListConnectionsMetaData();
        String[] values = str.split(",");
        List<String> strList = Arrays.asList(values);
        int index;

        // Check whether the given string contains any meta data?.If yes Check what is there in data. 
        // Get the index values for each field listed in class. using value as key and split array as input
        if (str.contains("RFIDSerialPort:"))
        {
            // indexOf returns the first match, so a repeated label keeps its earliest position.
            metaData.rfidSerialPortIndex = (index = strList.indexOf("RFIDSerialPort:")) == -1 ? metaData.rfidSerialPortIndex : index;
        }

        if (str.contains("SSIScannerSerialPort:"))
        {
            metaData.ssiScannerSerialPortIndex = (index = strList.indexOf("SSIScannerSerialPort:")) == -1 ? metaData.ssiScannerSerialPortIndex : index;
        }

        return metaData;
    }    
}
