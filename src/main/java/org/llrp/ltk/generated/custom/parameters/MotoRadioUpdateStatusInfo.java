package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UTF8String_UTF_8;
import org.llrp.ltk.types.UnsignedByte;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

/**
 * Class representing the custom parameter MotoRadioUpdateStatusInfo
 *  <br> 
 *   
 * This parameter carries the information about the status of radio firmware upload.    
 * <pre>
 *   < MotoRadioUpdateStatusInfo > ::= (Custom Parameter)
 *           < PercentageComplete > 
 *           < RadioUpdateStatusCode > 
 *           < StatusDescription >
 * </pre>
 */
public class MotoRadioUpdateStatusInfo extends Custom {

	/**
	 * Together with vendor identifier 161, subtype 501 marks a Custom parameter as
	 * MotoRadioUpdateStatusInfo.
	 */
	public static final int PARAMETER_SUBTYPE = 501;
	private static final Logger log = Logger.getLogger(MotoRadioUpdateStatusInfo.class);
	// variables
	protected UnsignedByte percentageComplete;
	protected UnsignedByte radioUpdateStatusCode;
	protected UTF8String_UTF_8 statusDescription;

	public MotoRadioUpdateStatusInfo() {
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
	}

	/**
	 * Vendor and subtype come from the bit list itself rather than from the constants.
	 */
	public MotoRadioUpdateStatusInfo(LLRPBitList binaryList) {
		decodeBinary(binaryList);
	}

	/**
	 * decodeXML reads only the three payload children, so vendor and subtype are set here first.
	 */
	public MotoRadioUpdateStatusInfo(Element element) throws InvalidLLRPMessageException {
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
		decodeXML(element);
	}

	/**
	 * Copies any Custom by a round trip through its binary encoding.
	 */
	public MotoRadioUpdateStatusInfo(Custom p) {
		decodeBinary(p.encodeBinary());
	}

	/**
	 * Wire order is vendor, subtype, PercentageComplete, RadioUpdateStatusCode, StatusDescription.
	 * encodeBinarySpecific appends in this same order.
	 */
	@Override
	protected void decodeBinarySpecific(LLRPBitList binaryList) {
		int offset = 0;

		UnsignedInteger vendorId = new UnsignedInteger(binaryList.subList(
				Integer.valueOf(offset),
				Integer.valueOf((int) UnsignedInteger.length())));
		this.vendorIdentifier = vendorId;
		offset += UnsignedInteger.length();

		UnsignedInteger subType = new UnsignedInteger(binaryList.subList(
				Integer.valueOf(offset),
				Integer.valueOf((int) UnsignedInteger.length())));
		this.parameterSubtype = subType;
		offset += UnsignedInteger.length();

		// PercentageComplete is a required parameter
		percentageComplete = new UnsignedByte(binaryList.subList(
				Integer.valueOf(offset),
				Integer.valueOf((int)UnsignedByte.length())));
		offset += UnsignedByte.length();

		// RadioUpdateStatusCode is a required parameter
		radioUpdateStatusCode = new UnsignedByte(binaryList.subList(
				Integer.valueOf(offset),
				Integer.valueOf((int)UnsignedByte.length())));
		offset += UnsignedByte.length();

		// StatusDescription is a length-prefixed parameter; the sublist includes the count field
		UnsignedShort statusDescriptionArrayCount = new UnsignedShort(binaryList.subList(Integer.valueOf(offset), Integer.valueOf((int)UnsignedShort.length())));
		// The count is the number of characters, read from the leading UnsignedShort of the
		// string.
		short count4=statusDescriptionArrayCount.toShort();
		// The span in bits is the count times the character width, plus the count field itself.
		// For example, a count of 5 gives 5 * UTF8String_UTF_8.length() + UnsignedShort.length(),
		// and a count of 0 leaves only the count field.
		int statusDescriptionLength = UTF8String_UTF_8.length()*count4 +UnsignedShort.length();
		// The sublist starts at the count field, not after it, so the string type reads its own
		// length prefix.
		statusDescription = new UTF8String_UTF_8(binaryList.subList(Integer.valueOf(offset), Integer.valueOf(statusDescriptionLength)));
		// StatusDescription is the last field, so offset now marks the end of this parameter's
		// payload.
		offset += statusDescriptionLength;
		byte mod4=(byte)(offset%8);

	}

	@Override
	public LLRPBitList encodeBinarySpecific() {
		LLRPBitList resultBits = new LLRPBitList();

		if (vendorIdentifier == null)
			log.warn(" vendorIdentifier not set");
		resultBits.append(vendorIdentifier.encodeBinary());

		if (parameterSubtype == null)
			log.warn(" parameterSubtype not set");
		resultBits.append(parameterSubtype.encodeBinary());

		if (percentageComplete == null)
			log.warn(" percentageComplete not set");
		resultBits.append(percentageComplete.encodeBinary());

		if (radioUpdateStatusCode == null)
			log.warn(" radioUpdateStatusCode not set");
		resultBits.append(radioUpdateStatusCode.encodeBinary());

		if (statusDescription == null)
			log.warn(" statusDescription not set");
		resultBits.append(statusDescription.encodeBinary());

		return resultBits;
	}

	/**
	 * Absent children are skipped without error and leave their fields unchanged. encodeXML later
	 * throws MissingParameterException for any field still null.
	 */
	@Override
	public void decodeXML(Element element) throws InvalidLLRPMessageException {

		Element subElement = null;
		// required element: PercentageComplete
		subElement = element.getChild("PercentageComplete", element.getNamespace());
		if (subElement != null)
			percentageComplete = new UnsignedByte(subElement);
		// required element: RadioUpdateStatusCode
		subElement = element.getChild("RadioUpdateStatusCode", element.getNamespace());
		if (subElement != null)
			radioUpdateStatusCode = new UnsignedByte(subElement);
		// required element: StatusDescription
		subElement = element.getChild("StatusDescription", element.getNamespace());
		if (subElement != null)
			statusDescription = new UTF8String_UTF_8(subElement);

	}

	@Override
	public String getName() {
		return "$parameter.Name";
	}

	public static Integer length() {
		return 0;
	}

	/**
	 * The ns argument is not used; output always takes the fixed "moto" prefixed namespace. Fields
	 * are checked in declaration order, so the first unset one names the exception.
	 */
	@Override
	public org.jdom.Content encodeXML(String name, Namespace ns) {
	     Namespace ns_pfix = Namespace.getNamespace("moto","http://www.motorola.com/RFID/Readers/LLRP/1.0.1");

		Element element = new Element(name, ns_pfix);

		if (percentageComplete != null)
			element.addContent(percentageComplete.encodeXML(
					"PercentageComplete", ns_pfix));
		else {
			log.warn(" percentageComplete not set");
			throw new MissingParameterException(" percentageComplete not set");
		}

		if (radioUpdateStatusCode != null)
			element.addContent(radioUpdateStatusCode.encodeXML(
					"RadioUpdateStatusCode", ns_pfix));
		else {
			log.warn(" radioUpdateStatusCode not set");
			throw new MissingParameterException(" radioUpdateStatusCode not set");
		}

		if (statusDescription != null)
			element.addContent(statusDescription.encodeXML("StatusDescription", ns_pfix));
		else {
			log.warn(" statusDescription not set");
			throw new MissingParameterException(" statusDescription not set");
		}

		return (org.jdom.Content) element;
	}

	public void setPercentageComplete(UnsignedByte value) {
		percentageComplete = value;
	}

	public void setRadioUpdateStatusCode(UnsignedByte value) {
		radioUpdateStatusCode = value;
	}

	public void setStatusDescription(UTF8String_UTF_8 value) {
		statusDescription = value;
	}

	public UnsignedByte getPercentageComplete() {
		return this.percentageComplete;
	}

	public UnsignedByte getRadioUpdateStatusCode() {
		return this.radioUpdateStatusCode;
	}

	public UTF8String_UTF_8 getStatusDescription() {
		return this.statusDescription;
	}
}
