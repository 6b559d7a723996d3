/*
 * Holds a custom parameter made of a parameter number and a hex bit array, inside the generic
 * Custom parameter with vendor identifier 161 and subtype 600. encodeBinarySpecific and
 * decodeBinarySpecific convert these fields to and from a bit list, and encodeXML and decodeXML to
 * and from an XML element. The no-argument and XML constructors preset the vendor identifier and
 * subtype, while the bit-list constructors take them from the bits. On decode, the size of the bit
 * array comes from a count stored just after the parameter number.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.BitArray_HEX;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

/**
 * Class to hold the parameter GenericParameter
 *
 */

public class MotoGenericParameter extends Custom {

	protected UnsignedShort paramNumber;
	protected BitArray_HEX motoParam;
	public static final int PARAMETER_SUBTYPE = 600;
	private static final Logger logger = Logger.getLogger(MotoGenericParameter.class);

	public MotoGenericParameter() {
		super();
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
	}

	public MotoGenericParameter(LLRPBitList list) {
		// This constructor skips this(), because decodeBinarySpecific reads the vendor identifier
		// and subtype from the bits.
		decodeBinary(list);
	}

	public MotoGenericParameter(Element element)
			throws InvalidLLRPMessageException {
		// Presets the vendor identifier and subtype, because decodeXML reads only ParamNumber and
		// MotoParam.
		this();
		decodeXML(element);
	}

	public MotoGenericParameter(Custom custom) {
		// Re-reads a generic Custom by encoding it and decoding the bits with this class's layout;
		// the source object is not kept.
		decodeBinary(custom.encodeBinary());
	}

	public static Integer length() {
		return 0;
	}

	@Override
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

		if (paramNumber == null) {
			logger.warn(" paramNumber not set");
		}
		// paramNumber is written before motoParam, the order decodeBinarySpecific expects.
		bitList.append(paramNumber.encodeBinary());
		if (motoParam == null) {
			logger.warn(" motoParam not set");
		}
		bitList.append(motoParam.encodeBinary());
		return bitList;
	}

	@Override
	public Content encodeXML(String name, Namespace ns) {
		// The ns argument is ignored, and both children go into this fixed namespace with prefix
		// moto.
		Namespace n = Namespace.getNamespace("moto",
				"http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
		Element element = new Element(name, n);
		// A missing field throws MissingParameterException, checked in the order ParamNumber then
		// MotoParam, so the first missing one is reported.
		if (paramNumber == null) {
			logger.warn(" paramNumber not set");
			throw new MissingParameterException(
					" paramNumber not set");
		}
		element.addContent(paramNumber.encodeXML("ParamNumber", n));
		if (motoParam == null) {
			logger.warn(" motoParam not set");
			throw new MissingParameterException(
					" motoParam not set");
		}
		element.addContent(motoParam.encodeXML("MotoParam", n));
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

		paramNumber = new UnsignedShort(list.subList(i,
				UnsignedShort.length()));
		i += UnsignedShort.length();
		// the bit array starts at the count field itself
		short dataCount = new UnsignedShort(list
				.subList(i, UnsignedShort.length())).toShort();
		// The count is read without moving i, so the slice covers the count plus count times
		// BitArray_HEX.length(): a count of 12 with an element length of 1 gives 12 + 16 = 28
		// bits.
		motoParam = new BitArray_HEX(list
				.subList(i, dataCount
						* BitArray_HEX.length()
						+ UnsignedShort.length()));
		// i advances past the count and the array together, by the same amount as the slice
		// length.
		i += dataCount * BitArray_HEX.length()
				+ UnsignedShort.length();
		int paddingBits = i % 8;
	}

	@Override
	public void decodeXML(Element element) throws InvalidLLRPMessageException {

		// concrete parameter begin
		Element k = null;

		// parameter paramNumber
		k = (Element) element
				.getChild("ParamNumber", element.getNamespace());
		// A missing child leaves the field unchanged instead of raising an error, and encodeXML
		// throws for it later.
		if (k != null) {
			paramNumber = new UnsignedShort(k);
		}
		// end parameter paramNumber

		// parameter motoParam
		k = (Element) element.getChild("MotoParam", element.getNamespace());
		if (k != null) {
			motoParam = new BitArray_HEX(k);
		}
		// end parameter motoParam

	}

	// ---------------------------------
	// / Setters and Getters
	// ---------------------------------

	public void setParamNumber(UnsignedShort paramNumber) {
		this.paramNumber = paramNumber;
	}

	public void setMotoParam(BitArray_HEX motoParam) {
		this.motoParam = motoParam;
	}

	public UnsignedShort getParamNumber() {
		return this.paramNumber;
	}

	public BitArray_HEX getMotoParam() {
		return this.motoParam;
	}

	@Override
	public String getName() {
		return "$parameter.Name";
	}

}
