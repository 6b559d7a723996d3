package org.weldalia.ltk.generated.custom.messages;

/**
 * Custom message of vendor moto (subtype 2) without parameters.
 */
public class MOTO_GET_TAG_EVENT_REPORT extends org.weldalia.ltk.types.LLRPMessage
{
        
    public final static org.weldalia.ltk.types.UTF8String vendor = new org.weldalia.ltk.types.UTF8String("moto");
	/**
	 * Subtype 2 separates this message from the other moto custom messages, which share type 1023.
	 */
	public final static org.weldalia.ltk.types.UnsignedByte subtype = new org.weldalia.ltk.types.UnsignedByte(Integer.valueOf(2).byteValue());
	public final static org.weldalia.ltk.types.UnsignedInteger vendorIdentifier = new org.weldalia.ltk.types.UnsignedInteger(161);

	private static final org.apache.log4j.Logger log = org.apache.log4j.Logger
			.getLogger(MOTO_GET_TAG_EVENT_REPORT.class);

	public final static String RESPONSETYPE = ""; 

	/**
	 * Filled only by binary decoding; null after construction from XML or with no arguments.
	 */
	private org.weldalia.ltk.types.SignedByte messageSubtype;


	public MOTO_GET_TAG_EVENT_REPORT()
	{
		super();
	}

	/**
	 * Constructor to use when building a message from a LLRPBitList.
	 *
	 * @param bits
	 *            a org.weldalia.ltk.types.LLRPBitList
	 * @throws org.weldalia.ltk.exceptions.InvalidLLRPMessageException
	 */
	public MOTO_GET_TAG_EVENT_REPORT(org.weldalia.ltk.types.LLRPBitList bits)throws org.weldalia.ltk.exceptions.InvalidLLRPMessageException
	{
		super();
		this.decodeBinary(bits.toByteArray());
	}

	/**
	 * Constructor to use when building a message from a byte array.
	 *
	 * @param binary
	 *            a byte array.
	 * @throws org.weldalia.ltk.exceptions.InvalidLLRPMessageException
	 */
	public MOTO_GET_TAG_EVENT_REPORT(byte[] binary)
			throws org.weldalia.ltk.exceptions.InvalidLLRPMessageException
	{
		super();
		this.decodeBinary(binary);
	}

	public MOTO_GET_TAG_EVENT_REPORT(org.jdom.Document doc)throws org.weldalia.ltk.exceptions.InvalidLLRPMessageException
	{
		super();
		this.decodeXML(doc);

	}

	/**
	 * This message has no parameters, so the body is just the vendor identifier followed by the
	 * subtype.
	 */
	public org.weldalia.ltk.types.LLRPBitList encodeBinarySpecific()
	{
		org.weldalia.ltk.types.LLRPBitList bits = new org.weldalia.ltk.types.LLRPBitList();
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
	public void decodeBinarySpecific(org.weldalia.ltk.types.LLRPBitList bits)
	{
		int offset = 0;
		// vendor is a constant and not decoded
		offset += org.weldalia.ltk.types.UnsignedInteger.length();
		// vendorIdentifier is constant and not decoded


		// Messagesubtype classname org.weldalia.ltk.types.SignedByte
		this.messageSubtype = new org.weldalia.ltk.types.SignedByte(
							bits.subList(						Integer.valueOf(offset), Integer.valueOf(org.weldalia.ltk.types.SignedByte
								.length())));

		offset += org.weldalia.ltk.types.SignedByte.length();

		
	}

	/**
	 * Decode message content from an XML representation.
	 *
	 * @see org.jdom.Document
	 * @param doc	org.jdom.Document
	 * @throws org.weldalia.ltk.exceptions.InvalidLLRPMessageException
	 */
	public void decodeXML(org.jdom.Document doc)
			throws org.weldalia.ltk.exceptions.InvalidLLRPMessageException
	{
		try
		{
			this.isValidXMLMessage(doc, "org/weldalia/ltk/llrp-1x0.xsd");
			org.jdom.Element root = doc.getRootElement();
			
			// BEGIN ATTRIBUTE VERSION:
			String ver = root.getAttributeValue("Version");
			// When Version is absent, the 3-bit value 0,0,1 (version 1) is used.
			if (ver != null)
			{
				org.weldalia.ltk.types.BitList vers = new org.weldalia.ltk.types.BitList(
						3);
				// A non-numeric Version throws NumberFormatException, which the
				// IllegalArgumentException handler below rethrows as InvalidLLRPMessageException.
				vers.setValue(new Integer(ver));
				this.b = vers;
			}
			else
				this.b = new org.weldalia.ltk.types.BitList(Integer.valueOf(0),
						Integer.valueOf(0), Integer.valueOf(1));
			// END ATTRIBUTE VERSION:
			// BEGIN ATTRIBUTE MESSAGEID:
			this.c = new org.weldalia.ltk.types.UnsignedInteger(root
					.getAttributeValue("MessageID"));
			// END ATTRIBUTE MESSAGEID:


		}
		catch (IllegalArgumentException e)
		{
			// Both catch blocks convert errors, so callers only ever see
			// InvalidLLRPMessageException.
			throw new org.weldalia.ltk.exceptions.InvalidLLRPMessageException(e.getMessage());
		}
		catch (org.weldalia.ltk.exceptions.MissingParameterException e)
		{
			throw new org.weldalia.ltk.exceptions.InvalidLLRPMessageException(e.getMessage());
		}

	}

	

	/**
	 * Encode an XML representation.
	 *
	 * @see org.jdom.Document
	 * @return the initialized document (UTF-8 encoded XML).
	 * @throws org.weldalia.ltk.exceptions.InvalidLLRPMessageException
	 */
	public org.jdom.Document encodeXML()
			throws org.weldalia.ltk.exceptions.InvalidLLRPMessageException
	{
		org.jdom.Document doc;
		boolean valid;
		try
		{
			org.jdom.Namespace defaultNamespace = org.jdom.Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
			org.jdom.Element rootElement = new org.jdom.Element("MOTO_GET_TAG_EVENT_REPORT", defaultNamespace);
			
			rootElement.addNamespaceDeclaration(org.jdom.Namespace.getNamespace("llrp", "http://www.weldalia.org/ltk/schema/core/encoding/xml/1.0"));
			rootElement.addNamespaceDeclaration(org.jdom.Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1"));


			// BEGIN ATTRIBUTE version
			if (this.b != null)
			{
				// Writes the Version attribute from b; if b is null, encoding aborts.
				rootElement.setAttribute("Version", this.b.toInteger()
						.toString());
			}
			else
				throw new org.weldalia.ltk.exceptions.MissingParameterException("Version not set");
			// END ATTRIBUTE version
			// BEGIN ATTRIBUTE messageID
			if (this.c != null)
			{
				// The MessageID attribute from c is written in base 10.
				rootElement.setAttribute("MessageID", this.c.toString(10));
			}
			else
				throw new org.weldalia.ltk.exceptions.MissingParameterException("MessageID not set");
			// END ATTRIBUTE messageID
 
			

			doc = new org.jdom.Document(rootElement);
			valid = isValidXMLMessage(doc, "org/weldalia/ltk/llrp-1x0.xsd");
		} catch (IllegalArgumentException e)
		{
			throw new org.weldalia.ltk.exceptions.InvalidLLRPMessageException(e.getMessage());
		} catch (org.weldalia.ltk.exceptions.MissingParameterException e)
		{
			throw new org.weldalia.ltk.exceptions.InvalidLLRPMessageException(e.getMessage());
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

	public org.weldalia.ltk.types.SignedShort getTypeNum()
	{
		// Shares custom type number 1023 with the other moto messages; the subtype distinguishes
		// it.
		return new org.weldalia.ltk.types.SignedShort(1023);
	}

	public org.weldalia.ltk.types.SignedByte getMessageSubtype()
	{
		return this.messageSubtype;
	}



}
