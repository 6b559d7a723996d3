/*
 * Models a vendor custom LLRP parameter with vendor identifier 161 and subtype 700 that carries a
 * zone ID, a UTF-8 zone name and a list of antenna IDs. Instances can be built empty, from an LLRP
 * bit list, from a JDOM element, or from a generic Custom whose bits are read again.
 * encodeBinarySpecific writes vendor identifier, subtype, zone ID, name and antenna list in that
 * order, and decodeBinarySpecific reads them back in the same order, so the two must change
 * together. XML encoding and decoding use the child elements ZoneID, ZoneName and AntennaIDs.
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
import org.llrp.ltk.types.UnsignedShortArray;

public class Motozone extends Custom {
    /**
     * Same value as the subtype the constructors hard-code. They don't read this constant, so a
     * change must be made in the constructors too.
     */
    public static final int PARAMETER_SUBTYPE = 700;
    private static final Logger logger = Logger.getLogger(Motozone.class);
    protected UnsignedShort zoneID;
    protected UTF8String_UTF_8 zoneName;
    protected UnsignedShortArray antennaIDs;

    /**
     * Only the header fields are filled here. zoneID, zoneName and antennaIDs stay null until set,
     * and both encoders need all three.
     */
    public Motozone() {
        this.vendorIdentifier = new UnsignedInteger(161);
        this.parameterSubtype = new UnsignedInteger(700);
    }

    /**
     * Vendor identifier and subtype are not preset here, because decodeBinarySpecific reads both
     * from the first two fields of the bits.
     */
    public Motozone(LLRPBitList list) {
        this.decodeBinary(list);
    }

    /**
     * The header fields are set first because decodeXML fills only the three payload fields from
     * child elements.
     */
    public Motozone(Element element) throws InvalidLLRPMessageException {
        this.vendorIdentifier = new UnsignedInteger(161);
        this.parameterSubtype = new UnsignedInteger(700);
        this.decodeXML(element);
    }

    /**
     * Converts a generic Custom by encoding it to bits and then decoding those bits with this
     * parameter's layout.
     */
    public Motozone(Custom custom) {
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
        if (this.zoneID == null) {
            logger.warn(" zoneID not set");
        }

        list.append(this.zoneID.encodeBinary());
        if (this.zoneName == null) {
            logger.warn(" zoneName not set");
        }

        list.append(this.zoneName.encodeBinary());
        if (this.antennaIDs == null) {
            logger.warn(" antennaIDs not set");
        }

        list.append(this.antennaIDs.encodeBinary());
        return list;
    }

    /**
     * The namespace argument is not used: the element and its children always go in the "moto"
     * namespace. Fields are checked in the order ZoneID, ZoneName, AntennaIDs. The first null one
     * is logged and raised as a MissingParameterException, which must be unchecked because the
     * method declares no throws.
     */
    public Content encodeXML(String name, Namespace namespace) {
        Namespace ns = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
        Element element = new Element(name, ns);
        if (this.zoneID != null) {
            element.addContent(this.zoneID.encodeXML("ZoneID",ns));
            if (this.zoneName != null) {
                element.addContent(this.zoneName.encodeXML("ZoneName",ns));
                if (this.antennaIDs != null) {
                    element.addContent(this.antennaIDs.encodeXML("AntennaIDs",ns));
                    return element;
                } else {
                    logger.warn(" antennaIDs not set");
                    throw new MissingParameterException(" antennaIDs not set");
                }
            } else {
                logger.warn(" zoneName not set");
                throw new MissingParameterException(" zoneName not set");
            }
        } else {
            logger.warn(" zoneID not set");
            throw new MissingParameterException(" zoneID not set");
        }
    }

    @Override
    protected void decodeBinarySpecific(LLRPBitList list) {
        // Offsets are counted in bits from the start of the vendor-specific body. Each fixed field
        // moves the index forward by its type's static length().
        int lLRPParameterStartIndex = 0;
        this.vendorIdentifier = new UnsignedInteger(list.subList(Integer.valueOf(lLRPParameterStartIndex), Integer.valueOf(UnsignedInteger.length())));
        lLRPParameterStartIndex += UnsignedInteger.length();
        this.parameterSubtype = new UnsignedInteger(list.subList(Integer.valueOf(lLRPParameterStartIndex), Integer.valueOf(UnsignedInteger.length())));
        lLRPParameterStartIndex += UnsignedInteger.length();
        this.zoneID = new UnsignedShort(list.subList(Integer.valueOf(lLRPParameterStartIndex), Integer.valueOf(UnsignedShort.length())));
        lLRPParameterStartIndex += UnsignedShort.length();

        // the string and array spans include their 16-bit length prefix and are padded to a byte boundary
        short zoneNameLength = new UnsignedShort(list.subList(Integer.valueOf(lLRPParameterStartIndex), Integer.valueOf(UnsignedShort.length()))).toShort();
        // The span is the count times the per-character width plus the 16-bit prefix. The count is
        // read at the current index without moving it, because the string is given its whole span,
        // prefix included.
        int zoneNameBits = UTF8String_UTF_8.length() * zoneNameLength + UnsignedShort.length();
        this.zoneName = new UTF8String_UTF_8(list.subList(Integer.valueOf(lLRPParameterStartIndex), Integer.valueOf(zoneNameBits)));
        lLRPParameterStartIndex += zoneNameBits;
        // Pads to the next byte. A span of 20 bits gives 20 % 8 = 4, so the index skips 8 - 4 = 4
        // more bits and reaches 24. A span that is already a multiple of 8 adds nothing.
        int value = zoneNameBits % 8;
        if (value > 0) {
            lLRPParameterStartIndex += 8 - value;
        }

        // The antenna list is parsed the same way. Its count is read at the aligned index, and its
        // span is the count times the element width plus the 16-bit prefix; for example, 3 entries
        // of width w take 3w + 16 bits.
        short antennaIDsLength = new UnsignedShort(list.subList(Integer.valueOf(lLRPParameterStartIndex), Integer.valueOf(UnsignedShort.length()))).toShort();
        int antennaIDsBits = UnsignedShortArray.length() * antennaIDsLength + UnsignedShort.length();
        this.antennaIDs = new UnsignedShortArray(list.subList(Integer.valueOf(lLRPParameterStartIndex), Integer.valueOf(antennaIDsBits)));
        lLRPParameterStartIndex += antennaIDsBits;
        value = antennaIDsBits % 8;
        if (value > 0) {
            lLRPParameterStartIndex += 8 - value;
        }
    }

    /**
     * Each child is looked up in the parent element's own namespace. A missing child leaves its
     * field unchanged, so the gap is only reported later, by encodeXML.
     */
    public void decodeXML(Element element) throws InvalidLLRPMessageException {
        Element zoneID_e;
        if ((zoneID_e = element.getChild("ZoneID", element.getNamespace())) != null) {
            this.zoneID = new UnsignedShort(zoneID_e);
        }

        Element zoneName_e;
        if ((zoneName_e = element.getChild("ZoneName", element.getNamespace())) != null) {
            this.zoneName = new UTF8String_UTF_8(zoneName_e);
        }

        Element antennaIDs_e;
        if ((antennaIDs_e = element.getChild("AntennaIDs", element.getNamespace())) != null) {
            this.antennaIDs = new UnsignedShortArray(antennaIDs_e);
        }

    }

    public void setZoneID(UnsignedShort zoneID) {
        this.zoneID = zoneID;
    }

    public void setZoneName(UTF8String_UTF_8 zoneName) {
        this.zoneName = zoneName;
    }

    public void setAntennaIDs(UnsignedShortArray antennaIDs) {
        this.antennaIDs = antennaIDs;
    }

    public UnsignedShort getZoneID() {
        return this.zoneID;
    }

    public UTF8String_UTF_8 getZoneName() {
        return this.zoneName;
    }

    public UnsignedShortArray getAntennaIDs() {
        return this.antennaIDs;
    }

    public String getName() {
        return "$parameter.Name";
    }
}
