package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.MotoMLTReaderType;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;

/**
 * Class representing the custom parameter MotoReaderTypeParams
 *  <br> 
 *   
 *    
 * <pre>
 *   < MotoReaderTypeParams > ::= (Custom Parameter)
 *           < ReaderType >
 * </pre>
 */
public class MotoReaderTypeParams extends Custom {

	/**
	 * Together with vendor identifier 161, subtype 920 marks a Custom parameter as
	 * MotoReaderTypeParams.
	 */
	public static final int PARAMETER_SUBTYPE = 920;
	private static final Logger log = Logger.getLogger(MotoReaderTypeParams.class);
	// variables
	protected MotoMLTReaderType readerType;

	public MotoReaderTypeParams() {
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
	}

	/**
	 * Vendor and subtype are taken from the bit list itself rather than from the constants.
	 */
	public MotoReaderTypeParams(LLRPBitList binaryList) {
		decodeBinary(binaryList);
	}

	/**
	 * decodeXML reads only ReaderType, so vendor and subtype are set here first.
	 */
	public MotoReaderTypeParams(Element element) throws InvalidLLRPMessageException {
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
		decodeXML(element);
	}

	/**
	 * Copies any Custom by encoding it to bits and decoding them with this layout.
	 */
	public MotoReaderTypeParams(Custom p) {
		decodeBinary(p.encodeBinary());
	}

	/**
	 * Wire order is vendor, subtype, then ReaderType taking MotoMLTReaderType.length() bits. This
	 * must match the append order in encodeBinarySpecific.
	 */
	@Override
	protected void decodeBinarySpecific(LLRPBitList binaryList) {
		int offset = 0;

		UnsignedInteger vendorId = new UnsignedInteger(binaryList.subList(
				Integer.valueOf(offset),
				Integer.valueOf((int) UnsignedInteger.length())));
		this.vendorIdentifier = vendorId;
		offset += UnsignedInteger.length();

		UnsignedInteger subType = new UnsignedInteger(binaryList.subList(
				Integer.valueOf(offset),
				Integer.valueOf((int) UnsignedInteger.length())));
		this.parameterSubtype = subType;
		offset += UnsignedInteger.length();

		// ReaderType is a required parameter
		readerType = new MotoMLTReaderType(binaryList.subList(
				Integer.valueOf(offset),
				Integer.valueOf((int)MotoMLTReaderType.length())));
		offset += MotoMLTReaderType.length();

	}

	@Override
	public LLRPBitList encodeBinarySpecific() {
		LLRPBitList resultBits = new LLRPBitList();

		if (vendorIdentifier == null)
			log.warn(" vendorIdentifier not set");
		resultBits.append(vendorIdentifier.encodeBinary());

		if (parameterSubtype == null)
			log.warn(" parameterSubtype not set");
		resultBits.append(parameterSubtype.encodeBinary());

		if (readerType == null)
			log.warn(" readerType not set");
		resultBits.append(readerType.encodeBinary());

		return resultBits;
	}

	/**
	 * A missing ReaderType child is not an error here. readerType stays as it was until encodeXML
	 * throws MissingParameterException for null.
	 */
	@Override
	public void decodeXML(Element element) throws InvalidLLRPMessageException {

		Element subElement = null;
		// required element: ReaderType
		subElement = element.getChild("ReaderType", element.getNamespace());
		if (subElement != null)
			readerType = new MotoMLTReaderType(subElement);

	}

	@Override
	public String getName() {
		return "$parameter.Name";
	}

	public static Integer length() {
		return 0;
	}

	/**
	 * The ns argument is not used; the element always takes the fixed "moto" prefixed namespace.
	 */
	@Override
	public org.jdom.Content encodeXML(String name, Namespace ns) {
	     Namespace ns_pfix = Namespace.getNamespace("moto","http://www.motorola.com/RFID/Readers/LLRP/1.0.1");

		Element element = new Element(name, ns_pfix);

		if (readerType != null)
			element.addContent(readerType.encodeXML("ReaderType", ns_pfix));
		else {
			log.warn(" readerType not set");
			throw new MissingParameterException(" readerType not set");
		}

		return (org.jdom.Content) element;
	}

	public void setReaderType(MotoMLTReaderType value) {
		readerType = value;
	}

	public MotoMLTReaderType getReaderType() {
		return this.readerType;
	}
}
