/*
 * Builds a name/value capability entry from one comma-separated reply line, reading each column at
 * the index its CapabilitiesMetaData gives. An index of -1, or one past the end of the line,
 * leaves that field null. Both values are kept as raw text.
 */
package com.zebra.ASCII_SDK;

public class Response_Capabilities extends ResponseMsg
{
    @Override
    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.CAPABILITIES; 
    }

    public String Name;
    public String Value;

    public Response_Capabilities(){}
    public static Response_Capabilities FromString(String data, MetaData mdata)
    {
        CapabilitiesMetaData md = (CapabilitiesMetaData) mdata;
        Response_Capabilities rsp = new Response_Capabilities();
        String[] args = data.split(",",-1);
        String val;

        if(-1 != md.nameIndex && md.nameIndex < args.length)
        {
            val = args[md.nameIndex];
            if(val != null)
            {
                rsp.Name = val;
            }
        }
        if(-1 != md.valueIndex && md.valueIndex < args.length)
        {
            val = args[md.valueIndex];
            if(val != null)
            {
                rsp.Value = val;
            }
        }
        return rsp;
    }
}
