package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/**
 * Column positions for the reply to wpaconfig upload (certificate list): each is the position of
 * its label ("Name:") among the comma fields of the metadata line, or -1 when the label is absent.
 */
final class METADATA_WPACertificates extends MetaData {

    public int Name = -1;

    @Override
    public final RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.WPA_CERTIFICATES;
    }

    /**
     * Only "Name:" is looked for, and other labels are ignored. Example: "Name:" gives 0; its
     * absence leaves -1.
     */
    public static METADATA_WPACertificates FromString(String str) {
        METADATA_WPACertificates metaData = new METADATA_WPACertificates();
        List<String> labels = Arrays.asList(str.split(","));
        metaData.Name = labels.indexOf("Name:");
        return metaData;
    }
}
