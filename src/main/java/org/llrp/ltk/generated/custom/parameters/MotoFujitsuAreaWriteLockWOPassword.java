/*
 * Holds a Custom LLRP parameter with an OpSpec ID, a byte pointer and one array of unsigned
 * shorts, and converts it to and from bits and XML. On the wire the fields are followed by 32
 * reserved bits. The no-argument and Element constructors set vendor 161 and subtype 483. The
 * bit-list and Custom constructors take both from the bits. Unlike fixed-width fields, the action
 * array's bit span is worked out from the count stored at its start. Encode and decode must keep
 * the order vendor, subtype, opSpecID, pointer, action, reserved.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.BitList;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedByte;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;
import org.llrp.ltk.types.UnsignedShortArray;
import org.llrp.ltk.types.UnsignedShortArray_HEX;

public class MotoFujitsuAreaWriteLockWOPassword extends Custom {

    /**
     * Kept equal to the subtype value 483 written by the constructors.
     */
    public static final int PARAMETER_SUBTYPE = 483;
    private static final Logger logger = Logger.getLogger(MotoFujitsuAreaWriteLockWOPassword.class);

    protected UnsignedShort opSpecID;
    protected UnsignedByte areaGroupPointer;
    /**
     * The only array field. In the bits it starts with its own element count, which
     * decodeBinarySpecific uses to size it.
     */
    protected UnsignedShortArray_HEX areaWriteLockWOPasswordAction;
    /**
     * Carries no data. Its length, built as 32, is appended on encode and skipped on decode so
     * both sides line up.
     */
    private BitList reservedBits = new BitList(32);

    // Constructor
    public MotoFujitsuAreaWriteLockWOPassword() {
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(483);
    }

    // Constructor
    public MotoFujitsuAreaWriteLockWOPassword(LLRPBitList list) {
        // Vendor and subtype are decoded from the bits rather than set from the constants.
        decodeBinary(list);
    }

    public MotoFujitsuAreaWriteLockWOPassword(Element e) throws InvalidLLRPMessageException {
        // XML has no vendor or subtype, so both constants are set before the children are read.
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(483);
        decodeXML(e);
    }

    public MotoFujitsuAreaWriteLockWOPassword(Custom p) {
        // Re-types a generic Custom by decoding its own binary form as this class's fields.
        decodeBinary(p.encodeBinary());
    }

    // Length of LLRP parameter; always 0 for this parameter.
    public static Integer length() {
        return 0;
    }

    // Provides representation of this LLRP parameter as a Bit List.
    public LLRPBitList encodeBinarySpecific() {
        LLRPBitList resultBits = new LLRPBitList();

        // Checks only log. Each following append still dereferences the field, so a null field
        // throws NullPointerException.
        if (this.vendorIdentifier == null) {
            logger.warn(" vendorIdentifier not set");
        }
        resultBits.append(this.vendorIdentifier.encodeBinary());
        if (this.parameterSubtype == null) {
            logger.warn(" parameterSubtype not set");
        }
        resultBits.append(this.parameterSubtype.encodeBinary());

        if (this.opSpecID == null) {
            logger.warn(" opSpecID not set");
        }
        resultBits.append(this.opSpecID.encodeBinary());

        if (this.areaGroupPointer == null) {
            logger.warn(" areaGroupPointer not set");
        }
        resultBits.append(this.areaGroupPointer.encodeBinary());

        if (this.areaWriteLockWOPasswordAction == null) {
            logger.warn(" areaWriteLockWOPasswordAction not set");
        }
        resultBits.append(this.areaWriteLockWOPasswordAction.encodeBinary());

        // Always appended last, after the action array, matching the skip at the end of decoding.
        resultBits.append(this.reservedBits.encodeBinary());

        return resultBits;
    }

    @Override
    protected void decodeBinarySpecific(LLRPBitList binaryForm) {
        // offset starts at the vendor identifier, and each fixed-width read moves it by that
        // type's length().
        int offset = 0;

        this.vendorIdentifier = new UnsignedInteger(binaryForm.subList(offset, UnsignedInteger.length()));
        offset += UnsignedInteger.length();

        this.parameterSubtype = new UnsignedInteger(binaryForm.subList(offset, UnsignedInteger.length()));
        offset += UnsignedInteger.length();

        this.opSpecID = new UnsignedShort(binaryForm.subList(offset, UnsignedShort.length()));
        offset += UnsignedShort.length();

        this.areaGroupPointer = new UnsignedByte(binaryForm.subList(offset, UnsignedByte.length()));
        offset += UnsignedByte.length();

        // The array's span is read from its leading count: one UnsignedShort (16 bits) for the
        // count plus 16 bits per element. With count 3, actionLength = 16 + 3 * 16 = 64; with
        // count 0 it is 16. The slice begins at the count, so UnsignedShortArray_HEX receives the
        // count too.
        int actionLength = UnsignedShort.length() + new UnsignedShort(binaryForm.subList(offset, UnsignedShort.length())).toInteger() * UnsignedShort.length();
        this.areaWriteLockWOPasswordAction = new UnsignedShortArray_HEX(binaryForm.subList(offset, actionLength));
        // Moving past the whole array, count included, puts offset at the start of the reserved
        // block.
        offset += actionLength;

        // reserved bits are skipped
        offset += this.reservedBits.length();

    }

    // Provides representation of this LLRP parameter in XML.
    public Content encodeXML(String name, Namespace ns) {

        // Children share the element's prefixed namespace, which decodeXML relies on when it looks
        // them up via element.getNamespace().
        Namespace motoRespNs =
                Namespace
                        .getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");

        Element element = new Element(name, motoRespNs);

        if (this.opSpecID != null)
            element.addContent(this.opSpecID.encodeXML("OpSpecID", motoRespNs));
        else {
            logger.warn(" opSpecID not set");
            // Any unset field throws MissingParameterException, so no partly built element is
            // returned.
            throw new MissingParameterException(" opSpecID not set");
        }

        if (this.areaGroupPointer != null)
            element.addContent(this.areaGroupPointer.encodeXML("AreaGroupPointer", motoRespNs));
        else {
            logger.warn(" areaGroupPointer not set");
            throw new MissingParameterException(" areaGroupPointer not set");
        }

        if (this.areaWriteLockWOPasswordAction != null)
            element.addContent(this.areaWriteLockWOPasswordAction.encodeXML("AreaWriteLockWOPasswordAction", motoRespNs));
        else {
            logger.warn(" areaWriteLockWOPasswordAction not set");
            throw new MissingParameterException(" areaWriteLockWOPasswordAction not set");
        }


        return element;
    }

    public void decodeXML(Element element) throws InvalidLLRPMessageException {
        Element child;

        // Children are optional on read. A missing one keeps its field unchanged, null on a new
        // object, and encodeXML will then throw for it.
        child = element.getChild("OpSpecID", element.getNamespace());
        if (child != null)
            this.opSpecID = new UnsignedShort(child);

        child = element.getChild("AreaGroupPointer", element.getNamespace());
        if (child != null)
            this.areaGroupPointer = new UnsignedByte(child);

        child = element.getChild("AreaWriteLockWOPasswordAction", element.getNamespace());
        if (child != null)
            this.areaWriteLockWOPasswordAction = new UnsignedShortArray_HEX(child);

    }

    /**
     * Setters keep the given reference with no checks, so a null value only fails at encoding.
     */
    public void setOpSpecID(UnsignedShort opSpecID) {
        this.opSpecID = opSpecID;
    }

    public void setAreaGroupPointer(UnsignedByte areaGroupPointer) {
        this.areaGroupPointer = areaGroupPointer;
    }

    public void setAreaWriteLockWOPasswordAction(UnsignedShortArray_HEX areaWriteLockWOPasswordAction) {
        this.areaWriteLockWOPasswordAction = areaWriteLockWOPasswordAction;
    }

    public UnsignedShort getOpSpecID() {
        return opSpecID;
    }

    public UnsignedByte getAreaGroupPointer() {
        return areaGroupPointer;
    }

    public UnsignedShortArray_HEX getAreaWriteLockWOPasswordAction() {
        return areaWriteLockWOPasswordAction;
    }

    public String getName() {
        return "$parameter.Name";
    }
}
