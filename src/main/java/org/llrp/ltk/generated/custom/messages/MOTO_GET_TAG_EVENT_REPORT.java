package org.llrp.ltk.generated.custom.messages;

/**
 * Custom message of vendor moto (subtype 2) without parameters.
 */
public class MOTO_GET_TAG_EVENT_REPORT extends org.llrp.ltk.types.LLRPMessage
{
        
    public final static org.llrp.ltk.types.UTF8String vendor = new org.llrp.ltk.types.UTF8String("moto");
	/**
	 * Subtype 2 separates this message from the other moto custom messages, which share type 1023.
	 */
	public final static org.llrp.ltk.types.UnsignedByte subtype = new org.llrp.ltk.types.UnsignedByte(Integer.valueOf(2).byteValue());
	public final static org.llrp.ltk.types.UnsignedInteger vendorIdentifier = new org.llrp.ltk.types.UnsignedInteger(161);

	private static final org.apache.log4j.Logger log = org.apache.log4j.Logger
			.getLogger(MOTO_GET_TAG_EVENT_REPORT.class);

	public final static String RESPONSETYPE = ""; 

	/**
	 * Filled only by binary decoding; null after construction from XML or with no arguments.
	 */
	private org.llrp.ltk.types.SignedByte messageSubtype;


	public MOTO_GET_TAG_EVENT_REPORT()
	{
		super();
	}

	/**
	 * Constructor to use when building a message from a LLRPBitList.
	 *
	 * @param bits
	 *            a org.llrp.ltk.types.LLRPBitList
	 * @throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	 */
	public MOTO_GET_TAG_EVENT_REPORT(org.llrp.ltk.types.LLRPBitList bits)throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		super();
		this.decodeBinary(bits.toByteArray());
	}

	/**
	 * Constructor to use when building a message from a byte array.
	 *
	 * @param binary
	 *            a byte array.
	 * @throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	 */
	public MOTO_GET_TAG_EVENT_REPORT(byte[] binary)
			throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		super();
		this.decodeBinary(binary);
	}

	public MOTO_GET_TAG_EVENT_REPORT(org.jdom.Document doc)throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		super();
		this.decodeXML(doc);

	}

	/**
	 * This message has no parameters, so the body is just the vendor identifier followed by the
	 * subtype.
	 */
	public org.llrp.ltk.types.LLRPBitList encodeBinarySpecific()
	{
		org.llrp.ltk.types.LLRPBitList bits = new org.llrp.ltk.types.LLRPBitList();
		// vendor is a constant and not initialized in constructor
		// subtype is a constant and not initialized in constructor
		bits.append(vendorIdentifier.encodeBinary());

		bits.append(subtype.encodeBinary());


		return bits;
	}

	/**
	 * Reads only the subtype after skipping the identifier; any bits after the subtype are not
	 * read.
	 */
	public void decodeBinarySpecific(org.llrp.ltk.types.LLRPBitList bits)
	{
		int offset = 0;
		// vendor is a constant and not decoded
		offset += org.llrp.ltk.types.UnsignedInteger.length();
		// vendorIdentifier is constant and not decoded


		// Messagesubtype classname org.llrp.ltk.types.SignedByte
		this.messageSubtype = new org.llrp.ltk.types.SignedByte(
							bits.subList(						Integer.valueOf(offset), Integer.valueOf(org.llrp.ltk.types.SignedByte
								.length())));

		offset += org.llrp.ltk.types.SignedByte.length();

		
	}

	/**
	 * Decode message content from an XML representation.
	 *
	 * @see org.jdom.Document
	 * @param doc	org.jdom.Document
	 * @throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	 */
	public void decodeXML(org.jdom.Document doc)
			throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		try
		{
			this.isValidXMLMessage(doc, "org/llrp/ltk/generated/custom/llrp-1x0.xsd");
			org.jdom.Element root = doc.getRootElement();
			
			// BEGIN ATTRIBUTE VERSION:
			String ver = root.getAttributeValue("Version");
			// When Version is absent, the 3-bit value 0,0,1 (version 1) is used.
			if (ver != null)
			{
				org.llrp.ltk.types.BitList vers = new org.llrp.ltk.types.BitList(
						3);
				// A non-numeric Version throws NumberFormatException, which the
				// IllegalArgumentException handler below rethrows as InvalidLLRPMessageException.
				vers.setValue(new Integer(ver));
				this.version = vers;
			}
			else
				this.version = new org.llrp.ltk.types.BitList(Integer.valueOf(0),
						Integer.valueOf(0), Integer.valueOf(1));
			// END ATTRIBUTE VERSION:
			// BEGIN ATTRIBUTE MESSAGEID:
			this.messageID = new org.llrp.ltk.types.UnsignedInteger(root
					.getAttributeValue("MessageID"));
			// END ATTRIBUTE MESSAGEID:


		}
		catch (IllegalArgumentException e)
		{
			// Both catch blocks convert errors, so callers only ever see
			// InvalidLLRPMessageException.
			throw new org.llrp.ltk.exceptions.InvalidLLRPMessageException(e.getMessage());
		}
		catch (org.llrp.ltk.exceptions.MissingParameterException e)
		{
			throw new org.llrp.ltk.exceptions.InvalidLLRPMessageException(e.getMessage());
		}

	}

	

	/**
	 * Encode an XML representation.
	 *
	 * @see org.jdom.Document
	 * @return the initialized document (UTF-8 encoded XML).
	 * @throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	 */
	public org.jdom.Document encodeXML()
			throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		org.jdom.Document doc;
		boolean valid;
		try
		{
			org.jdom.Namespace defaultNamespace = org.jdom.Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
			org.jdom.Element rootElement = new org.jdom.Element("MOTO_GET_TAG_EVENT_REPORT", defaultNamespace);
			
			rootElement.addNamespaceDeclaration(org.jdom.Namespace.getNamespace("llrp", "http://www.llrp.org/ltk/schema/core/encoding/xml/1.0"));
			rootElement.addNamespaceDeclaration(org.jdom.Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1"));


			// BEGIN ATTRIBUTE version
			if (this.version != null)
			{
				// Writes the Version attribute from b; if b is null, encoding aborts.
				rootElement.setAttribute("Version", this.version.toInteger()
						.toString());
			}
			else
				throw new org.llrp.ltk.exceptions.MissingParameterException("Version not set");
			// END ATTRIBUTE version
			// BEGIN ATTRIBUTE messageID
			if (this.messageID != null)
			{
				// The MessageID attribute from c is written in base 10.
				rootElement.setAttribute("MessageID", this.messageID.toString(10));
			}
			else
				throw new org.llrp.ltk.exceptions.MissingParameterException("MessageID not set");
			// END ATTRIBUTE messageID
 
			

			doc = new org.jdom.Document(rootElement);
			valid = isValidXMLMessage(doc, "org/llrp/ltk/generated/custom/llrp-1x0.xsd");
		} catch (IllegalArgumentException e)
		{
			throw new org.llrp.ltk.exceptions.InvalidLLRPMessageException(e.getMessage());
		} catch (org.llrp.ltk.exceptions.MissingParameterException e)
		{
			throw new org.llrp.ltk.exceptions.InvalidLLRPMessageException(e.getMessage());
		}
		if (valid)
			return doc;
		// A document that fails schema validation is returned as null rather than thrown, so
		// callers must check for null.
		return null;
	}


	public String getResponseType()
	{
		return RESPONSETYPE;
	}

	public String getName()
	{
		return "MOTO_GET_TAG_EVENT_REPORT";
	}

	public org.llrp.ltk.types.SignedShort getTypeNum()
	{
		// Shares custom type number 1023 with the other moto messages; the subtype distinguishes
		// it.
		return new org.llrp.ltk.types.SignedShort(1023);
	}

	public org.llrp.ltk.types.SignedByte getMessageSubtype()
	{
		return this.messageSubtype;
	}



}
