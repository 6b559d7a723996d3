/*
 * Represents a vendor-specific response message that carries a single LLRPStatus parameter, and
 * converts it between its LLRP bit encoding and a JDOM XML document. The binary path writes the
 * vendor identifier, the subtype byte and the status. Binary decoding skips the identifier, keeps
 * the received subtype and parses the first parameter header to find the status. The XML path
 * reads or writes the Version and MessageID attributes inherited from LLRPMessage plus an
 * LLRPStatus child element, and checks each document against a bundled schema.
 */
package org.llrp.ltk.generated.custom.messages;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.parameters.LLRPStatus;
import org.llrp.ltk.types.BitList;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPMessage;
import org.llrp.ltk.types.LLRPNumberType;
import org.llrp.ltk.types.SignedByte;
import org.llrp.ltk.types.SignedShort;
import org.llrp.ltk.types.UTF8String;
import org.llrp.ltk.types.UnsignedByte;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

public class MOTO_PURGE_TAGS_RESPONSE extends LLRPMessage
{
  public static final UTF8String vendor = new UTF8String("moto");

  /**
   * Fixed subtype written by encodeBinarySpecific; decoding stores the received byte in
   * messageSubtype and never compares it with this value.
   */
  public static final UnsignedByte subtype = new UnsignedByte(new Integer(4).byteValue());

  public static final UnsignedInteger vendorIdentifier = new UnsignedInteger(161);

  private static final Logger logger = Logger.getLogger(MOTO_PURGE_TAGS_RESPONSE.class);

  /**
   * Empty string returned by getResponseType.
   */
  public static final String RESPONSETYPE = "";

  /**
   * Set only by decodeBinarySpecific, so it stays null for instances built by the default or XML
   * constructors.
   */
  private SignedByte messageSubtype;

  /**
   * Required by both encoders; encodeXML rejects null and encodeBinarySpecific would throw
   * NullPointerException on it.
   */
  private LLRPStatus llrpStatus;


  public MOTO_PURGE_TAGS_RESPONSE()
  {
  }


  public MOTO_PURGE_TAGS_RESPONSE(LLRPBitList binary) throws InvalidLLRPMessageException
  {
    // The bit list is turned into bytes so both binary constructors share the inherited
    // decodeBinary path.
    decodeBinary(binary.toByteArray());
  }


  public MOTO_PURGE_TAGS_RESPONSE(byte[] binary) throws InvalidLLRPMessageException
  {
    decodeBinary(binary);
  }


  public MOTO_PURGE_TAGS_RESPONSE(Document doc) throws InvalidLLRPMessageException
  {
    decodeXML(doc);
  }


  /**
   * Order is fixed: identifier, subtype, then the status parameter, which must already be set.
   */
  public LLRPBitList encodeBinarySpecific()
  {
    LLRPBitList resultBits = new LLRPBitList();
    resultBits.append(vendorIdentifier.encodeBinary());
    resultBits.append(subtype.encodeBinary());
    resultBits.append(llrpStatus.encodeBinary());

    return resultBits;
  }


  public void decodeBinarySpecific(LLRPBitList list)
  {
    int offset = 0;
    // The vendor identifier is skipped without being checked against vendorIdentifier.
    offset += UnsignedInteger.length();
    this.messageSubtype =
        new SignedByte(list.subList(Integer.valueOf(offset), Integer.valueOf(SignedByte.length())));
    offset += SignedByte.length();
    /* checking parameters */
    Boolean isTV = list.get(offset);
    LLRPNumberType typeNum = null;
    int parameterLength = 0;

    // The first bit of a parameter marks the format: TV has a 7-bit type right after that bit,
    // while TLV has 6 reserved bits and then a 10-bit type.
    if (isTV)
    {
      /* TV parameter */
      typeNum =
          new SignedShort(list.subList(Integer.valueOf(offset + 1), Integer.valueOf(7)));
    }
    else
    {
      /* TLV parameter */
      typeNum =
          new SignedShort(list.subList(Integer.valueOf(offset + 6), Integer.valueOf(10)));
    }
    /* TLV length field follows the reserved bits and the type number */
    parameterLength =
        new UnsignedShort(list.subList(Integer.valueOf(offset
            + 10
            + 6), Integer.valueOf(UnsignedShort.length()))).toShort() * 8;

    // The TLV length field counts bytes, hence the multiplication by 8 above, so a field value of
    // 8 gives 64 bits; a TV parameter has no length field, so the fixed LLRPStatus size replaces
    // it.
    if (isTV)
    {
      parameterLength = LLRPStatus.length();
    }

    if (typeNum.equals(LLRPStatus.TYPENUM))
    {
      // The sub-list starts at the parameter header, not after it, so LLRPStatus parses its own
      // type and length.
      this.llrpStatus = new LLRPStatus(list.subList(Integer.valueOf(offset), Integer.valueOf(parameterLength)));
    }
    else
    {
      // Any first parameter other than LLRPStatus aborts decoding, because the status is
      // mandatory.
      throw new MissingParameterException("parameter expected: " + (LLRPStatus.class.getSimpleName())
          + " but recieved "
          + typeNum);
    }
  }


  public void decodeXML(Document doc) throws InvalidLLRPMessageException
  {
    try
    {
      // Validates against the bundled schema before any attribute is read.
      isValidXMLMessage(doc, "org/llrp/ltk/generated/custom/llrp-1x0.xsd");
      Element root = doc.getRootElement();
      String strVersion = root.getAttributeValue("Version");
      if (strVersion != null)
      {
        version = new BitList(3);
        // A non-numeric Version throws NumberFormatException, an IllegalArgumentException, which
        // the catch below rewraps.
        version.setValue(new Integer(strVersion));
      }
      else
      {
        // Without a Version attribute the 3-bit version defaults to the bits 0,0,1.
        version = new BitList(new Integer(0), new Integer(0), new Integer(1));
      }
      messageID = new UnsignedInteger(root.getAttributeValue("MessageID"));
      // The child is looked up in the root's own namespace, so an LLRPStatus in another namespace
      // counts as missing.
      Element eLLRPStatus = root.getChild("LLRPStatus", root.getNamespace());
      if (eLLRPStatus == null)
      {
        throw new MissingParameterException("parameter expected: " + "LLRPStatus"
            + " but received "
            + "LLRPStatus");
      }
      else
      {
        this.llrpStatus = new LLRPStatus(eLLRPStatus);
      }
    }
    catch (IllegalArgumentException ex)
    {
      // Both failure kinds leave as InvalidLLRPMessageException, the only checked exception
      // callers see.
      throw new InvalidLLRPMessageException(ex.getMessage());
    }
    catch (MissingParameterException ex)
    {
      throw new InvalidLLRPMessageException(ex.getMessage());
    }
  }


  public Document encodeXML() throws InvalidLLRPMessageException
  {
    Document doc = null;
    try
    {
      // The root element and the status child both use this vendor namespace; the llrp prefix is
      // only declared.
      Namespace ns = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
      Element root = new Element("MOTO_PURGE_TAGS_RESPONSE", ns);

      root.addNamespaceDeclaration(Namespace.getNamespace("llrp",
          "http://www.llrp.org/ltk/schema/core/encoding/xml/1.0"));
      root.addNamespaceDeclaration(Namespace.getNamespace("moto",
          "http://www.motorola.com/RFID/Readers/LLRP/1.0.1"));

      // Checks run in order Version, MessageID, status, and the first missing value aborts the
      // whole encoding.
      if (this.version == null)
      {
        throw new MissingParameterException("Version not set");
      }
      else
      {
        root.setAttribute("Version", this.version.toInteger().toString());
      }
      if (this.messageID == null)
      {
        throw new MissingParameterException("MessageID not set");
      }
      else
      {
        root.setAttribute("MessageID", this.messageID.toString(10));
      }
      if (this.llrpStatus == null)
      {
        logger.info("lLRPStatus not set");
        throw new MissingParameterException("lLRPStatus not set");
      }
      else
      {
        // The child element is named after the status object's class simple name.
        root.addContent(this.llrpStatus.encodeXML(this.llrpStatus.getClass().getSimpleName(), ns));
      }

      doc = new Document(root);

      // The document is returned only when schema validation reports true.
      if (isValidXMLMessage(doc, "org/llrp/ltk/generated/custom/llrp-1x0.xsd"))
      {
        return doc;
      }
    }
    catch (IllegalArgumentException ex)
    {
      throw new InvalidLLRPMessageException(ex.getMessage());
    }
    catch (MissingParameterException ex)
    {
      throw new InvalidLLRPMessageException(ex.getMessage());
    }

    // Reached when validation returns false without throwing, so callers must handle a null
    // document.
    return null;
  }


  public void setLLRPStatus(LLRPStatus llrpStatus)
  {
    this.llrpStatus = llrpStatus;
  }


  public LLRPStatus getLLRPStatus()
  {
    return this.llrpStatus;
  }


  public String getResponseType()
  {
    return RESPONSETYPE;
  }


  public String getName()
  {
    return "MOTO_PURGE_TAGS_RESPONSE";
  }


  public SignedShort getTypeNum()
  {
    // All three message classes here return this same type number and differ only in their subtype
    // constant.
    return new SignedShort(1023);
  }


  public SignedByte getMessageSubtype()
  {
    return messageSubtype;
  }
}
