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
 * Class representing the custom parameter MotoSNAPAlgorithmSelector
 *  <br> 
 *   
 *   
 * <pre>
 *   < MotoSNAPAlgorithmSelector > ::= (Custom Parameter)
 *           < MotoSNAPAlgorithmBitMask >
 * </pre>
 */
public class MotoSNAPAlgorithmSelector extends Custom {

	/**
	 * Together with vendor identifier 161, subtype 1005 marks a Custom parameter as
	 * MotoSNAPAlgorithmSelector.
	 */
	public static final int PARAMETER_SUBTYPE = 1005;
	private static final Logger log = Logger.getLogger(MotoSNAPAlgorithmSelector.class);
	// variables
	protected UnsignedShort motoSNAPAlgorithmBitMask;

	public MotoSNAPAlgorithmSelector() {
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
	}

	/**
	 * Vendor and subtype are taken from the bit list itself rather than from the constants.
	 */
	public MotoSNAPAlgorithmSelector(LLRPBitList binaryList) {
		decodeBinary(binaryList);
	}

	/**
	 * decodeXML reads only the bit mask child, so vendor and subtype are set here first.
	 */
	public MotoSNAPAlgorithmSelector(Element element) throws InvalidLLRPMessageException {
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
		decodeXML(element);
	}

	/**
	 * Copies any Custom by encoding it to bits and decoding them with this layout.
	 */
	public MotoSNAPAlgorithmSelector(Custom p) {
		decodeBinary(p.encodeBinary());
	}

	/**
	 * Wire order is vendor, subtype, then the bit mask as one UnsignedShort. encodeBinarySpecific
	 * appends the same fields in the same order.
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

		// MotoSNAPAlgorithmBitMask is a required parameter
		motoSNAPAlgorithmBitMask = new UnsignedShort(binaryList.subList(
				Integer.valueOf(offset),
				Integer.valueOf((int)UnsignedShort.length())));
		offset += UnsignedShort.length();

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

		if (motoSNAPAlgorithmBitMask == null)
			log.warn(" motoSNAPAlgorithmBitMask not set");
		resultBits.append(motoSNAPAlgorithmBitMask.encodeBinary());

		return resultBits;
	}

	/**
	 * A missing MotoSNAPAlgorithmBitMask child is skipped without error. The field stays as it was
	 * until encodeXML throws MissingParameterException for null.
	 */
	@Override
	public void decodeXML(Element element) throws InvalidLLRPMessageException {

		Element subElement = null;
		// required element: MotoSNAPAlgorithmBitMask
		subElement = element.getChild("MotoSNAPAlgorithmBitMask", element.getNamespace());
		if (subElement != null)
			motoSNAPAlgorithmBitMask = new UnsignedShort(subElement);

	}

	@Override
	public String getName() {
		return "$parameter.Name";
	}

	public static Integer length() {
		return 0;
	}

	/**
	 * The ns argument is not used; the element always takes the fixed "moto" prefixed namespace.
	 */
	@Override
	public org.jdom.Content encodeXML(String name, Namespace ns) {
	     Namespace ns_pfix = Namespace.getNamespace("moto","http://www.motorola.com/RFID/Readers/LLRP/1.0.1");

		Element element = new Element(name, ns_pfix);

		if (motoSNAPAlgorithmBitMask != null)
			element.addContent(motoSNAPAlgorithmBitMask.encodeXML(
					"MotoSNAPAlgorithmBitMask", ns_pfix));
		else {
			log.warn(" motoSNAPAlgorithmBitMask not set");
			throw new MissingParameterException(" motoSNAPAlgorithmBitMask not set");
		}

		return (org.jdom.Content) element;
	}

	/**
	 * The mask is stored as given; no bit within it is checked here.
	 */
	public void setMotoSNAPAlgorithmBitMask(UnsignedShort value) {
		motoSNAPAlgorithmBitMask = value;
	}

	public UnsignedShort getMotoSNAPAlgorithmBitMask() {
		return this.motoSNAPAlgorithmBitMask;
	}
}
