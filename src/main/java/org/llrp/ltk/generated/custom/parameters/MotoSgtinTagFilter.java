package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.MotoSgtinFilterValue;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.Bit;
import org.llrp.ltk.types.BitList;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;

/**
 * Class representing the custom parameter MotoSgtinTagFilter
 *  <br> 
 *   
 *   
 * <pre>
 *   < MotoSgtinTagFilter > ::= (Custom Parameter)
 *           [ Enable ]
 *           [ Padding ]
 *           [ FilterValue ]
 * </pre>
 */
public class MotoSgtinTagFilter extends Custom {

	/**
	 * Together with vendor identifier 161, subtype 1019 marks a Custom parameter as
	 * MotoSgtinTagFilter.
	 */
	public static final int PARAMETER_SUBTYPE = 1019;
	private static final Logger log = Logger.getLogger(MotoSgtinTagFilter.class);
	// variables
	protected Bit enable;
	/**
	 * These are seven reserved bits between Enable and FilterValue. The list is created once and
	 * never set, so encoding always writes its initial content.
	 */
	private BitList padding=new org.llrp.ltk.types.BitList(7);
	protected MotoSgtinFilterValue filterValue;

	public MotoSgtinTagFilter() {
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
	}

	public MotoSgtinTagFilter(LLRPBitList binaryList) {
		decodeBinary(binaryList);
	}

	/**
	 * decodeXML reads only Enable and FilterValue, so vendor and subtype are set here first.
	 */
	public MotoSgtinTagFilter(Element element) throws InvalidLLRPMessageException {
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
		decodeXML(element);
	}

	/**
	 * Copies any Custom by encoding it to bits and decoding them with this layout.
	 */
	public MotoSgtinTagFilter(Custom p) {
		decodeBinary(p.encodeBinary());
	}

	/**
	 * Wire order is vendor, subtype, Enable, seven padding bits, FilterValue. Padding must be
	 * skipped on decode and written on encode, or FilterValue shifts by seven bits.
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

		// Enable is a required parameter
		enable = new Bit(binaryList.subList(
				Integer.valueOf(offset),
				Integer.valueOf((int)Bit.length())));
		offset += Bit.length();

		//pad field is a reserved field
		offset += padding.length(); 

		// FilterValue is a required parameter
		filterValue = new MotoSgtinFilterValue(binaryList.subList(
				Integer.valueOf(offset),
				Integer.valueOf((int)MotoSgtinFilterValue.length())));
		offset += MotoSgtinFilterValue.length();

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

		if (enable == null)
			log.warn(" enable not set");
		resultBits.append(enable.encodeBinary());
		// Padding is appended even though it is not a named field, keeping the bit layout in step
		// with decodeBinarySpecific.
		resultBits.append(padding.encodeBinary());

		if (filterValue == null)
			log.warn(" filterValue not set");
		resultBits.append(filterValue.encodeBinary());

		return resultBits;
	}

	/**
	 * Padding has no XML form; only Enable and FilterValue are read, and a missing child is
	 * skipped without error.
	 */
	@Override
	public void decodeXML(Element element) throws InvalidLLRPMessageException {

		Element subElement = null;
		// required element: Enable
		subElement = element.getChild("Enable", element.getNamespace());
		if (subElement != null)
			enable = new Bit(subElement);
		// required element: FilterValue
		subElement = element.getChild("FilterValue", element.getNamespace());
		if (subElement != null)
			filterValue = new MotoSgtinFilterValue(subElement);

	}

	@Override
	public String getName() {
		return "$parameter.Name";
	}

	public static Integer length() {
		return 0;
	}

	/**
	 * The ns argument is not used. Enable is checked before FilterValue, so when both are unset
	 * the exception names enable.
	 */
	@Override
	public org.jdom.Content encodeXML(String name, Namespace ns) {
	     Namespace ns_pfix = Namespace.getNamespace("moto","http://www.motorola.com/RFID/Readers/LLRP/1.0.1");

		Element element = new Element(name, ns_pfix);

		if (enable != null)
			element.addContent(enable.encodeXML("Enable", ns_pfix));
		else {
			log.warn(" enable not set");
			throw new MissingParameterException(" enable not set");
		}

		if (filterValue != null)
			element.addContent(filterValue.encodeXML("FilterValue", ns_pfix));
		else {
			log.warn(" filterValue not set");
			throw new MissingParameterException(" filterValue not set");
		}

		return (org.jdom.Content) element;
	}

	public void setEnable(Bit value) {
		enable = value;
	}

	public void setFilterValue(MotoSgtinFilterValue value) {
		filterValue = value;
	}

	public Bit getEnable() {
		return this.enable;
	}

	public MotoSgtinFilterValue getFilterValue() {
		return this.filterValue;
	}
}
