/*
 * Holds a transmit port and a receive port number as an LLRP Custom parameter with vendor
 * identifier 161 and subtype 705. Values arrive through the setters, through a bit list, or
 * through an XML element, and leave through encodeBinarySpecific or encodeXML. The binary encoder
 * and decoder share one fixed layout: vendor identifier, subtype, transmit port, then receive
 * port. Changing the order in one of them without the other breaks the round trip.
 */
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
import org.llrp.ltk.types.UnsignedShort;

/**
 * AntennaPhysicalPortConfig
 */

public class MotoAntennaPhysicalPortConfig extends Custom {
    /** Subtypeid */
    public final static int PARAMETER_SUBTYPE = 705;

	private static final Logger logger = Logger.getLogger(MotoAntennaPhysicalPortConfig.class);

    /**
     * Both port fields stay null until set or decoded, and encodeXML throws while either one is
     * null.
     */
    protected UnsignedShort physicalTransmitPort;
    protected UnsignedShort physicalReceivePort;

    /**
     * Only the vendor identifier and subtype are filled in here; the two ports must still be set
     * before the object is encoded.
     */
    public MotoAntennaPhysicalPortConfig() {
        super();
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(705);
    }
    
    /**
     * The vendor identifier and subtype are not preset here, because decodeBinarySpecific takes
     * both from the first two slices of the bits.
     */
    public MotoAntennaPhysicalPortConfig(LLRPBitList bits) {
        super();
        decodeBinary(bits);
    }

    /**
     * The header values are preset because decodeXML reads only the two port children.
     */
    public MotoAntennaPhysicalPortConfig(Element element) throws InvalidLLRPMessageException {
        super();
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(705);
        decodeXML(element);
    }

    /**
     * Copies p by running it through its binary form, so the header values are whatever p carried.
     */
    public MotoAntennaPhysicalPortConfig(Custom p) {
        super();
        LLRPBitList bits = p.encodeBinary();
        decodeBinary(bits);
    }

	public static Integer length() {
        int length = 0;        return length;
    }

    @Override
    public LLRPBitList encodeBinarySpecific() {
        // Appends the two header fields and then the transmit port before the receive port, the
        // same order decodeBinarySpecific expects.
        LLRPBitList result = new LLRPBitList();
        if (vendorIdentifier == null) {
            logger.warn(" vendorIdentifier not set");
        }
        result.append(vendorIdentifier.encodeBinary());

        if (parameterSubtype == null) {
            logger.warn(" parameterSubtype not set");
        }
        result.append(parameterSubtype.encodeBinary());

        if (physicalTransmitPort == null ) {
            logger.warn(" physicalTransmitPort not set");
        } 
        result.append(physicalTransmitPort.encodeBinary());
        if (physicalReceivePort == null ) {
            logger.warn(" physicalReceivePort not set");
        } 
        result.append(physicalReceivePort.encodeBinary());
        return result;
    }

    @Override
    public Content encodeXML(String name, Namespace ns) { 
        // A fixed namespace is used for the element and its children, whatever ns is passed in.
        Namespace defaultNs=Namespace.getNamespace("moto","http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
        Element result = new Element(name, defaultNs);

        // physicalTransmitPort
        if (physicalTransmitPort != null ){
            result.addContent(physicalTransmitPort.encodeXML("PhysicalTransmitPort",defaultNs));
        }else{
            logger.warn(" physicalTransmitPort not set");
            throw new MissingParameterException(" physicalTransmitPort not set");
        }
        // physicalReceivePort
        if (physicalReceivePort != null ){
            result.addContent(physicalReceivePort.encodeXML("PhysicalReceivePort",defaultNs));
        }else{
            logger.warn(" physicalReceivePort not set");
            throw new MissingParameterException(" physicalReceivePort not set");
        }

        return result;
    }

    @Override
    protected void decodeBinarySpecific(LLRPBitList bits) {
        // Each value is read from the running offset for its type's length. With a 32-bit
        // UnsignedInteger and a 16-bit UnsignedShort, the transmit port starts at bit 64 and the
        // receive port at bit 80, and the body ends at bit 96.
        int offset = 0;
        vendorIdentifier = new UnsignedInteger(bits.subList(Integer.valueOf(offset), 
                Integer.valueOf(UnsignedInteger.length())));

        offset+= UnsignedInteger.length();

        parameterSubtype = new UnsignedInteger(bits.subList(Integer.valueOf(offset), 
                Integer.valueOf(UnsignedInteger.length())));

        offset+= UnsignedInteger.length();

        physicalTransmitPort = new UnsignedShort(bits.subList(Integer.valueOf(offset), 
                Integer.valueOf(UnsignedShort.length())));

        offset+= UnsignedShort.length();

        physicalReceivePort = new UnsignedShort(bits.subList(Integer.valueOf(offset), 
                Integer.valueOf(UnsignedShort.length())));

        offset+= UnsignedShort.length();

    }

    @Override
    public void decodeXML(Element element) throws InvalidLLRPMessageException {
        Element subElement = null;

        // A child is found only in the parent's own namespace. A missing child leaves its port as
        // it was, which is null on an object built from an element.
        subElement = element.getChild("PhysicalTransmitPort",element.getNamespace());
        if (subElement != null) {
            physicalTransmitPort = new UnsignedShort(subElement);
        }

        subElement = element.getChild("PhysicalReceivePort",element.getNamespace());
        if (subElement != null) {
            physicalReceivePort = new UnsignedShort(subElement);
        }

    }

    @Override
    public String getName(){
        return "$parameter.Name";
    }

    public void setPhysicalTransmitPort(UnsignedShort value) {
        this.physicalTransmitPort = value;
    }

    public void setPhysicalReceivePort(UnsignedShort value) {
        this.physicalReceivePort = value;
    }

    public UnsignedShort getPhysicalTransmitPort() {
        return this.physicalTransmitPort;
    }

    public UnsignedShort getPhysicalReceivePort() {
        return this.physicalReceivePort;
    }

}
