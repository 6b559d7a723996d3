package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedLong;
import org.llrp.ltk.types.UnsignedShort;
import org.llrp.ltk.types.UnsignedShortArray;

/**
 * type MOTO_PERFORM_VSWR_CHARACTERIZATION
 * <pre>
 * <code>
 * Parameter MOTO_PERFORM_VSWR_CHARACTERIZATION
 * Parameter Subtype 900
 * Field AntennaIDs : UnsignedShortArray
 * Field TransmitPowers : UnsignedShortArray
 * Field ChannelMask : UnsignedLong
 * </code>
 * </pre>
 */
public class MOTO_PERFORM_VSWR_CHARACTERIZATION extends org.llrp.ltk.generated.parameters.Custom {
  /**
   * vendor specific parameter subtype.
   */
  public final static int PARAMETER_SUBTYPE = 900;
  
  /**
   * logger - an instance of org.apache.log4j.Logger.
   */
  private static final Logger logger = Logger.getLogger(MOTO_PERFORM_VSWR_CHARACTERIZATION.class);

  // fields
    protected UnsignedShortArray antennaIDs;
    protected UnsignedShortArray transmitPowers;
    protected UnsignedLong channelMask;
    
      
  /**
   * Default constructor.
   */
  public MOTO_PERFORM_VSWR_CHARACTERIZATION() {
    super();

    // define vendor specific parameter
    vendorIdentifier = new UnsignedInteger(0xa1);
    parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
  }
  
  /**
   * Constructor.
   * 
   * @param binary -
   *          binary representation as BitList.
   */
  public MOTO_PERFORM_VSWR_CHARACTERIZATION(LLRPBitList binary) {
    super();

    // fields decoded by called decode function are stored in the each object.
    decodeBinary(binary);
  }
    
  /**
   * Constructor.
   * @param xmldoc - representation as jdom Element.
   * @throws InvalidLLRPMessageException -
   *           if the XML cannot be decoded
   */
  public MOTO_PERFORM_VSWR_CHARACTERIZATION(Element xmldoc) throws InvalidLLRPMessageException {
    super();

    // define vendor specific parameter
    vendorIdentifier = new UnsignedInteger(0xa1);
    parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
    decodeXML(xmldoc);
  }
  
    // constructor for more flexible instantiation
  public MOTO_PERFORM_VSWR_CHARACTERIZATION(Custom p) {
    super();
    // p's encoded bits must follow this layout: vendor identifier, subtype, two counted arrays,
    // then the channel mask.
    decodeBinary(p.encodeBinary());
  }
  
  public static Integer length() {
    int length = 0;
        return length;
  }
  
  /**
   * Encoding binary is done, by encoding all parts of the whole ParamStruct.
   * 
   * @return LLRPBitList - an encoded binary LLRPBitList.
   */
  @Override
  public LLRPBitList encodeBinarySpecific() {
    // Order must match decodeBinarySpecific: vendor identifier, subtype, antennaIDs,
    // transmitPowers, channelMask.
    LLRPBitList binary = new LLRPBitList();
    
    // define vendor specific parameter
    if (vendorIdentifier==null) {
      logger.warn(" vendorIdentifier not set");
    }
    binary.append(vendorIdentifier.encodeBinary());
    if (parameterSubtype==null) {
      logger.warn(" parameterSubtype not set");
    }
    binary.append(parameterSubtype.encodeBinary());

    if (antennaIDs==null) {
      logger.warn(" antennaIDs not set");
    }
    binary.append(antennaIDs.encodeBinary());
   

    if (transmitPowers==null) {
      logger.warn(" transmitPowers not set");
    }
    binary.append(transmitPowers.encodeBinary());
   

    if (channelMask==null) {
      logger.warn(" channelMask not set");
    }
    binary.append(channelMask.encodeBinary());
   
    
     return binary;
  }
  
  /**
   * Encodes this parameter as an XML element in the vendor namespace.
   * 
   * @param elementName -
   *          Name of the surrounding XML tag.
   * @param ns -
   *          not used; the vendor namespace is always applied.
   */
  @Override
  public Content encodeXML(String elementName, Namespace ns) {
    org.jdom.Namespace vendorNamespace = org.jdom.Namespace
    .getNamespace("moto", "http://www.rfid-vendor.example/RFID/Readers/LLRP/1.0.1");
    Element element = new Element(elementName,vendorNamespace);
    // All three fields are required in XML. The first null one throws MissingParameterException,
    // so no partly filled element is returned.
    if (antennaIDs!=null) {
      element.addContent(antennaIDs.encodeXML("AntennaIDs", vendorNamespace));
    } else {
      logger.warn(" antennaIDs not set");
      throw new MissingParameterException(" antennaIDs not set");
    }
    
    if (transmitPowers!=null) {
      element.addContent(transmitPowers.encodeXML("TransmitPowers", vendorNamespace));
    } else {
      logger.warn(" transmitPowers not set");
      throw new MissingParameterException(" transmitPowers not set");
    }
    
    if (channelMask!=null) {
      element.addContent(channelMask.encodeXML("ChannelMask", vendorNamespace));
    } else {
      logger.warn(" channelMask not set");
      throw new MissingParameterException(" channelMask not set");
    }
    
        return element;
  }
  
  
  /**
   * To decode from a binary LLRP representation.
   * 
   * @param binary -
   *          binary representation as BitList.
   */
  @Override
  protected void decodeBinarySpecific(LLRPBitList binary) {
    // fields decoded by called decode function are stored in the each object.
    int pos = 0;
    // define vendor specific parameter
    {
     vendorIdentifier = new UnsignedInteger(binary.subList(pos, UnsignedInteger.length()));
     pos = pos + UnsignedInteger.length();
    }
    {
     parameterSubtype = new UnsignedInteger(binary.subList(pos, UnsignedInteger.length()));
     pos = pos + UnsignedInteger.length();
    }
    
       // Each array begins with an UnsignedShort count. The count is read without advancing pos
       // because the array constructor reads it again from the same start.
       int fieldCount  = (int) new UnsignedShort(binary.subList(pos, UnsignedShort.length())).toShort();
      // Size is count times element width plus the count itself. With 16-bit elements, 3 IDs take
      // 3*16+16 = 64 bits.
      int antennaIDsBitCount = UnsignedShortArray.length() * fieldCount + UnsignedShort.length();
      this.antennaIDs = new UnsignedShortArray(binary.subList(pos, antennaIDsBitCount));
      pos = pos + antennaIDsBitCount;
      // skip padding up to the next byte boundary
      int antennaIDsPadding = antennaIDsBitCount % 8;
      // For example, 20 bits leave a remainder of 4, so 4 more bits are skipped to reach 24.
      if (antennaIDsPadding > 0) {
        pos = pos + 8 - antennaIDsPadding;
      }
    

       // fieldCount is reused for the second array, which starts at the byte boundary after
       // antennaIDs.
       fieldCount  = (int) new UnsignedShort(binary.subList(pos, UnsignedShort.length())).toShort();
      int transmitPowersBitCount = UnsignedShortArray.length() * fieldCount + UnsignedShort.length();
      this.transmitPowers = new UnsignedShortArray(binary.subList(pos, transmitPowersBitCount));
      pos = pos + transmitPowersBitCount;
      int transmitPowersPadding = transmitPowersBitCount % 8;
      if (transmitPowersPadding > 0) {
        pos = pos + 8 - transmitPowersPadding;
      }
    
    
        
    
    // channelMask takes a fixed UnsignedLong.length() bits after the padded transmitPowers.
    channelMask = (UnsignedLong) new UnsignedLong(binary.subList(pos,
    UnsignedLong.length()));
    pos = pos + UnsignedLong.length();
  }
  
  /**
   * Decodes this parameter from its XML representation.
   * 
   * @param element -
   *          the jdom Element to decode.
   * @throws InvalidLLRPMessageException -
   *           if the XML cannot be decoded
   */
  @Override
  public void decodeXML(Element element) throws InvalidLLRPMessageException {
    Element child;
    
    child = (element.getChild("AntennaIDs",element.getNamespace()));
    // Each missing child leaves its field unchanged. encodeXML later throws for any field still
    // null.
    if (child != null) {
      antennaIDs = new UnsignedShortArray(child);
    }  
    
    child = (element.getChild("TransmitPowers",element.getNamespace()));
    if (child != null) {
      transmitPowers = new UnsignedShortArray(child);
    }  
    
    child = (element.getChild("ChannelMask",element.getNamespace()));
    if (child != null) {
      channelMask = new UnsignedLong(child);
    }  
    
  }
  
  /**
   * To set antennaIDs.
   */
  public void setAntennaIDs(
  UnsignedShortArray  antennaIDs) {
    // The array is stored as given and encoded as is. The count written is the one it carries.
    this.antennaIDs = antennaIDs;
  }
  
  /**
   * To set transmitPowers.
   */
  public void setTransmitPowers(
  UnsignedShortArray  transmitPowers) {
    this.transmitPowers = transmitPowers;
  }
  
  /**
   * To set channelMask.
   */
  public void setChannelMask(
  UnsignedLong  channelMask) {
    this.channelMask = channelMask;
  }
  
  
  /**
   * To get antennaIDs.
   */
  public UnsignedShortArray getAntennaIDs() {
    return this.antennaIDs;
  }
  
  /**
   * To get transmitPowers.
   */
  public UnsignedShortArray getTransmitPowers() {
    return this.transmitPowers;
  }
  
  /**
   * To get channelMask.
   */
  public UnsignedLong getChannelMask() {
    return this.channelMask;
  }
  
  @Override
  public java.lang.String getName() {
    return "$parameter.Name";
  }
}
