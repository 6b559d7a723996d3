package com.zebra.scannercontrol;

/**
 * One RSM attribute: its number, type, value and permission bits (1 read, 2 write, 4 persist).
 * The value's class follows the type: 'B', 'X', 'I' Short ('B' and 'X' as Byte when read back,
 * 'W' as Short), 'C' Character, 'D' Long, 'L' and 'W' Integer, 'S' String, 'F' Boolean, 'A'
 * (and 'P', an array of double words) ArrayList of Byte. An action number is kept as a String.
 */
class AttributeEntry<T> {
    private final int id;
    private final char type;
    private final T value;
    private final byte permission;

    /**
     * The value is not checked against the type; callers keep the pairing listed in the class
     * comment, since readers cast by type.
     */
    AttributeEntry(int id, char type, T value, byte permission) {
        this.id = id;
        this.type = type;
        this.value = value;
        this.permission = permission;
    }

    /**
     * Permission 0 sets none of the read, write or persist bits.
     */
    AttributeEntry(int id, char type, T value) {
        this(id, type, value, (byte) 0);
    }

    int getId() {
        return id;
    }

    char getType() {
        return type;
    }

    /** The type as reported in an attribute's datatype. */
    char getDataType() {
        return type;
    }

    T getValue() {
        return value;
    }

    byte getPermission() {
        return permission;
    }
}
