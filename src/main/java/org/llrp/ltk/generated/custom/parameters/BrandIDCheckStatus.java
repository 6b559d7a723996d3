package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.BrandIDCheckResultType;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;

/**
 * type BrandIDCheckStatus
 * <pre>
 * <code>
 * Parameter BrandIDCheckStatus
 * Parameter Subtype 712
 * Field Result : BrandIDCheckResultType
 * </code>
 * </pre>
 */
public class BrandIDCheckStatus extends org.llrp.ltk.generated.parameters.Custom {
  /**
   * vendor specific parameter subtype.
   */
  public final static int PARAMETER_SUBTYPE = 712;
  
  /**
   * logger - an instance of org.apache.log4j.Logger.
   */
  private static final Logger logger = Logger.getLogger(BrandIDCheckStatus.class);

  // fields
    protected BrandIDCheckResultType result;
    
      
  /**
   * Default constructor.
   */
  public BrandIDCheckStatus() {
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
  public BrandIDCheckStatus(LLRPBitList binary) {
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
  public BrandIDCheckStatus(Element xmldoc) throws InvalidLLRPMessageException {
    super();

    // define vendor specific parameter
    vendorIdentifier = new UnsignedInteger(0xa1);
    parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
    decodeXML(xmldoc);
  }
  
    // constructor for more flexible instantiation
  public BrandIDCheckStatus(Custom p) {
    super();
    // p's encoded bits must follow this layout: vendor identifier, subtype, then a
    // BrandIDCheckResultType.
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
    // Order must match decodeBinarySpecific: vendor identifier, subtype, result.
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

    if (result==null) {
      logger.warn(" result not set");
    }
    binary.append(result.encodeBinary());
   
    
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
    // Result is required in XML. A null result throws MissingParameterException instead of
    // emitting an element without it.
    if (result!=null) {
      element.addContent(result.encodeXML("Result", vendorNamespace));
    } else {
      logger.warn(" result not set");
      throw new MissingParameterException(" result not set");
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
    
    // The result takes a fixed BrandIDCheckResultType.length() bits straight after the subtype.
    // Any later bits are not read.
    result = (BrandIDCheckResultType) new BrandIDCheckResultType(binary.subList(pos,
    BrandIDCheckResultType.length()));
    pos = pos + BrandIDCheckResultType.length();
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
    
    child = (element.getChild("Result",element.getNamespace()));
    // Without a Result child the field keeps its earlier value, null on a fresh instance, and
    // encodeXML will then throw.
    if (child != null) {
      result = new BrandIDCheckResultType(child);
    }  
    
  }
  
  /**
   * To set result.
   */
  public void setResult(
  BrandIDCheckResultType  result) {
    this.result = result;
  }
  
  /**
   * To get result.
   */
  public BrandIDCheckResultType getResult() {
    return this.result;
  }
  
  @Override
  public java.lang.String getName() {
    return "$parameter.Name";
  }
}
