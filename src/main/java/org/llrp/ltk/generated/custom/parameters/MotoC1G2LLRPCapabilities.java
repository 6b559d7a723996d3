/*
 * Holds one vendor-specific LLRP parameter and converts it between the LLRP binary bit list and a
 * JDOM XML element. Its payload is a version number followed by seven one-bit capability flags.
 * encodeBinarySpecific writes the two identifier words, the version, the flags and reserved bits,
 * and decodeBinarySpecific reads them back in that order, so the two must change together.
 * decodeXML fills only the fields whose child elements are present, while encodeXML throws at the
 * first field still null. The setters and getters share the same fields, so every field has to be
 * set before either encoder is called.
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

/**
 * Every payload field starts null and is filled by a setter, decodeBinarySpecific or decodeXML;
 * the identifier words come from the constructors or from the decoded input.
 */
public class MotoC1G2LLRPCapabilities extends Custom {

	// fixed message properties
	public static final int PARAMETER_SUBTYPE = 400;
	private static final Logger logger = Logger.getLogger(MotoC1G2LLRPCapabilities.class);

	// parameter or attribute variables
	protected UnsignedInteger version;
	/**
	 * Each flag is one Bit, Bit.length() wide in the binary form; the seven are written and read
	 * in the order declared here.
	 */
	protected Bit canSupportBlockPermalock;
	protected Bit canSupportRecommissioning;
	protected Bit canWriteUMI;
	protected Bit canSupportNXPCustomCommands;
	protected Bit canSupportFujitsuCustomCommands;
	protected Bit canSupportImpinjCustomCommands;
	protected Bit canSupportG2V2Commands;

	// reservedBits
	private BitList reservedBits = new org.llrp.ltk.types.BitList(1);

	/**
	 * Returns 0 instead of a fixed width; the decoder works out each field's width from the field
	 * types themselves.
	 */
	public static Integer length() {
		return 0;
	}

	/**
	 * default constructor
	 */
	public MotoC1G2LLRPCapabilities() {
		// Only the identifiers are set here, so version and the flags stay null until set, and
		// both encoders need them.
		super();
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(400);
	}

	/**
	 * Constructor for specific parameter
	 * 
	 * @param binaryFormat binary format of the parameter
	 */
	public MotoC1G2LLRPCapabilities(LLRPBitList binaryFormat) {

		// The identifiers are not set before decoding because decodeBinarySpecific reads both from
		// the first two words of the input.
		decodeBinary(binaryFormat);
	}

	/**
	 * Constructor using XML Element node.
	 * 
	 * @param element XML Element
	 * @throws InvalidLLRPMessageException
	 */
	public MotoC1G2LLRPCapabilities(Element element) throws InvalidLLRPMessageException {
		// The identifiers are set first because decodeXML reads only the payload children and
		// never the identifiers.
		super();
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(400);
		decodeXML(element);
	}

	/**
	 * Constructor MotoC1G2LLRPCapabilities from generic LLRPParameter
	 * 
	 * @param customParameter generic LLRPParameter
	 */
	public MotoC1G2LLRPCapabilities(Custom customParameter) {
		// Copies by round trip: the generic parameter is encoded to bits and decoded with this
		// class's layout, so its bits must already follow that layout.
		this.decodeBinary(customParameter.encodeBinary());
	}

	/**
	 * Builds the bit list by appending each field's own encoding in sequence. A null field is
	 * logged, and calling encodeBinary on it then throws a NullPointerException.
	 */
	public LLRPBitList encodeBinarySpecific() {
		LLRPBitList binary = new LLRPBitList();

		if (vendorIdentifier == null) {
			logger.warn( " vendorIdentifier not set");
		}
		// The append order is the binary layout and must match the order in which decodeBinarySpecific() slices
		// fields. The null checks only log, so every field must be set before this is called.
		binary.append(vendorIdentifier.encodeBinary());
		if (parameterSubtype == null) {
			logger.warn( " parameterSubtype not set");
		}
		binary.append(parameterSubtype.encodeBinary());
		if (version == null) {
			logger.warn( " version not set");
		}
		binary.append(version.encodeBinary());
		if (canSupportBlockPermalock == null) {
			logger.warn( " canSupportBlockPermalock not set");
		}
		binary.append(canSupportBlockPermalock.encodeBinary());
		if (canSupportRecommissioning == null) {
			logger.warn( " canSupportRecommissioning not set");
		}
		binary.append(canSupportRecommissioning.encodeBinary());
		if (canWriteUMI == null) {
			logger.warn( " canWriteUMI not set");
		}
		binary.append(canWriteUMI.encodeBinary());
		if (canSupportNXPCustomCommands == null) {
			logger.warn( " canSupportNXPCustomCommands not set");
		}
		binary.append(canSupportNXPCustomCommands.encodeBinary());
		if (canSupportFujitsuCustomCommands == null) {
			logger.warn( " canSupportFujitsuCustomCommands not set");
		}
		binary.append(canSupportFujitsuCustomCommands.encodeBinary());
		if (canSupportImpinjCustomCommands == null) {
			logger.warn( " canSupportImpinjCustomCommands not set");
		}
		binary.append(canSupportImpinjCustomCommands.encodeBinary());
		if (canSupportG2V2Commands == null) {
			logger.warn( " canSupportG2V2Commands not set");
		}
		binary.append(canSupportG2V2Commands.encodeBinary());

		// The reserved bits close the layout. decodeBinarySpecific() steps over them and does not store them.
		binary.append(reservedBits.encodeBinary());

		return binary;
	}

	public Content encodeXML(String name, Namespace namespace) {
		// The namespace argument is ignored; the element and all its children use this fixed
		// prefixed namespace.
		Namespace targetNamespace = Namespace.getNamespace("moto","http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
		Element element = new Element(name, targetNamespace);

		// Fields are checked in the same order as they appear as XML children. The first null
		// field logs and throws MissingParameterException, so no partial element is returned.
		if (this.version != null) {
			element.addContent(version.encodeXML("Version",targetNamespace));
		} else {
			logger.warn(" version not set");
			throw (new MissingParameterException(" version not set"));

		}

		if (this.canSupportBlockPermalock != null) {
			element.addContent(canSupportBlockPermalock.encodeXML("CanSupportBlockPermalock",targetNamespace));
		} else {
			logger.warn(" canSupportBlockPermalock not set");
			throw (new MissingParameterException(" canSupportBlockPermalock not set"));

		}

		if (this.canSupportRecommissioning != null) {
			element.addContent(canSupportRecommissioning.encodeXML("CanSupportRecommissioning",targetNamespace));
		} else {
			logger.warn(" canSupportRecommissioning not set");
			throw (new MissingParameterException(" canSupportRecommissioning not set"));

		}

		if (this.canWriteUMI != null) {
			element.addContent(canWriteUMI.encodeXML("CanWriteUMI",targetNamespace));
		} else {
			logger.warn(" canWriteUMI not set");
			throw (new MissingParameterException(" canWriteUMI not set"));

		}

		if (this.canSupportNXPCustomCommands != null) {
			element.addContent(canSupportNXPCustomCommands.encodeXML("CanSupportNXPCustomCommands",targetNamespace));
		} else {
			logger.warn(" canSupportNXPCustomCommands not set");
			throw (new MissingParameterException(" canSupportNXPCustomCommands not set"));

		}

		if (this.canSupportFujitsuCustomCommands != null) {
			element.addContent(canSupportFujitsuCustomCommands.encodeXML("CanSupportFujitsuCustomCommands",targetNamespace));
		} else {
			logger.warn(" canSupportFujitsuCustomCommands not set");
			throw (new MissingParameterException(" canSupportFujitsuCustomCommands not set"));

		}

		if (this.canSupportImpinjCustomCommands != null) {
			element.addContent(canSupportImpinjCustomCommands.encodeXML("CanSupportImpinjCustomCommands",targetNamespace));
		} else {
			logger.warn(" canSupportImpinjCustomCommands not set");
			throw (new MissingParameterException(" canSupportImpinjCustomCommands not set"));

		}

		if (this.canSupportG2V2Commands != null) {
			element.addContent(canSupportG2V2Commands.encodeXML("CanSupportG2V2Commands",targetNamespace));
		} else {
			logger.warn(" canSupportG2V2Commands not set");
			throw (new MissingParameterException(" canSupportG2V2Commands not set"));

		}

		return element;
	}

	/*
	 * decodes the binary form field by field
	 */
	protected void decodeBinarySpecific(LLRPBitList binaryFormat) {
		// offset is the running bit position. Each subList(offset, length) call takes length bits
		// starting at offset, and offset then moves past them.
		int offset = 0;
		int length = 0;

		// The identifier words lead the binary form and are read from the input here, overwriting
		// whatever a constructor set.
		length = UnsignedInteger.length();
		vendorIdentifier = new UnsignedInteger(binaryFormat.subList(offset, length));
		offset += length;
		length = UnsignedInteger.length();
		parameterSubtype = new UnsignedInteger(binaryFormat.subList(offset, length));
		offset += length;
		length = UnsignedInteger.length();
		this.version = new UnsignedInteger(binaryFormat.subList(offset,
				length));
		offset += length;
		// Each flag takes Bit.length() bits. The seven flags follow one another directly after
		// version, with no padding between them.
		length = Bit.length();
		this.canSupportBlockPermalock = new Bit(binaryFormat.subList(
				offset, length));
		offset += length;
		length = Bit.length();
		this.canSupportRecommissioning = new Bit(binaryFormat.subList(
				offset, length));
		offset += length;
		length = Bit.length();
		this.canWriteUMI = new Bit(binaryFormat.subList(offset, length));
		offset += length;
		length = Bit.length();
		this.canSupportNXPCustomCommands = new Bit(binaryFormat
				.subList(offset, length));
		offset += length;
		length = Bit.length();
		this.canSupportFujitsuCustomCommands = new Bit(binaryFormat
				.subList(offset, length));
		offset += length;
		length = Bit.length();
		this.canSupportImpinjCustomCommands = new Bit(binaryFormat
				.subList(offset, length));
		offset += length;
		length = Bit.length();
		this.canSupportG2V2Commands = new Bit(binaryFormat
				.subList(offset, length));
		offset += length;

		length = Bit.length();
		offset += length;

		length = reservedBits.length();
		offset += length;

	}

	public void decodeXML(Element element) throws org.llrp.ltk.exceptions.InvalidLLRPMessageException {
		// Children are looked up in the parent element's own namespace, so a child in any other
		// namespace counts as absent. An absent child leaves its field unchanged, which is null on
		// a new instance, and encodeXML will then throw for it.
		Element element_Version = element.getChild("Version",element.getNamespace());
		if (element_Version != null) {
			this.version = new UnsignedInteger(element_Version);
		}
		Element element_CanSupportBlockPermalock = element.getChild("CanSupportBlockPermalock",element.getNamespace());
		if (element_CanSupportBlockPermalock != null) {
			this.canSupportBlockPermalock = new Bit(element_CanSupportBlockPermalock);
		}
		Element element_CanSupportRecommissioning = element.getChild("CanSupportRecommissioning",element.getNamespace());
		if (element_CanSupportRecommissioning != null) {
			this.canSupportRecommissioning = new Bit(element_CanSupportRecommissioning);
		}
		Element element_CanWriteUMI = element.getChild("CanWriteUMI",element.getNamespace());
		if (element_CanWriteUMI != null) {
			this.canWriteUMI = new Bit(element_CanWriteUMI);
		}
		Element element_CanSupportNXPCustomCommands = element.getChild("CanSupportNXPCustomCommands",element.getNamespace());
		if (element_CanSupportNXPCustomCommands != null) {
			this.canSupportNXPCustomCommands = new Bit(element_CanSupportNXPCustomCommands);
		}
		Element element_CanSupportFujitsuCustomCommands = element.getChild("CanSupportFujitsuCustomCommands",element.getNamespace());
		if (element_CanSupportFujitsuCustomCommands != null) {
			this.canSupportFujitsuCustomCommands = new Bit(element_CanSupportFujitsuCustomCommands);
		}
		Element element_CanSupportImpinjCustomCommands = element.getChild("CanSupportImpinjCustomCommands",element.getNamespace());
		if (element_CanSupportImpinjCustomCommands != null) {
			this.canSupportImpinjCustomCommands = new Bit(element_CanSupportImpinjCustomCommands);
		}
		Element element_CanSupportG2V2Commands = element.getChild("CanSupportG2V2Commands",element.getNamespace());
		if (element_CanSupportG2V2Commands != null) {
			this.canSupportG2V2Commands = new Bit(element_CanSupportG2V2Commands);
		}

	}

	/**
	 * Setters store the reference as given, with no null check, so a null passed here reaches the
	 * encoders.
	 */
	public void setVersion(UnsignedInteger version) {
		this.version = version;
	}

	public void setCanSupportBlockPermalock(Bit canSupportBlockPermalock) {
		this.canSupportBlockPermalock = canSupportBlockPermalock;
	}

	public void setCanSupportRecommissioning(Bit canSupportRecommissioning) {
		this.canSupportRecommissioning = canSupportRecommissioning;
	}

	public void setCanWriteUMI(Bit canWriteUMI) {
		this.canWriteUMI = canWriteUMI;
	}

	public void setCanSupportNXPCustomCommands(Bit canSupportNXPCustomCommands) {
		this.canSupportNXPCustomCommands = canSupportNXPCustomCommands;
	}

	public void setCanSupportFujitsuCustomCommands(Bit canSupportFujitsuCustomCommands) {
		this.canSupportFujitsuCustomCommands = canSupportFujitsuCustomCommands;
	}

	public void setCanSupportImpinjCustomCommands(Bit canSupportImpinjCustomCommands) {
		this.canSupportImpinjCustomCommands = canSupportImpinjCustomCommands;
	}

	public void setCanSupportG2V2Commands(Bit canSupportG2V2Commands) {
		this.canSupportG2V2Commands = canSupportG2V2Commands;
	}

	/**
	 * Getters return the stored reference, which stays null until a setter or decoder fills it.
	 */
	public UnsignedInteger getVersion() {
		return this.version;
	}

	public Bit getCanSupportBlockPermalock() {
		return this.canSupportBlockPermalock;
	}

	public Bit getCanSupportRecommissioning() {
		return this.canSupportRecommissioning;
	}

	public Bit getCanWriteUMI() {
		return this.canWriteUMI;
	}

	public Bit getCanSupportNXPCustomCommands() {
		return this.canSupportNXPCustomCommands;
	}

	public Bit getCanSupportFujitsuCustomCommands() {
		return this.canSupportFujitsuCustomCommands;
	}

	public Bit getCanSupportImpinjCustomCommands() {
		return this.canSupportImpinjCustomCommands;
	}

	public Bit getCanSupportG2V2Commands() {
		return this.canSupportG2V2Commands;
	}

	/**
	 * Returns the same fixed string literal for every instance and does not depend on any field.
	 */
	public String getName() {
		return "$parameter.Name";
	}

} // end class MotoC1G2LLRPCapabilities
