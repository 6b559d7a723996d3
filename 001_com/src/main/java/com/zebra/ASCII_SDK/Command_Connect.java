/*
 * Converts a connect command with two on/off switches and an optional password to and from text.
 * The switches are written as bare nodes, and only when they are both flagged and true; the
 * password is written with its value. ToString writes override, then disablelowpower, then
 * password. Setting override to true and the password to "abc" gives "connect .override .password
 * abc".
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_Connect extends Command
{
    private Map<String, Boolean> paramsSet;
    public final static String commandName = "Connect";

    public Command_Connect()
    {
        // Seeding all three keys keeps the Boolean unboxing in ToString from hitting null.
        paramsSet = new HashMap<>();
        paramsSet.put("override", false);
        paramsSet.put("disableLowPower", false);
        paramsSet.put("password", false);
    }

    @Override
    public COMMAND_TYPE getCommandType() { return COMMAND_TYPE.COMMAND_CONNECT; }

    public boolean getoverride() { return this.override; }
    public void setoverride(boolean override)
    {
        paramsSet.put("override", true);
        this.override = override;
    }

    public boolean getdisableLowPower() { return this.disableLowPower; }
    public void setdisableLowPower(boolean disablelowpower)
    {
        paramsSet.put("disableLowPower", true);
        this.disableLowPower = disablelowpower;
    }

    public String getpassword() { return this.password; }
    public void setpassword(String password)
    {
        paramsSet.put("password", true);
        this.password = password;
    }

    private boolean override;
    private boolean disableLowPower;
    private String password;

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        String name = "Connect";
        sb.append(name.toLowerCase(Locale.ENGLISH));
        if (paramsSet.get("override") && override) {
            String nodeName = ".override".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName);
        }
        if (paramsSet.get("disableLowPower") && disableLowPower) {
            // The node name is lowercased to ".disablelowpower" before it is written.
            String nodeName = ".disableLowPower".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName);
        }
        if (paramsSet.get("password")) {
            String nodeName = ".password".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName + ' ');
            // The password string is appended verbatim, with no hex conversion, unlike the numeric
            // password of the block permalock command.
            sb.append(password);
        }
        return sb.toString();
    }

    @Override
    public void FromString(String str)
    {
        String commandPrefix = str.split(",")[0];
        String[] nodes = commandPrefix.split("\\.");
        String nodeValueStr = null;

        // The presence of a switch node alone sets it true; absence clears the field but not its
        // flag, which is enough because ToString also checks the value.
        if (ASCIIUtil.IsNodePresent(nodes, "override"))
        {
            paramsSet.put("override", true);
            this.override = true;
        }
        else this.override = false;

        if (ASCIIUtil.IsNodePresent(nodes, "disableLowPower"))
        {
            paramsSet.put("disableLowPower", true);
            this.disableLowPower = true;
        }
        else this.disableLowPower = false;

        nodeValueStr = ASCIIUtil.GetNodeValue(nodes, "password");
        // A blank or missing password keeps the earlier password and its flag.
        if (!ASCIIUtil.isNullOrBlank(nodeValueStr))
        {
            this.password = nodeValueStr;
            paramsSet.put("password", true);
        }
    }
}
