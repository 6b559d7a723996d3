package com.zebra.ASCII_SDK;

/**
 * Proximity reading parsed from a data line, using the position recorded in
 * TagProximityPercentMetaData.
 */
public class Response_TagProximityPercent extends ResponseMsg {

    public String Proximitypercent ;

    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.TAGPROXIMITYPERCENT ;
    } 

    public static Response_TagProximityPercent FromString (String responseString, MetaData mData) {

        TagProximityPercentMetaData _mData = ( TagProximityPercentMetaData ) mData ;
        Response_TagProximityPercent response = new Response_TagProximityPercent() ;
        String value;

        // The -1 limit keeps trailing empty fields, so the metadata position still lines up.
        String[] values = responseString.split(",", -1);

        // Check whether the Field index is a valid index or not. If valid get the value of the attribute from array

        if ((-1 != _mData.proximityPercentIndex) && (_mData.proximityPercentIndex < values.length))
        {
            if ((value = values[_mData.proximityPercentIndex]) != null)
                response.Proximitypercent = value;
        }

        return response;
    }
     
}
