/*
 * Converts between the forward-link modulation constants and their text names: getEnumValue
 * returns the name a constant was built with, and getEnum maps text back to a constant after
 * passing it through ASCIIUtil's "String" parse.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_FORWARD_LINK_MODULATION {
    PR_ASK("PR_ASK"),
    SSB_ASK("SSB_ASK"),
    DSB_ASK("DSB_ASK");

    private String enumValue;

    private ENUM_FORWARD_LINK_MODULATION(String enumValue) {
        this.enumValue = enumValue;
    }

    public final String getEnumValue() {
        return enumValue;
    }

    public static ENUM_FORWARD_LINK_MODULATION getEnum(String enumValS) {
        enumValS = (String) ASCIIUtil.ParseValueTypeFromString(enumValS, "String");
        // Java string switches compare exactly and case-sensitively, so "pr_ask" or any other text
        // falls to the default and yields null.
        switch (enumValS) {
            case "PR_ASK":
                return PR_ASK;
            case "SSB_ASK":
                return SSB_ASK;
            case "DSB_ASK":
                return DSB_ASK;
            default:
                return null;
        }
    }
}
