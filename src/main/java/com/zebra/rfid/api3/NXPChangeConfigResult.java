package com.zebra.rfid.api3;

/**
 * Configuration word an NXP change-config operation left on the tag.
 */
public class NXPChangeConfigResult {
    /**
     * Package-private, so only classes of this package set it; callers outside read it through
     * getConfigWord.
     */
    short m_ConfigWord;

    public short getConfigWord() {
        return m_ConfigWord;
    }
}
