/*
 * Models one vendor-custom LLRP response that carries a status parameter followed by a radio
 * update status parameter, in both binary and XML form. Binary decoding reads the vendor
 * identifier and subtype header, then exactly two parameters in a fixed order, and throws if
 * either has the wrong type. XML decoding and encoding check the document against the bundled
 * custom schema and require both child elements. The status fields are set by decoding or through
 * the setters, and encoding requires both of them to be set first.
 */
package org.llrp.ltk.generated.custom.messages;

/**
 * Custom message of vendor moto (subtype 15) carrying an LLRPStatus and a MotoRadioUpdateStatusInfo.
 */
public class MOTO_GET_RADIO_UPDATE_STATUS_RESPONSE extends org.llrp.ltk.types.LLRPMessage
{
        
    /**
     * Constants shared by every instance; the encoder writes the vendor identifier and subtype as
     * the fixed header of the body.
     */
    public final static org.llrp.ltk.types.UTF8String vendor = new org.llrp.ltk.types.UTF8String("moto");
	/**
	 * The subtype that tells this custom message apart from the others under the same type number.
	 */
	public final static org.llrp.ltk.types.UnsignedByte subtype = new org.llrp.ltk.types.UnsignedByte(Integer.valueOf(15).byteValue());
	/**
	 * Written as the first field of the binary body, and skipped rather than read back when
	 * decoding.
	 */
	public final static org.llrp.ltk.types.UnsignedInteger vendorIdentifier = new org.llrp.ltk.types.UnsignedInteger(161);

	private static final org.apache.log4j.Logger log = org.apache.log4j.Logger
			.getLogger(MOTO_GET_RADIO_UPDATE_STATUS_RESPONSE.class);

	public final static String RESPONSETYPE = ""; 

	/**
	 * Only decodeBinarySpecific assigns this, so it stays null for instances that were built in
	 * code or decoded from XML.
	 */
	private org.llrp.ltk.types.SignedByte messageSubtype;


	//Parameters
	private org.llrp.ltk.generated.parameters.LLRPStatus llrpStatus;// 1
	/**
	 * Exactly one of each parameter is expected: decodeBinarySpecific and decodeXML throw when one
	 * is absent, and both encoders require both to be non-null.
	 */
	private org.llrp.ltk.generated.custom.parameters.MotoRadioUpdateStatusInfo motoRadioUpdateStatusInfo;// 1

	public MOTO_GET_RADIO_UPDATE_STATUS_RESPONSE()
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
	public MOTO_GET_RADIO_UPDATE_STATUS_RESPONSE(org.llrp.ltk.types.LLRPBitList bits)throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		super();
		// The bit list is turned into bytes so that it follows the same inherited decodeBinary
		// path as the byte-array constructor.
		this.decodeBinary(bits.toByteArray());
	}

	/**
	 * Constructor to use when building a message from a byte array.
	 *
	 * @param binary
	 *            a byte array.
	 * @throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	 */
	public MOTO_GET_RADIO_UPDATE_STATUS_RESPONSE(byte[] binary)
			throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		super();
		this.decodeBinary(binary);
	}

	public MOTO_GET_RADIO_UPDATE_STATUS_RESPONSE(org.jdom.Document doc)throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		super();
		this.decodeXML(doc);

	}

	/**
	 * Order matters: vendor identifier, subtype, status, then update status info, which is the
	 * order decodeBinarySpecific reads them back in. A field that has not been set fails here when
	 * its encodeBinary is called.
	 */
	public org.llrp.ltk.types.LLRPBitList encodeBinarySpecific()
	{
		org.llrp.ltk.types.LLRPBitList bits = new org.llrp.ltk.types.LLRPBitList();
		// vendor is a constant and not initialized in constructor
		// subtype is a constant and not initialized in constructor
		bits.append(vendorIdentifier.encodeBinary());

		bits.append(subtype.encodeBinary());


		bits.append(this.llrpStatus.encodeBinary());

		bits.append(this.motoRadioUpdateStatusInfo.encodeBinary());

		return bits;
	}

	public void decodeBinarySpecific(org.llrp.ltk.types.LLRPBitList bits)
	{
		// The offset is counted in bits from the start of the message body, and each field read
		// moves it forward by that field's width.
		int offset = 0;
		// vendor is a constant and not decoded
		offset += org.llrp.ltk.types.UnsignedInteger.length();
		// vendorIdentifier is constant and not decoded


		// Messagesubtype classname org.llrp.ltk.types.SignedByte
		this.messageSubtype = new org.llrp.ltk.types.SignedByte(
							bits.subList(						Integer.valueOf(offset), Integer.valueOf(org.llrp.ltk.types.SignedByte
								.length())));

		// The offset now points past the vendor identifier and subtype at the first parameter
		// header.
		offset += org.llrp.ltk.types.SignedByte.length();

		// Parameters
		// a set first bit marks a TV parameter with a 7-bit type, otherwise a TLV parameter with a 10-bit type
		org.llrp.ltk.types.LLRPNumberType parameterType;			
		// This holds a length in bits, because the header's length field counts bytes.
		int parameterLength;
		// For TV parameters the type is the 7 bits after the marker bit. For TLV parameters it is
		// the 10 bits after 6 leading bits.
		if(bits.get(offset))
			parameterType = new org.llrp.ltk.types.SignedShort(bits.subList(Integer.valueOf(offset+1), Integer.valueOf(7)));
		else parameterType = new org.llrp.ltk.types.SignedShort(bits.subList(Integer.valueOf(offset+6), Integer.valueOf(10)));
		
		// The 16-bit length field after the type is in bytes; for example, a stored value of 8
		// gives 64 bits. It is read even for TV parameters and then overwritten below.
		parameterLength = 8*new org.llrp.ltk.types.UnsignedShort(bits.subList(Integer.valueOf(offset+16), Integer.valueOf(org.llrp.ltk.types.UnsignedShort.length()))).toShort();
		// TV parameters carry no length field, so the fixed length of the parameter class is used
		// instead.
		if(bits.get(offset))
			parameterLength = org.llrp.ltk.generated.parameters.LLRPStatus.length();

		// A wrong type here means the mandatory status parameter is missing, and decoding stops.
		if (parameterType.equals(org.llrp.ltk.generated.parameters.LLRPStatus.TYPENUM))
		{
			this.llrpStatus = new org.llrp.ltk.generated.parameters.LLRPStatus(
				bits.subList(Integer.valueOf(offset), Integer.valueOf(parameterLength)));
		}
		else throw new org.llrp.ltk.exceptions.MissingParameterException(
				"parameter expected: LLRPStatus but recieved " + parameterType);
		
			// Moves past the status parameter so the next header is read at the right position.
			offset += parameterLength;

		if(bits.get(offset))
			parameterType = new org.llrp.ltk.types.SignedShort(bits.subList(Integer.valueOf(offset+1), Integer.valueOf(7)));
		else parameterType = new org.llrp.ltk.types.SignedShort(bits.subList(Integer.valueOf(offset+6), Integer.valueOf(10)));
		
		parameterLength = 8*new org.llrp.ltk.types.UnsignedShort(bits.subList(Integer.valueOf(offset+16), Integer.valueOf(org.llrp.ltk.types.UnsignedShort.length()))).toShort();
		if(bits.get(offset))
			parameterLength = org.llrp.ltk.generated.custom.parameters.MotoRadioUpdateStatusInfo.length();

		// The update status info is a custom parameter, so it is matched against the generic
		// custom type number rather than a type number of its own.
		if (parameterType.equals(org.llrp.ltk.generated.parameters.Custom.TYPENUM))
		{
			this.motoRadioUpdateStatusInfo = new org.llrp.ltk.generated.custom.parameters.MotoRadioUpdateStatusInfo(
				bits.subList(Integer.valueOf(offset), Integer.valueOf(parameterLength)));
		}
		else throw new org.llrp.ltk.exceptions.MissingParameterException(
				"parameter expected: MotoRadioUpdateStatusInfo but recieved " + parameterType);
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
			// Checks the document against the custom schema resource before any attribute is read.
			this.isValidXMLMessage(doc, "org/llrp/ltk/generated/custom/llrp-1x0.xsd");
			org.jdom.Element root = doc.getRootElement();
			
			// BEGIN ATTRIBUTE VERSION:
			String ver = root.getAttributeValue("Version");
			// A missing Version attribute falls back to the 3-bit value 0,0,1. A non-numeric value
			// makes the Integer parse throw NumberFormatException, which the
			// IllegalArgumentException handler below turns into InvalidLLRPMessageException.
			if (ver != null)
			{
				org.llrp.ltk.types.BitList vers = new org.llrp.ltk.types.BitList(
						3);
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

			org.jdom.Element lLRPStatusElement = (org.jdom.Element) root.getChild("LLRPStatus",
					root.getNamespace());
			// Children are looked up in the root's own namespace, so an element in another
			// namespace counts as absent.
			if (lLRPStatusElement == null)
				throw new org.llrp.ltk.exceptions.MissingParameterException(
						"parameter expected: LLRPStatus but received LLRPStatus");

			this.llrpStatus = new org.llrp.ltk.generated.parameters.LLRPStatus(lLRPStatusElement);

			org.jdom.Element motoRadioUpdateStatusInfoElement = (org.jdom.Element) root.getChild("MotoRadioUpdateStatusInfo",
					root.getNamespace());
			if (motoRadioUpdateStatusInfoElement == null)
				throw new org.llrp.ltk.exceptions.MissingParameterException(
						"parameter expected: MotoRadioUpdateStatusInfo but received MotoRadioUpdateStatusInfo");

			this.motoRadioUpdateStatusInfo = new org.llrp.ltk.generated.custom.parameters.MotoRadioUpdateStatusInfo(motoRadioUpdateStatusInfoElement);


		}
		catch (IllegalArgumentException e)
		{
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
			// Child parameters are encoded in this vendor namespace. The llrp prefix is also
			// declared on the root so that core parameter content can use it.
			org.jdom.Namespace defaultNamespace = org.jdom.Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
			org.jdom.Element rootElement = new org.jdom.Element("MOTO_GET_RADIO_UPDATE_STATUS_RESPONSE", defaultNamespace);
			
			rootElement.addNamespaceDeclaration(org.jdom.Namespace.getNamespace("llrp", "http://www.llrp.org/ltk/schema/core/encoding/xml/1.0"));
			rootElement.addNamespaceDeclaration(org.jdom.Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1"));


			// BEGIN ATTRIBUTE version
			if (this.version != null)
			{
				// Version and MessageID are required: if either is null, a
				// MissingParameterException is thrown, which is reported as
				// InvalidLLRPMessageException.
				rootElement.setAttribute("Version", this.version.toInteger()
						.toString());
			}
			else
				throw new org.llrp.ltk.exceptions.MissingParameterException("Version not set");
			// END ATTRIBUTE version
			// BEGIN ATTRIBUTE messageID
			if (this.messageID != null)
			{
				// The message ID is written in base 10, which the UnsignedInteger string
				// constructor in decodeXML reads back.
				rootElement.setAttribute("MessageID", this.messageID.toString(10));
			}
			else
				throw new org.llrp.ltk.exceptions.MissingParameterException("MessageID not set");
			// END ATTRIBUTE messageID
 
			
			// BEGIN ELEMENT LLRPStatus
			if(this.llrpStatus != null)
				rootElement.addContent(this.llrpStatus.encodeXML( llrpStatus.getClass().getSimpleName(),defaultNamespace));
			else
			{
				log.info("lLRPStatus not set");
				throw new org.llrp.ltk.exceptions.MissingParameterException("lLRPStatus not set");
			}
			
			// END ELEMENT LLRPStatus
			
			// BEGIN ELEMENT motoRadioUpdateStatusInfo
			if(this.motoRadioUpdateStatusInfo != null)
				rootElement.addContent(this.motoRadioUpdateStatusInfo.encodeXML( motoRadioUpdateStatusInfo.getClass().getSimpleName(),defaultNamespace));
			else
			{
				log.info("motoRadioUpdateStatusInfo not set");
				throw new org.llrp.ltk.exceptions.MissingParameterException("motoRadioUpdateStatusInfo not set");
			}
			
			// END ELEMENT motoRadioUpdateStatusInfo


			doc = new org.jdom.Document(rootElement);
			valid = isValidXMLMessage(doc, "org/llrp/ltk/generated/custom/llrp-1x0.xsd");
		} catch (IllegalArgumentException e)
		{
			throw new org.llrp.ltk.exceptions.InvalidLLRPMessageException(e.getMessage());
		} catch (org.llrp.ltk.exceptions.MissingParameterException e)
		{
			throw new org.llrp.ltk.exceptions.InvalidLLRPMessageException(e.getMessage());
		}
		// A document that fails schema validation is not thrown; the caller gets null instead.
		if (valid)
			return doc;
		return null;
	}


	public void setLLRPStatus(org.llrp.ltk.generated.parameters.LLRPStatus llrpStatus)
	{
		this.llrpStatus = llrpStatus;
	}

	public void setMotoRadioUpdateStatusInfo(org.llrp.ltk.generated.custom.parameters.MotoRadioUpdateStatusInfo motoRadioUpdateStatusInfo)
	{
		this.motoRadioUpdateStatusInfo = motoRadioUpdateStatusInfo;
	}

	public org.llrp.ltk.generated.parameters.LLRPStatus getLLRPStatus()
	{
		return this.llrpStatus;
	}		

	public org.llrp.ltk.generated.custom.parameters.MotoRadioUpdateStatusInfo getMotoRadioUpdateStatusInfo()
	{
		return this.motoRadioUpdateStatusInfo;
	}
	public String getResponseType()
	{
		return RESPONSETYPE;
	}

	public String getName()
	{
		return "MOTO_GET_RADIO_UPDATE_STATUS_RESPONSE";
	}

	/**
	 * All three messages here return this same type number and differ only by subtype.
	 */
	public org.llrp.ltk.types.SignedShort getTypeNum()
	{
		return new org.llrp.ltk.types.SignedShort(1023);
	}

	public org.llrp.ltk.types.SignedByte getMessageSubtype()
	{
		return this.messageSubtype;
	}



}
