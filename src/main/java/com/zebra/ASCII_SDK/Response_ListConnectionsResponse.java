/*
 * Reads the RFID and SSI scanner serial port numbers from one comma-separated reply line, at the
 * column indexes given by ListConnectionsMetaData.
 */
package com.zebra.ASCII_SDK;

public class Response_ListConnectionsResponse extends ResponseMsg
{
    @Override
    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.LISTCONNECTIONSRESPONSE; 
    }

    public int RFIDSerialPort;
    public int SSIScannerSerialPort;

    public Response_ListConnectionsResponse(){}
    public static Response_ListConnectionsResponse FromString(String data, MetaData mdata)
    {
        ListConnectionsMetaData md = (ListConnectionsMetaData) mdata;
        Response_ListConnectionsResponse rsp = new Response_ListConnectionsResponse();
        // Splitting with limit -1 keeps empty trailing columns, so the metadata indexes line up
        // with the reply. A port whose index is -1 or out of range stays 0.
        String[] args = data.split(",",-1);
        String val;

        if(-1 != md.rfidSerialPortIndex && md.rfidSerialPortIndex < args.length)
        {
            val = args[md.rfidSerialPortIndex];
            if(val != null)
            {
                // Parsed as an int through ASCIIUtil and unboxed from the returned Integer.
                rsp.RFIDSerialPort = (Integer) ASCIIUtil.ParseValueTypeFromString(val,"int","");
            }
        }
        if(-1 != md.ssiScannerSerialPortIndex && md.ssiScannerSerialPortIndex < args.length)
        {
            val = args[md.ssiScannerSerialPortIndex];
            if(val != null)
            {
                rsp.SSIScannerSerialPort = (Integer) ASCIIUtil.ParseValueTypeFromString(val,"int","");
            }
        }
        return rsp;
    }
}
