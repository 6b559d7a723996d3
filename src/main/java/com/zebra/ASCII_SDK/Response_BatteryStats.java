package com.zebra.ASCII_SDK;

/**
 * One battery attribute, as a name and its value, from a getgiftedbattattributes reply. A field
 * keeps its default when the metadata gives it no column (-1) or the line is shorter than its
 * column.
 */
public class Response_BatteryStats extends ResponseMsg {
    public String Name;
    public String Value;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.BATTERYSTATS;
    }
    public static Response_BatteryStats FromString(String commandLine, MetaData metaData) {
        // Throws ClassCastException if metadata of another kind is passed.
        METADATA_BatteryStats mData = (METADATA_BatteryStats)metaData;
        Response_BatteryStats _Response = new Response_BatteryStats();
        // Limit -1 keeps trailing empty fields, so a blank last column reads as "" rather than
        // staying null. Example: with Value at 1, "Cycle," gives Value "".
        String[] tagFields = commandLine.split(",", -1);
        if(-1 != mData.Name && mData.Name<tagFields.length)
        {
            _Response.Name= tagFields[mData.Name];
        }
        if(-1 != mData.Value && mData.Value<tagFields.length)
        {
            _Response.Value= tagFields[mData.Value];
        }
        return _Response;
    }
}
