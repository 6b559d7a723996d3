/*
 * Holds one of four allowed byte values, 0 to 3, named Within_Range, Outside_Range,
 * Greater_Than_Lower_Limit and Lower_Than_Upper_Limit. It converts the value between a number, a
 * name, an XML element and an LLRP bit list. Each way in validates before or right after storing,
 * so an accepted instance holds only 0 to 3. The name checks are case-sensitive while getValue
 * ignores case, so exact names are required wherever isValidName guards the path. toString and
 * encodeXML emit the name from getName, which lets the Element constructor read an encoded element
 * back.
 */
package org.llrp.ltk.generated.custom.enumerations;

import org.apache.log4j.Logger;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPEnumeration;
import org.llrp.ltk.types.UnsignedByte;

/**
 * Enumeration MotoFilterTimeRangeMatch.
 * <p>follows:
 * <code>
 *  UnsignedByte(0)
 *  UnsignedByte(1)
 *  UnsignedByte(2)
 *  UnsignedByte(3)
 * </code>
 */

public class MotoFilterTimeRangeMatch extends UnsignedByte implements LLRPEnumeration {
  /**
   * Enumeration Within_Range.
   */
  public static final int Within_Range = 0;
  
  /**
   * Enumeration Outside_Range.
   */
  public static final int Outside_Range = 1;
  
  /**
   * Enumeration Greater_Than_Lower_Limit.
   */
  public static final int Greater_Than_Lower_Limit = 2;
  
  /**
   * Enumeration Lower_Than_Upper_Limit.
   */
  public static final int Lower_Than_Upper_Limit = 3;
  

  public MotoFilterTimeRangeMatch(int value) {
    // The value is stored by the superclass first and checked afterwards, so 4 reaches the
    // superclass but still throws here.
    super(value);
    Logger logger = Logger.getLogger(MotoFilterTimeRangeMatch.class);
    if (!isValidValue(value)) 
      throw new IllegalArgumentException("Value not allowed");
  }

  public MotoFilterTimeRangeMatch(org.jdom.Element element) {
    // The element text is passed on exactly as getText returns it, so " Within_Range " with spaces
    // fails the name check.
    this(element.getText());
  }

  public MotoFilterTimeRangeMatch(String text) {
    Logger logger = Logger.getLogger(MotoFilterTimeRangeMatch.class);
    // getValue is reached only after the case-sensitive isValidName has passed, so its -1 result
    // for unknown text never gets stored through this constructor.
    if (isValidName(text))
      this.value = getValue(text);
    else
      throw new IllegalArgumentException("Name not allowed");
  }

  public MotoFilterTimeRangeMatch(LLRPBitList bitList) {
    Logger logger = Logger.getLogger(MotoFilterTimeRangeMatch.class);
    this.decodeBinary(bitList); // set value
    // decodeBinary has already set the value from the bits, so the check here rejects a decoded
    // byte such as 9 after the fact.
    if (!isValidValue(new Integer(this.toInteger().intValue())))
      throw new IllegalArgumentException("Value not allowed");
  }

  /** 
   * Length.
   * @return the length of an UnsignedByte
   */
  public static int length() {
    // Delegates to the superclass, so the encoded width always matches a plain unsigned byte.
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

  /**
   * Accepts exactly the four listed numbers; every other int, negative ones included, returns
   * false.
   */
  public boolean isValidValue(int a) {
    switch(a) {
      case 0:
        return true;
      case 1:
        return true;
      case 2:
        return true;
      case 3:
        return true;
    default:
      return false;
    }
  }

  /**
   * The match ignores case, so "outside_range" maps to 1, and any text that matches no name
   * returns -1.
   */
  public final int getValue(String MotoFilterTimeRangeMatch) {
    if (MotoFilterTimeRangeMatch.equalsIgnoreCase("Within_Range")) 
      return 0;
    if (MotoFilterTimeRangeMatch.equalsIgnoreCase("Outside_Range")) 
      return 1;
    if (MotoFilterTimeRangeMatch.equalsIgnoreCase("Greater_Than_Lower_Limit")) 
      return 2;
    if (MotoFilterTimeRangeMatch.equalsIgnoreCase("Lower_Than_Upper_Limit")) 
      return 3;
    return -1;
  }

  public final String getName(int a) {
    if (a == 0) 
      return "Within_Range";
    if (1 == a) 
      return "Outside_Range";
    if (2 == a) 
      return "Greater_Than_Lower_Limit";
    if (3 == a) 
      return "Lower_Than_Upper_Limit";
    // A number outside 0 to 3 turns into an empty string, so toString on such a value would print
    // nothing rather than fail.
    return "";
  }

  public boolean isValidName(String MotoFilterTimeRangeMatch) {
    if (MotoFilterTimeRangeMatch.equals("Within_Range"))
      return true;
    if (MotoFilterTimeRangeMatch.equals("Outside_Range"))
      return true;
    if (MotoFilterTimeRangeMatch.equals("Greater_Than_Lower_Limit"))
      return true;
    if (MotoFilterTimeRangeMatch.equals("Lower_Than_Upper_Limit"))
      return true;
    return false;
  }
}
