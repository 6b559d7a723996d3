/*
 * Maps the vendor custom LLRP parameter with subtype 271 (vendor identifier 161), which holds one
 * signed relative distance, between bits, XML and a typed field. Its binary form is the vendor
 * identifier, the subtype and the SignedShort, written and read in that order. The XML form has
 * only a RelativeDistance child in the moto-prefixed namespace and throws when that field is null.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.SignedShort;
import org.llrp.ltk.types.UnsignedInteger;

public class MotoLocationResult extends Custom {
	public static final int PARAMETER_SUBTYPE = 271;
	private static final Logger logger = Logger
			.getLogger(MotoLocationResult.class);
	
	protected SignedShort relativeDistance;

	public MotoLocationResult() {
		super();
		this.vendorIdentifier = new UnsignedInteger(161);
		this.parameterSubtype = new UnsignedInteger(MotoLocationResult.PARAMETER_SUBTYPE);
	}
 
	/**
	 * Vendor and subtype come from the first two fields of the bits.
	 */
	public MotoLocationResult(LLRPBitList binary) {
		this.decodeBinary(binary);
	}
	public MotoLocationResult(Element xml) throws InvalidLLRPMessageException {
		// Presets vendor and subtype because decodeXML reads only RelativeDistance.
		this();
		this.decodeXML(xml);
	}
	public MotoLocationResult(Custom custom) {
		// Turns a generic Custom into this type through its binary encoding.
		this.decodeBinary(custom.encodeBinary());
	}
	
	@Override
	public String getName() {
		String out = "$parameter.Name";
		return out;
	}

	public static Integer length() {
		int length = 0;
		return length;
	}

	
	@Override	
	public LLRPBitList encodeBinarySpecific() {
		// Header fields come first, then the distance, matching the order decodeBinarySpecific
		// reads.
		LLRPBitList result = new LLRPBitList();

		if (vendorIdentifier == null)
			logger.warn(" vendorIdentifier not set");
		result.append(vendorIdentifier.encodeBinary());
		if (parameterSubtype == null)
			logger.warn(" parameterSubtype not set");
		result.append(parameterSubtype.encodeBinary());
		if (relativeDistance == null)
			logger.warn(" relativeDistance not set");
		result.append(relativeDistance.encodeBinary());

		return result;
	}

	@Override
	public Content encodeXML(String name, Namespace namespace) {
		// The namespace argument is ignored; the child always goes into the moto-prefixed
		// namespace.
		Namespace motoNamespace = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
		Element element = new Element(name, motoNamespace);
		if (relativeDistance != null)
			element.addContent(relativeDistance.encodeXML("RelativeDistance", motoNamespace));
		else {
			logger.warn(" relativeDistance not set");
			throw new MissingParameterException(" relativeDistance not set");
		}

		return element;
	}

	@Override
	protected void decodeBinarySpecific(LLRPBitList binary) {
		int offset = 0;
		// length stays 0, so offsets advance by field lengths only.
		int length = 0;

		vendorIdentifier = new UnsignedInteger(binary.subList(offset, UnsignedInteger.length()));
		offset+=length+UnsignedInteger.length();
		parameterSubtype = new UnsignedInteger(binary.subList(offset, UnsignedInteger.length()));
		offset+=length+UnsignedInteger.length();
		
		this.relativeDistance = new SignedShort(binary.subList(offset, SignedShort.length())); 
		// The distance is read at offset UnsignedInteger.length()*2, which is bit 64 if that
		// length is 32; bits after the SignedShort are ignored.
		offset+=length+ SignedShort.length();
	}

	@Override
	public void decodeXML(Element element) throws InvalidLLRPMessageException {
		// A missing RelativeDistance child leaves the field unchanged, so a later encodeXML then
		// throws MissingParameterException.
		Element child = element.getChild("RelativeDistance", element.getNamespace());
		if (child != null) {
			this.relativeDistance = new SignedShort(child);
		}
	}
	
	public void setRelativeDistance(SignedShort relativeDistance) {
		this.relativeDistance = relativeDistance;
	}

	public SignedShort getRelativeDistance() {
		return this.relativeDistance;
	}
}
