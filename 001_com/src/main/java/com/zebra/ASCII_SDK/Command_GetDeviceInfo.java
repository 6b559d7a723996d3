/*
 * Converts a device-info request made of three independent on/off switches (battery, temperature
 * and power) to and from text. ToString writes each switch as a bare node, only when it is flagged
 * and true, in that fixed order; for example, battery and power set true yield "getdeviceinfo
 * .battery .power". FromString sets each switch from the mere presence of its node in the part
 * before the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_GetDeviceInfo extends Command
{
    private Map<String, Boolean> paramsSet;
    public final static String commandName = "GetDeviceInfo";

    public Command_GetDeviceInfo()
    {
        // All three keys start false, so the unboxed reads in ToString never see null and a fresh
        // command writes only "getdeviceinfo".
        paramsSet = new HashMap<>();
        paramsSet.put("battery", false);
        paramsSet.put("temperature", false);
        paramsSet.put("power", false);
    }

    @Override
    public COMMAND_TYPE getCommandType() { return COMMAND_TYPE.COMMAND_GETDEVICEINFO; }

    public boolean getbattery() { return this.battery; }
    /**
     * Setting a switch to false still flags it, but ToString then omits it, so false and never-set
     * produce the same text.
     */
    public void setbattery(boolean battery)
    {
        paramsSet.put("battery", true);
        this.battery = battery;
    }

    public boolean gettemperature() { return this.temperature; }
    public void settemperature(boolean temperature)
    {
        paramsSet.put("temperature", true);
        this.temperature = temperature;
    }

    public boolean getpower() { return this.power; }
    public void setpower(boolean power)
    {
        paramsSet.put("power", true);
        this.power = power;
    }

    private boolean battery;
    private boolean temperature;
    private boolean power;

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        String name = "GetDeviceInfo";
        sb.append(name.toLowerCase(Locale.ENGLISH));
        if (paramsSet.get("battery") && battery) {
            String nodeName = ".battery".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName);
        }
        if (paramsSet.get("temperature") && temperature) {
            String nodeName = ".temperature".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName);
        }
        if (paramsSet.get("power") && power) {
            String nodeName = ".power".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName);
        }
        return sb.toString();
    }

    @Override
    public void FromString(String str)
    {
        String commandPrefix = str.split(",")[0];
        String[] nodes = commandPrefix.split("\\.");

        // Absence resets the value to false while the flag stays as it was; because output also
        // requires the value to be true, a parsed string without the node emits nothing for it.
        if (ASCIIUtil.IsNodePresent(nodes, "battery"))
        {
            paramsSet.put("battery", true);
            this.battery = true;
        }
        else this.battery = false;

        if (ASCIIUtil.IsNodePresent(nodes, "temperature"))
        {
            paramsSet.put("temperature", true);
            this.temperature = true;
        }
        else this.temperature = false;

        if (ASCIIUtil.IsNodePresent(nodes, "power"))
        {
            paramsSet.put("power", true);
            this.power = true;
        }
        else this.power = false;
    }
}
