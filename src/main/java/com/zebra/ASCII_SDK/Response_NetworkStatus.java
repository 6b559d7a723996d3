/*
 * Splits one comma-separated status line into a Name and Value pair at the positions
 * NetworkStatusMetaData gives. A -1 position, or one past the last token, leaves that field null.
 */
package com.zebra.ASCII_SDK;

public class Response_NetworkStatus extends ResponseMsg {
    public String Name;
    public String Value;

    public static Response_NetworkStatus FromString(String responseString, MetaData metaData)
    {
        NetworkStatusMetaData networkstatusMetaData = (NetworkStatusMetaData)metaData;
        Response_NetworkStatus networkstatusResponse = new Response_NetworkStatus();
        // With limit -1, "mode," keeps its trailing empty token, so a valueIndex of 1 gives a
        // Value of "" rather than null.
        String[] tokenizer = responseString.split(",", -1);
        String str = null;

        if ((-1 != networkstatusMetaData.nameIndex) &&
                (networkstatusMetaData.nameIndex < tokenizer.length))
        {
            str = tokenizer[networkstatusMetaData.nameIndex];
            if (str != null)
                networkstatusResponse.Name = str;
        }

        if ((-1 != networkstatusMetaData.valueIndex) &&
                (networkstatusMetaData.valueIndex < tokenizer.length))
        {
            str = tokenizer[networkstatusMetaData.valueIndex];
            if (str != null)
                networkstatusResponse.Value = str;
        }
        return networkstatusResponse;
    }

    @Override
    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.NETWORKSTATUS;
    }
}
