package org.llrp.ltk.generated.custom.messages;

/**
 * Custom message MOTO_C2_COMMAND.
 *
 *
 */

public class MOTO_C2_COMMAND extends org.llrp.ltk.types.LLRPMessage
{
   public static final org.llrp.ltk.types.UTF8String vendor = new org.llrp.ltk.types.UTF8String("moto");
   /**
    * byteValue keeps only the low 8 bits, so a subtype above 127 would reach UnsignedByte as a
    * negative byte.
    */
   public static final org.llrp.ltk.types.UnsignedByte subtype = new org.llrp.ltk.types.UnsignedByte(new Integer(16).byteValue());
   /**
    * Written first in every binary body, ahead of the subtype; the decoder skips these bits
    * without comparing them.
    */
   public static final org.llrp.ltk.types.UnsignedInteger vendorIdentifier = new org.llrp.ltk.types.UnsignedInteger(161);
	/** Log4J initialization */
	private static final org.apache.log4j.Logger logger = org.apache.log4j.Logger
			.getLogger(MOTO_C2_COMMAND.class);
 
 	/**
 	 * Class name of the message expected in reply to this one.
 	 */
 	public static final String RESPONSETYPE = "MOTO_C2_COMMAND_RESPONSE";
	private org.llrp.ltk.types.SignedByte messageSubtype;

	// Parameters
	protected org.llrp.ltk.types.UTF8String c2Command;

	/** Default constructor calls super(). */
	public MOTO_C2_COMMAND()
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
	public MOTO_C2_COMMAND(org.llrp.ltk.types.LLRPBitList binaryMessage)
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
	public MOTO_C2_COMMAND(byte[] binaryMessage)
			throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		decodeBinary(binaryMessage);
	}

	/**
	 * Constructor builds java object from xml content provided by xmlDocument
	 * 
	 * @param xmlDocument
	 *            MOTO_C2_COMMAND root xml node
	 * @throws InvalidLLRPMessageException
	 */
	public MOTO_C2_COMMAND(org.jdom.Document xmlDocument)
			throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		decodeXML(xmlDocument);
	}

	/**
	 * Emits vendor identifier, subtype, then c2Command, the order decodeBinarySpecific reads back.
	 * c2Command must be set first, or the call on it throws NullPointerException.
	 */
	@Override
	public org.llrp.ltk.types.LLRPBitList encodeBinarySpecific()
	{

		org.llrp.ltk.types.LLRPBitList resultBits = new org.llrp.ltk.types.LLRPBitList();

		// **** encode parameters ****//
		resultBits.append(vendorIdentifier.encodeBinary());

		resultBits.append(subtype.encodeBinary());

		resultBits.append(c2Command.encodeBinary());

		return resultBits;
	}

	/**
	 * Reads the body after the common header: the vendor identifier is skipped unchecked, the
	 * subtype is kept in messageSubtype, and the rest is read as c2Command.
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
		short c2CommandCount;
		// The array starts with an UnsignedShort character count, and currentIndex still points at
		// that count.
		c2CommandCount = new org.llrp.ltk.types.UnsignedShort(binaryMessage.subList(currentIndex,
				org.llrp.ltk.types.UnsignedShort.length())).toShort();

		// length of the byte count plus the actual data
		fieldEndIndex = (org.llrp.ltk.types.UTF8String.length() * c2CommandCount) + org.llrp.ltk.types.UnsignedShort.length();

		// The slice starts at the count, so UTF8String receives the count followed by the
		// characters.
		c2Command = new org.llrp.ltk.types.UTF8String(binaryMessage.subList(currentIndex,
				fieldEndIndex));
		logger.debug("decoding array of type: "
				+ org.llrp.ltk.types.UTF8String.class.getSimpleName()
				+ " with " + fieldEndIndex + " length");
		// A length that is not a multiple of 8 leaves the field off a byte boundary. c2Command is
		// the last field, so the padding is only logged and no later offset depends on it.
		int extraBits = fieldEndIndex % 8;
		if (extraBits > 0)
		{
			logger.info("padding needed for c2Command ");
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
		// A non-numeric Version makes new Integer throw NumberFormatException. That is an
		// IllegalArgumentException, so it is rethrown below as InvalidLLRPMessageException.
		try
		{
			// check if encoding is ok
			isValidXMLMessage(xmlObject, "org/llrp/ltk/generated/custom/llrp-1x0.xsd");
			org.jdom.Element messageElement = xmlObject.getRootElement();

			// Get Version
			String versionStr = messageElement.getAttributeValue("Version");
			if (versionStr != null)
			{
				// Version is kept as three bits, matching the 0, 0, 1 default below.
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

			// The child must be in the root element's namespace. If it is absent, decoding fails
			// instead of leaving c2Command null.
			org.jdom.Element c2CommandElement = messageElement.getChild("c2Command",messageElement.getNamespace());
			if (c2CommandElement == null)
			{
				logger.warn("Element c2Command not provided in xml as child of "
						+ messageElement.getName());
				throw new org.llrp.ltk.exceptions.MissingParameterException(
						"Element c2Command not provided");
			} else
			{
				c2Command = new org.llrp.ltk.types.UTF8String(
						c2CommandElement);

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
		// Version, MessageID and c2Command must all be set. A missing one surfaces as
		// InvalidLLRPMessageException rather than a partial document.
		try
		{

			org.jdom.Namespace llrpNamespace = org.jdom.Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
			org.jdom.Element messageElement = new org.jdom.Element(
					"MOTO_C2_COMMAND",llrpNamespace);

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

			if (c2Command != null)
			{
				messageElement.addContent(c2Command.encodeXML("c2Command",llrpNamespace));
			} else
			{
				logger.warn(" c2Command not set");
				throw new org.llrp.ltk.exceptions.MissingParameterException(
						" c2Command not set");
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
		// Reached only when the built document fails schema validation, so callers get null rather
		// than an exception.
		return null;
	}

	public void setC2Command(org.llrp.ltk.types.UTF8String val)
	{
		this.c2Command = val;
	}

	
	public org.llrp.ltk.types.UTF8String getc2Command()
	{
		return c2Command;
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
		return "MOTO_C2_COMMAND";
	}
    /** returns the typeNum of this class
     * @return a SignedShort containing the type number of this class
     */
	@Override
	public org.llrp.ltk.types.SignedShort getTypeNum() 
	{
		// All three messages here report this same type number; the vendor identifier and subtype
		// in the body tell them apart.
		return new org.llrp.ltk.types.SignedShort(1023);
	}
	/**
	 * Null until a binary decode; XML decoding and the setters never set it.
	 */
	public org.llrp.ltk.types.SignedByte getMessageSubtype()
	{
		return messageSubtype;
	}

}
