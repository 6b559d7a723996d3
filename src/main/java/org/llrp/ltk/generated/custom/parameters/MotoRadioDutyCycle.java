package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedByte;
import org.llrp.ltk.types.UnsignedInteger;

/**
 * Custom parameter with vendor identifier 161 and subtype 502, holding one unsigned byte duty
 * cycle index.
 */
public class MotoRadioDutyCycle extends Custom{

    /* Logger, standard logging based on apache log4j */
    private static final Logger log = Logger.getLogger(MotoRadioDutyCycle.class);

    /* Parameter type */
    public static final int PARAMETER_SUBTYPE = 502;

    /* Fields */
    
 /** The protected field named dutyCycleIndex. */ 
protected UnsignedByte dutyCycleIndex;        
    
    public MotoRadioDutyCycle(){
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
    }
    
    /**
     * Copies a generic Custom parameter into this type by a binary round trip.
     */
    public MotoRadioDutyCycle(Custom p){
        decodeBinary(p.encodeBinary());
    }
    
    /**
      * Constructor to generate from binary representation.
      *
      * @param binary data
      */
    public MotoRadioDutyCycle(LLRPBitList binary){
        decodeBinary(binary);
    }

   
    /**
     * constructor from an XML element.
     * @param element the jdom element
     * @throws InvalidLLRPMessageException if creation of this object fails
     *         since the XML is wrong
     */
    public MotoRadioDutyCycle(Element element) throws InvalidLLRPMessageException{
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
        if ( dutyCycleIndex == null){
            log.warn(" dutyCycleIndex not set");
        }
        // A null index is only logged, so this append throws instead of emitting the parameter
        // without its field.
        result.append(dutyCycleIndex.encodeBinary());
        return result;
    }
    
		public Content encodeXML(String name, Namespace ns) {
		 	String namespace = "http://www.motorola.com/RFID/Readers/LLRP/1.0.1";
		 	Namespace ns1 = Namespace.getNamespace("moto", namespace);
		    Element result = new Element(name,ns1);
			// XML encoding throws MissingParameterException when no index has been set.
			if (this.dutyCycleIndex != null){
				result.addContent(dutyCycleIndex.encodeXML( "DutyCycleIndex"   ,   ns1));
				}else {
				log.warn(" dutyCycleIndex not set");
				throw new MissingParameterException(" dutyCycleIndex not set");}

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
    	////start read dutyCycleIndex
    	LLRPBitList data=binaryMessage.subList(offset,                   UnsignedByte.length());
    	dutyCycleIndex = new UnsignedByte(data);
    	offset = offset + UnsignedByte.length();
    	////end read dutyCycleIndex

    }

    /**
     * decode a MotoRadioDutyCycle element from a DOM.
     * @param element of MotoRadioDutyCycle.
     * @throws InvalidLLRPMessageException if decoding fails
     */
    public void decodeXML(Element element) throws InvalidLLRPMessageException {
        Element subElem = null;
        subElem = element.getChild("DutyCycleIndex", element.getNamespace());
        // Without a DutyCycleIndex child the field stays null, and both encoders later reject it.
        if (subElem != null) {
        	dutyCycleIndex = new UnsignedByte(subElem);
        }    

    }

    /**
     * The setter that sets the field DutyCycleIndex.
     */
    public void setDutyCycleIndex(UnsignedByte dutyCycleIndex){
        this.dutyCycleIndex=dutyCycleIndex;
    }
    
    /**
     * The getter returning field dutyCycleIndex.
     */
    public UnsignedByte getDutyCycleIndex() {
    	   return this.dutyCycleIndex;
    }   

	public String getName() {
		return "$parameter.Name";
	}
}
