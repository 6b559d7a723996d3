package com.zebra.ASCII_SDK;

/**
 * The reply to a certificateconfig command. It carries no values of its own; the status line
 * tells whether the operation succeeded.
 */
public class Response_CertificatesManagement extends ResponseMsg {
    /**
     * There is no FromString here; the response type alone identifies this reply.
     */
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.CERTIFICATE_MANAGEMENT;
    }
}
