package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.Command_SetAccessCriteria;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.ENUM_ACCESS_PERMISSIONS;
import com.zebra.ASCII_SDK.ENUM_ACTION;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.ENUM_SESSION;
import com.zebra.ASCII_SDK.ENUM_STATE;
import com.zebra.ASCII_SDK.ENUM_TARGET;
import com.zebra.ASCII_SDK.Param_Accesscriteria;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import java.io.IOException;
import java.util.logging.Level;

/**
 * ProtocolASCII
 * This class is used to send RFID commands to ASCII readers and check the reader response.
 */

class ProtocolASCII extends ProtocolAbstract {
    /**
     * Static, so the flag is shared by every instance. It is set once a tag prefilter has been
     * sent, and cleared only on restore when no saved select records exist.
     */
    private static boolean prefilterCheck = false;
    /**
     * Filled from the reader when setAccessPrefilter runs with storeRestore true. The restore path
     * sends these back and reads them without a null check, so a store must come first.
     */
    private Command_SetSelectRecords setAccessSelectRecords;
    private Command_SetQueryParams setAccessQueryParams;

    /**
     * Replaces the reader's select records with a single record matching TagUID. Query params are
     * not saved or changed here. Returns the first failing status, or success; an IOException is
     * only logged.
     */
    private RFIDResults setAccessPrefilterRetry(String TagUID, boolean isTID_MEM) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "setAccessPrefilterRetry");
        RFIDResults resultA = RFIDResults.RFID_API_SUCCESS;
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        try {
            if (resultA == RFIDResults.RFID_API_SUCCESS) {
                Command_SetSelectRecords prefilterRestoreSelectRecords = new Command_SetSelectRecords();
                // A one-slot array left empty. Sending it is what clears the existing records
                // before the new one goes out.
                Param_SelectRecord[] selectRecord = new Param_SelectRecord[1];
                prefilterRestoreSelectRecords.SelectRecord = selectRecord;
                if (resultA == RFIDResults.RFID_API_SUCCESS) {
                    Param_SelectRecord selectRecord1 = new Param_SelectRecord();
                    selectRecord1.setMatchPattern((byte[]) ASCIIUtil.ParseArrayFromString(TagUID, "byteArray", "HEX"));
                    // Each hex digit is 4 bits, so "3000ABCD" (8 digits) gives a 32-bit match
                    // length.
                    selectRecord1.setMatchLength((short) (TagUID.length() * 4));
                    // In the EPC bank, the EPC starts after the 16-bit CRC and 16-bit PC words, at
                    // bit 32. TID is matched from bit 0.
                    selectRecord1.setMaskStartPos((short) 32);
                    selectRecord1.setMaskBank(ENUM_MEMORY_BANK.EPC);
                    if (isTID_MEM) {
                        selectRecord1.setMaskStartPos((short) 0);
                        selectRecord1.setMaskBank(ENUM_MEMORY_BANK.TID);
                    }
                    selectRecord1.setTarget(ENUM_TARGET.SESSION_S0);
                    selectRecord1.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                    Command_SetSelectRecords command_setSelectRecords = new Command_SetSelectRecords();
                    command_setSelectRecords.SelectRecord = new Param_SelectRecord[1];
                    command_setSelectRecords.SelectRecord[0] = selectRecord1;
                    //Clear the existing select records first
                    sendCommand(prefilterRestoreSelectRecords);
                    prefilterCheck = true;
                    resultA = GetStatus("SetSelectRecords", null);
                    // resultA holds the latest status; result keeps only the first failure.
                    if (resultA != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                        result = resultA;
                    }
                    sendCommand(command_setSelectRecords);
                    resultA = GetStatus("SetSelectRecords", null);
                    if (resultA != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                        result = resultA;
                    }
                }
            }
        } catch (IOException e) {
            if (e != null) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            }
        }
        ASCIIProcessor.LOGGER.log(Level.INFO, "setAccessPrefilterRetry, results = " + resultA + ", resultsError = " + result);
        return result;
    }

    /**
     * storeRestore true saves the current select records and query params, then applies a one-tag
     * prefilter. false sends the saved settings back. A restore requires an earlier store, or
     * setAccessSelectRecords is null.
     */
    private RFIDResults setAccessPrefilter(String TagUID, boolean storeRestore, boolean isTID_MEM) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "setAccessPrefilter");
        RFIDResults resultA = RFIDResults.RFID_API_SUCCESS;
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        try {
            if (storeRestore == true) {
                // Both current-config requests go out before either reply is read. The replies are
                // then read in the same order into the fresh objects, which become the saved copy.
                sendCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                setAccessSelectRecords = new Command_SetSelectRecords();
                sendCommand(COMMAND_TYPE.COMMAND_SETQUERYPARAMS, CONFIG_TYPE.CURRENT);
                setAccessQueryParams = new Command_SetQueryParams();
                resultA = GetStatus("SetSelectRecords", setAccessSelectRecords);
                if (resultA != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                    result = resultA;
                }
                resultA = GetStatus("SetQueryParams", setAccessQueryParams);
                if (resultA != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                    result = resultA;
                }
                if (resultA == RFIDResults.RFID_API_SUCCESS && resultA == RFIDResults.RFID_API_SUCCESS) {
                    Command_SetSelectRecords prefilterRestoreSelectRecords = new Command_SetSelectRecords();
                    Param_SelectRecord[] selectRecord = new Param_SelectRecord[1];
                    prefilterRestoreSelectRecords.SelectRecord = selectRecord;
                    if (resultA == RFIDResults.RFID_API_SUCCESS && resultA == RFIDResults.RFID_API_SUCCESS) {
                        Param_SelectRecord selectRecord1 = new Param_SelectRecord();
                        // Same encoding as setAccessPrefilterRetry: 4 bits per hex digit, EPC from
                        // bit 32, TID from bit 0.
                        selectRecord1.setMatchPattern((byte[]) ASCIIUtil.ParseArrayFromString(TagUID, "byteArray", "HEX"));
                        selectRecord1.setMatchLength((short) (TagUID.length() * 4));
                        selectRecord1.setMaskStartPos((short) 32);
                        selectRecord1.setMaskBank(ENUM_MEMORY_BANK.EPC);
                        if (isTID_MEM) {
                            selectRecord1.setMaskStartPos((short) 0);
                            selectRecord1.setMaskBank(ENUM_MEMORY_BANK.TID);
                        }
                        selectRecord1.setTarget(ENUM_TARGET.SESSION_S0);
                        selectRecord1.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                        Command_SetSelectRecords command_setSelectRecords = new Command_SetSelectRecords();
                        command_setSelectRecords.SelectRecord = new Param_SelectRecord[1];
                        command_setSelectRecords.SelectRecord[0] = selectRecord1;
                        //Clear the existing select records first
                        sendCommand(prefilterRestoreSelectRecords);
                        prefilterCheck = true;
                        sendCommand(command_setSelectRecords);
                        Command_SetQueryParams command_setQueryParams = new Command_SetQueryParams();
                        // The query uses session S0 and target STATE_B, the same session the
                        // select record's action works on. Changing one without the other breaks
                        // the pairing.
                        command_setQueryParams.setQuerySession(ENUM_SESSION.SESSION_S0);
                        command_setQueryParams.setQueryTarget(ENUM_STATE.STATE_B);
                        sendCommand(command_setQueryParams);
                        // Three commands were sent above, so three statuses are read here in the
                        // same order: clear, select, query.
                        resultA = GetStatus("SetSelectRecords", null);
                        if (resultA != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                            result = resultA;
                        }
                        resultA = GetStatus("SetSelectRecords", null);
                        if (resultA != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                            result = resultA;
                        }
                        result = GetStatus("SetQueryParams", null);
                    }
                }
            } else {
                Command_SetSelectRecords prefilterRestoreSelectRecords = new Command_SetSelectRecords();
                Param_SelectRecord[] selectRecord = new Param_SelectRecord[1];
                prefilterRestoreSelectRecords.SelectRecord = selectRecord;
                sendCommand(prefilterRestoreSelectRecords);
                // If nothing was saved, only the clear is sent. The prefilter flag then drops back
                // to false.
                if (setAccessSelectRecords.SelectRecord != null) {
                    sendCommand(setAccessSelectRecords);
                } else {
                    prefilterCheck = false;
                }
                sendCommand(setAccessQueryParams);
                resultA = GetStatus("SetSelectRecords", null);
                if (resultA != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                    result = resultA;
                }
                // The second select status is read only when the saved records were actually sent.
                // This keeps the reads aligned with the commands.
                if (setAccessSelectRecords.SelectRecord != null) {
                    resultA = GetStatus("SetSelectRecords", null);
                    if (resultA != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                        result = resultA;
                    }

                }
                resultA = GetStatus("SetQueryParams", null);
                if (resultA != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                    result = resultA;
                }
            }
        } catch (IOException e) {
            if (e != null) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            }
        }
        return result;
    }

    /**
     * Builds one access-criteria record from TagPatternA/B; slots 1 to 3 of the array stay null.
     * The status is read even when sending threw an IOException.
     */
    private RFIDResults sendAccessFilter(AccessFilter accessFilter) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "sendAccessFilter");
        Param_Accesscriteria filterrecord = new Param_Accesscriteria();
        Param_Accesscriteria[] filterrecords = new Param_Accesscriteria[4];
        if (accessFilter.TagPatternA.getTagPattern() != null) {
            filterrecord.setfilter1data((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessFilter.TagPatternA.getTagPattern()));
            ENUM_MEMORY_BANK bank = MemoryMatch(accessFilter.TagPatternA.getMemoryBank().toString());
            filterrecord.setfilter1maskbank(bank);
            filterrecord.setfilter1mask((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessFilter.TagPatternA.getTagMask()));
            // Bit offsets and lengths become 16-bit word counts; any remainder is dropped. Offset
            // 32 gives 2, and a 96-bit pattern gives 6.
            filterrecord.setfilter1maskstartpos((short) (accessFilter.TagPatternA.getBitOffset() / 16));
            filterrecord.setfilter1matchlength((short) (accessFilter.TagPatternA.getTagPatternBitCount() / 16));
        }

        if (accessFilter.TagPatternB.getTagPattern() != null) {
            filterrecord.setfilter2data((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessFilter.TagPatternB.getTagPattern()));
            ENUM_MEMORY_BANK bank = MemoryMatch(accessFilter.TagPatternB.getMemoryBank().toString());
            filterrecord.setfilter2maskbank(bank);
            filterrecord.setfilter2mask((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessFilter.TagPatternB.getTagMask()));
            filterrecord.setfilter2maskstartpos((short) (accessFilter.TagPatternB.getBitOffset() / 16));
            filterrecord.setfilter2matchlength((short) (accessFilter.TagPatternB.getTagPatternBitCount() / 16));
            // Match-pattern values map as follows: 0 is A and B; 1 is not A and B; 2 is neither; 3
            // is A and not B; 4 is A only, with the filter2 flags left unset. Any other value sets
            // no flags.
            if ((accessFilter.getAccessFilterMatchPattern()).equals(0)) {
                filterrecord.setfilter1domatch(true);
                filterrecord.setfilter1nomatch(false);
                filterrecord.setfilter2domatch(true);
                filterrecord.setfilter2nomatch(false);
            } else if ((accessFilter.getAccessFilterMatchPattern()).equals(1)) {
                filterrecord.setfilter1domatch(false);
                filterrecord.setfilter1nomatch(true);
                filterrecord.setfilter2domatch(true);
                filterrecord.setfilter2nomatch(false);
            } else if ((accessFilter.getAccessFilterMatchPattern()).equals(2)) {
                filterrecord.setfilter1domatch(false);
                filterrecord.setfilter1nomatch(true);
                filterrecord.setfilter2domatch(false);
                filterrecord.setfilter2nomatch(true);
            } else if ((accessFilter.getAccessFilterMatchPattern()).equals(3)) {
                filterrecord.setfilter1domatch(true);
                filterrecord.setfilter1nomatch(false);
                filterrecord.setfilter2domatch(false);
                filterrecord.setfilter2nomatch(true);
            } else if ((accessFilter.getAccessFilterMatchPattern()).equals(4)) {
                filterrecord.setfilter1domatch(true);
                filterrecord.setfilter1nomatch(false);
            }
        } else if (accessFilter.TagPatternA.getTagPattern() != null) {
            filterrecord.setfilter1domatch(true);
        }
        Command_SetAccessCriteria command_setAccessCriteria = new Command_SetAccessCriteria();
        filterrecords[0] = filterrecord;
        command_setAccessCriteria.AccessFilterRecord = filterrecords;
        try {
            sendCommand(command_setAccessCriteria);
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending SetAccessCriteria command (async op's)", e);
            if (e != null) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            }
        }
        return GetStatus("SetAccessCriteria", null);
    }

    /**
     * Maps a memory-bank name to the reader enum. An unlisted name returns null. A null name
     * throws NullPointerException from the String switch.
     */
    private ENUM_MEMORY_BANK MemoryMatch(String str) {
        ENUM_MEMORY_BANK memoryBank = null;
        switch (str) {
            case "MEMORY_BANK_EPC":
                memoryBank = ENUM_MEMORY_BANK.EPC;
                break;
            case "MEMORY_BANK_TID":
                memoryBank = ENUM_MEMORY_BANK.TID;
                break;
            case "MEMORY_BANK_USER":
                memoryBank = ENUM_MEMORY_BANK.USER;
                break;
            case "MEMORY_BANK_RESERVED":
                memoryBank = ENUM_MEMORY_BANK.RESV;
                break;


        }
        ASCIIProcessor.LOGGER.log(Level.INFO, "MemoryMatch result : " + memoryBank);
        return memoryBank;
    }

    /**
     * Privilege slots 0 to 4 are kill password, access password, EPC, TID and User. The array must
     * hold at least five entries. A null slot, or a privilege not listed, leaves that field of
     * lockCommand unchanged.
     */
    private void LockMatch(Command_Lock lockCommand, TagAccess.LockAccessParams lockAccessParams) {
        int NUM_LOCK_DATA_FIELDS = 5;
        for (int iterator = 0; iterator < NUM_LOCK_DATA_FIELDS; iterator++) {
            if (lockAccessParams.getLockPrivilege()[iterator] != null) {
                if (iterator == 0) {
                    //set kill password
                    LOCK_PRIVILEGE ls = lockAccessParams.getLockPrivilege()[iterator];
                    // READ_WRITE maps to SECURED_ACCESSIBLE, PERMA_LOCK to ALWAYS_NOT_ACCESSIBLE,
                    // PERMA_UNLOCK to PERM_ACCESSIBLE, and UNLOCK to ACCESSIBLE. The same mapping
                    // is repeated for each slot below.
                    if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lockCommand.setKillPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lockCommand.setKillPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lockCommand.setKillPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lockCommand.setKillPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (iterator == 1) {
                    //set access password
                    LOCK_PRIVILEGE ls = lockAccessParams.getLockPrivilege()[iterator];
                    if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lockCommand.setAccessPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lockCommand.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lockCommand.setAccessPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lockCommand.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (iterator == 2) {
                    //set EPC Mem
                    LOCK_PRIVILEGE ls = lockAccessParams.getLockPrivilege()[iterator];
                    if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lockCommand.setEpcMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lockCommand.setEpcMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lockCommand.setEpcMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lockCommand.setEpcMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (iterator == 3) {
                    //set TID Mem
                    LOCK_PRIVILEGE ls = lockAccessParams.getLockPrivilege()[iterator];
                    if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lockCommand.setTidMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lockCommand.setTidMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lockCommand.setTidMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lockCommand.setTidMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (iterator == 4) {
                    //set User Mem
                    LOCK_PRIVILEGE ls = lockAccessParams.getLockPrivilege()[iterator];
                    if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lockCommand.setUserMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lockCommand.setUserMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lockCommand.setUserMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lockCommand.setUserMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                }
            }
        }
    }

    /**
     * With RestoreStartStopTriggers false, the current trigger settings are stored before new ones
     * are sent. Each step runs only if the previous one succeeded, so a failed store or start
     * trigger means no stop trigger is sent. The first failure is returned.
     */
    private RFIDResults sendStartStopTriggerCommand(boolean RestoreStartStopTriggers, int stoptimeout) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (!RestoreStartStopTriggers) {
            result = storeOrignalTriggerSettings();
        }
        if (result == RFIDResults.RFID_API_SUCCESS) {
            sendStartTriggerCommand(RestoreStartStopTriggers);
            result = GetStatus("SetStartTrigger", null);
        }
        if (result == RFIDResults.RFID_API_SUCCESS) {
            sendStopTriggerCommand(RestoreStartStopTriggers, stoptimeout);
            result = GetStatus("SetStopTrigger", null);
        }
        return result;
    }

}
