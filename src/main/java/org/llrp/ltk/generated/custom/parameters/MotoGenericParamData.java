/*
 * Holds a parameter made of a bit count and a hex data block, inside the generic Custom parameter
 * with vendor identifier 161 and subtype 1011, usable wherever a MotoGenericParamSpec is expected.
 * encodeBinarySpecific and decodeBinarySpecific convert the fields to and from a bit list, and
 * encodeXML and decodeXML to and from an XML element. The no-argument and XML constructors preset
 * the vendor identifier and subtype, while the bit-list constructors take them from the bits. On
 * decode, the size of the data block comes from a count read out of the bits, not from
 * numberOfBits.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.interfaces.MotoGenericParamSpec;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.BytesToEnd_HEX;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;
import org.llrp.ltk.types.UnsignedShortArray;

/**
 * Class to hold the parameter Data
 *
 */

public class MotoGenericParamData extends Custom implements MotoGenericParamSpec{

	protected UnsignedShort numberOfBits;
	protected BytesToEnd_HEX data;
	public static final int PARAMETER_SUBTYPE = 1011;
	private static final Logger logger = Logger.getLogger(MotoGenericParamData.class);

	public MotoGenericParamData() {
		super();
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
	}

	/**
	 * This constructor skips this(), because decodeBinarySpecific reads the vendor identifier and
	 * subtype from the bits.
	 */
	public MotoGenericParamData(LLRPBitList list) {
		decodeBinary(list);
	}

	public MotoGenericParamData(Element element)
			throws InvalidLLRPMessageException {
		// Presets the vendor identifier and subtype, which decodeXML does not read.
		this();
		decodeXML(element);
	}

	public MotoGenericParamData(Custom custom) {
		// Re-reads a generic Custom by encoding it and decoding the bits with this class's layout.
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

		if (numberOfBits == null) {
			logger.warn(" numberOfBits not set");
		}
		// numberOfBits is written before data, the same order decodeBinarySpecific reads them in.
		bitList.append(numberOfBits.encodeBinary());
		if (data == null) {
			logger.warn(" data not set");
		}
		bitList.append(data.encodeBinary());
		return bitList;
	}

	@Override
	public Content encodeXML(String name, Namespace ns) {
		// The ns argument is ignored, and children go into this fixed namespace with prefix moto.
		Namespace n = Namespace.getNamespace("moto",
				"http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
		Element element = new Element(name, n);
		// A missing field throws MissingParameterException, checked in the order NumberOfBits then
		// Data.
		if (numberOfBits == null) {
			logger.warn(" numberOfBits not set");
			throw new MissingParameterException(
					" numberOfBits not set");
		}
		element.addContent(numberOfBits.encodeXML("NumberOfBits", n));
		if (data == null) {
			logger.warn(" data not set");
			throw new MissingParameterException(
					" data not set");
		}
		element.addContent(data.encodeXML("Data", n));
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

		// numberOfBits is only stored and has no effect on how many bits the data block takes.
		numberOfBits = new UnsignedShort(list.subList(i,
				UnsignedShort.length()));
		i += UnsignedShort.length();
		// the data block starts at the count field itself
		short dataCount = new UnsignedShort(list
				.subList(i, UnsignedShort.length())).toShort();
		// The 16 bits after numberOfBits are read as an element count without moving i, so the
		// slice includes the count field: a count of 3 with a 16-bit UnsignedShortArray element
		// length gives 3*16+16 = 64 bits.
		data = new BytesToEnd_HEX(list
				.subList(i, dataCount
						* UnsignedShortArray.length()
						+ UnsignedShort.length()));
		// i moves past the count field and the data together, by exactly the slice length used
		// above.
		i += dataCount * UnsignedShortArray.length()
				+ UnsignedShort.length();
		int paddingBits = i % 8;
	}

	@Override
	public void decodeXML(Element element) throws InvalidLLRPMessageException {

		// concrete parameter begin
		Element k = null;

		// parameter numberOfBits
		k = (Element) element
				.getChild("NumberOfBits", element.getNamespace());
		// A missing child leaves the field unchanged instead of raising an error, and encodeXML
		// throws for it later.
		if (k != null) {
			numberOfBits = new UnsignedShort(k);
		}
		// end parameter numberOfBits

		// parameter data
		k = (Element) element.getChild("Data", element.getNamespace());
		if (k != null) {
			data = new BytesToEnd_HEX(k);
		}
		// end parameter data

	}

	// ---------------------------------
	// / Setters and Getters
	// ---------------------------------

	public void setNumberOfBits(UnsignedShort numberOfBits) {
		this.numberOfBits = numberOfBits;
	}

	@Override
	public void setData(BytesToEnd_HEX data) {
		this.data = data;
	}

	public UnsignedShort getNumberOfBits() {
		return this.numberOfBits;
	}

	@Override
	public BytesToEnd_HEX getData() {
		return this.data;
	}

	@Override
	public String getName() {
		return "$parameter.Name";
	}

}
