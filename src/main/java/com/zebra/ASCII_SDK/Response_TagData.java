/*
 * Builds a tag-data response from one comma-separated data line, reading each field at the
 * position that TagDataMetaData.parse found for its label in the matching metadata line.
 * FromString copies the simple fields, marks untraceable replies from the metadata command, then
 * walks the listed access operations in order. For each operation it reads the status field and,
 * where the operation has one, the field right after it. The loop stops after the first operation
 * whose status is non-empty, so a failure is always the last entry in tagAcessOprations.
 */
package com.zebra.ASCII_SDK;

import java.util.ArrayList;
import java.util.List;

public class Response_TagData extends ResponseMsg {

    public String EPCId                 ;       // Tag ID 
    public String Firstseentime         ;       // First seen time 
    public String Lastseentime          ;       // Last seen time 
    public String PC                    ;       // This numeric value identifies the tag PC bits 
    public String RSSI                  ;       // RSSI value 
    public String Phase                 ;       // Phase value 
    public String ChannelIndex          ;       // Channel index value 
    public String TagSeenCount          ;       // Tag seen count 
    public String response              ;       // Response message 
    public String result                ;       // Operation status 
    public String BrandIdStatus         ;       // Brand check result 
    public String g2v2Accessoperation   ;       // "untraceable" for an untraceable reply 

    /**
     * Null when no operation was parsed; otherwise the entries are in metadata order, with at most
     * one failed entry, and it is last.
     */
    public AcessOperation[] tagAcessOprations ;

    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.TAGDATA ;
    } 

    public static Response_TagData FromString(String responseString, MetaData mData) {

        // Throws ClassCastException if metadata of another kind is passed; the metadata has to
        // describe this same line layout, or the indexes point at the wrong fields.
        TagDataMetaData _mData = ( TagDataMetaData ) mData ;

        Response_TagData response = new Response_TagData() ;
        String value;

        // The -1 limit keeps trailing empty fields, so an empty status at the end of the line
        // still has its index; plain split(",") would turn "E1,," into one element instead of
        // three.
        String[] values = responseString.split(",", -1);

        // Check whether the Field index is a valid index or not. If valid get the value of the attribute from array

        if ((-1 != _mData.epcIdIndex) && (_mData.epcIdIndex < values.length))
        {
            // The bounds test above lets a short data line leave a field null instead of throwing;
            // for example, epcIdIndex 4 with only 3 values leaves EPCId unset.
            if ((value = values[_mData.epcIdIndex]) != null) 
                response.EPCId = value;
        }

        if ((-1 != _mData.firstSeenTimeIndex) && (_mData.firstSeenTimeIndex < values.length))
        {
            if ((value = values[_mData.firstSeenTimeIndex]) != null)
                response.Firstseentime = value;
        }

        if ((-1 != _mData.lastSeenTimeIndex) && (_mData.lastSeenTimeIndex < values.length))
        {
            if ((value = values[_mData.lastSeenTimeIndex]) != null)
                response.Lastseentime = value;
        }

        if ((-1 != _mData.pcIndex) && (_mData.pcIndex < values.length))
        {
            if ((value = values[_mData.pcIndex]) != null)
                response.PC = value;
        }

        if ((-1 != _mData.rssiIndex) && (_mData.rssiIndex < values.length))
        {
            if ((value = values[_mData.rssiIndex]) != null)
                response.RSSI = value;
        }

        if ((-1 != _mData.phaseIndex) && (_mData.phaseIndex < values.length))
        {
            if ((value = values[_mData.phaseIndex]) != null)
                response.Phase = value;
        }

        if ((-1 != _mData.channelIndexIndex) && (_mData.channelIndexIndex < values.length))
        {
            if ((value = values[_mData.channelIndexIndex]) != null)
                response.ChannelIndex = value;
        }

        if ((-1 != _mData.tagSeenCountIndex) && (_mData.tagSeenCountIndex < values.length))
        {
            if ((value = values[_mData.tagSeenCountIndex]) != null)
                response.TagSeenCount = value;
        }

        if ((-1 != _mData.responseIndex) && (_mData.responseIndex < values.length))
        {
            if ((value = values[_mData.responseIndex]) != null)
                response.response = value;
        }

        if ((-1 != _mData.resultIndex) && (_mData.resultIndex < values.length))
        {
            if ((value = values[_mData.resultIndex]) != null)
                response.result = value;
        }

        if ((-1 != _mData.brandIdStatusIndex) && (_mData.brandIdStatusIndex < values.length))
        {
            if ((value = values[_mData.brandIdStatusIndex]) != null)
                response.BrandIdStatus = value;
        }

        // Taken from the metadata line's command, so callers can tell an untraceable reply.
        if ("untraceable".equals(_mData.command))
            response.g2v2Accessoperation = _mData.command;


        // Parse the results of the access operations.
        // Stop at the first operation index that is not a valid index in the data array.

        List<AcessOperation> accessOperList = new ArrayList<>();

        // Operation names and indexes are parallel arrays from the metadata, with indexes in
        // rising order; the loop ends at the first index past the end of the data line, so that
        // operation and every later one are dropped.
        for (int i = 0; i < _mData.operationIndexes.length && _mData.operationIndexes[i] < values.length; i++)
        {
            AcessOperation accessOper = new AcessOperation();
            // A name such as "read:X" splits into operation "read" and memory bank "X"; the other
            // names have no colon and set only the operation.
            String[] operation = _mData.operationNames[i].split(":");
            if( operation.length > 1)
            {
                accessOper.opration = operation[0];
                accessOper.memoryBank = operation[1];
            }
            else
            {
                accessOper.opration = operation[0];
            }

            // Verify operation return value is valid or invalid.
            String operationReturnValue = values[_mData.operationIndexes[i]];
            // An empty status field means success ("ok"); the field after it then holds the read
            // data, the word count for write or blockErase, or the blockPermaLock result, each
            // read only when that field exists.
            if (operationReturnValue.length() == 0)
            {
                accessOper.operationStatus = "ok";
                if (accessOper.opration.equals("read"))
                {
                    if (values.length > _mData.operationIndexes[i] + 1)
                        accessOper.memoryBankData = values[_mData.operationIndexes[i] + 1];
                }
                else if (accessOper.opration.equals("blockErase") || accessOper.opration.equals("write"))
                {
                    if (values.length > _mData.operationIndexes[i] + 1)
                        accessOper.wordsOperationSucceeded = (Short) ASCIIUtil.ParseValueTypeFromString(values[_mData.operationIndexes[i] + 1],"short");
                }
                else if (accessOper.opration.equals("blockPermaLock"))
                {
                    // Checks that a field follows the status field before reading it.
                    if (values.length > _mData.operationIndexes[i] + 1)
                    {
                        accessOper.BlockPermaLocakResult = (String)ASCIIUtil.ParseValueTypeFromString(values[_mData.operationIndexes[i] + 1],"String");
                    }
                }
                accessOperList.add(accessOper);
            }
            else
            {
                // A non-empty status is the error text; write and blockErase still record the word
                // count that follows, then the loop breaks, so no later operation is reported.
                if (accessOper.opration.equals("blockErase") || accessOper.opration.equals("write"))
                {
                    if (values.length > _mData.operationIndexes[i] + 1)
                        accessOper.wordsOperationSucceeded = (Short) ASCIIUtil.ParseValueTypeFromString(values[_mData.operationIndexes[i] + 1], "short");
                }
                accessOper.operationStatus = operationReturnValue;
                accessOperList.add(accessOper);
                break;
            }
        }
        // Leaves the array null rather than empty when nothing was parsed.
        if (accessOperList.size() > 0) {
            response.tagAcessOprations = accessOperList.toArray(new AcessOperation[accessOperList.size()]);
        }

        return response;
        
    }
}
