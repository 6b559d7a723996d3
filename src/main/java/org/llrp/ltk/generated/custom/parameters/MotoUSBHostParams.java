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
import org.llrp.ltk.types.SignedShort;
import org.llrp.ltk.types.UnsignedInteger;

/**
 * Vendor custom parameter with subtype 509. It carries one signed short turn-on time followed by a
 * 32-bit reserved block.
 */
public class MotoUSBHostParams extends Custom {
    /**
     * Custom parameter subtype
     */
    public static final int PARAMETER_SUBTYPE = 509;

    private static final Logger logger = Logger.getLogger(MotoUSBHostParams.class);

    protected SignedShort uSBHostTurnOnTime;

    /**
     * The reserved block is created once per instance and is not exposed through setters, getters
     * or XML.
     */
    private BitList reserved = new BitList(32);

    public MotoUSBHostParams() {
        // The header is preset so that a parameter filled in through the setters encodes with
        // subtype 509.
        vendorIdentifier = new UnsignedInteger(0xa1);
        parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
    }

    /**
     * Constructor to build a MotoUSBHostParams by reading the LLRPBitList.
     * @param bitList - binary representation of this parameter.
     */
    public MotoUSBHostParams(LLRPBitList bitList) {
        // Vendor and subtype are read from the bits rather than taken from the constants, so they
        // hold whatever the input carried.
        decodeBinary(bitList);
    }

    /**
     * Constructor to build a MotoUSBHostParams by reading the Element.
     * @param e - Element the XML Element that needs to be parsed for
     *          MotoUSBHostParams
     * @throws InvalidLLRPMessageException  *
     */
    public MotoUSBHostParams(Element e) throws InvalidLLRPMessageException {
        super();
        // The header must be set here because decodeXML reads only the USBHostTurnOnTime child;
        // without this it would stay null.
        this.vendorIdentifier = new UnsignedInteger(0xa1);
        this.parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
        decodeXML(e);
    }

    /**
     * Constructor to build a MotoUSBHostParams from a generic Custom parameter.
     * @param custom
     */
    public MotoUSBHostParams(Custom custom) {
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
        b.append(this.vendorIdentifier.encodeBinary());
        if (this.parameterSubtype == null) {
            logger.warn(" parameterSubtype not set");
        }
        b.append(this.parameterSubtype.encodeBinary());
        if (this.uSBHostTurnOnTime == null) {
            logger.warn(" uSBHostTurnOnTime not set");
        }
        b.append(this.uSBHostTurnOnTime.encodeBinary());
        // The reserved bits always go last, after the turn-on time.
        b.append(reserved.encodeBinary());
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
        // The ns argument is not used. XML carries only the turn-on time and leaves out the
        // reserved block.
        Namespace namespace = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
        Element element = new Element(name, namespace);
        if (this.uSBHostTurnOnTime != null) {
            element.addContent(this.uSBHostTurnOnTime.encodeXML("USBHostTurnOnTime",namespace));
        } else {
            logger.warn(" uSBHostTurnOnTime not set");
            throw new MissingParameterException(" uSBHostTurnOnTime not set");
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
        this.vendorIdentifier = new UnsignedInteger(b.subList(offset, UnsignedInteger.length()));
        length = UnsignedInteger.length();
        offset += length;
        this.parameterSubtype = new UnsignedInteger(b.subList(offset, UnsignedInteger.length()));
        length = UnsignedInteger.length();
        offset += length;
        // The turn-on time starts at 2L, where L = UnsignedInteger.length(), and is
        // SignedShort.length() bits wide.
        this.uSBHostTurnOnTime = new SignedShort(b.subList(offset, SignedShort.length()));
        length = SignedShort.length();
        offset += length;
        reserved.length();
    }

    /**
     * decodes the XML element into this parameter.
     * @param element - Element that holds this parameter.
     * @throws InvalidLLRPMessageException e
     */
    @Override
    public void decodeXML(Element element) throws InvalidLLRPMessageException {
        org.jdom.Element field;
        // The child is looked up in the given element's own namespace. If it is absent, the field
        // is unchanged and encodeXML will later throw MissingParameterException.
        field = element.getChild("USBHostTurnOnTime",element.getNamespace());
        if (field != null) {
            this.uSBHostTurnOnTime = new SignedShort(field);
        }
    }

    /**
    * @param value - ltk-xml representation of a <b> class MotoUSBHostParams member</b>.
    */
    public void setUSBHostTurnOnTime( SignedShort value) {
        uSBHostTurnOnTime = value;
    }

    /**
     * @return MotoUSBHostParams.uSBHostTurnOnTime - ltkJava representation of the XML Schema element.
     */
    public SignedShort getUSBHostTurnOnTime() {
        return this.uSBHostTurnOnTime;
    }

    /**
     * @return the name
     */
    @Override
    public String getName() {
        return "$parameter.Name";
    }


}
