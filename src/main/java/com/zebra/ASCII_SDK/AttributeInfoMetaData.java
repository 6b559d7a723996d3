/*
 * Records where each labeled field sits in a comma-separated attribute-info metadata line, so a
 * data line with the same layout can be read by position. parse splits the line on commas, looks
 * for six exact labels from "AttNum:" to "Value:", and stores each one's element position; any
 * label not found keeps -1.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

final class AttributeInfoMetaData extends MetaData {
    /**
     * Each index counts comma-split elements from 0, and -1 means the label was absent from the
     * metadata line.
     */
    public int attNumIndex          = -1;
    public int typeIndex            = -1;
    public int propertyValIndex     = -1;
    public int lengthIndex          = -1;
    public int offsetIndex          = -1;
    public int valueIndex           = -1; 

    @Override
    public final RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.ATTRIBUTEINFO;
    }

    public static AttributeInfoMetaData parse(String str) {
        AttributeInfoMetaData metaData = new AttributeInfoMetaData();
        String[] values = str.split(",");
        List<String> strList = Arrays.asList(values);
        int index;

        // Check whether the given string contains any meta data?.If yes Check what is there in data. 
        // Get the index values for each field listed in class. using value as key and split array as input
        if (str.contains("AttNum:"))
        {
            // indexOf needs an element equal to the whole label, so an element like "AttNum:5"
            // passes the contains test but leaves attNumIndex at -1; "AttNum:,Type:" gives 0 and
            // 1.
            metaData.attNumIndex = (index = strList.indexOf("AttNum:")) == -1 ? metaData.attNumIndex : index;
        }

        if (str.contains("Type:"))
        {
            metaData.typeIndex = (index = strList.indexOf("Type:")) == -1 ? metaData.typeIndex : index;
        }

        if (str.contains("propertyVal:"))
        {
            metaData.propertyValIndex = (index = strList.indexOf("propertyVal:")) == -1 ? metaData.propertyValIndex : index;
        }

        if (str.contains("Length:"))
        {
            metaData.lengthIndex = (index = strList.indexOf("Length:")) == -1 ? metaData.lengthIndex : index;
        }

        if (str.contains("Offset:"))
        {
            metaData.offsetIndex = (index = strList.indexOf("Offset:")) == -1 ? metaData.offsetIndex : index;
        }

        if (str.contains("Value:"))
        {
            metaData.valueIndex = (index = strList.indexOf("Value:")) == -1 ? metaData.valueIndex : index;
        }

        return metaData;
    }    
}
