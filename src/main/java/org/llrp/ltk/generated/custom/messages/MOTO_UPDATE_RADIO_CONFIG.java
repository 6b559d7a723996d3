/*
 * Represents a vendor-specific request that carries one UTF-8 string field, configFilePath, and
 * converts it between LLRP bits and a JDOM document. Binary encoding writes the vendor identifier,
 * the subtype byte and the string. Binary decoding skips the identifier, keeps the received
 * subtype and reads the string, including its length prefix. The XML form adds a ConfigFilePath
 * child element to the inherited Version and MessageID attributes and is validated against a
 * bundled schema. getResponseType returns the name of a matching response message type.
 */
package org.llrp.ltk.generated.custom.messages;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.types.BitList;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPMessage;
import org.llrp.ltk.types.SignedByte;
import org.llrp.ltk.types.SignedShort;
import org.llrp.ltk.types.UTF8String;
import org.llrp.ltk.types.UTF8String_UTF_8;
import org.llrp.ltk.types.UnsignedByte;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

public class MOTO_UPDATE_RADIO_CONFIG extends LLRPMessage
{
  public static final UTF8String vendor = new UTF8String("moto");

  /**
   * Fixed subtype written on encode; decoding stores the received byte in messageSubtype without
   * comparing it.
   */
  public static final UnsignedByte subtype = new UnsignedByte(new Integer(12).byteValue());

  public static final UnsignedInteger vendorIdentifier = new UnsignedInteger(161);

  private static final Logger logger = Logger.getLogger(MOTO_UPDATE_RADIO_CONFIG.class);

  public static final String RESPONSETYPE = "MOTO_UPDATE_RADIO_CONFIG_RESPONSE";

  /**
   * Set only by binary decoding; null for instances built by the default or XML constructors.
   */
  private SignedByte messageSubtype;

  /**
   * Required by both encoders; encodeXML rejects null, and encodeBinarySpecific would throw
   * NullPointerException on it.
   */
  protected UTF8String_UTF_8 configFilePath;


  public MOTO_UPDATE_RADIO_CONFIG()
  {
  }


  public MOTO_UPDATE_RADIO_CONFIG(LLRPBitList binary) throws InvalidLLRPMessageException
  {
    decodeBinary(binary.toByteArray());
  }


  public MOTO_UPDATE_RADIO_CONFIG(byte[] binary) throws InvalidLLRPMessageException
  {
    decodeBinary(binary);
  }


  public MOTO_UPDATE_RADIO_CONFIG(Document doc) throws InvalidLLRPMessageException
  {
    decodeXML(doc);
  }


  public LLRPBitList encodeBinarySpecific()
  {
    LLRPBitList resultBits = new LLRPBitList();
    resultBits.append(vendorIdentifier.encodeBinary());
    resultBits.append(subtype.encodeBinary());
    // The string is written after the identifier and subtype, in the same order
    // decodeBinarySpecific reads them.
    resultBits.append(configFilePath.encodeBinary());

    return resultBits;
  }


  public void decodeBinarySpecific(LLRPBitList list)
  {
    int offset = 0;
    // Skips the vendor identifier without checking its value.
    offset += UnsignedInteger.length();
    this.messageSubtype =
        new SignedByte(list.subList(Integer.valueOf(offset), Integer.valueOf(SignedByte.length())));
    offset += SignedByte.length();
    /* checking parameters */
    /* checking field array */
    int length = new UnsignedShort(list.subList(Integer.valueOf(offset), Integer.valueOf(UnsignedShort.length())))
        .toShort();
    // The count prefix gives the number of characters, so the field spans count ×
    // UTF8String_UTF_8.length() bits plus the prefix itself; for example, a count of 5 gives 5 ×
    // UTF8String_UTF_8.length() + UnsignedShort.length() bits.
    int arrayLength = length * UTF8String_UTF_8.length() + UnsignedShort.length();

    // The sub-list starts at the count prefix rather than after it, so the string type parses its
    // own length.
    this.configFilePath =
        new UTF8String_UTF_8(list.subList(Integer.valueOf(offset), Integer.valueOf(arrayLength)));
    logger.debug("decoding array of type: UTF8String_UTF_8 with " + arrayLength + " length");
    // A field that does not end on a byte boundary is only logged here; no padding bits are
    // skipped.
    if ((arrayLength % 8) > 0)
    {
      logger.info("padding needed for " + "configFilePath" + " ");
    }
  }


  public void decodeXML(Document doc) throws InvalidLLRPMessageException
  {
    try
    {
      // Validates against the bundled schema before reading attributes or children.
      isValidXMLMessage(doc, "org/llrp/ltk/generated/custom/llrp-1x0.xsd");
      Element root = doc.getRootElement();
      String strVersion = root.getAttributeValue("Version");
      if (strVersion != null)
      {
        version = new BitList(3);
        // A non-numeric Version throws NumberFormatException, which the IllegalArgumentException
        // handler rewraps.
        version.setValue(new Integer(strVersion));
      }
      else
      {
        // A missing Version defaults to the 3-bit value 0,0,1.
        version = new BitList(new Integer(0), new Integer(0), new Integer(1));
      }
      messageID = new UnsignedInteger(root.getAttributeValue("MessageID"));
      // Looked up in the root's namespace under the same name encodeXML writes, so the two methods
      // round-trip.
      Element eConfigFilePath = root.getChild("ConfigFilePath", root.getNamespace());
      if (eConfigFilePath == null)
      {
        logger.warn("Element configFilePath not provided in xml as child of " + root.getName());
        // The field is mandatory, so its absence fails the whole decode, surfacing as
        // InvalidLLRPMessageException.
        throw new MissingParameterException("Element" + " " + "configFilePath" + " " + "not provided");
      }
      else
      {
        this.configFilePath = new UTF8String_UTF_8(eConfigFilePath);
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
  }


  public Document encodeXML() throws InvalidLLRPMessageException
  {
    Document doc = null;
    try
    {
      Namespace ns = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
      Element root = new Element("MOTO_UPDATE_RADIO_CONFIG", ns);

      root.addNamespaceDeclaration(Namespace.getNamespace("llrp",
          "http://www.llrp.org/ltk/schema/core/encoding/xml/1.0"));
      root.addNamespaceDeclaration(Namespace.getNamespace("moto",
          "http://www.motorola.com/RFID/Readers/LLRP/1.0.1"));

      // Checks run in order Version, MessageID, configFilePath, and the first missing one aborts.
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
      if (this.configFilePath == null)
      {
        logger.warn(" configFilePath not set");
        throw new MissingParameterException(" configFilePath not set");
      }
      else
      {
        // The child takes the vendor namespace and the fixed name ConfigFilePath, which decodeXML
        // looks for.
        root.addContent(this.configFilePath.encodeXML("ConfigFilePath", ns));
      }

      doc = new Document(root);

      // The document is returned only when validation reports true.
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

    // Reached when validation returns false without throwing; callers get null.
    return null;
  }


  public void setConfigFilePath(UTF8String_UTF_8 configFilePath)
  {
    this.configFilePath = configFilePath;
  }


  public UTF8String_UTF_8 getConfigFilePath()
  {
    return this.configFilePath;
  }


  public String getResponseType()
  {
    // Returns the name of the response message type tied to this request.
    return RESPONSETYPE;
  }


  public String getName()
  {
    return "MOTO_UPDATE_RADIO_CONFIG";
  }


  public SignedShort getTypeNum()
  {
    // Same type number as the other message classes here; the subtype constant tells them apart.
    return new SignedShort(1023);
  }


  public SignedByte getMessageSubtype()
  {
    return messageSubtype;
  }
}
