/*
 * Represents a vendor custom parameter that pairs a 16-bit antenna ID with a direction value, and
 * converts it between LLRP binary bits and a JDOM XML element. Binary encoding appends vendor
 * identifier, subtype, antennaID and direction. decodeBinarySpecific reads the same sequence,
 * advancing an offset by each type's length. XML encoding writes AntennaID and Direction children
 * into a fixed "moto" namespace and throws for the first one that is unset. XML decoding sets only
 * the fields whose children are present.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.MotoPortalDirectionalityAntennaDirection;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

public class MotoPortalDirectionalityAntenna extends Custom
{

	private static final Logger logger = Logger
	.getLogger(MotoPortalDirectionalityAntenna.class);
	
	/**
	 * Kept equal to the literal 273 that the constructors store in parameterSubtype.
	 */
	public static final int PARAMETER_SUBTYPE = 273;
	 
		protected UnsignedShort antennaID; // 16u Integer
			
		protected MotoPortalDirectionalityAntennaDirection direction; // MotoPortalDirectionalityAntennaDirection
			

	
	/**
	 * Presets the identifier and subtype, so callers only need to set antennaID and direction.
	 */
	public MotoPortalDirectionalityAntenna()
	{
		super();
		vendorIdentifier = new UnsignedInteger(0xA1);
    	parameterSubtype = new UnsignedInteger(273);
	}   
		

		/**
		 * Takes every field, including the identifier and subtype, from the supplied bits through
		 * the inherited decodeBinary.
		 */
		public MotoPortalDirectionalityAntenna(LLRPBitList list)
		{
		  		decodeBinary(list);
		}
		
    /**
     * The identifier and subtype are preset because the XML element carries only AntennaID and
     * Direction.
     */
    public MotoPortalDirectionalityAntenna(Element element)
	throws InvalidLLRPMessageException
    {
    	super();
    	vendorIdentifier = new UnsignedInteger(0xA1);
    	parameterSubtype = new UnsignedInteger(273);
    	decodeXML(element);
    }
    
	/**
	 * Reinterprets a generic Custom parameter by encoding it and decoding the bits with this field
	 * layout.
	 */
	public MotoPortalDirectionalityAntenna(Custom cCustom) {
		super();
		decodeBinary(cCustom.encodeBinary());
	}	
    

	public static Integer length() {
		return 0;
	}
	
 
    /**
     * The append order, antennaID before direction, is the wire layout that decodeBinarySpecific
     * depends on.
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
		
		
        if(null == this.antennaID) 
        {
			logger.warn(" " + "antennaID" +  " not set");
        }
        resultBits.append(this.antennaID.encodeBinary());
		
		
        if(null == this.direction) 
        {
			logger.warn(" " + "direction" +  " not set");
        }
        resultBits.append(this.direction.encodeBinary());
		
        
        return resultBits;
    }

	/**
	 * Uses the moto namespace whatever defaultNamespace is. antennaID is checked first, so when
	 * both fields are null only its absence is reported.
	 */
	public Content encodeXML(String name,Namespace defaultNamespace) 
	{

		Namespace llrpNs = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
		Element element = new Element(name, llrpNs);
		if (null != this.antennaID) 
		{
			Content enc_antennaID = this.antennaID.encodeXML("AntennaID", llrpNs);
			element.addContent(enc_antennaID);
		}
		else
		{
			logger.warn(" antennaID not set");
			throw new MissingParameterException( " antennaID not set");
		}			
		

		if (null != this.direction) 
		{
			Content enc_direction = this.direction.encodeXML("Direction", llrpNs);
			element.addContent(enc_direction);
		}
		else
		{
			logger.warn(" direction not set");
			throw new MissingParameterException( " direction not set");
		}			
		


		return element;
	}
	
	

	/**
	 * With a 32-bit UnsignedInteger and a 16-bit UnsignedShort, antennaID occupies bits 64 to 79.
	 * Direction starts at bit 80 and takes the enumeration's own length().
	 */
	protected void decodeBinarySpecific(LLRPBitList bits) {
		int offset=0;
		
		this.vendorIdentifier = new UnsignedInteger(bits.subList(offset, UnsignedInteger
				.length()));
		offset = offset + UnsignedInteger.length();
		
		this.parameterSubtype = new UnsignedInteger(bits.subList(offset, UnsignedInteger
				.length()));
		offset = offset + UnsignedInteger.length();
		
		this.antennaID = new UnsignedShort(bits.subList(offset, UnsignedShort.length() ));
		offset = offset + UnsignedShort.length();		
		
		this.direction = new MotoPortalDirectionalityAntennaDirection(bits.subList(offset, MotoPortalDirectionalityAntennaDirection.length() ));
		offset = offset + MotoPortalDirectionalityAntennaDirection.length();		
		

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
		
		// Children are looked up in the parent's namespace. A missing child leaves its field
		// untouched, which is null on a fresh object.
		Element e = element.getChild("AntennaID", element.getNamespace());
		if (null != e) 
		{
			this.antennaID = new UnsignedShort(e);
		}		
		

		e = element.getChild("Direction", element.getNamespace());
		if (null != e) 
		{
			this.direction = new MotoPortalDirectionalityAntennaDirection(e);
		}		
		
		}   


/**
 * Standard setter for the parameter field AntennaID
 *
 */
public void setAntennaID(UnsignedShort value){
	this.antennaID = value;
}
			
/**
 * Standard setter for the parameter field Direction
 *
 */
public void setDirection(MotoPortalDirectionalityAntennaDirection value){
	this.direction = value;
}
			

/**
 * Standard getter for the parameter field AntennaID
 *
 */
public UnsignedShort getAntennaID(){
	return this.antennaID;
}
			

/**
 * Standard getter for the parameter field Direction
 *
 */
public MotoPortalDirectionalityAntennaDirection getDirection(){
	return this.direction;
}
			
/**
 * @return Returns the name.
 */
public String getName()
{
	return "$parameter.Name";
}
}
