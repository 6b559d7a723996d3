package com.zebra.ASCII_SDK;

/**
 * The battery health from a getbatteryhealth reply. A field keeps its default when the metadata
 * gives it no column (-1) or the line is shorter than its column.
 */
public class Response_ReaderBatteryHealth extends ResponseMsg {
    /**
     * Stays 0 when the column is absent, out of range or blank, so 0 cannot tell absence from a
     * reported 0.
     */
    public int BatteryHealth;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.READERBATTERYHEALTH;
    }
    public static Response_ReaderBatteryHealth FromString(String commandLine, MetaData metaData) {
        // Throws ClassCastException unless given METADATA_ReaderBatteryHealth.
        METADATA_ReaderBatteryHealth mData = (METADATA_ReaderBatteryHealth)metaData;
        Response_ReaderBatteryHealth _Response = new Response_ReaderBatteryHealth();
        String[] tagFields = commandLine.split(",", -1);
        // A blank column leaves the value 0.
        if(-1 != mData.BatteryHealth && mData.BatteryHealth<tagFields.length && !ASCIIUtil.isNullOrBlank(tagFields[mData.BatteryHealth]))
        {
            // Trimmed before parsing, so " 85 " gives 85.
            _Response.BatteryHealth= (int) ASCIIUtil.ParseValueTypeFromString(tagFields[mData.BatteryHealth].trim(), "int");
        }
        return _Response;
    }
}
