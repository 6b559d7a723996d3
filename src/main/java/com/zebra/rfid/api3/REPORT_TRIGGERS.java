package com.zebra.rfid.api3;

/**
 * The report triggers of an operation: the period of periodic reports.
 */
class REPORT_TRIGGERS
{
	/**
	 * The only field: periodic reporting is the one report trigger this struct carries.
	 */
	public int periodicReportDuration;
}
