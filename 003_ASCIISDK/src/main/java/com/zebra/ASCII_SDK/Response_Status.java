/*
 * Parses a status reply such as "a:cmd,b:ok" by taking the text after the first colon of each of
 * the first two comma-separated segments, giving command "cmd" and Status "ok".
 */
package com.zebra.ASCII_SDK;

public class Response_Status extends ResponseMsg
{
    @Override
    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.STATUS; 
    }

    public String command;
    public String Status;

    public Response_Status(){}
    public static Response_Status FromString(String data)
    {
        Response_Status rsp = new Response_Status();
        String [] args = data.split(",");
        rsp.command = args[0].split(":")[1]; 
        rsp.Status = args[1].split(":")[1]; 
        return rsp;
    }
}
