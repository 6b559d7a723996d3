package org.llrp.ltk.generated.custom.enumerations;

import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPEnumeration;
import org.llrp.ltk.types.UnsignedByte;

/**
 * Enumeration MotoNXPOpSpecResultType, held in an UnsignedByte.
 * Result of an NXP set-quiet or change-EAS op spec.
 * Values: the reader's codes are not known from the code; these are the codes that
 * MotoFujitsuOpSpecResultType and MotoC1G2UntraceableOpSpecResultType share, a guess.
 */
public class MotoNXPOpSpecResultType extends UnsignedByte implements LLRPEnumeration {
  /** Enumeration Success (value not known from the code, see above). */
  public static final int Success = 0;
  /** Enumeration Insufficient_Power (value not known from the code, see above). */
  public static final int Insufficient_Power = 1;
  /** Enumeration Nonspecific_Tag_Error (value not known from the code, see above). */
  public static final int Nonspecific_Tag_Error = 2;
  /** Enumeration No_Response_From_Tag (value not known from the code, see above). */
  public static final int No_Response_From_Tag = 3;
  /** Enumeration Nonspecific_Reader_Error (value not known from the code, see above). */
  public static final int Nonspecific_Reader_Error = 4;

  public MotoNXPOpSpecResultType(int value) {
    super(value);
    // The range check runs after the super call; any code outside 0 to 4 throws
    // IllegalArgumentException, so the caller never receives the object.
    if (!isValidValue(value))
      throw new IllegalArgumentException("Value not allowed");
  }

  /** The element text is a name such as "Success". */
  public MotoNXPOpSpecResultType(org.jdom.Element element) {
    // The element text must match a name exactly, case included. "success" is refused because
    // isValidName uses equals, even though getValue ignores case.
    this(element.getText());
  }

  public MotoNXPOpSpecResultType(String name) {
    if (isValidName(name))
      this.value = getValue(name);
    else
      throw new IllegalArgumentException("Name not allowed");
  }

  public MotoNXPOpSpecResultType(LLRPBitList bitList) {
    this.decodeBinary(bitList);
    // The decoded byte is checked after decodeBinary stores it. A reader code of 5 or more stops
    // decoding with IllegalArgumentException.
    if (!isValidValue(this.toInteger()))
      throw new IllegalArgumentException("Value not allowed");
  }

  public static int length() {
    // The field is the width of an UnsignedByte. Codes up to 255 fit in it, but only 0 to 4 pass
    // isValidValue.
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
    // The text is the name from toString, which the Element constructor accepts unchanged.
    element.setContent(new org.jdom.Text(this.toString()));
    return element;
  }

  public String toString() {
    // An empty string comes back only for a value outside 0 to 4, and the constructors and set
    // never store one.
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
      case 3:
        return true;
      case 4:
        return true;
      default:
        return false;
    }
  }

  /** Case-insensitive; -1 for an unknown name. */
  public final int getValue(String name) {
    if (name.equalsIgnoreCase("Success"))
      return 0;
    if (name.equalsIgnoreCase("Insufficient_Power"))
      return 1;
    if (name.equalsIgnoreCase("Nonspecific_Tag_Error"))
      return 2;
    if (name.equalsIgnoreCase("No_Response_From_Tag"))
      return 3;
    if (name.equalsIgnoreCase("Nonspecific_Reader_Error"))
      return 4;
    return -1;
  }

  /** Empty for an unknown value. */
  public final String getName(int a) {
    if (a == 0)
      return "Success";
    if (a == 1)
      return "Insufficient_Power";
    if (a == 2)
      return "Nonspecific_Tag_Error";
    if (a == 3)
      return "No_Response_From_Tag";
    if (a == 4)
      return "Nonspecific_Reader_Error";
    return "";
  }

  /** Case-sensitive. */
  public boolean isValidName(String name) {
    // A null name throws NullPointerException before any comparison.
    if (name.equals("Success"))
      return true;
    if (name.equals("Insufficient_Power"))
      return true;
    if (name.equals("Nonspecific_Tag_Error"))
      return true;
    if (name.equals("No_Response_From_Tag"))
      return true;
    if (name.equals("Nonspecific_Reader_Error"))
      return true;
    return false;
  }
}
