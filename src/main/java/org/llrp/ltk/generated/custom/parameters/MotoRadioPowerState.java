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

/**
 * Custom parameter with vendor identifier 161 and subtype 500: one power state bit padded by 7
 * reserved bits to a full byte.
 */
public class MotoRadioPowerState extends Custom{

    /* Logger, standard logging based on apache log4j */
    private static final Logger log = Logger.getLogger(MotoRadioPowerState.class);

    /* Parameter type */
    public static final int PARAMETER_SUBTYPE = 500;

    /* Fields */
    
 /** The protected field named radioPowerState. */ 
protected Bit radioPowerState;        
 /** The private field named reservedBits. */ 
private BitList reservedBits =  new BitList(7);;       
    
    public MotoRadioPowerState(){
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
    }
    
    /**
     * Copies a generic Custom parameter into this type by a binary round trip.
     */
    public MotoRadioPowerState(Custom p){
        decodeBinary(p.encodeBinary());
    }
    
    /**
      * Constructor to generate from binary representation.
      *
      * @param binary data
      */
    public MotoRadioPowerState(LLRPBitList binary){
        decodeBinary(binary);
    }

   
    /**
     * constructor from an XML element.
     * @param element the jdom element
     * @throws InvalidLLRPMessageException if creation of this object fails
     *         since the XML is wrong
     */
    public MotoRadioPowerState(Element element) throws InvalidLLRPMessageException{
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
        if ( radioPowerState == null){
            log.warn(" radioPowerState not set");
        }
        // A null state is only logged, so this append throws instead of writing just the padding.
        result.append(radioPowerState.encodeBinary());
        // The 7 reserved bits are always written after the state bit, so the field ends on a byte
        // boundary.
        result.append( reservedBits.encodeBinary());
        return result;
    }
    
		public Content encodeXML(String name, Namespace ns) {
		 	String namespace = "http://www.motorola.com/RFID/Readers/LLRP/1.0.1";
		 	Namespace ns1 = Namespace.getNamespace("moto", namespace);
		    Element result = new Element(name,ns1);
			// Only the state bit appears in XML; the reserved bits have no element.
			if (this.radioPowerState != null){
				result.addContent(radioPowerState.encodeXML( "RadioPowerState"   ,   ns1));
				}else {
				log.warn(" radioPowerState not set");
				throw new MissingParameterException(" radioPowerState not set");}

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
    	////start read radioPowerState
    	LLRPBitList data=binaryMessage.subList(offset,                   Bit.length());
    	radioPowerState = new Bit(data);
    	offset = offset + Bit.length();
    	////end read radioPowerState
    	// the reserved bits are skipped, not decoded
    	offset = offset + reservedBits.length();

    }

    /**
     * decode a MotoRadioPowerState element from a DOM.
     * @param element of MotoRadioPowerState.
     * @throws InvalidLLRPMessageException if decoding fails
     */
    public void decodeXML(Element element) throws InvalidLLRPMessageException {
        Element subElem = null;
        subElem = element.getChild("RadioPowerState", element.getNamespace());
        // Without a RadioPowerState child the bit stays null, and encoding then fails.
        if (subElem != null) {
        	radioPowerState = new Bit(subElem);
        }    

    }

    /**
     * The setter that sets the field RadioPowerState.
     */
    public void setRadioPowerState(Bit radioPowerState){
        this.radioPowerState=radioPowerState;
    }
    
    /**
     * The getter returning field radioPowerState.
     */
    public Bit getRadioPowerState() {
    	   return this.radioPowerState;
    }   

	public String getName() {
		return "$parameter.Name";
	}
}
