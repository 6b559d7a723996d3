/*
 * Holds a custom parameter result that carries a result enum value, an OpSpec identifier and a
 * trailing hex byte block, inside the generic Custom parameter with vendor identifier 161 and
 * subtype 1014. encodeBinarySpecific and decodeBinarySpecific convert the fields to and from a bit
 * list. encodeXML and decodeXML convert them to and from an XML element. The no-argument and XML
 * constructors preset the vendor identifier and subtype, while the bit-list constructors take both
 * from the decoded bits. The binary encoder and decoder walk the same fixed field order, so a
 * change on one side must be mirrored on the other.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.MotoOpSpecResultType;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.BytesToEnd_HEX;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;
import org.llrp.ltk.types.UnsignedShortArray;

/**
 * Class to hold the parameter GenericCustomOpSpecResult
 *
 */

public class MotoGenericCustomOpSpecResult extends Custom {

	/**
	 * Binary layout after the Custom header is vendor identifier, subtype, result, OpSpecID, then
	 * the data bytes running to the end of the parameter. The encoder and the decoder walk the fields in
	 * this same order.
	 */
	protected MotoOpSpecResultType result;
	protected UnsignedShort opSpecID;
	protected BytesToEnd_HEX data;
	/**
	 * The no-argument constructor stores this in parameterSubtype, but decodeBinarySpecific
	 * replaces it with whatever subtype the bits carry, so a decoded object may hold another
	 * value.
	 */
	public static final int PARAMETER_SUBTYPE = 1014;
	private static final Logger logger = Logger
			.getLogger(MotoGenericCustomOpSpecResult.class);

	public MotoGenericCustomOpSpecResult() {
		super();
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
	}

	/**
	 * This constructor skips this(), because decodeBinarySpecific reads the vendor identifier and
	 * subtype out of the bits anyway.
	 */
	public MotoGenericCustomOpSpecResult(LLRPBitList list) {
		decodeBinary(list);
	}

	public MotoGenericCustomOpSpecResult(Element element)
			throws InvalidLLRPMessageException {
		// Presets the vendor identifier and subtype, because decodeXML reads only Result, OpSpecID
		// and Data and would otherwise leave those two unset.
		this();
		decodeXML(element);
	}

	public MotoGenericCustomOpSpecResult(Custom custom) {
		// Re-reads a generic Custom by encoding it to bits and decoding them with this class's
		// layout, so its payload must follow that layout; the source object is not kept.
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
		// The vendor identifier and subtype are written ahead of the specific fields, at the
		// offsets decodeBinarySpecific reads them from.
		bitList.append(vendorIdentifier.encodeBinary());
		if (parameterSubtype == null) {
			logger.warn(" parameterSubtype not set");
		}
		bitList.append(parameterSubtype.encodeBinary());

		if (result == null) {
			logger.warn(" result not set");
		}
		bitList.append(result.encodeBinary());
		if (opSpecID == null) {
			logger.warn(" opSpecID not set");
		}
		bitList.append(opSpecID.encodeBinary());
		if (data == null) {
			logger.warn(" data not set");
		}
		bitList.append(data.encodeBinary());
		return bitList;
	}

	@Override
	public Content encodeXML(String name, Namespace ns) {
		// The ns argument is ignored and every child is written in this fixed namespace with
		// prefix moto; decodeXML finds the children only if the parent element is in that same
		// namespace.
		Namespace n = Namespace.getNamespace("moto",
				"http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
		Element element = new Element(name, n);
		// A missing field throws MissingParameterException here; the checks run in the order
		// Result, OpSpecID, Data, so the first missing one is the one reported.
		if (result == null) {
			logger.warn(" result not set");
			throw new MissingParameterException(
					" result not set");
		}
		element.addContent(result.encodeXML("Result", n));
		if (opSpecID == null) {
			logger.warn(" opSpecID not set");
			throw new MissingParameterException(
					" opSpecID not set");
		}
		element.addContent(opSpecID.encodeXML("OpSpecID", n));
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
		// Each offset grows by the fixed length of the type just read; for example, if
		// UnsignedInteger is 32 bits, the result field starts at bit 64.
		i += UnsignedInteger.length();
		parameterSubtype = new UnsignedInteger(list.subList(i, UnsignedInteger.length()));
		i += UnsignedInteger.length();

		result = new MotoOpSpecResultType(list.subList(i,
				MotoOpSpecResultType.length()));
		i += MotoOpSpecResultType.length();
		opSpecID = new UnsignedShort(list.subList(i, UnsignedShort
				.length()));
		i += UnsignedShort.length();
		// the data block runs from here to the end of the parameter
		data = new BytesToEnd_HEX(list
				.subList(i, list.length() - i));
		// The second argument of subList is a length, so list.length() - i takes all remaining
		// bits: with a 200-bit list and i at 112, the data gets 88 bits, and i ends at 200.
		i = list.length();
		int paddingBits = i % 8;
	}

	@Override
	public void decodeXML(Element element) throws InvalidLLRPMessageException {

		// concrete parameter begin
		Element k = null;

		// parameter result
		k = (Element) element.getChild("Result", element.getNamespace());
		// A missing child leaves the field as it was, which is null after the XML constructor; no
		// error is raised here, and encodeXML throws for that field later.
		if (k != null) {
			result = new MotoOpSpecResultType(k);
		}
		// end parameter result

		// parameter opSpecID
		k = (Element) element.getChild("OpSpecID", element.getNamespace());
		if (k != null) {
			opSpecID = new UnsignedShort(k);
		}
		// end parameter opSpecID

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

	public void setResult(MotoOpSpecResultType result) {
		// The setters store the given reference with no null check; a null shows up only when the
		// object is encoded.
		this.result = result;
	}

	public void setOpSpecID(UnsignedShort opSpecID) {
		this.opSpecID = opSpecID;
	}

	@Override
	public void setData(BytesToEnd_HEX data) {
		this.data = data;
	}

	public MotoOpSpecResultType getResult() {
		return this.result;
	}

	public UnsignedShort getOpSpecID() {
		return this.opSpecID;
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
