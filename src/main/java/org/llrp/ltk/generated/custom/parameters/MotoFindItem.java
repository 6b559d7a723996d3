/*
 * Converts a custom LLRP parameter holding two UnsignedShort values and an array of antenna IDs
 * between its fields, a bit list and a JDOM XML element. Binary encoding writes the vendor
 * identifier, subtype, mode, modeParam and antennaIDs in that order, and decodeBinarySpecific
 * reads them back by position in the same order. XML uses a fixed prefixed namespace. Encoding to
 * XML throws MissingParameterException for a null field, while decoding from XML leaves absent
 * fields unset.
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

/**  
*   <br> @moto:Mode  (mandatory) Mode
*   <br> @moto:ModeParam  (mandatory) ModeParam
*   <br> @moto:AntennaIDs  (mandatory) AntennaIDs
** */

public class MotoFindItem extends Custom {

   /**
    * Equals 270, the subtype that the no-argument and XML constructors store in parameterSubtype.
    */
   public static final int PARAMETER_SUBTYPE = 0x10E;
   private static final Logger logger = Logger.getLogger(MotoFindItem.class);

   protected UnsignedShort mode;
   protected UnsignedShort modeParam;
   protected UnsignedShortArray antennaIDs;

   /**
    * Presets vendor identifier 161 and subtype 270; mode, modeParam and antennaIDs must be set
    * before either encoder is used.
    */
   public MotoFindItem() {
      super();
      this.vendorIdentifier = new UnsignedInteger(161);
      this.parameterSubtype = new UnsignedInteger(270);
   }

   /**
    * Sets no vendor identifier or subtype here; decodeBinarySpecific reads both from the bits.
    */
   public MotoFindItem(LLRPBitList binaryList) {
      super();
      decodeBinary(binaryList);
   }

   public MotoFindItem(Element element) throws InvalidLLRPMessageException {
      super();
      this.vendorIdentifier = new UnsignedInteger(161);
      this.parameterSubtype = new UnsignedInteger(270);
      decodeXML(element);
   }

   /**
    * Re-encodes a generic Custom and decodes the resulting bits as this type.
    */
   public MotoFindItem(Custom custom) {
      super();
      decodeBinary(custom.encodeBinary());
   }

   public static Integer length() {
      return (Integer) 0;
   }

   
   /**
    * The order must match decodeBinarySpecific, which reads by position; antennaIDs goes last and
    * carries its own element count, which the decoder uses to size it.
    */
   public LLRPBitList encodeBinarySpecific() {
      LLRPBitList binary = new LLRPBitList();

      if (this.vendorIdentifier == null) logger.warn(" vendorIdentifier not set");
      binary.append(this.vendorIdentifier.encodeBinary());
   
      if (this.parameterSubtype == null) logger.warn(" parameterSubtype not set");
      binary.append(this.parameterSubtype.encodeBinary());
   
      if (this.mode == null) logger.warn(" mode not set");
      binary.append(this.mode.encodeBinary());
   
      if (this.modeParam == null) logger.warn(" modeParam not set");
      binary.append(this.modeParam.encodeBinary());
   
      if (this.antennaIDs == null) logger.warn(" antennaIDs not set");
      binary.append(this.antennaIDs.encodeBinary());
   

      return binary;
   }

   /**
    * The namespace argument is not used; the element and its children go into the prefixed
    * namespace built below, and the first null field stops encoding with an exception.
    */
   public Content encodeXML(String name, Namespace namespace) {
      Namespace ns = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
      Element element = new Element(name, ns);
      if(this.mode == null){
         logger.warn(" mode not set");
         throw new MissingParameterException(" mode not set");
      }
      element.addContent(this.mode.encodeXML("Mode", ns));
      if(this.modeParam == null){
         logger.warn(" modeParam not set");
         throw new MissingParameterException(" modeParam not set");
      }
      element.addContent(this.modeParam.encodeXML("ModeParam", ns));
      if(this.antennaIDs == null){
         logger.warn(" antennaIDs not set");
         throw new MissingParameterException(" antennaIDs not set");
      }
      element.addContent(this.antennaIDs.encodeXML("AntennaIDs", ns));

      return element;
   }

   @Override
   protected void decodeBinarySpecific(LLRPBitList binaryList) {
       // Positions are bit offsets into the list passed in, starting at the vendor identifier.
       int currentPosition = 0;
       int fieldLength;

        // here the fields with fixed length are decoded
        fieldLength = UnsignedInteger.length();
        this.vendorIdentifier = new UnsignedInteger(binaryList.subList(currentPosition, fieldLength));
        currentPosition += fieldLength;

        fieldLength = UnsignedInteger.length();
        this.parameterSubtype = new UnsignedInteger(binaryList.subList(currentPosition, fieldLength));
        currentPosition += fieldLength;

        fieldLength = UnsignedShort.length();
        this.mode = new UnsignedShort(binaryList.subList(currentPosition, fieldLength));
        currentPosition += fieldLength;

        fieldLength = UnsignedShort.length();
        this.modeParam = new UnsignedShort(binaryList.subList(currentPosition, fieldLength));
        currentPosition += fieldLength;

         // from here free variable length field decoding follows

        // decode unsignedShortArray, the element count is part of the array bits
        fieldLength = UnsignedShort.length();
        // The count is read without moving currentPosition, because the array is sliced from the
        // same position and its bits include the count.
        int numberOfElements = new UnsignedShort(binaryList.subList(currentPosition, fieldLength)).toShort();
        // Covers the count plus the elements; if both sizes are 16 bits, 3 antenna IDs give 3 * 16
        // + 16 = 64 bits.
        fieldLength = UnsignedShortArray.length() * numberOfElements + UnsignedShort.length();
        this.antennaIDs = new UnsignedShortArray(binaryList.subList(currentPosition, fieldLength));
        currentPosition += fieldLength;


        // padding to next byte boundary
        fieldLength = fieldLength % 8;

   }

   /**
    * A missing child leaves its field unchanged and raises no error; encodeXML throws later if
    * that field is still null.
    */
   public void decodeXML(Element element) throws InvalidLLRPMessageException {
        {
        Element param = element.getChild("Mode", element.getNamespace());
          if (param != null) {
             this.mode = new UnsignedShort(param);
          }
        }
        {
        Element param = element.getChild("ModeParam", element.getNamespace());
          if (param != null) {
             this.modeParam = new UnsignedShort(param);
          }
        }
        {
        Element param = element.getChild("AntennaIDs", element.getNamespace());
          if (param != null) {
             this.antennaIDs = new UnsignedShortArray(param);
          }
        }
   }

   public void setMode(UnsignedShort mode) {
      this.mode = mode;
   }
   public void setModeParam(UnsignedShort modeParam) {
      this.modeParam = modeParam;
   }
   public void setAntennaIDs(UnsignedShortArray antennaIDs) {
      this.antennaIDs = antennaIDs;
   }
   
   public UnsignedShort getMode() {
      return this.mode;
   }
   public UnsignedShort getModeParam() {
      return this.modeParam;
   }
   public UnsignedShortArray getAntennaIDs() {
       return this.antennaIDs;
   }


   public String getName() {
      return "$parameter.Name";
   }

}
