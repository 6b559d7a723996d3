/*
 * Holds an ordered list of MotoTagEventEntry parameters as one vendor parameter and converts it
 * between LLRP bit lists and JDOM XML. Binary encoding writes the two identifiers and then each
 * entry's encoding back to back; decoding slices the remaining bits into entries by the length in
 * each entry's header and builds each with MotoTagEventEntry's bit-list constructor. Unlike
 * MotoSmartReaderDiagnosticsEvent, a null or empty list in XML is only logged, not treated as an
 * error.
 */
package org.llrp.ltk.generated.custom.parameters;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.SignedShort;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

public class MotoTagEventList extends Custom{

	private static final Logger logger = Logger.getLogger(MotoTagEventList.class);
	

public MotoTagEventList(){
	super();

	 vendorIdentifier= new UnsignedInteger(161);
	 parameterSubtype= new UnsignedInteger(123);

}

public MotoTagEventList(LLRPBitList list) {
	super();

	decodeBinary(list);

}

/**
 * Sets 161 and 123 first, as decodeXML rebuilds only the entry list.
 */
public MotoTagEventList(Element element) throws InvalidLLRPMessageException  {
	super();

	 vendorIdentifier= new UnsignedInteger(161);
	 parameterSubtype= new UnsignedInteger(123);

	decodeXML(element);

}
public MotoTagEventList(Custom custom){
	super();

	decodeBinary(custom.encodeBinary());

}



 public static final int PARAMETER_SUBTYPE = 123;

/**
 * Starts empty, so a new list encodes to the identifiers alone.
 */
private List<MotoTagEventEntry> motoTagEventEntryList =  new LinkedList<MotoTagEventEntry>();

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
		
		if(motoTagEventEntryList == null){
			logger.info(" motoTagEventEntryList not set");
		}
		for(MotoTagEventEntry value: motoTagEventEntryList){
			resultBits.append(value.encodeBinary());
		}
		
	
	
	return resultBits;
}

public Content encodeXML(String name, Namespace namespace){

	 Namespace llrpNamespace = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
	Element element = new Element(name,llrpNamespace);

		if(motoTagEventEntryList != null ){
		for(MotoTagEventEntry motoTagEventEntry:motoTagEventEntryList){
		// Child names are the simple class name, MotoTagEventEntry, which is the name decodeXML
		// searches for.
		element.addContent(motoTagEventEntry.encodeXML(motoTagEventEntry.getClass().getName().replaceAll(motoTagEventEntry.getClass().getPackage().getName() + ".", ""), llrpNamespace));
		}
		}else{
			// A null list yields an element with no children instead of an exception.
			logger.info("motoTagEventEntryList not set");
				
			
		}
	
	return element;
}


@Override
protected void decodeBinarySpecific(LLRPBitList list) {
	
	int position = 0;


			int beginPosition = position;
			vendorIdentifier = new UnsignedInteger(list.subList(position, UnsignedInteger.length()));
			position = beginPosition + UnsignedInteger.length();

			beginPosition = position;
			parameterSubtype = new UnsignedInteger(list.subList(position, UnsignedInteger.length()));
			position = beginPosition + UnsignedInteger.length();

		// each entry's length in bytes is read from its own header
		motoTagEventEntryList = new LinkedList<MotoTagEventEntry>();
		MotoTagEventEntry motoTagEventEntryElement = null;
		int subLength = 0;
		// Stops when the bits run out; no entries after the identifiers gives an empty list.
		while(position < list.length()){
		new SignedShort(list.subList(position+6, 10));
		// The entry's length field at bits 16 to 31 is scaled to bits; e.g. a value of 20 gives
		// 160 bits, which is both the slice handed to MotoTagEventEntry and the step to the next
		// entry.
		subLength = new UnsignedShort(list.subList(position+16, 16)).toShort()*8;
		// Zero or negative lengths would never advance position and lengths past the end would
		// overrun the list, so both throw IllegalArgumentException; e.g. 160 bits with 96 left
		// fails.
		if(subLength <= 0 || subLength > list.length() - position){
			throw new IllegalArgumentException("invalid MotoTagEventEntry length: " + subLength);
		}
		motoTagEventEntryElement =new MotoTagEventEntry(list.subList(position, subLength));
		motoTagEventEntryList.add(motoTagEventEntryElement);
		position += subLength;
		}

}


public void decodeXML(Element element) throws InvalidLLRPMessageException{


		// Always replaced, so decoding an element with no entries leaves an empty list, not the
		// old one.
		motoTagEventEntryList = new LinkedList<MotoTagEventEntry>();
	List<Element> children = element.getChildren("MotoTagEventEntry",element.getNamespace());
	if(children != null && ! children.isEmpty()){
		for(Element child:children){
			motoTagEventEntryList.add(new MotoTagEventEntry(child));
			logger.debug("adding MotoTagEventEntry to motoTagEventEntryList ");
		}
	}else{
		logger.info("MotoTagEventList misses non optional parameter of type motoTagEventEntryList");
		
	}
	
}


/**
 * Keeps the caller's list itself, so later changes to it appear in encoding.
 */
public void setMotoTagEventEntryList(List<MotoTagEventEntry> value){
	this.motoTagEventEntryList = value;
}

public List<MotoTagEventEntry> getMotoTagEventEntryList(){
	return motoTagEventEntryList;
}
/**
 * Creates the list when a setter left it null and appends at the end, the order both encoders use.
 */
public void addToMotoTagEventEntryList(MotoTagEventEntry value){
	if(motoTagEventEntryList == null){
		motoTagEventEntryList = new LinkedList<MotoTagEventEntry>();
	}
	motoTagEventEntryList.add(value);
}

public String getName() {
	return "$parameter.Name";
}

}
