/*
 * Models a vendor custom LLRP parameter (vendor 161, subtype 805) that wraps at most one nested
 * custom parameter, a ZebraTimelapseStop, and converts it between fields, LLRP bit lists and JDOM
 * XML. Binary encoding writes the vendor identifier, then the subtype, then the child if it is
 * set. Decoding reads these back in the same order and takes the child from the bits after the
 * subtype. ZebraROTriggerSpec nests this type as its stop trigger.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPNumberType;
import org.llrp.ltk.types.SignedShort;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

public class ZebraROSpecStopTrigger extends Custom
{
    public static final int PARAMETER_SUBTYPE = 805;
    private static final Logger logger;
    /**
     * Null until a setter or decoding supplies it; a null child is left out of both encodings.
     */
    private ZebraTimelapseStop zebraTimelapseStop;
    
    public ZebraROSpecStopTrigger() {
        super.vendorIdentifier = new UnsignedInteger(161);
        super.parameterSubtype = new UnsignedInteger(805);
    }
    
    public ZebraROSpecStopTrigger(final LLRPBitList list) {
        this.decodeBinary(list);
    }
    
    public ZebraROSpecStopTrigger(final Element element) throws InvalidLLRPMessageException {
        super.vendorIdentifier = new UnsignedInteger(161);
        super.parameterSubtype = new UnsignedInteger(805);
        this.decodeXML(element);
    }
    
    /**
     * Re-parses the binary form of a generic Custom, so the vendor identifier and subtype come
     * from it and not from the constants 161 and 805.
     */
    public ZebraROSpecStopTrigger(final Custom custom) {
        final LLRPBitList encodeBinary = custom.encodeBinary();
        this.decodeBinary(encodeBinary);
    }
    
    /**
     * Always returns 0; ZebraROTriggerSpec uses it as this parameter's bit length only when the
     * child's first bit marks TV encoding.
     */
    public static Integer length() {
        int n = 0;
        return n;
    }
    
    @Override
    public LLRPBitList encodeBinarySpecific() {
        final LLRPBitList list = new LLRPBitList();
        if (super.vendorIdentifier == null) {
            ZebraROSpecStopTrigger.logger.warn(" vendorIdentifier not set");
        }
        list.append(super.vendorIdentifier.encodeBinary());
        if (super.parameterSubtype == null) {
            ZebraROSpecStopTrigger.logger.warn(" parameterSubtype not set");
        }
        list.append(super.parameterSubtype.encodeBinary());
        if (this.zebraTimelapseStop != null) {
            ZebraROSpecStopTrigger.logger.info(" zebraTimelapseStop not set");
            list.append(this.zebraTimelapseStop.encodeBinary());
        }
        return list;
    }
    
    @Override
    public Content encodeXML(final String name, final Namespace parent) {
        // Both this element and its child get the fixed "moto" namespace, and the parent argument
        // is not used.
        final Namespace namespace = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
        final Element element = new Element(name, namespace);
        if (this.zebraTimelapseStop == null) {
            ZebraROSpecStopTrigger.logger.info("zebraTimelapseStop not set");
        }
        else {
            element.addContent(this.zebraTimelapseStop.encodeXML(this.zebraTimelapseStop.getClass().getSimpleName(), namespace));
        }
        return element;
    }
    
    @Override
    protected void decodeBinarySpecific(final LLRPBitList list) {
        int tempLength = 0;
        super.vendorIdentifier = new UnsignedInteger(list.subList(tempLength, UnsignedInteger.length()));
        int subtypeOffset = tempLength + UnsignedInteger.length();
        super.parameterSubtype = new UnsignedInteger(list.subList(subtypeOffset, UnsignedInteger.length()));
        int position;
        // Nested content starts after the 32-bit vendor identifier and the 32-bit subtype, at bit
        // 64; a list of exactly 64 bits leaves zebraTimelapseStop null.
        if ((position = subtypeOffset + UnsignedInteger.length()) < list.length()) {
            LLRPNumberType type;
            // a set first bit marks a TV-encoded parameter, otherwise a TLV with a length field
            if (list.get(position)) {
                type = new SignedShort(list.subList(position + 1, 7));
            }
            else {
                type = new SignedShort(list.subList(position + 6, 10));
                // The TLV header has 6 reserved bits, a 10-bit type and a 16-bit length in bytes;
                // times 8 gives bits, so a length of 12 becomes 96.
                tempLength = new UnsignedShort(list.subList(position + 6 + 10, UnsignedShort.length())).toShort() * 8;
            }
            // Only the header type is checked, not the subtype, so any nested custom parameter
            // here is decoded as a ZebraTimelapseStop, and any bits after it are ignored.
            if (type.equals(Custom.TYPENUM)) {
                int paramLength = tempLength;
                if (list.get(position)) {
                    paramLength = ZebraTimelapseStop.length();
                }
                this.zebraTimelapseStop = new ZebraTimelapseStop(list.subList(position, paramLength));
            }
            else {
                ZebraROSpecStopTrigger.logger.info("parameter " + this.zebraTimelapseStop + " not set");
            }
        }
    }
    
    @Override
    public void decodeXML(final Element element) throws InvalidLLRPMessageException {
        final Element child;
        // The child is looked up in the element's own namespace; when it is absent the method only
        // logs and leaves the field null.
        if ((child = element.getChild("ZebraTimelapseStop", element.getNamespace())) != null) {
            this.zebraTimelapseStop = new ZebraTimelapseStop(child);
            ZebraROSpecStopTrigger.logger.info("setting parameter zebraTimelapseStop for parameter ZebraROSpecStopTrigger");
        }
        else {
            ZebraROSpecStopTrigger.logger.info("ZebraROSpecStopTrigger misses non optional parameter of type zebraTimelapseStop");
        }
    }
    
    public void setZebraTimelapseStop(final ZebraTimelapseStop zebraTimelapseStop) {
        this.zebraTimelapseStop = zebraTimelapseStop;
    }
    
    public ZebraTimelapseStop getZebraTimelapseStop() {
        return this.zebraTimelapseStop;
    }
    
    @Override
    public String getName() {
        // Returns one fixed string for every instance, not the class name.
        return "$parameter.Name";
    }
    
    static {
        logger = Logger.getLogger(ZebraROSpecStopTrigger.class);
    }
}
