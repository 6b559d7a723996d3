/*
 * Represents a vendor custom parameter with three one-bit save selections, and converts it between
 * LLRP binary bits and a JDOM XML element. In binary form the vendor identifier and subtype are
 * followed by SaveConfiguration, SaveTagData, SaveTagEventData and five reserved bits.
 * encodeBinarySpecific writes this sequence and decodeBinarySpecific reads it back in the same
 * order. XML encoding uses a fixed "moto" namespace and throws MissingParameterException for the
 * first unset flag. XML decoding sets only the flags whose child elements exist.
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

public class MotoPersistenceSaveParams extends Custom
{

	private static final Logger logger = Logger
	.getLogger(MotoPersistenceSaveParams.class);
	
	/**
	 * Must match the literal 350 that the constructors store in parameterSubtype.
	 */
	public static final int PARAMETER_SUBTYPE = 350;
	 
		protected Bit saveConfiguration; // 1u Bits
			
		protected Bit saveTagData; // 1u Bits
			
		protected Bit saveTagEventData; // 1u Bits
			

	
    /**
     * Padding after the three flags: the 3 flag bits plus these 5 make a single 8-bit group.
     */
    private BitList reserved=new BitList(5);

	
	/**
	 * Presets the identifier and subtype. The three flags stay null until set, and encodeXML
	 * rejects any that are left unset.
	 */
	public MotoPersistenceSaveParams()
	{
		super();
		vendorIdentifier = new UnsignedInteger(0xA1);
    	parameterSubtype = new UnsignedInteger(350);
	}   
		

		/**
		 * The vendor identifier and subtype are read from the given bits through the inherited
		 * decodeBinary rather than preset.
		 */
		public MotoPersistenceSaveParams(LLRPBitList list)
		{
		  		decodeBinary(list);
		}
		
    /**
     * The identifier and subtype are fixed here because the XML form carries only the three flag
     * elements.
     */
    public MotoPersistenceSaveParams(Element element)
	throws InvalidLLRPMessageException
    {
    	super();
    	vendorIdentifier = new UnsignedInteger(0xA1);
    	parameterSubtype = new UnsignedInteger(350);
    	decodeXML(element);
    }
    
	/**
	 * Converts a generic Custom parameter by round-tripping it through its binary encoding and
	 * this class's decoder.
	 */
	public MotoPersistenceSaveParams(Custom cCustom) {
		super();
		decodeBinary(cCustom.encodeBinary());
	}	
    

	public static Integer length() {
		return 0;
	}
	
 
    /**
     * Each append extends the payload. Reordering the flags here changes the wire format and
     * breaks decodeBinarySpecific.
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
		
		
		if(null == this.saveConfiguration)
		{
			logger.warn(" " + "saveConfiguration" +  " not set");
		}
		resultBits.append(this.saveConfiguration
				.encodeBinary());
		
		if(null == this.saveTagData)
		{
			logger.warn(" " + "saveTagData" +  " not set");
		}
		resultBits.append(this.saveTagData
				.encodeBinary());
		
		if(null == this.saveTagEventData)
		{
			logger.warn(" " + "saveTagEventData" +  " not set");
		}
		resultBits.append(this.saveTagEventData
				.encodeBinary());
		
		// The trailing reserved bits are emitted as the field holds them; decoding skips over
		// them.
		resultBits.append(reserved.encodeBinary());
		
		
        
        return resultBits;
    }

	/**
	 * Always writes into the moto namespace, whatever defaultNamespace is. Checks run in field
	 * order, so when all three flags are null only saveConfiguration is reported.
	 */
	public Content encodeXML(String name,Namespace defaultNamespace) 
	{

		Namespace llrpNs = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
		Element element = new Element(name, llrpNs);
		if (null != this.saveConfiguration) 
		{
			Content enc_saveConfiguration = this.saveConfiguration.encodeXML("SaveConfiguration", llrpNs);
			element.addContent(enc_saveConfiguration);
		}
		else
		{
			logger.warn(" saveConfiguration not set");
			throw new MissingParameterException( " saveConfiguration not set");
		}			
		

		if (null != this.saveTagData) 
		{
			Content enc_saveTagData = this.saveTagData.encodeXML("SaveTagData", llrpNs);
			element.addContent(enc_saveTagData);
		}
		else
		{
			logger.warn(" saveTagData not set");
			throw new MissingParameterException( " saveTagData not set");
		}			
		

		if (null != this.saveTagEventData) 
		{
			Content enc_saveTagEventData = this.saveTagEventData.encodeXML("SaveTagEventData", llrpNs);
			element.addContent(enc_saveTagEventData);
		}
		else
		{
			logger.warn(" saveTagEventData not set");
			throw new MissingParameterException( " saveTagEventData not set");
		}			
		


		return element;
	}
	
	

	/**
	 * Worked offsets, with a 32-bit UnsignedInteger and a 1-bit Bit: identifier at bits 0 to 31,
	 * subtype 32 to 63, flags at 64, 65 and 66, and reserved bits 67 to 71. The layout spans 72
	 * bits.
	 */
	protected void decodeBinarySpecific(LLRPBitList bits) {
		int offset=0;
		
		this.vendorIdentifier = new UnsignedInteger(bits.subList(offset, UnsignedInteger
				.length()));
		offset = offset + UnsignedInteger.length();
		
		this.parameterSubtype = new UnsignedInteger(bits.subList(offset, UnsignedInteger
				.length()));
		offset = offset + UnsignedInteger.length();
		
		this.saveConfiguration = new Bit(bits
				.subList(offset, Bit.length()));
		offset = offset + Bit.length();
		
		
		this.saveTagData = new Bit(bits
				.subList(offset, Bit.length()));
		offset = offset + Bit.length();
		
		
		this.saveTagEventData = new Bit(bits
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
		
		// Children are found in the incoming element's namespace. A flag whose element is absent
		// keeps its previous value.
		Element e = element.getChild("SaveConfiguration", element.getNamespace());
		if (null != e) 
		{
			this.saveConfiguration = new Bit(e);
		}
		

		e = element.getChild("SaveTagData", element.getNamespace());
		if (null != e) 
		{
			this.saveTagData = new Bit(e);
		}
		

		e = element.getChild("SaveTagEventData", element.getNamespace());
		if (null != e) 
		{
			this.saveTagEventData = new Bit(e);
		}
		
		}   


 /**
	 * Standard setter for the parameter field SaveConfiguration
	 *  @param value
	 */
	public void setSaveConfiguration(Bit value) {
		this.saveConfiguration = value;
	}
	 			
			
 /**
	 * Standard setter for the parameter field SaveTagData
	 *  @param value
	 */
	public void setSaveTagData(Bit value) {
		this.saveTagData = value;
	}
	 			
			
 /**
	 * Standard setter for the parameter field SaveTagEventData
	 *  @param value
	 */
	public void setSaveTagEventData(Bit value) {
		this.saveTagEventData = value;
	}
	 			
			

/**
 * Standard getter for the parameter field SaveConfiguration
 *
 */
public Bit getSaveConfiguration(){
	return this.saveConfiguration;
}
			

/**
 * Standard getter for the parameter field SaveTagData
 *
 */
public Bit getSaveTagData(){
	return this.saveTagData;
}
			

/**
 * Standard getter for the parameter field SaveTagEventData
 *
 */
public Bit getSaveTagEventData(){
	return this.saveTagEventData;
}
			
/**
 * @return Returns the name.
 */
public String getName()
{
	return "$parameter.Name";
}
}
