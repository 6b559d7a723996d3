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
 * Vendor custom parameter with subtype 908 that carries four unsigned values. The binary layout is
 * vendorIdentifier, parameterSubtype, movementTime, locationTime, transitionTime, bucketSize, each
 * UnsignedInteger.length() bits wide.
 */
public class MotoTimeWindowSizeParams extends Custom {
    /**
     * Custom parameter subtype
     */
    public static final int PARAMETER_SUBTYPE = 908;

    private static final Logger logger = Logger.getLogger(MotoTimeWindowSizeParams.class);

    protected UnsignedInteger movementTime;

    protected UnsignedInteger locationTime;

    protected UnsignedInteger transitionTime;

    protected UnsignedInteger bucketSize;

    public MotoTimeWindowSizeParams() {
        // The header is preset so that a parameter filled in through the setters encodes with this
        // vendor and subtype.
        vendorIdentifier = new UnsignedInteger(0xa1);
        parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
    }

    /**
     * Constructor to build a MotoTimeWindowSizeParams by reading the LLRPBitList.
     * @param bitList - binary representation of this parameter.
     */
    public MotoTimeWindowSizeParams(LLRPBitList bitList) {
        // Vendor and subtype are read from the bits rather than taken from the constants, so they
        // hold whatever the input carried.
        decodeBinary(bitList);
    }

    /**
     * Constructor to build a MotoTimeWindowSizeParams by reading the Element.
     * @param e - Element the XML Element that needs to be parsed for
     *          MotoTimeWindowSizeParams
     * @throws InvalidLLRPMessageException  *
     */
    public MotoTimeWindowSizeParams(Element e) throws InvalidLLRPMessageException {
        super();
        // The header must be set here because decodeXML reads only the four payload children;
        // without this it would stay null.
        this.vendorIdentifier = new UnsignedInteger(0xa1);
        this.parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
        decodeXML(e);
    }

    /**
     * Constructor to build a MotoTimeWindowSizeParams from a generic Custom parameter.
     * @param custom
     */
    public MotoTimeWindowSizeParams(Custom custom) {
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
        // The append order is the wire order. Moving any of the four payload fields shifts every
        // later field for a reader that follows the order in decodeBinarySpecific.
        b.append(this.vendorIdentifier.encodeBinary());
        if (this.parameterSubtype == null) {
            logger.warn(" parameterSubtype not set");
        }
        b.append(this.parameterSubtype.encodeBinary());
        if (this.movementTime == null) {
            logger.warn(" movementTime not set");
        }
        b.append(this.movementTime.encodeBinary());
        if (this.locationTime == null) {
            logger.warn(" locationTime not set");
        }
        b.append(this.locationTime.encodeBinary());
        if (this.transitionTime == null) {
            logger.warn(" transitionTime not set");
        }
        b.append(this.transitionTime.encodeBinary());
        if (this.bucketSize == null) {
            logger.warn(" bucketSize not set");
        }
        b.append(this.bucketSize.encodeBinary());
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
        // All four children are required for XML and are checked in wire order. The first one
        // missing is logged and raised as MissingParameterException, so later fields are not
        // checked.
        if (this.movementTime != null) {
            element.addContent(this.movementTime.encodeXML("MovementTime",namespace));
        } else {
            logger.warn(" movementTime not set");
            throw new MissingParameterException(" movementTime not set");
        }
        if (this.locationTime != null) {
            element.addContent(this.locationTime.encodeXML("LocationTime",namespace));
        } else {
            logger.warn(" locationTime not set");
            throw new MissingParameterException(" locationTime not set");
        }
        if (this.transitionTime != null) {
            element.addContent(this.transitionTime.encodeXML("TransitionTime",namespace));
        } else {
            logger.warn(" transitionTime not set");
            throw new MissingParameterException(" transitionTime not set");
        }
        if (this.bucketSize != null) {
            element.addContent(this.bucketSize.encodeXML("BucketSize",namespace));
        } else {
            logger.warn(" bucketSize not set");
            throw new MissingParameterException(" bucketSize not set");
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
        // offsets are 0, L, 2L, 3L, 4L and 5L, so bucketSize starts at 5L and the payload ends at
        // 6L.
        this.vendorIdentifier = new UnsignedInteger(b.subList(offset, UnsignedInteger.length()));
        length = UnsignedInteger.length();
        offset += length;
        this.parameterSubtype = new UnsignedInteger(b.subList(offset, UnsignedInteger.length()));
        length = UnsignedInteger.length();
        offset += length;
        this.movementTime = new UnsignedInteger(b.subList(offset, UnsignedInteger.length()));
        length = UnsignedInteger.length();
        offset += length;
        this.locationTime = new UnsignedInteger(b.subList(offset, UnsignedInteger.length()));
        length = UnsignedInteger.length();
        offset += length;
        this.transitionTime = new UnsignedInteger(b.subList(offset, UnsignedInteger.length()));
        length = UnsignedInteger.length();
        offset += length;
        this.bucketSize = new UnsignedInteger(b.subList(offset, UnsignedInteger.length()));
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
        // field unchanged, and child order in the XML does not matter here.
        field = element.getChild("MovementTime",element.getNamespace());
        if (field != null) {
            this.movementTime = new UnsignedInteger(field);
        }
        field = element.getChild("LocationTime",element.getNamespace());
        if (field != null) {
            this.locationTime = new UnsignedInteger(field);
        }
        field = element.getChild("TransitionTime",element.getNamespace());
        if (field != null) {
            this.transitionTime = new UnsignedInteger(field);
        }
        field = element.getChild("BucketSize",element.getNamespace());
        if (field != null) {
            this.bucketSize = new UnsignedInteger(field);
        }
    }

    /**
    * @param value - ltk-xml representation of a <b> class MotoTimeWindowSizeParams member</b>.
    */
    public void setMovementTime( UnsignedInteger value) {
        // The value is stored as given; null is accepted here and only rejected when encoding to
        // XML.
        movementTime = value;
    }

    /**
    * @param value - ltk-xml representation of a <b> class MotoTimeWindowSizeParams member</b>.
    */
    public void setLocationTime( UnsignedInteger value) {
        locationTime = value;
    }

    /**
    * @param value - ltk-xml representation of a <b> class MotoTimeWindowSizeParams member</b>.
    */
    public void setTransitionTime( UnsignedInteger value) {
        transitionTime = value;
    }

    /**
    * @param value - ltk-xml representation of a <b> class MotoTimeWindowSizeParams member</b>.
    */
    public void setBucketSize( UnsignedInteger value) {
        bucketSize = value;
    }

    /**
     * @return MotoTimeWindowSizeParams.movementTime - ltkJava representation of the XML Schema element.
     */
    public UnsignedInteger getMovementTime() {
        return this.movementTime;
    }

    /**
     * @return MotoTimeWindowSizeParams.locationTime - ltkJava representation of the XML Schema element.
     */
    public UnsignedInteger getLocationTime() {
        return this.locationTime;
    }

    /**
     * @return MotoTimeWindowSizeParams.transitionTime - ltkJava representation of the XML Schema element.
     */
    public UnsignedInteger getTransitionTime() {
        return this.transitionTime;
    }

    /**
     * @return MotoTimeWindowSizeParams.bucketSize - ltkJava representation of the XML Schema element.
     */
    public UnsignedInteger getBucketSize() {
        return this.bucketSize;
    }

    /**
     * @return the name
     */
    @Override
    public String getName() {
        return "$parameter.Name";
    }


}
