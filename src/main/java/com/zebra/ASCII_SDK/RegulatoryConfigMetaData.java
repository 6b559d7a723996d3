package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/**
 * Positions of the regulatory fields. For example,
 * "RegionCode:,HoppingConfigurable:,SupportedChannels:" gives 0, 1 and 2, and a missing label
 * stays -1.
 */
final class RegulatoryConfigMetaData extends MetaData {
    
    public int regionCodeIndex                  = -1;
    public int hoppingConfigurableIndex         = -1;
    public int supportedChannelsIndex           = -1; 

    @Override
    public final RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.REGULATORYCONFIG;
    }

    public static RegulatoryConfigMetaData parse(String str) {
        RegulatoryConfigMetaData metaData = new RegulatoryConfigMetaData();
        String[] values = str.split(",");
        List<String> strList = Arrays.asList(values);
        int index;

        // Check whether the given string contains any meta data?.If yes Check what is there in data. 
        // Get the index values for each field listed in class. using value as key and split array as input
        if (str.contains("RegionCode:"))
        {
            metaData.regionCodeIndex = (index = strList.indexOf("RegionCode:")) == -1 ? metaData.regionCodeIndex : index;
        }

        if (str.contains("HoppingConfigurable:"))
        {
            metaData.hoppingConfigurableIndex = (index = strList.indexOf("HoppingConfigurable:")) == -1 ? metaData.hoppingConfigurableIndex : index;
        }

        if (str.contains("SupportedChannels:"))
        {
            metaData.supportedChannelsIndex = (index = strList.indexOf("SupportedChannels:")) == -1 ? metaData.supportedChannelsIndex : index;
        }

        return metaData;
    }    
}
