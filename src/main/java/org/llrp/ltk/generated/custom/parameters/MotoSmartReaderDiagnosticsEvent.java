/*
 * Holds a vendor diagnostics event made of an ordered list of MotoSmartAntennaPerformance
 * parameters and converts it between LLRP bit lists and JDOM XML. Binary encoding writes the two
 * identifiers and then each entry's own encoding back to back; decoding reads the identifiers and
 * then splits the remaining bits into entries using the length in each entry's header. In XML the
 * list must hold at least one entry when decoding and must be non-null when encoding.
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

public class MotoSmartReaderDiagnosticsEvent extends Custom{

	private static final Logger logger = Logger.getLogger(MotoSmartReaderDiagnosticsEvent.class);
	

public MotoSmartReaderDiagnosticsEvent(){
	super();

	 vendorIdentifier= new UnsignedInteger(161);
	 parameterSubtype= new UnsignedInteger(1016);

}

public MotoSmartReaderDiagnosticsEvent(LLRPBitList list) {
	super();

	decodeBinary(list);

}

/**
 * Sets the constants 161 and 1016 because decodeXML rebuilds only the list.
 */
public MotoSmartReaderDiagnosticsEvent(Element element) throws InvalidLLRPMessageException  {
	super();

	 vendorIdentifier= new UnsignedInteger(161);
	 parameterSubtype= new UnsignedInteger(1016);

	decodeXML(element);

}
public MotoSmartReaderDiagnosticsEvent(Custom custom){
	super();

	decodeBinary(custom.encodeBinary());

}



 public static final int PARAMETER_SUBTYPE = 1016;

/**
 * Starts empty, so a new event encodes to the identifiers alone until entries are added.
 */
private List<MotoSmartAntennaPerformance> motoSmartAntennaPerformanceList =  new LinkedList<MotoSmartAntennaPerformance>();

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
		
		if(motoSmartAntennaPerformanceList == null){
			logger.info(" motoSmartAntennaPerformanceList not set");
		}
		// Entries are appended in list order with no count or separator; the decoder finds the
		// boundaries from each entry's own length field.
		for(MotoSmartAntennaPerformance value: motoSmartAntennaPerformanceList){
			resultBits.append(value.encodeBinary());
		}
		
	
	
	return resultBits;
}

public Content encodeXML(String name, Namespace namespace){

	 Namespace llrpNamespace = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
	Element element = new Element(name,llrpNamespace);

		if(motoSmartAntennaPerformanceList != null ){
		for(MotoSmartAntennaPerformance motoSmartAntennaPerformance:motoSmartAntennaPerformanceList){
		// Each child's element name is its simple class name, e.g.
		// org.llrp.ltk.generated.custom.parameters.MotoSmartAntennaPerformance becomes
		// MotoSmartAntennaPerformance, which is the name decodeXML searches for.
		element.addContent(motoSmartAntennaPerformance.encodeXML(motoSmartAntennaPerformance.getClass().getName().replaceAll(motoSmartAntennaPerformance.getClass().getPackage().getName() + ".", ""), llrpNamespace));
		}
		}else{
			logger.warn(" motoSmartAntennaPerformanceList not set");
			throw new MissingParameterException("  motoSmartAntennaPerformanceList not set");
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
		motoSmartAntennaPerformanceList = new LinkedList<MotoSmartAntennaPerformance>();
		MotoSmartAntennaPerformance motoSmartAntennaPerformanceElement = null;
		int subLength = 0;
		// Loops until the bits run out; a list that ends right after the identifiers yields an
		// empty entry list.
		while(position < list.length()){
		new SignedShort(list.subList(position+6, 10));
		// Bits 16 to 31 of the entry hold its length, scaled by 8 to bits; a field value of 20
		// gives 160 bits, so the next entry starts 160 bits further on.
		subLength = new UnsignedShort(list.subList(position+16, 16)).toShort()*8;
		// Rejects zero or negative lengths, which would never advance position, and lengths longer
		// than the bits left, e.g. 160 bits with only 96 remaining throws
		// IllegalArgumentException.
		if(subLength <= 0 || subLength > list.length() - position){
			throw new IllegalArgumentException("invalid MotoSmartAntennaPerformance length: " + subLength);
		}
		motoSmartAntennaPerformanceElement =new MotoSmartAntennaPerformance(list.subList(position, subLength));
		motoSmartAntennaPerformanceList.add(motoSmartAntennaPerformanceElement);
		position += subLength;
		}

}


public void decodeXML(Element element) throws InvalidLLRPMessageException{


		// Replaces any earlier list, even when the check below then throws.
		motoSmartAntennaPerformanceList = new LinkedList<MotoSmartAntennaPerformance>();
	List<Element> children = element.getChildren("MotoSmartAntennaPerformance",element.getNamespace());
	if(children != null && ! children.isEmpty()){
		for(Element child:children){
			motoSmartAntennaPerformanceList.add(new MotoSmartAntennaPerformance(child));
			logger.debug("adding MotoSmartAntennaPerformance to motoSmartAntennaPerformanceList ");
		}
	}else{
		logger.warn("MotoSmartReaderDiagnosticsEvent misses non optional parameter of type motoSmartAntennaPerformanceList");
		throw new MissingParameterException("MotoSmartReaderDiagnosticsEvent misses non optional parameter of type motoSmartAntennaPerformanceList");
	}
	
}


/**
 * Stores the caller's list itself, so later changes to it show up in encoding; null makes
 * encodeXML throw.
 */
public void setMotoSmartAntennaPerformanceList(List<MotoSmartAntennaPerformance> value){
	this.motoSmartAntennaPerformanceList = value;
}

public List<MotoSmartAntennaPerformance> getMotoSmartAntennaPerformanceList(){
	return motoSmartAntennaPerformanceList;
}
/**
 * Recreates the list if a setter left it null, then appends at the end, which is the order both
 * encoders use.
 */
public void addToMotoSmartAntennaPerformanceList(MotoSmartAntennaPerformance value){
	if(motoSmartAntennaPerformanceList == null){
		motoSmartAntennaPerformanceList = new LinkedList<MotoSmartAntennaPerformance>();
	}
	motoSmartAntennaPerformanceList.add(value);
}

public String getName() {
	return "$parameter.Name";
}

}
