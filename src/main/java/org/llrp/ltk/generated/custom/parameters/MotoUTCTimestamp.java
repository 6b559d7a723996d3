/*
 * Converts a pair of DATETIME limits between LLRP binary and XML as a vendor-161 custom parameter
 * that can stand as a MotoFilterTimeFormatChoice. The no-argument and Element constructors preset
 * the vendor identifier and subtype, while the LLRPBitList and Custom constructors read both from
 * the bits. Both limits have a fixed width, so the binary decode steps through them by
 * UnsignedLong_DATETIME.length(), with no count prefix and no padding, unlike the string limits of
 * MotoFilterTimeOfDay. In XML the limits appear as LowerLimit and UpperLimit children of an
 * element in the moto namespace, and encoding refuses a null limit.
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
import org.llrp.ltk.types.UnsignedLong_DATETIME;
import org.llrp.ltk.generated.custom.interfaces.MotoFilterTimeFormatChoice;

/**
 * Vendor custom parameter (vendor 161): the UTC timestamp limits of a MotoFilterTimeRange, the
 * UTC_Timestamp counterpart of MotoFilterTimeOfDay. Its subtype and fields are not known from the
 * code: subtype 253 (after MotoFilterTimeOfDay 251 and MotoFilterTimeRange 252) and a lower and an
 * upper limit (the limits that MotoFilterTimeRangeMatch names), each a 64-bit microsecond UTC
 * timestamp as in MotoTagEventEntry, are a guess.
 */
public class MotoUTCTimestamp extends Custom implements MotoFilterTimeFormatChoice
{
    /**
     * The no-argument and Element constructors write this into parameterSubtype; a binary decode
     * overwrites it with the subtype found in the bits.
     */
    public static final int PARAMETER_SUBTYPE = 253; // not known from the code: a guess
    private static final Logger logger;
    /**
     * Null until set or decoded, and encodeXML throws MissingParameterException while either limit
     * is still null.
     */
    protected UnsignedLong_DATETIME lowerLimit;
    protected UnsignedLong_DATETIME upperLimit;

    public MotoUTCTimestamp() {
        super.vendorIdentifier = new UnsignedInteger(161);
        super.parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
    }

    /**
     * Sets no identifiers first, because decodeBinarySpecific reads the vendor identifier and
     * subtype from the leading bits.
     */
    public MotoUTCTimestamp(final LLRPBitList list) {
        this.decodeBinary(list);
    }

    /**
     * The identifiers are preset here because decodeXML reads only the LowerLimit and UpperLimit
     * children.
     */
    public MotoUTCTimestamp(final Element element) throws InvalidLLRPMessageException {
        super.vendorIdentifier = new UnsignedInteger(161);
        super.parameterSubtype = new UnsignedInteger(PARAMETER_SUBTYPE);
        this.decodeXML(element);
    }

    /**
     * Goes through the Custom's binary encoding, so the vendor identifier and subtype are the ones
     * that Custom carried.
     */
    public MotoUTCTimestamp(final Custom custom) {
        this.decodeBinary(custom.encodeBinary());
    }

    /**
     * Always 0; the class gives no length figure of its own.
     */
    public static Integer length() {
        return 0;
    }

    @Override
    public LLRPBitList encodeBinarySpecific() {
        // The order must match decodeBinarySpecific: vendor identifier, subtype, lowerLimit,
        // upperLimit.
        final LLRPBitList list = new LLRPBitList();
        if (super.vendorIdentifier == null) {
            MotoUTCTimestamp.logger.warn(" vendorIdentifier not set");
        }
        list.append(super.vendorIdentifier.encodeBinary());
        if (super.parameterSubtype == null) {
            MotoUTCTimestamp.logger.warn(" parameterSubtype not set");
        }
        list.append(super.parameterSubtype.encodeBinary());
        if (this.lowerLimit == null) {
            MotoUTCTimestamp.logger.warn(" lowerLimit not set");
        }
        list.append(this.lowerLimit.encodeBinary());
        if (this.upperLimit == null) {
            MotoUTCTimestamp.logger.warn(" upperLimit not set");
        }
        list.append(this.upperLimit.encodeBinary());
        return list;
    }

    @Override
    public Content encodeXML(final String name, final Namespace parent) {
        // The parent namespace argument is not used, and every element written here is in the moto
        // namespace with this fixed URI.
        final Namespace namespace = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
        final Element element = new Element(name, namespace);
        // lowerLimit is checked first, so when both limits are null only lowerLimit is named in
        // the exception.
        if (this.lowerLimit == null) {
            MotoUTCTimestamp.logger.warn(" lowerLimit not set");
            throw new MissingParameterException(" lowerLimit not set");
        }
        element.addContent(this.lowerLimit.encodeXML("LowerLimit", namespace));
        if (this.upperLimit == null) {
            MotoUTCTimestamp.logger.warn(" upperLimit not set");
            throw new MissingParameterException(" upperLimit not set");
        }
        element.addContent(this.upperLimit.encodeXML("UpperLimit", namespace));
        return element;
    }

    @Override
    protected void decodeBinarySpecific(final LLRPBitList list) {
        // subList takes a start bit and a bit count, and position advances by each field's width,
        // so each field begins where the previous one ended.
        int position = 0;
        this.vendorIdentifier = new UnsignedInteger(list.subList(position, UnsignedInteger.length()));
        position += UnsignedInteger.length();
        this.parameterSubtype = new UnsignedInteger(list.subList(position, UnsignedInteger.length()));
        position += UnsignedInteger.length();
        // A DATETIME limit has a fixed width, so upperLimit begins exactly
        // UnsignedLong_DATETIME.length() bits after lowerLimit.
        this.lowerLimit = new UnsignedLong_DATETIME(list.subList(position, UnsignedLong_DATETIME.length()));
        position += UnsignedLong_DATETIME.length();
        // The last field, so position is not advanced again and any trailing bits stay unread.
        this.upperLimit = new UnsignedLong_DATETIME(list.subList(position, UnsignedLong_DATETIME.length()));
    }

    @Override
    public void decodeXML(final Element element) throws InvalidLLRPMessageException {
        // Absent children stay null without any error; encodeXML then throws.
        Element child;
        // Children are looked up in the given element's namespace; one that is missing or in
        // another namespace leaves its field unchanged.
        if ((child = element.getChild("LowerLimit", element.getNamespace())) != null) {
            this.lowerLimit = new UnsignedLong_DATETIME(child);
        }
        if ((child = element.getChild("UpperLimit", element.getNamespace())) != null) {
            this.upperLimit = new UnsignedLong_DATETIME(child);
        }
    }

    public void setLowerLimit(final UnsignedLong_DATETIME lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void setUpperLimit(final UnsignedLong_DATETIME upperLimit) {
        this.upperLimit = upperLimit;
    }

    public UnsignedLong_DATETIME getLowerLimit() {
        return this.lowerLimit;
    }

    public UnsignedLong_DATETIME getUpperLimit() {
        return this.upperLimit;
    }

    @Override
    public String getName() {
        return "$parameter.Name";
    }

    static {
        logger = Logger.getLogger(MotoUTCTimestamp.class);
    }
}
