/*
 * Holds the fields of a vendor Custom LLRP parameter: an op spec ID, an access password, a key ID,
 * a counted iChallenge array, a one-bit customData flag followed by seven reserved bits, and
 * profile, offset, blockCount and protMode values. It converts these between three forms: values
 * supplied through the setters, a binary LLRPBitList (encodeBinarySpecific and
 * decodeBinarySpecific) and a JDOM element (encodeXML and decodeXML). The binary encoder and
 * decoder walk the same fixed field order, and the XML encoder and decoder use the same child
 * element names, so a change on one side must be mirrored on the other. The constructors that
 * build from fields or XML set the fixed vendor identifier and subtype, while binary decoding
 * reads both from the leading bits.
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
import org.llrp.ltk.types.UnsignedByte;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedIntegerArray;
import org.llrp.ltk.types.UnsignedShort;

public class MotoC1G2Crypto extends Custom
{
    /**
     * Subtype value that the field and XML constructors store in parameterSubtype, so
     * encodeBinarySpecific emits it right after the vendor identifier.
     */
    public static final int PARAMETER_SUBTYPE = 496;

    private static final Logger     logger  = Logger
                                                    .getLogger(MotoC1G2Crypto.class);

    protected UnsignedShort         opSpecID;
    protected UnsignedInteger       accessPassword;
    protected UnsignedByte          keyID;
    protected UnsignedIntegerArray  iChallenge;
    protected Bit                   customData;
    /**
     * Written right after customData, but never read back: the decoder skips reservedBits.length()
     * bits at the same point, so encoder and decoder stay aligned only while this list keeps its
     * size of seven.
     */
    private BitList                 reservedBits = new BitList(7);

    protected UnsignedByte          profile;
    protected UnsignedShort         offset;
    protected UnsignedByte          blockCount;
    protected UnsignedByte          protMode;

    /**
     * Starts with only the vendor identifier and subtype set; every payload field stays null until
     * its setter is called, and both encoders expect all of them to be set.
     */
    public MotoC1G2Crypto()
    {
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(MotoC1G2Crypto.PARAMETER_SUBTYPE);
    }

    /**
     * Sets no header values itself; decodeBinarySpecific reads the vendor identifier and subtype
     * from the first two fields of the bits.
     */
    public MotoC1G2Crypto(LLRPBitList llrpBitList)
    {
        decodeBinary(llrpBitList);
    }

    /**
     * The header values are set before decoding because decodeXML reads only the payload children
     * and never these two values.
     */
    public MotoC1G2Crypto(Element element) throws InvalidLLRPMessageException
    {
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(MotoC1G2Crypto.PARAMETER_SUBTYPE);
        decodeXML(element);
    }

    /**
     * Reinterprets a generic Custom parameter as this type by encoding it to bits and decoding
     * those bits with this class's layout, so p's payload must follow that layout.
     */
    public MotoC1G2Crypto(Custom p)
    {
        LLRPBitList binaryForm = p.encodeBinary();
        decodeBinary(binaryForm);
    }

    public static Integer length()
    {
        return 0;
    }

    @Override
    public LLRPBitList encodeBinarySpecific()
    {
        // Appends in the exact order decodeBinarySpecific reads: header values, the fixed-size
        // fields, the counted iChallenge array, customData and the reserved bits, then the four
        // trailing fields. An unset field first gets a logged warning.
        LLRPBitList llrpBitList = new LLRPBitList();
        if (vendorIdentifier == null)
        {
            logger.warn(" vendorIdentifier not set");
        }
        llrpBitList.append(vendorIdentifier.encodeBinary());
        if (parameterSubtype == null)
        {
            logger.warn(" parameterSubtype not set");
        }
        llrpBitList.append(parameterSubtype.encodeBinary());
        if (opSpecID == null)
        {
            logger.warn(" opSpecID not set");
        }
        llrpBitList.append(opSpecID.encodeBinary());
        if (accessPassword == null)
        {
            logger.warn(" accessPassword not set");
        }
        llrpBitList.append(accessPassword.encodeBinary());
        if (keyID == null)
        {
            logger.warn(" keyID not set");
        }
        llrpBitList.append(keyID.encodeBinary());
        if (iChallenge == null)
        {
            logger.warn(" iChallenge not set");
        }
        llrpBitList.append(iChallenge.encodeBinary());
        if (customData == null)
        {
            logger.warn(" customData not set");
        }
        llrpBitList.append(customData.encodeBinary());
        // Appended unconditionally, so profile and the fields after it sit at the positions the
        // decoder expects.
        llrpBitList.append(reservedBits.encodeBinary());
        if (profile == null)
        {
            logger.warn(" profile not set");
        }
        llrpBitList.append(profile.encodeBinary());
        if (offset == null)
        {
            logger.warn(" offset not set");
        }
        llrpBitList.append(offset.encodeBinary());
        if (blockCount == null)
        {
            logger.warn(" blockCount not set");
        }
        llrpBitList.append(blockCount.encodeBinary());
        if (protMode == null)
        {
            logger.warn(" protMode not set");
        }
        llrpBitList.append(protMode.encodeBinary());
        return llrpBitList;
    }

    @Override
    public Content encodeXML(String name, Namespace namespace)
    {
        // Children are written in this fixed namespace, and the namespace argument is not used.
        // decodeXML looks children up in the parsed element's own namespace, so a round trip needs
        // the element to keep this namespace.
        Namespace nspace = Namespace.getNamespace("moto","http://www.motorola.com/RFID/Readers/LLRP/1.0.1");        
        Element element = new Element(name,nspace);
        // Fields are checked in wire order, and the first unset one is logged and throws
        // MissingParameterException, so a partly filled element is never returned. The reserved
        // bits have no XML form.
        if (opSpecID != null)
        {
            element.addContent(opSpecID.encodeXML("OpSpecID", nspace));
        }
        else
        {
            logger.warn(" opSpecID not set");
            throw new MissingParameterException(" opSpecID not set");
        }
        if (accessPassword != null)
        {
            element.addContent(accessPassword.encodeXML("AccessPassword",
                    nspace));
        }
        else
        {
            logger.warn(" accessPassword not set");
            throw new MissingParameterException(" accessPassword not set");
        }
        if (keyID != null)
        {
            element.addContent(keyID.encodeXML("KeyID", nspace));
        }
        else
        {
            logger.warn(" keyID not set");
            throw new MissingParameterException(" keyID not set");
        }
        if (iChallenge != null)
        {
            element.addContent(iChallenge.encodeXML("IChallenge", nspace));
        }
        else
        {
            logger.warn(" iChallenge not set");
            throw new MissingParameterException(" iChallenge not set");
        }
        if (customData != null)
        {
            element.addContent(customData.encodeXML("CustomData", nspace));
        }
        else
        {
            logger.warn(" customData not set");
            throw new MissingParameterException(" customData not set");
        }
        if (profile != null)
        {
            element.addContent(profile.encodeXML("Profile", nspace));
        }
        else
        {
            logger.warn(" profile not set");
            throw new MissingParameterException(" profile not set");
        }
        if (offset != null)
        {
            element.addContent(offset.encodeXML("Offset", nspace));
        }
        else
        {
            logger.warn(" offset not set");
            throw new MissingParameterException(" offset not set");
        }
        if (blockCount != null)
        {
            element.addContent(blockCount.encodeXML("BlockCount", nspace));
        }
        else
        {
            logger.warn(" blockCount not set");
            throw new MissingParameterException(" blockCount not set");
        }
        if (protMode != null)
        {
            element.addContent(protMode.encodeXML("ProtMode", nspace));
        }
        else
        {
            logger.warn(" protMode not set");
            throw new MissingParameterException(" protMode not set");
        }
        return element;
    }

    @Override
    protected void decodeBinarySpecific(LLRPBitList llrpBitList)
    {
        // Walks the bits with a moving window. For each field, toIndex = fromIndex + the type's
        // bit length, subList gets the start and the length toIndex - fromIndex, and fromIndex
        // then moves to toIndex.
        int fromIndex = 0;
        int toIndex = 0;
        fromIndex = 0;
        toIndex = fromIndex + (int) UnsignedInteger.length();
        vendorIdentifier = new UnsignedInteger(llrpBitList.subList(fromIndex, toIndex - fromIndex));
        fromIndex = toIndex;
        toIndex = fromIndex + (int) UnsignedInteger.length();
        parameterSubtype = new UnsignedInteger(llrpBitList.subList(fromIndex, toIndex - fromIndex));
        fromIndex = toIndex;
        toIndex = fromIndex + (int) UnsignedShort.length();
        opSpecID = new UnsignedShort(llrpBitList.subList(fromIndex, toIndex - fromIndex));
        fromIndex = toIndex;
        toIndex = fromIndex + (int) UnsignedInteger.length();
        accessPassword = new UnsignedInteger(llrpBitList.subList(fromIndex,
                toIndex - fromIndex));
        fromIndex = toIndex;
        toIndex = fromIndex + (int) UnsignedByte.length();
        keyID = new UnsignedByte(llrpBitList.subList(fromIndex, toIndex - fromIndex));
        int count;
        fromIndex = toIndex;
        // Reads the element count from the length prefix without advancing fromIndex, because the
        // array built below takes the prefix as part of its own bits.
        UnsignedShort vector_size1 = new UnsignedShort(llrpBitList.subList(
                fromIndex, (int) UnsignedShort.length()));
        count = vector_size1.toShort();
        // the array is decoded together with its length prefix
        int arrayLength = (int) UnsignedIntegerArray.length() * count + (int) UnsignedShort.length();
        // Example: with a count of 0, arrayLength is only the prefix length and toIndex lands
        // right after the prefix. Each further element adds UnsignedIntegerArray.length() bits.
        toIndex = fromIndex + arrayLength;
        iChallenge = new UnsignedIntegerArray(llrpBitList.subList(fromIndex,
                arrayLength));
        // padding is derived from the array length, not the absolute position
        int pad_len_customData = arrayLength % 8;
        // Example: if arrayLength were 20 bits, 20 % 8 = 4, so fromIndex jumps to toIndex + 4 and
        // skips 4 padding bits. When arrayLength is a multiple of 8, no bits are skipped.
        if (pad_len_customData > 0)
        {
            fromIndex = toIndex + 8 - pad_len_customData;
            toIndex = fromIndex;
        }
        else
            fromIndex = toIndex;
        // customData is read as Bit.length() bits directly after the array and any padding.
        toIndex = fromIndex + (int) Bit.length();
        customData = new Bit(llrpBitList.subList(fromIndex, toIndex - fromIndex));
        // Skips the reserved bits without storing them, so profile starts right after them.
        fromIndex = toIndex + reservedBits.length();
        toIndex = fromIndex;
        fromIndex = toIndex;
        // The remaining four fields have fixed sizes and follow in the same order that
        // encodeBinarySpecific appends them.
        toIndex = fromIndex + (int) UnsignedByte.length();
        profile = new UnsignedByte(llrpBitList.subList(fromIndex, toIndex - fromIndex));
        fromIndex = toIndex;
        toIndex = fromIndex + (int) UnsignedShort.length();
        offset = new UnsignedShort(llrpBitList.subList(fromIndex, toIndex - fromIndex));
        fromIndex = toIndex;
        toIndex = fromIndex + (int) UnsignedByte.length();
        blockCount = new UnsignedByte(llrpBitList.subList(fromIndex, toIndex - fromIndex));
        fromIndex = toIndex;
        toIndex = fromIndex + (int) UnsignedByte.length();
        protMode = new UnsignedByte(llrpBitList.subList(fromIndex, toIndex - fromIndex));
        fromIndex = toIndex;
        toIndex = fromIndex + (int) UnsignedByte.length();
    }

    @Override
    public void decodeXML(Element element) throws InvalidLLRPMessageException
    {
        Element subElement = null;
        // Each child is looked up by the same name that encodeXML writes. A missing child leaves
        // its field unchanged, which on a freshly built object means null, so encodeXML would
        // later throw for that field.
        subElement = element.getChild("OpSpecID", element.getNamespace());
        if (subElement != null)
            opSpecID = new UnsignedShort(subElement);
        subElement = element.getChild("AccessPassword", element.getNamespace());
        if (subElement != null)
        {

            accessPassword = new UnsignedInteger(subElement);
        }
        subElement = element.getChild("KeyID", element.getNamespace());
        if (subElement != null)
        {

            keyID = new UnsignedByte(subElement);
        }
        subElement = element.getChild("IChallenge", element.getNamespace());
        if (subElement != null)
        {
            iChallenge = new UnsignedIntegerArray(subElement);
        }
        subElement = element.getChild("CustomData", element.getNamespace());
        if (subElement != null)
        {

            customData = new Bit(subElement);
        }
        subElement = element.getChild("Profile", element.getNamespace());
        if (subElement != null)
        {

            profile = new UnsignedByte(subElement);
        }
        subElement = element.getChild("Offset", element.getNamespace());
        if (subElement != null)
        {

            offset = new UnsignedShort(subElement);
        }
        subElement = element.getChild("BlockCount", element.getNamespace());
        if (subElement != null)
        {

            blockCount = new UnsignedByte(subElement);
        }
        subElement = element.getChild("ProtMode", element.getNamespace());
        if (subElement != null)
        {

            protMode = new UnsignedByte(subElement);
        }
    }

    /**
     * Setters store the given reference with no copy or range check, and passing null marks the
     * field unset again.
     */
    public void setOpSpecID(UnsignedShort opSpecID)
    {
        this.opSpecID = opSpecID;
    }

    public void setAccessPassword(UnsignedInteger accessPassword)
    {
        this.accessPassword = accessPassword;
    }

    public void setKeyID(UnsignedByte keyID)
    {
        this.keyID = keyID;
    }

    public void setIChallenge(UnsignedIntegerArray iChallenge)
    {
        this.iChallenge = iChallenge;
    }

    public void setCustomData(Bit customData)
    {
        this.customData = customData;
    }

    public void setProfile(UnsignedByte profile)
    {
        this.profile = profile;
    }

    public void setOffset(UnsignedShort offset)
    {
        this.offset = offset;
    }

    public void setBlockCount(UnsignedByte blockCount)
    {
        this.blockCount = blockCount;
    }

    public void setProtMode(UnsignedByte protMode)
    {
        this.protMode = protMode;
    }

    public UnsignedShort getOpSpecID()
    {
        return this.opSpecID;
    }

    public UnsignedInteger getAccessPassword()
    {
        return this.accessPassword;
    }

    public UnsignedByte getKeyID()
    {
        return this.keyID;
    }

    public UnsignedIntegerArray getIChallenge()
    {
        return this.iChallenge;
    }

    public Bit getCustomData()
    {
        return this.customData;
    }

    public UnsignedByte getProfile()
    {
        return this.profile;
    }

    public UnsignedShort getOffset()
    {
        return this.offset;
    }

    public UnsignedByte getBlockCount()
    {
        return this.blockCount;
    }

    public UnsignedByte getProtMode()
    {
        return this.protMode;
    }

    @Override
    public String getName()
    {
        return "$parameter.Name";
    }
}
