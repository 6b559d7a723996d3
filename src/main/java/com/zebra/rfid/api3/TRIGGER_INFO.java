package com.zebra.rfid.api3;

/**
 * Native form of a TriggerInfo: start and stop triggers, tag report and tag event report settings.
 */
class TRIGGER_INFO
{
	public START_TRIGGER startTrigger;
	public STOP_TRIGGER stopTrigger;
	/**
	 * A raw int, not a wrapper constant like the other fields.
	 */
	public int tagReportTrigger;
	public TAG_EVENT_REPORT_INFO tagEventReportInfo;
	public REPORT_TRIGGERS reportTriggers;
}
