/*
 * Holds a vendor custom parameter with a single 32-bit confidence threshold and serves as a
 * ModeControlParameter. In LLRP binary form the threshold follows the vendor identifier and
 * subtype. In XML it is one ConfidenceThreshold child in a fixed "moto" namespace.
 * encodeBinarySpecific and decodeBinarySpecific use the same field order, and encodeXML throws
 * when the threshold is unset.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.interfaces.ModeControlParameter;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;

public class MotoPortalDirectionalityAIMControlParameter extends Custom
	implements ModeControlParameter
{

	private static final Logger logger = Logger
	.getLogger(MotoPortalDirectionalityAIMControlParameter.class);
	
	/**
	 * Equal to the literal 506 that the constructors place in parameterSubtype; keep the two in
	 * step.
	 */
	public static final int PARAMETER_SUBTYPE = 506;
	 
		protected UnsignedInteger confidenceThreshold; // 32u Integer
			

	
	/**
	 * Presets the identifier and subtype, so only confidenceThreshold needs setting before
	 * encoding.
	 */
	public MotoPortalDirectionalityAIMControlParameter()
	{
		super();
		vendorIdentifier = new UnsignedInteger(0xA1);
    	parameterSubtype = new UnsignedInteger(506);
	}   
		

		/**
		 * The identifier and subtype come from the bits, read through the inherited decodeBinary.
		 */
		public MotoPortalDirectionalityAIMControlParameter(LLRPBitList list)
		{
		  		decodeBinary(list);
		}
		
    /**
     * Presets the identifier and subtype, because the XML element supplies only
     * ConfidenceThreshold.
     */
    public MotoPortalDirectionalityAIMControlParameter(Element element)
	throws InvalidLLRPMessageException
    {
    	super();
    	vendorIdentifier = new UnsignedInteger(0xA1);
    	parameterSubtype = new UnsignedInteger(506);
    	decodeXML(element);
    }
    
	/**
	 * Reads a generic Custom parameter as this type by encoding it to bits and decoding them with
	 * this layout.
	 */
	public MotoPortalDirectionalityAIMControlParameter(Custom cCustom) {
		super();
		decodeBinary(cCustom.encodeBinary());
	}	
    

	public static Integer length() {
		return 0;
	}
	
 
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
		
		
        if(null == this.confidenceThreshold) 
        {
			logger.warn(" " + "confidenceThreshold" +  " not set");
        }
        resultBits.append(this.confidenceThreshold.encodeBinary());
		
        
        return resultBits;
    }

	/**
	 * The defaultNamespace argument is not used. A null threshold raises MissingParameterException
	 * instead of producing an empty element.
	 */
	public Content encodeXML(String name,Namespace defaultNamespace) 
	{

		Namespace llrpNs = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
		Element element = new Element(name, llrpNs);
		if (null != this.confidenceThreshold) 
		{
			Content enc_confidenceThreshold = this.confidenceThreshold.encodeXML("ConfidenceThreshold", llrpNs);
			element.addContent(enc_confidenceThreshold);
		}
		else
		{
			logger.warn(" confidenceThreshold not set");
			throw new MissingParameterException( " confidenceThreshold not set");
		}			
		


		return element;
	}
	
	

	/**
	 * Worked layout with 32-bit UnsignedInteger fields: identifier at bits 0 to 31, subtype 32 to
	 * 63, threshold 64 to 95.
	 */
	protected void decodeBinarySpecific(LLRPBitList bits) {
		int offset=0;
		
		this.vendorIdentifier = new UnsignedInteger(bits.subList(offset, UnsignedInteger
				.length()));
		offset = offset + UnsignedInteger.length();
		
		this.parameterSubtype = new UnsignedInteger(bits.subList(offset, UnsignedInteger
				.length()));
		offset = offset + UnsignedInteger.length();
		
		this.confidenceThreshold = new UnsignedInteger(bits.subList(offset, UnsignedInteger.length() ));
		offset = offset + UnsignedInteger.length();		
		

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
		
		// An absent ConfidenceThreshold child leaves the field unchanged, so decoding an element
		// without it gives an object that encodeXML rejects.
		Element e = element.getChild("ConfidenceThreshold", element.getNamespace());
		if (null != e) 
		{
			this.confidenceThreshold = new UnsignedInteger(e);
		}		
		
		}   


/**
 * Standard setter for the parameter field ConfidenceThreshold
 *
 */
public void setConfidenceThreshold(UnsignedInteger value){
	this.confidenceThreshold = value;
}
			

/**
 * Standard getter for the parameter field ConfidenceThreshold
 *
 */
public UnsignedInteger getConfidenceThreshold(){
	return this.confidenceThreshold;
}
			
/**
 * @return Returns the name.
 */
public String getName()
{
	return "$parameter.Name";
}
}
