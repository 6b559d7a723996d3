package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the "write" tag-access command: password, memory bank, offset, hex data, block-write flag
 * and search-criteria index, plus optional report and access settings.
 */
@SuppressWarnings({ "unused", "unchecked", "rawtypes" })
public class Command_Write extends Command
{
    public static final String commandName = "Write";

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_WRITE;
    }

    //Key   - parameter name
    //Value - indicates if the parameter is present in the class instance or not
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    /**
     * Password associated with the tag, needed if the tag memory is write protected.
     */
    private long Password;

    /**
     * Memory bank to write into.
     */
    private ENUM_MEMORY_BANK Bank;

    /**
     * Specifies the offset to start writing the data
     */
    private short Offset;

    /**
     * Data to write in the memory location, sent as hex
     */
    private byte[] Data;

    /**
     * Flag to enable Block Write Range: true,false
     */
    private boolean DoBlockWrite;

    /**
     * Index of the search criteria to use
     */
    private short CriteriaIndex;
    /**
     * ReportConfig
     * Configurable optional values to Include/Exclude additional tag attributes part of the report
     */
    public Param_ReportConfig ReportConfig;

    /**
     * AccessConfig
     * Configurable values for Access operations
     */
    public Param_AccessConfig AccessConfig;

    /**
     * Constructor
     */
    public  Command_Write()
    {
        _paramPresentDict.put("Password", false);
        _paramPresentDict.put("Bank", false);
        _paramPresentDict.put("Offset", false);
        _paramPresentDict.put("Data", false);
        _paramPresentDict.put("DoBlockWrite", false);
        _paramPresentDict.put("CriteriaIndex", false);
    }

    /**
     * Password associated with the tag, needed if the tag memory is write protected.
     */
    public  long getPassword()
    {
        return this.Password;
    }
    /**
     * Password associated with the tag, needed if the tag memory is write protected.
     */
    public  void setPassword(long value)
    {
        _paramPresentDict.put("Password", true);
        this.Password = value;
    }

    /**
     * Memory bank to write into.
     */
    public  ENUM_MEMORY_BANK getBank()
    {
        return this.Bank;
    }
    /**
     * Memory bank to write into.
     */
    public  void setBank(ENUM_MEMORY_BANK value)
    {
        _paramPresentDict.put("Bank", true);
        this.Bank = value;
    }

    /**
     * Specifies the offset to start writing the data
     */
    public  short getOffset()
    {
        return this.Offset;
    }
    /**
     * Specifies the offset to start writing the data
     */
    public  void setOffset(short value)
    {
        _paramPresentDict.put("Offset", true);
        this.Offset = value;
    }

    /**
     * Data to write in the memory location, sent as hex
     */
    public  byte[] getData()
    {
        return this.Data;
    }
    /**
     * Data to write in the memory location, sent as hex
     */
    public  void setData(byte[] value)
    {
        _paramPresentDict.put("Data", true);
        this.Data = value;
    }

    /**
     * Flag to enable Block Write Range: true,false
     */
    public  boolean getDoBlockWrite()
    {
        return this.DoBlockWrite;
    }
    /**
     * Flag to enable Block Write Range: true,false
     */
    public  void setDoBlockWrite(boolean value)
    {
        _paramPresentDict.put("DoBlockWrite", true);
        this.DoBlockWrite = value;
    }

    /**
     * Index of the search criteria to use
     */
    public  short getCriteriaIndex()
    {
        return this.CriteriaIndex;
    }
    /**
     * Index of the search criteria to use
     */
    public  void setCriteriaIndex(short value)
    {
        _paramPresentDict.put("CriteriaIndex", true);
        this.CriteriaIndex = value;
    }

    /**
     * Convert to string
     */
    public String ToString()
    {
         StringBuilder sb = new StringBuilder();

        //append commandname
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
         // Report and access settings are written directly after the command name, before the
         // write's own parameters.
         if (null != ReportConfig)
        {
            sb.append(this.ReportConfig.ToString());
         }
        if (null != AccessConfig)
        {
            sb.append(this.AccessConfig.ToString());
         }
        if (_paramPresentDict.get("Password"))
        {
            sb.append(" " + ".Password".toLowerCase(Locale.ENGLISH) + " ");
            // The password is written in uppercase hex with at least two digits, for example
            // 0x1A2B gives "1A2B" and 5 gives "05".
            sb.append(String.format("%02X", this.Password));
         }
        if (_paramPresentDict.get("Bank"))
        {
            sb.append(" " + ".Bank".toLowerCase(Locale.ENGLISH) + " ");
            // A bank set to null through setBank would throw here, since the present flag is still
            // true.
            sb.append(this.Bank.getEnumValue());
         }
        if (_paramPresentDict.get("Offset"))
        {
            sb.append(" " + ".Offset".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.Offset);
         }
        if (_paramPresentDict.get("Data"))
        {
            sb.append(" " + ".Data".toLowerCase(Locale.ENGLISH) + " ");
            // Data is always sent as hex text.
            sb.append(ASCIIUtil.ConvertArrayToString(this.Data, "byteArray", "Hex"));
         }
        if (_paramPresentDict.get("DoBlockWrite"))
        {
            // Block write is sent as a bare ".doblockwrite" flag only when true.
            if (DoBlockWrite)
            {
                sb.append(" " + ".DoBlockWrite".toLowerCase(Locale.ENGLISH));
             }
        }
        if (_paramPresentDict.get("CriteriaIndex"))
        {
            sb.append(" " + ".CriteriaIndex".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.CriteriaIndex);
         }
        return sb.toString();
    }

/**
 * Initializes the class fields from the string
 * @param str String to parse
 */
    public void FromString(String str)
    {

        String val = null;
        String[] splitChar;
        String splitChar1 = ",";
        splitChar = str.split(splitChar1);
        String[] parameters = splitChar[0].split("\\.");
         //ReportConfig
        ReportConfig = new Param_ReportConfig();
        ReportConfig.FromString(str);
        //AccessConfig
        AccessConfig = new Param_AccessConfig();
        AccessConfig.FromString(str);

        //Password
        val = ASCIIUtil.GetNodeValue(parameters, "Password");
        // The password is parsed as hex, matching how ToString writes it.
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            this.Password = (Long) ASCIIUtil.ParseValueTypeFromString(val, "long", "Hex");
            _paramPresentDict.put("Password",true);
        }

        //Bank
        val = ASCIIUtil.GetNodeValue(parameters, "Bank");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            this.Bank = ENUM_MEMORY_BANK.getEnum(val);
            _paramPresentDict.put("Bank",true);
        }

        //Offset
        val = ASCIIUtil.GetNodeValue(parameters, "Offset");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            // The offset is parsed as a decimal short; a missing or blank value keeps the earlier
            // offset.
            this.Offset = (Short) ASCIIUtil.ParseValueTypeFromString(val, "short", "");
            _paramPresentDict.put("Offset",true);
        }

        //Data
        val = ASCIIUtil.GetNodeValue(parameters, "Data");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            this.Data = (byte[]) ASCIIUtil.ParseArrayFromString(val, "byteArray", "Hex");
            _paramPresentDict.put("Data",true);
        }

        //DoBlockWrite
        if (ASCIIUtil.IsNodePresent(parameters, "DoBlockWrite"))
        {
            _paramPresentDict.put("DoBlockWrite",true);
            this.DoBlockWrite = true;
        }
        else
        {
            this.DoBlockWrite = false;
        }

        //CriteriaIndex
        val = ASCIIUtil.GetNodeValue(parameters, "CriteriaIndex");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            this.CriteriaIndex = (Short) ASCIIUtil.ParseValueTypeFromString(val, "short", "");
            _paramPresentDict.put("CriteriaIndex",true);
        }
    }

}
