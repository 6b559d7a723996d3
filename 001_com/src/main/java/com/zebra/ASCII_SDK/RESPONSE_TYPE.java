package com.zebra.ASCII_SDK;

/**
 * Identifies which Response_ class a parsed message is. Each subclass returns exactly one of these
 * values.
 */
public enum RESPONSE_TYPE {
    TAGDATA,
    SUPPORTEDREGIONS,
    REGULATORYCONFIG,
    SUPPORTEDLINKPROFILES,
    VERSIONINFO,
    TAGPROXIMITYPERCENT,
    CAPABILITIES,
    ATTRIBUTEINFO,
    LISTCONNECTIONSRESPONSE,
    STATUS,
    WPACONFIG_BSSLIST,
    WPACONFIG_STATUS,
    WPACONFIG_SCAN,
    NETWORKSTATUS,
    WIFICONFIG
}
