/*
 * Represents a vendor-specific notification whose only content is the vendor identifier and
 * subtype byte, and converts it between LLRP bits and a JDOM document. Binary encoding writes
 * those two values. Binary decoding skips the identifier and keeps the received subtype. The XML
 * form carries only the Version and MessageID attributes inherited from LLRPMessage and is checked
 * against a bundled schema. Bad attribute values in XML input are reported as
 * InvalidLLRPMessageException.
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
import org.llrp.ltk.types.UnsignedByte;
import org.llrp.ltk.types.UnsignedInteger;

public class MOTO_TAG_EVENT_NOTIFY extends LLRPMessage
{
  public static final UTF8String vendor = new UTF8String("moto");

  /**
   * Fixed subtype written on encode; the decoded subtype goes to messageSubtype and is not
   * compared with it.
   */
  public static final UnsignedByte subtype = new UnsignedByte(new Integer(5).byteValue());

  public static final UnsignedInteger vendorIdentifier = new UnsignedInteger(161);

  /**
   * Empty string returned by getResponseType.
   */
  public static final String RESPONSETYPE = "";

  /**
   * Set only by decodeBinarySpecific; instances built by the default or XML constructors leave it
   * null.
   */
  private SignedByte messageSubtype;

  static
  {
    Logger.getLogger(MOTO_TAG_EVENT_NOTIFY.class);
  }


  public MOTO_TAG_EVENT_NOTIFY()
  {
  }


  public MOTO_TAG_EVENT_NOTIFY(LLRPBitList binary) throws InvalidLLRPMessageException
  {
    // Converts the bit list to bytes so both binary constructors go through the inherited
    // decodeBinary.
    decodeBinary(binary.toByteArray());
  }


  public MOTO_TAG_EVENT_NOTIFY(byte[] binary) throws InvalidLLRPMessageException
  {
    decodeBinary(binary);
  }


  public MOTO_TAG_EVENT_NOTIFY(Document doc) throws InvalidLLRPMessageException
  {
    decodeXML(doc);
  }


  /**
   * The message has no parameters, so the body is just the identifier followed by the subtype.
   */
  public LLRPBitList encodeBinarySpecific()
  {
    LLRPBitList resultBits = new LLRPBitList();
    resultBits.append(vendorIdentifier.encodeBinary());
    resultBits.append(subtype.encodeBinary());

    return resultBits;
  }


  /**
   * Reads the subtype after skipping the identifier; any bits after the subtype byte are not
   * examined.
   */
  public void decodeBinarySpecific(LLRPBitList list)
  {
    int offset = 0;
    offset += UnsignedInteger.length();
    this.messageSubtype =
        new SignedByte(list.subList(Integer.valueOf(offset), Integer.valueOf(SignedByte.length())));
    offset += SignedByte.length();
    /* checking parameters */
  }


  public void decodeXML(Document doc) throws InvalidLLRPMessageException
  {
    try
    {
      // Schema check comes first; only the two root attributes are then read.
      isValidXMLMessage(doc, "org/llrp/ltk/generated/custom/llrp-1x0.xsd");
      Element root = doc.getRootElement();
      String strVersion = root.getAttributeValue("Version");
      if (strVersion != null)
      {
        version = new BitList(3);
        // A non-numeric Version raises NumberFormatException, which the IllegalArgumentException
        // handler converts.
        version.setValue(new Integer(strVersion));
      }
      else
      {
        // A missing Version defaults to the 3-bit value 0,0,1.
        version = new BitList(new Integer(0), new Integer(0), new Integer(1));
      }
      messageID = new UnsignedInteger(root.getAttributeValue("MessageID"));
    }
    catch (IllegalArgumentException ex)
    {
      // Callers see only InvalidLLRPMessageException from XML decoding.
      throw new InvalidLLRPMessageException(ex.getMessage());
    }
    catch (MissingParameterException ex)
    {
      throw new InvalidLLRPMessageException(ex.getMessage());
    }
  }


  /**
   * Builds a root element with two attributes and no children; Version and MessageID must both be
   * set.
   */
  public Document encodeXML() throws InvalidLLRPMessageException
  {
    Document doc = null;
    try
    {
      Namespace ns = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
      Element root = new Element("MOTO_TAG_EVENT_NOTIFY", ns);

      root.addNamespaceDeclaration(Namespace.getNamespace("llrp",
          "http://www.llrp.org/ltk/schema/core/encoding/xml/1.0"));
      root.addNamespaceDeclaration(Namespace.getNamespace("moto",
          "http://www.motorola.com/RFID/Readers/LLRP/1.0.1"));

      // Version is checked before MessageID, so if both are absent the error names Version.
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

      doc = new Document(root);

      // Returns the document only when schema validation reports true.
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


  public String getResponseType()
  {
    return RESPONSETYPE;
  }


  public String getName()
  {
    return "MOTO_TAG_EVENT_NOTIFY";
  }


  public SignedShort getTypeNum()
  {
    // Same type number as the other message classes here; only the subtype tells them apart.
    return new SignedShort(1023);
  }


  public SignedByte getMessageSubtype()
  {
    return messageSubtype;
  }
}
