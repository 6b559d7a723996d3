/*
 * Builds a regulatory-configuration response from one comma-separated reply line, taking each
 * field at the column RegulatoryConfigMetaData names. The region code and supported channels are
 * kept as raw text, and the hopping flag is parsed as a boolean. A column whose index is -1 or
 * beyond the split line is skipped, leaving null or false.
 */
package com.zebra.ASCII_SDK;

public class Response_RegulatoryConfig extends ResponseMsg
{
    @Override
    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.REGULATORYCONFIG; 
    }

    public String RegionCode;
    public boolean HoppingConfigurable;
    public String SupportedChannels;

    public Response_RegulatoryConfig(){}
    public static Response_RegulatoryConfig FromString(String data, MetaData mdata)
    {
        RegulatoryConfigMetaData md = (RegulatoryConfigMetaData) mdata;
        Response_RegulatoryConfig rsp = new Response_RegulatoryConfig();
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
        if(-1 != md.hoppingConfigurableIndex && md.hoppingConfigurableIndex < args.length)
        {
            val = args[md.hoppingConfigurableIndex];
            if(val != null)
            {
                // The boolean is parsed through ASCIIUtil and unboxed from the Boolean it returns.
                // The channel list after it is not split further here.
                rsp.HoppingConfigurable = (Boolean) ASCIIUtil.ParseValueTypeFromString(val,"boolean","");
            }
        }
        if(-1 != md.supportedChannelsIndex && md.supportedChannelsIndex < args.length)
        {
            val = args[md.supportedChannelsIndex];
            if(val != null)
            {
                rsp.SupportedChannels = val;
            }
        }
        return rsp;
    }
}
