/*
 * Converts a pair of string limits between the LLRP binary form and XML as a vendor-161 custom
 * parameter, and can stand wherever a MotoFilterTimeFormatChoice is expected. The no-argument and
 * Element constructors preset the vendor identifier and subtype, while the LLRPBitList and Custom
 * constructors take both from the decoded bits instead. Each limit is a string whose binary form
 * carries its own character count, so decoding works out offsets as it goes rather than using
 * fixed widths. In XML the limits are LowerLimit and UpperLimit children, and encodeXML refuses to
 * write while either limit is null.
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
import org.llrp.ltk.types.UTF8String_UTF_8;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;
import org.llrp.ltk.generated.custom.interfaces.MotoFilterTimeFormatChoice;

/**
 * Vendor custom parameter (vendor 161, subtype 251, which MotoFilterTimeRange selects it by): the
 * time-of-day limits of a MotoFilterTimeRange. Its fields are not known from the code: a lower and
 * an upper limit (the limits that MotoFilterTimeRangeMatch names), each a time-of-day string as
 * in ZebraTimelapseStart, are a guess.
 */
public class MotoFilterTimeOfDay extends Custom implements MotoFilterTimeFormatChoice
{
    /**
     * The no-argument and Element constructors write this into parameterSubtype; decoding from
     * bits replaces it with whatever subtype the bits carry.
     */
    public static final int PARAMETER_SUBTYPE = 251;
    private static final Logger logger;
    /**
     * Both limits are null until a setter or a decode fills them, and encodeXML throws
     * MissingParameterException while either is still null.
     */
    protected UTF8String_UTF_8 lowerLimit;
    protected UTF8String_UTF_8 upperLimit;

    public MotoFilterTimeOfDay() {
        super.vendorIdentifier = new UnsignedInteger(161);
        super.parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
    }

    /**
     * Presets neither the vendor identifier nor the subtype, because decodeBinarySpecific reads
     * both from the start of the bits.
     */
    public MotoFilterTimeOfDay(final LLRPBitList list) {
        this.decodeBinary(list);
    }

    /**
     * The identifiers are set first because decodeXML reads only the two limit children and never
     * the vendor or subtype.
     */
    public MotoFilterTimeOfDay(final Element element) throws InvalidLLRPMessageException {
        super.vendorIdentifier = new UnsignedInteger(161);
        super.parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
        this.decodeXML(element);
    }

    /**
     * Decodes the generic Custom through its binary encoding, so the vendor identifier and subtype
     * come from that Custom, not from this class's constants.
     */
    public MotoFilterTimeOfDay(final Custom custom) {
        this.decodeBinary(custom.encodeBinary());
    }

    /**
     * Always 0, while the real encoded size varies with the lengths of the two strings.
     */
    public static Integer length() {
        return 0;
    }

    @Override
    public LLRPBitList encodeBinarySpecific() {
        // The order must match decodeBinarySpecific: vendor identifier, subtype, then the two
        // length-prefixed limits.
        final LLRPBitList list = new LLRPBitList();
        if (super.vendorIdentifier == null) {
            MotoFilterTimeOfDay.logger.warn(" vendorIdentifier not set");
        }
        list.append(super.vendorIdentifier.encodeBinary());
        if (super.parameterSubtype == null) {
            MotoFilterTimeOfDay.logger.warn(" parameterSubtype not set");
        }
        list.append(super.parameterSubtype.encodeBinary());
        if (this.lowerLimit == null) {
            MotoFilterTimeOfDay.logger.warn(" lowerLimit not set");
        }
        list.append(this.lowerLimit.encodeBinary());
        if (this.upperLimit == null) {
            MotoFilterTimeOfDay.logger.warn(" upperLimit not set");
        }
        list.append(this.upperLimit.encodeBinary());
        return list;
    }

    @Override
    public Content encodeXML(final String name, final Namespace parent) {
        // The parent namespace argument is ignored. The element and both children are always
        // written in the moto namespace, and decodeXML finds them because it looks up children in
        // the element's own namespace.
        final Namespace namespace = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
        final Element element = new Element(name, namespace);
        // lowerLimit is checked before upperLimit, so when both are null the exception names
        // lowerLimit.
        if (this.lowerLimit == null) {
            MotoFilterTimeOfDay.logger.warn(" lowerLimit not set");
            throw new MissingParameterException(" lowerLimit not set");
        }
        element.addContent(this.lowerLimit.encodeXML("LowerLimit", namespace));
        if (this.upperLimit == null) {
            MotoFilterTimeOfDay.logger.warn(" upperLimit not set");
            throw new MissingParameterException(" upperLimit not set");
        }
        element.addContent(this.upperLimit.encodeXML("UpperLimit", namespace));
        return element;
    }

    @Override
    protected void decodeBinarySpecific(final LLRPBitList list) {
        // Every subList call here takes a start bit and a bit count, and position holds the next
        // unread bit.
        int position = 0;
        this.vendorIdentifier = new UnsignedInteger(list.subList(position, UnsignedInteger.length()));
        position += UnsignedInteger.length();
        this.parameterSubtype = new UnsignedInteger(list.subList(position, UnsignedInteger.length()));
        position += UnsignedInteger.length();
        // each limit is a character count followed by its characters, then padding to a byte
        int length = UTF8String_UTF_8.length() * new UnsignedShort(list.subList(position, UnsignedShort.length())).toShort() + UnsignedShort.length();
        this.lowerLimit = new UTF8String_UTF_8(list.subList(position, length));
        // Rounds the step up to a whole byte. A length of 60 bits moves position by 60 + (8 - 4) %
        // 8 = 64, while a length of 56 adds (8 - 0) % 8 = 0.
        position += length + (8 - length % 8) % 8;
        length = UTF8String_UTF_8.length() * new UnsignedShort(list.subList(position, UnsignedShort.length())).toShort() + UnsignedShort.length();
        // upperLimit is the last field, so no padding is computed after it and any bits beyond it
        // stay unread.
        this.upperLimit = new UTF8String_UTF_8(list.subList(position, length));
    }

    @Override
    public void decodeXML(final Element element) throws InvalidLLRPMessageException {
        // Absent children stay null without any error; encodeXML then throws.
        Element child;
        // Only children in the given element's namespace are found, so a LowerLimit in any other
        // namespace counts as absent and leaves the field as it was.
        if ((child = element.getChild("LowerLimit", element.getNamespace())) != null) {
            this.lowerLimit = new UTF8String_UTF_8(child);
        }
        if ((child = element.getChild("UpperLimit", element.getNamespace())) != null) {
            this.upperLimit = new UTF8String_UTF_8(child);
        }
    }

    /**
     * Takes the value without any check; a null here makes the next encodeXML throw.
     */
    public void setLowerLimit(final UTF8String_UTF_8 lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void setUpperLimit(final UTF8String_UTF_8 upperLimit) {
        this.upperLimit = upperLimit;
    }

    public UTF8String_UTF_8 getLowerLimit() {
        return this.lowerLimit;
    }

    public UTF8String_UTF_8 getUpperLimit() {
        return this.upperLimit;
    }

    @Override
    public String getName() {
        return "$parameter.Name";
    }

    static {
        logger = Logger.getLogger(MotoFilterTimeOfDay.class);
    }
}
