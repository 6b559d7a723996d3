/*
 * Parses a tag-data metadata line into the positions of its labeled fields, the command named in
 * its first element, and the access operations it reports, so Response_TagData can read a data
 * line by position. Field labels are found by exact element match and default to -1. The operation
 * scan records, in line order, the position of each known "...Status:" element and its operation
 * name, in two parallel arrays.
 */
package com.zebra.ASCII_SDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class TagDataMetaData extends MetaData {
    
    public int epcIdIndex               = -1;
    public int firstSeenTimeIndex       = -1;
    public int lastSeenTimeIndex        = -1;
    public int pcIndex                  = -1; 
    public int rssiIndex                = -1;
    public int phaseIndex               = -1;
    public int channelIndexIndex        = -1;
    public int tagSeenCountIndex        = -1;
    public int responseIndex            = -1;
    public int resultIndex              = -1;
    public int brandIdStatusIndex       = -1;
    /**
     * The command named by the metadata line, such as "inventory" or "untraceable".
     */
    public String command               = null;
    /**
     * Parallel to operationNames: entry i is the position of that operation's status field. Both
     * arrays are null before parse and always set, possibly empty, after it.
     */
    public Integer[] operationIndexes   = null;
    public String[] operationNames      = null;

    @Override
    public final RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.TAGDATA;
    }

    public static TagDataMetaData parse(String str) {
        TagDataMetaData metaData = new TagDataMetaData();
        // Without a limit, trailing empty elements are dropped, which leaves the positions of
        // earlier labels unchanged.
        String[] values = str.split(",");
        List<String> strList = Arrays.asList(values);
        int index;

        // Check whether the given string contains any meta data?.If yes Check what is there in data. 
        // Get the index values for each field listed in class. using value as key and split array as input
        if (str.contains("EPCId:"))
        {
            metaData.epcIdIndex = (index = strList.indexOf("EPCId:")) == -1 ? metaData.epcIdIndex : index;
        }

        if (str.contains("Firstseentime:"))
        {
            metaData.firstSeenTimeIndex = (index = strList.indexOf("Firstseentime:")) == -1 ? metaData.firstSeenTimeIndex : index;
        }

        if (str.contains("Lastseentime:"))
        {
            metaData.lastSeenTimeIndex = (index = strList.indexOf("Lastseentime:")) == -1 ? metaData.lastSeenTimeIndex : index;
        }

        if (str.contains("PC:"))
        {
            metaData.pcIndex = (index = strList.indexOf("PC:")) == -1 ? metaData.pcIndex : index;
        }

        if (str.contains("RSSI:"))
        {
            metaData.rssiIndex = (index = strList.indexOf("RSSI:")) == -1 ? metaData.rssiIndex : index;
        }

        if (str.contains("Phase:"))
        {
            metaData.phaseIndex = (index = strList.indexOf("Phase:")) == -1 ? metaData.phaseIndex : index;
        }

        if (str.contains("ChannelIndex:"))
        {
            metaData.channelIndexIndex = (index = strList.indexOf("ChannelIndex:")) == -1 ? metaData.channelIndexIndex : index;
        }

        if (str.contains("TagSeenCount:"))
        {
            metaData.tagSeenCountIndex = (index = strList.indexOf("TagSeenCount:")) == -1 ? metaData.tagSeenCountIndex : index;
        }

        if (str.contains("response:"))
        {
            metaData.responseIndex = (index = strList.indexOf("response:")) == -1 ? metaData.responseIndex : index;
        }

        if (str.contains("BrandIdStatus:"))
        {
            metaData.brandIdStatusIndex = (index = strList.indexOf("BrandIdStatus:")) == -1 ? metaData.brandIdStatusIndex : index;
        }

        // "Command:untraceable,..." gives "untraceable".
        if (values[0].contains(":"))
        {
            // Only the first element is examined, and everything after its first colon is kept, so
            // "Command:a:b" gives "a:b".
            metaData.command = values[0].substring(values[0].indexOf(':') + 1);
        }

        if (str.contains("result:"))
        {
            metaData.resultIndex = (index = strList.indexOf("result:")) == -1 ? metaData.resultIndex : index;
        }

        List<Integer> operationIndexList = new ArrayList<Integer>();
        List<String> operationNameList = new ArrayList<String>();
        
        for (int i = 0; i < values.length; i++)
        {
            // The contains test also passes "BrandIdStatus:", which matches no case below and is
            // skipped; only the six listed status labels become operations.
            if (values[i].contains("Status:"))
            {
                switch (values[i])
                {
                    case "readStatus:":
                        operationIndexList.add(i);
                        // For a read, the element after "readStatus:" is appended as the memory
                        // bank, so "readStatus:,X" names the operation "read:X".
                        operationNameList.add(values[i].substring(0, values[i].length() - "Status:".length()) + ":" + values[i + 1]);
                        break;
                    case "writeStatus:":
                    case "killStatus:":
                    case "lockStatus:":
                    case "blockEraseStatus:":
                    case "blockPermaLockStatus:":
                        operationIndexList.add(i);
                        // Strips the 7-character "Status:" suffix: "blockEraseStatus:" has 17
                        // characters, which leaves the first 10, "blockErase".
                        operationNameList.add(values[i].substring(0, values[i].length() - "Status:".length()));
                        break;
                }
            }
        }
        // Both lists were filled together, one entry each per operation, so the two arrays have
        // equal length and the same order.
        metaData.operationNames = operationNameList.toArray(new String[operationNameList.size()]);
        metaData.operationIndexes = operationIndexList.toArray(new Integer[operationIndexList.size()]);

        return metaData;
    }    
}
