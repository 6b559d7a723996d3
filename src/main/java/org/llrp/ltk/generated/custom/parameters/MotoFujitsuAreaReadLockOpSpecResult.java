/*
 * Holds a Custom LLRP parameter that carries a result code and the 16-bit ID of the OpSpec it
 * answers, and converts it to and from bit-list and XML forms. The no-argument and Element
 * constructors set vendor 161 and subtype 480. The bit-list and Custom constructors instead take
 * both values from the decoded bits. encodeBinarySpecific and decodeBinarySpecific walk the same
 * field order (vendor, subtype, result, opSpecID), so a change to one must be matched in the
 * other. The XML form carries only result and opSpecID.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.MotoFujitsuOpSpecResultType;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

public class MotoFujitsuAreaReadLockOpSpecResult extends Custom {

    /**
     * Kept equal to the subtype value 480 that the constructors write into parameterSubtype.
     */
    public static final int PARAMETER_SUBTYPE = 480;
    private static final Logger logger =
            Logger.getLogger(MotoFujitsuAreaReadLockOpSpecResult.class);

    /**
     * Filled either from the Result child element or from the bits that directly follow the
     * subtype.
     */
    protected MotoFujitsuOpSpecResultType result;
    protected UnsignedShort opSpecID;


    // Constructor
    public MotoFujitsuAreaReadLockOpSpecResult() {
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(480);
    }

    // Constructor
    public MotoFujitsuAreaReadLockOpSpecResult(LLRPBitList list) {
        // vendorIdentifier and parameterSubtype are not preset here; decodeBinary fills them from
        // the first two fields of the bits.
        decodeBinary(list);
    }

    public MotoFujitsuAreaReadLockOpSpecResult(Element e) throws InvalidLLRPMessageException {
        // XML holds no vendor or subtype, so both constants are set before decodeXML reads the
        // remaining children.
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(480);
        decodeXML(e);
    }

    public MotoFujitsuAreaReadLockOpSpecResult(Custom p) {
        // Turns a generic Custom into this type by encoding it to bits and decoding those bits
        // again as this class's fields.
        decodeBinary(p.encodeBinary());
    }

    // Length of LLRP parameter; always 0 for this parameter.
    public static Integer length() {
        return 0;
    }

    // Provides representation of this LLRP parameter as a Bit List.
    public LLRPBitList encodeBinarySpecific() {
        LLRPBitList resultBits = new LLRPBitList();

        // These checks only log. Encoding carries on, so a null field reaches encodeBinary on the
        // following line and throws NullPointerException.
        if (this.vendorIdentifier == null) {
            logger.warn(" vendorIdentifier not set");
        }
        resultBits.append(this.vendorIdentifier.encodeBinary());
        if (this.parameterSubtype == null) {
            logger.warn(" parameterSubtype not set");
        }
        resultBits.append(this.parameterSubtype.encodeBinary());

        if (this.result == null) {
            logger.warn(" result not set");
        }
        resultBits.append(this.result.encodeBinary());

        if (this.opSpecID == null) {
            logger.warn(" opSpecID not set");
        }
        resultBits.append(this.opSpecID.encodeBinary());

        return resultBits;
    }

    @Override
    protected void decodeBinarySpecific(LLRPBitList binaryForm) {
        // offset starts at the vendor identifier, so the list must begin there. Each field
        // consumes its type's fixed length() and moves offset past it.
        int offset = 0;

        this.vendorIdentifier = new UnsignedInteger(binaryForm.subList(offset, UnsignedInteger.length()));
        offset += UnsignedInteger.length();

        this.parameterSubtype = new UnsignedInteger(binaryForm.subList(offset, UnsignedInteger.length()));
        offset += UnsignedInteger.length();

        // The result field's width comes from MotoFujitsuOpSpecResultType.length(), and opSpecID
        // starts right after it.
        this.result = new MotoFujitsuOpSpecResultType(binaryForm.subList(offset, MotoFujitsuOpSpecResultType.length()));
        offset += MotoFujitsuOpSpecResultType.length();

        this.opSpecID = new UnsignedShort(binaryForm.subList(offset, UnsignedShort.length()));
        offset += UnsignedShort.length();

    }

    // Provides representation of this LLRP parameter in XML.
    public Content encodeXML(String name, Namespace ns) {

        // The element and both children are placed in this one prefixed namespace, and decodeXML
        // finds children through element.getNamespace(), so a round trip keeps them matched.
        Namespace motoRespNs =
                Namespace
                        .getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");

        Element element = new Element(name, motoRespNs);

        if (this.result != null)
            element.addContent(this.result.encodeXML("Result", motoRespNs));
        else {
            logger.warn(" result not set");
            // Unlike the binary path, an unset field here stops encoding with
            // MissingParameterException before any later child is added.
            throw new MissingParameterException(" result not set");
        }

        if (this.opSpecID != null)
            element.addContent(this.opSpecID.encodeXML("OpSpecID", motoRespNs));
        else {
            logger.warn(" opSpecID not set");
            throw new MissingParameterException(" opSpecID not set");
        }


        return element;
    }

    public void decodeXML(Element element) throws InvalidLLRPMessageException {
        Element child;

        // A missing child leaves the field unchanged, which is null on a newly built object, and
        // encodeXML would then reject it.
        child = element.getChild("Result", element.getNamespace());
        if (child != null)
            this.result = new MotoFujitsuOpSpecResultType(child);

        child = element.getChild("OpSpecID", element.getNamespace());
        if (child != null)
            this.opSpecID = new UnsignedShort(child);

    }


    /**
     * Setters store the given reference without checks, so passing null leads to the failures
     * described in both encoders.
     */
    public void setResult(MotoFujitsuOpSpecResultType result) {
        this.result = result;
    }

    public void setOpSpecID(UnsignedShort opSpecID) {
        this.opSpecID = opSpecID;
    }

    public MotoFujitsuOpSpecResultType getResult() {
        return result;
    }

    public UnsignedShort getOpSpecID() {
        return opSpecID;
    }

    public String getName() {
        return "$parameter.Name";
    }

}
