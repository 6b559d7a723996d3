/*
 * Copies the proximity percentage and tag number from one comma-separated report line into a
 * Response_TagProximityPercent. Their column positions come from a METADATA_TagProximityPercent,
 * and mData must be of that type because it is cast without a check.
 */
package com.zebra.ASCII_SDK;

public class Response_TagProximityPercent extends ResponseMsg{
    public String Proximitypercent, TagNumber;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.TAGPROXIMITYPERCENT;
    }
    public static Response_TagProximityPercent FromString(String commandLine, MetaData mData) {
        String[] tagFeilds;
        METADATA_TagProximityPercent metaData = (METADATA_TagProximityPercent)mData;
        Response_TagProximityPercent _Response = new Response_TagProximityPercent();
        tagFeilds=commandLine.split(",",-1);
        // A column with index -1 or past the end of the line is skipped and its field stays null;
        // both values stay unparsed strings.
        if(-1 != metaData.Proximitypercent_index && metaData.Proximitypercent_index<tagFeilds.length) {
            String val = tagFeilds[metaData.Proximitypercent_index];
            if (val != null)
                _Response.Proximitypercent = val;
        }
        if(-1 != metaData.TagNumber_index && metaData.TagNumber_index<tagFeilds.length) {
            String val = tagFeilds[metaData.TagNumber_index];
            if (val != null)
                _Response.TagNumber = val;
        }
        return _Response;
    }
}
