package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/**
 * Column positions for the reply to cmfriendlyname: each is the position of its label
 * ("FriendlyName:") among the comma fields of the metadata line, or -1 when the label is absent.
 */
final class METADATA_ReaderFriendlyName extends MetaData {

    public int FriendlyName = -1;

    @Override
    public final RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.READERFRIENDLYNAME;
    }

    /**
     * Exact match, colon and case included. Example: "FriendlyName:" alone gives 0, and
     * "Friendlyname:" leaves -1.
     */
    public static METADATA_ReaderFriendlyName FromString(String str) {
        METADATA_ReaderFriendlyName metaData = new METADATA_ReaderFriendlyName();
        List<String> labels = Arrays.asList(str.split(","));
        metaData.FriendlyName = labels.indexOf("FriendlyName:");
        return metaData;
    }
}
