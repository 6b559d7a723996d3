/*
 * Holds the fields of a vendor Custom LLRP parameter: a MotoC1G2CryptoOpSpecResultType result
 * value, an op spec ID and a counted BitArray_HEX of data bits. It converts these between values
 * supplied through the setters, a binary LLRPBitList and a JDOM element. The binary encoder and
 * decoder share one field order, and the XML side uses the child names Result, OpSpecID and
 * DataBits in both directions. The constructors that build from fields or XML set the fixed vendor
 * identifier and subtype, while binary decoding reads both from the bits.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.MotoC1G2CryptoOpSpecResultType;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.BitArray_HEX;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

public class MotoC1G2CryptoOpSpecResult extends Custom
{
    public static final int PARAMETER_SUBTYPE = 497;

    private static final Logger     logger  = Logger
                                                    .getLogger(MotoC1G2CryptoOpSpecResult.class);

    protected MotoC1G2CryptoOpSpecResultType      result;
    protected UnsignedShort         opSpecID;
    protected BitArray_HEX          dataBits;

    public MotoC1G2CryptoOpSpecResult()
    {
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(MotoC1G2CryptoOpSpecResult.PARAMETER_SUBTYPE);
    }

    /**
     * Sets no header values itself; decodeBinarySpecific reads the vendor identifier and subtype
     * from the first two fields of the bits.
     */
    public MotoC1G2CryptoOpSpecResult(LLRPBitList llrpBitList)
    {
        decodeBinary(llrpBitList);
    }

    /**
     * The header values are set here because decodeXML reads only the three payload children.
     */
    public MotoC1G2CryptoOpSpecResult(Element element) throws InvalidLLRPMessageException
    {
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(MotoC1G2CryptoOpSpecResult.PARAMETER_SUBTYPE);
        decodeXML(element);
    }

    /**
     * Converts a generic Custom parameter by encoding it to bits and decoding them with this
     * class's layout, so p's payload must follow that layout.
     */
    public MotoC1G2CryptoOpSpecResult(Custom p)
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
        // Appends the header values, then result, opSpecID and dataBits, the last with its own
        // length prefix. decodeBinarySpecific must read in this same order.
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
        if (result == null)
        {
            logger.warn(" result not set");
        }
        llrpBitList.append(result.encodeBinary());
        if (opSpecID == null)
        {
            logger.warn(" opSpecID not set");
        }
        llrpBitList.append(opSpecID.encodeBinary());
        if (dataBits == null)
        {
            logger.warn(" dataBits not set");
        }
        llrpBitList.append(dataBits.encodeBinary());
        return llrpBitList;
    }

    @Override
    public Content encodeXML(String name, Namespace namespace)
    {
        // Children are written in this fixed namespace, and the namespace argument is not used.
        // decodeXML looks children up in the element's own namespace.
        Namespace nspace = Namespace.getNamespace("moto","http://www.motorola.com/RFID/Readers/LLRP/1.0.1");        
        Element element = new Element(name,nspace);
        // The first unset field is logged and throws MissingParameterException, so no partly
        // filled element is returned.
        if (result != null)
        {
            element.addContent(result.encodeXML("Result", nspace));
        }
        else
        {
            logger.warn(" result not set");
            throw new MissingParameterException(" result not set");
        }        
        if (opSpecID != null)
        {
            element.addContent(opSpecID.encodeXML("OpSpecID", nspace));
        }
        else
        {
            logger.warn(" opSpecID not set");
            throw new MissingParameterException(" opSpecID not set");
        }
        if (dataBits != null)
        {
            element.addContent(dataBits.encodeXML("DataBits", nspace));
        }
        else
        {
            logger.warn(" dataBits not set");
            throw new MissingParameterException(" dataBits not set");
        }
        return element;
    }

    @Override
    protected void decodeBinarySpecific(LLRPBitList llrpBitList)
    {
        int fromIndex = 0;
        int toIndex = 0;
        fromIndex = 0;
        // Each step takes toIndex - fromIndex bits starting at fromIndex, then moves fromIndex to
        // the end of that field.
        toIndex = fromIndex + (int) UnsignedInteger.length();
        vendorIdentifier = new UnsignedInteger(llrpBitList.subList(fromIndex, toIndex - fromIndex));
        fromIndex = toIndex;
        toIndex = fromIndex + (int) UnsignedInteger.length();
        parameterSubtype = new UnsignedInteger(llrpBitList.subList(fromIndex, toIndex - fromIndex));
        fromIndex = toIndex;
        // The width of the result field comes from MotoC1G2CryptoOpSpecResultType.length(), so the
        // position of opSpecID depends on that type.
        toIndex = fromIndex + (int) MotoC1G2CryptoOpSpecResultType.length();
        result = new MotoC1G2CryptoOpSpecResultType(llrpBitList.subList(fromIndex, toIndex - fromIndex));
        fromIndex = toIndex;
        toIndex = fromIndex + (int) UnsignedShort.length();
        opSpecID = new UnsignedShort(llrpBitList.subList(fromIndex, toIndex - fromIndex));
        int count;
        fromIndex = toIndex;
        // Reads the element count from the length prefix without advancing fromIndex, because the
        // BitArray_HEX built below takes the prefix as part of its bits.
        UnsignedShort vector_size1 = new UnsignedShort(llrpBitList.subList(
                fromIndex, (int) UnsignedShort.length()));
        count = vector_size1.toShort();
        // the array is decoded together with its length prefix
        int arrayLength = (int) BitArray_HEX.length() * count + (int) UnsignedShort.length();
        // Example: a count of 0 makes arrayLength equal to the prefix length. Each element adds
        // BitArray_HEX.length() bits.
        toIndex = fromIndex + arrayLength;
        dataBits = new BitArray_HEX(llrpBitList.subList(fromIndex, arrayLength));
        // Example: an arrayLength of 12 gives 12 % 8 = 4, so fromIndex moves 4 bits past toIndex.
        // When arrayLength is a multiple of 8, nothing is skipped.
        int pad_len_dataBits = arrayLength % 8;
        if (pad_len_dataBits > 0)
        {
            fromIndex = toIndex + 8 - pad_len_dataBits;
            toIndex = fromIndex;
        }
        else
            fromIndex = toIndex;
    }

    @Override
    public void decodeXML(Element element) throws InvalidLLRPMessageException
    {
        Element subElement = null;
        // Each child is looked up by the name that encodeXML writes. A missing child leaves its
        // field unchanged, so an incomplete element makes a later encodeXML call throw.
        subElement = element.getChild("Result", element.getNamespace());
        if (subElement != null)
            result = new MotoC1G2CryptoOpSpecResultType(subElement);
               
        subElement = element.getChild("OpSpecID", element.getNamespace());
        if (subElement != null)
            opSpecID = new UnsignedShort(subElement);                      
        subElement = element.getChild("DataBits", element.getNamespace());
        if (subElement != null)
        {

            dataBits = new BitArray_HEX(subElement);
        }
    }

    /**
     * Setters store the given reference as is, and passing null marks the field unset for the
     * encoders.
     */
    public void setResult(MotoC1G2CryptoOpSpecResultType result)
    {
        this.result = result;
    }        
    
    public void setOpSpecID(UnsignedShort opSpecID)
    {
        this.opSpecID = opSpecID;
    }

    public void setDataBits(BitArray_HEX dataBits)
    {
        this.dataBits = dataBits;
    }
    
    public MotoC1G2CryptoOpSpecResultType getResult()
    {
        return this.result;
    }
    public UnsignedShort getOpSpecID()
    {
        return this.opSpecID;
    }
    public BitArray_HEX getDataBits()
    {
        return this.dataBits;
    }

    @Override
    public String getName()
    {
        return "$parameter.Name";
    }
}
