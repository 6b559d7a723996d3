/*
 * Stores one of four named codes as an unsigned byte limited to the values 0 through 3, converting
 * it between an int, a symbolic name, an LLRP bit list and a JDOM element. Constructors and
 * setters throw IllegalArgumentException for anything outside those four codes. Names pass
 * isValidName before getValue maps them. Bits pass decodeBinary and then isValidValue. encodeXML
 * writes the name from getName.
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

public class MotoFilterRSSIRangeMatch extends UnsignedByte implements LLRPEnumeration {

    /**
     * The four codes are 0 to 3 with no gaps, so 4 and negative numbers are refused.
     */
    public static final int Within_Range = 0;
    public static final int Outside_Range = 1;
    public static final int Greater_Than_Lower_Limit = 2;
    public static final int Lower_Than_Upper_Limit = 3;

    public MotoFilterRSSIRangeMatch(int type) {
        super(type);
        Logger.getLogger(MotoFilterRSSIRangeMatch.class);
        // Throws after super(type), so new MotoFilterRSSIRangeMatch(4) never yields an object.
        if (!isValidValue(type))
            throw new IllegalArgumentException("Value not allowed");
    }

    public MotoFilterRSSIRangeMatch(Element e) {
        // The text is read as a name: "Outside_Range" gives 1, and "1" throws.
        this(e.getText());
    }

    public static int length() {
        return UnsignedByte.length();
    }

    public final void set(String name) {
        // The exact check runs first, so "outside_range" throws even though getValue would accept
        // it.
        if (isValidName(name)) {
            this.value = getValue(name);
        } else {
            throw new IllegalArgumentException("name not allowed");
        }

    }

    public final void set(int value) {
        // On failure the assignment is skipped and the old value stays.
        if (isValidValue(value))
            this.value = value;
        else
            throw new IllegalArgumentException("value not allowed");
    }

    public MotoFilterRSSIRangeMatch(String name) {
        Logger.getLogger(MotoFilterRSSIRangeMatch.class);
        if (isValidName(name)) {
            this.value = getValue(name);
        } else {
            throw new IllegalArgumentException("Name not allowed");
        }
    }

    public MotoFilterRSSIRangeMatch(LLRPBitList list) {
        Logger.getLogger(MotoFilterRSSIRangeMatch.class);
        // The byte is decoded before validation, so bits holding 4 are read and then rejected.
        decodeBinary(list);
        if (!isValidValue(new Integer(toInteger().intValue()))) {
            throw new IllegalArgumentException("Value not allowed");
        }
    }

    public Content encodeXML(String namespace, Namespace n) {
        Element root = new Element(namespace, n);
        // Writes the name, e.g. code 3 becomes "Lower_Than_Upper_Limit".
        Text t = new Text(toString());
        root.setContent(t);
        return root;
    }

    public String toString() {
        return getName(toInteger());
    }

    public boolean isValidValue(int value) {
        switch (value) {
            case MotoFilterRSSIRangeMatch.Within_Range:
                return true;
            case MotoFilterRSSIRangeMatch.Outside_Range:
                return true;
            case MotoFilterRSSIRangeMatch.Greater_Than_Lower_Limit:
                return true;
            case MotoFilterRSSIRangeMatch.Lower_Than_Upper_Limit:
                return true;
            default:
                return false;
        }
    }


    public final int getValue(String name) {
        // Ignores case; an unmatched name returns -1.
        if (name.equalsIgnoreCase("Within_Range")) {
            return MotoFilterRSSIRangeMatch.Within_Range;
        }
        if (name.equalsIgnoreCase("Outside_Range")) {
            return MotoFilterRSSIRangeMatch.Outside_Range;
        }
        if (name.equalsIgnoreCase("Greater_Than_Lower_Limit")) {
            return MotoFilterRSSIRangeMatch.Greater_Than_Lower_Limit;
        }
        if (name.equalsIgnoreCase("Lower_Than_Upper_Limit")) {
            return MotoFilterRSSIRangeMatch.Lower_Than_Upper_Limit;
        }
        return -1;
    }


    public final String getName(int value) {
        if (value == MotoFilterRSSIRangeMatch.Within_Range) {
            return "Within_Range";
        }
        if (MotoFilterRSSIRangeMatch.Outside_Range == value) {
            return "Outside_Range";
        }
        if (MotoFilterRSSIRangeMatch.Greater_Than_Lower_Limit == value) {
            return "Greater_Than_Lower_Limit";
        }
        if (MotoFilterRSSIRangeMatch.Lower_Than_Upper_Limit == value) {
            return "Lower_Than_Upper_Limit";
        }
        // Returns an empty string for any code other than 0 through 3.
        return "";
    }


    public boolean isValidName(String name) {
        // Case-sensitive; a null name throws NullPointerException.
        if (name.equals("Within_Range")) {
            return true;
        }
        if (name.equals("Outside_Range")) {
            return true;
        }
        if (name.equals("Greater_Than_Lower_Limit")) {
            return true;
        }
        if (name.equals("Lower_Than_Upper_Limit")) {
            return true;
        }
        return false;
    }
}
