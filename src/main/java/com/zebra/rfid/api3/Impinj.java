/*
 * Holds the TagAccess it belongs to and, after init, a TagAccessInit; the inner classes are
 * non-static, so each parameter object needs an Impinj instance to be created.
 */
package com.zebra.rfid.api3;

/**
 * Impinj QT access parameters of a TagAccess.
 */
public class Impinj {

    TagAccess tagAccess;
    TagAccessInit tagAccessInit;

    public Impinj(TagAccess tagAccess) {
        this.tagAccess = tagAccess;
    }

    /**
     * Until this runs, tagAccessInit is null.
     */
    void init(TagAccessInit tagAccessInit) {
        this.tagAccessInit = tagAccessInit;
    }

    public class QTReadAccessParams {
        private long accessPassword;

        public long getAccessPassword() {
            return accessPassword;
        }
    }

    public class QTWriteAccessParams {
        private long accessPassword;
        private boolean qtPersist;
        /**
         * Package-private, unlike the other two fields, so package code sets the control word
         * directly.
         */
        short m_QTControlData;

        public long getAccessPassword() {
            return accessPassword;
        }

        public boolean isQTPersist() {
            return qtPersist;
        }

        public short getQTControlData() {
            return m_QTControlData;
        }
    }
}
