/*
 * Holds one of two allowed byte values, 0 (Inclusive) or 1 (Exclusive), and converts it between a
 * number, its text name, an XML element and an LLRP bit list. Every constructor and setter checks
 * its input before keeping it: numbers go through isValidValue, and names go through isValidName
 * and then getValue. As a result, an instance ends up holding only 0 or 1. Output goes the other
 * way through getName, so toString and encodeXML give the exact name that the Element constructor
 * accepts back.
 */
package org.llrp.ltk.generated.custom.enumerations;

import org.apache.log4j.Logger;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPEnumeration;
import org.llrp.ltk.types.UnsignedByte;

/**
 * Enumeration MotoFilterTagListMatch.
 * <p>follows:
 * <code>
 *  UnsignedByte(0)
 *  UnsignedByte(1)
 * </code>
 */

public class MotoFilterTagListMatch extends UnsignedByte implements LLRPEnumeration {
  /**
   * Enumeration Inclusive.
   */
  public static final int Inclusive = 0;
  
  /**
   * Enumeration Exclusive.
   */
  public static final int Exclusive = 1;
  

  /**
   * The superclass stores the number before the check runs, so an out-of-range input such as 2
   * still ends in an IllegalArgumentException instead of a usable instance.
   */
  public MotoFilterTagListMatch(int value) {
    super(value);
    Logger logger = Logger.getLogger(MotoFilterTagListMatch.class);
    if (!isValidValue(value)) 
      throw new IllegalArgumentException("Value not allowed");
  }

  /**
   * getText returns the element text untrimmed, so the text must match a name exactly, with case
   * and no surrounding spaces.
   */
  public MotoFilterTagListMatch(org.jdom.Element element) {
    this(element.getText());
  }

  public MotoFilterTagListMatch(String text) {
    Logger logger = Logger.getLogger(MotoFilterTagListMatch.class);
    // isValidName compares with equals, so "inclusive" is refused here even though getValue on its
    // own would map it to 0.
    if (isValidName(text))
      this.value = getValue(text);
    else
      throw new IllegalArgumentException("Name not allowed");
  }

  public MotoFilterTagListMatch(LLRPBitList bitList) {
    Logger logger = Logger.getLogger(MotoFilterTagListMatch.class);
    this.decodeBinary(bitList); // set value
    // The check runs only after decodeBinary has stored the decoded byte, so a byte of 5 is read
    // in and then rejected.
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

  public final int getValue(String MotoFilterTagListMatch) {
    if (MotoFilterTagListMatch.equalsIgnoreCase("Inclusive")) 
      return 0;
    if (MotoFilterTagListMatch.equalsIgnoreCase("Exclusive")) 
      return 1;
    return -1;
  }

  public final String getName(int a) {
    if (a == 0) 
      return "Inclusive";
    if (1 == a) 
      return "Exclusive";
    // Any number other than 0 or 1 gives an empty string, not an exception.
    return "";
  }

  public boolean isValidName(String MotoFilterTagListMatch) {
    if (MotoFilterTagListMatch.equals("Inclusive"))
      return true;
    if (MotoFilterTagListMatch.equals("Exclusive"))
      return true;
    return false;
  }
}
