/*
 * Turns a comma-separated data line into a typed response object. The type is taken from the
 * MetaData the caller passed to ASCIIProcessor.getReplyMsg, not from the line itself, so the line
 * is parsed as whatever response type that object carries. Each case hands the raw line and the
 * same MetaData to the matching class's static FromString.
 */
package com.zebra.ASCII_SDK;

class ResponseFactory
{
    public static ResponseMsg getResponseInstance(String resposeStr,MetaData mData)
    {
        ResponseMsg ResponseObj = null;

        // mData must not be null, because its getter is called before anything else; a null
        // response type would also make the enum switch throw NullPointerException.
        switch(mData.getResponseType())
        {
            case TAGDATA:
                ResponseObj = Response_TagData.FromString(resposeStr,mData);
                break;
            case SUPPORTEDREGIONS:
                ResponseObj = Response_SupportedRegions.FromString(resposeStr,mData);
                break;
            case REGULATORYCONFIG:
                ResponseObj = Response_RegulatoryConfig.FromString(resposeStr,mData);
                break;
            case SUPPORTEDLINKPROFILES:
                ResponseObj = Response_SupportedLinkProfiles.FromString(resposeStr,mData);
                break;
            case VERSIONINFO:
                ResponseObj = Response_VersionInfo.FromString(resposeStr,mData);
                break;
            case TAGPROXIMITYPERCENT:
                ResponseObj = Response_TagProximityPercent.FromString(resposeStr,mData);
                break;
            case CAPABILITIES:
                ResponseObj = Response_Capabilities.FromString(resposeStr,mData);
                break;
            case ATTRIBUTEINFO:
                ResponseObj = Response_AttributeInfo.FromString(resposeStr,mData);
                break;
            case LISTCONNECTIONSRESPONSE:
                ResponseObj = Response_ListConnectionsResponse.FromString(resposeStr,mData);
                break;
            // Each response type has its own parser class. A type added to the enum without a
            // branch here falls through to default.
            case WPACONFIG_BSSLIST:
                ResponseObj = Response_WPAListBSS.FromString(resposeStr,mData);
                break;
            case WPACONFIG_STATUS:
                ResponseObj = Response_WPAStatus.FromString(resposeStr,mData);
                break;
            case WPACONFIG_SCAN:
                ResponseObj = Response_WPAScan.FromString(resposeStr,mData);
                break;
            case WPA_CERTIFICATES:
                ResponseObj = Response_WPACertificates.FromString(resposeStr,mData);
                break;
            case NETWORKSTATUS:
                ResponseObj = Response_NetworkStatus.FromString(resposeStr,mData);
                break;
            case WIFICONFIG:
                ResponseObj = Response_WifiConfig.FromString(resposeStr,mData);
                break;
            case CHARGETERMINAL:
                ResponseObj = Response_ChargeTerminal.FromString(resposeStr,mData);
                break;
            case READERFRIENDLYNAME:
                ResponseObj = Response_ReaderFriendlyName.FromString(resposeStr,mData);
                break;
            case CRADLESTATUS:
                ResponseObj = Response_CradleStatus.FromString(resposeStr,mData);
                break;
            case READERPOWERSTATE:
                ResponseObj = Response_ReaderPowerState.FromString(resposeStr,mData);
                break;
            case READERBATTERYHEALTH:
                ResponseObj = Response_ReaderBatteryHealth.FromString(resposeStr,mData);
                break;
            case BATTERYSTATS:
                ResponseObj = Response_BatteryStats.FromString(resposeStr,mData);
                break;
            case ENDPOINTNAMES:
                ResponseObj = Response_EndpointNames.FromString(resposeStr,mData);
                break;
            // Any type not listed yields null, which getReplyMsg returns as the message without
            // raising an error.
            default:
                break;
        }

        return ResponseObj;
    }
}
