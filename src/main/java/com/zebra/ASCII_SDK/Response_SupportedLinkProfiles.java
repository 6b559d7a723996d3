/*
 * Decodes one supported link profile from a comma-separated reply line into typed fields, reading
 * each column at the index SupportedLinkProfilesMetaData supplies. Numbers are parsed as byte or
 * int through ASCIIUtil. The divide ratio, modulation, forward link modulation and spectral mask
 * indicator go through their enums' getEnum lookups, and the conformance column is parsed as a
 * boolean. Columns are independent: a missing one leaves only its own field at its default (0,
 * false or null).
 */
package com.zebra.ASCII_SDK;

public class Response_SupportedLinkProfiles extends ResponseMsg
{
    @Override
    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.SUPPORTEDLINKPROFILES; 
    }

    public byte RFModeIndex;
    public ENUM_DEVIDE_RATIO DivideRatio;
    public int BDR;
    public ENUM_MODULATION M;
    public ENUM_FORWARD_LINK_MODULATION FLM;
    public int PIE;
    public int MinTari;
    public int MaxTari;
    public int StepTari;
    public ENUM_SPECTRAL_MASK_INDICATOR SpectralMaskIndicator;
    public boolean EPCHAGTCConformance;

    public Response_SupportedLinkProfiles(){}
    /**
     * mdata must be a SupportedLinkProfilesMetaData, or the cast throws. Each block checks that
     * its index is not -1 and is below args.length before reading, so a short line yields a partly
     * filled result rather than an index error.
     */
    public static Response_SupportedLinkProfiles FromString(String data, MetaData mdata)
    {
        SupportedLinkProfilesMetaData md = (SupportedLinkProfilesMetaData) mdata;
        Response_SupportedLinkProfiles rsp = new Response_SupportedLinkProfiles();
        // Limit -1 keeps trailing empty columns. Without it, "1,2,," would split into two entries,
        // and a column at index 2 or 3 would be skipped as out of range.
        String[] args = data.split(",",-1);
        String val;

        if(-1 != md.rfModeIndex && md.rfModeIndex < args.length)
        {
            val = args[md.rfModeIndex];
            if(val != null)
            {
                // RFModeIndex is a byte, so the column is parsed with the byte type and the
                // returned Byte is unboxed.
                rsp.RFModeIndex = (Byte) ASCIIUtil.ParseValueTypeFromString(val,"byte","");
            }
        }
        if(-1 != md.divideRatioIndex && md.divideRatioIndex < args.length)
        {
            val = args[md.divideRatioIndex];
            if(val != null)
            {
                // Enum columns are passed as raw text to getEnum, which does the mapping. The int
                // columns around them are parsed independently.
                rsp.DivideRatio = ENUM_DEVIDE_RATIO.getEnum(val);
            }
        }
        if(-1 != md.bdrIndex && md.bdrIndex < args.length)
        {
            val = args[md.bdrIndex];
            if(val != null)
            {
                rsp.BDR = (Integer) ASCIIUtil.ParseValueTypeFromString(val,"int","");
            }
        }
        if(-1 != md.mIndex && md.mIndex < args.length)
        {
            val = args[md.mIndex];
            if(val != null)
            {
                rsp.M = ENUM_MODULATION.getEnum(val);
            }
        }
        if(-1 != md.flmIndex && md.flmIndex < args.length)
        {
            val = args[md.flmIndex];
            if(val != null)
            {
                rsp.FLM = ENUM_FORWARD_LINK_MODULATION.getEnum(val);
            }
        }
        if(-1 != md.pieIndex && md.pieIndex < args.length)
        {
            val = args[md.pieIndex];
            if(val != null)
            {
                rsp.PIE = (Integer) ASCIIUtil.ParseValueTypeFromString(val,"int","");
            }
        }
        if(-1 != md.minTariIndex && md.minTariIndex < args.length)
        {
            val = args[md.minTariIndex];
            if(val != null)
            {
                rsp.MinTari = (Integer) ASCIIUtil.ParseValueTypeFromString(val,"int","");
            }
        }
        if(-1 != md.maxTariIndex && md.maxTariIndex < args.length)
        {
            val = args[md.maxTariIndex];
            if(val != null)
            {
                rsp.MaxTari = (Integer) ASCIIUtil.ParseValueTypeFromString(val,"int","");
            }
        }
        if(-1 != md.stepTariIndex && md.stepTariIndex < args.length)
        {
            val = args[md.stepTariIndex];
            if(val != null)
            {
                rsp.StepTari = (Integer) ASCIIUtil.ParseValueTypeFromString(val,"int","");
            }
        }
        if(-1 != md.spectralMaskIndicatorIndex && md.spectralMaskIndicatorIndex < args.length)
        {
            val = args[md.spectralMaskIndicatorIndex];
            if(val != null)
            {
                rsp.SpectralMaskIndicator = ENUM_SPECTRAL_MASK_INDICATOR.getEnum(val);
            }
        }
        if(-1 != md.epcHagtcConformanceIndex && md.epcHagtcConformanceIndex < args.length)
        {
            val = args[md.epcHagtcConformanceIndex];
            if(val != null)
            {
                rsp.EPCHAGTCConformance = (Boolean) ASCIIUtil.ParseValueTypeFromString(val,"boolean","");
            }
        }
        return rsp;
    }
}
