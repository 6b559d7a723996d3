package com.zebra.ASCII_SDK;

/**
 * Chooses the metadata parser that matches a command's response layout, so later field parsing can
 * use that command's column indexes.
 */
class ResponseMetaDataFactory
{

    /**
     * Returns null for any command not listed. Command must not be null, because trim is called on
     * it.
     */
    public static MetaData getMetaDataInstance(String Command, String metaDataStr) {

        MetaData MetaDataeObj = null;
        // Matching is exact and case-sensitive after trimming, so "GetTags" or "get tags" fall
        // through to null.
        switch (Command.trim()) {
            //TAGRELATED
            case "gettags":
            // All tag operations share one tag-data layout, so a new tag command only needs
            // another case label here.
            case "inventory":
            case "simulateinventory":
            case "read":
            case "write":
            case "lock":
            case "kill":
            case "blockerase":
            case "blockpermalock":
            case "execaccesssequence":
            case "authenticate":
            case "readbuffer":
            case "untraceable":
            case "crypto":
            case "brandcheck":
                MetaDataeObj = METADATA_TagData.FromString(metaDataStr);
                break;

            //READERCONFIG
            case "getallsupportedregions":
                MetaDataeObj = METADATA_SupportedRegions.FromString(metaDataStr);
                break;
            case "getregion":
                MetaDataeObj = METADATA_RegulatoryConfig.FromString(metaDataStr);
                break;
            case "getsupportedlinkprofiles":
                MetaDataeObj = METADATA_SupportedLinkProfiles.FromString(metaDataStr);
                break;

            case "getversion":
                MetaDataeObj = METADATA_VersionInfo.FromString(metaDataStr);
                break;

            case "locatetag":
                MetaDataeObj = METADATA_TagProximityPercent.FromString(metaDataStr);
                break;
            case "getcapabilities":
                MetaDataeObj = METADATA_Capabilities.FromString(metaDataStr);
                break;
            case "getattrinfo":
                MetaDataeObj = METADATA_AttributeInfo.FromString(metaDataStr);
                break;
            case "admlistconnections":
                MetaDataeObj = METADATA_ListConnectionsResponse.FromString(metaDataStr);
                break;
            // These short names (list, status, scan, upload) are matched as they stand, so another
            // command with the same name would get the WPA layout.
            case "list":
                MetaDataeObj = METADATA_WPAListBSS.FromString(metaDataStr);
                break;
            case "status":
                MetaDataeObj = METADATA_WPASTATUS.FromString(metaDataStr);
                break;

            case "scan":
                MetaDataeObj = METADATA_WPAScan.FromString(metaDataStr);
                break;

            case "upload":
                MetaDataeObj = METADATA_WPACertificates.FromString(metaDataStr);
                break;

            case "network":
                MetaDataeObj = METADATA_NetworkStatus.FromString(metaDataStr);
                break;

            case "wificonfig":
                MetaDataeObj = METADATA_WifiConfig.FromString(metaDataStr);
                break;

            case "chargeterminal":
                MetaDataeObj = METADATA_ChargeTerminal.FromString(metaDataStr);
                break;

            case "cmfriendlyname":
                MetaDataeObj = METADATA_ReaderFriendlyName.FromString(metaDataStr);
                break;

            case "getcradlestatus":
                MetaDataeObj = METADATA_CradleStatus.FromString(metaDataStr);
                break;


           case "getpowerstate":
                MetaDataeObj = METADATA_ReaderPowerState.FromString(metaDataStr);
                break;

            case "getbatteryhealth":
                MetaDataeObj = METADATA_ReaderBatteryHealth.FromString(metaDataStr);
                break;

            case "getgiftedbattattributes":
                MetaDataeObj = METADATA_BatteryStats.FromString(metaDataStr);
                break;

        }

        // Null here means the command has no metadata, and callers must handle that.
        return MetaDataeObj;
    }

}
