/*
 * Holds a vendor custom parameter made of a list of antenna VSWR table entries followed by one
 * LLRPStatus, and converts it to and from LLRP bits and JDOM XML. The no-argument and XML
 * constructors preset the vendor identifier and subtype, while the bit constructors read them from
 * the bits. decodeBinarySpecific and decodeXML then fill the entry list and the status.
 * encodeBinarySpecific writes them back in the order vendor identifier, subtype, entries, status.
 * The binary decoder reads entries until it meets a header whose type is LLRPStatus.TYPENUM, so
 * the status has to come after every entry.
 */
package org.llrp.ltk.generated.custom.parameters;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.generated.parameters.LLRPStatus;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPNumberType;
import org.llrp.ltk.types.SignedShort;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

public class MOTO_PERFORM_VSWR_CHARACTERIZATION_RESULT extends Custom {

	/**
	 * Written into parameterSubtype by the no-argument and XML constructors; the binary decoder
	 * instead takes the subtype from the bits.
	 */
	public static final int PARAMETER_SUBTYPE = 19;

	private static final Logger logger = Logger.getLogger(MOTO_PERFORM_VSWR_CHARACTERIZATION_RESULT.class);
	/**
	 * Starts as an empty list, so encoding a freshly built object loops over no entries; both
	 * decoders replace it with a new list.
	 */
	private List<AntennaVSWRTableEntry> antennaVSWRTableEntryList = new LinkedList<AntennaVSWRTableEntry>();
	private LLRPStatus llrpStatus;

	public MOTO_PERFORM_VSWR_CHARACTERIZATION_RESULT(){
		super();
		this.vendorIdentifier = new  UnsignedInteger( 161 );
		this.parameterSubtype = new  UnsignedInteger(PARAMETER_SUBTYPE);
	}

	/**
	 * Fields come from the bit list alone; unlike the other constructors, this one presets no
	 * vendor identifier or subtype before decoding.
	 */
	public MOTO_PERFORM_VSWR_CHARACTERIZATION_RESULT(
			final LLRPBitList binaryRepresentation) {
		decodeBinary(binaryRepresentation);
	}


	public MOTO_PERFORM_VSWR_CHARACTERIZATION_RESULT(
			final Element xmlElement)
					throws InvalidLLRPMessageException  {
		super();
		this.vendorIdentifier = new  UnsignedInteger( 161 );
		this.parameterSubtype = new  UnsignedInteger(PARAMETER_SUBTYPE);
		decodeXML(xmlElement);
	}

	/**
	 * Constructor to create an MOTO_PERFORM_VSWR_CHARACTERIZATION_RESULT.
	 */
	public MOTO_PERFORM_VSWR_CHARACTERIZATION_RESULT(final Custom custom) {
		super();
		this.decodeBinary(custom.encodeBinary());
	}

	/**
	 * Returns 0 rather than a fixed bit count, because the decoder sizes each entry from its own
	 * header.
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

		if (this.antennaVSWRTableEntryList == null){
			final String warning = " antennaVSWRTableEntryList not set";
			logger.info(warning);
		}
		for (AntennaVSWRTableEntry antennaVSWRTableEntryListItem : this.antennaVSWRTableEntryList) {
			resultBitList.append(antennaVSWRTableEntryListItem.encodeBinary());
		}

		if (this.llrpStatus == null){
			final String warning = " lLRPStatus not set";
			logger.warn(warning);
		}
		resultBitList.append(this.llrpStatus.encodeBinary());

		return resultBitList;
	}


	/**
	 * returns the Parameters XML representation.
	 */
	@Override
	public Content encodeXML(final String name, final Namespace namespace) {
		// Output elements use the fixed "moto" prefix namespace built here, not the namespace
		// argument.
		Namespace moto = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");

		final org.jdom.Element res = new org.jdom.Element(name, moto);

		if (this.antennaVSWRTableEntryList != null) {
			for (AntennaVSWRTableEntry antennaVSWRTableEntryListItem : this.antennaVSWRTableEntryList) {
				// Names the child after the entry's class name with its package prefix removed, so
				// a class in this package yields "AntennaVSWRTableEntry", the name decodeXML looks
				// for.
				res.addContent(antennaVSWRTableEntryListItem.encodeXML(antennaVSWRTableEntryListItem
						.getClass().getName()
						.replaceAll(antennaVSWRTableEntryListItem
								.getClass().getPackage().getName()
								+ ".", ""), moto));
			}
		} else {
			final String warning = " antennaVSWRTableEntryList not set";
			logger.warn(warning);
			// Only a null list throws here; an empty list gives an element with no entry children.
			throw new MissingParameterException("  antennaVSWRTableEntryList not set");
		}

		if (this.llrpStatus != null) {
			// The simple class name "LLRPStatus" is the child name decodeXML reads back.
			res.addContent(this.llrpStatus.encodeXML(this.llrpStatus.getClass()
					.getSimpleName(), moto));
		} else {
			final String warning = "lLRPStatus not set";
			logger.info(warning);
			throw new MissingParameterException(warning);
		}

		return res;
	}


	/* (non-Javadoc)
	 * @see Custom#decodeBinarySpecific(LLRPBitList)
	 */
	@Override
	protected void decodeBinarySpecific(final LLRPBitList bitList) {
		// start is the running bit offset into bitList; the vendor identifier and subtype take the
		// first two UnsignedInteger widths.
		int start = 0;
		int length = 0;
		this.vendorIdentifier = new UnsignedInteger(bitList.subList(start, UnsignedInteger.length()));
		start = start + UnsignedInteger.length();

		this.parameterSubtype = new UnsignedInteger(bitList.subList(start, UnsignedInteger.length()));
		start = start + UnsignedInteger.length();

		// Antenna entries are not sized, so each entry's length is read from its TLV header
		this.antennaVSWRTableEntryList = new LinkedList<AntennaVSWRTableEntry>();
		int entryLength;
		// Each pass reads a TLV header: bits start+6 to start+15 hold the type and bits start+16
		// to start+31 hold the length in bytes. A length field of 12 gives 96 bits, so the next
		// entry starts at start+96.
		for (; start < bitList.length(); start += entryLength) {
			// Stops before the status parameter, which has to follow the last entry.
			if (new SignedShort(bitList.subList(start + 6, 10)).equals(LLRPStatus.TYPENUM)) {
				break;
			}
			// length is set along with entryLength because the subList call below uses it as the
			// entry's bit count.
			entryLength = length = new UnsignedShort(bitList.subList(start + 16, 16)).toShort() * 8;
			// A zero length would leave start unchanged and repeat forever, and a length past the
			// end would overrun the list, so both are rejected. A byte count above 32767 reads as
			// a negative short, which makes entryLength negative and is caught here.
			if (entryLength <= 0 || entryLength > bitList.length() - start) {
				throw new IllegalArgumentException("AntennaVSWRTableEntry length " + entryLength + " does not fit the remaining " + (bitList.length() - start) + " bits");
			}
			AntennaVSWRTableEntry obj = new AntennaVSWRTableEntry(bitList.subList(start, length));
			this.antennaVSWRTableEntryList.add(obj);
		}

		// A set first bit means a TV encoded parameter with a 7 bit type, otherwise a TLV with a 10 bit type and a length
		LLRPNumberType lLRPStatusType;
		if (bitList.get(start)) {
			lLRPStatusType = new SignedShort(bitList.subList(start + 1, 7));
		} else {
			lLRPStatusType = new SignedShort(bitList.subList(start + 6, 10));
			length = new UnsignedShort(bitList.subList(start + 16, UnsignedShort.length())).toShort() * 8;
		}

		if (lLRPStatusType.equals(LLRPStatus.TYPENUM)) {
			if (bitList.get(start)) {
				// The TV form has no length field, so its size comes from LLRPStatus.length(); the
				// TLV form uses the header length read above.
				length = LLRPStatus.length();
			}
			this.llrpStatus = new LLRPStatus(bitList.subList(start, length));
		} else {
			// With any other type the status is left as it was (null on a new object) and only a
			// warning is logged.
			String warning = "parameter " + this.llrpStatus + " not set but it is not optional";
			logger.warn(warning);
		}


	}


	// decodes the xml representation
	@Override
	public void decodeXML(final Element element) throws InvalidLLRPMessageException {
		// Any previous entries are dropped, and children are matched by the name
		// "AntennaVSWRTableEntry" in the element's own namespace only.
		this.antennaVSWRTableEntryList = new LinkedList<AntennaVSWRTableEntry>();
		final List<Element> antennaVSWRTableEntryListList = (List<Element>) element.getChildren("AntennaVSWRTableEntry", element.getNamespace());
		if (antennaVSWRTableEntryListList == null || antennaVSWRTableEntryListList.isEmpty()) {
			final String warning = "MOTO_PERFORM_VSWR_CHARACTERIZATION_RESULT misses non optional parameter of type antennaVSWRTableEntryList";
			logger.warn(warning);
			// At least one entry is required; an absent or empty set of children raises
			// MissingParameterException.
			throw new MissingParameterException(warning);
		}
		for (Element el : antennaVSWRTableEntryListList) {
			this.antennaVSWRTableEntryList.add(new AntennaVSWRTableEntry(el));
			logger.debug("adding AntennaVSWRTableEntry to antennaVSWRTableEntryList ");
		}

		// getChild returns only the first matching LLRPStatus child, so any further ones are
		// ignored.
		final Element LLRPStatusElement = element.getChild("LLRPStatus", element.getNamespace());
		if (LLRPStatusElement != null) {
			this.llrpStatus = new LLRPStatus(LLRPStatusElement);
			logger.info("setting parameter lLRPStatus for parameter MOTO_PERFORM_VSWR_CHARACTERIZATION_RESULT");
		} else {
			final String warning = "MOTO_PERFORM_VSWR_CHARACTERIZATION_RESULT misses non optional parameter of type lLRPStatus";
			logger.warn(warning);
			throw new MissingParameterException(warning);
		}

	}


	/**
	 * Setter for the field <code>antennaVSWRTableEntryList</code>.
	 */
	public void setAntennaVSWRTableEntryList(final List<AntennaVSWRTableEntry> antennaVSWRTableEntryList) {
		// Stores the caller's list itself, so later calls to addToAntennaVSWRTableEntryList also
		// change the caller's list; a null list is accepted.
		this.antennaVSWRTableEntryList = antennaVSWRTableEntryList;
	}

	/**
	 * Setter for the field <code>lLRPStatus</code>.
	 */
	public void setLLRPStatus(final LLRPStatus lLRPStatus) {
		this.llrpStatus = lLRPStatus;
	}

	/**
	 * Getter for the field <code>antennaVSWRTableEntryList</code>.
	 */
	public List<AntennaVSWRTableEntry> getAntennaVSWRTableEntryList() {
		return this.antennaVSWRTableEntryList;
	}

	/**
	 * Getter for the field <code>lLRPStatus</code>.
	 */
	public LLRPStatus getLLRPStatus() {
		return this.llrpStatus;
	}

	/**
	 * Method to add a value to the list <code>AntennaVSWRTableEntryList</code>.
	 */
	public void addToAntennaVSWRTableEntryList(final AntennaVSWRTableEntry val) {
		// Recreates the list if the setter left it null, so adding works after
		// setAntennaVSWRTableEntryList(null).
		if (this.antennaVSWRTableEntryList == null) {
			this.antennaVSWRTableEntryList = new LinkedList<AntennaVSWRTableEntry>();
		}
		this.antennaVSWRTableEntryList.add(val);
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
