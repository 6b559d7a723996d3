package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.SignedInteger;
import org.llrp.ltk.types.UnsignedInteger;

/**
 * Vendor custom parameter with subtype 907 that carries two signed values. The binary layout is
 * two unsigned header fields followed by slope and direction, each SignedInteger.length() bits
 * wide.
 */
public class MotoTransitionSlopeTable extends Custom {
    /**
     * Custom parameter subtype
     */
    public static final int PARAMETER_SUBTYPE = 907;

    private static final Logger logger = Logger.getLogger(MotoTransitionSlopeTable.class);

    protected SignedInteger slope;

    protected SignedInteger direction;

    public MotoTransitionSlopeTable() {
        // The header is preset so that a parameter filled in through the setters encodes with this
        // vendor and subtype.
        vendorIdentifier = new UnsignedInteger(0xa1);
        parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
    }

    /**
     * Constructor to build a MotoTransitionSlopeTable by reading the LLRPBitList.
     * @param bitList - binary representation of this parameter.
     */
    public MotoTransitionSlopeTable(LLRPBitList bitList) {
        // Vendor and subtype are read from the bits rather than taken from the constants, so they
        // hold whatever the input carried.
        decodeBinary(bitList);
    }

    /**
     * Constructor to build a MotoTransitionSlopeTable by reading the Element.
     * @param e - Element the XML Element that needs to be parsed for
     *          MotoTransitionSlopeTable
     * @throws InvalidLLRPMessageException  *
     */
    public MotoTransitionSlopeTable(Element e) throws InvalidLLRPMessageException {
        super();
        // The header must be set here because decodeXML reads only the Slope and Direction
        // children; without this it would stay null.
        this.vendorIdentifier = new UnsignedInteger(0xa1);
        this.parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
        decodeXML(e);
    }

    /**
     * Constructor to build a MotoTransitionSlopeTable from a generic Custom parameter.
     * @param custom
     */
    public MotoTransitionSlopeTable(Custom custom) {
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
        // Slope goes before direction on the wire. Both are the same type, so swapping them would
        // not fail but would swap their values for any reader.
        b.append(this.vendorIdentifier.encodeBinary());
        if (this.parameterSubtype == null) {
            logger.warn(" parameterSubtype not set");
        }
        b.append(this.parameterSubtype.encodeBinary());
        if (this.slope == null) {
            logger.warn(" slope not set");
        }
        b.append(this.slope.encodeBinary());
        if (this.direction == null) {
            logger.warn(" direction not set");
        }
        b.append(this.direction.encodeBinary());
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
        if (this.slope != null) {
            element.addContent(this.slope.encodeXML("Slope",namespace));
        } else {
            logger.warn(" slope not set");
            throw new MissingParameterException(" slope not set");
        }
        if (this.direction != null) {
            element.addContent(this.direction.encodeXML("Direction",namespace));
        } else {
            logger.warn(" direction not set");
            throw new MissingParameterException(" direction not set");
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
        // With L = UnsignedInteger.length() and S = SignedInteger.length(), slope starts at 2L and
        // direction at 2L+S.
        this.vendorIdentifier = new UnsignedInteger(b.subList(offset, UnsignedInteger.length()));
        length = UnsignedInteger.length();
        offset += length;
        this.parameterSubtype = new UnsignedInteger(b.subList(offset, UnsignedInteger.length()));
        length = UnsignedInteger.length();
        offset += length;
        this.slope = new SignedInteger(b.subList(offset, SignedInteger.length()));
        length = SignedInteger.length();
        offset += length;
        this.direction = new SignedInteger(b.subList(offset, SignedInteger.length()));
        length = SignedInteger.length();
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
        field = element.getChild("Slope",element.getNamespace());
        if (field != null) {
            this.slope = new SignedInteger(field);
        }
        field = element.getChild("Direction",element.getNamespace());
        if (field != null) {
            this.direction = new SignedInteger(field);
        }
    }

    /**
    * @param value - ltk-xml representation of a <b> class MotoTransitionSlopeTable member</b>.
    */
    public void setSlope( SignedInteger value) {
        // The value is stored as given; null is accepted here and only rejected when encoding to
        // XML.
        slope = value;
    }

    /**
    * @param value - ltk-xml representation of a <b> class MotoTransitionSlopeTable member</b>.
    */
    public void setDirection( SignedInteger value) {
        direction = value;
    }

    /**
     * @return MotoTransitionSlopeTable.slope - ltkJava representation of the XML Schema element.
     */
    public SignedInteger getSlope() {
        return this.slope;
    }

    /**
     * @return MotoTransitionSlopeTable.direction - ltkJava representation of the XML Schema element.
     */
    public SignedInteger getDirection() {
        return this.direction;
    }

    /**
     * @return the name
     */
    @Override
    public String getName() {
        return "$parameter.Name";
    }


}
