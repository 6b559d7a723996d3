package com.zebra.rfid.api3;

/**
 * One access operation as it goes to the reader: its code, the parameters of that operation, and
 * whether the access sequence built before is run instead.
 */
public class AccessOperationParams {
    /**
     * When true, the access sequence built before runs instead of the single operation described
     * below.
     */
    public boolean isPerformingAccessSequence;
    public ACCESS_OPERATION_CODE m_AccessOperationCode;

    /**
     * Each field holds the parameters of one kind of operation; all start null.
     */
    public TagAccess.ReadAccessParams m_ReadAccessParams;
    public TagAccess.WriteAccessParams m_WriteAccessParams;
    public TagAccess.KillAccessParams m_KillAccessParams;
    public TagAccess.LockAccessParams m_LockAccessParams;
    public TagAccess.BlockEraseAccessParams m_BlockEraseAccessParams;
    public TagAccess.BlockPermalockAccessParams m_BlockPermalockAccessParams;
    public TagAccess.RecommisionAccessParams m_RecommisionAccessParams;

    /**
     * NXP-specific operations.
     */
    public NXP.SetEASParams m_SetEASParams;
    public NXP.ReadProtectParams m_ReadProtectParams;
    public NXP.ResetReadProtectParams m_ResetReadProtectParams;
    public NXP.ChangeConfigParams m_NXPChangeConfigParams;

    /**
     * Impinj QT operations.
     */
    public Impinj.QTReadAccessParams m_QTReadParams;
    public Impinj.QTWriteAccessParams m_QTWriteParams;
}
