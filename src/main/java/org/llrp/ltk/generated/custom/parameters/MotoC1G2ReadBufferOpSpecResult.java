/*
 * Holds one vendor-specific LLRP parameter reporting the outcome of a read: a result code from an
 * enumeration, the op spec ID it answers, and a variable-length run of data bits.
 * encodeBinarySpecific writes these after the two identifier words. decodeBinarySpecific reads
 * them in the same order, taking the width of the data from a count word in front of the bits.
 * decodeXML fills the fields whose children exist, and encodeXML throws for the first one still
 * null.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.MotoC1G2ReadBufferOpSpecResultType;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.BitArray_HEX;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

public class MotoC1G2ReadBufferOpSpecResult extends Custom {

	// fixed message properties
	public static final int PARAMETER_SUBTYPE = 493;
	private static final Logger logger = Logger.getLogger(MotoC1G2ReadBufferOpSpecResult.class);

	// parameter or attribute variables
	protected MotoC1G2ReadBufferOpSpecResultType result;
	/**
	 * Holds the op spec ID copied from the operation this result answers.
	 */
	protected UnsignedShort opSpecID;
	/**
	 * In the binary form this is a count word followed by the bits it counts.
	 */
	protected BitArray_HEX dataBits;

	public static Integer length() {
		return 0;
	}

	/**
	 * default constructor
	 */
	public MotoC1G2ReadBufferOpSpecResult() {
		// Sets only the identifiers; result, opSpecID and dataBits remain null until set.
		super();
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(493);
	}

	/**
	 * Constructor for specific parameter
	 * 
	 * @param binaryFormat binary format of the parameter
	 */
	public MotoC1G2ReadBufferOpSpecResult(LLRPBitList binaryFormat) {

		// The identifiers come from the first two words of the decoded input.
		decodeBinary(binaryFormat);
	}

	/**
	 * Constructor using XML Element node.
	 * 
	 * @param element XML Element
	 * @throws InvalidLLRPMessageException
	 */
	public MotoC1G2ReadBufferOpSpecResult(Element element) throws InvalidLLRPMessageException {
		super();
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(493);
		decodeXML(element);
	}

	/**
	 * Constructor MotoC1G2ReadBufferOpSpecResult from generic LLRPParameter
	 * 
	 * @param customParameter generic LLRPParameter
	 */
	public MotoC1G2ReadBufferOpSpecResult(Custom customParameter) {
		// Round-trips the generic parameter through its binary encoding, so its bits must follow
		// this class's layout.
		this.decodeBinary(customParameter.encodeBinary());
	}

	public LLRPBitList encodeBinarySpecific() {
		LLRPBitList binary = new LLRPBitList();

		if (vendorIdentifier == null) {
			logger.warn( " vendorIdentifier not set");
		}
		binary.append(vendorIdentifier.encodeBinary());
		if (parameterSubtype == null) {
			logger.warn( " parameterSubtype not set");
		}
		binary.append(parameterSubtype.encodeBinary());
		if (result == null) {
			logger.warn( " result not set");
		}
		// The binary layout is identifiers, result, opSpecID, then dataBits, and decodeBinarySpecific() must read in
		// the same order. The null checks only log, so every field must be set first.
		binary.append(result.encodeBinary());
		if (opSpecID == null) {
			logger.warn( " opSpecID not set");
		}
		binary.append(opSpecID.encodeBinary());
		if (dataBits == null) {
			logger.warn( " dataBits not set");
		}
		binary.append(dataBits.encodeBinary());


		return binary;
	}

	public Content encodeXML(String name, Namespace namespace) {
		// The namespace argument is ignored, and everything is written in a fixed prefixed
		// namespace. The checks run in XML child order and throw MissingParameterException at the
		// first null field.
		Namespace targetNamespace = Namespace.getNamespace("moto","http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
		Element element = new Element(name, targetNamespace);

		if (this.result != null) {
			element.addContent(result.encodeXML("Result",targetNamespace));
		} else {
			logger.warn(" result not set");
			throw (new MissingParameterException(" result not set"));

		}

		if (this.opSpecID != null) {
			element.addContent(opSpecID.encodeXML("OpSpecID",targetNamespace));
		} else {
			logger.warn(" opSpecID not set");
			throw (new MissingParameterException(" opSpecID not set"));

		}

		if (this.dataBits != null) {
			element.addContent(dataBits.encodeXML("DataBits",targetNamespace));
		} else {
			logger.warn(" dataBits not set");
			throw (new MissingParameterException(" dataBits not set"));

		}

		return element;
	}

	/*
	 * decodes the binary form field by field
	 */
	protected void decodeBinarySpecific(LLRPBitList binaryFormat) {
		// offset is the running bit position used as the start of each subList slice.
		int offset = 0;
		int length = 0;

		length = UnsignedInteger.length();
		vendorIdentifier = new UnsignedInteger(binaryFormat.subList(offset, length));
		offset += length;
		length = UnsignedInteger.length();
		parameterSubtype = new UnsignedInteger(binaryFormat.subList(offset, length));
		offset += length;
		// The width of the result field comes from the enumeration type's own length().
		length = MotoC1G2ReadBufferOpSpecResultType.length();
		this.result = new MotoC1G2ReadBufferOpSpecResultType(binaryFormat
				.subList(offset, length));
		offset += length;
		length = UnsignedShort.length();
		this.opSpecID = new UnsignedShort(binaryFormat.subList(offset,
				length));
		offset += length;
		// the data bits are preceded by their count as an unsigned short
		length = BitArray_HEX.length()
				* new UnsignedShort(binaryFormat.subList(offset, UnsignedShort.length())).toShort()
				+ UnsignedShort.length();
		// The count word is read without moving offset, so this slice starts at the count word and
		// includes it together with the bits.
		this.dataBits = new BitArray_HEX(binaryFormat.subList(offset, length));
		offset += length;

		int i = offset  %8;

	}

	/**
	 * Lookups use the parent's namespace; a missing child leaves its field unchanged.
	 */
	public void decodeXML(Element element) throws org.llrp.ltk.exceptions.InvalidLLRPMessageException {
		Element element_Result = element.getChild("Result",element.getNamespace());
		if (element_Result != null) {
			this.result = new MotoC1G2ReadBufferOpSpecResultType(element_Result);
		}
		Element element_OpSpecID = element.getChild("OpSpecID",element.getNamespace());
		if (element_OpSpecID != null) {
			this.opSpecID = new UnsignedShort(element_OpSpecID);
		}
		Element element_DataBits = element.getChild("DataBits",element.getNamespace());
		if (element_DataBits != null) {
			this.dataBits = new BitArray_HEX(element_DataBits);
		}

	}

	/**
	 * Setters and getters pass the stored references through unchanged, without null checks.
	 */
	public void setResult(MotoC1G2ReadBufferOpSpecResultType result) {
		this.result = result;
	}

	public void setOpSpecID(UnsignedShort opSpecID) {
		this.opSpecID = opSpecID;
	}

	public void setDataBits(BitArray_HEX dataBits) {
		this.dataBits = dataBits;
	}

	public MotoC1G2ReadBufferOpSpecResultType getResult() {
		return this.result;
	}

	public UnsignedShort getOpSpecID() {
		return this.opSpecID;
	}

	public BitArray_HEX getDataBits() {
		return this.dataBits;
	}

	public String getName() {
		return "$parameter.Name";
	}

} // end class MotoC1G2ReadBufferOpSpecResult
