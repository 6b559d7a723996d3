/*
 * Builds the certificateconfig command text from an operation chosen by certificate command type,
 * plus an optional name. set_certConfigCommand translates the type into its operation node through
 * cert_cmdmap and marks it present. ToString writes the name, then that node, then " .name" with
 * the config value when one was set. FromString reads back only a raw Command node value.
 */
package com.zebra.ASCII_SDK;

import com.zebra.rfid.api3.ENUM_CERTIFICATE_COMMAND_TYPE;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/// Structure Name : Command_CertificateConfig
public class Command_CertificateConfig extends Command
{
	public COMMAND_TYPE getCommandType()
	{
        return COMMAND_TYPE.COMMAND_WPACONFIG;
    }

    private Map<String, Boolean> _paramPresentDict = null;
    public final static String commandName = "certificateconfig";

	public EnumMap<ENUM_CERTIFICATE_COMMAND_TYPE, String> cert_cmdmap;
	private String Command;
	public String paramCertConfig = null;
	
	
    public Command_CertificateConfig()
	{
  	   _paramPresentDict = new HashMap<String, Boolean>();
       _paramPresentDict.put("Command", false);
       _paramPresentDict.put("config", false);
       
       cert_cmdmap = new EnumMap<ENUM_CERTIFICATE_COMMAND_TYPE, String>(ENUM_CERTIFICATE_COMMAND_TYPE.class);
       cert_cmdmap.put(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_LIST, ".operation list");
       cert_cmdmap.put(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_ADD, ".operation new");
       cert_cmdmap.put(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_REMOVE, ".operation delete");
       // CERTIFICATE_REMOVE and CERTIFICATE_REMOVE_ALL map to the same delete operation, so the
       // resulting text does not tell them apart.
       cert_cmdmap.put(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_REMOVE_ALL, ".operation delete");
       cert_cmdmap.put(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE, ".operation save");
	}

    public String get_certConfigCommand()
    {
    	return Command;
    }
    
    public void set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE value)
    {
    	_paramPresentDict.put("Command", true);
    	// The table is a public field filled in the constructor; if a caller empties it, Command
    	// keeps its previous value while still being marked present.
    	if (!cert_cmdmap.isEmpty())
    	{
    		Command = cert_cmdmap.get(value);
    	}
    }
    
    public void set_paramCertConfig(String value)
    {
    	_paramPresentDict.put("config", true);
    	paramCertConfig = value;
    }
    
    public String ToString()
    {
		StringBuilder sb = new StringBuilder();
		sb.append(commandName.toLowerCase(java.util.Locale.ENGLISH));
		// Boolean.TRUE.equals tolerates a missing key, unlike the unboxed lookups in the other
		// commands; for example, CERTIFICATE_ADD with name "ca" gives "certificateconfig
		// .operation new .name ca".
		if (Boolean.TRUE.equals(_paramPresentDict.get("Command"))) {
			sb.append(" ").append(Command);
		}
		// The name is written only when it was set and is non-null.
		if (Boolean.TRUE.equals(_paramPresentDict.get("config")) && null != paramCertConfig) {
			sb.append(" .name ").append(paramCertConfig);
    	}
		return sb.toString();
    }

    public void FromString(String str)
    {
        String val = null;
        String[] parameters = str.split(",")[0].split("\\.");
        // Only the Command node is parsed: the name is not read back, and the raw node value is
        // stored as it is rather than mapped through cert_cmdmap.
        val = ASCIIUtil.GetNodeValue(parameters, "Command");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
        	Command = val;
           _paramPresentDict.put("Command", true);
        }
    }
}
