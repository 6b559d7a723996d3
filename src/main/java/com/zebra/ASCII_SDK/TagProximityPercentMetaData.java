package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/**
 * Position of the proximity percent field, or -1 when "Proximitypercent:" is not a whole field in
 * the metadata line.
 */
final class TagProximityPercentMetaData extends MetaData {
    
    public int proximityPercentIndex            = -1;

    @Override
    public final RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.TAGPROXIMITYPERCENT;
    }

    public static TagProximityPercentMetaData parse(String str) {
        TagProximityPercentMetaData metaData = new TagProximityPercentMetaData();
        String[] values = str.split(",");
        List<String> strList = Arrays.asList(values);
        int index;

        // Check whether the given string contains any meta data?.If yes Check what is there in data. 
        // Get the index values for each field listed in class. using value as key and split array as input
        if (str.contains("Proximitypercent:"))
        {
            // indexOf takes the first exact match, so a repeated label keeps its earliest
            // position.
            metaData.proximityPercentIndex = (index = strList.indexOf("Proximitypercent:")) == -1 ? metaData.proximityPercentIndex : index;
        }

        return metaData;
    }    
}
