/*
 * Turns a comma-separated notification string into a WPA event object. FromString splits the
 * string, looks up the Type and ssid entries with ASCIIUtil.GetNodeValue1 and copies only
 * non-blank values, so absent ones stay null.
 */
package com.zebra.ASCII_SDK;

public class Notification_WPAEvent extends Notification {

	public NOTIFICATION_TYPE getNotificationType() { return	NOTIFICATION_TYPE.WPAEVENT; }

	/**
	 * Type
	 */
	public String Type;

	/**
	 * ssid
	 */
	public String ssid;

	public static Notification_WPAEvent FromString(String str) {
		String val = null;
		// The -1 limit keeps trailing empty fields instead of dropping them.
		String[] parameters = str.split(",",-1);
		Notification_WPAEvent _Notification = new Notification_WPAEvent();

		// Type
		val = ASCIIUtil.GetNodeValue1(parameters, "Type");
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			_Notification.Type =  val;
		}
		
		// ssid
		val = ASCIIUtil.GetNodeValue1(parameters, "ssid");
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			_Notification.ssid =  val;
		}
		
		return _Notification;
	}
}
