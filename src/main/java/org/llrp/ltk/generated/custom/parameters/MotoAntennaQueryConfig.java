/*
 * Holds two single-bit query flags as an LLRP Custom parameter with vendor identifier 161 and
 * subtype 710. The flags are followed on the wire by 14 reserved bits that have no getter, setter
 * or XML child. The binary encoder writes the header, the two flags and the reserved bits. The
 * binary decoder reads the same layout but only steps over the reserved part. XML carries just the
 * two flags.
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
import org.llrp.ltk.types.UnsignedInteger;

/**
 * AntennaQueryConfig
 */

public class MotoAntennaQueryConfig extends Custom {
    /** Subtypeid */
    public final static int PARAMETER_SUBTYPE = 710;

	private static final Logger logger = Logger.getLogger(MotoAntennaQueryConfig.class);

    /**
     * Both flags stay null until set or decoded, and encodeXML throws while either one is null.
     */
    protected Bit enableSLAll;
    protected Bit enableABFlip;

    /** reserved bits following the flags */
    private BitList reserved = new BitList(14);

    /**
     * Presets the header values; both flags still have to be set before encoding.
     */
    public MotoAntennaQueryConfig() {
        super();
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(710);
    }
    
    /**
     * The header values are not preset here, because decodeBinarySpecific reads them from the
     * bits.
     */
    public MotoAntennaQueryConfig(LLRPBitList bits) {
        super();
        decodeBinary(bits);
    }

    /**
     * The header values are preset because decodeXML reads only the two flag children.
     */
    public MotoAntennaQueryConfig(Element element) throws InvalidLLRPMessageException {
        super();
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(710);
        decodeXML(element);
    }

    /**
     * Copies p through its binary form, keeping p's own header values.
     */
    public MotoAntennaQueryConfig(Custom p) {
        super();
        LLRPBitList bits = p.encodeBinary();
        decodeBinary(bits);
    }

	public static Integer length() {
        int length = 0;        return length;
    }

    @Override
    public LLRPBitList encodeBinarySpecific() {
        LLRPBitList result = new LLRPBitList();
        if (vendorIdentifier == null) {
            logger.warn(" vendorIdentifier not set");
        }
        result.append(vendorIdentifier.encodeBinary());

        if (parameterSubtype == null) {
            logger.warn(" parameterSubtype not set");
        }
        result.append(parameterSubtype.encodeBinary());

        if (enableSLAll == null ) {
            logger.warn(" enableSLAll not set");
        } 
        result.append(enableSLAll.encodeBinary());
        if (enableABFlip == null ) {
            logger.warn(" enableABFlip not set");
        } 
        result.append(enableABFlip.encodeBinary());
        // The 14 reserved bits pad the two flag bits, so the payload after the subtype takes 16
        // bits.
        result.append(reserved.encodeBinary());
        return result;
    }

    @Override
    public Content encodeXML(String name, Namespace ns) { 
        // Builds the element in a fixed namespace, not in ns. The reserved bits get no child
        // element.
        Namespace defaultNs=Namespace.getNamespace("moto","http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
        Element result = new Element(name, defaultNs);

        // enableSLAll
        if (enableSLAll != null ){
            result.addContent(enableSLAll.encodeXML("EnableSLAll",defaultNs));
        }else{
            logger.warn(" enableSLAll not set");
            throw new MissingParameterException(" enableSLAll not set");
        }
        // enableABFlip
        if (enableABFlip != null ){
            result.addContent(enableABFlip.encodeXML("EnableABFlip",defaultNs));
        }else{
            logger.warn(" enableABFlip not set");
            throw new MissingParameterException(" enableABFlip not set");
        }

        return result;
    }

    @Override
    protected void decodeBinarySpecific(LLRPBitList bits) {
        // Reads the header and then one bit per flag from the running offset. With a 32-bit
        // UnsignedInteger, enableSLAll sits at bit 64 and enableABFlip at bit 65.
        int offset = 0;
        vendorIdentifier = new UnsignedInteger(bits.subList(Integer.valueOf(offset), 
                Integer.valueOf(UnsignedInteger.length())));

        offset+= UnsignedInteger.length();

        parameterSubtype = new UnsignedInteger(bits.subList(Integer.valueOf(offset), 
                Integer.valueOf(UnsignedInteger.length())));

        offset+= UnsignedInteger.length();

        enableSLAll = new Bit(bits.subList(Integer.valueOf(offset), 
                Integer.valueOf(Bit.length())));

        offset+= Bit.length();

        enableABFlip = new Bit(bits.subList(Integer.valueOf(offset), 
                Integer.valueOf(Bit.length())));

        offset+= Bit.length();

        // The reserved bits are skipped without being read, so the input's values there are not
        // kept. Encoding later writes this object's own reserved list in their place, and the body
        // ends at bit 80.
        offset+= reserved.length();

    }

    @Override
    public void decodeXML(Element element) throws InvalidLLRPMessageException {
        Element subElement = null;

        // Flags are looked up in the parent's own namespace, and a missing child leaves its flag
        // unchanged.
        subElement = element.getChild("EnableSLAll",element.getNamespace());
        if (subElement != null) {
            enableSLAll = new Bit(subElement);
        }

        subElement = element.getChild("EnableABFlip",element.getNamespace());
        if (subElement != null) {
            enableABFlip = new Bit(subElement);
        }

    }

    @Override
    public String getName(){
        return "$parameter.Name";
    }

    public void setEnableSLAll(Bit value) {
        this.enableSLAll = value;
    }

    public void setEnableABFlip(Bit value) {
        this.enableABFlip = value;
    }

    public Bit getEnableSLAll() {
        return this.enableSLAll;
    }

    public Bit getEnableABFlip() {
        return this.enableABFlip;
    }

}
