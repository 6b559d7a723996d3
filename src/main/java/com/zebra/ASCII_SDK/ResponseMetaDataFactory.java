/*
 * Chooses the metadata parser for a response from the name of the command that produced it. The
 * metadata object returned describes where each field sits in that command's response lines, and
 * typed Response classes such as Response_WPAScan read their columns through it. Many tag-related
 * commands share one parser. Each other command has its own parser, and a few names map to
 * wpaconfig-style metadata types.
 */
package com.zebra.ASCII_SDK;

class ResponseMetaDataFactory
{

    public static MetaData getMetaDataInstance(String Command, String metaDataStr) {

        MetaData MetaDataeObj = null;
        // Only surrounding whitespace is trimmed. Java string switches compare exactly, so
        // "GetTags" matches no case. A null Command throws NullPointerException from trim.
        switch (Command.trim()) {
            //TAGRELATED
            case "gettags":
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
                MetaDataeObj = TagDataMetaData.parse(metaDataStr);
                break;

            //READERCONFIG
            case "getallsupportedregions":
                MetaDataeObj = SupportedRegionsMetaData.parse(metaDataStr);
                break;
            case "getregion":
                MetaDataeObj = RegulatoryConfigMetaData.parse(metaDataStr);
                break;
            case "getsupportedlinkprofiles":
                MetaDataeObj = SupportedLinkProfilesMetaData.parse(metaDataStr);
                break;

            case "getversion":
                MetaDataeObj = VersionInfoMetaData.parse(metaDataStr);
                break;

            case "locatetag":
                MetaDataeObj = TagProximityPercentMetaData.parse(metaDataStr);
                break;
            case "getcapabilities":
                MetaDataeObj = CapabilitiesMetaData.parse(metaDataStr);
                break;
            case "getattrinfo":
                MetaDataeObj = AttributeInfoMetaData.parse(metaDataStr);
                break;
            case "admlistconnections":
                MetaDataeObj = ListConnectionsMetaData.parse(metaDataStr);
                break;
            // "list", "status", "scan" and "upload" are matched as bare names, without any
            // wpaconfig prefix, and each gets its WPA-specific metadata type.
            case "list":
                MetaDataeObj = METADATA_WPAListBSS.FromString(metaDataStr);
                break;
            case "status":
                MetaDataeObj = METADATA_WPASTATUS.FromString(metaDataStr);
                break;

            // The Response_WPAScan parser casts whatever is built here to METADATA_WPAScan, so
            // this mapping and that cast must stay in step.
            case "scan":
                MetaDataeObj = METADATA_WPAScan.FromString(metaDataStr);
                break;

            case "upload":
                MetaDataeObj = METADATA_WPACertificates.FromString(metaDataStr);
                break;

            case "network":
                MetaDataeObj = NetworkStatusMetaData.parse(metaDataStr);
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

            case "getendpointnames":
                MetaDataeObj = METADATA_EndpointNames.FromString(metaDataStr);
                break;

        }

        // Null when no case matches, including an empty or unknown command name.
        return MetaDataeObj;
    }

}
