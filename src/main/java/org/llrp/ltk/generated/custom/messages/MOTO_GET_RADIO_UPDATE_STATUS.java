package org.llrp.ltk.generated.custom.messages;

/**
 * Custom message MOTO_GET_RADIO_UPDATE_STATUS.
 * 
 * 
 */

public class MOTO_GET_RADIO_UPDATE_STATUS extends
		org.llrp.ltk.types.LLRPMessage
{
	public static final org.llrp.ltk.types.UTF8String vendor = new org.llrp.ltk.types.UTF8String(
			"moto");
	/**
	 * The subtype is what distinguishes this body from the other messages sharing type number
	 * 1023.
	 */
	public static final org.llrp.ltk.types.UnsignedByte subtype = new org.llrp.ltk.types.UnsignedByte(
			new Integer(14).byteValue());
	public static final org.llrp.ltk.types.UnsignedInteger vendorIdentifier = new org.llrp.ltk.types.UnsignedInteger(
			161);
	/** Log4J initialization */
	private static final org.apache.log4j.Logger logger = org.apache.log4j.Logger
			.getLogger(MOTO_GET_RADIO_UPDATE_STATUS.class);

	/**
	 * Class name of the message expected in reply to this one.
	 */
	public static final String RESPONSETYPE = "MOTO_GET_RADIO_UPDATE_STATUS_RESPONSE";
	private org.llrp.ltk.types.SignedByte messageSubtype;

	/**
	 * Default constructor calls super().
	 */
	public MOTO_GET_RADIO_UPDATE_STATUS()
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
	public MOTO_GET_RADIO_UPDATE_STATUS(
			org.llrp.ltk.types.LLRPBitList binaryMessage)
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
	public MOTO_GET_RADIO_UPDATE_STATUS(byte[] binaryMessage)
			throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		decodeBinary(binaryMessage);
	}

	/**
	 * Constructor builds java object from xml content provided by xmlDocument
	 * 
	 * @param xmlDocument
	 *            MOTO_GET_RADIO_UPDATE_STATUS root xml node
	 * @throws InvalidLLRPMessageException
	 */
	public MOTO_GET_RADIO_UPDATE_STATUS(org.jdom.Document xmlDocument)
			throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		decodeXML(xmlDocument);
	}

	/**
	 * The body is only the vendor identifier and the subtype; this request carries no parameters.
	 */
	@Override
	public org.llrp.ltk.types.LLRPBitList encodeBinarySpecific()
	{

		org.llrp.ltk.types.LLRPBitList resultBits = new org.llrp.ltk.types.LLRPBitList();

		// **** encode parameters ****//
		resultBits.append(vendorIdentifier.encodeBinary());

		resultBits.append(subtype.encodeBinary());

		return resultBits;
	}

	/**
	 * Skips the vendor identifier without checking it and keeps only the subtype; nothing past the
	 * subtype is read.
	 */
	@Override
	public void decodeBinarySpecific(
			org.llrp.ltk.types.LLRPBitList binaryMessage)
	{
		int currentIndex = 0;
		int fieldEndIndex = currentIndex
				+ org.llrp.ltk.types.UnsignedInteger.length();

		currentIndex = fieldEndIndex;

		// decode the subtype encoded fields
		fieldEndIndex = currentIndex + org.llrp.ltk.types.SignedByte.length();

		messageSubtype = new org.llrp.ltk.types.SignedByte(
				binaryMessage.subList(currentIndex,
						org.llrp.ltk.types.SignedByte.length()));

	}

	/**
	 * Decodes the message from an XML document.
	 * 
	 */
	@Override
	public void decodeXML(org.jdom.Document xmlObject)
			throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		// Reads only Version and MessageID; child elements are not examined. A non-numeric Version
		// raises NumberFormatException, an IllegalArgumentException, which is rethrown as
		// InvalidLLRPMessageException.
		try
		{
			// check if encoding is ok
			isValidXMLMessage(xmlObject,
					"org/llrp/ltk/generated/custom/llrp-1x0.xsd");
			org.jdom.Element messageElement = xmlObject.getRootElement();

			// Get Version
			String versionStr = messageElement.getAttributeValue("Version");
			if (versionStr != null)
			{
				// Three-bit version field, matching the 0, 0, 1 default below.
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

		} catch (IllegalArgumentException e)
		{
			throw new org.llrp.ltk.exceptions.InvalidLLRPMessageException(
					e.getMessage());
		} catch (org.llrp.ltk.exceptions.MissingParameterException e)
		{
			throw new org.llrp.ltk.exceptions.InvalidLLRPMessageException(
					e.getMessage());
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
		// Version and MessageID must both be set; either one missing is reported as
		// InvalidLLRPMessageException.
		try
		{

			org.jdom.Namespace llrpNamespace = org.jdom.Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
			org.jdom.Element messageElement = new org.jdom.Element(
					"MOTO_GET_RADIO_UPDATE_STATUS",llrpNamespace);

			// add custom namespaces to message
			messageElement
					.addNamespaceDeclaration(org.jdom.Namespace.getNamespace(
							"llrp",
							"http://www.llrp.org/ltk/schema/core/encoding/xml/1.0"));

			// add namespace for generator
			messageElement
					.addNamespaceDeclaration(org.jdom.Namespace.getNamespace(
							"moto",
							"http://www.motorola.com/RFID/Readers/LLRP/1.0.1"));

			if (version == null)
			{
				throw new org.llrp.ltk.exceptions.MissingParameterException(
						"Version not set");
			}
			messageElement.setAttribute("Version", version.toInteger().toString());

			if (messageID != null)
			{
				messageElement.setAttribute("MessageID", messageID.toString(10));
			} else
			{
				throw new org.llrp.ltk.exceptions.MissingParameterException(
						"MessageID not set");
			}

			org.jdom.Document doc = new org.jdom.Document (messageElement);
			if (isValidXMLMessage(doc,
					"org/llrp/ltk/generated/custom/llrp-1x0.xsd"))
				return doc;
		} catch (IllegalArgumentException e)
		{
			throw new org.llrp.ltk.exceptions.InvalidLLRPMessageException(
					e.getMessage());
		} catch (org.llrp.ltk.exceptions.MissingParameterException e)
		{
			throw new org.llrp.ltk.exceptions.InvalidLLRPMessageException(
					e.getMessage());
		}
		// Reached only if the built document fails schema validation; callers get null, not an
		// exception.
		return null;
	}

	@Override
	public String getResponseType()
	{
		return RESPONSETYPE;
	}

	/**
	 * returns name of this class
	 * 
	 * @return a String containing the name of this class
	 */
	@Override
	public String getName()
	{
		return "MOTO_GET_RADIO_UPDATE_STATUS";
	}

	/**
	 * returns the typeNum of this class
	 * 
	 * @return a SignedShort containing the type number of this class
	 */
	@Override
	public org.llrp.ltk.types.SignedShort getTypeNum()
	{
		// Same type number as the other custom messages here; the vendor identifier and subtype in
		// the body tell them apart.
		return new org.llrp.ltk.types.SignedShort(1023);
	}

	/**
	 * Stays null after the default constructor or XML decoding; only binary decoding fills it.
	 */
	public org.llrp.ltk.types.SignedByte getMessageSubtype()
	{
		return messageSubtype;
	}

}
