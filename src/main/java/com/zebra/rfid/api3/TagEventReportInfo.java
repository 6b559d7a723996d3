/*
 * Read-only view of tag event reporting, field for field like TAG_EVENT_REPORT_INFO. For new,
 * invisible and back-to-visibility events it holds a trigger that decides when each is reported,
 * and a moderation timeout in milliseconds. The fields are package-private and have getters only,
 * so only code in this package fills them.
 */
package com.zebra.rfid.api3;

/**
 * When tag events are reported (new tag, tag invisible, tag back to visibility) and how long each
 * report is moderated.
 */
public class TagEventReportInfo {
    /**
     * The three triggers stay null until that code sets them, and their getters then return null.
     */
    TAG_EVENT_REPORT_TRIGGER reportNewTagEvent;
    TAG_EVENT_REPORT_TRIGGER reportTagInvisibleEvent;
    TAG_EVENT_REPORT_TRIGGER reportTagBackToVisibilityEvent;
    /**
     * The timeouts default to 0.
     */
    int newTagEventModeratedTimeoutMilliseconds;
    int tagInvisibleEventModeratedTimeoutMilliseconds;
    int tagBackToVisibilityModeratedTimeoutMilliseconds;

    public TAG_EVENT_REPORT_TRIGGER getReportNewTagEvent() {
        return reportNewTagEvent;
    }

    public TAG_EVENT_REPORT_TRIGGER getReportTagInvisibleEvent() {
        return reportTagInvisibleEvent;
    }

    public TAG_EVENT_REPORT_TRIGGER getReportTagBackToVisibilityEvent() {
        return reportTagBackToVisibilityEvent;
    }

    public int getNewTagEventModeratedTimeoutMilliseconds() {
        return newTagEventModeratedTimeoutMilliseconds;
    }

    public int getTagInvisibleEventModeratedTimeoutMilliseconds() {
        return tagInvisibleEventModeratedTimeoutMilliseconds;
    }

    public int getTagBackToVisibilityModeratedTimeoutMilliseconds() {
        return tagBackToVisibilityModeratedTimeoutMilliseconds;
    }
}
