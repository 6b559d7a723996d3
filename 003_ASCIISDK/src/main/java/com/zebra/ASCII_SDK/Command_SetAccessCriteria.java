package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;

/***
 * Summary description for SetAccessCriteria command.
 * 
 */
public class Command_SetAccessCriteria extends Command {

	/** Initializes a new instance of the SetAccessCriteria class. */
	public Command_SetAccessCriteria() {
		new HashMap<String, Boolean>();
	}

	/** Get this command type. */
	@Override
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_SETACCESSCRITERIA;
	}

	/** Reserved word string */
	public static final String commandName = "SetAccessCriteria";

	/** AccessFilterRecord property. */
	public Param_Accesscriteria[] AccessFilterRecord;

	@Override
    public String ToString() {
		StringBuilder builder = new StringBuilder();
		builder.append(commandName.toLowerCase(Locale.ENGLISH));

		// Each non-null record is written after " ."; null entries are skipped.
		if(this.AccessFilterRecord != null) for(Param_Accesscriteria cur : this.AccessFilterRecord) {
			if((cur != null)) {
				builder.append(" .").append(cur.ToString());
			}
		}

		return builder.toString();
	}

    @Override
    public void FromString(String asciiCommand) {
        // Remove parameters
        String cmd = asciiCommand.split(",")[0];
        String[] morecmd = cmd.split("\\.");

        String[] accessfilterrecord_nodes = ASCIIUtil.GetNodes(asciiCommand,"\\.AccessFilterRecord");
        // With no nodes or only one node, the existing array is left unchanged.
        if((accessfilterrecord_nodes != null) && (accessfilterrecord_nodes.length > 1)) {
            // One record per node after the first, so three nodes give two records.
            this.AccessFilterRecord = new Param_Accesscriteria[accessfilterrecord_nodes.length - 1];
            // Prune the first node, as we know it contains the key
            for(int i = 1; i < accessfilterrecord_nodes.length; ++i) {
                this.AccessFilterRecord[i-1] = new Param_Accesscriteria();
                this.AccessFilterRecord[i-1].FromString(accessfilterrecord_nodes[i]);
            }
        }

    }
}
