/*
 * Holds a vendor custom parameter that carries an operation result and a 16-bit OpSpec ID, and
 * converts it between the LLRP binary bit layout and a JDOM XML element. Binary encoding appends
 * vendorIdentifier, parameterSubtype, result and opSpecID in that order, and decodeBinarySpecific
 * reads them back in the same order, so the two methods must change together. XML encoding writes
 * Result and OpSpecID under a fixed "moto" namespace and throws when a field is unset. XML
 * decoding reads only the children that are present. The fields are plain mutable state, set by
 * the constructors, the decoders or the setters.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.MotoNXPOpSpecResultType;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

public class MotoNXPSetQuietOpSpecResult extends Custom
{

	private static final Logger logger = Logger
	.getLogger(MotoNXPSetQuietOpSpecResult.class);
	
	/**
	 * Must equal the literal 458 that the constructors store in parameterSubtype, so the two have
	 * to be changed together.
	 */
	public static final int PARAMETER_SUBTYPE = 458;
	 
		protected MotoNXPOpSpecResultType result; // MotoNXPOpSpecResultType
			
		protected UnsignedShort opSpecID; // 16u Integer
			

	
	/**
	 * Builds an empty instance with the vendor identifier and subtype already set, so only result
	 * and opSpecID need setting before encoding.
	 */
	public MotoNXPSetQuietOpSpecResult()
	{
		super();
		vendorIdentifier = new UnsignedInteger(0xA1);
    	parameterSubtype = new UnsignedInteger(458);
	}   
		

		/**
		 * Vendor identifier and subtype are not preset here; they come from the supplied bits
		 * through the inherited decodeBinary.
		 */
		public MotoNXPSetQuietOpSpecResult(LLRPBitList list)
		{
		  		decodeBinary(list);
		}
		
    /**
     * Presets the vendor identifier and subtype before decodeXML, because the XML form carries
     * only Result and OpSpecID.
     */
    public MotoNXPSetQuietOpSpecResult(Element element)
	throws InvalidLLRPMessageException
    {
    	super();
    	vendorIdentifier = new UnsignedInteger(0xA1);
    	parameterSubtype = new UnsignedInteger(458);
    	decodeXML(element);
    }
    
	/**
	 * Reinterprets a generic Custom parameter by encoding it back to bits and decoding those bits
	 * with this class's field layout.
	 */
	public MotoNXPSetQuietOpSpecResult(Custom cCustom) {
		super();
		decodeBinary(cCustom.encodeBinary());
	}	
    

	public static Integer length() {
		return 0;
	}
	
 
    /**
     * Builds the type-specific payload. The append order here defines the wire layout that
     * decodeBinarySpecific expects.
     */
    public LLRPBitList encodeBinarySpecific()
    {
    	LLRPBitList resultBits = new LLRPBitList();
        
		if(null == vendorIdentifier)
		{
			logger.warn(" " + "vendorIdentifier" +  " not set");
		}
		resultBits.append(vendorIdentifier.encodeBinary());
		
		if(null == parameterSubtype)
		{
			logger.warn(" " + "parameterSubtype" +  " not set");
		}
		resultBits.append(parameterSubtype.encodeBinary());
		
        if(null == this.result) 
        {
			logger.warn(" " + "result" +  " not set");
        }
        resultBits.append(this.result.encodeBinary());
		
        if(null == this.opSpecID) 
        {
			logger.warn(" " + "opSpecID" +  " not set");
        }
        resultBits.append(this.opSpecID.encodeBinary());
        
        return resultBits;
    }

	/**
	 * Ignores defaultNamespace and always puts the element and its children in the fixed moto
	 * namespace. Fields are checked in order, so a null result throws MissingParameterException
	 * before opSpecID is looked at.
	 */
	public Content encodeXML(String name,Namespace defaultNamespace) 
	{

		Namespace llrpNs = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
		Element element = new Element(name, llrpNs);
		if (null != this.result) 
		{
			Content enc_result = this.result.encodeXML("Result", llrpNs);
			element.addContent(enc_result);
		}
		else
		{
			logger.warn(" result not set");
			throw new MissingParameterException( " result not set");
		}			
		

		if (null != this.opSpecID) 
		{
			Content enc_opSpecID = this.opSpecID.encodeXML("OpSpecID", llrpNs);
			element.addContent(enc_opSpecID);
		}
		else
		{
			logger.warn(" opSpecID not set");
			throw new MissingParameterException( " opSpecID not set");
		}			
		


		return element;
	}
	
	

	/**
	 * Reads fields at consecutive bit offsets, advancing by each type's length(). With 32-bit
	 * UnsignedInteger headers, result starts at bit 64 and opSpecID follows directly after
	 * result's length.
	 */
	protected void decodeBinarySpecific(LLRPBitList bits) {
		int offset=0;
		
		this.vendorIdentifier = new UnsignedInteger(bits.subList(offset, UnsignedInteger
				.length()));
		offset = offset + UnsignedInteger.length();
		
		this.parameterSubtype = new UnsignedInteger(bits.subList(offset, UnsignedInteger
				.length()));
		offset = offset + UnsignedInteger.length();
		
		this.result = new MotoNXPOpSpecResultType(bits.subList(offset, MotoNXPOpSpecResultType.length() ));
		offset = offset + MotoNXPOpSpecResultType.length();		
		
		this.opSpecID = new UnsignedShort(bits.subList(offset, UnsignedShort.length() ));
		offset = offset + UnsignedShort.length();		
		

	}    

 
 	/**
	 * the actual XML -> LLRP object parser
	 * 
	 * @param element
	 *            to be decoded
	 * @throws InvalidLLRPMessageException
	 */
	public void decodeXML(Element element)
			throws InvalidLLRPMessageException {
		
		// Children are looked up in the parent element's own namespace. An absent child leaves its
		// field as it was, which is null on a freshly built object, and a later encodeXML then
		// throws MissingParameterException.
		Element e = element.getChild("Result", element.getNamespace());
		if (null != e) 
		{
			this.result = new MotoNXPOpSpecResultType(e);
		}		
		
		e = element.getChild("OpSpecID", element.getNamespace());
		if (null != e) 
		{
			this.opSpecID = new UnsignedShort(e);
		}		
		
		}   


/**
 * Standard setter for the parameter field Result
 *
 */
public void setResult(MotoNXPOpSpecResultType value){
	this.result = value;
}
			
/**
 * Standard setter for the parameter field OpSpecID
 *
 */
public void setOpSpecID(UnsignedShort value){
	this.opSpecID = value;
}
			

/**
 * Standard getter for the parameter field Result
 *
 */
public MotoNXPOpSpecResultType getResult(){
	return this.result;
}
			

/**
 * Standard getter for the parameter field OpSpecID
 *
 */
public UnsignedShort getOpSpecID(){
	return this.opSpecID;
}
			
/**
 * @return Returns the name.
 */
public String getName()
{
	return "$parameter.Name";
}
}
