/*
 * Maps the vendor custom LLRP parameter with subtype 489 (vendor identifier 161), which carries a
 * result code, an op spec ID, one flag bit and an optional nested QTData. It converts between a
 * bit list, an XML element and typed fields. The binary encoder and decoder share one field order,
 * with the result enumeration first and QTData last. The XML form uses fixed child names in the
 * moto-prefixed namespace, omits vendor and subtype, and throws when a mandatory field is null.
 * Only the no-argument and XML constructors preset vendor and subtype; the other constructors read
 * them from the bits.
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
import org.llrp.ltk.types.Bit;
import org.llrp.ltk.types.BitList;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPNumberType;
import org.llrp.ltk.types.SignedShort;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

public class MotoImpinjQTOpSpecResult extends Custom {
	public static final int PARAMETER_SUBTYPE = 489;
	private static final Logger logger = Logger
			.getLogger(MotoImpinjQTOpSpecResult.class);
	
	protected MotoOpSpecResultType result;
	protected UnsignedShort opSpecId;
	protected Bit qtWrite;
	/**
	 * Seven padding bits after the single flag, filling the byte that qtWrite starts; they are
	 * written on encode and skipped on decode.
	 */
	private BitList reserved = new BitList(7);
	private QTData qtData;

	public MotoImpinjQTOpSpecResult() {
		super();
		this.vendorIdentifier = new UnsignedInteger(161);
		this.parameterSubtype = new UnsignedInteger(MotoImpinjQTOpSpecResult.PARAMETER_SUBTYPE);
	}
 
	/**
	 * Vendor and subtype are taken from the first two fields of the bits, not preset.
	 */
	public MotoImpinjQTOpSpecResult(LLRPBitList binary) {
		this.decodeBinary(binary);
	}
	public MotoImpinjQTOpSpecResult(Element xml) throws InvalidLLRPMessageException {
		// Presets vendor and subtype, since decodeXML does not read them.
		this();
		this.decodeXML(xml);
	}
	public MotoImpinjQTOpSpecResult(Custom custom) {
		// Converts a generic Custom into this type via its binary encoding.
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
		// The local list shares the name result with the field, so the field is reached through
		// this.result below.
		LLRPBitList result = new LLRPBitList();

		if (vendorIdentifier == null)
			logger.warn(" vendorIdentifier not set");
		result.append(vendorIdentifier.encodeBinary());
		if (parameterSubtype == null)
			logger.warn(" parameterSubtype not set");
		result.append(parameterSubtype.encodeBinary());
		if (this.result == null)
			logger.warn(" result not set");
		// The result code is written first after the header fields, matching the position
		// decodeBinarySpecific reads it from.
		result.append(this.result.encodeBinary());

		if (opSpecId == null)
			logger.warn(" opSpecID not set");
		result.append(opSpecId.encodeBinary());

		if (qtWrite == null)
			logger.warn(" qT_Write not set");
		result.append(qtWrite.encodeBinary());
		result.append(reserved.encodeBinary());

		if (qtData == null) {
			logger.info(" qTData not set");
		} else
			result.append(qtData.encodeBinary());
		return result;
	}

	@Override
	public Content encodeXML(String name, Namespace namespace) {
		// The namespace argument is ignored in favour of the fixed moto-prefixed namespace.
		Namespace motoNamespace = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
		Element element = new Element(name, motoNamespace);
		if (result != null)
			element.addContent(result.encodeXML("Result", motoNamespace));
		else {
			logger.warn(" result not set");
			// Stops at the first null mandatory field, in the order Result, OpSpecID, QT_Write.
			throw new MissingParameterException(" result not set");
		}
		if (opSpecId != null)
			element.addContent(opSpecId.encodeXML("OpSpecID", motoNamespace));
		else {
			logger.warn(" opSpecID not set");
			throw new MissingParameterException(" opSpecID not set");
		}
		if (qtWrite != null)
			element.addContent(qtWrite.encodeXML("QT_Write", motoNamespace));
		else {
			logger.warn(" qT_Write not set");
			throw new MissingParameterException(" qT_Write not set");
		}
		if (qtData == null)
			logger.info("qTData not set");
		else
			element.addContent(qtData.encodeXML(qtData.getClass().getSimpleName(), motoNamespace));

		return element;
	}

	@Override
	protected void decodeBinarySpecific(LLRPBitList binary) {
		int offset = 0;
		// length is 0 throughout the fixed fields, so each offset step adds only that field's
		// length().
		int length = 0;

		vendorIdentifier = new UnsignedInteger(binary.subList(offset, UnsignedInteger.length()));
		offset+=length+UnsignedInteger.length();
		parameterSubtype = new UnsignedInteger(binary.subList(offset, UnsignedInteger.length()));
		offset+=length+UnsignedInteger.length();
		
		this.result = new MotoOpSpecResultType(binary.subList(offset, MotoOpSpecResultType.length())); 
		offset+=length+ MotoOpSpecResultType.length();
		this.opSpecId = new UnsignedShort(binary.subList(offset, UnsignedShort.length())); 
		offset+=length+ UnsignedShort.length();
		this.qtWrite = new Bit(binary.subList(offset, Bit.length()));		
		offset+=length + Bit.length();
		// With UnsignedInteger 32, UnsignedShort 16 and Bit 1 bits, and the enumeration's length()
		// taken as L, the nested parameter begins at bit 32+32+L+16+1+7 = 88+L.
		offset+=length + this.reserved.length();
		if (offset<binary.length()) {
			LLRPNumberType pnt;
			if (binary.get(offset))
				// TV encoded: 7 bit type follows the first bit
				pnt = new SignedShort(binary.subList(offset+1, 7));
			else {
				// TLV encoded: 6 reserved bits, 10 bit type, then the length in bytes
				pnt = new SignedShort(binary.subList(offset+6, 10));
				// Byte count from the TLV header, times 8 for bits; a field value of 10 gives 80
				// bits.
				length = new UnsignedShort(binary.subList(offset+6+10, UnsignedShort.length())).toShort()*8;
			}
			if (pnt.equals(TYPENUM))
			{
				// For a TV header the length stays unknown from the bits, so QTData.length()
				// supplies it.
				if (binary.get(offset))
					length = QTData.length();
				
				// QTData is decoded from offset, which includes its header.
				this.qtData = new QTData(binary.subList(offset, length)) ;	
			}
			else 
				logger.info("parameter "+this.qtData+" not set");
		}
	}

	@Override
	public void decodeXML(Element element) throws InvalidLLRPMessageException {
		// Each lookup uses the incoming element's namespace; a missing child leaves its field
		// untouched.
		Element child = element.getChild("Result", element.getNamespace());
		if (child != null) {
			this.result = new MotoOpSpecResultType(child);
		}
		child = element.getChild("OpSpecID", element.getNamespace());
		if (child != null) {
			this.opSpecId = new UnsignedShort(child);
		}
		child = element.getChild("QT_Write", element.getNamespace());
		if (child != null) {
			this.qtWrite = new Bit(child);
		}
		child = element.getChild("QTData", element.getNamespace());
		if (child != null) {
			this.qtData = new QTData(child);
			logger.info("setting parameter qTData for parameter MotoImpinjQTOpSpecResult");
		} else
			logger.info("MotoImpinjQTOpSpecResult misses non optional parameter of type qTData");
	}
	
	public void setResult(MotoOpSpecResultType result) {
		this.result = result;
	}

	public void setOpSpecID(UnsignedShort opSpecId) {
		this.opSpecId = opSpecId;
	}

	public void setQT_Write(Bit qtWrite) {
		this.qtWrite = qtWrite;
	}

	public void setQTData(QTData qtData) {
		this.qtData = qtData;
	}

	public MotoOpSpecResultType getResult() {
		return this.result;
	}

	public UnsignedShort getOpSpecID() {
		return this.opSpecId;
	}

	public Bit getQT_Write() {
		return this.qtWrite;
	}

	public QTData getQTData() {
		return this.qtData;
	}
}
