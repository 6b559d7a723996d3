package com.zebra.ASCII_SDK;

/**
 * The charge terminal setting from a chargeterminal reply. A field keeps its default when the
 * metadata gives it no column (-1) or the line is shorter than its column.
 */
public class Response_ChargeTerminal extends ResponseMsg {
    public String ChargeTerminalStatus;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.CHARGETERMINAL;
    }
    public static Response_ChargeTerminal FromString(String commandLine, MetaData metaData) {
        // Throws ClassCastException unless given the METADATA_ChargeTerminal from the preceding
        // metadata line.
        METADATA_ChargeTerminal mData = (METADATA_ChargeTerminal)metaData;
        Response_ChargeTerminal _Response = new Response_ChargeTerminal();
        // Limit -1 keeps trailing empty fields, so "a," gives two fields, the second one "".
        String[] tagFields = commandLine.split(",", -1);
        if(-1 != mData.ChargeTerminalStatus && mData.ChargeTerminalStatus<tagFields.length)
        {
            _Response.ChargeTerminalStatus= tagFields[mData.ChargeTerminalStatus];
        }
        return _Response;
    }
}
