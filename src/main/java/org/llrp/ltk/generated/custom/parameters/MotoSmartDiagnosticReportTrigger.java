/*
 * Carries a vendor report-trigger parameter with a disable flag, a report period and two tag-count
 * thresholds, and converts it between LLRP bit lists and JDOM XML. The binary layout is
 * vendorIdentifier, parameterSubtype, disable, seven reserved bits, then reportPeriod,
 * thresholdUniqueTags and thresholdTotalTags; encodeBinarySpecific and decodeBinarySpecific walk
 * this same order and must be kept in step. XML holds only the four data fields, each as a child
 * in the moto-prefixed namespace, and the identifiers come from the constants set in the
 * constructors.
 */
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

public class MotoSmartDiagnosticReportTrigger extends Custom{

	private static final Logger logger = Logger.getLogger(MotoSmartDiagnosticReportTrigger.class);
	

public MotoSmartDiagnosticReportTrigger(){
	super();

	 vendorIdentifier= new UnsignedInteger(161);
	 parameterSubtype= new UnsignedInteger(1009);

}

/**
 * Leaves the identifiers unset; decodeBinarySpecific takes them from the bits.
 */
public MotoSmartDiagnosticReportTrigger(LLRPBitList list) {
	super();

	decodeBinary(list);

}

/**
 * Sets the constants 161 and 1009 first because decodeXML reads only the four data children.
 */
public MotoSmartDiagnosticReportTrigger(Element element) throws InvalidLLRPMessageException  {
	super();

	 vendorIdentifier= new UnsignedInteger(161);
	 parameterSubtype= new UnsignedInteger(1009);

	decodeXML(element);

}
/**
 * Round-trips the generic Custom through its binary encoding to rebuild it as this type.
 */
public MotoSmartDiagnosticReportTrigger(Custom custom){
	super();

	decodeBinary(custom.encodeBinary());

}



 public static final int PARAMETER_SUBTYPE = 1009;

protected Bit disable;
/**
 * Padding written after disable on encode and skipped on decode; neither decode method fills it
 * from input, so it always holds the bits it was created with.
 */
private BitList reserved = new BitList(7);
protected UnsignedInteger reportPeriod;
protected UnsignedInteger thresholdUniqueTags;
protected UnsignedInteger thresholdTotalTags;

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
		
		if(disable == null){
			logger.warn(" disable not set");
		}
		resultBits.append(disable.encodeBinary());
		
		// Keeps the later fields at the offsets decodeBinarySpecific expects after it skips
		// reserved.length() bits.
		resultBits.append(reserved.encodeBinary());
		
		if(reportPeriod == null){
			logger.warn(" reportPeriod not set");
		}
		resultBits.append(reportPeriod.encodeBinary());
		
		if(thresholdUniqueTags == null){
			logger.warn(" thresholdUniqueTags not set");
		}
		resultBits.append(thresholdUniqueTags.encodeBinary());
		
		if(thresholdTotalTags == null){
			logger.warn(" thresholdTotalTags not set");
		}
		resultBits.append(thresholdTotalTags.encodeBinary());
		
	
	
	return resultBits;
}

public Content encodeXML(String name, Namespace namespace){

	 // Ignores the namespace argument; the child names Disable, ReportPeriod, ThresholdUniqueTags
	 // and ThresholdTotalTags match the names decodeXML looks for.
	 Namespace llrpNamespace = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
	Element element = new Element(name,llrpNamespace);

		// Each field is required here: the first null one stops encoding with
		// MissingParameterException, so no partial element is returned.
		if(disable != null ){
	element.addContent(disable.encodeXML("Disable", llrpNamespace));
		}else{
			logger.warn(" disable not set");
			throw new MissingParameterException(" disable not set");
		}
	
	
		if(reportPeriod != null ){
	element.addContent(reportPeriod.encodeXML("ReportPeriod", llrpNamespace));
		}else{
			logger.warn(" reportPeriod not set");
			throw new MissingParameterException(" reportPeriod not set");
		}
	
	
		if(thresholdUniqueTags != null ){
	element.addContent(thresholdUniqueTags.encodeXML("ThresholdUniqueTags", llrpNamespace));
		}else{
			logger.warn(" thresholdUniqueTags not set");
			throw new MissingParameterException(" thresholdUniqueTags not set");
		}
	
	
		if(thresholdTotalTags != null ){
	element.addContent(thresholdTotalTags.encodeXML("ThresholdTotalTags", llrpNamespace));
		}else{
			logger.warn(" thresholdTotalTags not set");
			throw new MissingParameterException(" thresholdTotalTags not set");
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

			beginPosition = position;
			disable = new Bit(list.subList(position, Bit.length()));
			position = beginPosition + Bit.length();
			// Skips the reserved padding without reading it; its width comes from the field, so
			// changing BitList(7) shifts every later field on both encode and decode.
			position += reserved.length();

			beginPosition = position;
			reportPeriod = new UnsignedInteger(list.subList(position, UnsignedInteger.length()));
			position = beginPosition + UnsignedInteger.length();

			beginPosition = position;
			thresholdUniqueTags = new UnsignedInteger(list.subList(position, UnsignedInteger.length()));
			position = beginPosition + UnsignedInteger.length();

			beginPosition = position;
			thresholdTotalTags = new UnsignedInteger(list.subList(position, UnsignedInteger.length()));

			position = beginPosition + UnsignedInteger.length();

}


public void decodeXML(Element element) throws InvalidLLRPMessageException{


		// Children are matched in the parent's namespace; a missing child leaves that field
		// unchanged rather than failing, so an incomplete element only fails later when encoded to
		// XML.
		Element e = element.getChild("Disable", element.getNamespace());
	if(e != null){
		this.disable = new Bit(e);
	}
	
	
		e = element.getChild("ReportPeriod", element.getNamespace());
	if(e != null){
		this.reportPeriod = new UnsignedInteger(e);
	}
	
	
		e = element.getChild("ThresholdUniqueTags", element.getNamespace());
	if(e != null){
		this.thresholdUniqueTags = new UnsignedInteger(e);
	}
	
	
		e = element.getChild("ThresholdTotalTags", element.getNamespace());
	if(e != null){
		this.thresholdTotalTags = new UnsignedInteger(e);
	}
	
}


/**
 * Setters store the given object as is; passing null makes encodeXML throw for that field.
 */
public void setDisable(Bit value){
	this.disable = value;
}
public void setReportPeriod(UnsignedInteger value){
	this.reportPeriod = value;
}
public void setThresholdUniqueTags(UnsignedInteger value){
	this.thresholdUniqueTags = value;
}
public void setThresholdTotalTags(UnsignedInteger value){
	this.thresholdTotalTags = value;
}

public Bit getDisable(){
	return disable;
}
public UnsignedInteger getReportPeriod(){
	return reportPeriod;
}
public UnsignedInteger getThresholdUniqueTags(){
	return thresholdUniqueTags;
}
public UnsignedInteger getThresholdTotalTags(){
	return thresholdTotalTags;
}

public String getName() {
	return "$parameter.Name";
}

}
