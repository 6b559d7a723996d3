/*
 * Maps the labels of a supported-link-profiles metadata line to their element positions, so a data
 * line with the same layout can be read field by field. parse splits on commas and, for each of
 * eleven labels from "RFModeIndex:" to "EPCHAGTCConformance:", stores the position of the element
 * exactly equal to that label; any label not found leaves its index at -1.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

final class SupportedLinkProfilesMetaData extends MetaData {
    
    /**
     * Indexes count comma-split elements from 0; -1 marks a label absent from the metadata line.
     */
    public int rfModeIndex                  = -1;
    public int divideRatioIndex             = -1;
    public int bdrIndex                     = -1; 
    public int mIndex                       = -1;
    public int flmIndex                     = -1;
    public int pieIndex                     = -1;
    public int minTariIndex                 = -1;
    public int maxTariIndex                 = -1;
    public int stepTariIndex                = -1;
    public int spectralMaskIndicatorIndex   = -1;
    public int epcHagtcConformanceIndex     = -1;

    @Override
    public final RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.SUPPORTEDLINKPROFILES;
    }

    public static SupportedLinkProfilesMetaData parse(String str) {
        SupportedLinkProfilesMetaData metaData = new SupportedLinkProfilesMetaData();
        // Plain split drops trailing empty elements, which does not shift the position of any
        // label before them.
        String[] values = str.split(",");
        List<String> strList = Arrays.asList(values);
        int index;

        // Check whether the given string contains any meta data?.If yes Check what is there in data. 
        // Get the index values for each field listed in class. using value as key and split array as input
        if (str.contains("RFModeIndex:"))
        {
            metaData.rfModeIndex = (index = strList.indexOf("RFModeIndex:")) == -1 ? metaData.rfModeIndex : index;
        }

        if (str.contains("DivideRatio:"))
        {
            metaData.divideRatioIndex = (index = strList.indexOf("DivideRatio:")) == -1 ? metaData.divideRatioIndex : index;
        }

        if (str.contains("BDR:"))
        {
            metaData.bdrIndex = (index = strList.indexOf("BDR:")) == -1 ? metaData.bdrIndex : index;
        }

        if (str.contains("M:"))
        {
            // The contains test only filters: "FLM:" also contains "M:", but mIndex changes only
            // if some element equals "M:" exactly, so "FLM:,PIE:" leaves mIndex at -1 and sets
            // flmIndex to 0.
            metaData.mIndex = (index = strList.indexOf("M:")) == -1 ? metaData.mIndex : index;
        }

        if (str.contains("FLM:"))
        {
            metaData.flmIndex = (index = strList.indexOf("FLM:")) == -1 ? metaData.flmIndex : index;
        }

        if (str.contains("PIE:"))
        {
            metaData.pieIndex = (index = strList.indexOf("PIE:")) == -1 ? metaData.pieIndex : index;
        }

        if (str.contains("MinTari:"))
        {
            metaData.minTariIndex = (index = strList.indexOf("MinTari:")) == -1 ? metaData.minTariIndex : index;
        }

        if (str.contains("MaxTari:"))
        {
            metaData.maxTariIndex = (index = strList.indexOf("MaxTari:")) == -1 ? metaData.maxTariIndex : index;
        }

        if (str.contains("StepTari:"))
        {
            metaData.stepTariIndex = (index = strList.indexOf("StepTari:")) == -1 ? metaData.stepTariIndex : index;;
        }

        if (str.contains("SpectralMaskIndicator:"))
        {
            metaData.spectralMaskIndicatorIndex = (index = strList.indexOf("SpectralMaskIndicator:")) == -1 ? metaData.spectralMaskIndicatorIndex : index;
        }

        if (str.contains("EPCHAGTCConformance:"))
        {
            metaData.epcHagtcConformanceIndex = (index = strList.indexOf("EPCHAGTCConformance:")) == -1 ? metaData.epcHagtcConformanceIndex : index;
        }

        // A line with none of the labels still returns an object, with every index at -1.
        return metaData;
    }    
}
