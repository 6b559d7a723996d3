/*
 * Parses one comma-separated response line into a region code, a hopping flag and a
 * supported-channel string, reading each field at the position RegulatoryConfigMetaData gives. A
 * position of -1, or one past the last token, leaves that field at its default of null or false.
 */
package com.zebra.ASCII_SDK;

public class Response_RegulatoryConfig extends ResponseMsg
{
    public String RegionCode;

    public boolean HoppingConfigurable;

    public String SupportedChannels;

    public static Response_RegulatoryConfig FromString(String responseString, MetaData metaData)
    {
        RegulatoryConfigMetaData regulatoryconfigMetaData = (RegulatoryConfigMetaData)metaData;
        Response_RegulatoryConfig regulatoryconfigResponse = new Response_RegulatoryConfig();
        // The -1 limit keeps trailing empty fields, so "R1,," has three tokens, and an index of 2
        // yields an empty string instead of being skipped.
        String[] tokenizer = responseString.split(",", -1);
        String str;
        if ((-1 != regulatoryconfigMetaData.regionCodeIndex) &&
                (regulatoryconfigMetaData.regionCodeIndex < tokenizer.length))
        {
            str = tokenizer[regulatoryconfigMetaData.regionCodeIndex];
            if (str != null)
                regulatoryconfigResponse.RegionCode = str;
        }

        if ((-1 != regulatoryconfigMetaData.hoppingConfigurableIndex) &&
                (regulatoryconfigMetaData.hoppingConfigurableIndex < tokenizer.length))
        {
            str = tokenizer[regulatoryconfigMetaData.hoppingConfigurableIndex];
            if (str != null)
                regulatoryconfigResponse.HoppingConfigurable = (boolean)ASCIIUtil.ParseValueTypeFromString(str,"boolean", "");
        }

        if ((-1 != regulatoryconfigMetaData.supportedChannelsIndex) &&
                (regulatoryconfigMetaData.supportedChannelsIndex < tokenizer.length))
        {
            str = tokenizer[regulatoryconfigMetaData.supportedChannelsIndex];
            if (str != null)
                regulatoryconfigResponse.SupportedChannels = str;
        }

        return regulatoryconfigResponse;
    }

    @Override
    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.REGULATORYCONFIG;
    }
}
