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

/**
 * Custom parameter for one antenna's performance, an entry of MotoSmartReaderDiagnosticsEvent.
 * Its subtype and fields are not known from the code: subtype 1017 (unused in the package) and
 * an antenna ID with the unique and total tag counts that MotoSmartDiagnosticReportTrigger sets
 * thresholds for are a guess. The binary layout is vendor identifier, subtype, antennaID,
 * uniqueTags, totalTags.
 */
public class MotoSmartAntennaPerformance extends Custom{

	/**
	 * A single static logger is shared by all instances; it only records unset fields.
	 */
	private static final Logger logger = Logger.getLogger(MotoSmartAntennaPerformance.class);

/**
 * Uses vendor identifier 161 and subtype 1017; the fields stay null until they are set.
 */
public MotoSmartAntennaPerformance(){
	super();
	 // Fixed identity of this parameter. The bit-list and Custom constructors take these values
	 // from the bits instead.
	 vendorIdentifier= new UnsignedInteger(161);
	 parameterSubtype= new UnsignedInteger(PARAMETER_SUBTYPE);
}

/**
 * The vendor identifier and subtype come from the bits, not from fixed values.
 */
public MotoSmartAntennaPerformance(LLRPBitList list) {
	super();
	decodeBinary(list);
}

public MotoSmartAntennaPerformance(Element element) throws InvalidLLRPMessageException  {
	super();
	 // Sets the fixed identity first, because XML carries only the three fields.
	 vendorIdentifier= new UnsignedInteger(161);
	 parameterSubtype= new UnsignedInteger(PARAMETER_SUBTYPE);
	decodeXML(element);
}

/**
 * Turns a generic Custom into this type by re-encoding it and decoding the bits.
 */
public MotoSmartAntennaPerformance(Custom custom){
	super();
	decodeBinary(custom.encodeBinary());
}

 /**
  * Not known from the code: a guess.
  */
 public static final int PARAMETER_SUBTYPE = 1017;

/**
 * The binary widths follow these types: antennaID uses UnsignedShort.length() bits, and each count
 * uses UnsignedInteger.length() bits.
 */
protected UnsignedShort antennaID;
protected UnsignedInteger uniqueTags;
protected UnsignedInteger totalTags;

/**
 * Always 0, so callers get no fixed size from it.
 */
public static Integer length(){
	int length = 0;
	return length;
}

/**
 * Field order here must match decodeBinarySpecific.
 */
public LLRPBitList encodeBinarySpecific() {
	LLRPBitList resultBits = new LLRPBitList();
		// A null field is only logged. The append below then calls encodeBinary on null and throws
		// NullPointerException.
		if(vendorIdentifier == null) {
			logger.warn(" vendorIdentifier not set");
		}
		resultBits.append(vendorIdentifier.encodeBinary());
		if(parameterSubtype == null) {
			logger.warn(" parameterSubtype not set");
		}
		resultBits.append(parameterSubtype.encodeBinary());
		if(antennaID == null){
			logger.warn(" antennaID not set");
		}
		resultBits.append(antennaID.encodeBinary());
		if(uniqueTags == null){
			logger.warn(" uniqueTags not set");
		}
		resultBits.append(uniqueTags.encodeBinary());
		if(totalTags == null){
			logger.warn(" totalTags not set");
		}
		resultBits.append(totalTags.encodeBinary());
	return resultBits;
}

/**
 * The namespace argument is not used; the element is always written in the "moto" namespace. The
 * first null field raises MissingParameterException.
 */
public Content encodeXML(String name, Namespace namespace){
	 Namespace llrpNamespace = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
	Element element = new Element(name,llrpNamespace);
		// Fields are checked in output order, so only the first missing one is reported.
		if(antennaID != null ){
	element.addContent(antennaID.encodeXML("AntennaID", llrpNamespace));
		}else{
			logger.warn(" antennaID not set");
			throw new MissingParameterException(" antennaID not set");
		}
		if(uniqueTags != null ){
	element.addContent(uniqueTags.encodeXML("UniqueTags", llrpNamespace));
		}else{
			logger.warn(" uniqueTags not set");
			throw new MissingParameterException(" uniqueTags not set");
		}
		if(totalTags != null ){
	element.addContent(totalTags.encodeXML("TotalTags", llrpNamespace));
		}else{
			logger.warn(" totalTags not set");
			throw new MissingParameterException(" totalTags not set");
		}
	return element;
}

@Override
protected void decodeBinarySpecific(LLRPBitList list) {
	// Reads from bit 0: vendor identifier, subtype, antennaID, uniqueTags, totalTags.
	int position = 0;
			vendorIdentifier = new UnsignedInteger(list.subList(position, UnsignedInteger.length()));
			position += UnsignedInteger.length();
			parameterSubtype = new UnsignedInteger(list.subList(position, UnsignedInteger.length()));
			position += UnsignedInteger.length();
			// With a 32-bit UnsignedInteger and a 16-bit UnsignedShort, antennaID is bits 64–79,
			// uniqueTags 80–111 and totalTags 112–143.
			antennaID = new UnsignedShort(list.subList(position, UnsignedShort.length()));
			position += UnsignedShort.length();
			uniqueTags = new UnsignedInteger(list.subList(position, UnsignedInteger.length()));
			position += UnsignedInteger.length();
			// totalTags is the last field read, so position is not advanced.
			totalTags = new UnsignedInteger(list.subList(position, UnsignedInteger.length()));
}

/**
 * An absent child keeps its field's current value. The lookup uses the given element's namespace.
 */
public void decodeXML(Element element) throws InvalidLLRPMessageException{
	Element e = element.getChild("AntennaID", element.getNamespace());
	if(e != null){
		this.antennaID = new UnsignedShort(e);
	}
	e = element.getChild("UniqueTags", element.getNamespace());
	if(e != null){
		this.uniqueTags = new UnsignedInteger(e);
	}
	e = element.getChild("TotalTags", element.getNamespace());
	if(e != null){
		this.totalTags = new UnsignedInteger(e);
	}
}

/**
 * The setters accept null. encodeXML then throws and encodeBinarySpecific fails on that field.
 */
public void setAntennaID(UnsignedShort value){
	this.antennaID = value;
}

public UnsignedShort getAntennaID(){
	return antennaID;
}

public void setUniqueTags(UnsignedInteger value){
	this.uniqueTags = value;
}

public UnsignedInteger getUniqueTags(){
	return uniqueTags;
}

public void setTotalTags(UnsignedInteger value){
	this.totalTags = value;
}

public UnsignedInteger getTotalTags(){
	return totalTags;
}

public String getName() {
	return "$parameter.Name";
}

}
