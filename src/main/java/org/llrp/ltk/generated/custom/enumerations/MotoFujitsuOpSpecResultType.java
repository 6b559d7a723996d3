/*
 * Holds the outcome code of an operation as one of seven byte values, 0 (Success) through 6
 * (Tag_Memory_Locked_Error), and converts it between number, name, XML element and LLRP bit list.
 * Every path in validates its input: ints and decoded bytes through isValidValue, and names
 * through the case-sensitive isValidName before getValue maps them. A rejected input always raises
 * IllegalArgumentException, so a built instance carries a code from 0 to 6. getName drives
 * toString and encodeXML, so an encoded element's text is an exact name that the Element
 * constructor can read back.
 */
package org.llrp.ltk.generated.custom.enumerations;

import org.apache.log4j.Logger;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPEnumeration;
import org.llrp.ltk.types.UnsignedByte;

/**
 * Enumeration MotoFujitsuOpSpecResultType.
 * <p>follows:
 * <code>
 *  UnsignedByte(0)
 *  UnsignedByte(1)
 *  UnsignedByte(2)
 *  UnsignedByte(3)
 *  UnsignedByte(4)
 *  UnsignedByte(5)
 *  UnsignedByte(6)
 * </code>
 */

public class MotoFujitsuOpSpecResultType extends UnsignedByte implements LLRPEnumeration {
  /**
   * Enumeration Success.
   */
  public static final int Success = 0;
  
  /**
   * Enumeration Insufficient_Power.
   */
  public static final int Insufficient_Power = 1;
  
  /**
   * Enumeration Nonspecific_Tag_Error.
   */
  public static final int Nonspecific_Tag_Error = 2;
  
  /**
   * Enumeration No_Response_From_Tag.
   */
  public static final int No_Response_From_Tag = 3;
  
  /**
   * Enumeration Nonspecific_Reader_Error.
   */
  public static final int Nonspecific_Reader_Error = 4;
  
  /**
   * Enumeration Tag_Memory_Overrun_Error.
   */
  public static final int Tag_Memory_Overrun_Error = 5;
  
  /**
   * Enumeration Tag_Memory_Locked_Error.
   */
  public static final int Tag_Memory_Locked_Error = 6;
  

  public MotoFujitsuOpSpecResultType(int value) {
    // The number is passed to the superclass before the range check, and 7 or a negative number
    // then throws here.
    super(value);
    Logger logger = Logger.getLogger(MotoFujitsuOpSpecResultType.class);
    if (!isValidValue(value)) 
      throw new IllegalArgumentException("Value not allowed");
  }

  public MotoFujitsuOpSpecResultType(org.jdom.Element element) {
    // Element text goes straight to the String constructor untrimmed, so surrounding whitespace
    // makes an otherwise valid name fail.
    this(element.getText());
  }

  public MotoFujitsuOpSpecResultType(String text) {
    Logger logger = Logger.getLogger(MotoFujitsuOpSpecResultType.class);
    // Only the exact, case-sensitive spelling passes, so "success" throws even though getValue
    // would give 0 for it.
    if (isValidName(text))
      this.value = getValue(text);
    else
      throw new IllegalArgumentException("Name not allowed");
  }

  public MotoFujitsuOpSpecResultType(LLRPBitList bitList) {
    Logger logger = Logger.getLogger(MotoFujitsuOpSpecResultType.class);
    this.decodeBinary(bitList); // set value
    // decodeBinary fills the value from the bit list first, and a decoded byte above 6 is then
    // rejected.
    if (!isValidValue(new Integer(this.toInteger().intValue())))
      throw new IllegalArgumentException("Value not allowed");
  }

  /** 
   * Length.
   * @return the length of an UnsignedByte
   */
  public static int length() {
    // Returns the superclass width, so the code always takes one unsigned byte on the wire.
    return UnsignedByte.length();
  }

  /**
   * sets the value to the integer that is represented by the String.
   *
   * @param text the String to set the value to
   */
  public final void set(String text) {
    // The check runs before getValue, so getValue's -1 for an unknown name is never stored through
    // this setter.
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
    // An out-of-range int such as 7 throws and leaves the earlier value untouched.
    if (isValidValue(a))
      this.value = a;
    else
      throw new IllegalArgumentException("value not allowed");
  }

  public org.jdom.Content encodeXML(String name, org.jdom.Namespace namespace) {
    // The element gets the name as its text, not the number, for example "No_Response_From_Tag"
    // for 3.
    org.jdom.Element element = new org.jdom.Element(name, namespace);
    element.setContent(new org.jdom.Text(this.toString()));
    return element;
  }

  public String toString() {
    return getName(this.toInteger());
  }

  /**
   * The seven cases 0 through 6 are all accepted, and the default branch refuses everything else.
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
      case 4:
        return true;
      case 5:
        return true;
      case 6:
        return true;
    default:
      return false;
    }
  }

  /**
   * Matching ignores case and checks names in order, so "tag_memory_locked_error" gives 6 and
   * unknown text falls through to -1.
   */
  public final int getValue(String MotoFujitsuOpSpecResultType) {
    if (MotoFujitsuOpSpecResultType.equalsIgnoreCase("Success")) 
      return 0;
    if (MotoFujitsuOpSpecResultType.equalsIgnoreCase("Insufficient_Power")) 
      return 1;
    if (MotoFujitsuOpSpecResultType.equalsIgnoreCase("Nonspecific_Tag_Error")) 
      return 2;
    if (MotoFujitsuOpSpecResultType.equalsIgnoreCase("No_Response_From_Tag")) 
      return 3;
    if (MotoFujitsuOpSpecResultType.equalsIgnoreCase("Nonspecific_Reader_Error")) 
      return 4;
    if (MotoFujitsuOpSpecResultType.equalsIgnoreCase("Tag_Memory_Overrun_Error")) 
      return 5;
    if (MotoFujitsuOpSpecResultType.equalsIgnoreCase("Tag_Memory_Locked_Error")) 
      return 6;
    return -1;
  }

  public final String getName(int a) {
    if (a == 0) 
      return "Success";
    if (1 == a) 
      return "Insufficient_Power";
    if (2 == a) 
      return "Nonspecific_Tag_Error";
    if (3 == a) 
      return "No_Response_From_Tag";
    if (4 == a) 
      return "Nonspecific_Reader_Error";
    if (5 == a) 
      return "Tag_Memory_Overrun_Error";
    if (6 == a) 
      return "Tag_Memory_Locked_Error";
    // A code outside 0 to 6 gives an empty string, so toString never throws on such a value.
    return "";
  }

  public boolean isValidName(String MotoFujitsuOpSpecResultType) {
    if (MotoFujitsuOpSpecResultType.equals("Success"))
      return true;
    if (MotoFujitsuOpSpecResultType.equals("Insufficient_Power"))
      return true;
    if (MotoFujitsuOpSpecResultType.equals("Nonspecific_Tag_Error"))
      return true;
    if (MotoFujitsuOpSpecResultType.equals("No_Response_From_Tag"))
      return true;
    if (MotoFujitsuOpSpecResultType.equals("Nonspecific_Reader_Error"))
      return true;
    if (MotoFujitsuOpSpecResultType.equals("Tag_Memory_Overrun_Error"))
      return true;
    if (MotoFujitsuOpSpecResultType.equals("Tag_Memory_Locked_Error"))
      return true;
    return false;
  }
}
