/*
 * An enum-like class with exactly two fixed instances, RFID at ordinal 0 and scan at 1, plus a
 * static TreeMap that finds them by ordinal.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class HANDHELD_TRIGGER_TYPE {
    public static final HANDHELD_TRIGGER_TYPE HANDHELD_TRIGGER_RFID = new HANDHELD_TRIGGER_TYPE("HANDHELD_TRIGGER_RFID", 0);
    public static final HANDHELD_TRIGGER_TYPE HANDHELD_TRIGGER_SCAN = new HANDHELD_TRIGGER_TYPE("HANDHELD_TRIGGER_SCAN", 1);
    public final int ordinal;
    private final String name;
    private static TreeMap typeByOrdinal = new TreeMap();
    private HANDHELD_TRIGGER_TYPE(String name, int ord) {
        this.name = name;
        this.ordinal = ord;
    }

    static {
        // Runs after both constants and the map exist, because static initializers execute in
        // textual order.
        typeByOrdinal.put(new Integer(HANDHELD_TRIGGER_RFID.ordinal),HANDHELD_TRIGGER_RFID.HANDHELD_TRIGGER_RFID);
        typeByOrdinal.put(new Integer(HANDHELD_TRIGGER_TYPE.HANDHELD_TRIGGER_SCAN.ordinal), HANDHELD_TRIGGER_TYPE.HANDHELD_TRIGGER_SCAN);
    }


    public static HANDHELD_TRIGGER_TYPE GetHandleTriggerTypeValue(int ordinal)
    {
        // Returns null for any ordinal not in the map, for example 2.
        return(HANDHELD_TRIGGER_TYPE)typeByOrdinal.get(new Integer (ordinal));
    }



    /**
     * Overloads rather than overrides Object.equals, comparing only against an int ordinal.
     */
    public boolean equals(int a)
    {
        return a == ordinal;
    }

    public int getValue()
    {
        return ordinal;
    }




    @Override
    public String toString() {
        return name;
    }




}
