/*
 * Turns one comma-separated tag report line into a Response_TagData, using a METADATA_TagData
 * whose index fields say which column holds each value. Plain columns are copied as strings. Then
 * the access-operation columns named by metaData.accessIndex and metaData.accessOperation are
 * walked in order and turned into AcessOperation records. FromString casts mData without checking,
 * so it must receive a METADATA_TagData that describes this line's column layout.
 */
package com.zebra.ASCII_SDK;

import java.util.ArrayList;
import java.util.List;

public class Response_TagData extends ResponseMsg{
    /**
     * Each field stays null when the metadata marks its column absent with index -1, or when the
     * index lies past the end of the line.
     */
    public String EPCId, Firstseentime, Lastseentime, PC, RSSI, Phase, ChannelIndex, TagSeenCount, response, result, BrandIdStatus;
    public String g2v2Accessoperation;
    /**
     * Holds the access results in metadata order, and stays null when no access column was
     * reached.
     */
    public AcessOperation[] tagAcessOprations;
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.TAGDATA;
    }
    public static Response_TagData FromString(String commandLine, MetaData mData) {
        String[] tagFeilds;
        METADATA_TagData metaData = (METADATA_TagData)mData;
        Response_TagData _Response = new Response_TagData();
        // The limit of -1 keeps trailing empty columns, so "E1,," gives three fields and an empty
        // last column is read as "" rather than falling out of range.
        tagFeilds=commandLine.split(",",-1);
        if(-1 != metaData.EPCId_index && metaData.EPCId_index<tagFeilds.length)
        {
            String val=tagFeilds[metaData.EPCId_index];
            if(val != null)
                _Response.EPCId= val;
        }
        if(-1 != metaData.Firstseentime_index && metaData.Firstseentime_index<tagFeilds.length)
        {
            String val=tagFeilds[metaData.Firstseentime_index];
            if(val != null)
                _Response.Firstseentime= val;
        }
        if(-1 != metaData.Lastseentime_index && metaData.Lastseentime_index<tagFeilds.length)
        {
            String val=tagFeilds[metaData.Lastseentime_index];
            if(val != null)
                _Response.Lastseentime= val;
        }
        if(-1 != metaData.PC_index && metaData.PC_index<tagFeilds.length)
        {
            String val=tagFeilds[metaData.PC_index];
            if(val != null)
                _Response.PC= val;
        }
        if(-1 != metaData.RSSI_index && metaData.RSSI_index<tagFeilds.length) {
            String val = tagFeilds[metaData.RSSI_index];
            if (val != null)
                _Response.RSSI = val;
        }
        if(-1 != metaData.Phase_index && metaData.Phase_index<tagFeilds.length) {
            String val = tagFeilds[metaData.Phase_index];
            if (val != null)
                _Response.Phase = val;
        }
        if(-1 != metaData.ChannelIndex_index && metaData.ChannelIndex_index<tagFeilds.length) {
            String val = tagFeilds[metaData.ChannelIndex_index];
            if (val != null)
                _Response.ChannelIndex = val;
        }
        if(-1 != metaData.TagSeenCount_index && metaData.TagSeenCount_index<tagFeilds.length) {
            String val = tagFeilds[metaData.TagSeenCount_index];
            if (val != null)
                _Response.TagSeenCount = val;
        }
        if(-1 != metaData.response_index && metaData.response_index<tagFeilds.length) {
            String val = tagFeilds[metaData.response_index];
            if (val != null)
                _Response.response = val;
        }
        if(-1 != metaData.result_index && metaData.result_index<tagFeilds.length) {
            String val = tagFeilds[metaData.result_index];
            if (val != null)
                _Response.result = val;
        }
        if(-1 != metaData.BrandIdStatus_index && metaData.BrandIdStatus_index<tagFeilds.length) {
            String val = tagFeilds[metaData.BrandIdStatus_index];
            if (val != null)
                _Response.BrandIdStatus = val;
        }
        // Only the value "untraceable" is carried over from the metadata; any other value leaves
        // the field null.
        if("untraceable".equals(metaData.g2v2Accessoperation)){
            _Response.g2v2Accessoperation=metaData.g2v2Accessoperation;
        }

        List<AcessOperation> accessOperationList = new ArrayList<>();
        // accessIndex[i] names the status column of the i-th operation and accessOperation[i]
        // gives its name, so accessOperation needs at least as many entries as accessIndex. The
        // loop stops at the first status column beyond the line, and later operations are not
        // reported.
        for(int i=0;i<metaData.accessIndex.length;i++) {
            if(metaData.accessIndex[i] >= tagFeilds.length)
                break;
            AcessOperation accesOp = new AcessOperation();
            // A name such as "read:USER" yields operation "read" and bank "USER"; a name without a
            // colon sets only the operation.
            String[] op_bank = metaData.accessOperation[i].split(":");
            if(op_bank.length>1) {
                accesOp.opration = op_bank[0];
                accesOp.memoryBank = op_bank[1];
            }
            else
            {
                accesOp.opration = op_bank[0];
            }
            String opStatus = tagFeilds[metaData.accessIndex[i]];
            // An empty status column means success, and the column after it then carries the
            // payload. Example: fields "E1","","00AB" with accessIndex[0]=1 and "read:USER" give
            // status "ok" and memoryBankData "00AB".
            if(opStatus.length()==0) {
                accesOp.operationStatus = "ok";
                if(accesOp.opration.equals("read") && tagFeilds.length > metaData.accessIndex[i]+1)
                {
                    accesOp.memoryBankData = tagFeilds[metaData.accessIndex[i]+1];
                }
                else if((accesOp.opration.equals("blockErase") || accesOp.opration.equals("write")) && tagFeilds.length > metaData.accessIndex[i]+1)
                {
                    // The count of words written or erased is parsed as a short from the column
                    // after the status.
                    accesOp.wordsOperationSucceeded = (Short)ASCIIUtil.ParseValueTypeFromString(tagFeilds[metaData.accessIndex[i]+1],"short");
                }
                else if(accesOp.opration.equals("blockPermaLock") )
                {
                    if(tagFeilds.length > metaData.accessIndex[i]+1){
                        accesOp.BlockPermaLocakResult = (String)ASCIIUtil.ParseValueTypeFromString(tagFeilds[metaData.accessIndex[i]+1], "String");
                    }
                }
                accessOperationList.add(accesOp);
            }
            else {
                if((accesOp.opration.equals("blockErase") || accesOp.opration.equals("write")) && tagFeilds.length > metaData.accessIndex[i]+1)
                {
                    accesOp.wordsOperationSucceeded = (Short)ASCIIUtil.ParseValueTypeFromString(tagFeilds[metaData.accessIndex[i]+1],"short");

                }
                accesOp.operationStatus = opStatus;
                accessOperationList.add(accesOp);
                break;
            }

        }
        if(accessOperationList.size()>0) {
            _Response.tagAcessOprations = accessOperationList.toArray(new AcessOperation[accessOperationList.size()]);
        }
        return _Response;
    }
}
