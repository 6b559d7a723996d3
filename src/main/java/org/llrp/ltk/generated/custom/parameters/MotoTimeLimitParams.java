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

/**
 * Vendor custom parameter with subtype 909 that carries two unsigned delays. The binary layout is
 * vendorIdentifier, parameterSubtype, motionDelay, lostEventDelay, each UnsignedInteger.length()
 * bits wide.
 */
public class MotoTimeLimitParams extends Custom {
    /**
     * Custom parameter subtype
     */
    public static final int PARAMETER_SUBTYPE = 909;

    private static final Logger logger = Logger.getLogger(MotoTimeLimitParams.class);

    protected UnsignedInteger motionDelay;

    protected UnsignedInteger lostEventDelay;

    public MotoTimeLimitParams() {
        // The header is preset so that a parameter filled in through the setters encodes with this
        // vendor and subtype.
        vendorIdentifier = new UnsignedInteger(0xa1);
        parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
    }

    /**
     * Constructor to build a MotoTimeLimitParams by reading the LLRPBitList.
     * @param bitList - binary representation of this parameter.
     */
    public MotoTimeLimitParams(LLRPBitList bitList) {
        // Vendor and subtype are read from the bits rather than taken from the constants, so they
        // hold whatever the input carried.
        decodeBinary(bitList);
    }

    /**
     * Constructor to build a MotoTimeLimitParams by reading the Element.
     * @param e - Element the XML Element that needs to be parsed for
     *          MotoTimeLimitParams
     * @throws InvalidLLRPMessageException  *
     */
    public MotoTimeLimitParams(Element e) throws InvalidLLRPMessageException {
        super();
        // The header must be set here because decodeXML reads only the payload children; without
        // this it would stay null.
        this.vendorIdentifier = new UnsignedInteger(0xa1);
        this.parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
        decodeXML(e);
    }

    /**
     * Constructor to build a MotoTimeLimitParams from a generic Custom parameter.
     * @param custom
     */
    public MotoTimeLimitParams(Custom custom) {
        // Re-encodes the generic parameter so that the typed fields are read from the same bits it
        // would send.
        LLRPBitList bitList = custom.encodeBinary();
        decodeBinary(bitList);
    }

    /**
     * provides length of this parameter in bits.<br>
     * @return length of the encoded parameter in bits.
     */
    public static Integer length() {
        Integer length;
        length = 0;
        return length;
    }

    /**
     * provides the binary representation of this parameter.
     * @return LLRPBitList binary representation of this parameter.
     */
    @Override
    public LLRPBitList encodeBinarySpecific() {
        LLRPBitList b = new LLRPBitList();
        if (this.vendorIdentifier == null) {
            logger.warn(" vendorIdentifier not set");
        }
        // The append order is the wire order and must stay in step with the read order in decodeBinarySpecific.
        b.append(this.vendorIdentifier.encodeBinary());
        if (this.parameterSubtype == null) {
            logger.warn(" parameterSubtype not set");
        }
        b.append(this.parameterSubtype.encodeBinary());
        if (this.motionDelay == null) {
            logger.warn(" motionDelay not set");
        }
        b.append(this.motionDelay.encodeBinary());
        if (this.lostEventDelay == null) {
            logger.warn(" lostEventDelay not set");
        }
        b.append(this.lostEventDelay.encodeBinary());
        return b;
    }

    /**
     * provides the XMLContent for this parameter.
     * @param name - name of the xml element.
     * @param ns - ignored; the moto name space is used for the Element.
     * @return org.jdom.Element - Element that is construct for this parameter.
     */
    @Override
    public Content encodeXML(String name, Namespace ns) {
        // The ns argument is not used; the element and every child go in the fixed moto namespace.
        Namespace namespace = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
        Element element = new Element(name, namespace);
        // Both children are required for XML. The first one missing is logged and raised as
        // MissingParameterException, and no element is returned.
        if (this.motionDelay != null) {
            element.addContent(this.motionDelay.encodeXML("MotionDelay",namespace));
        } else {
            logger.warn(" motionDelay not set");
            throw new MissingParameterException(" motionDelay not set");
        }
        if (this.lostEventDelay != null) {
            element.addContent(this.lostEventDelay.encodeXML("LostEventDelay",namespace));
        } else {
            logger.warn(" lostEventDelay not set");
            throw new MissingParameterException(" lostEventDelay not set");
        }
        return element;
    }

    /**
     * decodes the binary representation of this parameter.
     * @param b - binary representation of a LLRPBitList
     */
    @Override
    protected void decodeBinarySpecific(LLRPBitList b) {
        int offset = 0;
        int length = 0;
        // Each field starts where the previous one ended. With L = UnsignedInteger.length(), the
        // offsets are 0, L, 2L and 3L.
        this.vendorIdentifier = new UnsignedInteger(b.subList(offset, UnsignedInteger.length()));
        length = UnsignedInteger.length();
        offset += length;
        this.parameterSubtype = new UnsignedInteger(b.subList(offset, UnsignedInteger.length()));
        length = UnsignedInteger.length();
        offset += length;
        this.motionDelay = new UnsignedInteger(b.subList(offset, UnsignedInteger.length()));
        length = UnsignedInteger.length();
        offset += length;
        this.lostEventDelay = new UnsignedInteger(b.subList(offset, UnsignedInteger.length()));
        length = UnsignedInteger.length();
        offset += length;
    }

    /**
     * decodes the XML element into this parameter.
     * @param element - Element that holds this parameter.
     * @throws InvalidLLRPMessageException e
     */
    @Override
    public void decodeXML(Element element) throws InvalidLLRPMessageException {
        org.jdom.Element field;
        // Children are looked up in the given element's own namespace. An absent child leaves its
        // field unchanged, so encodeXML may throw for it later.
        field = element.getChild("MotionDelay",element.getNamespace());
        if (field != null) {
            this.motionDelay = new UnsignedInteger(field);
        }
        field = element.getChild("LostEventDelay",element.getNamespace());
        if (field != null) {
            this.lostEventDelay = new UnsignedInteger(field);
        }
    }

    /**
    * @param value - ltk-xml representation of a <b> class MotoTimeLimitParams member</b>.
    */
    public void setMotionDelay( UnsignedInteger value) {
        // The value is stored as given; null is accepted here and only rejected when encoding to
        // XML.
        motionDelay = value;
    }

    /**
    * @param value - ltk-xml representation of a <b> class MotoTimeLimitParams member</b>.
    */
    public void setLostEventDelay( UnsignedInteger value) {
        lostEventDelay = value;
    }

    /**
     * @return MotoTimeLimitParams.motionDelay - ltkJava representation of the XML Schema element.
     */
    public UnsignedInteger getMotionDelay() {
        return this.motionDelay;
    }

    /**
     * @return MotoTimeLimitParams.lostEventDelay - ltkJava representation of the XML Schema element.
     */
    public UnsignedInteger getLostEventDelay() {
        return this.lostEventDelay;
    }

    /**
     * @return the name
     */
    @Override
    public String getName() {
        return "$parameter.Name";
    }


}
