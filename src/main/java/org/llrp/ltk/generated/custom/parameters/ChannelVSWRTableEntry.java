package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.generated.parameters.UTCTimestamp;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPNumberType;
import org.llrp.ltk.types.SignedShort;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

/**
 * type ChannelVSWRTableEntry
 * <pre>
 * <code>
 * Parameter ChannelVSWRTableEntry
 * Parameter Subtype 5001
 * Field ChannelFrequency : unsignedInteger
 * Field ForwardPower : unsignedShort
 * Field ReversePower : short
 * Field VSWR : unsignedInteger
 * Parameter  UTCTimestamp optional
 * </code>
 * </pre>
 */
public class ChannelVSWRTableEntry extends org.llrp.ltk.generated.parameters.Custom {
  /**
   * vendor specific parameter subtype.
   */
  public final static int PARAMETER_SUBTYPE = 5001;
  
  /**
   * logger - an instance of org.apache.log4j.Logger.
   */
  private static final Logger logger = Logger.getLogger(ChannelVSWRTableEntry.class);

  // fields
    protected UnsignedInteger channelFrequency;
    protected UnsignedShort forwardPower;
    protected SignedShort reversePower;
    protected UnsignedInteger vswr;
    // Parameter  UTCTimestamp
   private UTCTimestamp uTCTimestamp;
   
    
  /**
   * Default constructor.
   */
  public ChannelVSWRTableEntry() {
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
  public ChannelVSWRTableEntry(LLRPBitList binary) {
    // decodeBinarySpecific takes vendorIdentifier and parameterSubtype from the bits instead of
    // presetting them.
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
  public ChannelVSWRTableEntry(Element xmldoc) throws InvalidLLRPMessageException {
    super();

    // define vendor specific parameter
    vendorIdentifier = new UnsignedInteger(0xa1);
    parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
    decodeXML(xmldoc);
  }
  
    // constructor for more flexible instantiation
  public ChannelVSWRTableEntry(Custom p) {
    super();
    // p's encoded bits must follow this layout: the four fixed fields, then an optional
    // UTCTimestamp.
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
    // Order must match decodeBinarySpecific: vendor identifier, subtype, channelFrequency,
    // forwardPower, reversePower, vswr, then the optional UTCTimestamp.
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

    if (channelFrequency==null) {
      logger.warn(" channelFrequency not set");
    }
    binary.append(channelFrequency.encodeBinary());
   

    if (forwardPower==null) {
      logger.warn(" forwardPower not set");
    }
    binary.append(forwardPower.encodeBinary());
   

    if (reversePower==null) {
      logger.warn(" reversePower not set");
    }
    binary.append(reversePower.encodeBinary());
   

    if (vswr==null) {
      logger.warn(" vSWR not set");
    }
    binary.append(vswr.encodeBinary());
   
    // The timestamp is the only optional part. Leaving it out ends the parameter right after vswr.
    if (uTCTimestamp!=null) {
        binary.append(uTCTimestamp.encodeBinary());
    } else {
      logger.info(" uTCTimestamp not set");
     
    }
   
    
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
    // The four fields are required in XML. The first null one throws MissingParameterException, so
    // no partly filled element is returned.
    if (channelFrequency!=null) {
      element.addContent(channelFrequency.encodeXML("ChannelFrequency", vendorNamespace));
    } else {
      logger.warn(" channelFrequency not set");
      throw new MissingParameterException(" channelFrequency not set");
    }
    
    if (forwardPower!=null) {
      element.addContent(forwardPower.encodeXML("ForwardPower", vendorNamespace));
    } else {
      logger.warn(" forwardPower not set");
      throw new MissingParameterException(" forwardPower not set");
    }
    
    if (reversePower!=null) {
      element.addContent(reversePower.encodeXML("ReversePower", vendorNamespace));
    } else {
      logger.warn(" reversePower not set");
      throw new MissingParameterException(" reversePower not set");
    }
    
    if (vswr!=null) {
      element.addContent(vswr.encodeXML("VSWR", vendorNamespace));
    } else {
      logger.warn(" vSWR not set");
      throw new MissingParameterException(" vSWR not set");
    }
    
    if (uTCTimestamp==null) {
        logger.info("uTCTimestamp not set");
    } else {
        // The tag is the simple class name, UTCTimestamp, which is the name decodeXML looks up.
        element.addContent(uTCTimestamp.encodeXML(uTCTimestamp.getClass().getSimpleName(), vendorNamespace));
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
    
    channelFrequency = (UnsignedInteger) new UnsignedInteger(binary.subList(pos,
    UnsignedInteger.length()));
    pos = pos + UnsignedInteger.length();
        
    
    forwardPower = (UnsignedShort) new UnsignedShort(binary.subList(pos,
    UnsignedShort.length()));
    pos = pos + UnsignedShort.length();
        
    
    reversePower = (SignedShort) new SignedShort(binary.subList(pos,
    SignedShort.length()));
    pos = pos + SignedShort.length();
        
    
    vswr = (UnsignedInteger) new UnsignedInteger(binary.subList(pos,
    UnsignedInteger.length()));
    pos = pos + UnsignedInteger.length();
        
    
   
        // Only one trailing parameter is examined. Any bits after the fixed fields are read as a
        // possible UTCTimestamp.
        if (pos < binary.length()) {
            LLRPNumberType nextType ;
            int localLength = 0;
            // first bit set: TV encoded parameter, otherwise TLV encoded
            if (binary.get(pos)){
                nextType =new SignedShort(binary.subList(pos + 1,
                        7));
            }else{
                nextType =new SignedShort(binary.subList(pos + 6, 10));
                // The TLV length counts bytes, so 12 becomes 96 bits.
                localLength =   new UnsignedShort(binary.subList(pos + 16,
 UnsignedShort.length())).toShort()*8;
            }
            if (nextType.equals(UTCTimestamp.TYPENUM)){
                // A TV parameter carries no length field, so its size comes from
                // UTCTimestamp.length().
                if (binary.get(pos)){
                    localLength=UTCTimestamp.length();   
                }
                this.uTCTimestamp = new UTCTimestamp(binary.subList(pos, localLength));
            }else{
                // A trailing parameter of any other type is logged and skipped.
                logger.info("parameter "  + uTCTimestamp + " not set");
            } 
        }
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
    
    child = (element.getChild("ChannelFrequency",element.getNamespace()));
    // Each missing field child leaves its field unchanged. encodeXML later throws for any of the
    // four still null.
    if (child != null) {
      channelFrequency = new UnsignedInteger(child);
    }  
    
    child = (element.getChild("ForwardPower",element.getNamespace()));
    if (child != null) {
      forwardPower = new UnsignedShort(child);
    }  
    
    child = (element.getChild("ReversePower",element.getNamespace()));
    if (child != null) {
      reversePower = new SignedShort(child);
    }  
    
    child = (element.getChild("VSWR",element.getNamespace()));
    if (child != null) {
      vswr = new UnsignedInteger(child);
    }  
    
    child = element.getChild("UTCTimestamp", element.getNamespace());
    // The timestamp is optional, so its absence is only logged.
    if (child != null) {
        uTCTimestamp = new UTCTimestamp(child);
        logger.info("setting parameter uTCTimestamp for parameter ChannelVSWRTableEntry");
    } else {
        logger.info("ChannelVSWRTableEntry misses non optional parameter of type uTCTimestamp");
    }
    
  }
  
  /**
   * To set channelFrequency.
   */
  public void setChannelFrequency(
  UnsignedInteger  channelFrequency) {
    this.channelFrequency = channelFrequency;
  }
  
  /**
   * To set forwardPower.
   */
  public void setForwardPower(
  UnsignedShort  forwardPower) {
    this.forwardPower = forwardPower;
  }
  
  /**
   * To set reversePower.
   */
  public void setReversePower(
  SignedShort  reversePower) {
    this.reversePower = reversePower;
  }
  
  /**
   * To set vSWR.
   */
  public void setVSWR(
  UnsignedInteger  vswr) {
    this.vswr = vswr;
  }
  
 
  /**
   * setter for optional parameter uTCTimestamp.
   */
  public void setUTCTimestamp(UTCTimestamp parameter) {
    // Setting null drops the timestamp from both the binary and the XML encoding.
    this.uTCTimestamp = parameter;
  }
  
  
  /**
   * To get channelFrequency.
   */
  public UnsignedInteger getChannelFrequency() {
    return this.channelFrequency;
  }
  
  /**
   * To get forwardPower.
   */
  public UnsignedShort getForwardPower() {
    return this.forwardPower;
  }
  
  /**
   * To get reversePower.
   */
  public SignedShort getReversePower() {
    return this.reversePower;
  }
  
  /**
   * To get vSWR.
   */
  public UnsignedInteger getVSWR() {
    return this.vswr;
  }
  
 
  /**
   * getter for optional parameter uTCTimestamp.
   */
  public UTCTimestamp getUTCTimestamp() {
    return this.uTCTimestamp;
  }
  
 
  @Override
  public java.lang.String getName() {
    return "$parameter.Name";
  }
}
