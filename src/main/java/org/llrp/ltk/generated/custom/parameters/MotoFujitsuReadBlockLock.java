/*
 * Holds a vendor-specific custom LLRP parameter that names an op-spec ID and a block group
 * pointer, and converts it between the LTK bit-list form and a JDOM element. The binary form is
 * the vendor identifier, the parameter subtype, opSpecID, blockGroupPointer and then a 32-bit
 * reserved block. Encoder and decoder walk these in the same order. The XML form carries only
 * OpSpecID and BlockGroupPointer, so the empty and XML constructors set the identifiers, and
 * encodeXML throws MissingParameterException while either field is null.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.BitList;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedByte;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

public class MotoFujitsuReadBlockLock extends Custom {
	/**
	 * Must equal the value the constructors put in parameterSubtype, 471 in each of them.
	 */
	public final static int PARAMETER_SUBTYPE = 471;
	private static final Logger logger = Logger.getLogger(MotoFujitsuReadBlockLock.class);

	protected UnsignedShort opSpecID;

	protected UnsignedByte blockGroupPointer;


	/**
	 * Fixed 32-bit filler with no accessor: encodeBinarySpecific appends it after
	 * blockGroupPointer, and decoding only steps over it, so reserved bits from input are never
	 * kept.
	 */
	private BitList reservedBits = new BitList(32);


	/**
	 * Constructor to build an empty object
	 */
	public MotoFujitsuReadBlockLock(){
		super();
	
		// The empty object starts with this type's identifiers; the caller still has to set
		// opSpecID and blockGroupPointer.
		this.vendorIdentifier = new UnsignedInteger(161);
		this.parameterSubtype = new UnsignedInteger(471);

	}
	/**
	 * Constructor to build object from binary source
	 * @param list binary encoded message part
	 */
	public MotoFujitsuReadBlockLock(LLRPBitList list){
		super();
		// No identifiers are preset, since decodeBinarySpecific reads them from the bits.
		decodeBinary(list);
	}
	/**
	 * Constructor to build object from xml description
	 * @param element xml Element describing this object
	 */
	public MotoFujitsuReadBlockLock(Element element) throws InvalidLLRPMessageException{
		super();
		
		// decodeXML does not read the identifiers, so they are fixed here.
		this.vendorIdentifier = new UnsignedInteger(161);
		this.parameterSubtype = new UnsignedInteger(471);

		decodeXML(element);
	}
	
	
	public MotoFujitsuReadBlockLock (Custom p) {
		super();
		// Re-reads p's full binary encoding with this class's layout, turning a generic Custom
		// into this type.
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
		if(this.opSpecID == null){
			logger.warn(" opSpecID not set");
		}
		b.append(this.opSpecID.encodeBinary());
		if(this.blockGroupPointer == null){
			logger.warn(" blockGroupPointer not set");
		}
		b.append(this.blockGroupPointer.encodeBinary());
		// Appended last and unconditionally, so every binary form carries the 32 reserved bits
		// after the pointer.
		b.append(this.reservedBits.encodeBinary());
		return b;
	}
	
	
	public Content encodeXML(String name, Namespace ns){
		// Element and children use this fixed prefixed namespace; the ns argument is not used.
		Namespace __default_ns = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
		
		Element element = new Element(name, __default_ns);
		if(this.opSpecID != null){
			element.addContent(this.opSpecID.encodeXML("OpSpecID", __default_ns));
		}else{
			  logger.warn(" opSpecID not set");
			throw(new MissingParameterException(" opSpecID not set"));
		}
		if(this.blockGroupPointer != null){
			element.addContent(this.blockGroupPointer.encodeXML("BlockGroupPointer", __default_ns));
		}else{
			  logger.warn(" blockGroupPointer not set");
			throw(new MissingParameterException(" blockGroupPointer not set"));
		}
		return element;
	}
	
	

	
	protected void decodeBinarySpecific(LLRPBitList binaryString){
		// cursor counts bits from the start of binaryString, advancing by each type's static
		// length in the same order the encoder appends.
		int cursor = 0;
		this.vendorIdentifier = new UnsignedInteger(binaryString.subList(cursor, UnsignedInteger.length()));
		cursor += UnsignedInteger.length();
		this.parameterSubtype = new UnsignedInteger(binaryString.subList(cursor, UnsignedInteger.length()));
		cursor += UnsignedInteger.length();
		this.opSpecID = new UnsignedShort(binaryString.subList(cursor, UnsignedShort.length()));
		cursor += UnsignedShort.length();
		this.blockGroupPointer = new UnsignedByte(binaryString.subList(cursor, UnsignedByte.length()));
		cursor += UnsignedByte.length();
		// reserved bits are skipped, not decoded
		cursor += this.reservedBits.length();
		}
	public void decodeXML(Element element)throws InvalidLLRPMessageException{
		
		// Looks up children in the element's own namespace; an absent child leaves its field
		// untouched, and the gap only surfaces as an exception from encodeXML.
		Element opSpecID_element = element.getChild("OpSpecID", element.getNamespace());
		if(opSpecID_element !=null){
			this.opSpecID = new UnsignedShort(opSpecID_element);
		}

		

		Element blockGroupPointer_element = element.getChild("BlockGroupPointer", element.getNamespace());
		if(blockGroupPointer_element !=null){
			this.blockGroupPointer = new UnsignedByte(blockGroupPointer_element);
		}

		
	}
	
	public String getName(){
		return "$parameter.Name";
	};
	
	/**
	 * Stores the reference as given, without checks.
	 */
	public void setOpSpecID(UnsignedShort opSpecID){
		this.opSpecID = opSpecID;
	}
	public void setBlockGroupPointer(UnsignedByte blockGroupPointer){
		this.blockGroupPointer = blockGroupPointer;
	}
	
	public UnsignedShort getOpSpecID(){
		return this.opSpecID;
	}
	
	
	public UnsignedByte getBlockGroupPointer(){
		return this.blockGroupPointer;
	}
	
}
