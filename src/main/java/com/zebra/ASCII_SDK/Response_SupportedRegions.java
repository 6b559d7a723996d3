/*
 * Builds one supported-region entry, a region code and a name, from a comma-separated reply line.
 * Each is taken as raw text at the column SupportedRegionsMetaData names.
 */
package com.zebra.ASCII_SDK;

public class Response_SupportedRegions extends ResponseMsg
{
    @Override
    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.SUPPORTEDREGIONS; 
    }

    public String RegionCode;
    public String Name;

    public Response_SupportedRegions(){}
    public static Response_SupportedRegions FromString(String data, MetaData mdata)
    {
        SupportedRegionsMetaData md = (SupportedRegionsMetaData) mdata;
        Response_SupportedRegions rsp = new Response_SupportedRegions();
        // Limit -1 keeps empty trailing columns, so "US," splits into two entries and Name reads
        // as "" rather than staying null.
        String[] args = data.split(",",-1);
        String val;

        if(-1 != md.regionCodeIndex && md.regionCodeIndex < args.length)
        {
            val = args[md.regionCodeIndex];
            if(val != null)
            {
                rsp.RegionCode = val;
            }
        }
        if(-1 != md.nameIndex && md.nameIndex < args.length)
        {
            val = args[md.nameIndex];
            if(val != null)
            {
                rsp.Name = val;
            }
        }
        return rsp;
    }
}
