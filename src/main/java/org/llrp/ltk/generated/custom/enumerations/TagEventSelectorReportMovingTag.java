package org.llrp.ltk.generated.custom.enumerations;

import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPEnumeration;
import org.llrp.ltk.types.UnsignedByte;

/**
 * Enumeration TagEventSelectorReportMovingTag, held in an UnsignedByte.
 * How MovingStationaryTagReport reports a moving tag, before its StrayTagModeratedTimeout.
 * Values: the reader's codes are not known from the code; Never, Immediate and Moderated (the
 * timeout that follows is a moderated one) and their numbers are a guess.
 */
public class TagEventSelectorReportMovingTag extends UnsignedByte implements LLRPEnumeration {
  /** Enumeration Never (value not known from the code, see above). */
  public static final int Never = 0;
  /** Enumeration Immediate (value not known from the code, see above). */
  public static final int Immediate = 1;
  /** Enumeration Moderated (value not known from the code, see above). */
  public static final int Moderated = 2;

  public TagEventSelectorReportMovingTag(int value) {
    super(value);
    // The check runs after the super call. A code outside 0 to 2 throws IllegalArgumentException.
    if (!isValidValue(value))
      throw new IllegalArgumentException("Value not allowed");
  }

  /** The element text is a name such as "Never". */
  public TagEventSelectorReportMovingTag(org.jdom.Element element) {
    // The text must match exactly, case included. "moderated" is refused by isValidName although
    // getValue would give 2.
    this(element.getText());
  }

  public TagEventSelectorReportMovingTag(String name) {
    if (isValidName(name))
      this.value = getValue(name);
    else
      throw new IllegalArgumentException("Name not allowed");
  }

  public TagEventSelectorReportMovingTag(LLRPBitList bitList) {
    this.decodeBinary(bitList);
    // The value is checked after decodeBinary reads it. A selector code of 3 or more throws.
    if (!isValidValue(this.toInteger()))
      throw new IllegalArgumentException("Value not allowed");
  }

  public static int length() {
    // UnsignedByte width. Codes 3 to 255 fit in the byte but are refused.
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
    // Writes the name, for example "Immediate" for 1, which the Element constructor reads back.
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
      case 2:
        return true;
      default:
        return false;
    }
  }

  /** Case-insensitive; -1 for an unknown name. */
  public final int getValue(String name) {
    // Direct callers get -1 for an unknown name. The constructors and set never pass one to this
    // method.
    if (name.equalsIgnoreCase("Never"))
      return 0;
    if (name.equalsIgnoreCase("Immediate"))
      return 1;
    if (name.equalsIgnoreCase("Moderated"))
      return 2;
    return -1;
  }

  /** Empty for an unknown value. */
  public final String getName(int a) {
    if (a == 0)
      return "Never";
    if (a == 1)
      return "Immediate";
    if (a == 2)
      return "Moderated";
    // An empty string comes back only for a code outside 0 to 2.
    return "";
  }

  /** Case-sensitive. */
  public boolean isValidName(String name) {
    // A null name throws NullPointerException.
    if (name.equals("Never"))
      return true;
    if (name.equals("Immediate"))
      return true;
    if (name.equals("Moderated"))
      return true;
    return false;
  }
}
