/*
 * Holds the four IP settings of a sled's network interface as plain strings, with no parsing or
 * format checks. ReaderApi's setStaticIP and getNetworkStatus each take one and pass it on to the
 * current engine.
 */
package com.zebra.rfid.api3;

/**
 * IP settings of a sled's network interface: address, netmask, gateway and DNS server.
 */
public class Network_IPConfig {
    /**
     * Each field stays null until its setter runs; the getters return whatever was stored,
     * unchanged.
     */
    private String ipaddress;
    private String netmask;
    private String gateway;
    private String dns;

    public String getipaddress() {
        return ipaddress;
    }

    public void setipaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public String getnetmask() {
        return netmask;
    }

    public void setnetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getgateway() {
        return gateway;
    }

    public void setgateway(String gateway) {
        this.gateway = gateway;
    }

    public String getdns() {
        return dns;
    }

    public void setdns(String dns) {
        this.dns = dns;
    }
}
