/*
 * Holds a parameter made of one GenericParameterType value followed by 32 reserved bits, inside
 * the generic Custom parameter with vendor identifier 161 and subtype 1012, usable as a
 * MotoGenericParamSpec. encodeBinarySpecific and decodeBinarySpecific convert it to and from a bit
 * list. encodeXML and decodeXML convert it to and from an XML element that carries only the
 * parameter value. The no-argument and XML constructors preset the vendor identifier and subtype,
 * while the bit-list constructors take them from the bits.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.GenericParameterType;
import org.llrp.ltk.generated.custom.interfaces.MotoGenericParamSpec;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.BitList;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;

/**
 * Class to hold the parameter Value
 *
 */

@SuppressWarnings("rawtypes")
public class MotoGenericParamValue extends Custom implements MotoGenericParamSpec{

	protected GenericParameterType parameter;
	/**
	 * This block is written after the value on encode and only skipped on decode, so incoming
	 * reserved bits are never stored; it has no XML form.
	 */
	private BitList reservedBits = new BitList(32); // 32 bits
	public static final int PARAMETER_SUBTYPE = 1012;
	private static final Logger logger = Logger.getLogger(MotoGenericParamValue.class);

	public MotoGenericParamValue() {
		super();
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
	}

	/**
	 * This constructor skips this(), because the vendor identifier and subtype are read from the
	 * bits.
	 */
	public MotoGenericParamValue(LLRPBitList list) {
		decodeBinary(list);
	}

	public MotoGenericParamValue(Element element)
			throws InvalidLLRPMessageException {
		// Presets the vendor identifier and subtype, because decodeXML reads only Parameter.
		this();
		decodeXML(element);
	}

	public MotoGenericParamValue(Custom custom) {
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

		if (parameter == null) {
			logger.warn(" parameter not set");
		}
		// The reserved block follows the value, at the offset decodeBinarySpecific skips over.
		bitList.append(parameter.encodeBinary());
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
		if (parameter == null) {
			logger.warn(" parameter not set");
			throw new MissingParameterException(
					" parameter not set");
		}
		element.addContent(parameter.encodeXML("Parameter", n));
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

		parameter = new GenericParameterType(list.subList(i,
				GenericParameterType.length()));
		i += GenericParameterType.length();
		// i moves past the reserved block without reading it; for example, with a 32-bit
		// UnsignedInteger and a 16-bit GenericParameterType, the offset goes 64, 80, then 112.
		i += reservedBits.length();

	}

	@Override
	public void decodeXML(Element element) throws InvalidLLRPMessageException {

		// concrete parameter begin

		// parameter parameter
		Element k = (Element) element.getChild("Parameter", element
				.getNamespace());
		// A missing Parameter child leaves the field unchanged, and encodeXML throws
		// MissingParameterException for it later.
		if (k != null) {
			parameter = new GenericParameterType(k);
		}
		// end parameter parameter

	}

	// ---------------------------------
	// / Setters and Getters
	// ---------------------------------

	public void setParameter(GenericParameterType parameter) {
		this.parameter = parameter;
	}

	public GenericParameterType getParameter() {
		return this.parameter;
	}

	@Override
	public String getName() {
		return "$parameter.Name";
	}

}
