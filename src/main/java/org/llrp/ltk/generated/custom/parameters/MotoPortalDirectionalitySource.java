/*
 * Models a vendor custom parameter that holds a source ID and a list of
 * MotoPortalDirectionalityAntenna sub-parameters, and converts it between LLRP bits and JDOM XML.
 * Binary encoding writes the vendor identifier, subtype, source ID and then each antenna in list
 * order. Binary decoding reads the same fields in that order and then walks the rest of the bits
 * one antenna parameter at a time, using each antenna's own length field. XML decoding fills the
 * source ID and antenna list but not the vendor identifier or subtype, so the XML constructor sets
 * those itself first.
 */
package org.llrp.ltk.generated.custom.parameters;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.SignedShort;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

public class MotoPortalDirectionalitySource extends Custom{

    /* Logger, standard logging based on apache log4j */
    private static final Logger log = Logger.getLogger(MotoPortalDirectionalitySource.class);

    /* Parameter type */
    public static final int PARAMETER_SUBTYPE = 272;

    /* Fields */
    
 /** The protected field named sourceID. */ 
protected UnsignedShort sourceID;        
 /** The private field named motoPortalDirectionalityAntennaList. */ 
private List<MotoPortalDirectionalityAntenna> motoPortalDirectionalityAntennaList =  new LinkedList<MotoPortalDirectionalityAntenna>();;       
    
    /**
     * Stamps the vendor identifier and subtype so that a freshly built instance encodes a full
     * header; the source ID and antennas must still be set before encoding.
     */
    public MotoPortalDirectionalitySource(){
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
    }
    
    /**
     * Copies p by encoding it to bits and decoding them again, so the header and every field come
     * from p's bits rather than from the defaults in the no-argument constructor.
     */
    public MotoPortalDirectionalitySource(Custom p){
        decodeBinary(p.encodeBinary());
    }
    
    /**
      * Constructor to generate from binary representation.
      *
      * @param binary data
      */
    public MotoPortalDirectionalitySource(LLRPBitList binary){
        decodeBinary(binary);
    }

   
    /**
     * constructor from an XML element.
     * @param element the jdom element
     * @throws InvalidLLRPMessageException if creation of this object fails
     *         since the XML is wrong
     */
    public MotoPortalDirectionalitySource(Element element) throws InvalidLLRPMessageException{
        // Set before decodeXML because XML decoding reads only SourceID and antenna elements and
        // never fills these header fields.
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
        // The append order here must match the read order in decodeBinarySpecific, or a round trip
        // through bits would put values in the wrong fields.
        result.append(vendorIdentifier.encodeBinary());
        if ( parameterSubtype== null) {
            log.warn(" parameterSubtype not set");
        }
        result.append( parameterSubtype.encodeBinary());
        if ( sourceID == null){
            log.warn(" sourceID not set");
        }
        result.append(sourceID.encodeBinary());
        if ( motoPortalDirectionalityAntennaList == null){
            log.info(" motoPortalDirectionalityAntennaList not set");
        }
        // Antennas are appended back to back with nothing between them; on decode each one is
        // separated out by its own length field.
        for(MotoPortalDirectionalityAntenna s: motoPortalDirectionalityAntennaList){
            result.append(s.encodeBinary());
        }
        return result;
    }
    
		public Content encodeXML(String name, Namespace ns) {
		 	// The ns argument is ignored: the element and all of its children use this fixed
		 	// "moto" namespace.
		 	String namespace = "http://www.motorola.com/RFID/Readers/LLRP/1.0.1";
		 	Namespace ns1 = Namespace.getNamespace("moto", namespace);
		    Element result = new Element(name,ns1);
			if (this.sourceID != null){
				result.addContent(sourceID.encodeXML( "SourceID"   ,   ns1));
				if (motoPortalDirectionalityAntennaList != null){
					for(MotoPortalDirectionalityAntenna s: motoPortalDirectionalityAntennaList){
							// The child element name is built by stripping the package prefix from
							// the class name, so
							// org.llrp.ltk.generated.custom.parameters.MotoPortalDirectionalityAntenna
							// yields MotoPortalDirectionalityAntenna, which is the name decodeXML
							// looks for.
							result.addContent(s.encodeXML( s.getClass().getName().replaceAll( s.getClass().getPackage().getName()+".", ""),   ns1));
				}
				}else {
				log.warn(" motoPortalDirectionalityAntennaList not set");
				// A null list throws here, but an empty list passes and produces an element with
				// no antenna children, which decodeXML would then reject.
				throw new MissingParameterException("  motoPortalDirectionalityAntennaList not set");}
			}else {
				log.warn(" sourceID not set");
				throw new MissingParameterException(" sourceID not set");}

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
    	////start read sourceID
    	LLRPBitList data=binaryMessage.subList(offset,                   UnsignedShort.length());
    	offset = offset + UnsignedShort.length();
    	sourceID = new UnsignedShort(data);
    	////end read sourceID
    	motoPortalDirectionalityAntennaList = new LinkedList<MotoPortalDirectionalityAntenna>();
    	// Everything after the source ID is taken to be antenna parameters; the loop runs until
    	// the offset reaches the end of the message.
    	while (offset < binaryMessage.length()){
    		// A header needs at least 32 bits, and the length field sits at bits 16 to 31, so a
    		// shorter tail can't be read safely.
    		if (offset + 32 > binaryMessage.length()) {
    			log.warn("MotoPortalDirectionalityAntenna parameter header truncated");
    			throw new IllegalArgumentException("MotoPortalDirectionalityAntenna parameter header truncated");
    		}
    		// parameter length in bytes sits 16 bits into the parameter header
    		int parameterLength = 8*(new UnsignedShort(binaryMessage.subList(offset + 16, 16))).toShort();
    		// Requiring at least 32 bits makes the offset move forward on every pass, so the loop
    		// always ends. Requiring the length to fit in what remains keeps the subList in range.
    		// For example, at offset 80 in a 176-bit message, a length field of 12 bytes gives 96
    		// bits, 80 + 96 = 176, and one antenna is read.
    		if (parameterLength < 32 || parameterLength > binaryMessage.length() - offset) {
    			log.warn("MotoPortalDirectionalityAntenna parameter length " + parameterLength + " invalid");
    			throw new IllegalArgumentException("MotoPortalDirectionalityAntenna parameter length " + parameterLength + " invalid");
    		}
    		SignedShort antennaId   = new SignedShort(binaryMessage.subList(offset + 6,10));
    		// The slice includes the header, so each antenna decodes its own type and length.
    		data=binaryMessage.subList(offset, parameterLength);
    		MotoPortalDirectionalityAntenna s = new MotoPortalDirectionalityAntenna(data);
    		offset = offset + parameterLength;
    		motoPortalDirectionalityAntennaList.add(s);
    	}

    }

    /**
     * decode a MotoPortalDirectionalitySource element from a DOM.
     * @param element of MotoPortalDirectionalitySource.
     * @throws InvalidLLRPMessageException if decoding fails
     */
    public void decodeXML(Element element) throws InvalidLLRPMessageException {
        Element subElem = null;
        // SourceID is optional here; if it is absent the field stays as it was, and encodeXML will
        // later throw until it is set.
        subElem = element.getChild("SourceID", element.getNamespace());
        if (subElem != null) {
        	sourceID = new UnsignedShort(subElem);
        }    
        // Replaced rather than appended to, so decoding into an instance discards any antennas it
        // held before.
        motoPortalDirectionalityAntennaList = new LinkedList<MotoPortalDirectionalityAntenna>();

        List <Element> motoPortalDirectionalityAntennaElements = element.getChildren("MotoPortalDirectionalityAntenna" ,element.getNamespace());

        // At least one antenna element, in the parent's namespace, is required; none at all throws
        // MissingParameterException.
        if (motoPortalDirectionalityAntennaElements != null  &&  !motoPortalDirectionalityAntennaElements.isEmpty()){
        	for (Element temp : motoPortalDirectionalityAntennaElements) {
        		motoPortalDirectionalityAntennaList.add(new MotoPortalDirectionalityAntenna (temp));
                log.debug("adding MotoPortalDirectionalityAntenna to motoPortalDirectionalityAntennaList ");
        	}

        }else {
            log.warn("MotoPortalDirectionalitySource misses non optional parameter of type motoPortalDirectionalityAntennaList");
            throw new MissingParameterException("MotoPortalDirectionalitySource misses non optional parameter of type motoPortalDirectionalityAntennaList");
        }

    }

    /**
     * The setter that sets the field SourceID.
     */
    public void setSourceID(UnsignedShort sourceID){
        this.sourceID=sourceID;
    }
    
    /**
     * The setter that sets the field MotoPortalDirectionalityAntennaList.
     */
    public void setMotoPortalDirectionalityAntennaList(List<MotoPortalDirectionalityAntenna> motoPortalDirectionalityAntennaList){
        // Stores the given list itself, so later changes by the caller show up here; a null value
        // makes encodeXML throw until addToMotoPortalDirectionalityAntennaList recreates the list.
        this.motoPortalDirectionalityAntennaList=motoPortalDirectionalityAntennaList;
    }
    
    /**
     * The getter returning field sourceID.
     */
    public UnsignedShort getSourceID() {
    	   return this.sourceID;
    }   
    /**
     * The getter returning field motoPortalDirectionalityAntennaList.
     */
   public List<MotoPortalDirectionalityAntenna> getMotoPortalDirectionalityAntennaList() {
    	   return this.motoPortalDirectionalityAntennaList;
    }
   
   public void addToMotoPortalDirectionalityAntennaList(MotoPortalDirectionalityAntenna antenna){
	   // Creates the list lazily if a setter left it null, so adding always succeeds.
	   if (this.motoPortalDirectionalityAntennaList == null){
		   this.motoPortalDirectionalityAntennaList = new LinkedList<MotoPortalDirectionalityAntenna>();
	   }
	   motoPortalDirectionalityAntennaList.add(antenna);
   }

	public String getName() {
		return "$parameter.Name";
	}
}
