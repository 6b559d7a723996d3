package com.zebra.ASCII_SDK;

/**
 * One parsed reply line: a status line or a data line decoded with its metadata.
 */
public abstract class ResponseMsg implements IMsg {

    /**
     * Names the reply kind; getMsgType is RESPONSE_MSG for all of them.
     */
    public abstract RESPONSE_TYPE getResponseType();

    @Override
    public MSG_TYPE getMsgType() {
        return MSG_TYPE.RESPONSE_MSG;
    }
}
