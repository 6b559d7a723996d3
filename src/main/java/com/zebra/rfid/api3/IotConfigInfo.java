/*
 * A plain holder of ten endpoint strings, five active and five backup; each has a getter and a
 * setter that only assigns, so any value, null included, is stored as given.
 */
package com.zebra.rfid.api3;

/**
 * Which endpoints a reader uses for management, management events, control and the two data
 * streams, active and backup.
 */
public class IotConfigInfo {
    /**
     * Every field starts null, and its getter returns null until the matching setter runs.
     */
    private String activemgmtep;
    private String activemgmtevtep;
    private String activectrlep;
    private String activedat1ep;
    private String activedat2ep;
    /**
     * The backup fields mirror the active ones one for one: management, management events,
     * control, data 1 and data 2.
     */
    private String backupmgmtep;
    private String backupmgmtevtep;
    private String backupctrlep;
    private String backupdat1ep;
    private String backupdat2ep;

    public String getActivemgmtep() {
        return activemgmtep;
    }

    public void setActivemgmtep(String activemgmtep) {
        this.activemgmtep = activemgmtep;
    }

    public String getActivemgmtevtep() {
        return activemgmtevtep;
    }

    public void setActivemgmtevtep(String activemgmtevtep) {
        this.activemgmtevtep = activemgmtevtep;
    }

    public String getActivectrlep() {
        return activectrlep;
    }

    public void setActivectrlep(String activectrlep) {
        this.activectrlep = activectrlep;
    }

    public String getActivedat1ep() {
        return activedat1ep;
    }

    /**
     * The two data endpoints are separate fields, so setting one leaves the other unchanged.
     */
    public void setActivedat1ep(String activedat1ep) {
        this.activedat1ep = activedat1ep;
    }

    public String getActivedat2ep() {
        return activedat2ep;
    }

    public void setActivedat2ep(String activedat2ep) {
        this.activedat2ep = activedat2ep;
    }

    public String getBackupmgmtep() {
        return backupmgmtep;
    }

    public void setBackupmgmtep(String backupmgmtep) {
        this.backupmgmtep = backupmgmtep;
    }

    public String getBackupmgmtevtep() {
        return backupmgmtevtep;
    }

    public void setBackupmgmtevtep(String backupmgmtevtep) {
        this.backupmgmtevtep = backupmgmtevtep;
    }

    public String getBackupctrlep() {
        return backupctrlep;
    }

    public void setBackupctrlep(String backupctrlep) {
        this.backupctrlep = backupctrlep;
    }

    public String getBackupdat1ep() {
        return backupdat1ep;
    }

    /**
     * Nothing keeps active and backup values distinct, so both may name the same endpoint.
     */
    public void setBackupdat1ep(String backupdat1ep) {
        this.backupdat1ep = backupdat1ep;
    }

    public String getBackupdat2ep() {
        return backupdat2ep;
    }

    public void setBackupdat2ep(String backupdat2ep) {
        this.backupdat2ep = backupdat2ep;
    }
}
