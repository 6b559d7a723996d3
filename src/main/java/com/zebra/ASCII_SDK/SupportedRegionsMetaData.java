package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/**
 * Positions of region code and name. For example, "RegionCode:,Name:" gives 0 and 1, and an absent
 * label stays -1.
 */
final class SupportedRegionsMetaData extends MetaData {
    
    public int regionCodeIndex                  = -1;
    public int nameIndex                        = -1; 

    @Override
    public final RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.SUPPORTEDREGIONS;
    }

    public static SupportedRegionsMetaData parse(String str) {
        SupportedRegionsMetaData metaData = new SupportedRegionsMetaData();
        String[] values = str.split(",");
        List<String> strList = Arrays.asList(values);
        int index;

        // Check whether the given string contains any meta data?.If yes Check what is there in data. 
        // Get the index values for each field listed in class. using value as key and split array as input
        if (str.contains("RegionCode:"))
        {
            metaData.regionCodeIndex = (index = strList.indexOf("RegionCode:")) == -1 ? metaData.regionCodeIndex : index;
        }

        if (str.contains("Name:"))
        {
            metaData.nameIndex = (index = strList.indexOf("Name:")) == -1 ? metaData.nameIndex : index;
        }

        return metaData;
    }    
}
