/*
 * Holds a vendor-specific custom parameter with subtype 454: a result value, an OpSpecID and a
 * count-prefixed Status array. It converts these fields between an LLRP bit list and a JDOM
 * element. encodeBinarySpecific appends the vendor identifier, the subtype, Result, OpSpecID and
 * Status in that order, and decodeBinarySpecific reads them back in the same order with a running
 * bit offset. encodeXML and decodeXML handle the three named fields under the moto-prefixed
 * namespace, and the XML has no header values. The default and Element constructors preset the
 * vendor identifier and subtype.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.MotoC1G2BlockPermalockOpSpecResultType;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;
import org.llrp.ltk.types.UnsignedShortArray;
import org.llrp.ltk.types.UnsignedShortArray_HEX;

/**
 * custom
 *
 * <pre>
 *   MotoC1G2BlockPermalockOpSpecResult
 *          |
 *          + -- Result : MotoC1G2BlockPermalockOpSpecResultType
 *          |
 *          + -- OpSpecID : UnsignedShort
 *          |
 *          + -- Status : UnsignedShortArray_HEX
 * </pre>
 *
 */
public class MotoC1G2BlockPermalockOpSpecResult
        extends Custom {

    /**
     * Subtype value that the non-decoding constructors place in parameterSubtype; it is written
     * right after the vendor identifier.
     */
    public static final int PARAMETER_SUBTYPE = 454;

    private static final Logger LOGGER = Logger.getLogger(MotoC1G2BlockPermalockOpSpecResult.class);

    /**
     * Result.
     *
     */
    protected MotoC1G2BlockPermalockOpSpecResultType result;
    /**
     * OpSpecID.
     *
     */
    protected UnsignedShort opSpecID;
    /**
     * Status.
     *
     */
    protected UnsignedShortArray_HEX status;


    /** Default constructor.*/
    public MotoC1G2BlockPermalockOpSpecResult() {
        super();

        // Presets the header so that an object filled in through the setters encodes with this
        // vendor identifier and subtype.
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);


    }

    /**
     * @param binary binary
     */
    public MotoC1G2BlockPermalockOpSpecResult(final LLRPBitList binary) {
        super();
        // Nothing is preset here: every field, header included, comes from the decoded bits.
        decodeBinary(binary);
    }


    /**
     * @param element element
     * @throws InvalidLLRPMessageException   if decoding fails
     */
    public MotoC1G2BlockPermalockOpSpecResult(final Element element)
            throws InvalidLLRPMessageException {
        super();

        // The XML carries only Result, OpSpecID and Status, so the header is set here first. Any
        // of those three that is missing from the element stays null.
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);

        this.decodeXML(element);
    }

    /**
     * @param custom generic custom parameter to decode
     */
    public MotoC1G2BlockPermalockOpSpecResult(Custom custom) {
        // Re-encodes the generic Custom as bits and parses them into the typed fields.
        decodeBinary(custom.encodeBinary());
    }


    /**
     * getter.
     *
     * @return Integer
     */
    public static Integer length() { return 0; }

    /**
     * {@inheritDoc}
     */
    @Override
    public LLRPBitList encodeBinarySpecific() {
        LLRPBitList ret;

        ret = new LLRPBitList();

        // The append order is the wire layout and must match decodeBinarySpecific. A null field is
        // only logged as a warning here.
        if (vendorIdentifier == null) {
            LOGGER.warn(" vendorIdentifier not set");
        }
        ret.append(vendorIdentifier.encodeBinary());
        if (parameterSubtype == null) {
            LOGGER.warn(" parameterSubtype not set");
        }
        ret.append(parameterSubtype.encodeBinary());

        if (this.result == null) {
            LOGGER.warn(" result not set");
        }
        ret.append(this.result.encodeBinary());
        if (this.opSpecID == null) {
            LOGGER.warn(" opSpecID not set");
        }
        ret.append(this.opSpecID.encodeBinary());
        if (this.status == null) {
            LOGGER.warn(" status not set");
        }
        ret.append(this.status.encodeBinary());
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Content encodeXML(final String override, final Namespace namespace) {

        Element element;
        // build Element for this parameter
        element = new Element(override, namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1"));
        if (this.result == null) {
            LOGGER.warn(" result not set");
            throw new MissingParameterException(" result not set");
        }
        element.addContent(this.result.encodeXML("Result", namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1")));
        if (this.opSpecID == null) {
            LOGGER.warn(" opSpecID not set");
            throw new MissingParameterException(" opSpecID not set");
        }
        element.addContent(this.opSpecID.encodeXML("OpSpecID", namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1")));
        if (this.status == null) {
            LOGGER.warn(" status not set");
            throw new MissingParameterException(" status not set");
        }
        element.addContent(this.status.encodeXML("Status", namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1")));

        return element;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void decodeBinarySpecific(final LLRPBitList binary) {
        int startIndex;

        // startIndex is a running bit offset. Each field is sliced there and the offset then moves
        // on by that field's length.
        startIndex = 0;

        vendorIdentifier = new UnsignedInteger(binary.subList(startIndex, UnsignedInteger.length()));

        startIndex += UnsignedInteger.length();

        parameterSubtype = new UnsignedInteger(binary.subList(startIndex, UnsignedInteger.length()));

        startIndex += UnsignedInteger.length();

        // The width of Result comes from its type's length(), so where OpSpecID starts depends on
        // that value.
        this.result = new MotoC1G2BlockPermalockOpSpecResultType(binary.subList(
                startIndex, 
                MotoC1G2BlockPermalockOpSpecResultType.length()));

        startIndex += MotoC1G2BlockPermalockOpSpecResultType.length();

        this.opSpecID = new UnsignedShort(binary.subList(
                startIndex, 
                UnsignedShort.length()));

        startIndex += UnsignedShort.length();

        // the status array is prefixed by its element count
        UnsignedShort statusCount = new UnsignedShort(binary.subList(startIndex,
                UnsignedShort.length()));
        // Bits taken by the Status values equal the element count times
        // UnsignedShortArray.length(). For example, with a 16-bit length and 2 elements this is
        // 32.
        int statusBitCount = UnsignedShortArray.length() * statusCount.toShort();

        // The slice begins at the count, not after it, so the array constructor reads its own
        // count. The slice spans the value bits plus one UnsignedShort, which is 48 bits in the
        // example above.
        status = new UnsignedShortArray_HEX(binary.subList(
                startIndex, statusBitCount
                + UnsignedShort.length()));

        // Moves the offset past both the count and the values.
        startIndex = startIndex + statusBitCount + UnsignedShort.length();

        int reservedBits = startIndex % 8;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void decodeXML(final Element element)
            throws InvalidLLRPMessageException {

        Element subElement;
              
        // Looked up in the parent element's namespace. An absent child leaves its field unchanged.
        subElement = element.getChild("Result", element.getNamespace());
        if (subElement != null) {
            this.result = new MotoC1G2BlockPermalockOpSpecResultType(subElement);
        }
        subElement = element.getChild("OpSpecID", element.getNamespace());
        if (subElement != null) {
            this.opSpecID = new UnsignedShort(subElement);
        }
        subElement = element.getChild("Status", element.getNamespace());
        if (subElement != null) {
            this.status = new UnsignedShortArray_HEX(subElement);
        }

    }


    /**
     * setter.
     *
     * @param result
     *              result to set
     * @see         MotoC1G2BlockPermalockOpSpecResult#result
     */
    public void setResult(final MotoC1G2BlockPermalockOpSpecResultType result) {
        // Stored by reference with no null check. A null here makes encodeXML throw
        // MissingParameterException for Result.
        this.result = result;
    }

    /**
     * setter.
     *
     * @param opSpecID
     *              opSpecID to set
     * @see         MotoC1G2BlockPermalockOpSpecResult#opSpecID
     */
    public void setOpSpecID(final UnsignedShort opSpecID) {
        this.opSpecID = opSpecID;
    }

    /**
     * setter.
     *
     * @param status
     *              status to set
     * @see         MotoC1G2BlockPermalockOpSpecResult#status
     */
    public void setStatus(final UnsignedShortArray_HEX status) {
        this.status = status;
    }



    /**
     * getter.
     *
     * @return MotoC1G2BlockPermalockOpSpecResultType
     * @see MotoC1G2BlockPermalockOpSpecResult#result
     */
    public MotoC1G2BlockPermalockOpSpecResultType getResult() {
        // Returns the stored object itself; it is null until set or decoded.
        return this.result;
    }
    /**
     * getter.
     *
     * @return UnsignedShort
     * @see MotoC1G2BlockPermalockOpSpecResult#opSpecID
     */
    public UnsignedShort getOpSpecID() {
        return this.opSpecID;
    }
    /**
     * getter.
     *
     * @return UnsignedShortArray_HEX
     * @see MotoC1G2BlockPermalockOpSpecResult#status
     */
    public UnsignedShortArray_HEX getStatus() {
        // This is the same array the field holds, so changing the returned array changes later
        // encoding.
        return this.status;
    }


    /**
     * getter.
     *
     * @return String
     */
    @Override
    public String getName() { return "$parameter.Name"; }
}
