/*
 * Stores one of seven named codes as an unsigned byte limited to the values 1 through 7, and
 * converts it between an int, its symbolic name, an LLRP bit list and a JDOM element. Every
 * constructor and both setters throw IllegalArgumentException for a value or name outside that
 * set, so a constructed object holds one listed code. Names are validated by isValidName and
 * mapped by getValue. Bits are read by the inherited decodeBinary and checked by isValidValue. XML
 * output writes the name that getName produces through toString.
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

public class MotoC1G2RecommissionOperation extends UnsignedByte implements LLRPEnumeration {

    /**
     * Numbering starts at 1, so 0 is not a member: new MotoC1G2RecommissionOperation(0) throws, as
     * does set(0).
     */
    public static final int Undo_And_Disable_Block_Permalock = 1;
    public static final int Disable_User_Memory = 2;
    /**
     * Has its own code, 3; getName(3) returns this name, not Disable_User_Memory, which is 2.
     */
    public static final int Disable_User_Memory_2ndOption = 3;
    public static final int Undo_Lock_And_Make_Passwords_Unreadable = 4;
    public static final int Undo_And_Disable_Block_Permalock_And_Undo_Lock_And_Make_Passwords_Unreadable = 5;
    public static final int Disable_User_Memory_And_Undo_Lock_And_Make_Passwords_Unreadable = 6;
    public static final int Disable_User_Memory_And_Undo_Lock_And_Make_Passwords_Unreadable_2ndOption = 7;

    public MotoC1G2RecommissionOperation(int type) {
        // The value is stored by super(type) before the check below, but an invalid code never
        // yields an object because the constructor then throws.
        super(type);
        Logger.getLogger(MotoC1G2RecommissionOperation.class);
        if (!isValidValue(type))
            throw new IllegalArgumentException("Value not allowed");
    }

    public MotoC1G2RecommissionOperation(Element e) {
        // Delegates to the String constructor, so the element text must be an exact name such as
        // "Disable_User_Memory"; numeric text like "2" is refused.
        this(e.getText());
    }

    public static int length() {
        // The field width is whatever UnsignedByte reports, shared by every instance.
        return UnsignedByte.length();
    }

    public final void set(String name) {
        // The exact-name check comes first, so a name that getValue would map only by ignoring
        // case, such as "disable_user_memory", throws instead.
        if (isValidName(name)) {
            this.value = getValue(name);
        } else {
            throw new IllegalArgumentException("name not allowed");
        }

    }

    public final void set(int value) {
        // When this throws, the assignment is skipped and the stored value stays unchanged.
        if (isValidValue(value))
            this.value = value;
        else
            throw new IllegalArgumentException("value not allowed");
    }

    public MotoC1G2RecommissionOperation(String name) {
        Logger.getLogger(MotoC1G2RecommissionOperation.class);
        if (isValidName(name)) {
            // No super(int) call is made here, so value comes only from getValue after the name
            // check.
            this.value = getValue(name);
        } else {
            throw new IllegalArgumentException("Name not allowed");
        }
    }

    public MotoC1G2RecommissionOperation(LLRPBitList list) {
        Logger.getLogger(MotoC1G2RecommissionOperation.class);
        // The byte is decoded before validation, so bits that hold 0 or 8 are decoded and then
        // throw.
        decodeBinary(list);
        if (!isValidValue(new Integer(toInteger().intValue()))) {
            throw new IllegalArgumentException("Value not allowed");
        }
    }

    public Content encodeXML(String namespace, Namespace n) {
        Element root = new Element(namespace, n);
        // The element body is the symbolic name, e.g. 5 becomes
        // "Undo_And_Disable_Block_Permalock_And_Undo_Lock_And_Make_Passwords_Unreadable", matching
        // what the Element constructor expects.
        Text t = new Text(toString());
        root.setContent(t);
        return root;
    }

    public String toString() {
        return getName(toInteger());
    }

    public boolean isValidValue(int value) {
        // Only the seven listed constants return true; every other int, including 0, falls to
        // default.
        switch (value) {
            case MotoC1G2RecommissionOperation.Undo_And_Disable_Block_Permalock:
                return true;
            case MotoC1G2RecommissionOperation.Disable_User_Memory:
                return true;
            case MotoC1G2RecommissionOperation.Disable_User_Memory_2ndOption:
                return true;
            case MotoC1G2RecommissionOperation.Undo_Lock_And_Make_Passwords_Unreadable:
                return true;
            case MotoC1G2RecommissionOperation.Undo_And_Disable_Block_Permalock_And_Undo_Lock_And_Make_Passwords_Unreadable:
                return true;
            case MotoC1G2RecommissionOperation.Disable_User_Memory_And_Undo_Lock_And_Make_Passwords_Unreadable:
                return true;
            case MotoC1G2RecommissionOperation.Disable_User_Memory_And_Undo_Lock_And_Make_Passwords_Unreadable_2ndOption:
                return true;
            default:
                return false;
        }
    }


    public final int getValue(String name) {
        // Compares ignoring case and returns -1 for no match; the setter and the String
        // constructor in this class check isValidName first, so they never store that -1.
        if (name.equalsIgnoreCase("Undo_And_Disable_Block_Permalock")) {
            return MotoC1G2RecommissionOperation.Undo_And_Disable_Block_Permalock;
        }
        if (name.equalsIgnoreCase("Disable_User_Memory")) {
            return MotoC1G2RecommissionOperation.Disable_User_Memory;
        }
        if (name.equalsIgnoreCase("Disable_User_Memory_2ndOption")) {
            return MotoC1G2RecommissionOperation.Disable_User_Memory_2ndOption;
        }
        if (name.equalsIgnoreCase("Undo_Lock_And_Make_Passwords_Unreadable")) {
            return MotoC1G2RecommissionOperation.Undo_Lock_And_Make_Passwords_Unreadable;
        }
        if (name.equalsIgnoreCase("Undo_And_Disable_Block_Permalock_And_Undo_Lock_And_Make_Passwords_Unreadable")) {
            return MotoC1G2RecommissionOperation.Undo_And_Disable_Block_Permalock_And_Undo_Lock_And_Make_Passwords_Unreadable;
        }
        if (name.equalsIgnoreCase("Disable_User_Memory_And_Undo_Lock_And_Make_Passwords_Unreadable")) {
            return MotoC1G2RecommissionOperation.Disable_User_Memory_And_Undo_Lock_And_Make_Passwords_Unreadable;
        }
        if (name.equalsIgnoreCase("Disable_User_Memory_And_Undo_Lock_And_Make_Passwords_Unreadable_2ndOption")) {
            return MotoC1G2RecommissionOperation.Disable_User_Memory_And_Undo_Lock_And_Make_Passwords_Unreadable_2ndOption;
        }
        return -1;
    }


    public final String getName(int value) {
        // Returns an empty string when no constant matches, for instance for 0.
        if (MotoC1G2RecommissionOperation.Undo_And_Disable_Block_Permalock ==
                value) {
            return "Undo_And_Disable_Block_Permalock";
        }
        if (MotoC1G2RecommissionOperation.Disable_User_Memory == value) {
            return "Disable_User_Memory";
        }
        if (MotoC1G2RecommissionOperation.Disable_User_Memory_2ndOption ==
                value) {
            return "Disable_User_Memory_2ndOption";
        }
        if (MotoC1G2RecommissionOperation.Undo_Lock_And_Make_Passwords_Unreadable ==
                value) {
            return "Undo_Lock_And_Make_Passwords_Unreadable";
        }
        if (MotoC1G2RecommissionOperation.Undo_And_Disable_Block_Permalock_And_Undo_Lock_And_Make_Passwords_Unreadable ==
                value) {
            return "Undo_And_Disable_Block_Permalock_And_Undo_Lock_And_Make_Passwords_Unreadable";
        }
        if (MotoC1G2RecommissionOperation.Disable_User_Memory_And_Undo_Lock_And_Make_Passwords_Unreadable ==
                value) {
            return "Disable_User_Memory_And_Undo_Lock_And_Make_Passwords_Unreadable";
        }
        if (MotoC1G2RecommissionOperation.Disable_User_Memory_And_Undo_Lock_And_Make_Passwords_Unreadable_2ndOption ==
                value) {
            return "Disable_User_Memory_And_Undo_Lock_And_Make_Passwords_Unreadable_2ndOption";
        }
        return "";
    }


    public boolean isValidName(String name) {
        // A null name throws NullPointerException at the first equals call.
        if (name.equals("Undo_And_Disable_Block_Permalock")) {
            return true;
        }
        if (name.equals("Disable_User_Memory")) {
            return true;
        }
        if (name.equals("Disable_User_Memory_2ndOption")) {
            return true;
        }
        if (name.equals("Undo_Lock_And_Make_Passwords_Unreadable")) {
            return true;
        }
        if (name.equals("Undo_And_Disable_Block_Permalock_And_Undo_Lock_And_Make_Passwords_Unreadable")) {
            return true;
        }
        if (name.equals("Disable_User_Memory_And_Undo_Lock_And_Make_Passwords_Unreadable")) {
            return true;
        }
        if (name.equals("Disable_User_Memory_And_Undo_Lock_And_Make_Passwords_Unreadable_2ndOption")) {
            return true;
        }
        return false;
    }
}
