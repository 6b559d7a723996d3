package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;
import org.llrp.ltk.types.UnsignedShortArray;

/**
 * Custom parameter with vendor identifier 161 and subtype 503, holding a counted array of unsigned
 * shorts.
 */
public class MotoRadioDutyCycleTable extends Custom{

    /* Logger, standard logging based on apache log4j */
    private static final Logger log = Logger.getLogger(MotoRadioDutyCycleTable.class);

    /* Parameter type */
    public static final int PARAMETER_SUBTYPE = 503;

    /* Fields */
    
 /** The protected field named dutyCyclePercentage. */ 
protected UnsignedShortArray dutyCyclePercentage;        
    
    public MotoRadioDutyCycleTable(){
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
    }
    
    /**
     * Copies a generic Custom parameter into this type by a binary round trip.
     */
    public MotoRadioDutyCycleTable(Custom p){
        decodeBinary(p.encodeBinary());
    }
    
    /**
      * Constructor to generate from binary representation.
      *
      * @param binary data
      */
    public MotoRadioDutyCycleTable(LLRPBitList binary){
        decodeBinary(binary);
    }

   
    /**
     * constructor from an XML element.
     * @param element the jdom element
     * @throws InvalidLLRPMessageException if creation of this object fails
     *         since the XML is wrong
     */
    public MotoRadioDutyCycleTable(Element element) throws InvalidLLRPMessageException{
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
        decodeXML(element);
    }
    
    /**
     * Get the length of the fixed length fields.
     * @return always 0
     */
    public static  Integer length(){
       return 0;
    }
    

    
    public LLRPBitList encodeBinarySpecific() {
        LLRPBitList result = new LLRPBitList();
        if ( vendorIdentifier== null) {
            log.warn(" vendorIdentifier not set");          
        }
        result.append(vendorIdentifier.encodeBinary());
        if ( parameterSubtype== null) {
            log.warn(" parameterSubtype not set");
        }
        result.append( parameterSubtype.encodeBinary());
        if ( dutyCyclePercentage == null){
            log.warn(" dutyCyclePercentage not set");
        }
        // A null array is only logged, so this append throws.
        result.append(dutyCyclePercentage.encodeBinary());
        return result;
    }
    
		public Content encodeXML(String name, Namespace ns) {
		 	String namespace = "http://www.motorola.com/RFID/Readers/LLRP/1.0.1";
		 	Namespace ns1 = Namespace.getNamespace("moto", namespace);
		    Element result = new Element(name,ns1);
			// XML encoding throws MissingParameterException when the array is unset.
			if (this.dutyCyclePercentage != null){
				result.addContent(dutyCyclePercentage.encodeXML( "DutyCyclePercentage"   ,   ns1));
				}else {
				log.warn(" dutyCyclePercentage not set");
				throw new MissingParameterException(" dutyCyclePercentage not set");}

		     return result;
		}
    

    @Override
    protected void decodeBinarySpecific(LLRPBitList binaryMessage) {
    	int offset =0;
    	// start bit read
    	vendorIdentifier = new UnsignedInteger(binaryMessage.subList(offset, UnsignedInteger.length()));
    	offset = offset + UnsignedInteger.length();
    	parameterSubtype = new UnsignedInteger(binaryMessage.subList(offset, UnsignedInteger.length()));
    	offset = offset + UnsignedInteger.length();
    	//end  read
    	////start read dutyCyclePercentage
    	// the array is prefixed by its element count
    	int count=   (new UnsignedShort(binaryMessage.subList(offset,   UnsignedShort.length()))).toShort();
    	// The slice covers the 16-bit count plus count elements; with 3 entries of 16 bits each it
    	// spans 16 + 48 = 64 bits.
    	int offsetDelta = UnsignedShortArray.length()*count + UnsignedShort.length();
    	// The count prefix stays in the slice because the array constructor reads its own length
    	// from it.
    	LLRPBitList data=binaryMessage.subList(offset,        offsetDelta);
    	offset= offset+ offsetDelta;
    	dutyCyclePercentage = new UnsignedShortArray(data);
    	////end read dutyCyclePercentage

    }

    /**
     * decode a MotoRadioDutyCycleTable element from a DOM.
     * @param element of MotoRadioDutyCycleTable.
     * @throws InvalidLLRPMessageException if decoding fails
     */
    public void decodeXML(Element element) throws InvalidLLRPMessageException {
        Element subElem = null;
        subElem = element.getChild("DutyCyclePercentage", element.getNamespace());
        // A missing DutyCyclePercentage child leaves the array null; XML and binary encoding then
        // fail.
        if (subElem != null) {
        	dutyCyclePercentage = new UnsignedShortArray(subElem);
        }    

    }

    /**
     * The setter that sets the field DutyCyclePercentage.
     */
    public void setDutyCyclePercentage(UnsignedShortArray dutyCyclePercentage){
        this.dutyCyclePercentage=dutyCyclePercentage;
    }
    
    /**
     * The getter returning field dutyCyclePercentage.
     */
    public UnsignedShortArray getDutyCyclePercentage() {
    	   return this.dutyCyclePercentage;
    }   

	public String getName() {
		return "$parameter.Name";
	}
}
