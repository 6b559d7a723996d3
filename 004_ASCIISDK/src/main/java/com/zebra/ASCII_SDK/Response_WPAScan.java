/*
 * Turns one comma-separated scan result line into an SSID, MAC address, protocol list and a 1 to 5
 * signal level. Column positions come from a METADATA_WPAScan. A column whose index is -1, or lies
 * past the end of the line, leaves its field at the Java default: null for the objects and 0 for
 * the level.
 */
package com.zebra.ASCII_SDK;

import com.zebra.rfid.api3.ENUM_WIFI_PROTOCOL_TYPE;

import java.util.ArrayList;

/**
 * The ResponseMsg returned for a scan, with one instance per scanned line as produced by
 * FromString.
 */
public class Response_WPAScan extends ResponseMsg {

    public String ssid;                               // this is name of SSID
    public String macaddress;                         // this is MAC address
    public ArrayList<ENUM_WIFI_PROTOCOL_TYPE> Protocol;                       // this is Protocol Type
    /**
     * Holds 1 to 5 once parsed. It stays 0 when the column is absent or blank, so 0 means no
     * reading.
     */
    public int Level;                             // this is Signal strength

    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.WPACONFIG_SCAN;
    }

    /**
     * mData must be a METADATA_WPAScan or the cast throws ClassCastException.
     * ResponseMetaDataFactory builds that type for the "scan" command. Each field is read
     * independently, so a line may fill some fields and not others.
     */
    public static Response_WPAScan FromString(String str, MetaData mData) {

        METADATA_WPAScan metaData = (METADATA_WPAScan) mData;
        Response_WPAScan _Response = new Response_WPAScan();

        String[] tagFields;
        // The limit of -1 keeps trailing empty fields, so "net,mac," splits into three entries and
        // a metadata index pointing at the empty last column is still in range.
        tagFields = str.split(",", -1);

        // The bound check keeps a line with fewer columns than the metadata expects from throwing
        // ArrayIndexOutOfBoundsException.
        if (-1 != metaData.ssid && metaData.ssid < tagFields.length) {
            String val = tagFields[metaData.ssid];
            if (null != val) {
                _Response.ssid =  val;
            }
        }

        if (-1 != metaData.macaddress && metaData.macaddress < tagFields.length) {
            String val = tagFields[metaData.macaddress];
            if (null != val) {
                _Response.macaddress = val;
            }
        }

        if (-1 != metaData.Protocol && metaData.Protocol < tagFields.length) {
            String val = tagFields[metaData.Protocol];
            if (null != val) {

                // The list is created only when the Protocol column exists, so Protocol stays null
                // otherwise. It is empty when no known name appears. Matching is by substring, so
                // one value can add several types, in the order of these checks rather than their
                // order in the text.
                _Response.Protocol=new ArrayList<ENUM_WIFI_PROTOCOL_TYPE>();
                if(val.contains("No_Encryption")) {
                    _Response.Protocol.add(ENUM_WIFI_PROTOCOL_TYPE.No_Encryption);
                }
                if(val.contains("WPA_Personal_TKIP")) {
                    _Response.Protocol.add(ENUM_WIFI_PROTOCOL_TYPE.WPA_Personal_TKIP);
                }
                if(val.contains("WPA2_Personal_CCMP")) {
                    _Response.Protocol.add(ENUM_WIFI_PROTOCOL_TYPE.WPA2_Personal_CCMP);
                }
                if(val.contains("WPA3_Personal_SAE")) {
                    _Response.Protocol.add(ENUM_WIFI_PROTOCOL_TYPE.WPA3_Personal_SAE);
                }
                if(val.contains("WPA2_Enterprise_CCMP")) {
                    _Response.Protocol.add(ENUM_WIFI_PROTOCOL_TYPE.WPA2_Enterprise_CCMP);
                }
                // Every "WPA3_Enterprise_CCMP_256" is stripped before searching.
                // "WPA3_Enterprise_CCMP_256" alone therefore yields no match here, while a value
                // also naming plain "WPA3_Enterprise_CCMP" still does.
                if(val.replace("WPA3_Enterprise_CCMP_256", "").contains("WPA3_Enterprise_CCMP")) {
                    _Response.Protocol.add(ENUM_WIFI_PROTOCOL_TYPE.WPA3_Enterprise_CCMP);
                }
                // "WPA3_Enterprise_CCMP_256" is not counted as "WPA3_Enterprise_CCMP" above, so
                // only the enum values actually named are added.
                if(val.contains("WPA3_Enterprise_CCMP_256")) {
                    _Response.Protocol.add(ENUM_WIFI_PROTOCOL_TYPE.WPA3_Enterprise_CCMP_256);
                }
                // The text uses a hyphen ("GCMP-128") where the enum constant uses an underscore.
                if(val.contains("WPA3_Enterprise_GCMP-128")) {
                    _Response.Protocol.add(ENUM_WIFI_PROTOCOL_TYPE.WPA3_Enterprise_GCMP_128);
                }
                if(val.contains("WPA3_Enterprise_GCMP-256")) {
                    _Response.Protocol.add(ENUM_WIFI_PROTOCOL_TYPE.WPA3_Enterprise_GCMP_256);
                }
                if(val.contains("UNSUPPORTED")) {
                    _Response.Protocol.add(ENUM_WIFI_PROTOCOL_TYPE.UNSUPPORTED);
                }
            }
        }

        // The raw value is turned into a strength of 1 to 5 in steps of 10, for example 185 gives
        // 4 and 150 gives 1. A blank value leaves the level unset; other text that is not an
        // integer throws NumberFormatException.
        if (-1 != metaData.Level && metaData.Level < tagFields.length) {
            String val = tagFields[metaData.Level];

            if (!ASCIIUtil.isNullOrBlank(val)) {
                if (Integer.parseInt(val) >= 190) {
                    _Response.Level =  5;
                } else if (Integer.parseInt(val) >= 180) {
                    _Response.Level =  4;
                } else if (Integer.parseInt(val) >= 170) {
                    _Response.Level =  3;
                } else if (Integer.parseInt(val) >= 160) {
                    _Response.Level =  2;
                } else {
                    _Response.Level =  1;

                }

            }
        }

        return _Response;
    }
}
