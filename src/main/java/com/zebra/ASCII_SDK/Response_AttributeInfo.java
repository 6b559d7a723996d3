/*
 * Builds an attribute-info response from one comma-separated reply line, using a metadata object
 * that says which column holds each field. A field is read only when its index is not -1 and lies
 * inside the split line; otherwise it keeps its Java default (0 or null). Numeric columns are
 * parsed as ints through ASCIIUtil, and Type is kept as raw text.
 */
package com.zebra.ASCII_SDK;

public class Response_AttributeInfo extends ResponseMsg
{
    @Override
    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.ATTRIBUTEINFO; 
    }

    public int AttNum;
    public String Type;
    public int propertyVal;
    public int Length;
    public int Offset;
    public int Value;

    public Response_AttributeInfo(){}
    /**
     * mdata must be an AttributeInfoMetaData, or the cast throws ClassCastException.
     */
    public static Response_AttributeInfo FromString(String data, MetaData mdata)
    {
        AttributeInfoMetaData md = (AttributeInfoMetaData) mdata;
        Response_AttributeInfo rsp = new Response_AttributeInfo();
        // The -1 limit keeps trailing empty columns, so "5,x,," yields four entries and index 3
        // stays in range instead of being dropped.
        String[] args = data.split(",",-1);
        String val;

        if(-1 != md.attNumIndex && md.attNumIndex < args.length)
        {
            val = args[md.attNumIndex];
            if(val != null)
            {
                rsp.AttNum = (Integer) ASCIIUtil.ParseValueTypeFromString(val,"int","");
            }
        }
        if(-1 != md.typeIndex && md.typeIndex < args.length)
        {
            val = args[md.typeIndex];
            if(val != null)
            {
                rsp.Type = val;
            }
        }
        if(-1 != md.propertyValIndex && md.propertyValIndex < args.length)
        {
            val = args[md.propertyValIndex];
            if(val != null)
            {
                rsp.propertyVal = (Integer) ASCIIUtil.ParseValueTypeFromString(val,"int","");
            }
        }
        if(-1 != md.lengthIndex && md.lengthIndex < args.length)
        {
            val = args[md.lengthIndex];
            if(val != null)
            {
                rsp.Length = (Integer) ASCIIUtil.ParseValueTypeFromString(val,"int","");
            }
        }
        if(-1 != md.offsetIndex && md.offsetIndex < args.length)
        {
            val = args[md.offsetIndex];
            if(val != null)
            {
                rsp.Offset = (Integer) ASCIIUtil.ParseValueTypeFromString(val,"int","");
            }
        }
        if(-1 != md.valueIndex && md.valueIndex < args.length)
        {
            val = args[md.valueIndex];
            if(val != null)
            {
                rsp.Value = (Integer) ASCIIUtil.ParseValueTypeFromString(val,"int","");
            }
        }
        return rsp;
    }
}
