/*
 * Selects which data set a general get-parameters request asks for: 0 for All, 1 through 11, and
 * 13 through 16. The value is kept as one unsigned byte and converted between number, name, XML
 * element and LLRP bit list. Each input path validates before the instance is usable: numbers
 * through isValidValue, and names through the exact-match isValidName and then getValue. Because
 * 12 has no entry in any of the four lookup methods, it is refused on input and has no name on
 * output. toString and encodeXML go through getName, so encoded text is a listed name that the
 * Element constructor reads back.
 */
package org.llrp.ltk.generated.custom.enumerations;

import org.apache.log4j.Logger;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPEnumeration;
import org.llrp.ltk.types.UnsignedByte;

/**
 * Enumeration MotoGeneralGetParamsRequestedData.
 * <p>follows:
 * <code>
 *  UnsignedByte(0)
 *  UnsignedByte(1)
 *  UnsignedByte(2)
 *  UnsignedByte(3)
 *  UnsignedByte(4)
 *  UnsignedByte(5)
 *  UnsignedByte(6)
 *  UnsignedByte(7)
 *  UnsignedByte(8)
 *  UnsignedByte(9)
 *  UnsignedByte(10)
 *  UnsignedByte(11)
 *  UnsignedByte(13)
 *  UnsignedByte(14)
 *  UnsignedByte(15)
 *  UnsignedByte(16)
 * </code>
 */

public class MotoGeneralGetParamsRequestedData extends UnsignedByte implements LLRPEnumeration {
  /**
   * Enumeration All.
   */
  public static final int All = 0;
  
  /**
   * Enumeration MotoAutonomousState.
   */
  public static final int MotoAutonomousState = 1;
  
  /**
   * Enumeration MotoFilterList.
   */
  public static final int MotoFilterList = 2;
  
  /**
   * Enumeration MotoPersistenceSaveParams.
   */
  public static final int MotoPersistenceSaveParams = 3;
  
  /**
   * Enumeration MotoDefaultSpec.
   */
  public static final int MotoDefaultSpec = 4;
  
  /**
   * Enumeration MotoRadioPowerState.
   */
  public static final int MotoRadioPowerState = 5;
  
  /**
   * Enumeration MotoRadioDutyCycle.
   */
  public static final int MotoRadioDutyCycle = 6;
  
  /**
   * Enumeration MotoCustomCommandOptions.
   */
  public static final int MotoCustomCommandOptions = 7;
  
  /**
   * Enumeration MotoPortalDirectionalityConfiguration.
   */
  public static final int MotoPortalDirectionalityConfiguration = 8;
  
  /**
   * Enumeration MotoSledBatteryStatus.
   */
  public static final int MotoSledBatteryStatus = 9;
  
  /**
   * Enumeration MotoUSBHostParams.
   */
  public static final int MotoUSBHostParams = 10;
  
  /**
   * Enumeration MotoMLTAlgorithmConfiguration.
   */
  public static final int MotoMLTAlgorithmConfiguration = 11;
  
  /**
   * Enumeration MotoSgtinTagFilter.
   */
  public static final int MotoSgtinTagFilter = 13;
  
  /**
   * Enumeration MotoLogicalAntenna.
   */
  public static final int MotoLogicalAntenna = 14;
  
  /**
   * Enumeration MotoRadioTransmitDelay.
   */
  public static final int MotoRadioTransmitDelay = 15;
  
  /**
   * Enumeration MotoMaxCustomConfig.
   */
  public static final int MotoMaxCustomConfig = 16;
  

  /**
   * The constructor hands the number to the superclass before the check, so 12 or 17 is stored
   * briefly and then throws.
   */
  public MotoGeneralGetParamsRequestedData(int value) {
    // This call comes first because Java requires the superclass call to be the first statement of
    // a constructor.
    super(value);
    Logger logger = Logger.getLogger(MotoGeneralGetParamsRequestedData.class);
    if (!isValidValue(value)) 
      throw new IllegalArgumentException("Value not allowed");
  }

  public MotoGeneralGetParamsRequestedData(org.jdom.Element element) {
    // The text comes from getText untrimmed and is checked by exact name, so "all" or " All" is
    // refused.
    this(element.getText());
  }

  public MotoGeneralGetParamsRequestedData(String text) {
    Logger logger = Logger.getLogger(MotoGeneralGetParamsRequestedData.class);
    // Validation runs first, so for a name that passes, getValue always finds a match; for example
    // "MotoSgtinTagFilter" yields 13, not 12.
    if (isValidName(text))
      this.value = getValue(text);
    else
      throw new IllegalArgumentException("Name not allowed");
  }

  public MotoGeneralGetParamsRequestedData(LLRPBitList bitList) {
    Logger logger = Logger.getLogger(MotoGeneralGetParamsRequestedData.class);
    // The value comes from the bit list before validation, so a decoded 12 or anything above 16
    // raises the exception after decoding.
    this.decodeBinary(bitList); // set value
    if (!isValidValue(new Integer(this.toInteger().intValue())))
      throw new IllegalArgumentException("Value not allowed");
  }

  /** 
   * Length.
   * @return the length of an UnsignedByte
   */
  public static int length() {
    // Encoded length equals the superclass byte length, independent of which of the sixteen values
    // is held.
    return UnsignedByte.length();
  }

  /**
   * sets the value to the integer that is represented by the String.
   *
   * @param text the String to set the value to
   */
  public final void set(String text) {
    // A name that fails isValidName leaves the current value unchanged and throws.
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
    // set(12) fails here because isValidValue has no case for 12, and the stored value stays as it
    // was.
    if (isValidValue(a))
      this.value = a;
    else
      throw new IllegalArgumentException("value not allowed");
  }

  public org.jdom.Content encodeXML(String name, org.jdom.Namespace namespace) {
    // Builds an element in the given namespace whose only content is the name text, for example
    // "MotoLogicalAntenna" for 14.
    org.jdom.Element element = new org.jdom.Element(name, namespace);
    element.setContent(new org.jdom.Text(this.toString()));
    return element;
  }

  public String toString() {
    // The stored Integer is unboxed into getName, so a value outside the allowed set would print
    // as an empty string.
    return getName(this.toInteger());
  }

  /**
   * Sixteen numbers pass: 0 to 11 and 13 to 16. Traced for 12, no case matches, the default branch
   * runs and the result is false.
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
      case 7:
        return true;
      case 8:
        return true;
      case 9:
        return true;
      case 10:
        return true;
      case 11:
        return true;
      case 13:
        return true;
      case 14:
        return true;
      case 15:
        return true;
      case 16:
        return true;
    default:
      return false;
    }
  }

  /**
   * Names are compared case-insensitively in listed order; "motousbhostparams" gives 10, and text
   * matching nothing returns -1.
   */
  public final int getValue(String MotoGeneralGetParamsRequestedData) {
    if (MotoGeneralGetParamsRequestedData.equalsIgnoreCase("All")) 
      return 0;
    if (MotoGeneralGetParamsRequestedData.equalsIgnoreCase("MotoAutonomousState")) 
      return 1;
    if (MotoGeneralGetParamsRequestedData.equalsIgnoreCase("MotoFilterList")) 
      return 2;
    if (MotoGeneralGetParamsRequestedData.equalsIgnoreCase("MotoPersistenceSaveParams")) 
      return 3;
    if (MotoGeneralGetParamsRequestedData.equalsIgnoreCase("MotoDefaultSpec")) 
      return 4;
    if (MotoGeneralGetParamsRequestedData.equalsIgnoreCase("MotoRadioPowerState")) 
      return 5;
    if (MotoGeneralGetParamsRequestedData.equalsIgnoreCase("MotoRadioDutyCycle")) 
      return 6;
    if (MotoGeneralGetParamsRequestedData.equalsIgnoreCase("MotoCustomCommandOptions")) 
      return 7;
    if (MotoGeneralGetParamsRequestedData.equalsIgnoreCase("MotoPortalDirectionalityConfiguration")) 
      return 8;
    if (MotoGeneralGetParamsRequestedData.equalsIgnoreCase("MotoSledBatteryStatus")) 
      return 9;
    if (MotoGeneralGetParamsRequestedData.equalsIgnoreCase("MotoUSBHostParams")) 
      return 10;
    if (MotoGeneralGetParamsRequestedData.equalsIgnoreCase("MotoMLTAlgorithmConfiguration")) 
      return 11;
    // The numbering skips 12 at this point, so the names after MotoMLTAlgorithmConfiguration map
    // one higher than their position in the list.
    if (MotoGeneralGetParamsRequestedData.equalsIgnoreCase("MotoSgtinTagFilter")) 
      return 13;
    if (MotoGeneralGetParamsRequestedData.equalsIgnoreCase("MotoLogicalAntenna")) 
      return 14;
    if (MotoGeneralGetParamsRequestedData.equalsIgnoreCase("MotoRadioTransmitDelay")) 
      return 15;
    if (MotoGeneralGetParamsRequestedData.equalsIgnoreCase("MotoMaxCustomConfig")) 
      return 16;
    return -1;
  }

  /**
   * Inverse of getValue: each accepted number returns its exact-case name, so getValue(getName(n))
   * returns n for every valid n.
   */
  public final String getName(int a) {
    if (a == 0) 
      return "All";
    if (1 == a) 
      return "MotoAutonomousState";
    if (2 == a) 
      return "MotoFilterList";
    if (3 == a) 
      return "MotoPersistenceSaveParams";
    if (4 == a) 
      return "MotoDefaultSpec";
    if (5 == a) 
      return "MotoRadioPowerState";
    if (6 == a) 
      return "MotoRadioDutyCycle";
    if (7 == a) 
      return "MotoCustomCommandOptions";
    if (8 == a) 
      return "MotoPortalDirectionalityConfiguration";
    if (9 == a) 
      return "MotoSledBatteryStatus";
    if (10 == a) 
      return "MotoUSBHostParams";
    if (11 == a) 
      return "MotoMLTAlgorithmConfiguration";
    if (13 == a) 
      return "MotoSgtinTagFilter";
    if (14 == a) 
      return "MotoLogicalAntenna";
    if (15 == a) 
      return "MotoRadioTransmitDelay";
    if (16 == a) 
      return "MotoMaxCustomConfig";
    // 12, negative numbers and anything above 16 reach this line and give an empty string.
    return "";
  }

  /**
   * Uses equals, so case and spacing must match exactly, unlike getValue; it is the gate both the
   * String constructor and set(String) rely on.
   */
  public boolean isValidName(String MotoGeneralGetParamsRequestedData) {
    if (MotoGeneralGetParamsRequestedData.equals("All"))
      return true;
    if (MotoGeneralGetParamsRequestedData.equals("MotoAutonomousState"))
      return true;
    if (MotoGeneralGetParamsRequestedData.equals("MotoFilterList"))
      return true;
    if (MotoGeneralGetParamsRequestedData.equals("MotoPersistenceSaveParams"))
      return true;
    if (MotoGeneralGetParamsRequestedData.equals("MotoDefaultSpec"))
      return true;
    if (MotoGeneralGetParamsRequestedData.equals("MotoRadioPowerState"))
      return true;
    if (MotoGeneralGetParamsRequestedData.equals("MotoRadioDutyCycle"))
      return true;
    if (MotoGeneralGetParamsRequestedData.equals("MotoCustomCommandOptions"))
      return true;
    if (MotoGeneralGetParamsRequestedData.equals("MotoPortalDirectionalityConfiguration"))
      return true;
    if (MotoGeneralGetParamsRequestedData.equals("MotoSledBatteryStatus"))
      return true;
    if (MotoGeneralGetParamsRequestedData.equals("MotoUSBHostParams"))
      return true;
    if (MotoGeneralGetParamsRequestedData.equals("MotoMLTAlgorithmConfiguration"))
      return true;
    if (MotoGeneralGetParamsRequestedData.equals("MotoSgtinTagFilter"))
      return true;
    if (MotoGeneralGetParamsRequestedData.equals("MotoLogicalAntenna"))
      return true;
    if (MotoGeneralGetParamsRequestedData.equals("MotoRadioTransmitDelay"))
      return true;
    if (MotoGeneralGetParamsRequestedData.equals("MotoMaxCustomConfig"))
      return true;
    return false;
  }
}
