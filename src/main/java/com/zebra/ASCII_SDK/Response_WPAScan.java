/*
 * Parses one Wi-Fi scan result line into a Response_WPAScan. The ssid and MAC address are copied
 * as strings, the protocol column is matched against the names of ENUM_WIFI_PROTOCOL_TYPE values,
 * and the level column is parsed as an int. Column positions come from METADATA_WPAScan, and a
 * column with index -1 or beyond the end of the line is skipped.
 */
package com.zebra.ASCII_SDK;

import com.zebra.rfid.api3.ENUM_WIFI_PROTOCOL_TYPE;

import java.util.ArrayList;

public class Response_WPAScan extends com.zebra.ASCII_SDK.ResponseMsg{
    public String ssid, macaddress;
    /**
     * Stays 0 when the level column is skipped or blank.
     */
    public int Level;
    /**
     * Null when the protocol column is skipped, and empty when the column is present but names no
     * known protocol.
     */
    public ArrayList<ENUM_WIFI_PROTOCOL_TYPE> Protocol;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.WPACONFIG_SCAN;
    }
    public static Response_WPAScan FromString(String commandLine, MetaData metaData) {
        METADATA_WPAScan mData = (METADATA_WPAScan)metaData;
        Response_WPAScan _Response = new Response_WPAScan();
        String[] tagFields;
        tagFields = commandLine.split(",", -1);
        if(-1 != mData.ssid && mData.ssid<tagFields.length)
        {
            String val=tagFields[mData.ssid];
            if(val != null)
                _Response.ssid= val;
        }
        if(-1 != mData.macaddress && mData.macaddress<tagFields.length)
        {
            String val=tagFields[mData.macaddress];
            if(val != null)
                _Response.macaddress= val;
        }
        if(-1 != mData.Protocol && mData.Protocol<tagFields.length)
        {
            String val=tagFields[mData.Protocol];
            if(val != null)
            {
                // The column is scanned for each protocol name as a substring, so one column can
                // produce several entries. They are added in the order of these checks rather than
                // in their order in the text.
                _Response.Protocol = new ArrayList<ENUM_WIFI_PROTOCOL_TYPE>();
                if(val.contains("No_Encryption")){
                    _Response.Protocol.add(ENUM_WIFI_PROTOCOL_TYPE.No_Encryption);
                }
                if(val.contains("WPA_Personal_TKIP")){
                    _Response.Protocol.add(ENUM_WIFI_PROTOCOL_TYPE.WPA_Personal_TKIP);
                }
                if(val.contains("WPA2_Personal_CCMP")){
                    _Response.Protocol.add(ENUM_WIFI_PROTOCOL_TYPE.WPA2_Personal_CCMP);
                }
                if(val.contains("WPA3_Personal_SAE")){
                    _Response.Protocol.add(ENUM_WIFI_PROTOCOL_TYPE.WPA3_Personal_SAE);
                }
                if(val.contains("WPA2_Enterprise_CCMP")){
                    _Response.Protocol.add(ENUM_WIFI_PROTOCOL_TYPE.WPA2_Enterprise_CCMP);
                }
                // The CCMP_256 name contains the plain CCMP name, so it is removed before testing.
                // Example: "WPA3_Enterprise_CCMP_256" becomes "" here and adds only
                // WPA3_Enterprise_CCMP_256 below, while "WPA3_Enterprise_CCMP" alone adds
                // WPA3_Enterprise_CCMP.
                if(val.replace("WPA3_Enterprise_CCMP_256", "").contains("WPA3_Enterprise_CCMP")){
                    _Response.Protocol.add(ENUM_WIFI_PROTOCOL_TYPE.WPA3_Enterprise_CCMP);
                }
                if(val.contains("WPA3_Enterprise_CCMP_256")){
                    _Response.Protocol.add(ENUM_WIFI_PROTOCOL_TYPE.WPA3_Enterprise_CCMP_256);
                }
                if(val.contains("WPA3_Enterprise_GCMP_128")){
                    _Response.Protocol.add(ENUM_WIFI_PROTOCOL_TYPE.WPA3_Enterprise_GCMP_128);
                }
                if(val.contains("WPA3_Enterprise_GCMP_256_SHA256")){
                    _Response.Protocol.add(ENUM_WIFI_PROTOCOL_TYPE.WPA3_Enterprise_GCMP_256_SHA256);
                }
                if(val.contains("WPA3_Enterprise_GCMP_256_SUITEB_192")){
                    _Response.Protocol.add(ENUM_WIFI_PROTOCOL_TYPE.WPA3_Enterprise_GCMP_256_SUITEB_192);
                }
                // UNSUPPORTED is matched like the other names, so it can appear alongside real
                // protocol entries.
                if(val.contains("UNSUPPORTED")){
                    _Response.Protocol.add(ENUM_WIFI_PROTOCOL_TYPE.UNSUPPORTED);
                }
            }
        }
        // A blank level stays unset. Integer.parseInt throws NumberFormatException on any other
        // non-numeric column, which aborts the whole parse.
        if(-1 != mData.Level && mData.Level<tagFields.length)
        {
            String val=tagFields[mData.Level];
            if(!ASCIIUtil.isNullOrBlank(val))
                _Response.Level= Integer.parseInt(val);
        }
        return _Response;
    }
}
