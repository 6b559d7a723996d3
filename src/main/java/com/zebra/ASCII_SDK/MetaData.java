package com.zebra.ASCII_SDK;

/**
 * Column positions read from a metadata line. The data lines that follow it are parsed with these
 * positions by the Response_ class that getResponseType names.
 */
public abstract class MetaData implements IMsg {

    public abstract RESPONSE_TYPE getResponseType();

    /**
     * Every metadata reports METADATA; getResponseType tells the kinds apart.
     */
    @Override
    public MSG_TYPE getMsgType() {
        return MSG_TYPE.METADATA;
    }
}
