/*
 * Holds a vendor custom parameter with a single DiagnosticsType field and converts it between LLRP
 * bits and JDOM XML. Binary form is the vendor identifier, the subtype, then a fixed-width
 * DiagnosticsType of DiagnosticsType.length() bits, written and read in that order. XML form is
 * one "DiagnosticsTypeParam" child under the fixed "moto" prefix namespace.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.DiagnosticsType;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;

public class MOTO_STOP_READER_DIAGNOSTICS extends Custom {

	/**
	 * Written into parameterSubtype by the no-argument and XML constructors; bit decoding reads
	 * the subtype from the input instead.
	 */
	public static final int PARAMETER_SUBTYPE = 901;

	private static final Logger logger = Logger.getLogger(MOTO_STOP_READER_DIAGNOSTICS.class);
	/**
	 * Stays null until set or decoded; encodeXML throws MissingParameterException while it is
	 * null.
	 */
	protected DiagnosticsType diagnosticsTypeParam;

	public MOTO_STOP_READER_DIAGNOSTICS(){
		super();
		this.vendorIdentifier = new  UnsignedInteger( 161 );
		this.parameterSubtype = new  UnsignedInteger(PARAMETER_SUBTYPE);
	}

	/**
	 * Fields come from the bit list alone; no vendor identifier or subtype is preset.
	 */
	public MOTO_STOP_READER_DIAGNOSTICS(
			final LLRPBitList binaryRepresentation) {
		decodeBinary(binaryRepresentation);
	}


	public MOTO_STOP_READER_DIAGNOSTICS(
			final Element xmlElement)
					throws InvalidLLRPMessageException  {
		super();
		this.vendorIdentifier = new  UnsignedInteger( 161 );
		this.parameterSubtype = new  UnsignedInteger(PARAMETER_SUBTYPE);
		decodeXML(xmlElement);
	}

	/**
	 * Constructor to create an MOTO_STOP_READER_DIAGNOSTICS.
	 */
	public MOTO_STOP_READER_DIAGNOSTICS(final Custom custom) {
		super();
		this.decodeBinary(custom.encodeBinary());
	}

	/**
	 * Returns 0 rather than a bit count.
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

		if (this.diagnosticsTypeParam == null){
			final String warning = " diagnosticsTypeParam not set";
			logger.warn(warning);
		}
		resultBitList.append(this.diagnosticsTypeParam.encodeBinary());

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

		if (this.diagnosticsTypeParam != null) {
			res.addContent(this.diagnosticsTypeParam.encodeXML("DiagnosticsTypeParam", moto));
		} else {
			final String warning = " diagnosticsTypeParam not set";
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
		// Every field has a fixed width, so start just moves past each one with no header parsing;
		// any bits after the DiagnosticsType are not read.
		int start = 0;
		this.vendorIdentifier = new UnsignedInteger(bitList.subList(start, UnsignedInteger.length()));
		start = start + UnsignedInteger.length();

		this.parameterSubtype = new UnsignedInteger(bitList.subList(start, UnsignedInteger.length()));
		start = start + UnsignedInteger.length();

		this.diagnosticsTypeParam = new DiagnosticsType(bitList.subList(start, DiagnosticsType.length()));
		start = start + DiagnosticsType.length();


	}


	// decodes the xml representation
	@Override
	public void decodeXML(final Element element) throws InvalidLLRPMessageException {
		// A missing child leaves diagnosticsTypeParam unchanged and throws nothing, unlike
		// encodeXML, which throws while it is null.
		final Element diagnosticsTypeParamElement = element.getChild("DiagnosticsTypeParam", element.getNamespace());
		if (diagnosticsTypeParamElement != null) {
			this.diagnosticsTypeParam = new DiagnosticsType(diagnosticsTypeParamElement);
		}

	}


	/**
	 * Setter for the field <code>diagnosticsTypeParam</code>.
	 */
	public void setDiagnosticsTypeParam(final DiagnosticsType diagnosticsTypeParam) {
		// Accepts null, which later makes encodeXML throw MissingParameterException.
		this.diagnosticsTypeParam = diagnosticsTypeParam;
	}

	/**
	 * Getter for the field <code>diagnosticsTypeParam</code>.
	 */
	public DiagnosticsType getDiagnosticsTypeParam() {
		return this.diagnosticsTypeParam;
	}


	/**
	 * Getter for the parameter name.
	 */
	@Override
	public String getName() {
		return "$parameter.Name";
	}

}
