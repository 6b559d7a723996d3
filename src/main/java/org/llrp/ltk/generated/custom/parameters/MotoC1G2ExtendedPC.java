/*
 * Wraps a single UnsignedShortArray_HEX value, xpc, as a vendor Custom LLRP parameter and converts
 * it between the setter value, a binary LLRPBitList and a JDOM element. The binary layout is the
 * vendor identifier, the subtype, then the array with its length prefix, and the XML form has one
 * XPC child. The constructors that build from the field or XML set the fixed header values, while
 * binary decoding takes them from the bits.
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
import org.llrp.ltk.types.UnsignedShort;
import org.llrp.ltk.types.UnsignedShortArray;
import org.llrp.ltk.types.UnsignedShortArray_HEX;

public class MotoC1G2ExtendedPC extends Custom
{
    public static final int PARAMETER_SUBTYPE = 450;

    private static final Logger     logger  = Logger
                                                    .getLogger(MotoC1G2ExtendedPC.class);

    protected UnsignedShortArray_HEX          xpc;

    public MotoC1G2ExtendedPC()
    {
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(MotoC1G2ExtendedPC.PARAMETER_SUBTYPE);
    }

    /**
     * Sets no header values itself; decodeBinarySpecific reads the vendor identifier and subtype
     * from the start of the bits.
     */
    public MotoC1G2ExtendedPC(LLRPBitList llrpBitList)
    {
        decodeBinary(llrpBitList);
    }

    /**
     * The header values are set here because decodeXML reads only the XPC child.
     */
    public MotoC1G2ExtendedPC(Element element) throws InvalidLLRPMessageException
    {
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(MotoC1G2ExtendedPC.PARAMETER_SUBTYPE);
        decodeXML(element);
    }

    /**
     * Converts a generic Custom parameter by encoding it to bits and decoding them with this
     * class's layout.
     */
    public MotoC1G2ExtendedPC(Custom p)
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
        // Appends the header values, then xpc with its own length prefix, which is the order
        // decodeBinarySpecific reads.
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
        if (xpc == null)
        {
            logger.warn(" xPC not set");
        }
        llrpBitList.append(xpc.encodeBinary());
        return llrpBitList;
    }

    @Override
    public Content encodeXML(String name, Namespace namespace)
    {
        // Children are written in this fixed namespace, and the namespace argument is not used.
        Namespace nspace = Namespace.getNamespace("moto","http://www.motorola.com/RFID/Readers/LLRP/1.0.1");        
        Element element = new Element(name,nspace);
        // An unset xpc is logged and throws MissingParameterException, so no empty element is
        // returned.
        if (xpc != null)
        {
            element.addContent(xpc.encodeXML("XPC", nspace));
        }
        else
        {
            logger.warn(" xPC not set");
            throw new MissingParameterException(" xPC not set");
        }
        return element;
    }

    @Override
    protected void decodeBinarySpecific(LLRPBitList llrpBitList)
    {
        int fromIndex = 0;
        int toIndex = 0;
        fromIndex = 0;
        toIndex = fromIndex + (int) UnsignedInteger.length();
        vendorIdentifier = new UnsignedInteger(llrpBitList.subList(fromIndex, toIndex - fromIndex));
        fromIndex = toIndex;
        toIndex = fromIndex + (int) UnsignedInteger.length();
        parameterSubtype = new UnsignedInteger(llrpBitList.subList(fromIndex, toIndex - fromIndex));
        int count;
        fromIndex = toIndex;
        // Reads the element count from the length prefix without advancing fromIndex, because the
        // array below takes the prefix as part of its bits.
        UnsignedShort vector_size1 = new UnsignedShort(llrpBitList.subList(
                fromIndex, (int) UnsignedShort.length()));
        count = vector_size1.toShort();
        // the array is decoded together with its length prefix
        int arrayLength = (int) UnsignedShortArray.length() * count + (int) UnsignedShort.length();
        // Example: a count of 0 gives arrayLength equal to the prefix length. Each element adds
        // UnsignedShortArray.length() bits.
        toIndex = fromIndex + arrayLength;
        xpc = new UnsignedShortArray_HEX(llrpBitList.subList(fromIndex, arrayLength));
        // Example: an arrayLength of 12 gives 12 % 8 = 4 and a skip of 4 bits past toIndex. A
        // multiple of 8 skips nothing.
        int pad_len_xpc = arrayLength % 8;
        if (pad_len_xpc > 0)
        {
            fromIndex = toIndex + 8 - pad_len_xpc;
            toIndex = fromIndex;
        }
        else
            fromIndex = toIndex;
    }

    @Override
    public void decodeXML(Element element) throws InvalidLLRPMessageException
    {
        Element subElement = null;
        // Looks up XPC in the element's own namespace. If it is absent, xpc keeps its earlier
        // value, null on a new object, and encodeXML would then throw.
        subElement = element.getChild("XPC", element.getNamespace());
        if (subElement != null)
        {


            xpc = new UnsignedShortArray_HEX(subElement);
        }
    }

    /**
     * Stores the given reference as is, and passing null marks xpc unset for the encoders.
     */
    public void setXPC(UnsignedShortArray_HEX xpc)
    {
        this.xpc = xpc;
    }

    public UnsignedShortArray_HEX getXPC()
    {
        return this.xpc;
    }

    @Override
    public String getName()
    {
        return "$parameter.Name";
    }
}
