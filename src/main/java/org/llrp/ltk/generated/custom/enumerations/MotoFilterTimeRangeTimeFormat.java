/*
 * Holds one of two allowed byte values, 0 (Time_Of_Day) or 1 (UTC_Timestamp), and moves it between
 * number, name, XML and LLRP bit-list forms. Each constructor and setter validates the incoming
 * number or name and throws IllegalArgumentException otherwise. Names are matched exactly by
 * isValidName before the case-insensitive getValue turns them into numbers. Output through
 * toString and encodeXML uses getName, which gives text that the Element constructor accepts
 * again.
 */
package org.llrp.ltk.generated.custom.enumerations;

import org.apache.log4j.Logger;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPEnumeration;
import org.llrp.ltk.types.UnsignedByte;

/**
 * Enumeration MotoFilterTimeRangeTimeFormat.
 * <p>follows:
 * <code>
 *  UnsignedByte(0)
 *  UnsignedByte(1)
 * </code>
 */

public class MotoFilterTimeRangeTimeFormat extends UnsignedByte implements LLRPEnumeration {
  /**
   * Enumeration Time_Of_Day.
   */
  public static final int Time_Of_Day = 0;
  
  /**
   * Enumeration UTC_Timestamp.
   */
  public static final int UTC_Timestamp = 1;
  

  public MotoFilterTimeRangeTimeFormat(int value) {
    // The superclass receives the raw number before validation, and the check below then throws
    // for anything but 0 or 1.
    super(value);
    Logger logger = Logger.getLogger(MotoFilterTimeRangeTimeFormat.class);
    if (!isValidValue(value)) 
      throw new IllegalArgumentException("Value not allowed");
  }

  public MotoFilterTimeRangeTimeFormat(org.jdom.Element element) {
    // Parsing is delegated to the String constructor, so the same exact, case-sensitive name rules
    // apply to XML input.
    this(element.getText());
  }

  public MotoFilterTimeRangeTimeFormat(String text) {
    Logger logger = Logger.getLogger(MotoFilterTimeRangeTimeFormat.class);
    // "utc_timestamp" fails this equals-based check and throws, although getValue would have
    // accepted it.
    if (isValidName(text))
      this.value = getValue(text);
    else
      throw new IllegalArgumentException("Name not allowed");
  }

  public MotoFilterTimeRangeTimeFormat(LLRPBitList bitList) {
    Logger logger = Logger.getLogger(MotoFilterTimeRangeTimeFormat.class);
    this.decodeBinary(bitList); // set value
    // The decoded byte is validated only after decodeBinary has set it, so a stored 3 is rejected
    // here.
    if (!isValidValue(new Integer(this.toInteger().intValue())))
      throw new IllegalArgumentException("Value not allowed");
  }

  /** 
   * Length.
   * @return the length of an UnsignedByte
   */
  public static int length() {
    return UnsignedByte.length();
  }

  /**
   * sets the value to the integer that is represented by the String.
   *
   * @param text the String to set the value to
   */
  public final void set(String text) {
    // The name is validated before being converted, so the value is left unchanged when the name
    // is refused.
    if (isValidName(text))
      this.value = getValue(text);
    else
      throw new IllegalArgumentException("name not allowed");
  }

  /**
   * sets the value to the given integer.
   *
   * @param a the integer to set the value to
   */
  public final void set(int a) {
    // Same guard as the int constructor, and a refused value leaves the old value in place.
    if (isValidValue(a))
      this.value = a;
    else
      throw new IllegalArgumentException("value not allowed");
  }

  public org.jdom.Content encodeXML(String name, org.jdom.Namespace namespace) {
    org.jdom.Element element = new org.jdom.Element(name, namespace);
    element.setContent(new org.jdom.Text(this.toString()));
    return element;
  }

  public String toString() {
    return getName(this.toInteger());
  }

  public boolean isValidValue(int a) {
    switch(a) {
      case 0:
        return true;
      case 1:
        return true;
    default:
      return false;
    }
  }

  public final int getValue(String MotoFilterTimeRangeTimeFormat) {
    if (MotoFilterTimeRangeTimeFormat.equalsIgnoreCase("Time_Of_Day")) 
      return 0;
    if (MotoFilterTimeRangeTimeFormat.equalsIgnoreCase("UTC_Timestamp")) 
      return 1;
    return -1;
  }

  public final String getName(int a) {
    if (a == 0) 
      return "Time_Of_Day";
    if (1 == a) 
      return "UTC_Timestamp";
    // Numbers other than 0 or 1 map to an empty string instead of throwing.
    return "";
  }

  public boolean isValidName(String MotoFilterTimeRangeTimeFormat) {
    if (MotoFilterTimeRangeTimeFormat.equals("Time_Of_Day"))
      return true;
    if (MotoFilterTimeRangeTimeFormat.equals("UTC_Timestamp"))
      return true;
    return false;
  }
}
