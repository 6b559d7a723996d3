package org.llrp.ltk.generated.custom.messages;

/**
 * Custom message MOTO_C2_COMMAND_RESPONSE.
 *
 *
 */

public class MOTO_C2_COMMAND_RESPONSE extends org.llrp.ltk.types.LLRPMessage
{
   public static final org.llrp.ltk.types.UTF8String vendor = new org.llrp.ltk.types.UTF8String("moto");
   /**
    * One above the command's subtype 16; RESPONSETYPE of MOTO_C2_COMMAND names this class.
    */
   public static final org.llrp.ltk.types.UnsignedByte subtype = new org.llrp.ltk.types.UnsignedByte(new Integer(17).byteValue());
   public static final org.llrp.ltk.types.UnsignedInteger vendorIdentifier = new org.llrp.ltk.types.UnsignedInteger(161);
	/** Log4J initialization */
	private static final org.apache.log4j.Logger logger = org.apache.log4j.Logger
			.getLogger(MOTO_C2_COMMAND_RESPONSE.class);
 
 	public static final String RESPONSETYPE = "";
	private org.llrp.ltk.types.SignedByte messageSubtype;

	// Parameters
	protected org.llrp.ltk.types.UTF8String c2Response;
	/**
	 * Mandatory: both encoders throw without it, and both decoders fail when it is absent.
	 */
	private org.llrp.ltk.generated.parameters.LLRPStatus llrpStatus;

	/** Default constructor calls super(). */
	public MOTO_C2_COMMAND_RESPONSE()
	{
		super();
	}

	/**
	 * Constructor decodes bit encoded byte array and automatically decodes to
	 * create the binary and xml representations
	 * 
	 * @param binaryMessage
	 *            byte array in bit encoded order
	 * @throws InvalidLLRPMessageException
	 */
	public MOTO_C2_COMMAND_RESPONSE(org.llrp.ltk.types.LLRPBitList binaryMessage)
			throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		decodeBinary(binaryMessage.toByteArray());
	}

	/**
	 * Constructor decodes bit encoded byte array and automatically decodes to
	 * create the binary and xml representations
	 * 
	 * @param binaryMessage
	 *            byte array in bit encoded order
	 * @throws InvalidLLRPMessageException
	 */
	public MOTO_C2_COMMAND_RESPONSE(byte[] binaryMessage)
			throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		decodeBinary(binaryMessage);
	}

	/**
	 * Constructor builds java object from xml content provided by xmlDocument
	 * 
	 * @param xmlDocument
	 *            MOTO_C2_COMMAND_RESPONSE root xml node
	 * @throws InvalidLLRPMessageException
	 */
	public MOTO_C2_COMMAND_RESPONSE(org.jdom.Document xmlDocument)
			throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		decodeXML(xmlDocument);
	}

	/**
	 * Emits vendor identifier, subtype, c2Response, then llrpStatus, the order
	 * decodeBinarySpecific expects. Both fields must be set, or NullPointerException follows.
	 */
	@Override
	public org.llrp.ltk.types.LLRPBitList encodeBinarySpecific()
	{

		org.llrp.ltk.types.LLRPBitList resultBits = new org.llrp.ltk.types.LLRPBitList();

		// **** encode parameters ****//
		resultBits.append(vendorIdentifier.encodeBinary());

		resultBits.append(subtype.encodeBinary());

		resultBits.append(c2Response.encodeBinary());

		resultBits.append(llrpStatus.encodeBinary());

		return resultBits;
	}

	/**
	 * Reads the vendor identifier (skipped), the subtype, the c2Response array, then exactly one
	 * LLRPStatus parameter. Any other parameter type ends decoding with an exception.
	 */
	@Override
	public void decodeBinarySpecific(org.llrp.ltk.types.LLRPBitList binaryMessage)
	{
		int currentIndex = 0;
		int fieldEndIndex = currentIndex
				+ org.llrp.ltk.types.UnsignedInteger.length();

		currentIndex = fieldEndIndex;

		
		// decode the subtype encoded fields
		fieldEndIndex = currentIndex + org.llrp.ltk.types.SignedByte.length();

		messageSubtype = new org.llrp.ltk.types.SignedByte(binaryMessage.subList(currentIndex, org.llrp.ltk.types.SignedByte.length()));

		currentIndex = fieldEndIndex;

		// extract byte count from array format parameter.
		short c2ResponseCount;
		c2ResponseCount = new org.llrp.ltk.types.UnsignedShort(binaryMessage.subList(currentIndex,
				org.llrp.ltk.types.UnsignedShort.length())).toShort();

		// length of the byte count plus the actual data
		fieldEndIndex = (org.llrp.ltk.types.UTF8String.length() * c2ResponseCount) + org.llrp.ltk.types.UnsignedShort.length();

		c2Response = new org.llrp.ltk.types.UTF8String(binaryMessage.subList(currentIndex,
				fieldEndIndex));
		// Adding the length moves currentIndex past the whole array, to where LLRPStatus begins.
		currentIndex += fieldEndIndex;
		logger.debug("decoding array of type: "
				+ org.llrp.ltk.types.UTF8String.class.getSimpleName()
				+ " with " + fieldEndIndex + " length");
		// Rounds currentIndex up to the next byte boundary: a 44-bit array leaves extraBits at 4,
		// so 4 more bits are skipped.
		int extraBits = fieldEndIndex % 8;
		if (extraBits > 0)
		{
			currentIndex += (8 - extraBits);
			logger.info("padding needed for c2Response ");
		}

		// decode parameters

		org.llrp.ltk.types.LLRPNumberType parameterType;
		int parameterLength = 0;
		// The first header bit picks the form: set means TV, clear means TLV.
		boolean shortForm = binaryMessage.get(currentIndex);

		// check if short form
		if (shortForm)// use the TV format
		{
			// get the type value
			parameterType = new org.llrp.ltk.types.SignedShort(
					binaryMessage.subList(currentIndex + 1, 7));

		} else
		// General Packet Form
		{
			// note that type is only 6 bits here so to be consistent with TLV
			// Form we offset by 6 bits
			parameterType = new org.llrp.ltk.types.SignedShort(
					binaryMessage.subList(currentIndex + 6, 10));
		}

		// length is 16 bits after the reserved bits located after the 6 bits
		// of the type
		fieldEndIndex = currentIndex + 10 + 6;

		// The header gives the length in bytes, and multiplying by 8 converts it to bits, so 12
		// becomes 96.
		parameterLength = new org.llrp.ltk.types.UnsignedShort(
				binaryMessage.subList(fieldEndIndex, org.llrp.ltk.types.UnsignedShort.length()))
				.toShort() * 8;
		
		// In TV form the bits read above are not a length, so LLRPStatus's fixed length replaces
		// them.
		if (shortForm)// TV parameters have a fixed length
				parameterLength = org.llrp.ltk.generated.parameters.LLRPStatus.length();
		
		if (parameterType.equals(org.llrp.ltk.generated.parameters.LLRPStatus.TYPENUM))
		{
			llrpStatus = new org.llrp.ltk.generated.parameters.LLRPStatus(
					binaryMessage.subList(currentIndex, parameterLength));
		} else
		{
			// Not caught here, so it leaves this method unwrapped. Since the method has no throws
			// clause, it must be an unchecked exception.
			throw new org.llrp.ltk.exceptions.MissingParameterException(
					"parameter expected: "
							+ org.llrp.ltk.generated.parameters.LLRPStatus.class.getSimpleName()
							+ " but recieved " + parameterType);
		}

	}

	/**
	 * Decodes the message from an XML document.
	 * 
	 */
	@Override
	public void decodeXML(org.jdom.Document xmlObject)
			throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		try
		{
			// check if encoding is ok
			isValidXMLMessage(xmlObject, "org/llrp/ltk/generated/custom/llrp-1x0.xsd");
			org.jdom.Element messageElement = xmlObject.getRootElement();

			// Get Version
			String versionStr = messageElement.getAttributeValue("Version");
			if (versionStr != null)
			{
				version = new org.llrp.ltk.types.BitList(3);
				version.setValue(new Integer(versionStr));
			} else
			{
				// default to version 1 if not set
				version = new org.llrp.ltk.types.BitList(0, 0, 1);
			}

			// get parameters
			messageID = new org.llrp.ltk.types.UnsignedInteger(
					messageElement.getAttributeValue("MessageID"));

			org.jdom.Element c2ResponseElement = messageElement.getChild("c2Response",messageElement.getNamespace());
			if (c2ResponseElement == null)
			{
				logger.warn("Element c2Response not provided in xml as child of "
						+ messageElement.getName());
				throw new org.llrp.ltk.exceptions.MissingParameterException(
						"Element c2Response not provided");
			} else
			{
				c2Response = new org.llrp.ltk.types.UTF8String(
						c2ResponseElement);

			}

			// Looked up in the root element's namespace; absence is reported as a missing
			// parameter.
			org.jdom.Element llrpStatusElement = messageElement.getChild("LLRPStatus",messageElement.getNamespace());
			if (llrpStatusElement != null)
			{
				llrpStatus = new org.llrp.ltk.generated.parameters.LLRPStatus(llrpStatusElement);
			}
			else
			{
				throw new org.llrp.ltk.exceptions.MissingParameterException(
						"parameter expected: "
								+ org.llrp.ltk.generated.parameters.LLRPStatus.class.getSimpleName()
								+ " but received LLRPStatus");
			} 
			
		} catch (IllegalArgumentException e)
		{
			throw new org.llrp.ltk.exceptions.InvalidLLRPMessageException(e.getMessage());
		} catch (org.llrp.ltk.exceptions.MissingParameterException e)
		{
			throw new org.llrp.ltk.exceptions.InvalidLLRPMessageException(e.getMessage());
		}
	}

	/**
	 * This class builds its internal XML representation and also returns it
	 * 
	 */
	@Override
	public org.jdom.Document encodeXML()
			throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		try
		{

			org.jdom.Namespace llrpNamespace = org.jdom.Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
			org.jdom.Element messageElement = new org.jdom.Element(
					"MOTO_C2_COMMAND_RESPONSE",llrpNamespace);

			// add custom namespaces to message
			messageElement
					.addNamespaceDeclaration(org.jdom.Namespace.getNamespace("llrp",
							"http://www.llrp.org/ltk/schema/core/encoding/xml/1.0"));

			// add namespace for generator
			messageElement
					.addNamespaceDeclaration(org.jdom.Namespace.getNamespace("moto",
							"http://www.motorola.com/RFID/Readers/LLRP/1.0.1"));

			if (version == null)
			{
				throw new org.llrp.ltk.exceptions.MissingParameterException("Version not set");
			}
			messageElement.setAttribute("Version", version.toInteger().toString());

			if (messageID != null)
			{
				messageElement.setAttribute("MessageID", messageID.toString(10));
			} else
			{
				throw new org.llrp.ltk.exceptions.MissingParameterException("MessageID not set");
			}

			if (c2Response != null)
			{
				messageElement.addContent(c2Response.encodeXML("c2Response",llrpNamespace));
			} else
			{
				logger.warn(" c2Response not set");
				throw new org.llrp.ltk.exceptions.MissingParameterException(
						" c2Response not set");
			}
			if (llrpStatus != null)
			{
				// The element name comes from the class's simple name and is placed in the vendor
				// namespace.
				messageElement.addContent(llrpStatus.encodeXML(
						llrpStatus.getClass().getSimpleName(),llrpNamespace));
			} else
			{
				logger.info("lLRPStatus not set");
				throw new org.llrp.ltk.exceptions.MissingParameterException(
						"lLRPStatus not set");
			}
			org.jdom.Document doc = new org.jdom.Document (messageElement);
			if (isValidXMLMessage(doc,
					"org/llrp/ltk/generated/custom/llrp-1x0.xsd"))
				return doc;
		} catch (IllegalArgumentException e)
		{
			throw new org.llrp.ltk.exceptions.InvalidLLRPMessageException(e.getMessage());
		} catch (org.llrp.ltk.exceptions.MissingParameterException e)
		{
			throw new org.llrp.ltk.exceptions.InvalidLLRPMessageException(e.getMessage());
		}
		// Reached only when schema validation of the built document fails; callers get null, not
		// an exception.
		return null;
	}

	public void setC2Response(org.llrp.ltk.types.UTF8String val)
	{
		this.c2Response = val;
	}

	public void setLLRPStatus(org.llrp.ltk.generated.parameters.LLRPStatus val)
	{
		this.llrpStatus = val;
	}

	
	public org.llrp.ltk.types.UTF8String getc2Response()
	{
		return c2Response;
	}


	/**
	 * Null until set or decoded; encoding in either form fails while it is null.
	 */
	public org.llrp.ltk.generated.parameters.LLRPStatus getLLRPStatus()
	{
		return llrpStatus;
	}


	@Override
	public String getResponseType()
	{
		return RESPONSETYPE;
	}
	
    /** returns name of this class
     * @return a String containing the name of this class
     */
	@Override
	public String getName()
	{
		return "MOTO_C2_COMMAND_RESPONSE";
	}
    /** returns the typeNum of this class
     * @return a SignedShort containing the type number of this class
     */
	@Override
	public org.llrp.ltk.types.SignedShort getTypeNum() 
	{
		return new org.llrp.ltk.types.SignedShort(1023);
	}
	/**
	 * Null unless the message was decoded from binary.
	 */
	public org.llrp.ltk.types.SignedByte getMessageSubtype()
	{
		return messageSubtype;
	}

}
