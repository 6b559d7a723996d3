/*
 * Stores one of five named codes as an unsigned byte limited to the values 0 through 4, converting
 * it between an int, a symbolic name, an LLRP bit list and a JDOM element. Each constructor and
 * setter throws IllegalArgumentException on a code or name outside that set. The Element and
 * String constructors go through isValidName and getValue, and the bit-list constructor goes
 * through decodeBinary and isValidValue. encodeXML writes the name that getName returns for the
 * stored code.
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

public class MotoC1G2UntraceableOpSpecResultType extends UnsignedByte implements
        LLRPEnumeration {

    public static final int Success = 0;
    /**
     * Codes follow in order from 0, so Insufficient_Power is 1 and Nonspecific_Reader_Error, at 4,
     * is the highest accepted.
     */
    public static final int Insufficient_Power = 1;
    public static final int Nonspecific_Tag_Error = 2;
    public static final int No_Response_From_Tag = 3;
    public static final int Nonspecific_Reader_Error = 4;

    public MotoC1G2UntraceableOpSpecResultType(int type) {
        super(type);
        Logger.getLogger(MotoC1G2UntraceableOpSpecResultType.class);
        // The check follows super(type), so an out-of-range int such as 5 makes the constructor
        // throw.
        if (!isValidValue(type))
            throw new IllegalArgumentException("Value not allowed");
    }

    public MotoC1G2UntraceableOpSpecResultType(Element e) {
        // The element text is parsed as a name: "No_Response_From_Tag" gives 3, while "3" throws.
        this(e.getText());
    }

    public static int length() {
        // Reports the parent UnsignedByte width.
        return UnsignedByte.length();
    }

    public final void set(String name) {
        // Name validation is exact and case-sensitive, so only the spellings listed in isValidName
        // reach getValue.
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

    public MotoC1G2UntraceableOpSpecResultType(String name) {
        Logger.getLogger(MotoC1G2UntraceableOpSpecResultType.class);
        if (isValidName(name)) {
            // value is assigned directly from getValue; the int constructor is not used.
            this.value = getValue(name);
        } else {
            throw new IllegalArgumentException("Name not allowed");
        }
    }

    public MotoC1G2UntraceableOpSpecResultType(LLRPBitList list) {
        Logger.getLogger(MotoC1G2UntraceableOpSpecResultType.class);
        // Decoding fills value before the range check, so bits holding 7 are decoded and then
        // rejected.
        decodeBinary(list);
        if (!isValidValue(new Integer(toInteger().intValue()))) {
            throw new IllegalArgumentException("Value not allowed");
        }
    }

    public Content encodeXML(String namespace, Namespace n) {
        Element root = new Element(namespace, n);
        // Uses the name, not the number, e.g. code 1 writes "Insufficient_Power".
        Text t = new Text(toString());
        root.setContent(t);
        return root;
    }

    public String toString() {
        return getName(toInteger());
    }

    public boolean isValidValue(int value) {
        // Accepts exactly 0 through 4; anything else hits default.
        switch (value) {
            case MotoC1G2UntraceableOpSpecResultType.Success:
                return true;
            case MotoC1G2UntraceableOpSpecResultType.Insufficient_Power:
                return true;
            case MotoC1G2UntraceableOpSpecResultType.Nonspecific_Tag_Error:
                return true;
            case MotoC1G2UntraceableOpSpecResultType.No_Response_From_Tag:
                return true;
            case MotoC1G2UntraceableOpSpecResultType.Nonspecific_Reader_Error:
                return true;
            default:
                return false;
        }
    }


    public final int getValue(String name) {
        // Case is ignored, so "success" gives 0; unmatched names give -1.
        if (name.equalsIgnoreCase("Success")) {
            return MotoC1G2UntraceableOpSpecResultType.Success;
        }
        if (name.equalsIgnoreCase("Insufficient_Power")) {
            return MotoC1G2UntraceableOpSpecResultType.Insufficient_Power;
        }
        if (name.equalsIgnoreCase("Nonspecific_Tag_Error")) {
            return MotoC1G2UntraceableOpSpecResultType.Nonspecific_Tag_Error;
        }
        if (name.equalsIgnoreCase("No_Response_From_Tag")) {
            return MotoC1G2UntraceableOpSpecResultType.No_Response_From_Tag;
        }
        if (name.equalsIgnoreCase("Nonspecific_Reader_Error")) {
            return MotoC1G2UntraceableOpSpecResultType.Nonspecific_Reader_Error;
        }
        return -1;
    }


    public final String getName(int value) {
        if (value == MotoC1G2UntraceableOpSpecResultType.Success) {
            return "Success";
        }
        if (MotoC1G2UntraceableOpSpecResultType.Insufficient_Power == value) {
            return "Insufficient_Power";
        }
        if (MotoC1G2UntraceableOpSpecResultType.Nonspecific_Tag_Error == value) {
            return "Nonspecific_Tag_Error";
        }
        if (MotoC1G2UntraceableOpSpecResultType.No_Response_From_Tag == value) {
            return "No_Response_From_Tag";
        }
        if (MotoC1G2UntraceableOpSpecResultType.Nonspecific_Reader_Error == value) {
            return "Nonspecific_Reader_Error";
        }
        // Returns an empty string for a code without a constant, such as 5.
        return "";
    }


    public boolean isValidName(String name) {
        // Calling equals on a null name throws NullPointerException.
        if (name.equals("Success")) {
            return true;
        }
        if (name.equals("Insufficient_Power")) {
            return true;
        }
        if (name.equals("Nonspecific_Tag_Error")) {
            return true;
        }
        if (name.equals("No_Response_From_Tag")) {
            return true;
        }
        if (name.equals("Nonspecific_Reader_Error")) {
            return true;
        }
        return false;
    }
}
