package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.MotoMLTTagState;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.SignedInteger;
import org.llrp.ltk.types.UnsignedInteger;

/**
 * [Custom] Transition Result Parameter<br>
 */
public class MotoTransitionResultParameters extends Custom {
    /**
     * Custom parameter subtype
     */
    public static final int PARAMETER_SUBTYPE = 911;

    private static final Logger logger = Logger.getLogger(MotoTransitionResultParameters.class);

    /**
     * Signed, unlike the unsigned header fields, so its width comes from SignedInteger.length().
     */
    protected SignedInteger transitionDirectionEstimation;

    /**
     * Enumeration field whose width is set by MotoMLTTagState.length() and whose XML form comes
     * from MotoMLTTagState itself.
     */
    protected MotoMLTTagState movingFlag;

    public MotoTransitionResultParameters() {
        // The header is preset so that a parameter filled in through the setters encodes with
        // subtype 911.
        vendorIdentifier = new UnsignedInteger(0xa1);
        parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
    }

    /**
     * Constructor to build a MotoTransitionResultParameters by reading the LLRPBitList.
     * @param bitList - binary representation of this parameter.
     */
    public MotoTransitionResultParameters(LLRPBitList bitList) {
        // Vendor and subtype are read from the bits rather than taken from the constants, so they
        // hold whatever the input carried.
        decodeBinary(bitList);
    }

    /**
     * Constructor to build a MotoTransitionResultParameters by reading the Element.
     * @param e - Element the XML Element that needs to be parsed for
     *          MotoTransitionResultParameters
     * @throws InvalidLLRPMessageException  *
     */
    public MotoTransitionResultParameters(Element e) throws InvalidLLRPMessageException {
        super();
        // The header must be set here because decodeXML reads only the two payload children;
        // without this it would stay null.
        this.vendorIdentifier = new UnsignedInteger(0xa1);
        this.parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
        decodeXML(e);
    }

    /**
     * Constructor to build a MotoTransitionResultParameters from a generic Custom parameter.
     * @param custom
     */
    public MotoTransitionResultParameters(Custom custom) {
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
        // Wire order is header, then the signed estimation, then the tag-state flag. This must
        // match the read order in decodeBinarySpecific.
        b.append(this.vendorIdentifier.encodeBinary());
        if (this.parameterSubtype == null) {
            logger.warn(" parameterSubtype not set");
        }
        b.append(this.parameterSubtype.encodeBinary());
        if (this.transitionDirectionEstimation == null) {
            logger.warn(" transitionDirectionEstimation not set");
        }
        b.append(this.transitionDirectionEstimation.encodeBinary());
        if (this.movingFlag == null) {
            logger.warn(" movingFlag not set");
        }
        b.append(this.movingFlag.encodeBinary());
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
        if (this.transitionDirectionEstimation != null) {
            element.addContent(this.transitionDirectionEstimation.encodeXML("TransitionDirectionEstimation",namespace));
        } else {
            logger.warn(" transitionDirectionEstimation not set");
            throw new MissingParameterException(" transitionDirectionEstimation not set");
        }
        if (this.movingFlag != null) {
            element.addContent(this.movingFlag.encodeXML("MovingFlag",namespace));
        } else {
            logger.warn(" movingFlag not set");
            throw new MissingParameterException(" movingFlag not set");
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
        // The fields have mixed widths. With L = UnsignedInteger.length() and S =
        // SignedInteger.length(), the offsets are 0, L, 2L and 2L+S, and the flag takes
        // MotoMLTTagState.length() bits.
        this.vendorIdentifier = new UnsignedInteger(b.subList(offset, UnsignedInteger.length()));
        length = UnsignedInteger.length();
        offset += length;
        this.parameterSubtype = new UnsignedInteger(b.subList(offset, UnsignedInteger.length()));
        length = UnsignedInteger.length();
        offset += length;
        // The signed width must be used both for the slice and for the advance; otherwise the flag
        // is read from the wrong offset.
        this.transitionDirectionEstimation = new SignedInteger(b.subList(offset, SignedInteger.length()));
        length = SignedInteger.length();
        offset += length;
        this.movingFlag = new MotoMLTTagState(b.subList(offset, MotoMLTTagState.length()));
        length = MotoMLTTagState.length();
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
        field = element.getChild("TransitionDirectionEstimation",element.getNamespace());
        if (field != null) {
            this.transitionDirectionEstimation = new SignedInteger(field);
        }
        field = element.getChild("MovingFlag",element.getNamespace());
        if (field != null) {
            this.movingFlag = new MotoMLTTagState(field);
        }
    }

    /**
    * @param value - ltk-xml representation of a <b> class MotoTransitionResultParameters member</b>.
    */
    public void setTransitionDirectionEstimation( SignedInteger value) {
        // The value is stored as given; null is accepted here and only rejected when encoding to
        // XML.
        transitionDirectionEstimation = value;
    }

    /**
    * @param value - ltk-xml representation of a <b> class MotoTransitionResultParameters member</b>.
    */
    public void setMovingFlag( MotoMLTTagState value) {
        movingFlag = value;
    }

    /**
     * @return MotoTransitionResultParameters.transitionDirectionEstimation - ltkJava representation of the XML Schema element.
     */
    public SignedInteger getTransitionDirectionEstimation() {
        return this.transitionDirectionEstimation;
    }

    /**
     * @return MotoTransitionResultParameters.movingFlag - ltkJava representation of the XML Schema element.
     */
    public MotoMLTTagState getMovingFlag() {
        return this.movingFlag;
    }

    /**
     * @return the name
     */
    @Override
    public String getName() {
        return "$parameter.Name";
    }


}
