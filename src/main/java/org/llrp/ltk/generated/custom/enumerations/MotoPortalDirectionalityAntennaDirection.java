package org.llrp.ltk.generated.custom.enumerations;

import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPEnumeration;
import org.llrp.ltk.types.UnsignedByte;

/**
 * Enumeration MotoPortalDirectionalityAntennaDirection, held in an UnsignedByte.
 * Side of the portal that a MotoPortalDirectionalityAntenna faces.
 * Values: the reader's codes are not known from the code; Inside and Outside are a guess.
 */
public class MotoPortalDirectionalityAntennaDirection extends UnsignedByte implements LLRPEnumeration {
  /** Enumeration Inside (value not known from the code, see above). */
  public static final int Inside = 0;
  /** Enumeration Outside (value not known from the code, see above). */
  public static final int Outside = 1;

  public MotoPortalDirectionalityAntennaDirection(int value) {
    super(value);
    // Validation follows the super call. Any code but 0 or 1 throws IllegalArgumentException.
    if (!isValidValue(value))
      throw new IllegalArgumentException("Value not allowed");
  }

  /** The element text is a name such as "Inside". */
  public MotoPortalDirectionalityAntennaDirection(org.jdom.Element element) {
    // The element text goes through the case-sensitive check, so "inside" is refused although
    // getValue ignores case.
    this(element.getText());
  }

  public MotoPortalDirectionalityAntennaDirection(String name) {
    if (isValidName(name))
      this.value = getValue(name);
    else
      throw new IllegalArgumentException("Name not allowed");
  }

  public MotoPortalDirectionalityAntennaDirection(LLRPBitList bitList) {
    this.decodeBinary(bitList);
    // The value is checked after decodeBinary reads it. An unlisted direction code from the reader
    // throws.
    if (!isValidValue(this.toInteger()))
      throw new IllegalArgumentException("Value not allowed");
  }

  public static int length() {
    // One UnsignedByte wide. Codes 2 to 255 fit in it but fail isValidValue.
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
    // Writes "Inside" or "Outside", which the Element constructor reads back.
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
    // A direct caller gets -1 for an unknown name. The constructors and set never pass one,
    // because they check isValidName first.
    if (name.equalsIgnoreCase("Inside"))
      return 0;
    if (name.equalsIgnoreCase("Outside"))
      return 1;
    return -1;
  }

  /** Empty for an unknown value. */
  public final String getName(int a) {
    if (a == 0)
      return "Inside";
    if (a == 1)
      return "Outside";
    return "";
  }

  /** Case-sensitive. */
  public boolean isValidName(String name) {
    // A null name throws NullPointerException.
    if (name.equals("Inside"))
      return true;
    if (name.equals("Outside"))
      return true;
    return false;
  }
}
