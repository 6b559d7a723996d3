/*
 * Models a vendor custom LLRP parameter with vendor identifier 161 and subtype 126 that carries a
 * moving-tag report selector and a 16-bit stray-tag timeout. It can be built empty, from LLRP
 * bits, from a JDOM element, or by reading a generic Custom's bits again. Binary encoding writes
 * vendor identifier, subtype, selector and timeout in that order, and binary decoding reads them
 * in the same order. XML uses the child elements ReportMovingTag and StrayTagModeratedTimeout.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.TagEventSelectorReportMovingTag;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

public class MovingStationaryTagReport extends Custom {
    /**
     * Matches the 126 hard-coded in the constructors, which do not refer to this constant, so both
     * must be changed together.
     */
    public static final int PARAMETER_SUBTYPE = 126;
    private static final Logger logger = Logger.getLogger(MovingStationaryTagReport.class);
    protected TagEventSelectorReportMovingTag reportMovingTag;
    protected UnsignedShort strayTagModeratedTimeout;

    /**
     * reportMovingTag and strayTagModeratedTimeout are left null here. Both encoders need them set
     * first.
     */
    public MovingStationaryTagReport() {
        this.vendorIdentifier = new UnsignedInteger(161);
        this.parameterSubtype = new UnsignedInteger(126);
    }

    /**
     * Vendor identifier and subtype come from the bits themselves through decodeBinarySpecific, so
     * they are not preset here.
     */
    public MovingStationaryTagReport(LLRPBitList list) {
        this.decodeBinary(list);
    }

    /**
     * The header is preset because decodeXML fills only the two payload fields.
     */
    public MovingStationaryTagReport(Element element) throws InvalidLLRPMessageException {
        this.vendorIdentifier = new UnsignedInteger(161);
        this.parameterSubtype = new UnsignedInteger(126);
        this.decodeXML(element);
    }

    /**
     * Encodes the generic Custom again and decodes the resulting bits with this class's field
     * layout.
     */
    public MovingStationaryTagReport(Custom custom) {
        this.decodeBinary(custom.encodeBinary());
    }

    public static Integer length() {
        return 0;
    }

    public LLRPBitList encodeBinarySpecific() {
        LLRPBitList list = new LLRPBitList();
        if (this.vendorIdentifier == null) {
            logger.warn(" vendorIdentifier not set");
        }

        list.append(this.vendorIdentifier.encodeBinary());
        if (this.parameterSubtype == null) {
            logger.warn(" parameterSubtype not set");
        }

        list.append(this.parameterSubtype.encodeBinary());
        if (this.reportMovingTag == null) {
            logger.warn(" reportMovingTag not set");
        }

        list.append(this.reportMovingTag.encodeBinary());
        if (this.strayTagModeratedTimeout == null) {
            logger.warn(" strayTagModeratedTimeout not set");
        }

        list.append(this.strayTagModeratedTimeout.encodeBinary());
        return list;
    }

    /**
     * The namespace argument is ignored and the "moto" namespace is used instead. ReportMovingTag
     * is checked before StrayTagModeratedTimeout, and the first null one is logged and thrown as
     * an unchecked MissingParameterException.
     */
    public Content encodeXML(String name, Namespace namespace) {
        Namespace ns = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
        Element element = new Element(name, ns);
        if (this.reportMovingTag != null) {
            element.addContent(this.reportMovingTag.encodeXML("ReportMovingTag",ns));
            if (this.strayTagModeratedTimeout != null) {
                element.addContent(this.strayTagModeratedTimeout.encodeXML("StrayTagModeratedTimeout",ns));
                return element;
            } else {
                logger.warn(" strayTagModeratedTimeout not set");
                throw new MissingParameterException(" strayTagModeratedTimeout not set");
            }
        } else {
            logger.warn(" reportMovingTag not set");
            throw new MissingParameterException(" reportMovingTag not set");
        }
    }

    @Override
    protected void decodeBinarySpecific(LLRPBitList list) {
        // Every field here has a fixed width, so each offset is the sum of the widths before it:
        // two UnsignedInteger widths, then the selector's length(), then 16 bits for the timeout.
        int lLRPParameterStartIndex = 0;
        this.vendorIdentifier = new UnsignedInteger(list.subList(Integer.valueOf(lLRPParameterStartIndex), Integer.valueOf(UnsignedInteger.length())));
        lLRPParameterStartIndex += UnsignedInteger.length();
        this.parameterSubtype = new UnsignedInteger(list.subList(Integer.valueOf(lLRPParameterStartIndex), Integer.valueOf(UnsignedInteger.length())));
        lLRPParameterStartIndex += UnsignedInteger.length();
        this.reportMovingTag = new TagEventSelectorReportMovingTag(list.subList(Integer.valueOf(lLRPParameterStartIndex), Integer.valueOf(TagEventSelectorReportMovingTag.length())));
        lLRPParameterStartIndex += TagEventSelectorReportMovingTag.length();
        this.strayTagModeratedTimeout = new UnsignedShort(list.subList(Integer.valueOf(lLRPParameterStartIndex), Integer.valueOf(UnsignedShort.length())));
        lLRPParameterStartIndex += UnsignedShort.length();
    }

    /**
     * Looks up each child in the parent's namespace. A missing child leaves its field as it was
     * instead of causing a failure.
     */
    public void decodeXML(Element element) throws InvalidLLRPMessageException {
        Element reportMovingTag_e;
        if ((reportMovingTag_e = element.getChild("ReportMovingTag", element.getNamespace())) != null) {
            this.reportMovingTag = new TagEventSelectorReportMovingTag(reportMovingTag_e);
        }

        Element strayTagModeratedTimeout_e;
        if ((strayTagModeratedTimeout_e = element.getChild("StrayTagModeratedTimeout", element.getNamespace())) != null) {
            this.strayTagModeratedTimeout = new UnsignedShort(strayTagModeratedTimeout_e);
        }

    }

    public void setReportMovingTag(TagEventSelectorReportMovingTag reportMovingTag) {
        this.reportMovingTag = reportMovingTag;
    }

    public void setStrayTagModeratedTimeout(UnsignedShort strayTagModeratedTimeout) {
        this.strayTagModeratedTimeout = strayTagModeratedTimeout;
    }

    public TagEventSelectorReportMovingTag getReportMovingTag() {
        return this.reportMovingTag;
    }

    public UnsignedShort getStrayTagModeratedTimeout() {
        return this.strayTagModeratedTimeout;
    }

    public String getName() {
        return "$parameter.Name";
    }
}
