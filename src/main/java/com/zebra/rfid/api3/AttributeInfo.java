package com.zebra.rfid.api3;

/**
 * A reader attribute as the reader reports it: number, type, length, offset, property and value.
 * The value is kept as text.
 */
public class AttributeInfo {
    /**
     * Only value has a getter; the other fields are read from within the package.
     */
    int attNum;
    String type;
    int length;
    int offset;
    int propertyVal;
    /**
     * Held as text whatever the type; setValue(int) stores 42 as "42".
     */
    String value;

    void setAttNum(int attNum) {
        this.attNum = attNum;
    }

    void setType(String type) {
        this.type = type;
    }

    void setLength(int length) {
        this.length = length;
    }

    void setOffset(int offset) {
        this.offset = offset;
    }

    void setPropertyVal(int propertyVal) {
        this.propertyVal = propertyVal;
    }

    public String getValue() {
        return value;
    }

    void setValue(String value) {
        this.value = value;
    }

    /**
     * Stores a numeric value as its decimal text.
     */
    void setValue(int value) {
        this.value = String.valueOf(value);
    }
}
