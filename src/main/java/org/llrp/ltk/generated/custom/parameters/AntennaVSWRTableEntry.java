package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.SignedShort;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

/**
 * type AntennaVSWRTableEntry
 * <pre>
 * <code>
 * Parameter AntennaVSWRTableEntry
 * Parameter Subtype 5000
 * Field AntennaID : unsignedShort
 * Parameter  ChannelVSWRTableEntry
 * </code>
 * </pre>
 */
public class AntennaVSWRTableEntry extends org.llrp.ltk.generated.parameters.Custom {
  /**
   * vendor specific parameter subtype.
   */
  public final static int PARAMETER_SUBTYPE = 5000;
  
  /**
   * logger - an instance of org.apache.log4j.Logger.
   */
  private static final Logger logger = Logger.getLogger(AntennaVSWRTableEntry.class);

  // fields
    protected UnsignedShort antennaID;
    // Parameter  ChannelVSWRTableEntry
    private java.util.List<ChannelVSWRTableEntry> channelVSWRTableEntryList;
    
  /**
   * Default constructor.
   */
  public AntennaVSWRTableEntry() {
    // The list starts empty so adds and encoding work on a fresh instance. vendorIdentifier and
    // parameterSubtype are fixed here because encodeBinarySpecific writes them first.
    super();
    channelVSWRTableEntryList =
        new java.util.LinkedList<ChannelVSWRTableEntry>();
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
  public AntennaVSWRTableEntry(LLRPBitList binary) {
    // decodeBinarySpecific takes vendorIdentifier, parameterSubtype, antennaID and the entry list
    // from the bits, so none of them is preset here.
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
  public AntennaVSWRTableEntry(Element xmldoc) throws InvalidLLRPMessageException {
    super();
    channelVSWRTableEntryList =
        new java.util.LinkedList<ChannelVSWRTableEntry>();
    // define vendor specific parameter
    vendorIdentifier = new UnsignedInteger(0xa1);
    parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
    decodeXML(xmldoc);
  }
  
    // constructor for more flexible instantiation
  public AntennaVSWRTableEntry(Custom p) {
    super();
    // Decodes p by re-reading its encoded bits, so p must carry this layout: vendor identifier,
    // subtype, antennaID, then nested entries.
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
    // Field order must match decodeBinarySpecific: vendor identifier, subtype, antennaID, then
    // each ChannelVSWRTableEntry in list order.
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

    if (antennaID==null) {
      logger.warn(" antennaID not set");
    }
    binary.append(antennaID.encodeBinary());
   
    if (channelVSWRTableEntryList==null) {
      logger.info(" channelVSWRTableEntryList not set");
    }
    for (ChannelVSWRTableEntry p :channelVSWRTableEntryList) {
        binary.append(p.encodeBinary());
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
    if (antennaID!=null) {
      element.addContent(antennaID.encodeXML("AntennaID", vendorNamespace));
    } else {
      logger.warn(" antennaID not set");
      throw new MissingParameterException(" antennaID not set");
    }
    
    if (channelVSWRTableEntryList!=null) {
        for (ChannelVSWRTableEntry  p :channelVSWRTableEntryList) {
      // The child tag is the class name with its package prefix removed, e.g.
      // ChannelVSWRTableEntry, which is the name decodeXML looks up. An empty list still encodes
      // here, yet decodeXML rejects an element with no entries.
      element.addContent(p.encodeXML(p.getClass().getName().replaceAll(p.getClass().getPackage().getName()+".", ""), vendorNamespace));
    }
    } else {
      logger.warn(" channelVSWRTableEntryList not set");
      throw new MissingParameterException("  channelVSWRTableEntryList not set");
     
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
    
    antennaID = (UnsignedShort) new UnsignedShort(binary.subList(pos,
    UnsignedShort.length()));
    pos = pos + UnsignedShort.length();
        this.channelVSWRTableEntryList =
        new java.util.LinkedList<ChannelVSWRTableEntry>();

    // Every bit after antennaID must belong to a whole nested parameter, because pos advances by
    // each one's declared length.
    while (pos < binary.length()) {
      // type field of the nested parameter, read but not evaluated
      new SignedShort(binary.subList(pos + 6, 10));
      // length field of the nested parameter, in bytes
      int parameterLength =   new UnsignedShort(binary.subList(pos + 16, 16)).toShort()*8;
      // The length field counts bytes, so 20 becomes 160 bits. A length of zero would never
      // advance pos, and one past the end would overrun the sublist, so both are rejected before
      // decoding.
      if (parameterLength <= 0 || parameterLength > binary.length() - pos) {
        logger.warn("ChannelVSWRTableEntry has invalid length " + parameterLength);
        throw new IllegalArgumentException("ChannelVSWRTableEntry has invalid length " + parameterLength);
      }
      
      this.channelVSWRTableEntryList.add(new   ChannelVSWRTableEntry(binary.subList(pos, parameterLength)));
      pos=pos+parameterLength;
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
    
    child = (element.getChild("AntennaID",element.getNamespace()));
    // Without an AntennaID child the field keeps its earlier value, null on a fresh instance, and
    // encodeXML will then throw MissingParameterException.
    if (child != null) {
      antennaID = new UnsignedShort(child);
    }  
    

    // The list is replaced rather than appended to, so decoding into a reused instance drops
    // earlier entries. Children are matched in the element's own namespace.
    channelVSWRTableEntryList =new java.util.LinkedList<ChannelVSWRTableEntry>();
    java.util.List<?> list = element.getChildren("ChannelVSWRTableEntry", element.getNamespace());
    if (list!=null&&!list.isEmpty()){
    for (Object o : list) {
        Element e = (Element) o;
        channelVSWRTableEntryList.add(new ChannelVSWRTableEntry(e));
        logger.debug("adding ChannelVSWRTableEntry to channelVSWRTableEntryList ");
    }}else{
      logger.warn("AntennaVSWRTableEntry misses non optional parameter of type channelVSWRTableEntryList");
      throw new MissingParameterException("AntennaVSWRTableEntry misses non optional parameter of type channelVSWRTableEntryList");
    }
    
  }
  
  /**
   * To set antennaID.
   */
  public void setAntennaID(
  UnsignedShort  antennaID) {
    this.antennaID = antennaID;
  }
  
  /**
   * To set channelVSWRTableEntryList.
   */
  public void setChannelVSWRTableEntryList(java.util.List<ChannelVSWRTableEntry> channelVSWRTableEntryList) {
    // The caller's list is stored, not copied, so later adds through this object also change it. A
    // null list is replaced by a new one on the next add.
    this.channelVSWRTableEntryList = channelVSWRTableEntryList;
  }
  
  /**
   * To get antennaID.
   */
  public UnsignedShort getAntennaID() {
    return this.antennaID;
  }
  
 
  /**
   * To get channelVSWRTableEntryList.
   */
  public java.util.List<ChannelVSWRTableEntry> getChannelVSWRTableEntryList() {
    // Returns the live list, so changes made to it are encoded.
    return this.channelVSWRTableEntryList;
  }
   
  /**
   * To add to channelVSWRTableEntryList.
   */
  public void addToChannelVSWRTableEntryList(ChannelVSWRTableEntry parameter) {
    if (this.channelVSWRTableEntryList==null) {
      this.channelVSWRTableEntryList =
        new java.util.LinkedList<ChannelVSWRTableEntry>();
    }
    this.channelVSWRTableEntryList.add(parameter);
  }
  
  @Override
  public java.lang.String getName() {
    return "$parameter.Name";
  }
}
