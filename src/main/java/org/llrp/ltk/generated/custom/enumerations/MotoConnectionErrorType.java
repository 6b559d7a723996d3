/*
 * Stores one of two named codes as an unsigned byte that may only be 0 or 1, and converts it
 * between an int, a symbolic name, an LLRP bit list and a JDOM element. Any other code or name
 * makes the constructors and setters throw IllegalArgumentException. Text is checked by
 * isValidName and mapped by getValue, bits go through decodeBinary and then isValidValue, and
 * output uses the name from getName.
 */
package org.llrp.ltk.generated.custom.enumerations;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.Text;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPEnumeration;
import org.llrp.ltk.types.UnsignedByte;

public class MotoConnectionErrorType extends UnsignedByte implements LLRPEnumeration {

    /**
     * The two codes are adjacent, so isValidValue accepts 0 and 1 and refuses 2.
     */
    public static final int Unknown_error = 0;
    public static final int Region_Not_Configured_error = 1;

    public MotoConnectionErrorType(int type) {
        super(type);
        Logger.getLogger(MotoConnectionErrorType.class);
        if (!isValidValue(type))
            throw new IllegalArgumentException("Value not allowed");
    }

    public MotoConnectionErrorType(Element e) {
        // The element text must be one of the two exact names; "1" as text throws.
        this(e.getText());
    }

    public static int length() {
        return UnsignedByte.length();
    }

    public final void set(String name) {
        if (isValidName(name)) {
            this.value = getValue(name);
        } else {
            throw new IllegalArgumentException("name not allowed");
        }

    }

    public final void set(int value) {
        if (isValidValue(value))
            this.value = value;
        else
            throw new IllegalArgumentException("value not allowed");
    }

    public MotoConnectionErrorType(String name) {
        Logger.getLogger(MotoConnectionErrorType.class);
        if (isValidName(name)) {
            // Stores getValue's result directly, since the name was already checked exactly.
            this.value = getValue(name);
        } else {
            throw new IllegalArgumentException("Name not allowed");
        }
    }

    public MotoConnectionErrorType(LLRPBitList list) {
        Logger.getLogger(MotoConnectionErrorType.class);
        // Decoded first, then checked, so a byte holding 2 is read and then rejected.
        decodeBinary(list);
        if (!isValidValue(new Integer(toInteger().intValue()))) {
            throw new IllegalArgumentException("Value not allowed");
        }
    }

    public Content encodeXML(String namespace, Namespace n) {
        Element root = new Element(namespace, n);
        // Code 1 is written as "Region_Not_Configured_error".
        Text t = new Text(toString());
        root.setContent(t);
        return root;
    }

    public String toString() {
        return getName(toInteger());
    }

    public boolean isValidValue(int value) {
        switch (value) {
            case MotoConnectionErrorType.Unknown_error:
                return true;
            case MotoConnectionErrorType.Region_Not_Configured_error:
                return true;
            default:
                return false;
        }
    }


    public final int getValue(String name) {
        // Ignores case, so "UNKNOWN_ERROR" gives 0; no match gives -1.
        if (name.equalsIgnoreCase("Unknown_error")) {
            return MotoConnectionErrorType.Unknown_error;
        }
        if (name.equalsIgnoreCase("Region_Not_Configured_error")) {
            return MotoConnectionErrorType.Region_Not_Configured_error;
        }
        return -1;
    }


    public final String getName(int value) {
        if (value == MotoConnectionErrorType.Unknown_error) {
            return "Unknown_error";
        }
        if (MotoConnectionErrorType.Region_Not_Configured_error == value) {
            return "Region_Not_Configured_error";
        }
        // Returns an empty string when the code is neither 0 nor 1.
        return "";
    }


    public boolean isValidName(String name) {
        // Exact, case-sensitive match; a null name throws NullPointerException.
        if (name.equals("Unknown_error")) {
            return true;
        }
        if (name.equals("Region_Not_Configured_error")) {
            return true;
        }
        return false;
    }
}
