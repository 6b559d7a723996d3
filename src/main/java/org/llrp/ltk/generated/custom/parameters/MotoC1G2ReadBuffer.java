/*
 * Holds one vendor-specific LLRP parameter with an op spec ID, an access password and two arrays
 * of unsigned shorts, and converts it between binary and XML. encodeBinarySpecific and
 * decodeBinarySpecific share one field order, and each array in the binary form carries a leading
 * count word that the decoder uses to size it. decodeXML fills only the fields whose children are
 * present, and encodeXML throws for the first missing one. Callers set every field through the
 * setters, or by decoding, before encoding.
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
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;
import org.llrp.ltk.types.UnsignedShortArray;
import org.llrp.ltk.types.UnsignedShortArray_HEX;

public class MotoC1G2ReadBuffer extends Custom {

	// fixed message properties
	public static final int PARAMETER_SUBTYPE = 492;
	private static final Logger logger = Logger.getLogger(MotoC1G2ReadBuffer.class);

	// parameter or attribute variables
	protected UnsignedShort opSpecID;
	protected UnsignedInteger accessPassword;
	/**
	 * Both arrays are variable-length; in the binary form each is a count word followed by that
	 * many unsigned shorts.
	 */
	protected UnsignedShortArray_HEX wordPtr;
	protected UnsignedShortArray_HEX bitCount;

	/**
	 * Returns 0 instead of a fixed width, because the two arrays make the total size depend on
	 * their contents.
	 */
	public static Integer length() {
		return 0;
	}

	/**
	 * default constructor
	 */
	public MotoC1G2ReadBuffer() {
		// Sets only the identifiers; the four payload fields stay null until set.
		super();
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(492);
	}

	/**
	 * Constructor for specific parameter
	 * 
	 * @param binaryFormat binary format of the parameter
	 */
	public MotoC1G2ReadBuffer(LLRPBitList binaryFormat) {

		// The identifiers are read from the first two words of the input rather than set here.
		decodeBinary(binaryFormat);
	}

	/**
	 * Constructor using XML Element node.
	 * 
	 * @param element XML Element
	 * @throws InvalidLLRPMessageException
	 */
	public MotoC1G2ReadBuffer(Element element) throws InvalidLLRPMessageException {
		super();
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(492);
		decodeXML(element);
	}

	/**
	 * Constructor MotoC1G2ReadBuffer from generic LLRPParameter
	 * 
	 * @param customParameter generic LLRPParameter
	 */
	public MotoC1G2ReadBuffer(Custom customParameter) {
		// Re-encodes the generic parameter and decodes the bits with this layout, so its payload
		// must match it.
		this.decodeBinary(customParameter.encodeBinary());
	}

	public LLRPBitList encodeBinarySpecific() {
		LLRPBitList binary = new LLRPBitList();

		if (vendorIdentifier == null) {
			logger.warn( " vendorIdentifier not set");
		}
		// The binary layout is identifiers, opSpecID, accessPassword, wordPtr, bitCount, and decodeBinarySpecific()
		// must read in the same order. The null checks only log, so all four fields must be set
		// first.
		binary.append(vendorIdentifier.encodeBinary());
		if (parameterSubtype == null) {
			logger.warn( " parameterSubtype not set");
		}
		binary.append(parameterSubtype.encodeBinary());
		if (opSpecID == null) {
			logger.warn( " opSpecID not set");
		}
		binary.append(opSpecID.encodeBinary());
		if (accessPassword == null) {
			logger.warn( " accessPassword not set");
		}
		binary.append(accessPassword.encodeBinary());
		if (wordPtr == null) {
			logger.warn( " wordPtr not set");
		}
		binary.append(wordPtr.encodeBinary());
		if (bitCount == null) {
			logger.warn( " bitCount not set");
		}
		binary.append(bitCount.encodeBinary());


		return binary;
	}

	/**
	 * The namespace argument is ignored in favour of a fixed prefixed namespace for the element
	 * and its children. A null field logs and throws MissingParameterException, so no partial
	 * element is returned.
	 */
	public Content encodeXML(String name, Namespace namespace) {
		Namespace targetNamespace = Namespace.getNamespace("moto","http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
		Element element = new Element(name, targetNamespace);

		if (this.opSpecID != null) {
			element.addContent(opSpecID.encodeXML("OpSpecID",targetNamespace));
		} else {
			logger.warn(" opSpecID not set");
			throw (new MissingParameterException(" opSpecID not set"));

		}

		if (this.accessPassword != null) {
			element.addContent(accessPassword.encodeXML("AccessPassword",targetNamespace));
		} else {
			logger.warn(" accessPassword not set");
			throw (new MissingParameterException(" accessPassword not set"));

		}

		if (this.wordPtr != null) {
			element.addContent(wordPtr.encodeXML("WordPtr",targetNamespace));
		} else {
			logger.warn(" wordPtr not set");
			throw (new MissingParameterException(" wordPtr not set"));

		}

		if (this.bitCount != null) {
			element.addContent(bitCount.encodeXML("BitCount",targetNamespace));
		} else {
			logger.warn(" bitCount not set");
			throw (new MissingParameterException(" bitCount not set"));

		}

		return element;
	}

	/*
	 * decodes the binary form field by field
	 */
	protected void decodeBinarySpecific(LLRPBitList binaryFormat) {
		// offset tracks the bit position; subList(offset, length) takes length bits from offset
		// before offset moves past them.
		int offset = 0;
		int length = 0;

		length = UnsignedInteger.length();
		vendorIdentifier = new UnsignedInteger(binaryFormat.subList(offset, length));
		offset += length;
		length = UnsignedInteger.length();
		parameterSubtype = new UnsignedInteger(binaryFormat.subList(offset, length));
		offset += length;
		length = UnsignedShort.length();
		this.opSpecID = new UnsignedShort(binaryFormat.subList(offset,
				length));
		offset += length;
		length = UnsignedInteger.length();
		this.accessPassword = new UnsignedInteger(binaryFormat.subList(
				offset, length));
		offset += length;
		// Peeks at the count word without moving offset, and masks it with 0xFFFF so a count at or
		// above 0x8000 stays positive. If UnsignedShort.length() is 16 and the count is 3, length
		// is 16 + 16 * 3 = 64, covering the count word and all three items.
		length = UnsignedShort.length() + UnsignedShort.length()
				* (new UnsignedShort(binaryFormat.subList(offset, UnsignedShort.length())).toShort() & 0xFFFF);
		this.wordPtr = new UnsignedShortArray_HEX(binaryFormat.subList(offset,
				length));
		offset += length;
		// bitCount begins right after wordPtr, so its count word is read at the offset just
		// advanced past the whole first array.
		length = UnsignedShort.length() + UnsignedShort.length()
				* (new UnsignedShort(binaryFormat.subList(offset, UnsignedShort.length())).toShort() & 0xFFFF);
		this.bitCount = new UnsignedShortArray_HEX(binaryFormat
				.subList(offset, length));
		offset += length;


	}

	/**
	 * Children are matched in the parent's namespace; any that are absent leave their fields
	 * unchanged, and encodeXML will then reject them as missing.
	 */
	public void decodeXML(Element element) throws org.llrp.ltk.exceptions.InvalidLLRPMessageException {
		Element element_OpSpecID = element.getChild("OpSpecID",element.getNamespace());
		if (element_OpSpecID != null) {
			this.opSpecID = new UnsignedShort(element_OpSpecID);
		}
		Element element_AccessPassword = element.getChild("AccessPassword",element.getNamespace());
		if (element_AccessPassword != null) {
			this.accessPassword = new UnsignedInteger(element_AccessPassword);
		}
		Element element_WordPtr = element.getChild("WordPtr",element.getNamespace());
		if (element_WordPtr != null) {
			this.wordPtr = new UnsignedShortArray_HEX(element_WordPtr);
		}
		Element element_BitCount = element.getChild("BitCount",element.getNamespace());
		if (element_BitCount != null) {
			this.bitCount = new UnsignedShortArray_HEX(element_BitCount);
		}

	}

	/**
	 * The setters and getters pass references straight through with no null check or copy.
	 */
	public void setOpSpecID(UnsignedShort opSpecID) {
		this.opSpecID = opSpecID;
	}

	public void setAccessPassword(UnsignedInteger accessPassword) {
		this.accessPassword = accessPassword;
	}

	public void setWordPtr(UnsignedShortArray_HEX wordPtr) {
		this.wordPtr = wordPtr;
	}

	public void setBitCount(UnsignedShortArray_HEX bitCount) {
		this.bitCount = bitCount;
	}

	public UnsignedShort getOpSpecID() {
		return this.opSpecID;
	}

	public UnsignedInteger getAccessPassword() {
		return this.accessPassword;
	}

	public UnsignedShortArray_HEX getWordPtr() {
		return this.wordPtr;
	}

	public UnsignedShortArray_HEX getBitCount() {
		return this.bitCount;
	}

	public String getName() {
		return "$parameter.Name";
	}

} // end class MotoC1G2ReadBuffer
