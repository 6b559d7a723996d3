/*
 * Models a vendor custom parameter that reports a 32-bit version and three one-bit capability
 * flags, and converts it between LLRP binary bits and a JDOM XML element. The binary form is the
 * vendor identifier, the subtype, version, the three flags in a fixed order and then five reserved
 * bits. decodeBinarySpecific walks the same sequence with a running offset, so it must stay in
 * step with encodeBinarySpecific. XML encoding writes Version and the three flags under a fixed
 * "moto" namespace and throws on the first null field. XML decoding fills only the fields whose
 * child elements are present. The reserved bits appear only in the binary form.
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

public class MotoPersistenceCapabilities extends Custom
{

	private static final Logger logger = Logger
	.getLogger(MotoPersistenceCapabilities.class);
	
	/**
	 * Kept equal to the literal 300 that the constructors store in parameterSubtype.
	 */
	public static final int PARAMETER_SUBTYPE = 300;
	 
		protected UnsignedInteger version; // 32u Integer
			
		protected Bit canSaveConfiguration; // 1u Bits
			
		protected Bit canSaveTags; // 1u Bits
			
		protected Bit canSaveEvents; // 1u Bits
			

	
    /**
     * Five padding bits written after the three flags. Together with the flags they make eight
     * bits, so the flag group fills exactly one byte.
     */
    private BitList reserved=new BitList(5);

	
	/**
	 * Presets the vendor identifier and subtype, so a caller only needs to set version and the
	 * three flags before encoding.
	 */
	public MotoPersistenceCapabilities()
	{
		super();
		vendorIdentifier = new UnsignedInteger(0xA1);
    	parameterSubtype = new UnsignedInteger(300);
	}   
		

		/**
		 * Every field, including the vendor identifier and subtype, is read from the bits through
		 * the inherited decodeBinary.
		 */
		public MotoPersistenceCapabilities(LLRPBitList list)
		{
		  		decodeBinary(list);
		}
		
    /**
     * Presets the identifier and subtype first, since the XML form holds only the version and flag
     * elements.
     */
    public MotoPersistenceCapabilities(Element element)
	throws InvalidLLRPMessageException
    {
    	super();
    	vendorIdentifier = new UnsignedInteger(0xA1);
    	parameterSubtype = new UnsignedInteger(300);
    	decodeXML(element);
    }
    
	/**
	 * Re-reads a generic Custom parameter by encoding it to bits and decoding them with this
	 * layout, so the source must carry these fields in this order.
	 */
	public MotoPersistenceCapabilities(Custom cCustom) {
		super();
		decodeBinary(cCustom.encodeBinary());
	}	
    

	public static Integer length() {
		return 0;
	}
	
 
    /**
     * The append order is the wire layout: identifier, subtype, version, CanSaveConfiguration,
     * CanSaveTags, CanSaveEvents, then the reserved bits.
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
		
		
        if(null == this.version) 
        {
			logger.warn(" " + "version" +  " not set");
        }
        resultBits.append(this.version.encodeBinary());
		
		if(null == this.canSaveConfiguration)
		{
			logger.warn(" " + "canSaveConfiguration" +  " not set");
		}
		resultBits.append(this.canSaveConfiguration
				.encodeBinary());
		
		if(null == this.canSaveTags)
		{
			logger.warn(" " + "canSaveTags" +  " not set");
		}
		resultBits.append(this.canSaveTags
				.encodeBinary());
		
		if(null == this.canSaveEvents)
		{
			logger.warn(" " + "canSaveEvents" +  " not set");
		}
		resultBits.append(this.canSaveEvents
				.encodeBinary());
		
		// The reserved bits are written from the field's own contents and carry no data; the
		// decoder steps over them without reading them.
		resultBits.append(reserved.encodeBinary());
		
		
        
        return resultBits;
    }

	/**
	 * The defaultNamespace argument is not used; all elements go into the moto namespace. Missing
	 * fields are reported one at a time in declaration order, so setting version can then expose a
	 * missing canSaveConfiguration.
	 */
	public Content encodeXML(String name,Namespace defaultNamespace) 
	{

		Namespace llrpNs = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
		Element element = new Element(name, llrpNs);
		if (null != this.version) 
		{
			Content enc_version = this.version.encodeXML("Version", llrpNs);
			element.addContent(enc_version);
		}
		else
		{
			logger.warn(" version not set");
			throw new MissingParameterException( " version not set");
		}			
		

		if (null != this.canSaveConfiguration) 
		{
			Content enc_canSaveConfiguration = this.canSaveConfiguration.encodeXML("CanSaveConfiguration", llrpNs);
			element.addContent(enc_canSaveConfiguration);
		}
		else
		{
			logger.warn(" canSaveConfiguration not set");
			throw new MissingParameterException( " canSaveConfiguration not set");
		}			
		

		if (null != this.canSaveTags) 
		{
			Content enc_canSaveTags = this.canSaveTags.encodeXML("CanSaveTags", llrpNs);
			element.addContent(enc_canSaveTags);
		}
		else
		{
			logger.warn(" canSaveTags not set");
			throw new MissingParameterException( " canSaveTags not set");
		}			
		

		if (null != this.canSaveEvents) 
		{
			Content enc_canSaveEvents = this.canSaveEvents.encodeXML("CanSaveEvents", llrpNs);
			element.addContent(enc_canSaveEvents);
		}
		else
		{
			logger.warn(" canSaveEvents not set");
			throw new MissingParameterException( " canSaveEvents not set");
		}			
		


		return element;
	}
	
	

	/**
	 * Worked offsets, with a 32-bit UnsignedInteger and a 1-bit Bit: identifier at bits 0 to 31,
	 * subtype 32 to 63, version 64 to 95, flags at 96, 97 and 98, and reserved bits 99 to 103.
	 * That gives 104 bits, or 13 bytes, in all.
	 */
	protected void decodeBinarySpecific(LLRPBitList bits) {
		int offset=0;
		
		this.vendorIdentifier = new UnsignedInteger(bits.subList(offset, UnsignedInteger
				.length()));
		offset = offset + UnsignedInteger.length();
		
		this.parameterSubtype = new UnsignedInteger(bits.subList(offset, UnsignedInteger
				.length()));
		offset = offset + UnsignedInteger.length();
		
		this.version = new UnsignedInteger(bits.subList(offset, UnsignedInteger.length() ));
		offset = offset + UnsignedInteger.length();		
		

		this.canSaveConfiguration = new Bit(bits
				.subList(offset, Bit.length()));
		offset = offset + Bit.length();
		
		
		this.canSaveTags = new Bit(bits
				.subList(offset, Bit.length()));
		offset = offset + Bit.length();
		
		
		this.canSaveEvents = new Bit(bits
				.subList(offset, Bit.length()));
		offset = offset + Bit.length();
		
		// reserved bits are skipped
		offset = offset + reserved.length();

		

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
		
		// Each child is looked up in the parent's namespace. A missing child leaves its field
		// unchanged instead of raising an error, so an incomplete element decodes without
		// complaint and only fails later in encodeXML.
		Element e = element.getChild("Version", element.getNamespace());
		if (null != e) 
		{
			this.version = new UnsignedInteger(e);
		}		
		

		e = element.getChild("CanSaveConfiguration", element.getNamespace());
		if (null != e) 
		{
			this.canSaveConfiguration = new Bit(e);
		}
		

		e = element.getChild("CanSaveTags", element.getNamespace());
		if (null != e) 
		{
			this.canSaveTags = new Bit(e);
		}
		

		e = element.getChild("CanSaveEvents", element.getNamespace());
		if (null != e) 
		{
			this.canSaveEvents = new Bit(e);
		}
		
		}   


/**
 * Standard setter for the parameter field Version
 *
 */
public void setVersion(UnsignedInteger value){
	this.version = value;
}
			
 /**
	 * Standard setter for the parameter field CanSaveConfiguration
	 *  @param value
	 */
	public void setCanSaveConfiguration(Bit value) {
		this.canSaveConfiguration = value;
	}
	 			
			
 /**
	 * Standard setter for the parameter field CanSaveTags
	 *  @param value
	 */
	public void setCanSaveTags(Bit value) {
		this.canSaveTags = value;
	}
	 			
			
 /**
	 * Standard setter for the parameter field CanSaveEvents
	 *  @param value
	 */
	public void setCanSaveEvents(Bit value) {
		this.canSaveEvents = value;
	}
	 			
			

/**
 * Standard getter for the parameter field Version
 *
 */
public UnsignedInteger getVersion(){
	return this.version;
}
			

/**
 * Standard getter for the parameter field CanSaveConfiguration
 *
 */
public Bit getCanSaveConfiguration(){
	return this.canSaveConfiguration;
}
			

/**
 * Standard getter for the parameter field CanSaveTags
 *
 */
public Bit getCanSaveTags(){
	return this.canSaveTags;
}
			

/**
 * Standard getter for the parameter field CanSaveEvents
 *
 */
public Bit getCanSaveEvents(){
	return this.canSaveEvents;
}
			
/**
 * @return Returns the name.
 */
public String getName()
{
	return "$parameter.Name";
}
}
