/*
 * Maps one vendor custom LLRP parameter (vendor identifier 161, subtype 487) between three forms:
 * a bit list, an XML element and typed fields. The fields are an op spec ID, an access password,
 * two flag bits and an optional nested QTData. The no-argument and XML constructors preset the
 * vendor and subtype fields, while the binary and Custom constructors take them from the decoded
 * bits. encodeBinarySpecific and decodeBinarySpecific walk the fields in one shared order, so a
 * change to either must be mirrored in the other. The XML path writes and reads the same fields
 * under fixed child names in the moto-prefixed namespace, but never carries the vendor or subtype.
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
import org.llrp.ltk.types.LLRPNumberType;
import org.llrp.ltk.types.SignedShort;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

public class MotoImpinjQT extends Custom {
	public static final int PARAMETER_SUBTYPE = 487;
	private static final Logger logger = Logger
			.getLogger(MotoImpinjQT.class);
	
	protected UnsignedShort opSpecId;
	protected UnsignedInteger accessPassword;
	protected Bit qtWrite;
	protected Bit qtPersist;
	/**
	 * Six padding bits after the two flag bits, so that flags and padding fill one byte; they are
	 * written on encode and skipped without reading on decode.
	 */
	private BitList reserved = new BitList(6);
	/**
	 * Optional nested parameter; null means it is absent, and every encode path then leaves it out
	 * instead of failing.
	 */
	private QTData qtData;

	public MotoImpinjQT() {
		super();
		this.vendorIdentifier = new UnsignedInteger(161);
		this.parameterSubtype = new UnsignedInteger(MotoImpinjQT.PARAMETER_SUBTYPE);
	}
 
	/**
	 * Builds the object from bits alone, so vendorIdentifier and parameterSubtype come from the
	 * first two fields of the list rather than from the no-argument defaults.
	 */
	public MotoImpinjQT(LLRPBitList binary) {
		this.decodeBinary(binary);
	}
	public MotoImpinjQT(Element xml) throws InvalidLLRPMessageException {
		// Defaults are set first because decodeXML never reads the vendor or subtype, and they
		// would otherwise stay null.
		this();
		this.decodeXML(xml);
	}
	public MotoImpinjQT(Custom custom) {
		// Re-reads a generic Custom as this type by round-tripping it through its binary form.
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
		// Fields are appended in exactly the order decodeBinarySpecific reads them; qtData, last,
		// is the only one allowed to be left out.
		LLRPBitList result = new LLRPBitList();

		if (vendorIdentifier == null)
			logger.warn(" vendorIdentifier not set");
		result.append(vendorIdentifier.encodeBinary());
		if (parameterSubtype == null)
			logger.warn(" parameterSubtype not set");
		result.append(parameterSubtype.encodeBinary());
		if (opSpecId == null)
			logger.warn(" opSpecID not set");
		result.append(opSpecId.encodeBinary());

		if (accessPassword == null)
			logger.warn(" accessPassword not set");
		result.append(accessPassword.encodeBinary());

		if (qtWrite == null)
			logger.warn(" qT_Write not set");
		result.append(qtWrite.encodeBinary());
		if (qtPersist == null)
			logger.warn(" qT_Persist not set");
		result.append(qtPersist.encodeBinary());
		result.append(reserved.encodeBinary());

		if (qtData == null) {
			logger.info(" qTData not set");
		} else
			result.append(qtData.encodeBinary());
		return result;
	}

	@Override
	public Content encodeXML(String name, Namespace namespace) {
		// The namespace argument is not used: every child goes into the fixed moto-prefixed
		// namespace, in the same order as the binary form.
		Namespace motoNamespace = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
		Element element = new Element(name, motoNamespace);
		if (opSpecId != null)
			element.addContent(opSpecId.encodeXML("OpSpecID", motoNamespace));
		else {
			logger.warn(" opSpecID not set");
			// Mandatory fields are checked in turn, so the exception names the first missing one
			// and no element is returned.
			throw new MissingParameterException(" opSpecID not set");
		}
		if (accessPassword != null)
			element.addContent(accessPassword.encodeXML("AccessPassword", motoNamespace));
		else {
			logger.warn(" accessPassword not set");
			throw new MissingParameterException(" accessPassword not set");
		}
		if (qtWrite != null)
			element.addContent(qtWrite.encodeXML("QT_Write", motoNamespace));
		else {
			logger.warn(" qT_Write not set");
			throw new MissingParameterException(" qT_Write not set");
		}
		if (qtPersist != null)
			element.addContent(qtPersist.encodeXML("QT_Persist", motoNamespace));
		else {
			logger.warn(" qT_Persist not set");
			throw new MissingParameterException(" qT_Persist not set");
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
		// length stays 0 for all fixed fields, so each offset step adds only that field's
		// length(); it is set only once the nested parameter's header has been read.
		int length = 0;

		vendorIdentifier = new UnsignedInteger(binary.subList(offset, UnsignedInteger.length()));
		offset+=length+UnsignedInteger.length();
		parameterSubtype = new UnsignedInteger(binary.subList(offset, UnsignedInteger.length()));
		offset+=length+UnsignedInteger.length();
		
		this.opSpecId = new UnsignedShort(binary.subList(offset, UnsignedShort.length())); 
		offset+=length+ UnsignedShort.length();
		this.accessPassword = new UnsignedInteger(binary.subList(offset, UnsignedInteger.length()));
		offset+=length+ UnsignedInteger.length();
		this.qtWrite = new Bit(binary.subList(offset, Bit.length()));		
		offset+=length +Bit.length();
		this.qtPersist = new Bit(binary.subList(offset, Bit.length()));	
		offset+=length + Bit.length();
		// Reserved bits are skipped. If UnsignedInteger.length() is 32, UnsignedShort.length() 16
		// and Bit.length() 1, the nested parameter starts at bit 32+32+16+32+1+1+6 = 120.
		offset+=length + this.reserved.length();
		// Bits left over after the fixed fields are treated as the header of one nested parameter;
		// with none left, qtData stays as it was.
		if (offset<binary.length()) {
			LLRPNumberType pnt;
			if (binary.get(offset))
				// TV encoded: 7 bit type follows the first bit
				pnt = new SignedShort(binary.subList(offset+1, 7));
			else {
				// TLV encoded: 6 reserved bits, 10 bit type, then the length in bytes
				pnt = new SignedShort(binary.subList(offset+6, 10));
				// The TLV length field counts bytes, so it is multiplied by 8 to give bits: a
				// field value of 12 yields a 96-bit sublist.
				length = new UnsignedShort(binary.subList(offset+6+10, UnsignedShort.length())).toShort()*8;
			}
			// Only a type equal to TYPENUM, as seen from this class, is decoded; any other type
			// leaves qtData unchanged.
			if (pnt.equals(TYPENUM))
			{
				// A TV header carries no length, so the size comes from QTData.length() instead of
				// the header.
				if (binary.get(offset))
					length = QTData.length();
				
				// The sublist starts at offset, not after the header, so QTData receives its own
				// header together with its body.
				this.qtData = new QTData(binary.subList(offset, length)) ;	
			}
			else 
				logger.info("parameter "+this.qtData+" not set");
		}
	}

	@Override
	public void decodeXML(Element element) throws InvalidLLRPMessageException {
		// Children are looked up in the namespace of the element passed in. An absent child leaves
		// its field unchanged, and only a missing QTData is logged.
		Element child = element.getChild("OpSpecID", element.getNamespace());
		if (child != null) {
			this.opSpecId = new UnsignedShort(child);
		}
		child = element.getChild("AccessPassword", element.getNamespace());
		if (child != null) {
			this.accessPassword = new UnsignedInteger(child);
		}
		child = element.getChild("QT_Write", element.getNamespace());
		if (child != null) {
			this.qtWrite = new Bit(child);
		}
		child = element.getChild("QT_Persist", element.getNamespace());
		if (child != null) {
			this.qtPersist = new Bit(child);
		}
		child = element.getChild("QTData", element.getNamespace());
		if (child != null) {
			this.qtData = new QTData(child);
			logger.info("setting parameter qTData for parameter MotoImpinjQT");
		} else
			logger.info("MotoImpinjQT misses non optional parameter of type qTData");
	}
	
	public void setOpSpecID(UnsignedShort opSpecId) {
		this.opSpecId = opSpecId;
	}

	public void setAccessPassword(UnsignedInteger accessPassword) {
		this.accessPassword = accessPassword;
	}

	public void setQT_Write(Bit qtWrite) {
		this.qtWrite = qtWrite;
	}

	public void setQT_Persist(Bit qtPersist) {
		this.qtPersist = qtPersist;
	}

	public void setQTData(QTData qtData) {
		this.qtData = qtData;
	}

	public UnsignedShort getOpSpecID() {
		return this.opSpecId;
	}

	public UnsignedInteger getAccessPassword() {
		return this.accessPassword;
	}

	public Bit getQT_Write() {
		return this.qtWrite;
	}

	public Bit getQT_Persist() {
		return this.qtPersist;
	}

	public QTData getQTData() {
		return this.qtData;
	}
}
