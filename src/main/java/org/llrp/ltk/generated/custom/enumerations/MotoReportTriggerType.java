package org.llrp.ltk.generated.custom.enumerations;

import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPEnumeration;
import org.llrp.ltk.types.UnsignedByte;

/**
 * Enumeration MotoReportTriggerType, held in an UnsignedByte.
 * Report trigger of a MotoROReportTrigger.
 * Values: the reader's codes are not known from the code; None and Upon_Tag_Event are a guess.
 */
public class MotoReportTriggerType extends UnsignedByte implements LLRPEnumeration {
  /** Enumeration None (value not known from the code, see above). */
  public static final int None = 0;
  /** Enumeration Upon_Tag_Event (value not known from the code, see above). */
  public static final int Upon_Tag_Event = 1;

  public MotoReportTriggerType(int value) {
    super(value);
    // Checked after the super call. A code other than 0 or 1 throws and no object is returned.
    if (!isValidValue(value))
      throw new IllegalArgumentException("Value not allowed");
  }

  /** The element text is a name such as "None". */
  public MotoReportTriggerType(org.jdom.Element element) {
    // Case-sensitive through isValidName, so "none" is refused even though getValue would give 0.
    this(element.getText());
  }

  public MotoReportTriggerType(String name) {
    if (isValidName(name))
      this.value = getValue(name);
    else
      throw new IllegalArgumentException("Name not allowed");
  }

  public MotoReportTriggerType(LLRPBitList bitList) {
    this.decodeBinary(bitList);
    // decodeBinary fills the value before the check. An unlisted trigger code throws
    // IllegalArgumentException.
    if (!isValidValue(this.toInteger()))
      throw new IllegalArgumentException("Value not allowed");
  }

  public static int length() {
    // UnsignedByte width. Codes 2 to 255 fit but are refused.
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
    // The text is the name, so the Element constructor can parse it back.
    element.setContent(new org.jdom.Text(this.toString()));
    return element;
  }

  public String toString() {
    return getName(this.toInteger());
  }

  public boolean isValidValue(int a) {
    switch (a) {
      case 0:
        return true;
      case 1:
        return true;
      default:
        return false;
    }
  }

  /** Case-insensitive; -1 for an unknown name. */
  public final int getValue(String name) {
    // Direct callers get -1 for an unknown name. The constructors and set check the name first.
    if (name.equalsIgnoreCase("None"))
      return 0;
    if (name.equalsIgnoreCase("Upon_Tag_Event"))
      return 1;
    return -1;
  }

  /** Empty for an unknown value. */
  public final String getName(int a) {
    if (a == 0)
      return "None";
    if (a == 1)
      return "Upon_Tag_Event";
    return "";
  }

  /** Case-sensitive. */
  public boolean isValidName(String name) {
    // A null name throws NullPointerException.
    if (name.equals("None"))
      return true;
    if (name.equals("Upon_Tag_Event"))
      return true;
    return false;
  }
}
