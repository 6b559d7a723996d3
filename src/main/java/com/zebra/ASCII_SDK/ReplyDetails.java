/*
 * Pairs a command string with a REPLY_TYPE, and keeps a lazily built table that turns a
 * RESPONSE_TYPE ordinal into a small case number.
 */
package com.zebra.ASCII_SDK;

class ReplyDetails {

    String command ;
    REPLY_TYPE replyType; 
    /**
     * Null until responseTypeSwitchTable first runs; after that it holds the table, indexed by
     * RESPONSE_TYPE ordinal, and later calls return it unchanged.
     */
    static int[] ordinalMapping;

    // Lazily builds the table mapping a RESPONSE_TYPE ordinal to its case number
    static int[] responseTypeSwitchTable() {
        int[] cached = ordinalMapping;
        if (cached != null) {
            return cached;
        }
        // Sized to the enum's runtime constant count, and any constant not assigned below keeps
        // the array default 0. Each assignment sits in its own try, so a constant missing at
        // runtime (NoSuchFieldError) skips only its own entry.
        int[] mapping = new int[RESPONSE_TYPE.values().length];
        try {
            mapping[RESPONSE_TYPE.ATTRIBUTEINFO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RESPONSE_TYPE.CAPABILITIES.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RESPONSE_TYPE.LISTCONNECTIONSRESPONSE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RESPONSE_TYPE.REGULATORYCONFIG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RESPONSE_TYPE.STATUS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RESPONSE_TYPE.SUPPORTEDLINKPROFILES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RESPONSE_TYPE.SUPPORTEDREGIONS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RESPONSE_TYPE.TAGDATA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RESPONSE_TYPE.TAGPROXIMITYPERCENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RESPONSE_TYPE.VERSIONINFO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        ordinalMapping = mapping;
        return mapping;
    }

}
