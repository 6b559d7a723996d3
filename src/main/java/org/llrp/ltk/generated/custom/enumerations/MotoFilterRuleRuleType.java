/*
 * Converts a filter rule type between its int code, its symbolic name, a decoded bit list and XML
 * element text, and checks every code or name it is given. Each constructor and setter stores the
 * code in the inherited value, then throws if the code or name is not listed. Name input passes
 * the exact-case isValidName check before the case-insensitive getValue lookup turns it into a
 * code. Output runs the other way: toString and encodeXML turn the code back into a name with
 * getName. The four lookup methods must list the same three names and codes.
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

/**
 * Filter rule type held in an UnsignedByte. Only codes 0 to 2 are valid; other codes throw
 * IllegalArgumentException.
 */
public class MotoFilterRuleRuleType extends UnsignedByte implements LLRPEnumeration {

    public static final int Inclusive = 0;
    public static final int Exclusive = 1;
    public static final int Continue = 2;

    public MotoFilterRuleRuleType(int type) {
        // The base class stores the code before it is checked, so for 7 the object holds 7 only
        // until the exception below discards it.
        super(type);
        Logger.getLogger(MotoFilterRuleRuleType.class);
        if (!isValidValue(type))
            throw new IllegalArgumentException("Value not allowed");
    }

    /**
     * The element text must be "Inclusive", "Exclusive" or "Continue" in that exact case.
     */
    public MotoFilterRuleRuleType(Element e) {
        // JDOM's getText does not trim, so text such as " Inclusive" with a leading space fails
        // the exact name check.
        this(e.getText());
    }

    public static int length() {
        return UnsignedByte.length();
    }

    /**
     * A null name throws NullPointerException from isValidName.
     */
    public final void set(String name) {
        if (isValidName(name)) {
            // getValue cannot return -1 here because isValidName has already matched, so
            // "Exclusive" stores 1.
            this.value = getValue(name);
        } else {
            throw new IllegalArgumentException("name not allowed");
        }

    }

    public final void set(int value) {
        // A rejected code leaves the stored value unchanged.
        if (isValidValue(value))
            this.value = value;
        else
            throw new IllegalArgumentException("value not allowed");
    }

    public MotoFilterRuleRuleType(String name) {
        Logger.getLogger(MotoFilterRuleRuleType.class);
        if (isValidName(name)) {
            // Writes the field directly instead of calling the int constructor.
            this.value = getValue(name);
        } else {
            throw new IllegalArgumentException("Name not allowed");
        }
    }

    /**
     * A decoded byte of 3 or more throws after decoding.
     */
    public MotoFilterRuleRuleType(LLRPBitList list) {
        Logger.getLogger(MotoFilterRuleRuleType.class);
        decodeBinary(list);
        // For example, a byte of 1 decodes to Exclusive and passes.
        if (!isValidValue(new Integer(toInteger().intValue()))) {
            throw new IllegalArgumentException("Value not allowed");
        }
    }

    /**
     * Emits the name, which the Element constructor parses back to the same code.
     */
    public Content encodeXML(String namespace, Namespace n) {
        Element root = new Element(namespace, n);
        Text t = new Text(toString());
        root.setContent(t);
        return root;
    }

    public String toString() {
        return getName(toInteger());
    }

    public boolean isValidValue(int value) {
        switch (value) {
            case MotoFilterRuleRuleType.Inclusive:
                return true;
            case MotoFilterRuleRuleType.Exclusive:
                return true;
            case MotoFilterRuleRuleType.Continue:
                return true;
            default:
                return false;
        }
    }


    /**
     * Returns -1 when no name matches, ignoring case.
     */
    public final int getValue(String name) {
        if (name.equalsIgnoreCase("Inclusive")) {
            return MotoFilterRuleRuleType.Inclusive;
        }
        if (name.equalsIgnoreCase("Exclusive")) {
            return MotoFilterRuleRuleType.Exclusive;
        }
        if (name.equalsIgnoreCase("Continue")) {
            return MotoFilterRuleRuleType.Continue;
        }
        // No constant has the code -1, so this result would fail isValidValue.
        return -1;
    }


    /**
     * Codes outside 0 to 2 give empty text.
     */
    public final String getName(int value) {
        if (value == MotoFilterRuleRuleType.Inclusive) {
            return "Inclusive";
        }
        if (MotoFilterRuleRuleType.Exclusive == value) {
            return "Exclusive";
        }
        if (MotoFilterRuleRuleType.Continue == value) {
            return "Continue";
        }
        return "";
    }


    /**
     * "inclusive" fails here even though getValue would map it to 0.
     */
    public boolean isValidName(String name) {
        if (name.equals("Inclusive")) {
            return true;
        }
        if (name.equals("Exclusive")) {
            return true;
        }
        if (name.equals("Continue")) {
            return true;
        }
        return false;
    }
}
