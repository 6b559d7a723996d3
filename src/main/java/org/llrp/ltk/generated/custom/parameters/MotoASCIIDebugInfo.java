/*
 * Holds a vendor custom parameter carrying one UTF-8 string and converts it between LLRP bits and
 * JDOM XML. Binary form is the vendor identifier, the subtype, then the string led by its 16-bit
 * character count. XML form is one "ASCIIData" child under the fixed "moto" prefix namespace.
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
import org.llrp.ltk.types.UTF8String_UTF_8;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

public class MotoASCIIDebugInfo extends Custom {

	/**
	 * Written into parameterSubtype by the no-argument and XML constructors; bit decoding reads
	 * the subtype from the input.
	 */
	public static final int PARAMETER_SUBTYPE = 800;

	private static final Logger logger = Logger.getLogger(MotoASCIIDebugInfo.class);
	/**
	 * Stays null until set or decoded; encodeXML throws MissingParameterException while it is
	 * null.
	 */
	protected UTF8String_UTF_8 asciiData;

	public MotoASCIIDebugInfo(){
		super();
		this.vendorIdentifier = new  UnsignedInteger( 161 );
		this.parameterSubtype = new  UnsignedInteger(PARAMETER_SUBTYPE);
	}

	/**
	 * Fields come from the bit list alone; no vendor identifier or subtype is preset.
	 */
	public MotoASCIIDebugInfo(
			final LLRPBitList binaryRepresentation) {
		decodeBinary(binaryRepresentation);
	}


	public MotoASCIIDebugInfo(
			final Element xmlElement)
					throws InvalidLLRPMessageException  {
		super();
		this.vendorIdentifier = new  UnsignedInteger( 161 );
		this.parameterSubtype = new  UnsignedInteger(PARAMETER_SUBTYPE);
		decodeXML(xmlElement);
	}

	/**
	 * Constructor to create an MotoASCIIDebugInfo.
	 */
	public MotoASCIIDebugInfo(final Custom custom) {
		super();
		this.decodeBinary(custom.encodeBinary());
	}

	/**
	 * Returns 0 rather than a bit count, since the string's size depends on its count field.
	 */
	public static  Integer length(){return 0;}

	/* (non-Javadoc)
	 * @see Custom#encodeBinarySpecific()
	 */
	@Override
	public LLRPBitList encodeBinarySpecific() {
		LLRPBitList resultBitList = new LLRPBitList();

		/**
		 * Encode the vendorIdentifier Field from the Custom Parameter.
		 */
		if(vendorIdentifier == null) {
			final String warning = " vendorIdentifier not set";
			logger.warn(warning);
		}
		resultBitList.append(this.vendorIdentifier.encodeBinary());

		/**
		 * Encode the parameterSubtype Field from the Custom Parameter.
		 */
		if(parameterSubtype == null) {
			final String warning = " parameterSubtype not set";
			logger.warn(warning);
		}
		resultBitList.append(this.parameterSubtype.encodeBinary());

		if (this.asciiData == null){
			final String warning = " aSCIIData not set";
			logger.warn(warning);
		}
		resultBitList.append(this.asciiData.encodeBinary());

		return resultBitList;
	}


	/**
	 * returns the Parameters XML representation.
	 */
	@Override
	public Content encodeXML(final String name, final Namespace namespace) {
		// The output element uses the fixed "moto" prefix namespace built here, not the namespace
		// argument.
		Namespace moto = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");

		final org.jdom.Element res = new org.jdom.Element(name, moto);

		if (this.asciiData != null) {
			res.addContent(this.asciiData.encodeXML("ASCIIData", moto));
		} else {
			final String warning = " aSCIIData not set";
			logger.warn(warning);
			throw new MissingParameterException(warning);
		}

		return res;
	}


	/* (non-Javadoc)
	 * @see Custom#decodeBinarySpecific(LLRPBitList)
	 */
	@Override
	protected void decodeBinarySpecific(final LLRPBitList bitList) {
		int start = 0;
		this.vendorIdentifier = new UnsignedInteger(bitList.subList(start, UnsignedInteger.length()));
		start = start + UnsignedInteger.length();

		this.parameterSubtype = new UnsignedInteger(bitList.subList(start, UnsignedInteger.length()));
		start = start + UnsignedInteger.length();

		// Reads the count without advancing start, so the string sublist below begins at the count
		// field. With 8-bit characters, a count of 5 gives 5 * 8 + 16 = 56 bits.
		final short asciiDataCount = new org.llrp.ltk.types.UnsignedShort(bitList.subList(start, UnsignedShort.length())).toShort();
		// the string is decoded together with its leading count field
		final int length = (UTF8String_UTF_8.length() * asciiDataCount) + org.llrp.ltk.types.UnsignedShort.length();
		this.asciiData = new UTF8String_UTF_8(bitList.subList(start, length));

		// Alignment to the byte boundary is computed but not skipped
		final int boundarySizeInBits = 8;
		final int modAlignment = length % boundarySizeInBits;


	}


	// decodes the xml representation
	@Override
	public void decodeXML(final Element element) throws InvalidLLRPMessageException {
		// A missing child leaves asciiData unchanged and throws nothing, while encodeXML throws if
		// it is still null.
		final Element aSCIIDataElement = element.getChild("ASCIIData", element.getNamespace());
		if (aSCIIDataElement != null) {
			this.asciiData = new UTF8String_UTF_8(aSCIIDataElement);
		}

	}


	/**
	 * Setter for the field <code>aSCIIData</code>.
	 */
	public void setASCIIData(final UTF8String_UTF_8 aSCIIData) {
		// Accepts null, which later makes encodeXML throw MissingParameterException.
		this.asciiData = aSCIIData;
	}

	/**
	 * Getter for the field <code>aSCIIData</code>.
	 */
	public UTF8String_UTF_8 getASCIIData() {
		return this.asciiData;
	}


	/**
	 * Getter for the parameter name.
	 */
	@Override
	public String getName() {
		// Returns the same literal text for every instance.
		return "$parameter.Name";
	}

}
