package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.MotoReportTriggerType;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;

/**
 * Custom parameter with vendor identifier 161 and subtype 125, holding a single report trigger
 * type.
 */
public class MotoROReportTrigger extends Custom{

    /* Logger, standard logging based on apache log4j */
    private static final Logger log = Logger.getLogger(MotoROReportTrigger.class);

    /* Parameter type */
    public static final int PARAMETER_SUBTYPE = 125;

    /* Fields */
    
 /** The protected field named motoReportTrigger. */ 
protected MotoReportTriggerType motoReportTrigger;        
    
    public MotoROReportTrigger(){
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
    }
    
    /**
     * Copies a generic Custom parameter into this type by a binary round trip.
     */
    public MotoROReportTrigger(Custom p){
        decodeBinary(p.encodeBinary());
    }
    
    /**
      * Constructor to generate from binary representation.
      *
      * @param binary data
      */
    public MotoROReportTrigger(LLRPBitList binary){
        decodeBinary(binary);
    }

   
    /**
     * constructor from an XML element.
     * @param element the jdom element
     * @throws InvalidLLRPMessageException if creation of this object fails
     *         since the XML is wrong
     */
    public MotoROReportTrigger(Element element) throws InvalidLLRPMessageException{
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
        if ( motoReportTrigger == null){
            log.warn(" motoReportTrigger not set");
        }
        // A null trigger is only logged, so this append throws rather than writing a parameter
        // without its field.
        result.append(motoReportTrigger.encodeBinary());
        return result;
    }
    
		public Content encodeXML(String name, Namespace ns) {
		 	String namespace = "http://www.motorola.com/RFID/Readers/LLRP/1.0.1";
		 	Namespace ns1 = Namespace.getNamespace("moto", namespace);
		    Element result = new Element(name,ns1);
			// XML encoding requires the trigger and throws MissingParameterException when it is
			// absent.
			if (this.motoReportTrigger != null){
				result.addContent(motoReportTrigger.encodeXML( "MotoReportTrigger"   ,   ns1));
				}else {
				log.warn(" motoReportTrigger not set");
				throw new MissingParameterException(" motoReportTrigger not set");}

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
    	////start read motoReportTrigger
    	LLRPBitList data=binaryMessage.subList(offset,                   MotoReportTriggerType.length());
    	motoReportTrigger = new MotoReportTriggerType(data);
    	offset = offset + MotoReportTriggerType.length();
    	////end read motoReportTrigger

    }

    /**
     * decode a MotoROReportTrigger element from a DOM.
     * @param element of MotoROReportTrigger.
     * @throws InvalidLLRPMessageException if decoding fails
     */
    public void decodeXML(Element element) throws InvalidLLRPMessageException {
        Element subElem = null;
        subElem = element.getChild("MotoReportTrigger", element.getNamespace());
        // A missing MotoReportTrigger child leaves the field unset; encoding to binary or XML then
        // fails.
        if (subElem != null) {
        	motoReportTrigger = new MotoReportTriggerType(subElem);
        }    

    }

    /**
     * The setter that sets the field MotoReportTrigger.
     */
    public void setMotoReportTrigger(MotoReportTriggerType motoReportTrigger){
        this.motoReportTrigger=motoReportTrigger;
    }
    
    /**
     * The getter returning field motoReportTrigger.
     */
    public MotoReportTriggerType getMotoReportTrigger() {
    	   return this.motoReportTrigger;
    }   

	public String getName() {
		return "$parameter.Name";
	}
}
