package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * Field a tag report carries. Each field is one bit of the reader's tag-field word, so fields
 * combine by adding their values; ALL_TAG_FIELDS has every bit set.
 */
public class TAG_FIELD {
    public static final TAG_FIELD PC = new TAG_FIELD("PC", 1);
    public static final TAG_FIELD PEAK_RSSI = new TAG_FIELD("PEAK_RSSI", 2);
    public static final TAG_FIELD PHASE_INFO = new TAG_FIELD("PHASE_INFO", 4);
    public static final TAG_FIELD CHANNEL_INDEX = new TAG_FIELD("CHANNEL_INDEX", 8);
    public static final TAG_FIELD TAG_SEEN_COUNT = new TAG_FIELD("TAG_SEEN_COUNT", 16);
    public static final TAG_FIELD FIRST_SEEN_TIME_STAMP = new TAG_FIELD("FIRST_SEEN_TIME_STAMP", 32);
    public static final TAG_FIELD LAST_SEEN_TIME_STAMP = new TAG_FIELD("LAST_SEEN_TIME_STAMP", 64);
    /**
     * 127 = 1+2+4+8+16+32+64, the bits of all seven single fields.
     */
    public static final TAG_FIELD ALL_TAG_FIELDS = new TAG_FIELD("ALL_TAG_FIELDS", 127);

    public final int ordinal;
    private final String name;

    private TAG_FIELD(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    /**
     * Splits a tag-field word into the single fields whose bits it has set.
     */
    public static TAG_FIELD[] getTagField(short tagFields) {
        // ALL_TAG_FIELDS is left out, so a full word of 127 gives the seven single fields and no
        // eighth entry.
        TAG_FIELD[] single = {PC, PEAK_RSSI, PHASE_INFO, CHANNEL_INDEX, TAG_SEEN_COUNT, FIRST_SEEN_TIME_STAMP, LAST_SEEN_TIME_STAMP};
        ArrayList<TAG_FIELD> fields = new ArrayList<TAG_FIELD>();
        for (TAG_FIELD field : single) {
            // Bits above 64 are ignored, and a word of 0 gives an empty array. 0x23 (32+2+1) gives
            // PC, PEAK_RSSI and FIRST_SEEN_TIME_STAMP, in bit order.
            if ((tagFields & field.ordinal) != 0)
                fields.add(field);
        }
        return fields.toArray(new TAG_FIELD[fields.size()]);
    }

    public int getValue() {
        return ordinal;
    }

    @Override
    public String toString() {
        return name;
    }
}
