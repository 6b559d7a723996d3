package com.zebra.rfid.api3;

/**
 * Payload of a temperature alarm. The native library fills the source, level and temperature
 * (raw codes in the enumX ints); the ASCII path fills the cause and the ambient and PA
 * temperatures.
 */
class TEMPERATURE_ALARM_DATA
{
	public int enumSourceName;
	public TEMPERATURE_SOURCE sourceName;
	public int enumAlarmLevel;
	public ALARM_LEVEL alarmLevel;
	/**
	 * A short, while the ASCII path keeps its temperatures as ints.
	 */
	public short currentTemperature;
	/**
	 * Only the ASCII path sets these three; after a native fill they stay null and 0.
	 */
	private String cause;
	private int ambientTemp;
	private int paTemp;

	void setCause(String cause)
	{
		this.cause = cause;
	}

	String getCause()
	{
		return cause;
	}

	void setAmbientTemp(int ambientTemp)
	{
		this.ambientTemp = ambientTemp;
	}

	int getAmbientTemp()
	{
		return ambientTemp;
	}

	void setPATemp(int paTemp)
	{
		this.paTemp = paTemp;
	}

	int getPATemp()
	{
		return paTemp;
	}
}
