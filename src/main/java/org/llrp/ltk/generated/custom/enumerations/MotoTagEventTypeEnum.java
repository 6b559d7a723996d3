package org.llrp.ltk.generated.custom.enumerations;

import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPEnumeration;
import org.llrp.ltk.types.UnsignedByte;

/**
 * Enumeration MotoTagEventTypeEnum, held in an UnsignedByte.
 * Event type of a MotoTagEventEntry.
 * Values: the reader's codes are not known from the code; the names follow the tag events that
 * API3Natives reports (new, invisible, back to visibility) and MovingStationaryTagReport
 * (moving, stationary), and their order and numbers are a guess.
 */
public class MotoTagEventTypeEnum extends UnsignedByte implements LLRPEnumeration {
  /** Enumeration New_Tag_Event (value not known from the code, see above). */
  public static final int New_Tag_Event = 0;
  /** Enumeration Tag_Invisible_Event (value not known from the code, see above). */
  public static final int Tag_Invisible_Event = 1;
  /** Enumeration Tag_Back_To_Visibility_Event (value not known from the code, see above). */
  public static final int Tag_Back_To_Visibility_Event = 2;
  /** Enumeration Tag_Moving_Event (value not known from the code, see above). */
  public static final int Tag_Moving_Event = 3;
  /** Enumeration Tag_Stationary_Event (value not known from the code, see above). */
  public static final int Tag_Stationary_Event = 4;

  public MotoTagEventTypeEnum(int value) {
    super(value);
    // The check follows the super call. Any code outside 0 to 4 throws IllegalArgumentException.
    if (!isValidValue(value))
      throw new IllegalArgumentException("Value not allowed");
  }

  /** The element text is a name such as "New_Tag_Event". */
  public MotoTagEventTypeEnum(org.jdom.Element element) {
    // Case-sensitive through isValidName. "tag_moving_event" is refused even though getValue would
    // give 3.
    this(element.getText());
  }

  public MotoTagEventTypeEnum(String name) {
    if (isValidName(name))
      this.value = getValue(name);
    else
      throw new IllegalArgumentException("Name not allowed");
  }

  public MotoTagEventTypeEnum(LLRPBitList bitList) {
    this.decodeBinary(bitList);
    // The event byte is checked after decodeBinary reads it. A code of 5 or more from the reader
    // throws instead of being kept.
    if (!isValidValue(this.toInteger()))
      throw new IllegalArgumentException("Value not allowed");
  }

  public static int length() {
    // UnsignedByte width. Codes 5 to 255 fit in it but are refused.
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
    // The name, not the number, is written, so the Element constructor reads the same text back.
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
    // Direct callers get -1 for an unknown name. The constructors and set call isValidName first,
    // so they never store it.
    if (name.equalsIgnoreCase("New_Tag_Event"))
      return 0;
    if (name.equalsIgnoreCase("Tag_Invisible_Event"))
      return 1;
    if (name.equalsIgnoreCase("Tag_Back_To_Visibility_Event"))
      return 2;
    if (name.equalsIgnoreCase("Tag_Moving_Event"))
      return 3;
    if (name.equalsIgnoreCase("Tag_Stationary_Event"))
      return 4;
    return -1;
  }

  /** Empty for an unknown value. */
  public final String getName(int a) {
    if (a == 0)
      return "New_Tag_Event";
    if (a == 1)
      return "Tag_Invisible_Event";
    if (a == 2)
      return "Tag_Back_To_Visibility_Event";
    if (a == 3)
      return "Tag_Moving_Event";
    if (a == 4)
      return "Tag_Stationary_Event";
    // An empty string comes back only for a code outside 0 to 4.
    return "";
  }

  /** Case-sensitive. */
  public boolean isValidName(String name) {
    // A null name throws NullPointerException.
    if (name.equals("New_Tag_Event"))
      return true;
    if (name.equals("Tag_Invisible_Event"))
      return true;
    if (name.equals("Tag_Back_To_Visibility_Event"))
      return true;
    if (name.equals("Tag_Moving_Event"))
      return true;
    if (name.equals("Tag_Stationary_Event"))
      return true;
    return false;
  }
}
