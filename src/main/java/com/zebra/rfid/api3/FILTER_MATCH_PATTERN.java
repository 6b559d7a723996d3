package com.zebra.rfid.api3;

/**
 * How the two tag patterns of a filter combine. Values: 0 A and B, 1 not A and B, 2 neither, 3 A
 * and not B, 4 A only.
 */
public class FILTER_MATCH_PATTERN {
    /**
     * getValue() and equals(int) both use these numbers, so renumbering changes what they match.
     */
    public static final FILTER_MATCH_PATTERN A_AND_B = new FILTER_MATCH_PATTERN("A_AND_B", 0);
    public static final FILTER_MATCH_PATTERN NOTA_AND_B = new FILTER_MATCH_PATTERN("NOTA_AND_B", 1);
    public static final FILTER_MATCH_PATTERN NOTA_AND_NOTB = new FILTER_MATCH_PATTERN("NOTA_AND_NOTB", 2);
    public static final FILTER_MATCH_PATTERN A_AND_NOTB = new FILTER_MATCH_PATTERN("A_AND_NOTB", 3);
    public static final FILTER_MATCH_PATTERN A = new FILTER_MATCH_PATTERN("A", 4);

    public final int ordinal;
    private final String name;

    private FILTER_MATCH_PATTERN(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    /**
     * Compares the value with a number, as the access-criteria builder does.
     */
    public boolean equals(int value) {
        // This overloads rather than overrides equals(Object), so an Integer or another constant
        // still compares by reference.
        return value == ordinal;
    }

    public int getValue() {
        return ordinal;
    }

    @Override
    public String toString() {
        return name;
    }
}
