package com.zebra.rfid.api3;

/**
 * How a reader uses its USB port, and whether an LLRP connection may override that mode.
 */
public class USBOperationMode {
    /**
     * Null until setMode runs; setMode stores null as given.
     */
    private USB_OPERATION_MODE mode;
    /**
     * False until set.
     */
    private boolean allowLLRPConnectionOverride;

    public USB_OPERATION_MODE getMode() {
        return mode;
    }

    public void setMode(USB_OPERATION_MODE mode) {
        this.mode = mode;
    }

    public boolean getAllowLLRPConnectionOverride() {
        return allowLLRPConnectionOverride;
    }

    public void setAllowLLRPConnectionOverride(boolean allowLLRPConnectionOverride) {
        this.allowLLRPConnectionOverride = allowLLRPConnectionOverride;
    }
}
