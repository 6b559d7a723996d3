/*
 * Models a vendor custom LLRP spec parameter (vendor 161, subtype 801) that holds an optional
 * ZebraROSpecStartTrigger and ZebraROSpecStopTrigger, and converts it between fields, LLRP bit
 * lists and JDOM XML. Encoding writes the vendor identifier, then the subtype, then the start and
 * stop triggers when set, and each trigger encodes its own nested children in turn. Binary
 * decoding reads the same order. The first nested custom parameter becomes the start trigger only
 * if its subtype matches, and the custom parameter at the next position becomes the stop trigger.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.generated.interfaces.SpecParameter;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPNumberType;
import org.llrp.ltk.types.SignedShort;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

public class ZebraROTriggerSpec extends Custom implements SpecParameter
{
    public static final int PARAMETER_SUBTYPE = 801;
    private static final Logger logger;
    /**
     * Both triggers stay null until set or decoded, and null ones are skipped in both encodings,
     * so an empty spec encodes to just the vendor identifier and subtype.
     */
    private ZebraROSpecStartTrigger zebraROSpecStartTrigger;
    private ZebraROSpecStopTrigger zebraROSpecStopTrigger;
    
    public ZebraROTriggerSpec() {
        super.vendorIdentifier = new UnsignedInteger(161);
        super.parameterSubtype = new UnsignedInteger(801);
    }
    
    /**
     * Decoding sets the vendor identifier and subtype from the bits, so this constructor does not
     * preset them.
     */
    public ZebraROTriggerSpec(final LLRPBitList list) {
        this.decodeBinary(list);
    }
    
    public ZebraROTriggerSpec(final Element element) throws InvalidLLRPMessageException {
        super.vendorIdentifier = new UnsignedInteger(161);
        super.parameterSubtype = new UnsignedInteger(801);
        this.decodeXML(element);
    }
    
    /**
     * Re-parses the binary form of a generic Custom as this type; nested triggers are recovered
     * only if they follow the layout decodeBinarySpecific expects.
     */
    public ZebraROTriggerSpec(final Custom custom) {
        final LLRPBitList encodeBinary = custom.encodeBinary();
        this.decodeBinary(encodeBinary);
    }
    
    /**
     * Always returns 0; enclosing decoders use it only for a child whose first bit marks TV
     * encoding.
     */
    public static Integer length() {
        int n = 0;
        return n;
    }
    
    @Override
    public LLRPBitList encodeBinarySpecific() {
        final LLRPBitList list = new LLRPBitList();
        if (super.vendorIdentifier == null) {
            ZebraROTriggerSpec.logger.warn(" vendorIdentifier not set");
        }
        list.append(super.vendorIdentifier.encodeBinary());
        if (super.parameterSubtype == null) {
            ZebraROTriggerSpec.logger.warn(" parameterSubtype not set");
        }
        list.append(super.parameterSubtype.encodeBinary());
        if (this.zebraROSpecStartTrigger != null) {
            ZebraROTriggerSpec.logger.info(" zebraROSpecStartTrigger not set");
            list.append(this.zebraROSpecStartTrigger.encodeBinary());
        }
        if (this.zebraROSpecStopTrigger != null) {
            ZebraROTriggerSpec.logger.info(" zebraROSpecStopTrigger not set");
            list.append(this.zebraROSpecStopTrigger.encodeBinary());
        }
        return list;
    }
    
    @Override
    public Content encodeXML(final String name, final Namespace parent) {
        // The parent argument is not used, and the children share this namespace, which decodeXML
        // relies on when it looks them up in the element's own namespace.
        final Namespace namespace = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
        final Element element = new Element(name, namespace);
        if (this.zebraROSpecStartTrigger == null) {
            ZebraROTriggerSpec.logger.info("zebraROSpecStartTrigger not set");
        }
        else {
            element.addContent(this.zebraROSpecStartTrigger.encodeXML(this.zebraROSpecStartTrigger.getClass().getSimpleName(), namespace));
        }
        if (this.zebraROSpecStopTrigger == null) {
            ZebraROTriggerSpec.logger.info("zebraROSpecStopTrigger not set");
        }
        else {
            element.addContent(this.zebraROSpecStopTrigger.encodeXML(this.zebraROSpecStopTrigger.getClass().getSimpleName(), namespace));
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
        // Children start at bit 64, after the 32-bit vendor identifier and subtype; the assignment
        // in the condition keeps position set, so the second block skips when nothing is left.
        if ((position = subtypeOffset + UnsignedInteger.length()) < list.length()) {
            LLRPNumberType type;
            // a set first bit marks a TV-encoded parameter, otherwise a TLV with a length field
            if (list.get(position)) {
                type = new SignedShort(list.subList(position + 1, 7));
            }
            else {
                type = new SignedShort(list.subList(position + 6, 10));
                // The 16-bit length is in bytes and is turned into bits; a 24-byte start trigger
                // gives the 192-bit slice taken below.
                tempLength = new UnsignedShort(list.subList(position + 6 + 10, UnsignedShort.length())).toShort() * 8;
            }
            // The first nested custom parameter is taken as the start trigger only when its
            // subtype is the start trigger's; otherwise it is left for the stop trigger below.
            if (type.equals(Custom.TYPENUM) && new UnsignedInteger(list.subList(position + 64, UnsignedInteger.length())).equals(new UnsignedInteger(ZebraROSpecStartTrigger.PARAMETER_SUBTYPE))) {
                int paramLength = tempLength;
                if (list.get(position)) {
                    paramLength = ZebraROSpecStartTrigger.length();
                }
                this.zebraROSpecStartTrigger = new ZebraROSpecStartTrigger(list.subList(position, paramLength));
                // Position moves only on a match, so a first child with another subtype, such as a
                // stop trigger, is read again by the block below.
                position += paramLength;
            }
            else {
                ZebraROTriggerSpec.logger.info("parameter " + this.zebraROSpecStartTrigger + " not set");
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
            // Only the custom type is checked here, so any nested custom parameter at this
            // position becomes the stop trigger, and any later bits are ignored.
            if (type2.equals(Custom.TYPENUM)) {
                int paramLength2 = tempLength;
                if (list.get(position)) {
                    paramLength2 = ZebraROSpecStopTrigger.length();
                }
                this.zebraROSpecStopTrigger = new ZebraROSpecStopTrigger(list.subList(position, paramLength2));
            }
            else {
                ZebraROTriggerSpec.logger.info("parameter " + this.zebraROSpecStopTrigger + " not set");
            }
        }
    }
    
    @Override
    public void decodeXML(final Element element) throws InvalidLLRPMessageException {
        final Element child;
        // A missing child only logs and leaves its field null; nothing is thrown.
        if ((child = element.getChild("ZebraROSpecStartTrigger", element.getNamespace())) != null) {
            this.zebraROSpecStartTrigger = new ZebraROSpecStartTrigger(child);
            ZebraROTriggerSpec.logger.info("setting parameter zebraROSpecStartTrigger for parameter ZebraROTriggerSpec");
        }
        else {
            ZebraROTriggerSpec.logger.info("ZebraROTriggerSpec misses non optional parameter of type zebraROSpecStartTrigger");
        }
        final Element child2;
        if ((child2 = element.getChild("ZebraROSpecStopTrigger", element.getNamespace())) != null) {
            this.zebraROSpecStopTrigger = new ZebraROSpecStopTrigger(child2);
            ZebraROTriggerSpec.logger.info("setting parameter zebraROSpecStopTrigger for parameter ZebraROTriggerSpec");
        }
        else {
            ZebraROTriggerSpec.logger.info("ZebraROTriggerSpec misses non optional parameter of type zebraROSpecStopTrigger");
        }
    }
    
    public void setZebraROSpecStartTrigger(final ZebraROSpecStartTrigger zebraROSpecStartTrigger) {
        this.zebraROSpecStartTrigger = zebraROSpecStartTrigger;
    }
    
    public void setZebraROSpecStopTrigger(final ZebraROSpecStopTrigger zebraROSpecStopTrigger) {
        this.zebraROSpecStopTrigger = zebraROSpecStopTrigger;
    }
    
    public ZebraROSpecStartTrigger getZebraROSpecStartTrigger() {
        return this.zebraROSpecStartTrigger;
    }
    
    public ZebraROSpecStopTrigger getZebraROSpecStopTrigger() {
        return this.zebraROSpecStopTrigger;
    }
    
    @Override
    public String getName() {
        // Returns one fixed string for every instance rather than the class name used for XML.
        return "$parameter.Name";
    }
    
    static {
        logger = Logger.getLogger(ZebraROTriggerSpec.class);
    }
}
