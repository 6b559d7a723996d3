/*
 * Holds the fields of a vendor-specific LLRP custom parameter with subtype 453 and converts them
 * between an LLRP bit list and a JDOM element. encodeBinarySpecific appends the vendor identifier,
 * the subtype, OpSpecID, AccessPassword, MB, ReadLock, five reserved bits, BlockPointer,
 * ReadBlockRange and the count-prefixed Mask in that order. decodeBinarySpecific walks the same
 * order with a running bit offset. encodeXML and decodeXML cover the same named fields without the
 * reserved bits, under the moto-prefixed namespace. The default and Element constructors preset
 * the vendor identifier and subtype, while binary decoding reads both from the bits.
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
import org.llrp.ltk.types.TwoBitField;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;
import org.llrp.ltk.types.UnsignedShortArray;
import org.llrp.ltk.types.UnsignedShortArray_HEX;

/**
 * custom
 *
 * <pre>
 *   MotoC1G2BlockPermalock
 *          |
 *          + -- OpSpecID : UnsignedShort
 *          |
 *          + -- AccessPassword : UnsignedInteger
 *          |
 *          + -- MB : TwoBitField
 *          |
 *          + -- ReadLock : Bit
 *          |
 *          + -- Reserved : BitList
 *          |
 *          + -- BlockPointer : UnsignedShort
 *          |
 *          + -- ReadBlockRange : UnsignedShort
 *          |
 *          + -- Mask : UnsignedShortArray_HEX
 * </pre>
 *
 */
public class MotoC1G2BlockPermalock
        extends Custom {

    /**
     * Subtype value that the non-decoding constructors place in parameterSubtype; it is written
     * right after the vendor identifier.
     */
    public static final int PARAMETER_SUBTYPE = 453;

    private static final Logger LOGGER = Logger.getLogger(MotoC1G2BlockPermalock.class);

    /**
     * OpSpecID.
     *
     */
    protected UnsignedShort opSpecID;
    /**
     * AccessPassword.
     *
     */
    protected UnsignedInteger accessPassword;
    /**
     * MB.
     *
     */
    protected TwoBitField mB;
    /**
     * ReadLock.
     *
     */
    protected Bit readLock;
    /**
     * Reserved.
     *
     */
    private BitList reserved = new BitList(5);
    /**
     * BlockPointer.
     *
     */
    protected UnsignedShort blockPointer;
    /**
     * ReadBlockRange.
     *
     */
    protected UnsignedShort readBlockRange;
    /**
     * Mask.
     *
     */
    protected UnsignedShortArray_HEX mask;


    /** Default constructor.*/
    public MotoC1G2BlockPermalock() {
        super();

        // Presets the header so that an object filled in through the setters encodes with this
        // vendor identifier and subtype.
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);


    }

    /**
     * @param binary binary
     */
    public MotoC1G2BlockPermalock(final LLRPBitList binary) {
        super();
        // Nothing is preset here: every field, including vendorIdentifier and parameterSubtype, is
        // taken from the decoded bits.
        decodeBinary(binary);
    }


    /**
     * @param element element
     * @throws InvalidLLRPMessageException   if decoding fails
     */
    public MotoC1G2BlockPermalock(final Element element)
            throws InvalidLLRPMessageException {
        super();

        // The XML form carries no vendor identifier or subtype, so they are set before decodeXML
        // fills the rest. Any field whose child element is absent stays null.
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);

        this.decodeXML(element);
    }

    /**
     * @param custom generic custom parameter to decode
     */
    public MotoC1G2BlockPermalock(Custom custom) {
        // Turns the generic Custom parameter back into bits with encodeBinary and parses those
        // bits, so the typed fields are read from the same payload.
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

        // The order of the appends is the wire layout and must match decodeBinarySpecific step for
        // step. A null field is only logged as a warning here.
        if (vendorIdentifier == null) {
            LOGGER.warn(" vendorIdentifier not set");
        }
        ret.append(vendorIdentifier.encodeBinary());
        if (parameterSubtype == null) {
            LOGGER.warn(" parameterSubtype not set");
        }
        ret.append(parameterSubtype.encodeBinary());

        if (this.opSpecID == null) {
            LOGGER.warn(" opSpecID not set");
        }
        ret.append(this.opSpecID.encodeBinary());
        if (this.accessPassword == null) {
            LOGGER.warn(" accessPassword not set");
        }
        ret.append(this.accessPassword.encodeBinary());
        if (this.mB == null) {
            LOGGER.warn(" mB not set");
        }
        ret.append(this.mB.encodeBinary());
        if (this.readLock == null) {
            LOGGER.warn(" readLock not set");
        }
        ret.append(this.readLock.encodeBinary());

        // The reserved bits have no setter and are always written from the five-bit list created
        // with the object, which keeps BlockPointer and the later fields at fixed offsets.
        ret.append(this.reserved.encodeBinary());

        if (this.blockPointer == null) {
            LOGGER.warn(" blockPointer not set");
        }
        ret.append(this.blockPointer.encodeBinary());
        if (this.readBlockRange == null) {
            LOGGER.warn(" readBlockRange not set");
        }
        ret.append(this.readBlockRange.encodeBinary());
        if (this.mask == null) {
            LOGGER.warn(" mask not set");
        }
        ret.append(this.mask.encodeBinary());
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
        if (this.opSpecID == null) {
            LOGGER.warn(" opSpecID not set");
            throw new MissingParameterException(" opSpecID not set");
        }
        element.addContent(this.opSpecID.encodeXML("OpSpecID", namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1")));
        if (this.accessPassword == null) {
            LOGGER.warn(" accessPassword not set");
            throw new MissingParameterException(" accessPassword not set");
        }
        element.addContent(this.accessPassword.encodeXML("AccessPassword", namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1")));
        if (this.mB == null) {
            LOGGER.warn(" mB not set");
            throw new MissingParameterException(" mB not set");
        }
        element.addContent(this.mB.encodeXML("MB", namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1")));
        if (this.readLock == null) {
            LOGGER.warn(" readLock not set");
            throw new MissingParameterException(" readLock not set");
        }
        element.addContent(this.readLock.encodeXML("ReadLock", namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1")));

        // Reserved is left out of the XML form; only the binary form carries it.
        if (this.blockPointer == null) {
            LOGGER.warn(" blockPointer not set");
            throw new MissingParameterException(" blockPointer not set");
        }
        element.addContent(this.blockPointer.encodeXML("BlockPointer", namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1")));
        if (this.readBlockRange == null) {
            LOGGER.warn(" readBlockRange not set");
            throw new MissingParameterException(" readBlockRange not set");
        }
        element.addContent(this.readBlockRange.encodeXML("ReadBlockRange", namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1")));
        if (this.mask == null) {
            LOGGER.warn(" mask not set");
            throw new MissingParameterException(" mask not set");
        }
        element.addContent(this.mask.encodeXML("Mask", namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1")));

        return element;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void decodeBinarySpecific(final LLRPBitList binary) {
        int startIndex;

        // startIndex is a running bit offset into binary. Each field is sliced there and the
        // offset then moves on by that field's length, so these reads must follow the append order
        // of encodeBinarySpecific exactly.
        startIndex = 0;

        // The header is read from the first two UnsignedInteger slots and overwrites anything set
        // earlier.
        vendorIdentifier = new UnsignedInteger(binary.subList(startIndex, UnsignedInteger.length()));

        startIndex += UnsignedInteger.length();

        parameterSubtype = new UnsignedInteger(binary.subList(startIndex, UnsignedInteger.length()));

        startIndex += UnsignedInteger.length();

        this.opSpecID = new UnsignedShort(binary.subList(
                startIndex, 
                UnsignedShort.length()));

        startIndex += UnsignedShort.length();

        this.accessPassword = new UnsignedInteger(binary.subList(
                startIndex, 
                UnsignedInteger.length()));

        startIndex += UnsignedInteger.length();

        this.mB = new TwoBitField(binary.subList(
                startIndex, 
                TwoBitField.length()));

        startIndex += TwoBitField.length();

        this.readLock = new Bit(binary.subList(
                startIndex, 
                Bit.length()));

        startIndex += Bit.length();

        // Reserved bits are skipped by moving the offset by the list's length; nothing is read
        // into the field.
        startIndex += this.reserved.length();

        this.blockPointer = new UnsignedShort(binary.subList(
                startIndex, 
                UnsignedShort.length()));

        startIndex += UnsignedShort.length();

        this.readBlockRange = new UnsignedShort(binary.subList(
                startIndex, 
                UnsignedShort.length()));

        startIndex += UnsignedShort.length();

        // the mask is prefixed by its element count
        UnsignedShort maskCount = new UnsignedShort(binary.subList(startIndex,
                UnsignedShort.length()));
        // Bits taken by the Mask values alone equal the element count times
        // UnsignedShortArray.length(). For example, with a 16-bit length and a count of 3,
        // maskBitCount is 48.
        int maskBitCount = UnsignedShortArray.length() * maskCount.toShort();

        // The slice starts at the count itself, not after it, and spans maskBitCount plus one
        // UnsignedShort, so the array constructor receives the count prefix together with the
        // values. In the example above that is 16 + 48 = 64 bits.
        mask = new UnsignedShortArray_HEX(binary.subList(
                startIndex, maskBitCount
                + UnsignedShort.length()));

        // Moves the offset past both the count and the values, 64 bits further on in the example.
        startIndex = startIndex + maskBitCount + UnsignedShort.length();

        int reservedBits = startIndex % 8;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void decodeXML(final Element element)
            throws InvalidLLRPMessageException {

        Element subElement;
              
        // Each child is looked up in the parent element's own namespace, so the children must
        // share it. An absent child leaves its field at its current value, which is null for a
        // newly built object.
        subElement = element.getChild("OpSpecID", element.getNamespace());
        if (subElement != null) {
            this.opSpecID = new UnsignedShort(subElement);
        }
        subElement = element.getChild("AccessPassword", element.getNamespace());
        if (subElement != null) {
            this.accessPassword = new UnsignedInteger(subElement);
        }
        subElement = element.getChild("MB", element.getNamespace());
        if (subElement != null) {
            this.mB = new TwoBitField(subElement);
        }
        subElement = element.getChild("ReadLock", element.getNamespace());
        if (subElement != null) {
            this.readLock = new Bit(subElement);
        }
        subElement = element.getChild("BlockPointer", element.getNamespace());
        if (subElement != null) {
            this.blockPointer = new UnsignedShort(subElement);
        }
        subElement = element.getChild("ReadBlockRange", element.getNamespace());
        if (subElement != null) {
            this.readBlockRange = new UnsignedShort(subElement);
        }
        subElement = element.getChild("Mask", element.getNamespace());
        if (subElement != null) {
            this.mask = new UnsignedShortArray_HEX(subElement);
        }

    }


    /**
     * setter.
     *
     * @param opSpecID
     *              opSpecID to set
     * @see         MotoC1G2BlockPermalock#opSpecID
     */
    public void setOpSpecID(final UnsignedShort opSpecID) {
        // Stores the given object itself, with no copy and no null check. Passing null makes the
        // next encodeXML throw MissingParameterException for this field.
        this.opSpecID = opSpecID;
    }

    /**
     * setter.
     *
     * @param accessPassword
     *              accessPassword to set
     * @see         MotoC1G2BlockPermalock#accessPassword
     */
    public void setAccessPassword(final UnsignedInteger accessPassword) {
        this.accessPassword = accessPassword;
    }

    /**
     * setter.
     *
     * @param mB
     *              mB to set
     * @see         MotoC1G2BlockPermalock#mB
     */
    public void setMB(final TwoBitField mB) {
        this.mB = mB;
    }

    /**
     * setter.
     *
     * @param readLock
     *              readLock to set
     * @see         MotoC1G2BlockPermalock#readLock
     */
    public void setReadLock(final Bit readLock) {
        this.readLock = readLock;
    }

    /**
     * setter.
     *
     * @param blockPointer
     *              blockPointer to set
     * @see         MotoC1G2BlockPermalock#blockPointer
     */
    public void setBlockPointer(final UnsignedShort blockPointer) {
        this.blockPointer = blockPointer;
    }

    /**
     * setter.
     *
     * @param readBlockRange
     *              readBlockRange to set
     * @see         MotoC1G2BlockPermalock#readBlockRange
     */
    public void setReadBlockRange(final UnsignedShort readBlockRange) {
        this.readBlockRange = readBlockRange;
    }

    /**
     * setter.
     *
     * @param mask
     *              mask to set
     * @see         MotoC1G2BlockPermalock#mask
     */
    public void setMask(final UnsignedShortArray_HEX mask) {
        // The array is kept by reference, so changing it after this call changes what is encoded.
        this.mask = mask;
    }



    /**
     * getter.
     *
     * @return UnsignedShort
     * @see MotoC1G2BlockPermalock#opSpecID
     */
    public UnsignedShort getOpSpecID() {
        // Returns the stored object, not a copy; it is null until set or decoded.
        return this.opSpecID;
    }
    /**
     * getter.
     *
     * @return UnsignedInteger
     * @see MotoC1G2BlockPermalock#accessPassword
     */
    public UnsignedInteger getAccessPassword() {
        return this.accessPassword;
    }
    /**
     * getter.
     *
     * @return TwoBitField
     * @see MotoC1G2BlockPermalock#mB
     */
    public TwoBitField getMB() {
        return this.mB;
    }
    /**
     * getter.
     *
     * @return Bit
     * @see MotoC1G2BlockPermalock#readLock
     */
    public Bit getReadLock() {
        return this.readLock;
    }
    /**
     * getter.
     *
     * @return UnsignedShort
     * @see MotoC1G2BlockPermalock#blockPointer
     */
    public UnsignedShort getBlockPointer() {
        return this.blockPointer;
    }
    /**
     * getter.
     *
     * @return UnsignedShort
     * @see MotoC1G2BlockPermalock#readBlockRange
     */
    public UnsignedShort getReadBlockRange() {
        return this.readBlockRange;
    }
    /**
     * getter.
     *
     * @return UnsignedShortArray_HEX
     * @see MotoC1G2BlockPermalock#mask
     */
    public UnsignedShortArray_HEX getMask() {
        return this.mask;
    }


    /**
     * getter.
     *
     * @return String
     */
    @Override
    public String getName() { return "$parameter.Name"; }
}
