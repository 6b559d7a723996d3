/*
 * Maps the vendor custom LLRP parameter with subtype 130 (vendor identifier 161), a fixed-size
 * record with a version number and two capability flag bits. It has no nested parameters, so
 * encodeBinarySpecific and decodeBinarySpecific process only fixed fields, in one shared order.
 * The XML form carries the version and both flags, and throws when any of them is null. The
 * no-argument and XML constructors preset vendor and subtype; the binary and Custom constructors
 * read them from the bits.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.Bit;
import org.llrp.ltk.types.BitList;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;

public class MotoLocationCapabilities extends Custom {
	public static final int PARAMETER_SUBTYPE = 130;
	private static final Logger logger = Logger
			.getLogger(MotoLocationCapabilities.class);
	
	protected UnsignedInteger version;
	protected Bit canSupportMotoFindItem;
	protected Bit canSupportMotoPortalDirectionality;
	/**
	 * Six bits completing the byte begun by the two flags.
	 */
	private BitList reservedLow = new BitList(6);
	/**
	 * A further 32 padding bits after the flag byte; like reservedLow, they are appended on encode
	 * and skipped on decode.
	 */
	private BitList reservedHigh = new BitList(32);

	public MotoLocationCapabilities() {
		super();
		this.vendorIdentifier = new UnsignedInteger(161);
		this.parameterSubtype = new UnsignedInteger(MotoLocationCapabilities.PARAMETER_SUBTYPE);
	}
 
	/**
	 * Vendor and subtype are read from the bits instead of being preset.
	 */
	public MotoLocationCapabilities(LLRPBitList binary) {
		this.decodeBinary(binary);
	}
	public MotoLocationCapabilities(Element xml) throws InvalidLLRPMessageException {
		// Presets vendor and subtype, which decodeXML leaves alone.
		this();
		this.decodeXML(xml);
	}
	public MotoLocationCapabilities(Custom custom) {
		// Re-decodes a generic Custom as this type through its binary form.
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
		// Order here must match decodeBinarySpecific: header, version, the two flags, then both
		// reserved blocks.
		LLRPBitList result = new LLRPBitList();

		if (vendorIdentifier == null)
			logger.warn(" vendorIdentifier not set");
		result.append(vendorIdentifier.encodeBinary());
		if (parameterSubtype == null)
			logger.warn(" parameterSubtype not set");
		result.append(parameterSubtype.encodeBinary());
		if (version == null)
			logger.warn(" version not set");
		result.append(version.encodeBinary());

		if (canSupportMotoFindItem == null)
			logger.warn(" canSupportMotoFindItem not set");
		result.append(canSupportMotoFindItem.encodeBinary());

		if (canSupportMotoPortalDirectionality == null)
			logger.warn(" canSupportMotoPortalDirectionality not set");
		result.append(canSupportMotoPortalDirectionality.encodeBinary());

		result.append(reservedLow.encodeBinary());
		// Both reserved blocks are written so the encoded length matches what the decoder steps
		// over.
		result.append(reservedHigh.encodeBinary());
		return result;
	}

	@Override
	public Content encodeXML(String name, Namespace namespace) {
		// Uses the fixed moto-prefixed namespace rather than the namespace argument.
		Namespace motoNamespace = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
		Element element = new Element(name, motoNamespace);
		if (version != null)
			element.addContent(version.encodeXML("Version", motoNamespace));
		else {
			logger.warn(" version not set");
			// Checks run in order Version, CanSupportMotoFindItem,
			// CanSupportMotoPortalDirectionality, and the first null one throws.
			throw new MissingParameterException(" version not set");
		}
		if (canSupportMotoFindItem != null)
			element.addContent(canSupportMotoFindItem.encodeXML("CanSupportMotoFindItem", motoNamespace));
		else {
			logger.warn(" canSupportMotoFindItem not set");
			throw new MissingParameterException(" canSupportMotoFindItem not set");
		}
		if (canSupportMotoPortalDirectionality != null)
			element.addContent(canSupportMotoPortalDirectionality.encodeXML("CanSupportMotoPortalDirectionality", motoNamespace));
		else {
			logger.warn(" canSupportMotoPortalDirectionality not set");
			throw new MissingParameterException(" canSupportMotoPortalDirectionality not set");
		}

		return element;
	}

	@Override
	protected void decodeBinarySpecific(LLRPBitList binary) {
		int offset = 0;
		// length is never changed here, so every offset step adds only the field's own length().
		int length = 0;

		vendorIdentifier = new UnsignedInteger(binary.subList(offset, UnsignedInteger.length()));
		offset+=length+UnsignedInteger.length();
		parameterSubtype = new UnsignedInteger(binary.subList(offset, UnsignedInteger.length()));
		offset+=length+UnsignedInteger.length();
		
		this.version = new UnsignedInteger(binary.subList(offset, UnsignedInteger.length())); 
		offset+=length+ UnsignedInteger.length();
		this.canSupportMotoFindItem = new Bit(binary.subList(offset, Bit.length()));		
		offset+=length + Bit.length();
		this.canSupportMotoPortalDirectionality = new Bit(binary.subList(offset, Bit.length()));		
		offset+=length + Bit.length();
		offset+=length + this.reservedLow.length();
		// Both reserved blocks are skipped without reading. With 32-bit UnsignedInteger and 1-bit
		// Bit, the fixed part spans 32+32+32+1+1+6+32 = 136 bits, and any bits beyond that are
		// ignored.
		offset+=length + this.reservedHigh.length();
	}

	@Override
	public void decodeXML(Element element) throws InvalidLLRPMessageException {
		// Children are found in the incoming element's namespace; any child that is absent leaves
		// its field as it was.
		Element child = element.getChild("Version", element.getNamespace());
		if (child != null) {
			this.version = new UnsignedInteger(child);
		}
		child = element.getChild("CanSupportMotoFindItem", element.getNamespace());
		if (child != null) {
			this.canSupportMotoFindItem = new Bit(child);
		}
		child = element.getChild("CanSupportMotoPortalDirectionality", element.getNamespace());
		if (child != null) {
			this.canSupportMotoPortalDirectionality = new Bit(child);
		}
	}
	
	public void setVersion(UnsignedInteger version) {
		this.version = version;
	}

	public void setCanSupportMotoFindItem(Bit canSupportMotoFindItem) {
		this.canSupportMotoFindItem = canSupportMotoFindItem;
	}

	public void setCanSupportMotoPortalDirectionality(Bit canSupportMotoPortalDirectionality) {
		this.canSupportMotoPortalDirectionality = canSupportMotoPortalDirectionality;
	}

	public UnsignedInteger getVersion() {
		return this.version;
	}

	public Bit getCanSupportMotoFindItem() {
		return this.canSupportMotoFindItem;
	}

	public Bit getCanSupportMotoPortalDirectionality() {
		return this.canSupportMotoPortalDirectionality;
	}
}
