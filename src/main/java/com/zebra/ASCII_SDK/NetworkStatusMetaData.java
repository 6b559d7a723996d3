package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/**
 * Positions of the network setting name and value fields. For example, "Name:,Value:" gives 0 and
 * 1, and an absent label stays -1.
 */
final class NetworkStatusMetaData extends MetaData {

    public int nameIndex            = -1;
    public int valueIndex           = -1;

    @Override
    public final RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.NETWORKSTATUS;
    }

    /**
     * If "Name:" appears twice, nameIndex takes the first position, since indexOf returns the
     * earliest match.
     */
    public static NetworkStatusMetaData parse(String str) {
        NetworkStatusMetaData metaData = new NetworkStatusMetaData();
        List<String> strList = Arrays.asList(str.split(","));
        metaData.nameIndex = strList.indexOf("Name:");
        metaData.valueIndex = strList.indexOf("Value:");
        return metaData;
    }
}
