package org.llrp.ltk.generated.custom.enumerations;

import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPEnumeration;
import org.llrp.ltk.types.UnsignedByte;

/**
 * Enumeration MotoSgtinFilterValue, held in an UnsignedByte.
 * SGTIN filter value matched by MotoSgtinTagFilter.
 * Values: the numbers 0 to 7 are the SGTIN filter values of the EPC Tag Data Standard; the names the
 * reader gives them in XML are not known from the code and are a guess.
 */
public class MotoSgtinFilterValue extends UnsignedByte implements LLRPEnumeration {
  /** Enumeration All_Others (value not known from the code, see above). */
  public static final int All_Others = 0;
  /** Enumeration POS_Trade_Item (value not known from the code, see above). */
  public static final int POS_Trade_Item = 1;
  /** Enumeration Full_Case (value not known from the code, see above). */
  public static final int Full_Case = 2;
  /** Enumeration Reserved_3 (value not known from the code, see above). */
  public static final int Reserved_3 = 3;
  /** Enumeration Inner_Pack (value not known from the code, see above). */
  public static final int Inner_Pack = 4;
  /** Enumeration Reserved_5 (value not known from the code, see above). */
  public static final int Reserved_5 = 5;
  /** Enumeration Unit_Load (value not known from the code, see above). */
  public static final int Unit_Load = 6;
  /** Enumeration Component (value not known from the code, see above). */
  public static final int Component = 7;

  public MotoSgtinFilterValue(int value) {
    super(value);
    // Every code from 0 to 7 is accepted, so only 8 and above throw here, after the super call.
    if (!isValidValue(value))
      throw new IllegalArgumentException("Value not allowed");
  }

  /** The element text is a name such as "All_Others". */
  public MotoSgtinFilterValue(org.jdom.Element element) {
    // The text must match a name exactly, case included. "full_case" is refused by isValidName
    // although getValue would map it to 2.
    this(element.getText());
  }

  public MotoSgtinFilterValue(String name) {
    if (isValidName(name))
      this.value = getValue(name);
    else
      throw new IllegalArgumentException("Name not allowed");
  }

  public MotoSgtinFilterValue(LLRPBitList bitList) {
    this.decodeBinary(bitList);
    // The value is checked after decodeBinary reads it. A filter byte of 8 or more throws.
    if (!isValidValue(this.toInteger()))
      throw new IllegalArgumentException("Value not allowed");
  }

  public static int length() {
    // The field is a full UnsignedByte, so 8 to 255 fit on the wire but never pass isValidValue.
    return UnsignedByte.length();
  }

  public final void set(String name) {
    if (isValidName(name))
      this.value = getValue(name);
    else
      throw new IllegalArgumentException("name not allowed");
  }

  public final void set(int a) {
    if (isValidValue(a))
      this.value = a;
    else
      throw new IllegalArgumentException("value not allowed");
  }

  public org.jdom.Content encodeXML(String name, org.jdom.Namespace namespace) {
    org.jdom.Element element = new org.jdom.Element(name, namespace);
    element.setContent(new org.jdom.Text(this.toString()));
    // Writes the name, for example "Unit_Load" for 6, which the Element constructor reads back.
    return element;
  }

  public String toString() {
    return getName(this.toInteger());
  }

  /**
   * Reserved_3 and Reserved_5 are valid values like the rest. They construct, encode and read back
   * without error.
   */
  public boolean isValidValue(int a) {
    switch (a) {
      case 0:
        return true;
      case 1:
        return true;
      case 2:
        return true;
      case 3:
        return true;
      case 4:
        return true;
      case 5:
        return true;
      case 6:
        return true;
      case 7:
        return true;
      default:
        return false;
    }
  }

  /** Case-insensitive; -1 for an unknown name. */
  public final int getValue(String name) {
    // -1 reaches only direct callers. Each name maps to its own code from 0 to 7, and no two names
    // share one.
    if (name.equalsIgnoreCase("All_Others"))
      return 0;
    if (name.equalsIgnoreCase("POS_Trade_Item"))
      return 1;
    if (name.equalsIgnoreCase("Full_Case"))
      return 2;
    if (name.equalsIgnoreCase("Reserved_3"))
      return 3;
    if (name.equalsIgnoreCase("Inner_Pack"))
      return 4;
    if (name.equalsIgnoreCase("Reserved_5"))
      return 5;
    if (name.equalsIgnoreCase("Unit_Load"))
      return 6;
    if (name.equalsIgnoreCase("Component"))
      return 7;
    return -1;
  }

  /** Empty for an unknown value. */
  public final String getName(int a) {
    if (a == 0)
      return "All_Others";
    if (a == 1)
      return "POS_Trade_Item";
    if (a == 2)
      return "Full_Case";
    if (a == 3)
      return "Reserved_3";
    if (a == 4)
      return "Inner_Pack";
    if (a == 5)
      return "Reserved_5";
    if (a == 6)
      return "Unit_Load";
    if (a == 7)
      return "Component";
    // An empty string comes back only for a code outside 0 to 7, which the constructors and set
    // never store.
    return "";
  }

  /** Case-sensitive. */
  public boolean isValidName(String name) {
    // A null name throws NullPointerException.
    if (name.equals("All_Others"))
      return true;
    if (name.equals("POS_Trade_Item"))
      return true;
    if (name.equals("Full_Case"))
      return true;
    if (name.equals("Reserved_3"))
      return true;
    if (name.equals("Inner_Pack"))
      return true;
    if (name.equals("Reserved_5"))
      return true;
    if (name.equals("Unit_Load"))
      return true;
    if (name.equals("Component"))
      return true;
    return false;
  }
}
