package com.zebra.ASCII_SDK;

/**
 * Which settings ASCIIProcessor.getCommandConfig asks for: the current ones, or the defaults.
 */
public enum CONFIG_TYPE {
    /**
     * CURRENT requests the values in effect now; DEFAULT requests the default ones.
     */
    CURRENT,
    DEFAULT
}
