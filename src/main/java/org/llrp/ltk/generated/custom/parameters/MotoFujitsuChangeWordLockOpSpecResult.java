/*
 * Holds a vendor-specific custom LLRP parameter that carries an op-spec result code and an op-spec
 * ID, and converts it between the LTK bit-list form and a JDOM element. The binary form is the
 * vendor identifier, then the parameter subtype, then result and opSpecID, and
 * encodeBinarySpecific and decodeBinarySpecific must keep that same order. The XML form holds only
 * Result and OpSpecID, so the empty and XML constructors fix the two identifiers themselves.
 * encodeXML throws MissingParameterException while either field is null.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.MotoFujitsuOpSpecResultType;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

public class MotoFujitsuChangeWordLockOpSpecResult extends Custom {
	/**
	 * Must equal the subtype that the constructors store in parameterSubtype, 468 in each of them.
	 */
	public final static int PARAMETER_SUBTYPE = 468;
	private static final Logger logger = Logger.getLogger(MotoFujitsuChangeWordLockOpSpecResult.class);

	protected MotoFujitsuOpSpecResultType result;

	protected UnsignedShort opSpecID;

	/**
	 * Constructor to build an empty object
	 */
	public MotoFujitsuChangeWordLockOpSpecResult(){
		super();
	
		// The empty object starts with this type's identifiers, so only result and opSpecID need
		// setting before encoding.
		this.vendorIdentifier = new UnsignedInteger(161);
		this.parameterSubtype = new UnsignedInteger(468);

	}
	/**
	 * Constructor to build object from binary source
	 * @param list binary encoded message part
	 */
	public MotoFujitsuChangeWordLockOpSpecResult(LLRPBitList list){
		super();
		// Identifiers are not preset here, because decodeBinarySpecific reads them from the first
		// two fields of the bits.
		decodeBinary(list);
	}
	/**
	 * Constructor to build object from xml description
	 * @param element xml Element describing this object
	 */
	public MotoFujitsuChangeWordLockOpSpecResult(Element element) throws InvalidLLRPMessageException{
		super();
		
		// decodeXML reads no identifiers, so they must be set here for a later binary encoding to
		// have them.
		this.vendorIdentifier = new UnsignedInteger(161);
		this.parameterSubtype = new UnsignedInteger(468);

		decodeXML(element);
	}
	
	
	public MotoFujitsuChangeWordLockOpSpecResult (Custom p) {
		super();
		// Converts a generic Custom by encoding it to bits and re-reading those bits with this
		// class's layout, so result and opSpecID come from whatever follows p's identifiers.
		decodeBinary(p.encodeBinary());
	}

	public static Integer length(){
		return 0;
	}
	
	public LLRPBitList encodeBinarySpecific(){
		LLRPBitList b = new LLRPBitList();
		if(this.vendorIdentifier == null){
			logger.warn(" vendorIdentifier not set");
		}
		b.append(this.vendorIdentifier.encodeBinary());
		if(this.parameterSubtype == null){
			logger.warn(" parameterSubtype not set");
		}
		b.append(this.parameterSubtype.encodeBinary());
		if(this.result == null){
			logger.warn(" result not set");
		}
		b.append(this.result.encodeBinary());
		if(this.opSpecID == null){
			logger.warn(" opSpecID not set");
		}
		b.append(this.opSpecID.encodeBinary());
		return b;
	}
	
	
	public Content encodeXML(String name, Namespace ns){
		// The element and every child go into this fixed prefixed namespace, and the ns argument
		// plays no part.
		Namespace __default_ns = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
		
		Element element = new Element(name, __default_ns);
		if(this.result != null){
			element.addContent(this.result.encodeXML("Result", __default_ns));
		}else{
			  logger.warn(" result not set");
			throw(new MissingParameterException(" result not set"));
		}
		if(this.opSpecID != null){
			element.addContent(this.opSpecID.encodeXML("OpSpecID", __default_ns));
		}else{
			  logger.warn(" opSpecID not set");
			throw(new MissingParameterException(" opSpecID not set"));
		}
		return element;
	}
	
	

	
	protected void decodeBinarySpecific(LLRPBitList binaryString){
		// cursor is a bit offset into binaryString; each field is cut at cursor with its type's
		// static length, then cursor moves past it.
		int cursor = 0;
		this.vendorIdentifier = new UnsignedInteger(binaryString.subList(cursor, UnsignedInteger.length()));
		cursor += UnsignedInteger.length();
		this.parameterSubtype = new UnsignedInteger(binaryString.subList(cursor, UnsignedInteger.length()));
		cursor += UnsignedInteger.length();
		this.result = new MotoFujitsuOpSpecResultType(binaryString.subList(cursor, MotoFujitsuOpSpecResultType.length()));
		cursor += MotoFujitsuOpSpecResultType.length();
		this.opSpecID = new UnsignedShort(binaryString.subList(cursor, UnsignedShort.length()));
		cursor += UnsignedShort.length();
		}
	public void decodeXML(Element element)throws InvalidLLRPMessageException{
		
		// Children are looked up in the element's own namespace, matching what encodeXML writes; a
		// missing child leaves the field as it was, null on a fresh object, and is reported only
		// when encodeXML runs.
		Element result_element = element.getChild("Result", element.getNamespace());
		if(result_element !=null){
			this.result = new MotoFujitsuOpSpecResultType(result_element);
		}

		

		Element opSpecID_element = element.getChild("OpSpecID", element.getNamespace());
		if(opSpecID_element !=null){
			this.opSpecID = new UnsignedShort(opSpecID_element);
		}

		
	}
	
	public String getName(){
		return "$parameter.Name";
	};
	
	/**
	 * Setters store the given reference with no checks.
	 */
	public void setResult(MotoFujitsuOpSpecResultType result){
		this.result = result;
	}
	public void setOpSpecID(UnsignedShort opSpecID){
		this.opSpecID = opSpecID;
	}
	
	public MotoFujitsuOpSpecResultType getResult(){
		return this.result;
	}
	
	
	public UnsignedShort getOpSpecID(){
		return this.opSpecID;
	}
	
}
