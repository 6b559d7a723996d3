/*
 * Builds and parses the text of the endpointconfig command, with one optional parameter per field.
 * A presence map records which parameters have been given. A setter called with a non-null value,
 * or a successful match in FromString, flips that parameter's key to true, and ToString walks the
 * parameters in a fixed order and writes only the marked ones. Value parameters are written as "
 * .name value", with enums turned into text through getEnumValue. Switch parameters are written as
 * a bare " .name", and only when they are both marked and true. Nothing after the constructor sets
 * a presence entry back to false, so an instance keeps its marks across setter, FromString and
 * ToString calls.
 */
package com.zebra.ASCII_SDK;

import com.zebra.rfid.api3.ENUM_EP_OPERATION;
import com.zebra.rfid.api3.ENUM_EP_PROTOCOL_TYPE;
import com.zebra.rfid.api3.ENUM_EP_QOS;
import com.zebra.rfid.api3.ENUM_EP_TYPE;
import com.zebra.rfid.api3.ENUM_HOST_VERIFY;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Each private field pairs with a key of _paramPresentDict, and the pairing works only by literal
 * string. A key spelled differently in the constructor, the setter, FromString or ToString would
 * break the link between that field and its mark.
 */
public class Command_EndpointConfig extends Command
{
    /**
     * ToString opens every result with this name. It is lowercased with the English locale so the
     * output stays the same whatever the default locale of the JVM is.
     */
    public static final String commandName = "endpointconfig";
    @Override
    public COMMAND_TYPE getCommandType() { return COMMAND_TYPE.COMMAND_ENDPOINTCONFIG; }
    /**
     * Holds, for each parameter name, whether ToString should emit it. Values start as false in
     * the constructor and are only ever changed to true afterwards, so a parameter cannot be
     * withdrawn once marked.
     */
    private Map<String, Boolean> _paramPresentDict = new HashMap<>();

    /**
     * Every key that ToString reads has to be seeded here. ToString unboxes the Boolean from
     * get(...) straight into an if, so a key missing from the map would return null and throw
     * NullPointerException at that point. Adding a parameter therefore means adding an entry here
     * as well as in its setter, FromString and ToString.
     */
    public Command_EndpointConfig()
    {
        _paramPresentDict.put("operation", false); _paramPresentDict.put("epname", false); _paramPresentDict.put("type", false); _paramPresentDict.put("protocol", false); _paramPresentDict.put("url", false); _paramPresentDict.put("port", false); 
        _paramPresentDict.put("keepalive", false); _paramPresentDict.put("tenantid", false); _paramPresentDict.put("encleanss", false); _paramPresentDict.put("dscleanss", false); 
        _paramPresentDict.put("rcdelaymin", false); _paramPresentDict.put("rcdelaymax", false); _paramPresentDict.put("hostvfy", false); _paramPresentDict.put("username", false); 
        _paramPresentDict.put("password", false); _paramPresentDict.put("clientid", false); _paramPresentDict.put("qossub", false); _paramPresentDict.put("enretsub", false); 
        _paramPresentDict.put("dsretsub", false); _paramPresentDict.put("subname", false); _paramPresentDict.put("qospub1", false); _paramPresentDict.put("enretpub1", false); 
        _paramPresentDict.put("dsretpub1", false); _paramPresentDict.put("pub1name", false); _paramPresentDict.put("qospub2", false); _paramPresentDict.put("enretpub2", false); 
        _paramPresentDict.put("dsretpub2", false); _paramPresentDict.put("pub2name", false); _paramPresentDict.put("qoslw", false); _paramPresentDict.put("enretlw", false); 
        _paramPresentDict.put("dsretlw", false); _paramPresentDict.put("lwname", false); _paramPresentDict.put("entermstevt", false); _paramPresentDict.put("dstermstevt", false); 
        _paramPresentDict.put("enfwupevt", false); _paramPresentDict.put("dsfwupevt", false); _paramPresentDict.put("enntwevt", false); _paramPresentDict.put("dsntwevt", false); 
        _paramPresentDict.put("enexceptevt", false); _paramPresentDict.put("dsexceptevt", false); _paramPresentDict.put("enntpevt", false); _paramPresentDict.put("dsntpevt", false); 
        _paramPresentDict.put("enpwrevt", false); _paramPresentDict.put("dspwrevt", false); _paramPresentDict.put("enbatstevt", false); _paramPresentDict.put("dsbatstevt", false); 
        _paramPresentDict.put("entmpevt", false); _paramPresentDict.put("dstmpevt", false); _paramPresentDict.put("enfiledlevt", false); _paramPresentDict.put("dsfiledlevt", false); 
        _paramPresentDict.put("enhrtbtevt", false); _paramPresentDict.put("dshrtbtevt", false); _paramPresentDict.put("hbinterval", false); _paramPresentDict.put("enhbbtstatevt", false); 
        _paramPresentDict.put("dshbbtstatevt", false); _paramPresentDict.put("keyalg", false); _paramPresentDict.put("certname", false); _paramPresentDict.put("keyname", false); 
        _paramPresentDict.put("cacertname", false); _paramPresentDict.put("noexec", false); 
    }

    /**
     * Stays null until a setter or FromString assigns it. ToString calls getEnumValue on it
     * whenever its mark is set, so the mark must not be set without a value.
     */
    private ENUM_EP_OPERATION operation;
    public ENUM_EP_OPERATION getOperation() { return operation; }
    /**
     * A null argument is ignored instead of clearing the field, so the previous value and its
     * presence mark both remain. This class offers no call that unmarks a parameter.
     */
    public void setOperation(ENUM_EP_OPERATION value)
    {
        if (value != null) {
            _paramPresentDict.put("operation", true); operation = value;
        }
    }
    private String epname;
    public String getEpname() { return epname; }
    /**
     * The name is stored as given. An empty string passes the null check and is marked present, so
     * ToString would then write ".epname" followed by nothing. FromString, unlike this setter,
     * skips blank values.
     */
    public void setEpname(String value)
    {
        if (value != null) {
            _paramPresentDict.put("epname", true); epname = value;
        }
    }
    private ENUM_EP_TYPE type;
    public ENUM_EP_TYPE getType() { return type; }
    public void setType(ENUM_EP_TYPE value)
    {
        if (value != null) {
            _paramPresentDict.put("type", true); type = value;
        }
    }
    private ENUM_EP_PROTOCOL_TYPE protocol;
    public ENUM_EP_PROTOCOL_TYPE getProtocol() { return protocol; }
    public void setProtocol(ENUM_EP_PROTOCOL_TYPE value)
    {
        if (value != null) {
            _paramPresentDict.put("protocol", true); protocol = value;
        }
    }
    private String url;
    public String getUrl() { return url; }
    /**
     * The URL is written out verbatim by ToString and may contain dots. FromString reads it back
     * through a space-based token split, and it examines only text before the first comma. So a
     * URL holding a space or a comma would not read back as the same value.
     */
    public void setUrl(String value)
    {
        if (value != null) {
            _paramPresentDict.put("url", true); url = value;
        }
    }
    private int port;
    public int getPort() { return port; }
    /**
     * The int setters have no null guard and no range check. Any int, including 0 or a negative
     * number, marks the parameter present and is written out as decimal text.
     */
    public void setPort(int value)
    {
        _paramPresentDict.put("port", true); port = value;
    }
    private int keepalive;
    public int getKeepalive() { return keepalive; }
    /**
     * Works like setPort. Every call marks the value present, whatever the number.
     */
    public void setKeepalive(int value)
    {
        _paramPresentDict.put("keepalive", true); keepalive = value;
    }
    private String clientid;
    public String getClientid() { return clientid; }
    public void setClientid(String value)
    {
        if (value != null) {
            _paramPresentDict.put("clientid", true); clientid = value;
        }
    }
    private String tenantid;
    public String getTenantid() { return tenantid; }
    public void setTenantid(String value)
    {
        if (value != null) {
            _paramPresentDict.put("tenantid", true); tenantid = value;
        }
    }
    private boolean encleanss;
    public boolean getEncleanss() { return encleanss; }
    /**
     * Flag setters mark the key present even when the value is false. ToString still omits a false
     * flag, so setEncleanss(false) adds no text to the output.
     */
    public void setEncleanss(boolean value)
    {
         _paramPresentDict.put("encleanss", true); encleanss = value;
    }
    private boolean dscleanss;
    public boolean getDscleanss() { return dscleanss; }
    /**
     * The enable and disable flags are separate fields with separate marks. Setting both to true
     * makes ToString emit both ".encleanss" and ".dscleanss", and this class does not stop that.
     */
    public void setDscleanss(boolean value)
    {
         _paramPresentDict.put("dscleanss", true); dscleanss = value;
    }
    private int rcdelaymin;
    public int getRcdelaymin() { return rcdelaymin; }
    /**
     * Stored independently of rcdelaymax, with no check that the minimum is at most the maximum.
     * Whatever pair is set is passed through as written.
     */
    public void setRcdelaymin(int value)
    {
        _paramPresentDict.put("rcdelaymin", true); rcdelaymin = value;
    }
    private int rcdelaymax;
    public int getRcdelaymax() { return rcdelaymax; }
    public void setRcdelaymax(int value)
    {
        _paramPresentDict.put("rcdelaymax", true); rcdelaymax = value;
    }
    private ENUM_HOST_VERIFY hostvfy;
    public ENUM_HOST_VERIFY getHostvfy() { return hostvfy; }
    /**
     * Ignores null like the other enum setters. The text that ToString writes for this parameter
     * comes from getEnumValue.
     */
    public void setHostvfy(ENUM_HOST_VERIFY value)
    {
        if (value != null) {
            _paramPresentDict.put("hostvfy", true); hostvfy = value;
        }
    }
    private String username;
    public String getUsername() { return username; }
    public void setUsername(String value)
    {
        if (value != null) {
            _paramPresentDict.put("username", true); username = value;
        }
    }
    private String password;
    public String getPassword() { return password; }
    /**
     * The password is held as a plain String. ToString copies it into the output after " .password
     * " exactly as given.
     */
    public void setPassword(String value)
    {
        if (value != null) {
            _paramPresentDict.put("password", true); password = value;
        }
    }
    private ENUM_EP_QOS qossub;
    public ENUM_EP_QOS getQossub() { return qossub; }
    /**
     * The three ENUM_EP_QOS parameters, for the subscription, the two publications and the lw
     * entry, share this setter pattern. Each has its own field and its own mark.
     */
    public void setQossub(ENUM_EP_QOS value)
    {
        if (value != null) {
            _paramPresentDict.put("qossub", true); qossub = value;
        }
    }
    private boolean enretsub;
    public boolean getEnretsub() { return enretsub; }
    public void setEnretsub(boolean value)
    {
         _paramPresentDict.put("enretsub", true); enretsub = value;
    }
    private boolean dsretsub;
    public boolean getDsretsub() { return dsretsub; }
    public void setDsretsub(boolean value)
    {
         _paramPresentDict.put("dsretsub", true); dsretsub = value;
    }
    private String subname;
    public String getSubname() { return subname; }
    public void setSubname(String value)
    {
        if (value != null) {
            _paramPresentDict.put("subname", true); subname = value;
        }
    }
    private ENUM_EP_QOS qospub1;
    public ENUM_EP_QOS getQospub1() { return qospub1; }
    public void setQospub1(ENUM_EP_QOS value)
    {
        if (value != null) {
            _paramPresentDict.put("qospub1", true); qospub1 = value;
        }
    }
    private boolean enretpub1;
    public boolean getEnretpub1() { return enretpub1; }
    public void setEnretpub1(boolean value)
    {
         _paramPresentDict.put("enretpub1", true); enretpub1 = value;
    }
    private boolean dsretpub1;
    public boolean getDsretpub1() { return dsretpub1; }
    public void setDsretpub1(boolean value)
    {
         _paramPresentDict.put("dsretpub1", true); dsretpub1 = value;
    }
    private String pub1name;
    public String getPub1name() { return pub1name; }
    public void setPub1name(String value)
    {
        if (value != null) {
            _paramPresentDict.put("pub1name", true); pub1name = value;
        }
    }
    private ENUM_EP_QOS qospub2;
    public ENUM_EP_QOS getQospub2() { return qospub2; }
    public void setQospub2(ENUM_EP_QOS value)
    {
        if (value != null) {
            _paramPresentDict.put("qospub2", true); qospub2 = value;
        }
    }
    private boolean enretpub2;
    public boolean getEnretpub2() { return enretpub2; }
    public void setEnretpub2(boolean value)
    {
         _paramPresentDict.put("enretpub2", true); enretpub2 = value;
    }
    private boolean dsretpub2;
    public boolean getDsretpub2() { return dsretpub2; }
    public void setDsretpub2(boolean value)
    {
         _paramPresentDict.put("dsretpub2", true); dsretpub2 = value;
    }
    private String pub2name;
    public String getPub2name() { return pub2name; }
    public void setPub2name(String value)
    {
        if (value != null) {
            _paramPresentDict.put("pub2name", true); pub2name = value;
        }
    }
    private ENUM_EP_QOS qoslw;
    public ENUM_EP_QOS getQoslw() { return qoslw; }
    public void setQoslw(ENUM_EP_QOS value)
    {
        if (value != null) {
            _paramPresentDict.put("qoslw", true); qoslw = value;
        }
    }
    private boolean enretlw;
    public boolean getEnretlw() { return enretlw; }
    public void setEnretlw(boolean value)
    {
         _paramPresentDict.put("enretlw", true); enretlw = value;
    }
    private boolean dsretlw;
    public boolean getDsretlw() { return dsretlw; }
    public void setDsretlw(boolean value)
    {
         _paramPresentDict.put("dsretlw", true); dsretlw = value;
    }
    private String lwname;
    public String getLwname() { return lwname; }
    public void setLwname(String value)
    {
        if (value != null) {
            _paramPresentDict.put("lwname", true); lwname = value;
        }
    }
    private boolean entermstevt;
    public boolean getEntermstevt() { return entermstevt; }
    public void setEntermstevt(boolean value)
    {
         _paramPresentDict.put("entermstevt", true); entermstevt = value;
    }
    private boolean dstermstevt;
    public boolean getDstermstevt() { return dstermstevt; }
    public void setDstermstevt(boolean value)
    {
         _paramPresentDict.put("dstermstevt", true); dstermstevt = value;
    }
    private boolean enfwupevt;
    public boolean getEnfwupevt() { return enfwupevt; }
    public void setEnfwupevt(boolean value)
    {
         _paramPresentDict.put("enfwupevt", true); enfwupevt = value;
    }
    private boolean dsfwupevt;
    public boolean getDsfwupevt() { return dsfwupevt; }
    public void setDsfwupevt(boolean value)
    {
         _paramPresentDict.put("dsfwupevt", true); dsfwupevt = value;
    }
    private boolean enntwevt;
    public boolean getEnntwevt() { return enntwevt; }
    public void setEnntwevt(boolean value)
    {
         _paramPresentDict.put("enntwevt", true); enntwevt = value;
    }
    private boolean dsntwevt;
    public boolean getDsntwevt() { return dsntwevt; }
    public void setDsntwevt(boolean value)
    {
         _paramPresentDict.put("dsntwevt", true); dsntwevt = value;
    }
    private boolean enexceptevt;
    public boolean getEnexceptevt() { return enexceptevt; }
    public void setEnexceptevt(boolean value)
    {
         _paramPresentDict.put("enexceptevt", true); enexceptevt = value;
    }
    private boolean dsexceptevt;
    public boolean getDsexceptevt() { return dsexceptevt; }
    public void setDsexceptevt(boolean value)
    {
         _paramPresentDict.put("dsexceptevt", true); dsexceptevt = value;
    }
    private boolean enntpevt;
    public boolean getEnntpevt() { return enntpevt; }
    public void setEnntpevt(boolean value)
    {
         _paramPresentDict.put("enntpevt", true); enntpevt = value;
    }
    private boolean dsntpevt;
    public boolean getDsntpevt() { return dsntpevt; }
    public void setDsntpevt(boolean value)
    {
         _paramPresentDict.put("dsntpevt", true); dsntpevt = value;
    }
    private boolean enpwrevt;
    public boolean getEnpwrevt() { return enpwrevt; }
    public void setEnpwrevt(boolean value)
    {
         _paramPresentDict.put("enpwrevt", true); enpwrevt = value;
    }
    private boolean dspwrevt;
    public boolean getDspwrevt() { return dspwrevt; }
    public void setDspwrevt(boolean value)
    {
         _paramPresentDict.put("dspwrevt", true); dspwrevt = value;
    }
    private boolean enbatstevt;
    public boolean getEnbatstevt() { return enbatstevt; }
    public void setEnbatstevt(boolean value)
    {
         _paramPresentDict.put("enbatstevt", true); enbatstevt = value;
    }
    private boolean dsbatstevt;
    public boolean getDsbatstevt() { return dsbatstevt; }
    public void setDsbatstevt(boolean value)
    {
         _paramPresentDict.put("dsbatstevt", true); dsbatstevt = value;
    }
    private boolean entmpevt;
    public boolean getEntmpevt() { return entmpevt; }
    public void setEntmpevt(boolean value)
    {
         _paramPresentDict.put("entmpevt", true); entmpevt = value;
    }
    private boolean dstmpevt;
    public boolean getDstmpevt() { return dstmpevt; }
    public void setDstmpevt(boolean value)
    {
         _paramPresentDict.put("dstmpevt", true); dstmpevt = value;
    }
    private boolean enfiledlevt;
    public boolean getEnfiledlevt() { return enfiledlevt; }
    public void setEnfiledlevt(boolean value)
    {
         _paramPresentDict.put("enfiledlevt", true); enfiledlevt = value;
    }
    private boolean dsfiledlevt;
    public boolean getDsfiledlevt() { return dsfiledlevt; }
    public void setDsfiledlevt(boolean value)
    {
         _paramPresentDict.put("dsfiledlevt", true); dsfiledlevt = value;
    }
    private boolean enhrtbtevt;
    public boolean getEnhrtbtevt() { return enhrtbtevt; }
    public void setEnhrtbtevt(boolean value)
    {
         _paramPresentDict.put("enhrtbtevt", true); enhrtbtevt = value;
    }
    private boolean dshrtbtevt;
    public boolean getDshrtbtevt() { return dshrtbtevt; }
    public void setDshrtbtevt(boolean value)
    {
         _paramPresentDict.put("dshrtbtevt", true); dshrtbtevt = value;
    }
    private int hbinterval;
    public int getHbinterval() { return hbinterval; }
    /**
     * Any int is accepted, as with port. FromString fills this field with Integer.parseInt from
     * the hbinterval value, independently of whether any heartbeat flag is present.
     */
    public void setHbinterval(int value)
    {
        _paramPresentDict.put("hbinterval", true); hbinterval = value;
    }
    private boolean enhbbtstatevt;
    public boolean getEnhbbtstatevt() { return enhbbtstatevt; }
    public void setEnhbbtstatevt(boolean value)
    {
         _paramPresentDict.put("enhbbtstatevt", true); enhbbtstatevt = value;
    }
    private boolean dshbbtstatevt;
    public boolean getDshbbtstatevt() { return dshbbtstatevt; }
    public void setDshbbtstatevt(boolean value)
    {
         _paramPresentDict.put("dshbbtstatevt", true); dshbbtstatevt = value;
    }
    private String keyalg;
    public String getKeyalg() { return keyalg; }
    public void setKeyalg(String value)
    {
        if (value != null) {
            _paramPresentDict.put("keyalg", true); keyalg = value;
        }
    }
    private String certname;
    public String getCertname() { return certname; }
    public void setCertname(String value)
    {
        if (value != null) {
            _paramPresentDict.put("certname", true); certname = value;
        }
    }
    private String keyname;
    public String getKeyname() { return keyname; }
    public void setKeyname(String value)
    {
        if (value != null) {
            _paramPresentDict.put("keyname", true); keyname = value;
        }
    }
    private String cacertname;
    public String getCacertname() { return cacertname; }
    public void setCacertname(String value)
    {
        if (value != null) {
            _paramPresentDict.put("cacertname", true); cacertname = value;
        }
    }
    private boolean noexec;
    public boolean getNoexec() { return noexec; }
    /**
     * FromString does not read noexec. This setter is the only way the flag gets marked. ToString
     * emits it last, and only when it is true.
     */
    public void setNoexec(boolean value)
    {
         _paramPresentDict.put("noexec", true); noexec = value;
    }

    /**
     * Fills fields from command text. Only the part before the first comma is examined, and that
     * part is split on dots, so each element holds one parameter name followed by its value. For
     * example, "endpointconfig .epname ep1 .port 1883" becomes ["endpointconfig ", "epname ep1 ",
     * "port 1883"]. Value parameters change only when a non-blank value is found, so absent ones
     * keep their earlier values and marks. Flag fields are set to false when absent.
     */
    @Override
    public void FromString(String str)
    {
        String val = null;
        // A null str throws NullPointerException here. If str holds no comma, split(",")[0] is the
        // whole string. Either way, nothing after the first comma is ever looked at.
        String[] parameters = str.split(",")[0].split("\\.");
        if(true)
        {
            // The field is replaced only when GetNodeValue returns text that is neither null nor
            // blank. Otherwise the previous operation and its mark are left exactly as they were.
            val = ASCIIUtil.GetNodeValue(parameters, "operation");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                // The text is mapped through ENUM_EP_OPERATION.getEnum. ToString maps it back with
                // getEnumValue, so the two must agree on the same strings for a value to survive a
                // parse-then-print round trip.
                this.operation = ENUM_EP_OPERATION.getEnum(val);
                this._paramPresentDict.put("operation", true);
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "epname");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                // Stored as GetNodeValue returns it. Because the lookup works on the dot-split
                // elements, only url gets the separate whole-token handling further down.
                this.epname = val;
                this._paramPresentDict.put("epname", true);
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "type");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                // Same conversion as operation, but through ENUM_EP_TYPE. The protocol block below
                // does the same with ENUM_EP_PROTOCOL_TYPE.
                this.type = ENUM_EP_TYPE.getEnum(val);
                this._paramPresentDict.put("type", true);
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "protocol");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                this.protocol = ENUM_EP_PROTOCOL_TYPE.getEnum(val);
                this._paramPresentDict.put("protocol", true);
            }
        }

        if(true)
        {
            // Here the result of GetNodeValue only serves as a presence test. The stored url comes
            // from the space split below, not from val.
            val = ASCIIUtil.GetNodeValue(parameters, "url");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                // the url itself contains dots, so take the whole token that follows ".url"
                String[] parameters1 = str.split(",")[0].split(" ");
                // For "endpointconfig .url a.b.c .port 1883", the space split gives
                // ["endpointconfig", ".url", "a.b.c", ".port", "1883"]. At i = 1 the token
                // matches, so url becomes "a.b.c". The token must equal ".url" exactly after
                // trimming, so a different spelling or case is not matched.
                for(int i= 0; i < parameters1.length; i++) {
                    if (parameters1[i].trim().equals(".url")) {
                        // If ".url" is the final token, there is nothing after it. url then keeps
                        // whatever value it had before, but it is still marked present below.
                        if (i + 1 < parameters1.length) {
                            this.url = parameters1[i + 1].trim();
                        }
                        break;
                    }
                }
                this.url = this.url;
                this._paramPresentDict.put("url", true);
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "port");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                // Integer.parseInt throws NumberFormatException for text that is not a whole
                // number. That stops FromString part-way: fields parsed above keep their new
                // values, and parameters below are not read at all.
                this.port = Integer.parseInt(val);
                this._paramPresentDict.put("port", true);
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "keepalive");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                // Parsed the same way as port. A number beyond the int range, such as 2147483648,
                // also throws NumberFormatException here.
                this.keepalive = Integer.parseInt(val);
                this._paramPresentDict.put("keepalive", true);
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "clientid");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                // Text parameters such as clientid and tenantid are stored exactly as GetNodeValue
                // returns them. No format or length check is made.
                this.clientid = val;
                this._paramPresentDict.put("clientid", true);
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "tenantid");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                this.tenantid = val;
                this._paramPresentDict.put("tenantid", true);
            }
        }

        if(true)
        {
            // These flags use IsNodePresent because they carry no value: the bare name
            // ".encleanss" switches them on. The retain and event flags below are read the same
            // way.
            if(ASCIIUtil.IsNodePresent(parameters, "encleanss"))
            {
                this.encleanss = true;
                this._paramPresentDict.put("encleanss", true);
            }
            else
            {
                // When the name is absent, only the field is reset to false, and the presence mark
                // is left as it was. ToString needs both the mark and a true value, so in this
                // case nothing is written for the flag.
                this.encleanss = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "dscleanss"))
            {
                this.dscleanss = true;
                this._paramPresentDict.put("dscleanss", true);
            }
            else
            {
                this.dscleanss = false;
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "rcdelaymin");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                // rcdelaymin and rcdelaymax are read independently. A line carrying only one of
                // them updates only that field and its mark.
                this.rcdelaymin = Integer.parseInt(val);
                this._paramPresentDict.put("rcdelaymin", true);
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "rcdelaymax");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                this.rcdelaymax = Integer.parseInt(val);
                this._paramPresentDict.put("rcdelaymax", true);
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "hostvfy");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                // Mapped through ENUM_HOST_VERIFY.getEnum, which pairs with the getEnumValue call
                // in ToString.
                this.hostvfy = ENUM_HOST_VERIFY.getEnum(val);
                this._paramPresentDict.put("hostvfy", true);
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "username");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                this.username = val;
                this._paramPresentDict.put("username", true);
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "password");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                // Read like any other text value. A blank password is skipped, so a password set
                // earlier through setPassword stays in place.
                this.password = val;
                this._paramPresentDict.put("password", true);
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "qossub");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                // qossub, qospub1, qospub2 and qoslw all convert through ENUM_EP_QOS.getEnum, each
                // into its own field.
                this.qossub = ENUM_EP_QOS.getEnum(val);
                this._paramPresentDict.put("qossub", true);
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "enretsub"))
            {
                // The node counts as "on" whatever value follows it. The text is not parsed, so
                // ".enretsub 0" still sets true.
                this.enretsub = true;
                this._paramPresentDict.put("enretsub", true);
            }
            else
            {
                // When the name is absent, the retain flag is cleared, but an earlier mark from
                // setEnretsub stays set.
                this.enretsub = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "dsretsub"))
            {
                this.dsretsub = true;
                this._paramPresentDict.put("dsretsub", true);
            }
            else
            {
                this.dsretsub = false;
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "subname");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                // The subscription name is read after qossub and the retain flags. The order does
                // not matter, because every block reads the same unchanged parameters array.
                this.subname = val;
                this._paramPresentDict.put("subname", true);
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "qospub1");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                // Same ENUM_EP_QOS conversion as qossub, applied to the first publication.
                this.qospub1 = ENUM_EP_QOS.getEnum(val);
                this._paramPresentDict.put("qospub1", true);
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "enretpub1"))
            {
                this.enretpub1 = true;
                this._paramPresentDict.put("enretpub1", true);
            }
            else
            {
                this.enretpub1 = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "dsretpub1"))
            {
                this.dsretpub1 = true;
                this._paramPresentDict.put("dsretpub1", true);
            }
            else
            {
                this.dsretpub1 = false;
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "pub1name");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                // The first publication's name is taken as plain text, without conversion.
                this.pub1name = val;
                this._paramPresentDict.put("pub1name", true);
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "qospub2");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                // Same conversion again, applied to the second publication.
                this.qospub2 = ENUM_EP_QOS.getEnum(val);
                this._paramPresentDict.put("qospub2", true);
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "enretpub2"))
            {
                this.enretpub2 = true;
                this._paramPresentDict.put("enretpub2", true);
            }
            else
            {
                this.enretpub2 = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "dsretpub2"))
            {
                this.dsretpub2 = true;
                this._paramPresentDict.put("dsretpub2", true);
            }
            else
            {
                this.dsretpub2 = false;
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "pub2name");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                this.pub2name = val;
                this._paramPresentDict.put("pub2name", true);
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "qoslw");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                // The lw group mirrors the subscription and publication groups: a QoS value, a
                // pair of retain flags and a name.
                this.qoslw = ENUM_EP_QOS.getEnum(val);
                this._paramPresentDict.put("qoslw", true);
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "enretlw"))
            {
                this.enretlw = true;
                this._paramPresentDict.put("enretlw", true);
            }
            else
            {
                this.enretlw = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "dsretlw"))
            {
                this.dsretlw = true;
                this._paramPresentDict.put("dsretlw", true);
            }
            else
            {
                this.dsretlw = false;
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "lwname");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                this.lwname = val;
                this._paramPresentDict.put("lwname", true);
            }
        }

        if(true)
        {
            // Each en/ds event pair is read independently. A line that holds both ".entermstevt"
            // and ".dstermstevt" sets both fields to true, and ToString writes both of them back.
            if(ASCIIUtil.IsNodePresent(parameters, "entermstevt"))
            {
                this.entermstevt = true;
                this._paramPresentDict.put("entermstevt", true);
            }
            else
            {
                this.entermstevt = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "dstermstevt"))
            {
                this.dstermstevt = true;
                this._paramPresentDict.put("dstermstevt", true);
            }
            else
            {
                this.dstermstevt = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "enfwupevt"))
            {
                this.enfwupevt = true;
                this._paramPresentDict.put("enfwupevt", true);
            }
            else
            {
                this.enfwupevt = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "dsfwupevt"))
            {
                this.dsfwupevt = true;
                this._paramPresentDict.put("dsfwupevt", true);
            }
            else
            {
                this.dsfwupevt = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "enntwevt"))
            {
                this.enntwevt = true;
                this._paramPresentDict.put("enntwevt", true);
            }
            else
            {
                this.enntwevt = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "dsntwevt"))
            {
                this.dsntwevt = true;
                this._paramPresentDict.put("dsntwevt", true);
            }
            else
            {
                this.dsntwevt = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "enexceptevt"))
            {
                this.enexceptevt = true;
                this._paramPresentDict.put("enexceptevt", true);
            }
            else
            {
                this.enexceptevt = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "dsexceptevt"))
            {
                this.dsexceptevt = true;
                this._paramPresentDict.put("dsexceptevt", true);
            }
            else
            {
                this.dsexceptevt = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "enntpevt"))
            {
                this.enntpevt = true;
                this._paramPresentDict.put("enntpevt", true);
            }
            else
            {
                this.enntpevt = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "dsntpevt"))
            {
                this.dsntpevt = true;
                this._paramPresentDict.put("dsntpevt", true);
            }
            else
            {
                this.dsntpevt = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "enpwrevt"))
            {
                this.enpwrevt = true;
                this._paramPresentDict.put("enpwrevt", true);
            }
            else
            {
                this.enpwrevt = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "dspwrevt"))
            {
                this.dspwrevt = true;
                this._paramPresentDict.put("dspwrevt", true);
            }
            else
            {
                this.dspwrevt = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "enbatstevt"))
            {
                this.enbatstevt = true;
                this._paramPresentDict.put("enbatstevt", true);
            }
            else
            {
                this.enbatstevt = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "dsbatstevt"))
            {
                this.dsbatstevt = true;
                this._paramPresentDict.put("dsbatstevt", true);
            }
            else
            {
                this.dsbatstevt = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "entmpevt"))
            {
                this.entmpevt = true;
                this._paramPresentDict.put("entmpevt", true);
            }
            else
            {
                this.entmpevt = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "dstmpevt"))
            {
                this.dstmpevt = true;
                this._paramPresentDict.put("dstmpevt", true);
            }
            else
            {
                this.dstmpevt = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "enfiledlevt"))
            {
                this.enfiledlevt = true;
                this._paramPresentDict.put("enfiledlevt", true);
            }
            else
            {
                this.enfiledlevt = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "dsfiledlevt"))
            {
                this.dsfiledlevt = true;
                this._paramPresentDict.put("dsfiledlevt", true);
            }
            else
            {
                this.dsfiledlevt = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "enhrtbtevt"))
            {
                this.enhrtbtevt = true;
                this._paramPresentDict.put("enhrtbtevt", true);
            }
            else
            {
                this.enhrtbtevt = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "dshrtbtevt"))
            {
                this.dshrtbtevt = true;
                this._paramPresentDict.put("dshrtbtevt", true);
            }
            else
            {
                this.dshrtbtevt = false;
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "hbinterval");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                // Parsed with Integer.parseInt like port, with the same NumberFormatException on
                // text that is not a whole number. It is read whether or not either heartbeat flag
                // is present.
                this.hbinterval = Integer.parseInt(val);
                this._paramPresentDict.put("hbinterval", true);
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "enhbbtstatevt"))
            {
                this.enhbbtstatevt = true;
                this._paramPresentDict.put("enhbbtstatevt", true);
            }
            else
            {
                this.enhbbtstatevt = false;
            }
        }

        if(true)
        {
            if(ASCIIUtil.IsNodePresent(parameters, "dshbbtstatevt"))
            {
                this.dshbbtstatevt = true;
                this._paramPresentDict.put("dshbbtstatevt", true);
            }
            else
            {
                this.dshbbtstatevt = false;
            }
        }

        if(true)
        {
            // keyalg, certname, keyname and cacertname are plain text values, read in the same way
            // as epname. Each writes only its own field and mark, so the order of these blocks
            // does not change the result.
            val = ASCIIUtil.GetNodeValue(parameters, "keyalg");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                this.keyalg = val;
                this._paramPresentDict.put("keyalg", true);
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "certname");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                this.certname = val;
                this._paramPresentDict.put("certname", true);
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "keyname");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                this.keyname = val;
                this._paramPresentDict.put("keyname", true);
            }
        }

        if(true)
        {
            val = ASCIIUtil.GetNodeValue(parameters, "cacertname");
            if(!ASCIIUtil.isNullOrBlank(val))
            {
                // This is the last parameter FromString reads. noexec keeps whatever value and
                // mark setNoexec gave it.
                this.cacertname = val;
                this._paramPresentDict.put("cacertname", true);
            }
        }
    }

    /**
     * Builds the command line: the name first, then each marked parameter in the fixed order
     * below, not the order in which setters were called. Value parameters add " .name value".
     * Flags add " .name " only when true, including the trailing space, so a flag followed by
     * another parameter leaves two spaces, as in "endpointconfig .epname ep1 .encleanss  .port
     * 1883". The map is only read here, so repeated calls give the same text.
     */
    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        // commandName is already lowercase. Locale.ENGLISH keeps the result fixed regardless of
        // the default locale.
        sb.append(Command_EndpointConfig.commandName.toLowerCase(Locale.ENGLISH));
        // get returns a Boolean that is unboxed by the if. It is never null here, because the
        // constructor seeds this key.
        if (this._paramPresentDict.get("operation")) {
            // Enum parameters are written through getEnumValue, which pairs with the getEnum call
            // FromString uses to read them back.
            sb.append(" " + ".operation".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.operation.getEnumValue());
        }
        if (this._paramPresentDict.get("epname")) {
            sb.append(" " + ".epname".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.epname);
        }
        if (this._paramPresentDict.get("type")) {
            sb.append(" " + ".type".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.type.getEnumValue());
        }
        if (this._paramPresentDict.get("protocol")) {
            sb.append(" " + ".protocol".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.protocol.getEnumValue());
        }
        if (this._paramPresentDict.get("url")) {
            // Written as stored, dots included. That is why FromString recovers it by
            // space-separated token instead of through the dot split.
            sb.append(" " + ".url".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.url);
        }
        if (this._paramPresentDict.get("port")) {
            // An int is appended as decimal text, so setPort(1883) contributes " .port 1883".
            sb.append(" " + ".port".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.port);
        }
        if (this._paramPresentDict.get("keepalive")) {
            sb.append(" " + ".keepalive".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.keepalive);
        }
        if (this._paramPresentDict.get("clientid")) {
            sb.append(" " + ".clientid".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.clientid);
        }
        if (this._paramPresentDict.get("tenantid")) {
            sb.append(" " + ".tenantid".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.tenantid);
        }
        if (this._paramPresentDict.get("encleanss")) {
            // Flags write only their name. A marked but false flag, for example after
            // setEncleanss(false), produces nothing, so false and absent look the same in the
            // output.
            if(this.encleanss == true) {
                sb.append(" " + ".encleanss".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("dscleanss")) {
            if(this.dscleanss == true) {
                sb.append(" " + ".dscleanss".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("rcdelaymin")) {
            sb.append(" " + ".rcdelaymin".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.rcdelaymin);
        }
        if (this._paramPresentDict.get("rcdelaymax")) {
            sb.append(" " + ".rcdelaymax".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.rcdelaymax);
        }
        if (this._paramPresentDict.get("hostvfy")) {
            // The same getEnumValue conversion, applied to the host verification setting.
            sb.append(" " + ".hostvfy".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.hostvfy.getEnumValue());
        }
        if (this._paramPresentDict.get("username")) {
            sb.append(" " + ".username".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.username);
        }
        if (this._paramPresentDict.get("password")) {
            // The password goes into the returned text as stored, with no masking.
            sb.append(" " + ".password".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.password);
        }
        if (this._paramPresentDict.get("qossub")) {
            sb.append(" " + ".qossub".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.qossub.getEnumValue());
        }
        if (this._paramPresentDict.get("enretsub")) {
            // Retain flags follow the general flag rule: they are written only when both marked
            // and true.
            if(this.enretsub == true) {
                sb.append(" " + ".enretsub".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("dsretsub")) {
            if(this.dsretsub == true) {
                sb.append(" " + ".dsretsub".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("subname")) {
            sb.append(" " + ".subname".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.subname);
        }
        if (this._paramPresentDict.get("qospub1")) {
            // The QoS values for the two publications and lw are written the same way, each just
            // before its group's retain flags.
            sb.append(" " + ".qospub1".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.qospub1.getEnumValue());
        }
        if (this._paramPresentDict.get("enretpub1")) {
            if(this.enretpub1 == true) {
                sb.append(" " + ".enretpub1".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("dsretpub1")) {
            if(this.dsretpub1 == true) {
                sb.append(" " + ".dsretpub1".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("pub1name")) {
            sb.append(" " + ".pub1name".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.pub1name);
        }
        if (this._paramPresentDict.get("qospub2")) {
            sb.append(" " + ".qospub2".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.qospub2.getEnumValue());
        }
        if (this._paramPresentDict.get("enretpub2")) {
            if(this.enretpub2 == true) {
                sb.append(" " + ".enretpub2".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("dsretpub2")) {
            if(this.dsretpub2 == true) {
                sb.append(" " + ".dsretpub2".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("pub2name")) {
            sb.append(" " + ".pub2name".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.pub2name);
        }
        if (this._paramPresentDict.get("qoslw")) {
            sb.append(" " + ".qoslw".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.qoslw.getEnumValue());
        }
        if (this._paramPresentDict.get("enretlw")) {
            if(this.enretlw == true) {
                sb.append(" " + ".enretlw".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("dsretlw")) {
            if(this.dsretlw == true) {
                sb.append(" " + ".dsretlw".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("lwname")) {
            sb.append(" " + ".lwname".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.lwname);
        }
        if (this._paramPresentDict.get("entermstevt")) {
            // The event flags from here to dshbbtstatevt are written in en/ds pairs. If both
            // members of a pair are true, both names appear one after the other.
            if(this.entermstevt == true) {
                sb.append(" " + ".entermstevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("dstermstevt")) {
            if(this.dstermstevt == true) {
                sb.append(" " + ".dstermstevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("enfwupevt")) {
            if(this.enfwupevt == true) {
                sb.append(" " + ".enfwupevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("dsfwupevt")) {
            if(this.dsfwupevt == true) {
                sb.append(" " + ".dsfwupevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("enntwevt")) {
            if(this.enntwevt == true) {
                sb.append(" " + ".enntwevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("dsntwevt")) {
            if(this.dsntwevt == true) {
                sb.append(" " + ".dsntwevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("enexceptevt")) {
            if(this.enexceptevt == true) {
                sb.append(" " + ".enexceptevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("dsexceptevt")) {
            if(this.dsexceptevt == true) {
                sb.append(" " + ".dsexceptevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("enntpevt")) {
            if(this.enntpevt == true) {
                sb.append(" " + ".enntpevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("dsntpevt")) {
            if(this.dsntpevt == true) {
                sb.append(" " + ".dsntpevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("enpwrevt")) {
            if(this.enpwrevt == true) {
                sb.append(" " + ".enpwrevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("dspwrevt")) {
            if(this.dspwrevt == true) {
                sb.append(" " + ".dspwrevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("enbatstevt")) {
            if(this.enbatstevt == true) {
                sb.append(" " + ".enbatstevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("dsbatstevt")) {
            if(this.dsbatstevt == true) {
                sb.append(" " + ".dsbatstevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("entmpevt")) {
            if(this.entmpevt == true) {
                sb.append(" " + ".entmpevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("dstmpevt")) {
            if(this.dstmpevt == true) {
                sb.append(" " + ".dstmpevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("enfiledlevt")) {
            if(this.enfiledlevt == true) {
                sb.append(" " + ".enfiledlevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("dsfiledlevt")) {
            if(this.dsfiledlevt == true) {
                sb.append(" " + ".dsfiledlevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("enhrtbtevt")) {
            if(this.enhrtbtevt == true) {
                sb.append(" " + ".enhrtbtevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("dshrtbtevt")) {
            if(this.dshrtbtevt == true) {
                sb.append(" " + ".dshrtbtevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("hbinterval")) {
            // hbinterval is written whenever it is marked, whether or not a heartbeat flag was
            // set.
            sb.append(" " + ".hbinterval".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.hbinterval);
        }
        if (this._paramPresentDict.get("enhbbtstatevt")) {
            if(this.enhbbtstatevt == true) {
                sb.append(" " + ".enhbbtstatevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("dshbbtstatevt")) {
            if(this.dshbbtstatevt == true) {
                sb.append(" " + ".dshbbtstatevt".toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if (this._paramPresentDict.get("keyalg")) {
            // The key and certificate names are appended as plain text, in the order keyalg,
            // certname, keyname, cacertname.
            sb.append(" " + ".keyalg".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.keyalg);
        }
        if (this._paramPresentDict.get("certname")) {
            sb.append(" " + ".certname".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.certname);
        }
        if (this._paramPresentDict.get("keyname")) {
            sb.append(" " + ".keyname".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.keyname);
        }
        if (this._paramPresentDict.get("cacertname")) {
            sb.append(" " + ".cacertname".toLowerCase(Locale.ENGLISH) + " "); sb.append(this.cacertname);
        }
        if (this._paramPresentDict.get("noexec")) {
            // noexec comes last, after every endpoint parameter, and only when it is true.
            if(this.noexec == true) {
                sb.append(" " + ".noexec".toLowerCase(Locale.ENGLISH) + " ");
            }
        }

        // If the last parameter written is a flag, the returned string ends with a space.
        return sb.toString();
    }
	
}
