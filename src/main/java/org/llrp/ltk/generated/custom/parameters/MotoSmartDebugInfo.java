/*
 * Carries one vendor parameter whose only data field is the unsigned short activeOlioId, and
 * converts it between LLRP bit lists and JDOM XML. Binary encoding writes vendorIdentifier,
 * parameterSubtype and activeOlioId in that order, and decodeBinarySpecific reads them back in the
 * same order, so the two methods must change together. The XML form holds only activeOlioId; the
 * two identifiers come from the constants set in the constructors.
 */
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

public class MotoSmartDebugInfo extends Custom{

	private static final Logger logger = Logger.getLogger(MotoSmartDebugInfo.class);
	

public MotoSmartDebugInfo(){
	super();

	 vendorIdentifier= new UnsignedInteger(161);
	 parameterSubtype= new UnsignedInteger(914);

}

/**
 * Does not preset the identifiers, because decodeBinarySpecific overwrites vendorIdentifier and
 * parameterSubtype with whatever the bits carry.
 */
public MotoSmartDebugInfo(LLRPBitList list) {
	super();

	decodeBinary(list);

}

/**
 * XML carries no identifier fields, so the constants 161 and 914 are set here before decodeXML
 * fills activeOlioId.
 */
public MotoSmartDebugInfo(Element element) throws InvalidLLRPMessageException  {
	super();

	 vendorIdentifier= new UnsignedInteger(161);
	 parameterSubtype= new UnsignedInteger(914);

	decodeXML(element);

}
/**
 * Converts a generic Custom by encoding it to bits and decoding those bits as this type, so the
 * identifiers are taken from custom.
 */
public MotoSmartDebugInfo(Custom custom){
	super();

	decodeBinary(custom.encodeBinary());

}



 public static final int PARAMETER_SUBTYPE = 914;

protected UnsignedShort activeOlioId;

public static Integer length(){
	int length = 0;

	return length;
}

public LLRPBitList encodeBinarySpecific() {

	LLRPBitList resultBits = new LLRPBitList();

		if(vendorIdentifier == null) {
			logger.warn(" vendorIdentifier not set");
				
			
		}
		resultBits.append(vendorIdentifier.encodeBinary());
		
		if(parameterSubtype == null) {
			logger.warn(" parameterSubtype not set");
				
			
		}
		resultBits.append(parameterSubtype.encodeBinary());
		
		if(activeOlioId == null){
			logger.warn(" activeOlioId not set");
		}
		resultBits.append(activeOlioId.encodeBinary());
		
	
	
	return resultBits;
}

public Content encodeXML(String name, Namespace namespace){

	 // The namespace argument is not used; the element and its child always go into the
	 // moto-prefixed namespace built here.
	 Namespace llrpNamespace = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
	Element element = new Element(name,llrpNamespace);

		if(activeOlioId != null ){
	element.addContent(activeOlioId.encodeXML("activeOlioId", llrpNamespace));
		}else{
			logger.warn(" activeOlioId not set");
			throw new MissingParameterException(" activeOlioId not set");
		}
	
	return element;
}


@Override
protected void decodeBinarySpecific(LLRPBitList list) {
	
	// Reading starts at bit 0, so the list must begin at the vendor identifier; each field starts
	// where the previous type's length() ends.
	int position = 0;


			int beginPosition = position;
			vendorIdentifier = new UnsignedInteger(list.subList(position, UnsignedInteger.length()));
			position = beginPosition + UnsignedInteger.length();

			beginPosition = position;
			parameterSubtype = new UnsignedInteger(list.subList(position, UnsignedInteger.length()));
			position = beginPosition + UnsignedInteger.length();

			beginPosition = position;
			activeOlioId = new UnsignedShort(list.subList(position, UnsignedShort.length()));

			position = beginPosition + UnsignedShort.length();

}


public void decodeXML(Element element) throws InvalidLLRPMessageException{


		// Matched in the element's own namespace; if the child is absent, activeOlioId keeps its
		// previous value (null for a new object) and nothing is raised here.
		Element e = element.getChild("activeOlioId", element.getNamespace());
	if(e != null){
		this.activeOlioId = new UnsignedShort(e);
	}
	
}


public void setactiveOlioId(UnsignedShort value){
	this.activeOlioId = value;
}

public UnsignedShort getactiveOlioId(){
	return activeOlioId;
}

public String getName() {
	return "$parameter.Name";
}

}
