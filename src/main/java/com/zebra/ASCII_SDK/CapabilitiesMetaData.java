package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/**
 * Positions of the capability name and value fields. For example, "Name:,Value:" gives 0 and 1,
 * and an absent label stays -1.
 */
final class CapabilitiesMetaData extends MetaData {
    
    public int nameIndex            = -1;
    public int valueIndex           = -1; 

    @Override
    public final RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.CAPABILITIES;
    }

    public static CapabilitiesMetaData parse(String str) {
        CapabilitiesMetaData metaData = new CapabilitiesMetaData();
        String[] values = str.split(",");
        List<String> strList = Arrays.asList(values);
        int index;

        // Check whether the given string contains any meta data?.If yes Check what is there in data. 
        // Get the index values for each field listed in class. using value as key and split array as input
        if (str.contains("Name:"))
        {
            metaData.nameIndex = (index = strList.indexOf("Name:")) == -1 ? metaData.nameIndex : index;
        }

        if (str.contains("Value:"))
        {
            metaData.valueIndex = (index = strList.indexOf("Value:")) == -1 ? metaData.valueIndex : index;
        }

        return metaData;
    }    
}
