/*
 * Builds a Response_VersionInfo from one comma-separated line by reading the Device and Version
 * columns at the positions METADATA_VersionInfo supplies; any other MetaData type makes the cast
 * throw.
 */
package com.zebra.ASCII_SDK;

public class Response_VersionInfo extends ResponseMsg{
    public String  Version, Device;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.VERSIONINFO;
    }

    public static Response_VersionInfo FromString(String commandLine, MetaData mData) {
        String[] tagFeilds;
        METADATA_VersionInfo metaData = (METADATA_VersionInfo)mData;
        Response_VersionInfo _Response = new Response_VersionInfo();
        // A skipped column, with index -1 or beyond the last field, leaves its field null.
        tagFeilds=commandLine.split(",",-1);

        if(-1 != metaData.Device_index && metaData.Device_index<tagFeilds.length) {
            String val = tagFeilds[metaData.Device_index];
            if (val != null)
                _Response.Device = val;
        }

        if(-1 != metaData.Version_index && metaData.Version_index<tagFeilds.length) {
            String val = tagFeilds[metaData.Version_index];
            if (val != null)
                _Response.Version = val;
        }
        return _Response;
    }
}
