package com.zebra.rfid.api3;

public class TriggerInfo {

    public StartTrigger StartTrigger;
    public StopTrigger StopTrigger;
    public TagEventReportInfo TagEventReportInfo;
    public ReportTriggers ReportTriggers;

    private int tagReportTrigger;

    private boolean enableTagEventReport;


    /** TriggerInfo default constructor */
    public TriggerInfo()
    {
        this.StartTrigger = new StartTrigger();
        this.StopTrigger = new StopTrigger();
        this.TagEventReportInfo = new TagEventReportInfo();
        this.ReportTriggers = new ReportTriggers();
        // The default tag report trigger is 1; the four-argument constructor uses the caller's
        // value.
        this.tagReportTrigger = 1;
        this.enableTagEventReport = false;
    }
    /** TriggerInfo constructor with all configurable parameters
     * @param  startTrigg for start trigger configuration parameters
     * @param  stopTrigg for stop trigger configuration parameters
     * @param  tagRTrigg for tag report trigger configuration parameters
     * @param  reportTrigg for report trigger configuration parameters */
    public TriggerInfo(StartTrigger startTrigg, StopTrigger stopTrigg, int tagRTrigg, ReportTriggers reportTrigg) {
        // These constructors store the given references directly, and null is allowed.
        this.StartTrigger = startTrigg;
        this.StopTrigger = stopTrigg;
        // The four-argument constructor leaves TagEventReportInfo null.
        this.enableTagEventReport = false;
        this.tagReportTrigger = tagRTrigg;
        this.ReportTriggers = reportTrigg;
    }
    /** TriggerInfo constructor with all configurable parameters
     * @param  startTrigg for start trigger configuration parameters
     * @param  stopTrigg for stop trigger configuration parameters
     * @param  tagEvtReportInfo for tag event report configuration parameters
     * @param  tagRTrigg for tag report trigger configuration parameters
     * @param  reportTriggers for report trigger configuration parameters */
    public TriggerInfo(StartTrigger startTrigg, StopTrigger stopTrigg, TagEventReportInfo tagEvtReportInfo, int tagRTrigg, ReportTriggers reportTriggers) {
        this.StartTrigger = startTrigg;
        this.StopTrigger = stopTrigg;
        // Unlike the other constructors, enableTagEventReport is left at its field default, false.
        this.TagEventReportInfo = tagEvtReportInfo;
        this.tagReportTrigger = tagRTrigg;
        this.ReportTriggers = reportTriggers;
    }

    /** Get tag report Trigger
     * @return tagReportTrigger - Tag report trigger*/
    public int getTagReportTrigger() {
        return tagReportTrigger;
    }

    /** Set tag report trigger
     * @param tagReportTrigger - Tag report trigger*/
    public void setTagReportTrigger(int tagReportTrigger) {
        this.tagReportTrigger = tagReportTrigger;
    }

    /** is enabled tag event report
     * @return enableTagEventReport - whether tag event reporting is enabled*/
    public boolean isEnableTagEventReport() {
        return enableTagEventReport;
    }

    /** Enable tag event report
     * @param enableTagEventReport - value to enable/disable tag event report*/
    public void setEnableTagEventReport(boolean enableTagEventReport) {
        this.enableTagEventReport = enableTagEventReport;
    }
}
