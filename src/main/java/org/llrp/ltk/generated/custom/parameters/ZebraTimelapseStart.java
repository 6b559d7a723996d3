/*
 * Converts a vendor custom parameter that carries a time-of-day string and a 32-bit period to and
 * from LLRP bits and JDOM XML. Binary encoding writes the vendor identifier, the subtype, the
 * count-prefixed string and then the period, and decodeBinarySpecific reads them back at matching
 * offsets, adding padding bits before the period when needed. XML uses the moto namespace with
 * TimeOfDay and Period children. decodeXML fills in whichever children it finds, while encodeXML
 * insists on both.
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

/**
 * Vendor custom parameter (vendor 161, subtype 803) holding a time-of-day string and a 32-bit
 * period. Unlike the wrapper triggers, its XML form requires both fields.
 */
public class ZebraTimelapseStart extends Custom
{
    /**
     * ZebraROSpecStartTrigger compares the 32 bits at offset 64 of a nested custom parameter with
     * this value to decide whether that parameter is its timelapse start.
     */
    public static final int PARAMETER_SUBTYPE = 803;
    private static final Logger logger;
    /**
     * Both fields stay null until a setter, decodeXML or decodeBinarySpecific assigns them. The
     * no-argument constructor presets only the vendor identifier and subtype.
     */
    protected UTF8String_UTF_8 timeOfDay;
    protected UnsignedInteger period;
    
    public ZebraTimelapseStart() {
        super.vendorIdentifier = new UnsignedInteger(161);
        super.parameterSubtype = new UnsignedInteger(803);
    }
    
    /**
     * Vendor identifier and subtype are not preset here. decodeBinarySpecific takes both from the
     * first 64 bits it is given.
     */
    public ZebraTimelapseStart(final LLRPBitList list) {
        this.decodeBinary(list);
    }
    
    /**
     * Presets vendor 161 and subtype 803 because decodeXML reads only the two child elements and
     * never these header fields.
     */
    public ZebraTimelapseStart(final Element element) throws InvalidLLRPMessageException {
        super.vendorIdentifier = new UnsignedInteger(161);
        super.parameterSubtype = new UnsignedInteger(803);
        this.decodeXML(element);
    }
    
    /**
     * Keeps whatever subtype the re-encoded bits carry, even if it is not 803.
     */
    public ZebraTimelapseStart(final Custom custom) {
        final LLRPBitList encodeBinary = custom.encodeBinary();
        this.decodeBinary(encodeBinary);
    }
    
    /**
     * ZebraROSpecStartTrigger uses this value as the child's bit length only when the child's
     * first bit marks a TV encoding.
     */
    public static Integer length() {
        int n = 0;
        return n;
    }
    
    @Override
    public LLRPBitList encodeBinarySpecific() {
        // The order must match decodeBinarySpecific: vendor identifier, subtype, the
        // length-prefixed timeOfDay, then period.
        final LLRPBitList list = new LLRPBitList();
        if (super.vendorIdentifier == null) {
            ZebraTimelapseStart.logger.warn(" vendorIdentifier not set");
        }
        list.append(super.vendorIdentifier.encodeBinary());
        if (super.parameterSubtype == null) {
            ZebraTimelapseStart.logger.warn(" parameterSubtype not set");
        }
        list.append(super.parameterSubtype.encodeBinary());
        if (this.timeOfDay == null) {
            ZebraTimelapseStart.logger.warn(" timeOfDay not set");
        }
        list.append(this.timeOfDay.encodeBinary());
        if (this.period == null) {
            ZebraTimelapseStart.logger.warn(" period not set");
        }
        list.append(this.period.encodeBinary());
        return list;
    }
    
    @Override
    public Content encodeXML(final String name, final Namespace parent) {
        // The moto namespace is used whatever parent is passed. decodeXML instead searches for
        // children in the namespace of the element it receives.
        final Namespace namespace = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
        final Element element = new Element(name, namespace);
        // TimeOfDay is checked first, so when both fields are missing the exception names
        // timeOfDay.
        if (this.timeOfDay != null) {
            // The names TimeOfDay and Period must stay identical to the literals that decodeXML
            // passes to getChild.
            element.addContent(this.timeOfDay.encodeXML("TimeOfDay", namespace));
            if (this.period != null) {
                element.addContent(this.period.encodeXML("Period", namespace));
            }
            else {
                ZebraTimelapseStart.logger.warn(" period not set");
                throw new MissingParameterException(" period not set");
            }
        }
        else {
            ZebraTimelapseStart.logger.warn(" timeOfDay not set");
            throw new MissingParameterException(" timeOfDay not set");
        }
        return element;
    }
    
    @Override
    protected void decodeBinarySpecific(final LLRPBitList list) {
        final int start = 0;
        // The vendor identifier is at bit 0, the subtype at bit 32, and the string's 16-bit count
        // at bit 64.
        this.vendorIdentifier = new UnsignedInteger(list.subList(start, UnsignedInteger.length()));
        final int subtypeOffset = start + UnsignedInteger.length();
        this.parameterSubtype = new UnsignedInteger(list.subList(subtypeOffset, UnsignedInteger.length()));
        final int timeOfDayOffset = subtypeOffset + UnsignedInteger.length();
        // string length prefix followed by its characters
        final int timeOfDayLength = UTF8String_UTF_8.length() * new UnsignedShort(list.subList(timeOfDayOffset, UnsignedShort.length())).toShort() + UnsignedShort.length();
        // With a count of 5 and 8 bits per character, the field covers 5 × 8 + 16 = 56 bits.
        this.timeOfDay = new UTF8String_UTF_8(list.subList(timeOfDayOffset, timeOfDayLength));
        // With a 5-character string the field is 56 bits, so the period starts at 64 + 56 = 120.
        // Because 56 % 8 is 0, no padding is added.
        int periodOffset = timeOfDayOffset + timeOfDayLength;
        final int remainder;
        // Period starts on a byte boundary. A 60-bit string field would be followed by 4 padding
        // bits before it.
        if ((remainder = timeOfDayLength % 8) > 0) {
            periodOffset += 8 - remainder;
        }
        // The period is the last 32 bits read.
        this.period = new UnsignedInteger(list.subList(periodOffset, UnsignedInteger.length()));
        UnsignedInteger.length();
    }
    
    @Override
    public void decodeXML(final Element element) throws InvalidLLRPMessageException {
        final Element child;
        // Absent children stay null without any error. encodeXML on such an object then throws
        // MissingParameterException.
        if ((child = element.getChild("TimeOfDay", element.getNamespace())) != null) {
            this.timeOfDay = new UTF8String_UTF_8(child);
        }
        final Element child2;
        if ((child2 = element.getChild("Period", element.getNamespace())) != null) {
            this.period = new UnsignedInteger(child2);
        }
    }
    
    /**
     * No validation is done. A null value passed here makes encodeXML throw
     * MissingParameterException for that field.
     */
    public void setTimeOfDay(final UTF8String_UTF_8 timeOfDay) {
        this.timeOfDay = timeOfDay;
    }
    
    public void setPeriod(final UnsignedInteger period) {
        this.period = period;
    }
    
    public UTF8String_UTF_8 getTimeOfDay() {
        return this.timeOfDay;
    }
    
    public UnsignedInteger getPeriod() {
        return this.period;
    }
    
    /**
     * Every instance returns this same literal, not the class name.
     */
    @Override
    public String getName() {
        return "$parameter.Name";
    }
    
    static {
        logger = Logger.getLogger(ZebraTimelapseStart.class);
    }
}
