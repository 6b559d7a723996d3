/*
 * Holds the optional WiFi network settings nested in a wpaconfig command and renders them as the "
 * .config" fragment. Each setter stores its value and turns on a presence flag in
 * _paramPresentDict, and ToString writes only the flagged fields. The output order is fixed and
 * does not depend on the order of the setter calls. The first three fields are written as dot
 * options and the rest as bracketed key=value pairs.
 */
package com.zebra.ASCII_SDK;

import com.zebra.rfid.api3.ENUM_WIFI_PROTOCOL_TYPE;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Param_WifiConfig {
    /**
     * The leading space lets Command_Wpaconfig append this text straight after its own parts
     * without a separator.
     */
    public static final String commandName = " .config";

    //Create Param object to maitain the values
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public Param_WifiConfig() {
        // Every key is seeded false because ToString unboxes each flag; a key read there but never
        // put here would throw NullPointerException.
        _paramPresentDict.put("pairwise", false);
        _paramPresentDict.put("group", false);
        _paramPresentDict.put("psk", false);
        _paramPresentDict.put("protocol", false);
        _paramPresentDict.put("eap", false);
        _paramPresentDict.put("ca_cert", false);
        _paramPresentDict.put("identity", false);
        _paramPresentDict.put("anonymous_identity", false);
        _paramPresentDict.put("password", false);
        _paramPresentDict.put("client_cert", false);
        _paramPresentDict.put("private_key", false);
        _paramPresentDict.put("private_password", false);
    }

    private String pairwise;
    public String getpairwise() {
        return pairwise;
    }

    /**
     * Setting any value, even null, marks the field present, and ToString then writes a null as
     * the text "null".
     */
    public void setpairwise(String value) {
        _paramPresentDict.put("pairwise", true);
        this.pairwise = value;
    }

    private String group;
    public String getgroup() {
        return group;
    }

    public void setgroup(String value) {
        _paramPresentDict.put("group", true);
        this.group = value;
    }

    private String psk;
    public String getpsk() {
        return psk;
    }

    public void setpsk(String value) {
        _paramPresentDict.put("psk", true);
        this.psk = value;
    }

    private ENUM_WIFI_PROTOCOL_TYPE protocol;
    public ENUM_WIFI_PROTOCOL_TYPE getProtocol() {
        return protocol;
    }

    public void setProtocol(ENUM_WIFI_PROTOCOL_TYPE protocol) {
        _paramPresentDict.put("protocol", true);
        this.protocol = protocol;
    }

    private String eap;
    public String getEap() {
        return eap;
    }

    public void setEap(String eap) {
        _paramPresentDict.put("eap", true);
        this.eap = eap;
    }

    private String caCert;
    public String getCaCert() {
        return caCert;
    }

    public void setCaCert(String caCert) {
        _paramPresentDict.put("ca_cert", true);
        this.caCert = caCert;
    }

    private String identity;
    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        _paramPresentDict.put("identity", true);
        this.identity = identity;
    }

    private String anonymousIdentity;
    public String getAnonymousIdentity() {
        return anonymousIdentity;
    }

    public void setAnonymousIdentity(String anonymousIdentity) {
        _paramPresentDict.put("anonymous_identity", true);
        this.anonymousIdentity = anonymousIdentity;
    }

    private String password;
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        _paramPresentDict.put("password", true);
        this.password = password;
    }

    private String clientCert;
    public void setClientCert(String clientCert) {
        _paramPresentDict.put("client_cert", true);
        this.clientCert = clientCert;
    }

    private String privateKey;
    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        _paramPresentDict.put("private_key", true);
        this.privateKey = privateKey;
    }

    private String privatePassword;
    public String getPrivatePassword() {
        return privatePassword;
    }

    public void setPrivatePassword(String privatePassword) {
        _paramPresentDict.put("private_password", true);
        this.privatePassword = privatePassword;
    }

    public String ToString() {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        // Only the fixed key literals pass through toLowerCase; field values are written exactly
        // as they were set.
        if (_paramPresentDict.get("pairwise")) {
            // Dot options have a space on both sides, so pairwise "CCMP" and psk "abc" give "
            // .config .pairwise CCMP .psk abc".
            sb.append(" " + (".pairwise").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(pairwise);
        }
        if (_paramPresentDict.get("group")) {
            sb.append(" " + (".group").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(group);
        }
        if (_paramPresentDict.get("psk")) {
            sb.append(" " + (".psk").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(psk);
        }
        if (_paramPresentDict.get("protocol")) {
            // Only the protocol bracket gets a leading space, and later brackets follow it
            // directly. With WPAPSK and eap "PEAP", and the enum's string form being its constant
            // name, the output is " [protocol=WPAPSK][eap=PEAP]". If protocol is unset, the first
            // bracket follows the earlier text with no space.
            sb.append(" ").append(("[protocol=").toLowerCase(Locale.ENGLISH));
            // The enum is appended through its string form, not through the protocol text map held
            // by Command_Wpaconfig.
            sb.append(protocol).append("]");
        }
        if (_paramPresentDict.get("eap")) {
            sb.append(("[eap=").toLowerCase(Locale.ENGLISH));
            sb.append(eap).append("]");
        }
        if (_paramPresentDict.get("ca_cert")) {
            sb.append(("[ca_certificate=").toLowerCase(Locale.ENGLISH));
            sb.append(caCert).append("]");
        }
        if (_paramPresentDict.get("identity")) {
            sb.append(("[identity=").toLowerCase(Locale.ENGLISH));
            sb.append(identity).append("]");
        }
        if (_paramPresentDict.get("anonymous_identity")) {
            sb.append(("[anonymous_identity=").toLowerCase(Locale.ENGLISH));
            sb.append(anonymousIdentity).append("]");
        }
        if (_paramPresentDict.get("password")) {
            // This password belongs to the bracketed config section and is separate from the
            // .password option of Command_Wpaconfig; both can appear in one command line.
            sb.append(("[password=").toLowerCase(Locale.ENGLISH));
            sb.append(password).append("]");
        }
        if (_paramPresentDict.get("client_cert")) {
            // Written as "client_certificate", the same way caCert is written as "ca_certificate".
            sb.append(("[client_certificate=").toLowerCase(Locale.ENGLISH));
            sb.append(clientCert).append("]");
        }
        if (_paramPresentDict.get("private_key")) {
            sb.append(("[private_key=").toLowerCase(Locale.ENGLISH));
            sb.append(privateKey).append("]");
        }
        if (_paramPresentDict.get("private_password")) {
            sb.append(("[private_password=").toLowerCase(Locale.ENGLISH));
            sb.append(privatePassword).append("]");
        }
        return sb.toString();
    }

}
