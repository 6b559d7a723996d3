package com.zebra.ASCII_SDK;

/**
 * A reader command. ToString gives the command line without its line terminator, and FromString
 * reads the options back from a line in the same form, such as a ".noexec" settings reply.
 */
public abstract class Command implements IMsg {

    /**
     * The settings command this class stands for, or NON_CONFIG for a command that has no
     * ".noexec" form.
     */
    public abstract COMMAND_TYPE getCommandType();

    /**
     * Returns the full command line without its line terminator.
     */
    public abstract String ToString();

    /**
     * Fills this command's fields from a line in the ToString form.
     */
    public abstract void FromString(String str);

    /**
     * Every command reports COMMAND, so callers use getCommandType to tell kinds apart.
     */
    @Override
    public MSG_TYPE getMsgType() {
        return MSG_TYPE.COMMAND;
    }
}
