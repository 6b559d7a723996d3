/*
 * Turns one comma-separated link-profile response line into typed fields. Bytes, ints and booleans
 * go through ASCIIUtil.ParseValueTypeFromString, and enums go through each enum's getEnum. Every
 * field uses the same guard: it is read only when SupportedLinkProfilesMetaData gives a position
 * other than -1 that lies inside the token array. A short line therefore fills the leading fields
 * and leaves the rest at 0, false or null. The metadata argument must be a
 * SupportedLinkProfilesMetaData, or the cast at the top throws ClassCastException.
 */
package com.zebra.ASCII_SDK;

public class Response_SupportedLinkProfiles extends ResponseMsg
{
    /**
     * The primitive fields default to 0 or false, so a missing token can't be told apart from a
     * parsed zero. The enum fields stay null instead.
     */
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

    public static Response_SupportedLinkProfiles FromString(String responseString, MetaData metaData)
    {
        SupportedLinkProfilesMetaData supportedlinkprofilesMetaData = (SupportedLinkProfilesMetaData)metaData;
        Response_SupportedLinkProfiles supportedlinkprofilesResponse = new Response_SupportedLinkProfiles();
        // The -1 limit keeps empty trailing tokens. For "1,,3,," the array has five entries, and
        // positions 3 and 4 yield empty strings that are passed on to the parsers rather than
        // dropped.
        String[] tokenizer = responseString.split(",",-1);
        String str;

        if ((-1 != supportedlinkprofilesMetaData.rfModeIndexPos) &&
                (supportedlinkprofilesMetaData.rfModeIndexPos < tokenizer.length))
        {
            str = tokenizer[supportedlinkprofilesMetaData.rfModeIndexPos];
            if (str != null)
                supportedlinkprofilesResponse.RFModeIndex = (byte)ASCIIUtil.ParseValueTypeFromString(str,"byte","");
        }

        if ((-1 != supportedlinkprofilesMetaData.divideRatioPos) &&
                (supportedlinkprofilesMetaData.divideRatioPos < tokenizer.length))
        {
            str = tokenizer[supportedlinkprofilesMetaData.divideRatioPos];
            if (str != null)
                supportedlinkprofilesResponse.DivideRatio = ENUM_DEVIDE_RATIO.getEnum(str);
        }

        if ((-1 != supportedlinkprofilesMetaData.bdrPos) &&
                (supportedlinkprofilesMetaData.bdrPos < tokenizer.length))
        {
            str = tokenizer[supportedlinkprofilesMetaData.bdrPos];
            if (str != null)
                supportedlinkprofilesResponse.BDR = (int)ASCIIUtil.ParseValueTypeFromString(str,"int","");
        }

        if ((-1 != supportedlinkprofilesMetaData.mPos) &&
                (supportedlinkprofilesMetaData.mPos < tokenizer.length))
        {
            str = tokenizer[supportedlinkprofilesMetaData.mPos];
            if (str != null)
                supportedlinkprofilesResponse.M = ENUM_MODULATION.getEnum(str);
        }

        if ((-1 != supportedlinkprofilesMetaData.flmPos) &&
                (supportedlinkprofilesMetaData.flmPos < tokenizer.length))
        {
            str = tokenizer[supportedlinkprofilesMetaData.flmPos];
            if (str != null)
                supportedlinkprofilesResponse.FLM = ENUM_FORWARD_LINK_MODULATION.getEnum(str);
        }

        if ((-1 != supportedlinkprofilesMetaData.piePos) &&
                (supportedlinkprofilesMetaData.piePos < tokenizer.length))
        {
            str = tokenizer[supportedlinkprofilesMetaData.piePos];
            if (str != null)
                supportedlinkprofilesResponse.PIE = (int)ASCIIUtil.ParseValueTypeFromString(str,"int","");
        }

        if ((-1 != supportedlinkprofilesMetaData.minTariPos) &&
                (supportedlinkprofilesMetaData.minTariPos < tokenizer.length))
        {
            str = tokenizer[supportedlinkprofilesMetaData.minTariPos];
            if (str != null)
                supportedlinkprofilesResponse.MinTari = (int)ASCIIUtil.ParseValueTypeFromString(str,"int","");
        }

        if ((-1 != supportedlinkprofilesMetaData.maxTariPos) &&
                (supportedlinkprofilesMetaData.maxTariPos < tokenizer.length))
        {
            str = tokenizer[supportedlinkprofilesMetaData.maxTariPos];
            if (str != null)
                supportedlinkprofilesResponse.MaxTari = (int)ASCIIUtil.ParseValueTypeFromString(str,"int","");
        }

        if ((-1 != supportedlinkprofilesMetaData.stepTariPos) &&
                (supportedlinkprofilesMetaData.stepTariPos < tokenizer.length))
        {
            str = tokenizer[supportedlinkprofilesMetaData.stepTariPos];
            if (str != null)
                supportedlinkprofilesResponse.StepTari = (int)ASCIIUtil.ParseValueTypeFromString(str,"int","");
        }

        if ((-1 != supportedlinkprofilesMetaData.spectralMaskPos) &&
                (supportedlinkprofilesMetaData.spectralMaskPos < tokenizer.length))
        {
            str = tokenizer[supportedlinkprofilesMetaData.spectralMaskPos];
            if (str != null)
                supportedlinkprofilesResponse.SpectralMaskIndicator = ENUM_SPECTRAL_MASK_INDICATOR.getEnum(str);
        }

        if ((-1 != supportedlinkprofilesMetaData.epcConformancePos) &&
                (supportedlinkprofilesMetaData.epcConformancePos < tokenizer.length))
        {
            str = tokenizer[supportedlinkprofilesMetaData.epcConformancePos];
            if (str != null)
                supportedlinkprofilesResponse.EPCHAGTCConformance = (boolean)ASCIIUtil.ParseValueTypeFromString(str,"boolean","");
        }
        return supportedlinkprofilesResponse;

    }

    @Override
    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.SUPPORTEDLINKPROFILES;
    }
}
