package com.zebra.rfid.api3;

/**
 * When new, invisible and back-to-visibility tag events are reported, and their moderated
 * timeouts.
 */
class TAG_EVENT_REPORT_INFO
{
	public TAG_EVENT_REPORT_TRIGGER reportNewTagEvent;
	public TAG_EVENT_REPORT_TRIGGER reportTagInvisibleEvent;
	public TAG_EVENT_REPORT_TRIGGER reportTagBackToVisibilityEvent;
	/**
	 * The timeouts pair with the triggers above, in the same order.
	 */
	public int newTagEventModeratedTimeoutMilliseconds;
	public int tagInvisibleEventModeratedTimeoutMilliseconds;
	public int tagBackToVisibilityModeratedTimeoutMilliseconds;
}
