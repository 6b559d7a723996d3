package com.zebra.rfid.api3;

import java.util.Locale;

/**
 * A date and time, field for field as the reader and the native library keep it.
 */
public class SYSTEMTIME
{
	public short Year;
	public short Month;
	public short DayOfWeek;
	public short Day;
	public short Hour;
	public short Minute;
	public short Second;
	public short Milliseconds;

	public SYSTEMTIME()
	{
	}

	/**
	 * The arguments give day before dayOfWeek, unlike the field order above; swapping them
	 * compiles without complaint.
	 */
	public SYSTEMTIME(short year, short month, short day, short dayOfWeek, short hour, short minute, short second, short milliseconds)
	{
		Year = year;
		Month = month;
		Day = day;
		DayOfWeek = dayOfWeek;
		Hour = hour;
		Minute = minute;
		Second = second;
		Milliseconds = milliseconds;
	}

	/**
	 * Formats the time as HH:mm:ss yyyy/MM/dd, the form the library's exceptions give their
	 * timestamps.
	 */
	public String ConvertTimetoString()
	{
		// Hour 9, Minute 5 and Second 3 give 09:05:03. DayOfWeek and Milliseconds are left out.
		// Locale.US keeps the digits ASCII under any default locale.
		return String.format(Locale.US, "%02d:%02d:%02d %04d/%02d/%02d", Hour, Minute, Second, Year, Month, Day);
	}
}
