/*
 * Holds a response specification made of one GenericResponseSpecType value followed by 32 reserved
 * bits, inside the generic Custom parameter with vendor identifier 161 and subtype 1013.
 * encodeBinarySpecific and decodeBinarySpecific convert it to and from a bit list. encodeXML and
 * decodeXML convert it to and from an XML element holding only the response value. The no-argument
 * and XML constructors preset the vendor identifier and subtype, while the bit-list constructors
 * take them from the decoded bits.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.GenericResponseSpecType;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.BitList;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;

/**
 * Class to hold the parameter ResponseSpec
 *
 */

@SuppressWarnings("rawtypes")
public class MotoGenericResponseSpec extends Custom {

	protected GenericResponseSpecType responseParameter;
	/**
	 * This block is appended after the response value on encode and only skipped on decode, so
	 * reserved bits that arrive are never kept; XML leaves it out.
	 */
	private BitList reservedBits = new BitList(32); // 32 bits
	public static final int PARAMETER_SUBTYPE = 1013;
	private static final Logger logger = Logger.getLogger(MotoGenericResponseSpec.class);

	public MotoGenericResponseSpec() {
		super();
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
	}

	/**
	 * This constructor skips this(), because decodeBinarySpecific reads the vendor identifier and
	 * subtype from the bits.
	 */
	public MotoGenericResponseSpec(LLRPBitList list) {
		decodeBinary(list);
	}

	public MotoGenericResponseSpec(Element element)
			throws InvalidLLRPMessageException {
		// Presets the vendor identifier and subtype, because decodeXML reads only
		// ResponseParameter.
		this();
		decodeXML(element);
	}

	public MotoGenericResponseSpec(Custom custom) {
		// Re-reads a generic Custom by encoding it and decoding the bits with this layout.
		decodeBinary(custom.encodeBinary());
	}

	public static Integer length() {
		return 0;
	}

	@Override
	@SuppressWarnings("unchecked")
	public LLRPBitList encodeBinarySpecific() {
		LLRPBitList bitList = new LLRPBitList();
		// concrete parameter
		if (vendorIdentifier == null) {
			logger.warn(" vendorIdentifier not set");
		}
		bitList.append(vendorIdentifier.encodeBinary());
		if (parameterSubtype == null) {
			logger.warn(" parameterSubtype not set");
		}
		bitList.append(parameterSubtype.encodeBinary());

		if (responseParameter == null) {
			logger.warn(" responseParameter not set");
		}
		// The reserved block follows the value, at the offset the decoder skips over.
		bitList.append(responseParameter.encodeBinary());
		bitList.append(reservedBits.encodeBinary());
		return bitList;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Content encodeXML(String name, Namespace ns) {
		// The ns argument is ignored, and the child is written in this fixed namespace with prefix
		// moto.
		Namespace n = Namespace.getNamespace("moto",
				"http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
		Element element = new Element(name, n);
		if (responseParameter == null) {
			logger.warn(" responseParameter not set");
			throw new MissingParameterException(
					" responseParameter not set");
		}
		element.addContent(responseParameter.encodeXML("ResponseParameter", n));
		return element;
	}

	@Override
	protected void decodeBinarySpecific(LLRPBitList list) {
		int i = 0;
		// concrete parameter
		vendorIdentifier = new UnsignedInteger(list.subList(i, UnsignedInteger.length()));
		i += UnsignedInteger.length();
		parameterSubtype = new UnsignedInteger(list.subList(i, UnsignedInteger.length()));
		i += UnsignedInteger.length();

		responseParameter = new GenericResponseSpecType(list.subList(i,
				GenericResponseSpecType.length()));
		i += GenericResponseSpecType.length();
		// i passes the reserved block without reading it; for example, with a 32-bit
		// UnsignedInteger and a 16-bit GenericResponseSpecType, the offset goes 64, 80, then 112.
		i += reservedBits.length();

	}

	@Override
	public void decodeXML(Element element) throws InvalidLLRPMessageException {

		// concrete parameter begin

		// parameter responseParameter
		Element k = (Element) element.getChild("ResponseParameter", element
				.getNamespace());
		// A missing child leaves responseParameter unchanged, and encodeXML then throws
		// MissingParameterException.
		if (k != null) {
			responseParameter = new GenericResponseSpecType(k);
		}
		// end parameter responseParameter

	}

	// ---------------------------------
	// / Setters and Getters
	// ---------------------------------

	public void setResponseParameter(GenericResponseSpecType responseParameter) {
		this.responseParameter = responseParameter;
	}

	public GenericResponseSpecType getResponseParameter() {
		return this.responseParameter;
	}

	@Override
	public String getName() {
		return "$parameter.Name";
	}

}
