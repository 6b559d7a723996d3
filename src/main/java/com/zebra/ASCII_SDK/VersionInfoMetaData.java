package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/**
 * Positions of device and version fields. For example, "Device:,Version:" gives 0 and 1, and an
 * absent label stays -1.
 */
final class VersionInfoMetaData extends MetaData {
    
    public int deviceIndex                      = -1;
    public int versionIndex                     = -1; 

    @Override
    public final RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.VERSIONINFO;
    }

    public static VersionInfoMetaData parse(String str) {
        VersionInfoMetaData metaData = new VersionInfoMetaData();
        String[] values = str.split(",");
        List<String> strList = Arrays.asList(values);
        int index; 

        // Check whether the given string contains any meta data?.If yes Check what is there in data. 
        // Get the index values for each field listed in class. using value as key and split array as input
        if (str.contains("Device:"))
        {
            metaData.deviceIndex = (index = strList.indexOf("Device:")) == -1 ? metaData.deviceIndex : index;
        }

        if (str.contains("Version:"))
        {
            metaData.versionIndex = (index = strList.indexOf("Version:")) == -1 ? metaData.versionIndex : index;
        }

        return metaData;
    }    
}
