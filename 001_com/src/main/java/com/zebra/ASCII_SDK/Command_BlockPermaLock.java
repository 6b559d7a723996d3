/*
 * Builds and parses the text form of a block permalock command: seven optional parameters plus
 * optional report and access configuration blocks. Each setter stores a value and marks it as
 * supplied in a shared flag map. ToString walks those flags in a fixed order and writes only the
 * marked parameters after the lowercase command name. FromString fills the same fields and flags
 * from a command string, so both directions share one flag map.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_BlockPermaLock extends Command
{
    /**
     * Maps each parameter name to whether a value has been supplied; ToString reads it to choose
     * what to emit, and nothing in the class sets an entry back to false once it is true.
     */
    private Map<String, Boolean> paramsSet;
    public final static String commandName = "BlockPermaLock";

    /**
     * Every key must be seeded here, because ToString unboxes paramsSet.get(...) directly, and a
     * missing key would return null and throw on unboxing.
     */
    public Command_BlockPermaLock()
    {
        paramsSet = new HashMap<>();
        paramsSet.put("Password", false);
        paramsSet.put("DoLock", false);
        paramsSet.put("Bank", false);
        paramsSet.put("BlockPtr", false);
        paramsSet.put("BlockRange", false);
        paramsSet.put("BlockMask", false);
        paramsSet.put("CriteriaIndex", false);
    }

    @Override
    public COMMAND_TYPE getCommandType() { return COMMAND_TYPE.COMMAND_BLOCKPERMALOCK; }

    public long getPassword() { return this.password; }
    /**
     * Each setter flags its parameter before storing it, so once set even a zero or default value
     * is emitted by ToString.
     */
    public void setPassword(long Password)
    {
        paramsSet.put("Password", true);
        this.password = Password;
    }

    public boolean getDoLock() { return this.doLock; }
    public void setDoLock(boolean DoLock)
    {
        paramsSet.put("DoLock", true);
        this.doLock = DoLock;
    }

    public ENUM_MEMORY_BANK getBank() { return this.bank; }
    public void setBank(ENUM_MEMORY_BANK Bank)
    {
        paramsSet.put("Bank", true);
        this.bank = Bank;
    }

    public short getBlockPtr() { return this.blockPtr; }
    public void setBlockPtr(short BlockPtr)
    {
        paramsSet.put("BlockPtr", true);
        this.blockPtr = BlockPtr;
    }

    public short getBlockRange() { return this.blockRange; }
    public void setBlockRange(short BlockRange)
    {
        paramsSet.put("BlockRange", true);
        this.blockRange = BlockRange;
    }

    public byte[] getBlockMask() { return this.blockMask; }
    public void setBlockMask(byte[] BlockMask)
    {
        paramsSet.put("BlockMask", true);
        this.blockMask = BlockMask;
    }

    public short getCriteriaIndex() { return this.criteriaIndex; }
    public void setCriteriaIndex(short CriteriaIndex)
    {
        paramsSet.put("CriteriaIndex", true);
        this.criteriaIndex = CriteriaIndex;
    }

    /**
     * Public and null by default; when present, ToString places its text directly after the
     * command name, ahead of every parameter, and FromString always replaces it.
     */
    public Param_ReportConfig ReportConfig;

    public Param_AccessConfig AccessConfig;

    private long password;
    private boolean doLock;
    private ENUM_MEMORY_BANK bank;
    private short blockPtr;
    private short blockRange;
    private byte[] blockMask;
    private short criteriaIndex;

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        String name = "BlockPermaLock";
        sb.append(name.toLowerCase(Locale.ENGLISH));
        if (this.ReportConfig != null) sb.append(this.ReportConfig.ToString());
        if (this.AccessConfig != null) sb.append(this.AccessConfig.ToString());
        if (paramsSet.get("Password")) {
            String nodeName = ".Password".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName + ' ');
            // Hex with at least two digits: a password of 255 gives "FF", 5 gives "05" and 4096
            // gives "1000".
            sb.append(String.format("%02X", password));
        }
        // DoLock is a bare switch with no value, written only when it is flagged and true, so
        // setting it to false leaves it out entirely.
        if (paramsSet.get("DoLock") && doLock) {
            String nodeName = ".DoLock".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName);
        }
        if (paramsSet.get("Bank")) {
            String nodeName = ".Bank".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName + ' ');
            // Bank must be non-null whenever its flag is set, since its enum value is read without
            // a check.
            sb.append(bank.getEnumValue());
        }
        if (paramsSet.get("BlockPtr")) {
            String nodeName = ".BlockPtr".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName + ' ');
            sb.append(blockPtr);
        }
        if (paramsSet.get("BlockRange")) {
            String nodeName = ".BlockRange".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName + ' ');
            sb.append(blockRange);
        }
        if (paramsSet.get("BlockMask")) {
            String nodeName = ".BlockMask".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName + ' ');
            // The mask is written as hex through ASCIIUtil, matching the "Hex" format that
            // FromString passes when parsing it back.
            sb.append(ASCIIUtil.ConvertArrayToString(blockMask, "byteArray", "Hex"));
        }
        if (paramsSet.get("CriteriaIndex")) {
            String nodeName = ".CriteriaIndex".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName + ' ');
            sb.append(criteriaIndex);
        }
        return sb.toString();
    }

    @Override
    public void FromString(String str)
    {
        // Only the text before the first comma is searched for parameter nodes; splitting on
        // periods turns a prefix like "a.b.c" into the nodes "a", "b" and "c".
        String commandPrefix = str.split(",")[0];
        String[] nodes = commandPrefix.split("\\.");
        String nodeValueStr = null;

        // Both configuration blocks are rebuilt from the full string, including any part after the
        // first comma, so they are non-null after every FromString call.
        ReportConfig = new Param_ReportConfig();
        ReportConfig.FromString(str);

        AccessConfig = new Param_AccessConfig();
        AccessConfig.FromString(str);

        // A value parameter is assigned only when a non-blank value is found; otherwise the field
        // and its flag keep whatever they held before.
        nodeValueStr = ASCIIUtil.GetNodeValue(nodes, "Password");
        if (!ASCIIUtil.isNullOrBlank(nodeValueStr))
        {
            // The password is parsed as hex, mirroring the hex formatting in ToString.
            this.password = (long) ASCIIUtil.ParseValueTypeFromString(nodeValueStr, "long", "Hex");
            paramsSet.put("Password", true);
        }

        // Presence of the node alone means true; when it is absent the field is cleared to false
        // but the flag keeps any earlier value, which is harmless because ToString also requires
        // the field to be true.
        if (ASCIIUtil.IsNodePresent(nodes, "DoLock"))
        {
            paramsSet.put("DoLock", true);
            this.doLock = true;
        }
        else this.doLock = false;

        nodeValueStr = ASCIIUtil.GetNodeValue(nodes, "Bank");
        if (!ASCIIUtil.isNullOrBlank(nodeValueStr))
        {
            this.bank = ENUM_MEMORY_BANK.getEnum(nodeValueStr);
            paramsSet.put("Bank", true);
        }

        nodeValueStr = ASCIIUtil.GetNodeValue(nodes, "BlockPtr");
        if (!ASCIIUtil.isNullOrBlank(nodeValueStr))
        {
            // Pointer, range and criteria index are parsed with an empty format, unlike the
            // password and mask, which use "Hex".
            this.blockPtr = (short) ASCIIUtil.ParseValueTypeFromString(nodeValueStr, "short", "");
            paramsSet.put("BlockPtr", true);
        }

        nodeValueStr = ASCIIUtil.GetNodeValue(nodes, "BlockRange");
        if (!ASCIIUtil.isNullOrBlank(nodeValueStr))
        {
            this.blockRange = (short) ASCIIUtil.ParseValueTypeFromString(nodeValueStr, "short", "");
            paramsSet.put("BlockRange", true);
        }

        nodeValueStr = ASCIIUtil.GetNodeValue(nodes, "BlockMask");
        if (!ASCIIUtil.isNullOrBlank(nodeValueStr))
        {
            this.blockMask = (byte[]) ASCIIUtil.ParseArrayFromString(nodeValueStr, "byteArray", "Hex");
            paramsSet.put("BlockMask", true);
        }

        nodeValueStr = ASCIIUtil.GetNodeValue(nodes, "CriteriaIndex");
        if (!ASCIIUtil.isNullOrBlank(nodeValueStr))
        {
            this.criteriaIndex = (short) ASCIIUtil.ParseValueTypeFromString(nodeValueStr, "short", "");
            paramsSet.put("CriteriaIndex", true);
        }
    }
}
