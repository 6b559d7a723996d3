package com.zebra.ASCII_SDK;

/**
 * The reader's power state code (see ENUM_READER_POWER_STATE) from a getpowerstate reply. A field
 * keeps its default when the metadata gives it no column (-1) or the line is shorter than its
 * column.
 */
public class Response_ReaderPowerState extends ResponseMsg {
    /**
     * Stays 0 when the column is absent, out of range or blank, so 0 cannot tell absence from a
     * reported 0.
     */
    public int Power_State;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.READERPOWERSTATE;
    }
    public static Response_ReaderPowerState FromString(String commandLine, MetaData metaData) {
        // Throws ClassCastException unless given METADATA_ReaderPowerState.
        METADATA_ReaderPowerState mData = (METADATA_ReaderPowerState)metaData;
        Response_ReaderPowerState _Response = new Response_ReaderPowerState();
        String[] tagFields = commandLine.split(",", -1);
        // A blank column leaves the value 0.
        if(-1 != mData.Power_State && mData.Power_State<tagFields.length && !ASCIIUtil.isNullOrBlank(tagFields[mData.Power_State]))
        {
            // Trimmed before parsing, so " 2 " gives 2.
            _Response.Power_State= (int) ASCIIUtil.ParseValueTypeFromString(tagFields[mData.Power_State].trim(), "int");
        }
        return _Response;
    }
}
