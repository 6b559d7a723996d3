package org.llrp.ltk.generated.custom.enumerations;

import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPEnumeration;
import org.llrp.ltk.types.UnsignedByte;

/**
 * Enumeration MotoTransmitDelayType, held in an UnsignedByte.
 * Type of MotoRadioTransmitDelay, sent before its Time.
 * Values: the reader's codes are not known from the code; Disable and Enable are a guess.
 */
public class MotoTransmitDelayType extends UnsignedByte implements LLRPEnumeration {
  /** Enumeration Disable (value not known from the code, see above). */
  public static final int Disable = 0;
  /** Enumeration Enable (value not known from the code, see above). */
  public static final int Enable = 1;

  public MotoTransmitDelayType(int value) {
    super(value);
    // Checked after the super call. A code other than 0 or 1 throws and no object is returned.
    if (!isValidValue(value))
      throw new IllegalArgumentException("Value not allowed");
  }

  /** The element text is a name such as "Disable". */
  public MotoTransmitDelayType(org.jdom.Element element) {
    // Case-sensitive through isValidName, so "enable" is refused even though getValue would give
    // 1.
    this(element.getText());
  }

  public MotoTransmitDelayType(String name) {
    if (isValidName(name))
      this.value = getValue(name);
    else
      throw new IllegalArgumentException("Name not allowed");
  }

  public MotoTransmitDelayType(LLRPBitList bitList) {
    this.decodeBinary(bitList);
    // decodeBinary reads the type before the check. An unlisted type throws rather than being
    // kept.
    if (!isValidValue(this.toInteger()))
      throw new IllegalArgumentException("Value not allowed");
  }

  public static int length() {
    // UnsignedByte width. Codes 2 to 255 fit but fail isValidValue.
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
    // Writes "Disable" or "Enable", which the Element constructor accepts.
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
    // -1 reaches only direct callers. The constructors and set check the name first.
    if (name.equalsIgnoreCase("Disable"))
      return 0;
    if (name.equalsIgnoreCase("Enable"))
      return 1;
    return -1;
  }

  /** Empty for an unknown value. */
  public final String getName(int a) {
    if (a == 0)
      return "Disable";
    if (a == 1)
      return "Enable";
    return "";
  }

  /** Case-sensitive. */
  public boolean isValidName(String name) {
    // A null name throws NullPointerException.
    if (name.equals("Disable"))
      return true;
    if (name.equals("Enable"))
      return true;
    return false;
  }
}
