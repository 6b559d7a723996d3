/*
 * Reads a region code and a display name out of one comma-separated response line, each at the
 * position SupportedRegionsMetaData supplies. A position of -1 or beyond the last token leaves
 * that field null.
 */
package com.zebra.ASCII_SDK;

public class Response_SupportedRegions extends ResponseMsg
{
    public String RegionCode;

    public String Name;

    public static Response_SupportedRegions FromString(String responseString, MetaData metaData)
    {
        SupportedRegionsMetaData supportedRegionsMetaData = (SupportedRegionsMetaData)metaData;
        Response_SupportedRegions supportedRegionsResponse = new Response_SupportedRegions();
        // Splitting with limit -1 keeps empty fields, so with nameIndex 1 the line "X," yields a
        // Name of "" instead of null.
        String[] tokenizer = responseString.split(",",-1);
        String str;

        if ((-1 != supportedRegionsMetaData.regionCodeIndex) &&
                (supportedRegionsMetaData.regionCodeIndex < tokenizer.length))
        {
            str = tokenizer[supportedRegionsMetaData.regionCodeIndex];
            if (str != null)
                supportedRegionsResponse.RegionCode = str;
        }

        if ((-1 != supportedRegionsMetaData.nameIndex) &&
                (supportedRegionsMetaData.nameIndex < tokenizer.length))
        {
            str = tokenizer[supportedRegionsMetaData.nameIndex];
            if (str != null)
                supportedRegionsResponse.Name = str;
        }
        return supportedRegionsResponse;

    }

    @Override
    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.SUPPORTEDREGIONS;
    }
}
