package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.MotoTransmitDelayType;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedByte;
import org.llrp.ltk.types.UnsignedInteger;

/**
 * Class representing the custom parameter MotoRadioTransmitDelay
 *  <br> 
 *   
 * This parameter carries the information about RadioTransmitDelay    
 * <pre>
 *   < MotoRadioTransmitDelay > ::= (Custom Parameter)
 *           < Type > 
 *           < Time >
 * </pre>
 */
public class MotoRadioTransmitDelay extends Custom {

	/**
	 * Together with vendor identifier 161, this subtype value marks a Custom parameter as
	 * MotoRadioTransmitDelay.
	 */
	public static final int PARAMETER_SUBTYPE = 511;
	private static final Logger log = Logger.getLogger(MotoRadioTransmitDelay.class);
	// variables
	protected MotoTransmitDelayType type;
	protected UnsignedByte time;

	public MotoRadioTransmitDelay() {
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
	}

	/**
	 * Vendor and subtype are taken from the first two fields of the bit list, not from the
	 * constants, so whatever values the list holds are kept as they stand.
	 */
	public MotoRadioTransmitDelay(LLRPBitList binaryList) {
		decodeBinary(binaryList);
	}

	/**
	 * Vendor and subtype are set here because decodeXML reads only the Type and Time children.
	 */
	public MotoRadioTransmitDelay(Element element) throws InvalidLLRPMessageException {
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
		decodeXML(element);
	}

	/**
	 * Copies any Custom by encoding it to bits and decoding those bits with this parameter's
	 * layout.
	 */
	public MotoRadioTransmitDelay(Custom p) {
		decodeBinary(p.encodeBinary());
	}

	/**
	 * Fields are read in wire order: vendor, subtype, Type, Time. Each offset step is the bit
	 * width of the field just read, and encodeBinarySpecific must append in this same order.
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

		// Type is a required parameter
		type = new MotoTransmitDelayType(binaryList.subList(
				Integer.valueOf(offset),
				Integer.valueOf((int)MotoTransmitDelayType.length())));
		offset += MotoTransmitDelayType.length();

		// Time is a required parameter
		time = new UnsignedByte(binaryList.subList(
				Integer.valueOf(offset),
				Integer.valueOf((int)UnsignedByte.length())));
		offset += UnsignedByte.length();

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

		if (type == null)
			log.warn(" type not set");
		resultBits.append(type.encodeBinary());

		if (time == null)
			log.warn(" time not set");
		resultBits.append(time.encodeBinary());

		return resultBits;
	}

	/**
	 * A missing Type or Time child is skipped without error and leaves that field as it was. The
	 * gap only shows up later, when encodeXML throws MissingParameterException.
	 */
	@Override
	public void decodeXML(Element element) throws InvalidLLRPMessageException {

		Element subElement = null;
		// required element: Type
		subElement = element.getChild("Type", element.getNamespace());
		if (subElement != null)
			type = new MotoTransmitDelayType(subElement);
		// required element: Time
		subElement = element.getChild("Time", element.getNamespace());
		if (subElement != null)
			time = new UnsignedByte(subElement);

	}

	@Override
	public String getName() {
		return "$parameter.Name";
	}

	public static Integer length() {
		return 0;
	}

	/**
	 * The ns argument is not used; the element and its children always take the fixed "moto"
	 * prefixed namespace.
	 */
	@Override
	public org.jdom.Content encodeXML(String name, Namespace ns) {
	     Namespace ns_pfix = Namespace.getNamespace("moto","http://www.motorola.com/RFID/Readers/LLRP/1.0.1");

		Element element = new Element(name, ns_pfix);

		if (type != null)
			element.addContent(type.encodeXML("Type", ns_pfix));
		else {
			log.warn(" type not set");
			// Type is checked before Time, so when both are unset the exception names type.
			throw new MissingParameterException(" type not set");
		}

		if (time != null)
			element.addContent(time.encodeXML("Time", ns_pfix));
		else {
			log.warn(" time not set");
			throw new MissingParameterException(" time not set");
		}

		return (org.jdom.Content) element;
	}

	public void setType(MotoTransmitDelayType value) {
		type = value;
	}

	public void setTime(UnsignedByte value) {
		time = value;
	}

	public MotoTransmitDelayType getType() {
		return this.type;
	}

	public UnsignedByte getTime() {
		return this.time;
	}
}
