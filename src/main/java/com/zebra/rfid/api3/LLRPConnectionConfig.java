package com.zebra.rfid.api3;

/**
 * LLRP Connection Config
 */
public class LLRPConnectionConfig{
    /**
     * Secure mode configuration
     */
    public SecureModeConfig SecureModeConfig;

    /**
     * Defaults are port 0, listener mode and an empty host address until set.
     */
    private int port = 0;
    private boolean clientMode = false;
    private String hostServerIP = "";

     /**
      * Default constructor
      */
     public LLRPConnectionConfig(){
        // Both constructors create a SecureModeConfig so the public field is never null after
        // construction.
        SecureModeConfig = new SecureModeConfig();
    }

    /**
     * Parameterized constructor
     * @param clientMode Client mode
     * @param port port Port number
	 * @param hostServerIP Host Server IP
     */
    public LLRPConnectionConfig(boolean clientMode, int port, String hostServerIP) {
        this.port = port;
        this.clientMode = clientMode;
        this.hostServerIP = hostServerIP;
        SecureModeConfig = new SecureModeConfig();
    }

    /**
     * @return the hostServerIP
     */
    public String getHostServerIP() {
        return hostServerIP;
    }

    /**
     * @param hostServerIP the hostServerIP to set
     */
    public void setHostServerIP(String hostServerIP) {
        this.hostServerIP = hostServerIP;
    }

    /**
     * @return the clientMode
     */
    public boolean isClient() {
        return clientMode;
    }

    /**
     * @param clientMode the clientMode to set
     */
    public void setClient(boolean clientMode) {
        this.clientMode = clientMode;
    }

    /**
     * @return the port
     */
    public int getPort() {
        return port;
    }

    /**
     * @param port the port to set
     */
    public void setPort(int port) {
        this.port = port;
    }
}
