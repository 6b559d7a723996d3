/*
 * Converts a custom LLRP parameter between its fields, a bit list and a JDOM XML element; the
 * fields are an OpSpec ID, a one-byte pointer, two UnsignedShortArray_HEX arrays and an
 * UnsignedInteger password value. Binary encoding writes the vendor identifier, the subtype and
 * these five fields in that order, then a reserved block. decodeBinarySpecific reads the same
 * order by position, sizing each array from its leading count. XML carries only the five fields,
 * in a fixed prefixed namespace; encoding rejects null fields, while decoding leaves absent ones
 * unset.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.BitList;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedByte;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;
import org.llrp.ltk.types.UnsignedShortArray;
import org.llrp.ltk.types.UnsignedShortArray_HEX;

/**
*   <br> @moto:OpSpecID  (mandatory) OpSpecID
*   <br> @moto:AreaGroupPointer  (mandatory) AreaGroupPointer
*   <br> @moto:AreaReadLockMask  (mandatory) AreaReadLockMask
*   <br> @moto:AreaReadLockAction  (mandatory) AreaReadLockAction
*   <br> @moto:AreaGroupPassword  (mandatory) AreaGroupPassword
** */

public class MotoFujitsuAreaReadLock extends Custom {

   /**
    * Equals 479, the subtype that the no-argument and XML constructors store in parameterSubtype.
    */
   public static final int PARAMETER_SUBTYPE = 0x1DF;
   private static final Logger logger = Logger.getLogger(MotoFujitsuAreaReadLock.class);

   protected UnsignedShort opSpecID;
   protected UnsignedByte areaGroupPointer;
   protected UnsignedShortArray_HEX areaReadLockMask;
   protected UnsignedShortArray_HEX areaReadLockAction;
   protected UnsignedInteger areaGroupPassword;
   /**
    * A reserved block that exists only in the binary form; it has no XML counterpart, the decoder
    * skips it, and no setter changes it.
    */
   private BitList reserved = new BitList(0x20);

   /**
    * Presets vendor identifier 161 and subtype 479; the five fields must still be set before
    * encoding.
    */
   public MotoFujitsuAreaReadLock() {
      super();
      this.vendorIdentifier = new UnsignedInteger(161);
      this.parameterSubtype = new UnsignedInteger(479);
   }

   /**
    * Sets no vendor identifier or subtype here; decodeBinarySpecific reads both from the bits.
    */
   public MotoFujitsuAreaReadLock(LLRPBitList binaryList) {
      super();
      decodeBinary(binaryList);
   }

   /**
    * XML carries no vendor identifier or subtype, so they are preset before decodeXML reads the
    * five fields.
    */
   public MotoFujitsuAreaReadLock(Element element) throws InvalidLLRPMessageException {
      super();
      this.vendorIdentifier = new UnsignedInteger(161);
      this.parameterSubtype = new UnsignedInteger(479);
      decodeXML(element);
   }

   /**
    * Re-encodes a generic Custom and decodes the resulting bits as this type.
    */
   public MotoFujitsuAreaReadLock(Custom custom) {
      super();
      decodeBinary(custom.encodeBinary());
   }

   public static Integer length() {
      return (Integer) 0;
   }

   
   /**
    * The field order is the one decodeBinarySpecific expects, since fields carry no tags; the two
    * arrays write their own counts, which lets the decoder find where the password begins.
    */
   public LLRPBitList encodeBinarySpecific() {
      LLRPBitList binary = new LLRPBitList();

      if (this.vendorIdentifier == null) logger.warn(" vendorIdentifier not set");
      binary.append(this.vendorIdentifier.encodeBinary());
   
      if (this.parameterSubtype == null) logger.warn(" parameterSubtype not set");
      binary.append(this.parameterSubtype.encodeBinary());
   
      if (this.opSpecID == null) logger.warn(" opSpecID not set");
      binary.append(this.opSpecID.encodeBinary());
   
      if (this.areaGroupPointer == null) logger.warn(" areaGroupPointer not set");
      binary.append(this.areaGroupPointer.encodeBinary());
   
      if (this.areaReadLockMask == null) logger.warn(" areaReadLockMask not set");
      binary.append(this.areaReadLockMask.encodeBinary());
   
      if (this.areaReadLockAction == null) logger.warn(" areaReadLockAction not set");
      binary.append(this.areaReadLockAction.encodeBinary());
   
      if (this.areaGroupPassword == null) logger.warn(" areaGroupPassword not set");
      binary.append(this.areaGroupPassword.encodeBinary());

      // Appended last, after the password, so it does not shift the position of any field the
      // decoder reads.
      binary.append(this.reserved.encodeBinary());

      return binary;
   }

   /**
    * The namespace argument is not used. Fields are checked in wire order, and the first null one
    * throws MissingParameterException, so a partly built element is never returned.
    */
   public Content encodeXML(String name, Namespace namespace) {
      Namespace ns = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
      Element element = new Element(name, ns);
      if(this.opSpecID == null){
         logger.warn(" opSpecID not set");
         throw new MissingParameterException(" opSpecID not set");
      }
      element.addContent(this.opSpecID.encodeXML("OpSpecID", ns));
      if(this.areaGroupPointer == null){
         logger.warn(" areaGroupPointer not set");
         throw new MissingParameterException(" areaGroupPointer not set");
      }
      element.addContent(this.areaGroupPointer.encodeXML("AreaGroupPointer", ns));
      if(this.areaReadLockMask == null){
         logger.warn(" areaReadLockMask not set");
         throw new MissingParameterException(" areaReadLockMask not set");
      }
      element.addContent(this.areaReadLockMask.encodeXML("AreaReadLockMask", ns));
      if(this.areaReadLockAction == null){
         logger.warn(" areaReadLockAction not set");
         throw new MissingParameterException(" areaReadLockAction not set");
      }
      element.addContent(this.areaReadLockAction.encodeXML("AreaReadLockAction", ns));
      if(this.areaGroupPassword == null){
         logger.warn(" areaGroupPassword not set");
         throw new MissingParameterException(" areaGroupPassword not set");
      }
      element.addContent(this.areaGroupPassword.encodeXML("AreaGroupPassword", ns));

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
        this.opSpecID = new UnsignedShort(binaryList.subList(currentPosition, fieldLength));
        currentPosition += fieldLength;

        fieldLength = UnsignedByte.length();
        this.areaGroupPointer = new UnsignedByte(binaryList.subList(currentPosition, fieldLength));
        currentPosition += fieldLength;

        // Mask and action each start with a 16-bit count of entries, followed by that many
        // UnsignedShort values, and are kept as UnsignedShortArray_HEX.
        fieldLength = new UnsignedShort(binaryList.subList(currentPosition, UnsignedShort.length())).toInteger() * UnsignedShort.length() + UnsignedShort.length();
        // The slice keeps the count at its head; with a count of 2 the field spans 2 * 16 + 16 =
        // 48 bits, and currentPosition moves on by 48.
        this.areaReadLockMask = new UnsignedShortArray_HEX(binaryList.subList(currentPosition, fieldLength));
        currentPosition += fieldLength;

        // The action array starts right after the mask, so its count can only be read once the
        // mask's length is known.
        fieldLength = new UnsignedShort(binaryList.subList(currentPosition, UnsignedShort.length())).toInteger() * UnsignedShort.length() + UnsignedShort.length();
        this.areaReadLockAction = new UnsignedShortArray_HEX(binaryList.subList(currentPosition, fieldLength));
        currentPosition += fieldLength;

        // Read after both variable-length arrays, so its position depends on both counts; e.g.
        // counts of 2 and 1 place it 48 + 32 = 80 bits past the pointer byte.
        fieldLength = UnsignedInteger.length();
        this.areaGroupPassword = new UnsignedInteger(binaryList.subList(currentPosition, fieldLength));
        currentPosition += fieldLength;

        // reserved bits are skipped
        fieldLength = reserved.length();

   }

   /**
    * Absent children leave their fields as they were, with no error; the reserved block has no XML
    * element to read.
    */
   public void decodeXML(Element element) throws InvalidLLRPMessageException {
        {
        Element param = element.getChild("OpSpecID", element.getNamespace());
          if (param != null) {
             this.opSpecID = new UnsignedShort(param);
          }
        }
        {
        Element param = element.getChild("AreaGroupPointer", element.getNamespace());
          if (param != null) {
             this.areaGroupPointer = new UnsignedByte(param);
          }
        }
        {
        Element param = element.getChild("AreaReadLockMask", element.getNamespace());
          if (param != null) {
             this.areaReadLockMask = new UnsignedShortArray_HEX(param);
          }
        }
        {
        Element param = element.getChild("AreaReadLockAction", element.getNamespace());
          if (param != null) {
             this.areaReadLockAction = new UnsignedShortArray_HEX(param);
          }
        }
        {
        Element param = element.getChild("AreaGroupPassword", element.getNamespace());
          if (param != null) {
             this.areaGroupPassword = new UnsignedInteger(param);
          }
        }
   }

   public void setOpSpecID(UnsignedShort opSpecID) {
      this.opSpecID = opSpecID;
   }
   public void setAreaGroupPointer(UnsignedByte areaGroupPointer) {
      this.areaGroupPointer = areaGroupPointer;
   }
   /**
    * Mask and action are set independently, and their lengths are not compared here.
    */
   public void setAreaReadLockMask(UnsignedShortArray_HEX areaReadLockMask) {
      this.areaReadLockMask = areaReadLockMask;
   }
   public void setAreaReadLockAction(UnsignedShortArray_HEX areaReadLockAction) {
      this.areaReadLockAction = areaReadLockAction;
   }
   public void setAreaGroupPassword(UnsignedInteger areaGroupPassword) {
      this.areaGroupPassword = areaGroupPassword;
   }
   
   public UnsignedShort getOpSpecID() {
      return this.opSpecID;
   }
   public UnsignedByte getAreaGroupPointer() {
      return this.areaGroupPointer;
   }
   public UnsignedShortArray_HEX getAreaReadLockMask() {
      return this.areaReadLockMask;
   }
   public UnsignedShortArray_HEX getAreaReadLockAction() {
      return this.areaReadLockAction;
   }
   public UnsignedInteger getAreaGroupPassword() {
      return this.areaGroupPassword;
   }


   public String getName() {
      return "$parameter.Name";
   }

}
