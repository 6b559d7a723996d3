/*
 * Holds one tag event as a vendor parameter, an event type enumeration and a microseconds
 * timestamp, and converts it between LLRP bit lists and JDOM XML. The binary layout is
 * vendorIdentifier, parameterSubtype, eventType and microseconds, each of the fixed width its
 * type's length() gives, and decodeBinarySpecific reads them in that order. MotoTagEventList
 * encodes and decodes these entries one after another.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.MotoTagEventTypeEnum;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedLong_DATETIME;

public class MotoTagEventEntry extends Custom{

	private static final Logger logger = Logger.getLogger(MotoTagEventEntry.class);
	

public MotoTagEventEntry(){
	super();

	 vendorIdentifier= new UnsignedInteger(161);
	 parameterSubtype= new UnsignedInteger(124);

}

/**
 * Takes the identifiers from the bits; MotoTagEventList uses this for each entry it slices out of
 * its list.
 */
public MotoTagEventEntry(LLRPBitList list) {
	super();

	decodeBinary(list);

}

/**
 * Presets 161 and 124 since decodeXML reads only EventType and Microseconds.
 */
public MotoTagEventEntry(Element element) throws InvalidLLRPMessageException  {
	super();

	 vendorIdentifier= new UnsignedInteger(161);
	 parameterSubtype= new UnsignedInteger(124);

	decodeXML(element);

}
/**
 * Converts any Custom by round-tripping it through its binary encoding.
 */
public MotoTagEventEntry(Custom custom){
	super();

	decodeBinary(custom.encodeBinary());

}



 public static final int PARAMETER_SUBTYPE = 124;

protected MotoTagEventTypeEnum eventType;
protected UnsignedLong_DATETIME microseconds;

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
		
		if(eventType == null){
			logger.warn(" eventType not set");
		}
		resultBits.append(eventType.encodeBinary());
		
		if(microseconds == null){
			logger.warn(" microseconds not set");
		}
		resultBits.append(microseconds.encodeBinary());
		
	
	
	return resultBits;
}

public Content encodeXML(String name, Namespace namespace){

	 // The namespace argument is unused; EventType and Microseconds go into the moto-prefixed
	 // namespace, and either one missing throws MissingParameterException before the element is
	 // returned.
	 Namespace llrpNamespace = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
	Element element = new Element(name,llrpNamespace);

		if(eventType != null ){
	element.addContent(eventType.encodeXML("EventType", llrpNamespace));
		}else{
			logger.warn(" eventType not set");
			throw new MissingParameterException(" eventType not set");
		}
	
	
		if(microseconds != null ){
	element.addContent(microseconds.encodeXML("Microseconds", llrpNamespace));
		}else{
			logger.warn(" microseconds not set");
			throw new MissingParameterException(" microseconds not set");
		}
	
	return element;
}


@Override
protected void decodeBinarySpecific(LLRPBitList list) {
	
	int position = 0;


			// Reads from bit 0, so the slice must begin at vendorIdentifier; each field starts
			// where the previous type's length() ends.
			int beginPosition = position;
			vendorIdentifier = new UnsignedInteger(list.subList(position, UnsignedInteger.length()));
			position = beginPosition + UnsignedInteger.length();

			beginPosition = position;
			parameterSubtype = new UnsignedInteger(list.subList(position, UnsignedInteger.length()));
			position = beginPosition + UnsignedInteger.length();

			beginPosition = position;
			eventType = new MotoTagEventTypeEnum(list.subList(position, MotoTagEventTypeEnum.length()));
			position = beginPosition + MotoTagEventTypeEnum.length();

			beginPosition = position;
			microseconds = new UnsignedLong_DATETIME(list.subList(position, UnsignedLong_DATETIME.length()));

			position = beginPosition + UnsignedLong_DATETIME.length();

}


public void decodeXML(Element element) throws InvalidLLRPMessageException{


		// A missing child leaves the field as it was; only encodeXML reports it.
		Element e = element.getChild("EventType", element.getNamespace());
	if(e != null){
		this.eventType = new MotoTagEventTypeEnum(e);
	}
	
	
		e = element.getChild("Microseconds", element.getNamespace());
	if(e != null){
		this.microseconds = new UnsignedLong_DATETIME(e);
	}
	
}


/**
 * Stores the given value as is; null here makes encodeXML throw.
 */
public void setEventType(MotoTagEventTypeEnum value){
	this.eventType = value;
}
public void setMicroseconds(UnsignedLong_DATETIME value){
	this.microseconds = value;
}

public MotoTagEventTypeEnum getEventType(){
	return eventType;
}
public UnsignedLong_DATETIME getMicroseconds(){
	return microseconds;
}

public String getName() {
	return "$parameter.Name";
}

}
