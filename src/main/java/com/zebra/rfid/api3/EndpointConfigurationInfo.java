/*
 * Holds the settings of one IoT endpoint as a plain bean with no checks or conversion. Each
 * private field has one getter and one setter that read or write it directly, so an instance is
 * filled field by field and read back the same way. The enum-typed fields take the ENUM_EP_* and
 * ENUM_HOST_VERIFY constants; their getEnumValue words are what a command line carries, and their
 * getEnum lookups give null for an unknown word. Settings that come as enable/disable pairs are
 * held as two independent booleans that both start false, and the class does not tie one to the
 * other.
 */
package com.zebra.rfid.api3;

/**
 * Settings of one IoT endpoint of a reader: name, operation, type, protocol and address, the
 * credentials and topics, and which events it publishes. Port, keep-alive, reconnect delays and
 * heartbeat interval are null when not given.
 */
public class EndpointConfigurationInfo {
    private ENUM_EP_OPERATION operation;
    private String epname;
    private ENUM_EP_TYPE type;
    private ENUM_EP_PROTOCOL_TYPE protocol;
    private String url;
    /**
     * Boxed so that null can mean the port was not set. A caller that unboxes getPort into an int
     * gets a NullPointerException in that case, while 0 is stored as a real value.
     */
    private Integer port;
    private Integer keepalive;
    private String clientid;
    private String tenantid;
    /**
     * Enable and disable flags are separate fields. Both false means neither was asked for, and a
     * set call on one leaves the other as it was, so a caller that wants only one on must set
     * both.
     */
    private boolean encleanss;
    private boolean dscleanss;
    /**
     * No check relates the two delays here; for example rcdelaymin 30 and rcdelaymax 10 are both
     * stored and returned as given.
     */
    private Integer rcdelaymin;
    private Integer rcdelaymax;
    /**
     * Null until set; a value from ENUM_HOST_VERIFY.getEnum is null when the word is neither none
     * nor verify.
     */
    private ENUM_HOST_VERIFY hostvfy;
    private String username;
    /**
     * Held as the String passed in and handed back by getPassword unchanged; the class does not
     * alter it.
     */
    private String password;
    /**
     * Quality of service of the subscribe topic. Its getEnumValue word is 0, 1 or 2, and the field
     * stays null when no level was given.
     */
    private ENUM_EP_QOS qossub;
    private boolean enretsub;
    private boolean dsretsub;
    private String subname;
    /**
     * Settings of the first publish topic, laid out like the subscribe topic above: a quality of
     * service, a retain enable/disable pair and the topic name.
     */
    private ENUM_EP_QOS qospub1;
    private boolean enretpub1;
    private boolean dsretpub1;
    private String pub1name;
    /**
     * Second publish topic, with the same four settings as the first.
     */
    private ENUM_EP_QOS qospub2;
    private boolean enretpub2;
    private boolean dsretpub2;
    private String pub2name;
    /**
     * Topic settings named lw, with the same four parts as the publish topics.
     */
    private ENUM_EP_QOS qoslw;
    private boolean enretlw;
    private boolean dsretlw;
    private String lwname;
    /**
     * From here to dshbbtstatevt, each event kind has one en flag and one ds flag. Each starts
     * false and is set on its own, and no field records which of the two was set last.
     */
    private boolean entermstevt;
    private boolean dstermstevt;
    private boolean enfwupevt;
    private boolean dsfwupevt;
    private boolean enntwevt;
    private boolean dsntwevt;
    private boolean enexceptevt;
    private boolean dsexceptevt;
    private boolean enntpevt;
    private boolean dsntpevt;
    private boolean enpwrevt;
    private boolean dspwrevt;
    private boolean enbatstevt;
    private boolean dsbatstevt;
    private boolean entmpevt;
    private boolean dstmpevt;
    private boolean enfiledlevt;
    private boolean dsfiledlevt;
    private boolean enhrtbtevt;
    private boolean dshrtbtevt;
    /**
     * Null when no interval was given. It is an Integer, unlike the boolean flags around it, so
     * unset and 0 stay distinct.
     */
    private Integer hbinterval;
    private boolean enhbbtstatevt;
    private boolean dshbbtstatevt;
    /**
     * Stored as plain strings with no check of format or existence.
     */
    private String keyalg;
    private String certname;
    private String keyname;
    private String cacertname;

    /**
     * Returns the stored constant or null. For the command word use getOperation().getEnumValue(),
     * which throws NullPointerException when no operation was set.
     */
    public ENUM_EP_OPERATION getOperation() {
        return operation;
    }

    public void setOperation(ENUM_EP_OPERATION operation) {
        this.operation = operation;
    }

    public String getEpname() {
        return epname;
    }

    public void setEpname(String epname) {
        this.epname = epname;
    }

    public ENUM_EP_TYPE getType() {
        return type;
    }

    public void setType(ENUM_EP_TYPE type) {
        this.type = type;
    }

    public ENUM_EP_PROTOCOL_TYPE getProtocol() {
        return protocol;
    }

    public void setProtocol(ENUM_EP_PROTOCOL_TYPE protocol) {
        this.protocol = protocol;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * May return null; see the port field.
     */
    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public Integer getKeepalive() {
        return keepalive;
    }

    public void setKeepalive(Integer keepalive) {
        this.keepalive = keepalive;
    }

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public String getTenantid() {
        return tenantid;
    }

    public void setTenantid(String tenantid) {
        this.tenantid = tenantid;
    }

    /**
     * Returns false both when the flag was never set and when it was set false; this getter cannot
     * tell the two apart.
     */
    public boolean getEncleanss() {
        return encleanss;
    }

    public void setEncleanss(boolean encleanss) {
        this.encleanss = encleanss;
    }

    public boolean getDscleanss() {
        return dscleanss;
    }

    public void setDscleanss(boolean dscleanss) {
        this.dscleanss = dscleanss;
    }

    /**
     * Returns the stored Integer as is, null when unset; no default delay is filled in.
     */
    public Integer getRcdelaymin() {
        return rcdelaymin;
    }

    public void setRcdelaymin(Integer rcdelaymin) {
        this.rcdelaymin = rcdelaymin;
    }

    public Integer getRcdelaymax() {
        return rcdelaymax;
    }

    public void setRcdelaymax(Integer rcdelaymax) {
        this.rcdelaymax = rcdelaymax;
    }

    public ENUM_HOST_VERIFY getHostvfy() {
        return hostvfy;
    }

    public void setHostvfy(ENUM_HOST_VERIFY hostvfy) {
        this.hostvfy = hostvfy;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the same String reference that setPassword stored.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Null when unset; the word for a level is getQossub().getEnumValue().
     */
    public ENUM_EP_QOS getQossub() {
        return qossub;
    }

    public void setQossub(ENUM_EP_QOS qossub) {
        this.qossub = qossub;
    }

    public boolean getEnretsub() {
        return enretsub;
    }

    public void setEnretsub(boolean enretsub) {
        this.enretsub = enretsub;
    }

    public boolean getDsretsub() {
        return dsretsub;
    }

    public void setDsretsub(boolean dsretsub) {
        this.dsretsub = dsretsub;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    /**
     * Null when unset, like the other quality-of-service getters; the level word comes from its
     * getEnumValue.
     */
    public ENUM_EP_QOS getQospub1() {
        return qospub1;
    }

    public void setQospub1(ENUM_EP_QOS qospub1) {
        this.qospub1 = qospub1;
    }

    public boolean getEnretpub1() {
        return enretpub1;
    }

    public void setEnretpub1(boolean enretpub1) {
        this.enretpub1 = enretpub1;
    }

    public boolean getDsretpub1() {
        return dsretpub1;
    }

    public void setDsretpub1(boolean dsretpub1) {
        this.dsretpub1 = dsretpub1;
    }

    public String getPub1name() {
        return pub1name;
    }

    public void setPub1name(String pub1name) {
        this.pub1name = pub1name;
    }

    public ENUM_EP_QOS getQospub2() {
        return qospub2;
    }

    public void setQospub2(ENUM_EP_QOS qospub2) {
        this.qospub2 = qospub2;
    }

    public boolean getEnretpub2() {
        return enretpub2;
    }

    public void setEnretpub2(boolean enretpub2) {
        this.enretpub2 = enretpub2;
    }

    public boolean getDsretpub2() {
        return dsretpub2;
    }

    public void setDsretpub2(boolean dsretpub2) {
        this.dsretpub2 = dsretpub2;
    }

    public String getPub2name() {
        return pub2name;
    }

    public void setPub2name(String pub2name) {
        this.pub2name = pub2name;
    }

    public ENUM_EP_QOS getQoslw() {
        return qoslw;
    }

    public void setQoslw(ENUM_EP_QOS qoslw) {
        this.qoslw = qoslw;
    }

    public boolean getEnretlw() {
        return enretlw;
    }

    public void setEnretlw(boolean enretlw) {
        this.enretlw = enretlw;
    }

    public boolean getDsretlw() {
        return dsretlw;
    }

    public void setDsretlw(boolean dsretlw) {
        this.dsretlw = dsretlw;
    }

    public String getLwname() {
        return lwname;
    }

    public void setLwname(String lwname) {
        this.lwname = lwname;
    }

    public boolean getEntermstevt() {
        return entermstevt;
    }

    public void setEntermstevt(boolean entermstevt) {
        this.entermstevt = entermstevt;
    }

    public boolean getDstermstevt() {
        return dstermstevt;
    }

    public void setDstermstevt(boolean dstermstevt) {
        this.dstermstevt = dstermstevt;
    }

    public boolean getEnfwupevt() {
        return enfwupevt;
    }

    public void setEnfwupevt(boolean enfwupevt) {
        this.enfwupevt = enfwupevt;
    }

    public boolean getDsfwupevt() {
        return dsfwupevt;
    }

    public void setDsfwupevt(boolean dsfwupevt) {
        this.dsfwupevt = dsfwupevt;
    }

    public boolean getEnntwevt() {
        return enntwevt;
    }

    public void setEnntwevt(boolean enntwevt) {
        this.enntwevt = enntwevt;
    }

    public boolean getDsntwevt() {
        return dsntwevt;
    }

    public void setDsntwevt(boolean dsntwevt) {
        this.dsntwevt = dsntwevt;
    }

    public boolean getEnexceptevt() {
        return enexceptevt;
    }

    public void setEnexceptevt(boolean enexceptevt) {
        this.enexceptevt = enexceptevt;
    }

    public boolean getDsexceptevt() {
        return dsexceptevt;
    }

    public void setDsexceptevt(boolean dsexceptevt) {
        this.dsexceptevt = dsexceptevt;
    }

    public boolean getEnntpevt() {
        return enntpevt;
    }

    public void setEnntpevt(boolean enntpevt) {
        this.enntpevt = enntpevt;
    }

    public boolean getDsntpevt() {
        return dsntpevt;
    }

    public void setDsntpevt(boolean dsntpevt) {
        this.dsntpevt = dsntpevt;
    }

    public boolean getEnpwrevt() {
        return enpwrevt;
    }

    public void setEnpwrevt(boolean enpwrevt) {
        this.enpwrevt = enpwrevt;
    }

    public boolean getDspwrevt() {
        return dspwrevt;
    }

    public void setDspwrevt(boolean dspwrevt) {
        this.dspwrevt = dspwrevt;
    }

    public boolean getEnbatstevt() {
        return enbatstevt;
    }

    public void setEnbatstevt(boolean enbatstevt) {
        this.enbatstevt = enbatstevt;
    }

    public boolean getDsbatstevt() {
        return dsbatstevt;
    }

    public void setDsbatstevt(boolean dsbatstevt) {
        this.dsbatstevt = dsbatstevt;
    }

    public boolean getEntmpevt() {
        return entmpevt;
    }

    public void setEntmpevt(boolean entmpevt) {
        this.entmpevt = entmpevt;
    }

    public boolean getDstmpevt() {
        return dstmpevt;
    }

    public void setDstmpevt(boolean dstmpevt) {
        this.dstmpevt = dstmpevt;
    }

    public boolean getEnfiledlevt() {
        return enfiledlevt;
    }

    public void setEnfiledlevt(boolean enfiledlevt) {
        this.enfiledlevt = enfiledlevt;
    }

    public boolean getDsfiledlevt() {
        return dsfiledlevt;
    }

    public void setDsfiledlevt(boolean dsfiledlevt) {
        this.dsfiledlevt = dsfiledlevt;
    }

    public boolean getEnhrtbtevt() {
        return enhrtbtevt;
    }

    public void setEnhrtbtevt(boolean enhrtbtevt) {
        this.enhrtbtevt = enhrtbtevt;
    }

    public boolean getDshrtbtevt() {
        return dshrtbtevt;
    }

    public void setDshrtbtevt(boolean dshrtbtevt) {
        this.dshrtbtevt = dshrtbtevt;
    }

    /**
     * Returns null when unset, which a caller that unboxes to int must check first.
     */
    public Integer getHbinterval() {
        return hbinterval;
    }

    public void setHbinterval(Integer hbinterval) {
        this.hbinterval = hbinterval;
    }

    public boolean getEnhbbtstatevt() {
        return enhbbtstatevt;
    }

    public void setEnhbbtstatevt(boolean enhbbtstatevt) {
        this.enhbbtstatevt = enhbbtstatevt;
    }

    public boolean getDshbbtstatevt() {
        return dshbbtstatevt;
    }

    public void setDshbbtstatevt(boolean dshbbtstatevt) {
        this.dshbbtstatevt = dshbbtstatevt;
    }

    public String getKeyalg() {
        return keyalg;
    }

    /**
     * Stored as passed; no list of accepted algorithms is checked here.
     */
    public void setKeyalg(String keyalg) {
        this.keyalg = keyalg;
    }

    public String getCertname() {
        return certname;
    }

    public void setCertname(String certname) {
        this.certname = certname;
    }

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    public String getCacertname() {
        return cacertname;
    }

    /**
     * Like every other setter it overwrites the field, so a second call replaces the first value.
     */
    public void setCacertname(String cacertname) {
        this.cacertname = cacertname;
    }
}
