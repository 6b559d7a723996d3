/*
 * Models a vendor custom LLRP parameter (vendor 161, subtype 802) that carries up to two nested
 * custom parameters, a ZebraTimelapseStart and a ZebraDistance, and converts it between fields,
 * LLRP bit lists and JDOM XML. Binary encoding writes the vendor identifier, then the subtype,
 * then each child that is set, in that order. Binary decoding walks the same layout and reads each
 * child's header to choose the slice it takes. ZebraROTriggerSpec nests this type as its start
 * trigger and recognises it by PARAMETER_SUBTYPE.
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

public class ZebraROSpecStartTrigger extends Custom
{
    /**
     * ZebraROTriggerSpec compares this value with the subtype of its first nested custom parameter
     * to decide whether that child is a start trigger.
     */
    public static final int PARAMETER_SUBTYPE = 802;
    private static final Logger logger;
    /**
     * Both children stay null until a setter or decoding supplies them; a null child is left out
     * of both encodings.
     */
    private ZebraTimelapseStart zebraTimelapseStart;
    private ZebraDistance zebraDistance;
    
    public ZebraROSpecStartTrigger() {
        super.vendorIdentifier = new UnsignedInteger(161);
        super.parameterSubtype = new UnsignedInteger(802);
    }
    
    /**
     * Vendor identifier and subtype are not preset here, because decodeBinarySpecific reads both
     * from the front of the bits it is given.
     */
    public ZebraROSpecStartTrigger(final LLRPBitList list) {
        this.decodeBinary(list);
    }
    
    public ZebraROSpecStartTrigger(final Element element) throws InvalidLLRPMessageException {
        super.vendorIdentifier = new UnsignedInteger(161);
        super.parameterSubtype = new UnsignedInteger(802);
        this.decodeXML(element);
    }
    
    /**
     * Encodes a generic Custom to bits and decodes them as this type, so the vendor identifier and
     * subtype come from the source and not from the constants.
     */
    public ZebraROSpecStartTrigger(final Custom custom) {
        final LLRPBitList encodeBinary = custom.encodeBinary();
        this.decodeBinary(encodeBinary);
    }
    
    /**
     * Always returns 0; enclosing decoders use it as a child's bit length only when the child's
     * first bit marks TV encoding.
     */
    public static Integer length() {
        int n = 0;
        return n;
    }
    
    @Override
    public LLRPBitList encodeBinarySpecific() {
        final LLRPBitList list = new LLRPBitList();
        if (super.vendorIdentifier == null) {
            ZebraROSpecStartTrigger.logger.warn(" vendorIdentifier not set");
        }
        list.append(super.vendorIdentifier.encodeBinary());
        if (super.parameterSubtype == null) {
            ZebraROSpecStartTrigger.logger.warn(" parameterSubtype not set");
        }
        list.append(super.parameterSubtype.encodeBinary());
        if (this.zebraTimelapseStart != null) {
            ZebraROSpecStartTrigger.logger.info(" zebraTimelapseStart not set");
            list.append(this.zebraTimelapseStart.encodeBinary());
        }
        if (this.zebraDistance != null) {
            ZebraROSpecStartTrigger.logger.info(" zebraDistance not set");
            list.append(this.zebraDistance.encodeBinary());
        }
        return list;
    }
    
    @Override
    public Content encodeXML(final String name, final Namespace parent) {
        // The element and its children always get this fixed "moto" namespace, and the parent
        // argument is not used.
        final Namespace namespace = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
        final Element element = new Element(name, namespace);
        if (this.zebraTimelapseStart == null) {
            ZebraROSpecStartTrigger.logger.info("zebraTimelapseStart not set");
        }
        else {
            // The child element is named by its simple class name, which is the name decodeXML
            // looks up.
            element.addContent(this.zebraTimelapseStart.encodeXML(this.zebraTimelapseStart.getClass().getSimpleName(), namespace));
        }
        if (this.zebraDistance == null) {
            ZebraROSpecStartTrigger.logger.info("zebraDistance not set");
        }
        else {
            element.addContent(this.zebraDistance.encodeXML(this.zebraDistance.getClass().getSimpleName(), namespace));
        }
        return element;
    }
    
    @Override
    protected void decodeBinarySpecific(final LLRPBitList list) {
        int tempLength = 0;
        // The 32-bit vendor identifier and the 32-bit subtype take bits 0 to 63, so nested
        // parameters begin at bit 64.
        super.vendorIdentifier = new UnsignedInteger(list.subList(tempLength, UnsignedInteger.length()));
        int subtypeOffset = tempLength + UnsignedInteger.length();
        super.parameterSubtype = new UnsignedInteger(list.subList(subtypeOffset, UnsignedInteger.length()));
        int position;
        // The assignment inside the condition sets position even when no bits remain, so the
        // second block also skips; a 64-bit list yields neither child.
        if ((position = subtypeOffset + UnsignedInteger.length()) < list.length()) {
            LLRPNumberType type;
            // a set first bit marks a TV-encoded parameter, otherwise a TLV with a length field
            if (list.get(position)) {
                type = new SignedShort(list.subList(position + 1, 7));
            }
            else {
                // A TLV header has 6 reserved bits, a 10-bit type and a 16-bit length in bytes;
                // times 8 gives bits, so a length of 20 gives a 160-bit slice that covers the
                // whole child.
                type = new SignedShort(list.subList(position + 6, 10));
                tempLength = new UnsignedShort(list.subList(position + 6 + 10, UnsignedShort.length())).toShort() * 8;
            }
            // Both children are Custom parameters, so the type only says "custom". The first one
            // found goes to zebraTimelapseStart only when its subtype is the timelapse start's.
            if (type.equals(Custom.TYPENUM) && new UnsignedInteger(list.subList(position + 64, UnsignedInteger.length())).equals(new UnsignedInteger(ZebraTimelapseStart.PARAMETER_SUBTYPE))) {
                int paramLength = tempLength;
                if (list.get(position)) {
                    paramLength = ZebraTimelapseStart.length();
                }
                this.zebraTimelapseStart = new ZebraTimelapseStart(list.subList(position, paramLength));
                // Position moves only when the child is taken; otherwise the block below
                // re-examines the same child as a possible ZebraDistance.
                position += paramLength;
            }
            else {
                ZebraROSpecStartTrigger.logger.info("parameter " + this.zebraTimelapseStart + " not set");
            }
        }
        if (position < list.length()) {
            LLRPNumberType type2;
            if (list.get(position)) {
                type2 = new SignedShort(list.subList(position + 1, 7));
            }
            else {
                type2 = new SignedShort(list.subList(position + 6, 10));
                tempLength = new UnsignedShort(list.subList(position + 6 + 10, UnsignedShort.length())).toShort() * 8;
            }
            // No subtype check is made here, so any custom-type parameter at this position is
            // decoded as a ZebraDistance, and any bits after it are ignored.
            if (type2.equals(Custom.TYPENUM)) {
                int paramLength2 = tempLength;
                if (list.get(position)) {
                    paramLength2 = ZebraDistance.length();
                }
                this.zebraDistance = new ZebraDistance(list.subList(position, paramLength2));
            }
            else {
                ZebraROSpecStartTrigger.logger.info("parameter " + this.zebraDistance + " not set");
            }
        }
    }
    
    @Override
    public void decodeXML(final Element element) throws InvalidLLRPMessageException {
        final Element child;
        // Children are looked up in the element's own namespace; a missing child only logs and
        // leaves its field null, and nothing is thrown.
        if ((child = element.getChild("ZebraTimelapseStart", element.getNamespace())) != null) {
            this.zebraTimelapseStart = new ZebraTimelapseStart(child);
            ZebraROSpecStartTrigger.logger.info("setting parameter zebraTimelapseStart for parameter ZebraROSpecStartTrigger");
        }
        else {
            ZebraROSpecStartTrigger.logger.info("ZebraROSpecStartTrigger misses non optional parameter of type zebraTimelapseStart");
        }
        final Element child2;
        if ((child2 = element.getChild("ZebraDistance", element.getNamespace())) != null) {
            this.zebraDistance = new ZebraDistance(child2);
            ZebraROSpecStartTrigger.logger.info("setting parameter zebraDistance for parameter ZebraROSpecStartTrigger");
        }
        else {
            ZebraROSpecStartTrigger.logger.info("ZebraROSpecStartTrigger misses non optional parameter of type zebraDistance");
        }
    }
    
    public void setZebraTimelapseStart(final ZebraTimelapseStart zebraTimelapseStart) {
        this.zebraTimelapseStart = zebraTimelapseStart;
    }
    
    public void setZebraDistance(final ZebraDistance zebraDistance) {
        this.zebraDistance = zebraDistance;
    }
    
    public ZebraTimelapseStart getZebraTimelapseStart() {
        return this.zebraTimelapseStart;
    }
    
    public ZebraDistance getZebraDistance() {
        return this.zebraDistance;
    }
    
    @Override
    public String getName() {
        // Returns the same fixed string for every instance, not the class name used for XML
        // elements.
        return "$parameter.Name";
    }
    
    static {
        logger = Logger.getLogger(ZebraROSpecStartTrigger.class);
    }
}
