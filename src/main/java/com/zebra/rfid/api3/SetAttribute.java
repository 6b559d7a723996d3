/*
 * Plain holder for one attribute write: the attribute number, its type and value both as text, and
 * an offset. It is filled through the four-argument constructor or through the setters, and
 * nothing here checks the value against the type.
 */
package com.zebra.rfid.api3;

/**
 * A reader attribute to write: number, type, value (as text) and offset.
 */
public class SetAttribute {
    private int attnum;
    private String atttype;
    private String attvalue;
    private int offset;

    /**
     * Until the setters run, the strings stay null and the numbers stay zero.
     */
    public SetAttribute() {
    }

    public SetAttribute(int attnum, String atttype, String attvalue, int offset) {
        this.attnum = attnum;
        this.atttype = atttype;
        this.attvalue = attvalue;
        this.offset = offset;
    }

    public int getAttnum() {
        return attnum;
    }

    public void setAttnum(int attnum) {
        this.attnum = attnum;
    }

    public String getAtttype() {
        return atttype;
    }

    public void setAtttype(String atttype) {
        this.atttype = atttype;
    }

    public String getAttvalue() {
        return attvalue;
    }

    public void setAttvalue(String attvalue) {
        this.attvalue = attvalue;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
