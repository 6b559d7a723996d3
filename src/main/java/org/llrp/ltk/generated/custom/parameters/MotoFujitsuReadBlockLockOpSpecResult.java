/*
 * Holds a vendor-specific custom LLRP parameter reporting an op-spec result code, the op-spec ID
 * and a variable-length array of block lock status words, and converts it between the LTK bit-list
 * form and a JDOM element. The binary form is the vendor identifier, the parameter subtype,
 * result, opSpecID and then the array with its count prefix. The encoder and decoder keep this
 * same order. Only the array has a size that depends on the data, so decodeBinarySpecific reads
 * its count before slicing it. The XML form holds Result, OpSpecID and BlockLockStatus, and
 * encodeXML throws MissingParameterException while any of the three is null.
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
import org.llrp.ltk.types.UnsignedShortArray;
import org.llrp.ltk.types.UnsignedShortArray_HEX;

public class MotoFujitsuReadBlockLockOpSpecResult extends Custom {
	/**
	 * Must equal the value the constructors store in parameterSubtype, 472 in each of them.
	 */
	public final static int PARAMETER_SUBTYPE = 472;
	private static final Logger logger = Logger.getLogger(MotoFujitsuReadBlockLockOpSpecResult.class);

	protected MotoFujitsuOpSpecResultType result;

	protected UnsignedShort opSpecID;

	/**
	 * Array of UnsignedShort words in hex form; its binary form starts with a count of entries.
	 */
	protected UnsignedShortArray_HEX blockLockStatus;


	/**
	 * Constructor to build an empty object
	 */
	public MotoFujitsuReadBlockLockOpSpecResult(){
		super();
	
		// The empty object starts with this type's identifiers; the three content fields still
		// need setting.
		this.vendorIdentifier = new UnsignedInteger(161);
		this.parameterSubtype = new UnsignedInteger(472);

	}
	/**
	 * Constructor to build object from binary source
	 * @param list binary encoded message part
	 */
	public MotoFujitsuReadBlockLockOpSpecResult(LLRPBitList list){
		super();
		// The identifiers come from the bits, read by decodeBinarySpecific, so none are preset.
		decodeBinary(list);
	}
	/**
	 * Constructor to build object from xml description
	 * @param element xml Element describing this object
	 */
	public MotoFujitsuReadBlockLockOpSpecResult(Element element) throws InvalidLLRPMessageException{
		super();
		
		// decodeXML reads no identifiers, so they are fixed here before it runs.
		this.vendorIdentifier = new UnsignedInteger(161);
		this.parameterSubtype = new UnsignedInteger(472);

		decodeXML(element);
	}
	
	
	public MotoFujitsuReadBlockLockOpSpecResult (Custom p) {
		super();
		// Re-decodes p's whole binary encoding with this class's layout, including the
		// count-prefixed array.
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
		if(this.blockLockStatus == null){
			logger.warn(" blockLockStatus not set");
		}
		// The array is appended last, matching the decoder, which reads it after opSpecID.
		b.append(this.blockLockStatus.encodeBinary());
		return b;
	}
	
	
	public Content encodeXML(String name, Namespace ns){
		// Every element written here uses this fixed prefixed namespace; the ns argument is not
		// used.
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
		if(this.blockLockStatus != null){
			element.addContent(this.blockLockStatus.encodeXML("BlockLockStatus", __default_ns));
		}else{
			  logger.warn(" blockLockStatus not set");
			throw(new MissingParameterException(" blockLockStatus not set"));
		}
		return element;
	}
	
	

	
	protected void decodeBinarySpecific(LLRPBitList binaryString){
		// cursor is a bit offset; the fixed-size fields come first, so their positions do not
		// depend on the array.
		int cursor = 0;
		this.vendorIdentifier = new UnsignedInteger(binaryString.subList(cursor, UnsignedInteger.length()));
		cursor += UnsignedInteger.length();
		this.parameterSubtype = new UnsignedInteger(binaryString.subList(cursor, UnsignedInteger.length()));
		cursor += UnsignedInteger.length();
		this.result = new MotoFujitsuOpSpecResultType(binaryString.subList(cursor, MotoFujitsuOpSpecResultType.length()));
		cursor += MotoFujitsuOpSpecResultType.length();
		this.opSpecID = new UnsignedShort(binaryString.subList(cursor, UnsignedShort.length()));
		cursor += UnsignedShort.length();
		// The UnsignedShort at cursor is the entry count; it is read here without moving cursor,
		// so the array slice below still begins at the count.
		int fieldCount = new UnsignedShort(binaryString.subList(cursor, UnsignedShort.length())).intValue();
		// The width covers the count plus each entry: a count of 3 gives 1 + 3 = 4 UnsignedShort
		// lengths, and a count of 0 gives just one.
		int tempLength = UnsignedShort.length() + UnsignedShort.length() * fieldCount;
		// The slice starts at the count, so UnsignedShortArray_HEX receives the prefix and the
		// entries together.
		this.blockLockStatus = new UnsignedShortArray_HEX(binaryString.subList(cursor, tempLength));
		cursor += tempLength;
		}
	public void decodeXML(Element element)throws InvalidLLRPMessageException{
		
		// Children are looked up in the element's own namespace; absent ones leave their fields
		// unchanged until encodeXML reports them.
		Element result_element = element.getChild("Result", element.getNamespace());
		if(result_element !=null){
			this.result = new MotoFujitsuOpSpecResultType(result_element);
		}

		

		Element opSpecID_element = element.getChild("OpSpecID", element.getNamespace());
		if(opSpecID_element !=null){
			this.opSpecID = new UnsignedShort(opSpecID_element);
		}

		

		Element blockLockStatus_element = element.getChild("BlockLockStatus", element.getNamespace());
		if(blockLockStatus_element !=null){
			this.blockLockStatus = new UnsignedShortArray_HEX(blockLockStatus_element);
		}

		
	}
	
	public String getName(){
		return "$parameter.Name";
	};
	
	public void setResult(MotoFujitsuOpSpecResultType result){
		this.result = result;
	}
	public void setOpSpecID(UnsignedShort opSpecID){
		this.opSpecID = opSpecID;
	}
	/**
	 * Stores the given array reference directly, with no check of its size.
	 */
	public void setBlockLockStatus(UnsignedShortArray_HEX blockLockStatus){
		this.blockLockStatus = blockLockStatus;
	}
	
	public MotoFujitsuOpSpecResultType getResult(){
		return this.result;
	}
	
	
	public UnsignedShort getOpSpecID(){
		return this.opSpecID;
	}
	
	
	public UnsignedShortArray_HEX getBlockLockStatus(){
		return this.blockLockStatus;
	}
	
}
