/*
 * Builds the chargeterminal command text with an optional enable flag; setEnable and setDisable
 * overwrite a single status, so the last call wins.
 */
package com.zebra.ASCII_SDK;

/// Structure Name : Command_ChargeTerminal
public class Command_ChargeTerminal extends Command
{
	public COMMAND_TYPE getCommandType()
	{
        return COMMAND_TYPE.COMMAND_CHARGETERMINAL;
    }

    public final static String commandName = "chargeterminal";

 	private final int DISABLE_CHARGE_TERMINAL = 0;
 	private final int ENABLE_CHARGE_TERMINAL = 1;
 	
    /**
     * Starts at -1, which matches neither constant, so until a setter is called ToString writes
     * only "chargeterminal"; enabling gives "chargeterminal .en 1" and disabling gives
     * "chargeterminal .en 0".
     */
    private int setStatus = -1;
	
    public Command_ChargeTerminal()
	{
  	   
	}

    public void setEnable()
    {
    	setStatus = ENABLE_CHARGE_TERMINAL;
    }
    
    public void setDisable()
    {
    	setStatus = DISABLE_CHARGE_TERMINAL;
    }
    
    public String ToString()
    {
		StringBuilder sb = new StringBuilder();
		sb.append(commandName.toLowerCase(java.util.Locale.ENGLISH));
		if(setStatus == ENABLE_CHARGE_TERMINAL)
			sb.append(" .en 1".toLowerCase(java.util.Locale.ENGLISH));
		if(setStatus == DISABLE_CHARGE_TERMINAL)
			sb.append(" .en 0".toLowerCase(java.util.Locale.ENGLISH));
		return sb.toString();
    }

    
    /**
     * Parsing reads nothing, so incoming text never changes the status.
     */
    public void FromString(String str)
    {
    }
}
