/*
 * Holds one antenna map table entry as an LLRP Custom parameter with vendor identifier 161 and
 * subtype 906. The entry carries an antenna number, three pseudo coordinates and an antenna group.
 * Instances are filled by the setters, by decoding a bit list, or by decoding an XML element. They
 * are written back out by encodeBinarySpecific or encodeXML. The binary encoder, the binary
 * decoder and the XML encoder all handle the five fields in the same order, so that order is the
 * wire layout and has to stay identical across the three methods.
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
import org.llrp.ltk.types.UnsignedByte;
import org.llrp.ltk.types.UnsignedInteger;

/**
 * AntennaMapTable
 */

public class MotoAntennaMapTable extends Custom {
    /** Subtypeid */
    public final static int PARAMETER_SUBTYPE = 906;

	private static final Logger logger = Logger.getLogger(MotoAntennaMapTable.class);

    /**
     * The five payload fields stay null until a setter or a decoder fills them, and encodeXML
     * refuses to run while any of them is null.
     */
    protected UnsignedByte antenna;
    protected UnsignedInteger xpseudo;
    protected UnsignedInteger ypseudo;
    protected UnsignedInteger zpseudo;
    protected UnsignedByte antennaGroup;

    /**
     * The vendor identifier and subtype are set here because nothing else supplies them for an
     * object built empty; the payload fields remain null.
     */
    public MotoAntennaMapTable() {
        super();
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(906);
    }
    
    /**
     * Unlike the other constructors, this one does not preset the vendor identifier and subtype,
     * because decodeBinarySpecific assigns both from the start of the bits.
     */
    public MotoAntennaMapTable(LLRPBitList bits) {
        super();
        decodeBinary(bits);
    }

    /**
     * The vendor identifier and subtype are preset before decoding because decodeXML reads only
     * the five payload children and never touches these two.
     */
    public MotoAntennaMapTable(Element element) throws InvalidLLRPMessageException {
        super();
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(906);
        decodeXML(element);
    }

    /**
     * Copies a generic Custom parameter by encoding it to bits and decoding those bits, so the
     * vendor identifier and subtype come from p as they are rather than from this class's
     * constants.
     */
    public MotoAntennaMapTable(Custom p) {
        super();
        LLRPBitList bits = p.encodeBinary();
        decodeBinary(bits);
    }

	public static Integer length() {
        int length = 0;        return length;
    }

    @Override
    public LLRPBitList encodeBinarySpecific() {
        // Appends the vendor identifier and the subtype, then antenna, xpseudo, ypseudo, zpseudo
        // and antennaGroup, in exactly the order decodeBinarySpecific reads them back. Each field
        // is checked for null and logged before its encodeBinary call.
        LLRPBitList result = new LLRPBitList();
        if (vendorIdentifier == null) {
            logger.warn(" vendorIdentifier not set");
        }
        result.append(vendorIdentifier.encodeBinary());

        if (parameterSubtype == null) {
            logger.warn(" parameterSubtype not set");
        }
        result.append(parameterSubtype.encodeBinary());

        if (antenna == null ) {
            logger.warn(" antenna not set");
        } 
        result.append(antenna.encodeBinary());
        if (xpseudo == null ) {
            logger.warn(" xpseudo not set");
        } 
        result.append(xpseudo.encodeBinary());
        if (ypseudo == null ) {
            logger.warn(" ypseudo not set");
        } 
        result.append(ypseudo.encodeBinary());
        if (zpseudo == null ) {
            logger.warn(" zpseudo not set");
        } 
        result.append(zpseudo.encodeBinary());
        if (antennaGroup == null ) {
            logger.warn(" antennaGroup not set");
        } 
        result.append(antennaGroup.encodeBinary());
        return result;
    }

    @Override
    public Content encodeXML(String name, Namespace ns) { 
        // The element is built in this fixed namespace; the ns argument is not used.
        Namespace defaultNs=Namespace.getNamespace("moto","http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
        Element result = new Element(name, defaultNs);

        // antenna
        if (antenna != null ){
            result.addContent(antenna.encodeXML("Antenna",defaultNs));
        }else{
            logger.warn(" antenna not set");
            throw new MissingParameterException(" antenna not set");
        }
        // xpseudo
        if (xpseudo != null ){
            result.addContent(xpseudo.encodeXML("Xpseudo",defaultNs));
        }else{
            logger.warn(" xpseudo not set");
            throw new MissingParameterException(" xpseudo not set");
        }
        // ypseudo
        if (ypseudo != null ){
            result.addContent(ypseudo.encodeXML("Ypseudo",defaultNs));
        }else{
            logger.warn(" ypseudo not set");
            throw new MissingParameterException(" ypseudo not set");
        }
        // zpseudo
        if (zpseudo != null ){
            result.addContent(zpseudo.encodeXML("Zpseudo",defaultNs));
        }else{
            logger.warn(" zpseudo not set");
            throw new MissingParameterException(" zpseudo not set");
        }
        // antennaGroup
        if (antennaGroup != null ){
            result.addContent(antennaGroup.encodeXML("AntennaGroup",defaultNs));
        }else{
            logger.warn(" antennaGroup not set");
            throw new MissingParameterException(" antennaGroup not set");
        }

        return result;
    }

    @Override
    protected void decodeBinarySpecific(LLRPBitList bits) {
        // Walks the bit list with a running offset, and each field takes the next slice of its own
        // type's length. With a 32-bit UnsignedInteger and an 8-bit UnsignedByte, the vendor
        // identifier starts at bit 0, the subtype at 32, antenna at 64, xpseudo at 72, ypseudo at
        // 104, zpseudo at 136 and antennaGroup at 168, which leaves the offset at 176.
        int offset = 0;
        vendorIdentifier = new UnsignedInteger(bits.subList(Integer.valueOf(offset), 
                Integer.valueOf(UnsignedInteger.length())));

        offset+= UnsignedInteger.length();

        parameterSubtype = new UnsignedInteger(bits.subList(Integer.valueOf(offset), 
                Integer.valueOf(UnsignedInteger.length())));

        offset+= UnsignedInteger.length();

        antenna = new UnsignedByte(bits.subList(Integer.valueOf(offset), 
                Integer.valueOf(UnsignedByte.length())));

        offset+= UnsignedByte.length();

        xpseudo = new UnsignedInteger(bits.subList(Integer.valueOf(offset), 
                Integer.valueOf(UnsignedInteger.length())));

        offset+= UnsignedInteger.length();

        ypseudo = new UnsignedInteger(bits.subList(Integer.valueOf(offset), 
                Integer.valueOf(UnsignedInteger.length())));

        offset+= UnsignedInteger.length();

        zpseudo = new UnsignedInteger(bits.subList(Integer.valueOf(offset), 
                Integer.valueOf(UnsignedInteger.length())));

        offset+= UnsignedInteger.length();

        antennaGroup = new UnsignedByte(bits.subList(Integer.valueOf(offset), 
                Integer.valueOf(UnsignedByte.length())));

        offset+= UnsignedByte.length();

    }

    @Override
    public void decodeXML(Element element) throws InvalidLLRPMessageException {
        Element subElement = null;

        // Each child is looked up in the parent element's own namespace, so children written by
        // encodeXML are found only when the parent uses that same namespace. An absent child
        // leaves its field unchanged, which means null on a fresh object, and encodeXML then
        // rejects it.
        subElement = element.getChild("Antenna",element.getNamespace());
        if (subElement != null) {
            antenna = new UnsignedByte(subElement);
        }

        subElement = element.getChild("Xpseudo",element.getNamespace());
        if (subElement != null) {
            xpseudo = new UnsignedInteger(subElement);
        }

        subElement = element.getChild("Ypseudo",element.getNamespace());
        if (subElement != null) {
            ypseudo = new UnsignedInteger(subElement);
        }

        subElement = element.getChild("Zpseudo",element.getNamespace());
        if (subElement != null) {
            zpseudo = new UnsignedInteger(subElement);
        }

        subElement = element.getChild("AntennaGroup",element.getNamespace());
        if (subElement != null) {
            antennaGroup = new UnsignedByte(subElement);
        }

    }

    @Override
    public String getName(){
        return "$parameter.Name";
    }

    public void setAntenna(UnsignedByte value) {
        this.antenna = value;
    }

    public void setXpseudo(UnsignedInteger value) {
        this.xpseudo = value;
    }

    public void setYpseudo(UnsignedInteger value) {
        this.ypseudo = value;
    }

    public void setZpseudo(UnsignedInteger value) {
        this.zpseudo = value;
    }

    public void setAntennaGroup(UnsignedByte value) {
        this.antennaGroup = value;
    }

    public UnsignedByte getAntenna() {
        return this.antenna;
    }

    public UnsignedInteger getXpseudo() {
        return this.xpseudo;
    }

    public UnsignedInteger getYpseudo() {
        return this.ypseudo;
    }

    public UnsignedInteger getZpseudo() {
        return this.zpseudo;
    }

    public UnsignedByte getAntennaGroup() {
        return this.antennaGroup;
    }

}
