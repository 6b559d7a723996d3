package com.zebra.ASCII_SDK;

/**
 * Device and version strings, taken from the positions recorded in VersionInfoMetaData.
 */
public class Response_VersionInfo extends ResponseMsg {

    public String Device ;
    public String Version ;

    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.VERSIONINFO ;
    } 

    public static Response_VersionInfo FromString(String responseString, MetaData mData) {

        VersionInfoMetaData _mData = ( VersionInfoMetaData ) mData ;
        Response_VersionInfo response = new Response_VersionInfo() ;
        String value;

        // Trailing empty fields are kept, so an empty last field is stored as "" rather than null.
        String[] values = responseString.split(",", -1);

        // Check whether the Field index is a valid index or not. If valid get the value of the attribute from array

        if ((-1 != _mData.deviceIndex) && (_mData.deviceIndex < values.length))
        {
            if ((value = values[_mData.deviceIndex]) != null)
                response.Device = value;
        }

        if ((-1 != _mData.versionIndex) && (_mData.versionIndex < values.length))
        {
            if ((value = values[_mData.versionIndex]) != null)
                response.Version = value;
        }

        return response;
    }  

    
}
