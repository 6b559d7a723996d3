package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.Command_CertificateConfig;
import com.zebra.ASCII_SDK.Command_Wpaconfig;
import com.zebra.ASCII_SDK.Param_WifiConfig;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_WPAScan;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

/**
 * Wi-Fi and certificate commands for the reader. Each call builds an ASCII command object, sends
 * it and reads the status under the response name tied to that command. Most calls do this while
 * holding the API lock.
 */
class ProtocolASCII extends ProtocolAbstract {
    /** Wifi asccii command responsce messages queue */
    private BlockingQueue<Object> wifiResponseMsgQueue = new LinkedBlockingQueue<>();

    /**
     * This method retrieves wpa status
     *
     * @param statusValue, current status value
     * @return RFIDResults, API response result
     */
    public RFIDResults WpaGetStatus(ENUM_WIFI_COMMAND_TYPE cmdtype, HashMap<String, String> statusValue) {
        String ChannelListMask = "";
        if (lockApi()) {
            try {
                // The shared map is cleared before sending, so keys read below are not left over
                // from an earlier request.
                ASCIIHelper.wifistatusmap.clear();
                Command_Wpaconfig wpaconfig = new Command_Wpaconfig();
                wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_GETSTATUS);
                sendCommand(wpaconfig);
                // The command sent is always WIFI_GETSTATUS; cmdtype only picks the response name
                // from wifi_cmdmap that GetStatus waits for.
                RFIDResults Result = GetStatus(wpaconfig.wifi_cmdmap.get(cmdtype), null);

                if (Result == RFIDResults.RFID_API_SUCCESS) {
                    statusValue.putAll(ASCIIHelper.wifistatusmap);
                    // Get Enum value of ChannelListMask
                    List<String> keys = new ArrayList<>(ASCIIHelper.wifistatusmap.keySet());
                    for (String key : keys) {
                        // These four keys hold non-mask values and are never parsed as channel
                        // lists.
                        if (!key.equals("PreferredSSID") && !key.equals("wifi") && !key.equals("WifiRegion") && !key.equals("STATE")) {
                            if (key.equals("ChannelListMask")) {
                                String channelListValues = ASCIIHelper.wifistatusmap.get(key);
                                // Drops the first two characters and keeps the rest for
                                // Get_channelListMaskEnum. A value shorter than two characters
                                // throws StringIndexOutOfBoundsException, which is not caught
                                // here, but finally still releases the lock.
                                ChannelListMask = channelListValues.substring(2);
                            } else if (key.equals("2_4GHzAllowedChannelListMask")) { //2_4GzChannelListMask
                                String channelListValues = ASCIIHelper.wifistatusmap.get(key);
                                // The 2.4 GHz mask keeps everything from index 14 on. For a
                                // 20-character value that is the last 6 characters.
                                wpaconfig.set_channelMask2_4Gz(channelListValues.substring(14));
                            } else if (key.equals("5GHzNonDFSAllowedChannelListMask")) { //5GzChannelListMaskNoDFS
                                String channelListValues = ASCIIHelper.wifistatusmap.get(key);
                                // The 5 GHz masks take indices 2 to 13, exactly 12 characters, so
                                // the value must be at least 14 characters long.
                                wpaconfig.set_channelMask5GzNoDFS(channelListValues.substring(2, 14));
                            } else if (key.equals("5GHzDFSAllowedChannelListMask")) {
                                String channelListValues = ASCIIHelper.wifistatusmap.get(key);
                                wpaconfig.set_channelMask5GzDFS(channelListValues.substring(2, 14));
                            }
                        }
                    }

                    // ChannelListMask stays empty when the response has no ChannelListMask key.
                    int channellistEnum = wpaconfig.Get_channelListMaskEnum(ChannelListMask);
                    // This is put after putAll, so it replaces any "ChannelListEnum" key that came
                    // from the reader.
                    statusValue.put("ChannelListEnum", String.valueOf(channellistEnum));
                    return Result;
                } else {
                    // Build.MODEL is the model of the Android device running this code. On MC33 or
                    // RFD8500 a failed status is reported as unsupported. Other devices get the
                    // reader's result unchanged.
                    if (android.os.Build.MODEL.contains("MC33") || android.os.Build.MODEL.contains("RFD8500"))
                        Result = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
                    return Result;
                }
            } catch (IOException io) {
                RFIDResults Result = RFIDResults.RFID_COMM_SEND_ERROR;
                String s = "IO Error occurred in fetching WpaGetStatus";
                logError(Result, s);
                return Result;
            } finally {
                unLockApi();
            }
        } else {
            RFIDResults Result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            String s = "LOCK_ACQUIRE_FAILURE in " + "WpaGetStatus";
            logError(Result, s);
            return Result;
        }
    }

    /**
     * Selects Wi-Fi channel bands by number. Values outside 1 to 7 return RFID_API_PARAM_ERROR
     * before anything is sent.
     */
    public RFIDResults EnableWpaChannelBand(int enable) {
        ENUM_WIFI_CHANNELBAND_TYPE mode = null;
        // The numbers add up band by band: 1 is 2.4 GHz, 2 is 5 GHz non-DFS, 4 is 5 GHz DFS. For
        // example, 5 = 1 + 4 gives 2.4 GHz plus 5 GHz DFS, and 7 gives all three.
        switch (enable) {
            case 1:
                mode = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ;
                break;
            case 2:
                mode = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA5GZ_NODFS;
                break;
            case 3:
                mode = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ_5GZ_NODFS;
                break;
            case 4:
                mode = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA5GZ_DFS;
                break;
            case 5:
                mode = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ_5GZ_DFS;
                break;
            case 6:
                mode = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA5GZ_DFS_NODFS;
                break;
            case 7:
                mode = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ_5GZ_DFS_NODFS;
                break;
            default:
                RFIDResults Result = RFIDResults.RFID_API_PARAM_ERROR;
                return Result;
        }
        Command_Wpaconfig wpaconfig = new Command_Wpaconfig();
        // Preserve other available channelmask values
        List<String> keys = new ArrayList<>(ASCIIHelper.wifistatusmap.keySet());
        // The masks come from the map last filled by WpaGetStatus. If that map is empty, no mask
        // is set on the command. ChannelListMask itself is not copied, because the chosen band
        // takes its place.
        for (String key : keys) {
            if (!key.equals("PreferredSSID") && !key.equals("wifi") && !key.equals("WifiRegion") && !key.equals("STATE")) {
                if (key.equals("2_4GHzAllowedChannelListMask")) {
                    String channelListValues = ASCIIHelper.wifistatusmap.get(key);
                    wpaconfig.set_channelMask2_4Gz(channelListValues.substring(14));
                } else if (key.equals("5GHzNonDFSAllowedChannelListMask")) {
                    String channelListValues = ASCIIHelper.wifistatusmap.get(key);
                    wpaconfig.set_channelMask5GzNoDFS(channelListValues.substring(2, 14));
                } else if (key.equals("5GHzDFSAllowedChannelListMask")) {
                    String channelListValues = ASCIIHelper.wifistatusmap.get(key);
                    wpaconfig.set_channelMask5GzDFS(channelListValues.substring(2, 14));
                }
            }
        }
        try {
            wpaconfig.set_wpachannelband(mode);
            sendCommand(wpaconfig);
            // Waits on the fixed response name "wpaconfig" instead of a wifi_cmdmap entry.
            RFIDResults result = GetStatus("wpaconfig", null);
            if (result == RFIDResults.RFID_API_SUCCESS)
                return result;
            if (android.os.Build.MODEL.contains("MC33") || android.os.Build.MODEL.contains("RFD8500"))
                result = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
            return result;
        } catch (IOException io) {
            String s = "IO Error occurred in fetching EnableWpaChannelBand";
            RFIDResults Result = RFIDResults.RFID_COMM_SEND_ERROR;
            logError(Result, s);
            return Result;
        }
    }

    /**
     * This method are used to get wifi certificates
     *
     * @param cmdtype, wifi command type
     * @param wpaCertificates, wifi certificates
     * @return RFIDResults, API response result
     */
    public RFIDResults WpaGetCertificates(ENUM_WIFI_COMMAND_TYPE cmdtype, ArrayList<String> wpaCertificates) {
        if (lockApi()) {
            try {
                ASCIIHelper.wpaCertificates.clear();
                Command_Wpaconfig wpaconfig = new Command_Wpaconfig();
                wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_GET_CERTIFICATES);
                sendCommand(wpaconfig);
                // Certificate listing answers under the response name "upload".
                RFIDResults Result = GetStatus("upload", null);
                if (Result == RFIDResults.RFID_API_SUCCESS) {
                    // The caller's list is appended to, not cleared, and only on success.
                    wpaCertificates.addAll(ASCIIHelper.wpaCertificates);
                    return Result;
                } else {
                    return Result;
                }
            } catch (IOException io) {
                RFIDResults Result = RFIDResults.RFID_COMM_SEND_ERROR;
                String s = "IO Error occurred in fetching WpaGetCertificates";
                logError(Result, s);
                return Result;
            } finally {
                unLockApi();
            }
        } else {
            RFIDResults Result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            String s = "LOCK_ACQUIRE_FAILURE in " + "WpaGetCertificates";
            logError(Result, s);
            return Result;
        }
    }

    /**
     * This method are used to set wifi commands
     *
     * @param cmdtype, wifi command type
     * @param wifiInputProfile, wifi input profile
     * @return RFIDResults, API response result
     */
    public RFIDResults WpaSet(ENUM_WIFI_COMMAND_TYPE cmdtype, WifiProfile wifiInputProfile) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "WpaSet");
        Command_Wpaconfig cmdobj = new Command_Wpaconfig();
        Param_WifiConfig param_config = new Param_WifiConfig();
        if (wifiInputProfile != null) {  // updating wifi parameters

            if (wifiInputProfile.getssid() != null) {
                // The SSID is sent wrapped in double quotes. The String in the middle makes the
                // char + String + char expression a string concatenation.
                cmdobj.set_wifissid('"' + wifiInputProfile.getssid() + '"');
            }

            // A plain password is set only for profiles without an enterprise config.
            // WIFI_PREFERRED sends nothing but the SSID, so it skips this and the next two steps.
            if (wifiInputProfile.getpassword() != null && wifiInputProfile.getconfig() == null && cmdtype != ENUM_WIFI_COMMAND_TYPE.WIFI_PREFERRED) {
                cmdobj.set_wifipassword(wifiInputProfile.getpassword());
            }

            if (wifiInputProfile.getHiddenProfile() && cmdtype != ENUM_WIFI_COMMAND_TYPE.WIFI_PREFERRED) {
                cmdobj.enableWifiHiddenProfileStatus();
            }

            if (wifiInputProfile.getprotocol() != null && cmdtype != ENUM_WIFI_COMMAND_TYPE.WIFI_PREFERRED) {
                switch (wifiInputProfile.getprotocol()) {
                    case WPA_Personal_TKIP:
                    case WPA2_Personal_CCMP:
                    case WPA3_Personal_SAE:
                        param_config.setProtocol(wifiInputProfile.getprotocol());
                        // Personal protocols always set the password here, even when a config
                        // object is present.
                        cmdobj.set_wifipassword(wifiInputProfile.getpassword());
                        cmdobj.set_paramwificonfig(param_config);
                        break;
                    case WPA2_Enterprise_CCMP:
                    case WPA3_Enterprise_CCMP:
                    case WPA3_Enterprise_CCMP_256:
                    case WPA3_Enterprise_GCMP_128:
                    case WPA3_Enterprise_GCMP_256_SHA256:
                    case WPA3_Enterprise_GCMP_256_SUITEB_192:
                    // UNSUPPORTED goes the enterprise way. Without a config, only SSID, password
                    // and hidden flag go out.
                    case UNSUPPORTED:
                        if (wifiInputProfile.getconfig() != null) {
                            param_config.setProtocol(wifiInputProfile.getprotocol());
                            param_config.setEap(wifiInputProfile.getconfig().geteap());
                            param_config.setCaCert(wifiInputProfile.getconfig().getcacert());
                            param_config.setIdentity(wifiInputProfile.getconfig().getidentity());
                            // The EAP value must not be null. Only the exact, case-sensitive "TLS"
                            // takes client certificate, private key and key password. Every other
                            // value takes anonymous identity and password.
                            if (wifiInputProfile.getconfig().geteap().equals("TLS")) {
                                param_config.setClientCert(wifiInputProfile.getconfig().getclientcert());
                                param_config.setPrivateKey(wifiInputProfile.getconfig().getPrivateKey());
                                param_config.setPrivatePassword(wifiInputProfile.getconfig().getPrivatePassword());
                            } else {
                                param_config.setAnonymousIdentity(wifiInputProfile.getconfig().getAnonymousIdentity());
                                param_config.setPassword(wifiInputProfile.getconfig().getPassword());
                            }
                            cmdobj.set_paramwificonfig(param_config);
                        }
                }
            }
        }
        // Parameters are built before taking the lock, so the lock covers only sending and waiting
        // for the response.
        if (lockApi()) {
            try {
                switch (cmdtype) {
                    case WIFI_SETCONFIG:
                        cmdobj.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SETCONFIG);
                        break;
                    case WIFI_ADDBSS:
                        cmdobj.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_ADDBSS);
                        break;
                    case WIFI_DELETEBSS:
                        cmdobj.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DELETEBSS);
                        break;
                    case WIFI_SAVEBSS:
                        cmdobj.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SAVEBSS);
                        break;
                    case WIFI_CONNECT:
                        cmdobj.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_CONNECT);
                        break;
                    case WIFI_DISCONNECT:
                        cmdobj.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DISCONNECT);
                        break;
                    case WIFI_SCAN:
                        cmdobj.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SCAN);
                        break;
                    case WIFI_ENABLE:
                    // Enable and disable return before anything is sent. finally still releases
                    // the lock.
                    case WIFI_DISABLE:
                        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
                    case WIFI_PREFERRED:
                        cmdobj.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_PREFERRED);
                        break;
                }
                sendCommand(cmdobj);
                // The response name comes from wifi_cmdmap by cmdtype, which must have an entry
                // for the command sent.
                RFIDResults Result = GetStatus(cmdobj.wifi_cmdmap.get(cmdtype), null);
                return Result;
            } catch (IOException io) {
                ASCIIProcessor.LOGGER.log(Level.INFO, io.getMessage());
                RFIDResults Result = RFIDResults.RFID_COMM_SEND_ERROR;
                String s = "IO Error occurred in WpaSet";
                logError(Result, s);
                return Result;
            } finally {
                unLockApi();
            }
        } else {
            RFIDResults Result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            String s = "LOCK_ACQUIRE_FAILURE in " + "WpaSet";
            logError(Result, s);
            return Result;
        }
    }

    /**
     * This method used to get list of ssids
     *
     * @param cmdtype, wifi command type
     * @return RFIDResults, API response result
     */
    public RFIDResults WpaGetListBss(ENUM_WIFI_COMMAND_TYPE cmdtype) {
        RFIDResults Result;
        if (lockApi()) {
            try {
                Command_Wpaconfig wpaconfig = new Command_Wpaconfig();
                wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_lISTBSS);
                sendCommand(wpaconfig);
                Result = GetStatus(wpaconfig.wifi_cmdmap.get(cmdtype), null);
                return (Result == RFIDResults.RFID_API_SUCCESS) ? Result : Result;
            } catch (IOException io) {
                Result = RFIDResults.RFID_COMM_SEND_ERROR;
                String s = "IO Error occurred in fetching WpaGetListBss";
                logError(Result, s);
            } finally {
                unLockApi();
            }
        } else {
            Result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            String s = "LOCK_ACQUIRE_FAILURE in " + "WpaGetListBss";
            logError(Result, s);
        }
        // Reached only after an IO error or a failed lock, since success returns from inside the
        // try block.
        return Result;
    }

    /**
     * This method are used to get wifi status
     *
     * @param cmdtype, wifi command type
     * @return RFIDResults, API response result
     */
    public RFIDResults WpaGetStatus(ENUM_WIFI_COMMAND_TYPE cmdtype) {
        RFIDResults Result;
        if (lockApi()) {
            try {
                Command_Wpaconfig wpaconfig = new Command_Wpaconfig();
                wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_GETSTATUS);
                sendCommand(wpaconfig);
                Result = GetStatus(wpaconfig.wifi_cmdmap.get(cmdtype), null);
                return (Result == RFIDResults.RFID_API_SUCCESS) ? Result : Result;
            } catch (IOException io) {
                Result = RFIDResults.RFID_COMM_SEND_ERROR;
                String s = "IO Error occurred in fetching WpaGetStatus";
                logError(Result, s);
            } finally {
                unLockApi();
            }
        } else {
            Result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            String s = "LOCK_ACQUIRE_FAILURE in " + "WpaGetStatus";
            logError(Result, s);
        }
        return Result;
    }

    /**
     * This method used to get wifi scan data
     *
     * @param getcurrentreading
     * @param scandata
     * @return RFIDResults, API response result
     */
    public RFIDResults GetWifiScanData(int getcurrentreading, WifiScanData scandata) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "GetWifiScanData");
        // Never waits for scan data. An empty queue returns RFID_API_UNKNOWN_ERROR at once.
        if (!wifiResponseMsgQueue.isEmpty()) {
            ResponseMsg response_scandata = null;
            try {
                // Takes one scan entry per call, so callers repeat the call to read further
                // networks. On interrupt, scandata is left unchanged and success is still
                // returned.
                response_scandata = (ResponseMsg) (wifiResponseMsgQueue.take());
            } catch (InterruptedException e) {
                if (e != null) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                }
            }
            if (response_scandata != null) {
                // Every queued entry is expected to be a Response_WPAScan. Any other type throws
                // ClassCastException.
                Response_WPAScan ScanDataStruct = (Response_WPAScan) response_scandata;
                scandata.setssid(ScanDataStruct.ssid);
                scandata.setMacaddress(ScanDataStruct.macaddress);
                scandata.setProtocol(ScanDataStruct.Protocol);
                scandata.setLevel(ScanDataStruct.Level);
            }
        } else
            return RFIDResults.RFID_API_UNKNOWN_ERROR;
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * This method are used for certificate management
     *
     * @param action,        command types
     * @param certificateId, certificate id
     * @return RFIDResults, API response result
     */
    public RFIDResults CertificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE action, String certificateId) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "CertificateManagement" + action);
        RFIDResults Result = RFIDResults.RFID_API_SUCCESS;
        Command_CertificateConfig certcmdobj = new Command_CertificateConfig();

        if (lockApi()) {
            try {
                switch (action) {
                    case CERTIFICATE_LIST:
                        certcmdobj.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_LIST);
                        sendCommand(certcmdobj);
                        Result = GetStatus(certcmdobj.cert_cmdmap.get(action), null);
                        break;
                    case CERTIFICATE_ADD:
                        certcmdobj.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_ADD);
                        // For ADD, certificateId is a local file path. Only its file name goes
                        // into the command. For REMOVE it is passed on as given.
                        File certFile = new File(certificateId);
                        certcmdobj.set_paramCertConfig(certFile.getName());
                        // The file is read before sending, so a missing file ends in
                        // RFID_COMM_SEND_ERROR before the reader sees anything.
                        byte[] fileContent = Files.readAllBytes(Paths.get(certificateId));
                        sendCommand(certcmdobj);
                        Result = GetStatus(certcmdobj.cert_cmdmap.get(action), null);
                        // File content is sent only when the first status read times out.
                        // Afterwards the same response name is read again.
                        if (Result == RFIDResults.RFID_API_COMMAND_TIMEOUT) {
                            // Chunks of 480 bytes with a 200 ms pause. A 1000-byte file goes out
                            // as 480, 480 and 40 bytes, with about 600 ms of sleep.
                            int chunkSize = 480;
                            for (int i = 0; i < fileContent.length; i += chunkSize) {
                                int endIndex = Math.min(i + chunkSize, fileContent.length);
                                // Each chunk is decoded as UTF-8 on its own. A multi-byte
                                // character split at a 480-byte boundary, or non-UTF-8 bytes, come
                                // out as replacement characters.
                                String str = new String(Arrays.copyOfRange(fileContent, i, endIndex), StandardCharsets.UTF_8);
                                // Written straight to the transport, without a command wrapper.
                                API3TransportWrapper.WriteData(str);
                                Thread.sleep(200);
                            }

                            Result = GetStatus(certcmdobj.cert_cmdmap.get(action), null);
                        }
                        // SAVE is sent only after ADD succeeds. Its own status becomes the result.
                        if (Result == RFIDResults.RFID_API_SUCCESS) {
                            // A fresh command object, so nothing set for ADD goes out with SAVE.
                            certcmdobj = new Command_CertificateConfig();
                            certcmdobj.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE);
                            sendCommand(certcmdobj);
                            Result = GetStatus(certcmdobj.cert_cmdmap.get(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE), null);
                        }
                        break;
                    case CERTIFICATE_REMOVE:
                        certcmdobj.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_REMOVE);
                        certcmdobj.set_paramCertConfig(certificateId);
                        sendCommand(certcmdobj);
                        Result = GetStatus(certcmdobj.cert_cmdmap.get(action), null);
                        if (Result == RFIDResults.RFID_API_SUCCESS) {
                            certcmdobj = new Command_CertificateConfig();
                            certcmdobj.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE);
                            sendCommand(certcmdobj);
                            Result = GetStatus(certcmdobj.cert_cmdmap.get(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE), null);
                        }
                        break;
                    case CERTIFICATE_REMOVE_ALL:
                        certcmdobj.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_REMOVE_ALL);
                        sendCommand(certcmdobj);
                        Result = GetStatus(certcmdobj.cert_cmdmap.get(action), null);
                        if (Result == RFIDResults.RFID_API_SUCCESS) {
                            certcmdobj = new Command_CertificateConfig();
                            certcmdobj.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE);
                            sendCommand(certcmdobj);
                            Result = GetStatus(certcmdobj.cert_cmdmap.get(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE), null);
                        }
                        break;
                }
            } catch (IOException io) {
                ASCIIProcessor.LOGGER.log(Level.INFO, io.getMessage());
                RFIDResults Result_temp = RFIDResults.RFID_COMM_SEND_ERROR;
                String s = "IO Error occurred in CertificateManagement";
                logError(Result_temp, s);
                return Result_temp;
            } catch (InterruptedException e) {
                // An interrupt during the chunk pauses is reported as a send error.
                RFIDResults Result_temp = RFIDResults.RFID_COMM_SEND_ERROR;
                String s = "Interrupted Error occurred in CertificateManagement";
                logError(Result_temp, s);
                return Result_temp;
            } finally {
                unLockApi();
            }
            // Reached when the switch completes. The result is either from the last status read or
            // SUCCESS if no case ran.
            return Result;
        } else {
            Result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            String ss = "LOCK_ACQUIRE_FAILURE in " + "CertificateManagement";
            logError(Result, ss);
        }
        return Result;
    }
}
