/*
 * Checks the text the ASCII command layer produces and parses: a read command built from setters,
 * settings queries for the current and default configuration, and command lines read with
 * FromString and written back with ToString. It also pins the exceptions thrown for a non-config
 * command type, a null type and a null command.
 */
package com.zebra.ASCII_SDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** Job: build a command line and a settings query. */
public class CommandLineTest {

    @Test
    public void buildsCommandLineAndSettingsQueries() {
        // Password 0 is written as 00 in the command string, while offset, length and criteria
        // index are written as plain decimals.
        Command_Read read = new Command_Read();
        read.setPassword(0);
        read.setBank(ENUM_MEMORY_BANK.USER);
        read.setOffset((short) 0);
        read.setLength((short) 2);
        read.setCriteriaIndex((short) 1);
        assertEquals("read .password 00 .bank user .offset 0 .length 2 .criteriaindex 1\n",
                ASCIIProcessor.getCommandString(read));

        // A CURRENT query adds only .noexec; a DEFAULT query adds .defaults after it.
        assertEquals("setselectrecords .noexec\n",
                ASCIIProcessor.getCommandConfig(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT));
        assertEquals("setantennaconfiguration .noexec .defaults\n",
                ASCIIProcessor.getCommandConfig(COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION, CONFIG_TYPE.DEFAULT));
    }

    @Test
    public void parsedCommandLinesAreWrittenBackWhole() {
        Command_EndpointConfig endpoint = new Command_EndpointConfig();
        endpoint.FromString("endpointconfig .enretsub .dsfwupevt");
        // The written line keeps a space after each option, which gives the double space between
        // them and the trailing one.
        assertEquals("endpointconfig .enretsub  .dsfwupevt ", endpoint.ToString());

        Param_AccessConfiguration access = new Param_AccessConfiguration();
        access.FromString(".DoSelect .useaccessfilter 1");
        assertEquals(" .DoSelect .useaccessfilter 1", access.ToString());

        assertEquals("setaccesscriteria", new Command_SetAccessCriteria().ToString());
        // A band name the method does not know gives a mask of 0.
        assertEquals(0, new Command_Wpaconfig().Get_channelListMaskEnum("not a band"));
    }

    @Test
    public void settingsQueryRefusesNonConfigAndMissingArguments() {
        assertThrows(IllegalArgumentException.class,
                () -> ASCIIProcessor.getCommandConfig(COMMAND_TYPE.NON_CONFIG, CONFIG_TYPE.CURRENT));
        assertThrows(IllegalArgumentException.class,
                () -> ASCIIProcessor.getCommandConfig(null, CONFIG_TYPE.CURRENT));
        assertThrows(NullPointerException.class, () -> ASCIIProcessor.getCommandString(null));
    }
}
