/*
 * Holds the option set of a ProtocolConfig command and converts it to and from its ASCII text
 * form. Each setter stores a value and marks its key in keyPresence, a map the constructor seeds
 * with all 31 keys set to false. ToString walks those keys in a fixed order and writes only the
 * ones that are marked, and a boolean option also needs a true value. FromString goes the other
 * way: it splits the command path into dot-separated nodes and asks ASCIIUtil which option nodes
 * appear and what value the DebugLevel node carries. After construction, marks are only ever set
 * to true and never cleared, so they build up across setter and FromString calls on one instance.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/***
 * <p>Builds and parses the ASCII ProtocolConfig command.</p>
 */
public class Command_ProtocolConfig extends Command {
  /**
   * Written in lowercase, as "protocolconfig", as the first token of every string ToString builds;
   * option tokens follow it.
   */
  public final static String commandName = "ProtocolConfig";

  /**
   * Every key that ToString looks up must be seeded here. ToString unboxes the Boolean returned by
   * keyPresence.get, so a key left out of this list would return null and throw
   * NullPointerException. The map compares keys case-sensitively, so each spelling must match the
   * strings used in the setters, ToString and FromString exactly.
   */
  public Command_ProtocolConfig() {
    //init the key set to all false
    keyPresence = new HashMap<String, Boolean>();
    // Each key starts unmarked, so a freshly built command serializes to the bare name
    // "protocolconfig" until a setter or FromString marks a key.
    keyPresence.put("EchoOn",false);
    keyPresence.put("EchoOff",false);
    keyPresence.put("IncCRC",false);
    keyPresence.put("ExcCRC",false);
    keyPresence.put("EnableDebug",false);
    keyPresence.put("DisableDebug",false);
    // DebugLevel is the only key whose mark alone decides output; every other key here also needs
    // its boolean field to be true.
    keyPresence.put("DebugLevel",false);
    keyPresence.put("IncOperEndSummaryNotify",false);
    keyPresence.put("ExcOperEndSummaryNotify",false);
    keyPresence.put("IncInvEndSummaryNotify",false);
    keyPresence.put("ExcInvEndSummaryNotify",false);
    keyPresence.put("IncStartOperationNotify",false);
    keyPresence.put("ExcStartOperationNotify",false);
    keyPresence.put("IncStopOperationNotify",false);
    // This key keeps a lowercase o in "operation", unlike its Inc partner. ToString lowercases it
    // anyway, so the emitted token is ".excstopoperationnotify".
    keyPresence.put("ExcStopoperationNotify",false);
    // The two trigger keys are lowercase after the first letter. The same spelling is repeated in
    // their setters, in ToString and in FromString, and all copies must change together.
    keyPresence.put("Inctriggereventnotify",false);
    keyPresence.put("Exctriggereventnotify",false);
    keyPresence.put("IncBatteryEventNotify",false);
    keyPresence.put("ExcBatteryEventNotify",false);
    keyPresence.put("IncTemperatureEventNotify",false);
    keyPresence.put("ExcTemperatureEventNotify",false);
    keyPresence.put("IncPowerEventNotify",false);
    keyPresence.put("ExcPowerEventNotify",false);
    keyPresence.put("IncDatabaseEventNotify",false);
    keyPresence.put("ExcDatabaseEventNotify",false);
    keyPresence.put("IncRadioerrorEventNotify",false);
    keyPresence.put("ExcRadioerrorEventNotify",false);
    keyPresence.put("IncBatchmodeEventNotify",false);
    keyPresence.put("ExcBatchmodeEventNotify",false);
    keyPresence.put("IncWpaEventNotify",false);
    keyPresence.put("ExcWpaEventNotify",false);
  }

  /**
   * Returns a fixed tag for this class; it does not depend on any option value or mark.
   */
  @Override
  public COMMAND_TYPE getCommandType() {
    return COMMAND_TYPE.COMMAND_PROTOCOLCONFIG;
  }

  /**
   * Option values. For output, each one counts only when its keyPresence entry is true, and for
   * the booleans the value must also be true.
   */
  private boolean echoOn;
  private boolean echoOff;
  private boolean incCRC;
  private boolean excCRC;
  private boolean enableDebug;
  private boolean disableDebug;
  /**
   * The only non-boolean option. It is a signed byte from -128 to 127 and is written in decimal
   * after the ".debuglevel" token whenever its key is marked, including when it is 0.
   */
  private byte debugLevel;
  private boolean incOperEndSummaryNotify;
  private boolean excOperEndSummaryNotify;
  private boolean incInvEndSummaryNotify;
  private boolean excInvEndSummaryNotify;
  private boolean incStartOperationNotify;
  private boolean excStartOperationNotify;
  private boolean incStopOperationNotify;
  /**
   * The field uses camel case while its key, setter and getter use the lowercase "operation"
   * spelling. Renaming one without the others breaks the pairing.
   */
  private boolean excStopOperationNotify;
  private boolean incTriggerEventNotify;
  private boolean excTriggerEventNotify;
  private boolean incBatteryEventNotify;
  private boolean excBatteryEventNotify;
  private boolean incTemperatureEventNotify;
  private boolean excTemperatureEventNotify;
  private boolean incPowerEventNotify;
  private boolean excPowerEventNotify;
  private boolean incDatabaseEventNotify;
  private boolean excDatabaseEventNotify;
  private boolean incRadioErrorEventNotify;
  private boolean excRadioErrorEventNotify;
  private boolean incBatchModeEventNotify;
  private boolean excBatchModeEventNotify;
  private boolean incWpaEventNotify;
  private boolean excWpaEventNotify;

  /**
   * Records whether each option was set, separately from the option's value. An option set to
   * false is therefore marked but still left out by ToString.
   */
  private Map<String,Boolean> keyPresence;

  /**
   * @return the echoOn
   */
  public boolean getEchoOn() { return echoOn; }
  /**
   * @param echoOn the EchoOn to set
   */
  public void setEchoOn(boolean echoOn) {
    // The key is marked even when echoOn is false. ToString then skips the token, so passing false
    // gives the same output as never calling this setter, except that the mark stays.
    keyPresence.put("EchoOn",true);
    this.echoOn = echoOn;
  }

  /**
   * @return the echoOff
   */
  public boolean getEchoOff() { return echoOff; }
  /**
   * @param echoOff the EchoOff to set
   */
  public void setEchoOff(boolean echoOff) {
    // EchoOff is tracked separately from EchoOn. Nothing here stops both tokens from being written
    // if both are set to true.
    keyPresence.put("EchoOff",true);
    this.echoOff = echoOff;
  }

  /**
   * @return the incCRC
   */
  public boolean getIncCRC() { return incCRC; }
  /**
   * @param incCRC the IncCRC to set
   */
  public void setIncCRC(boolean incCRC) {
    // IncCRC and ExcCRC are separate keys. For example, setIncCRC(true) followed by
    // setExcCRC(true) gives "protocolconfig .inccrc .exccrc".
    keyPresence.put("IncCRC",true);
    this.incCRC = incCRC;
  }

  /**
   * @return the excCRC
   */
  public boolean getExcCRC() { return excCRC; }
  /**
   * @param excCRC the ExcCRC to set
   */
  public void setExcCRC(boolean excCRC) {
    keyPresence.put("ExcCRC",true);
    this.excCRC = excCRC;
  }

  /**
   * @return the enableDebug
   */
  public boolean getEnableDebug() { return enableDebug; }
  /**
   * @param enableDebug the EnableDebug to set
   */
  public void setEnableDebug(boolean enableDebug) {
    keyPresence.put("EnableDebug",true);
    this.enableDebug = enableDebug;
  }

  /**
   * @return the disableDebug
   */
  public boolean getDisableDebug() { return disableDebug; }
  /**
   * @param disableDebug the DisableDebug to set
   */
  public void setDisableDebug(boolean disableDebug) {
    keyPresence.put("DisableDebug",true);
    this.disableDebug = disableDebug;
  }

  /**
   * @return the debugLevel
   */
  public byte getDebugLevel() { return debugLevel; }
  /**
   * @param debugLevel the DebugLevel to set
   */
  public void setDebugLevel(byte debugLevel) {
    // Unlike the boolean setters, any value here is written once the key is marked. For example,
    // setDebugLevel((byte) 0) still adds " .debuglevel 0".
    keyPresence.put("DebugLevel",true);
    this.debugLevel = debugLevel;
  }

  /**
   * @return the incOperEndSummaryNotify
   */
  public boolean getIncOperEndSummaryNotify() { return incOperEndSummaryNotify; }
  /**
   * @param incOperEndSummaryNotify the IncOperEndSummaryNotify to set
   */
  public void setIncOperEndSummaryNotify(boolean incOperEndSummaryNotify) {
    keyPresence.put("IncOperEndSummaryNotify",true);
    this.incOperEndSummaryNotify = incOperEndSummaryNotify;
  }

  /**
   * @return the excOperEndSummaryNotify
   */
  public boolean getExcOperEndSummaryNotify() { return excOperEndSummaryNotify; }
  /**
   * @param excOperEndSummaryNotify the ExcOperEndSummaryNotify to set
   */
  public void setExcOperEndSummaryNotify(boolean excOperEndSummaryNotify) {
    keyPresence.put("ExcOperEndSummaryNotify",true);
    this.excOperEndSummaryNotify = excOperEndSummaryNotify;
  }

  /**
   * @return the incInvEndSummaryNotify
   */
  public boolean getIncInvEndSummaryNotify() { return incInvEndSummaryNotify; }
  /**
   * @param incInvEndSummaryNotify the IncInvEndSummaryNotify to set
   */
  public void setIncInvEndSummaryNotify(boolean incInvEndSummaryNotify) {
    keyPresence.put("IncInvEndSummaryNotify",true);
    this.incInvEndSummaryNotify = incInvEndSummaryNotify;
  }

  /**
   * @return the excInvEndSummaryNotify
   */
  public boolean getExcInvEndSummaryNotify() { return excInvEndSummaryNotify; }
  /**
   * @param excInvEndSummaryNotify the ExcInvEndSummaryNotify to set
   */
  public void setExcInvEndSummaryNotify(boolean excInvEndSummaryNotify) {
    keyPresence.put("ExcInvEndSummaryNotify",true);
    this.excInvEndSummaryNotify = excInvEndSummaryNotify;
  }

  /**
   * @return the incStartOperationNotify
   */
  public boolean getIncStartOperationNotify() { return incStartOperationNotify; }
  /**
   * @param incStartOperationNotify the IncStartOperationNotify to set
   */
  public void setIncStartOperationNotify(boolean incStartOperationNotify) {
    keyPresence.put("IncStartOperationNotify",true);
    this.incStartOperationNotify = incStartOperationNotify;
  }

  /**
   * @return the excStartOperationNotify
   */
  public boolean getExcStartOperationNotify() { return excStartOperationNotify; }
  /**
   * @param excStartOperationNotify the ExcStartOperationNotify to set
   */
  public void setExcStartOperationNotify(boolean excStartOperationNotify) {
    keyPresence.put("ExcStartOperationNotify",true);
    this.excStartOperationNotify = excStartOperationNotify;
  }

  /**
   * @return the incStopOperationNotify
   */
  public boolean getIncStopOperationNotify() { return incStopOperationNotify; }
  /**
   * @param incStopOperationNotify the IncStopOperationNotify to set
   */
  public void setIncStopOperationNotify(boolean incStopOperationNotify) {
    keyPresence.put("IncStopOperationNotify",true);
    this.incStopOperationNotify = incStopOperationNotify;
  }

  /**
   * @return the excStopOperationNotify
   */
  public boolean getExcStopoperationNotify() { return excStopOperationNotify; }
  /**
   * @param excStopOperationNotify the ExcStopoperationNotify to set
   */
  public void setExcStopoperationNotify(boolean excStopOperationNotify) {
    // The key string passed here must match the one in ToString and FromString character for
    // character, including the lowercase "operation".
    keyPresence.put("ExcStopoperationNotify",true);
    this.excStopOperationNotify = excStopOperationNotify;
  }

  /**
   * @return the incTriggerEventNotify
   */
  public boolean getInctriggereventnotify() { return incTriggerEventNotify; }
  /**
   * @param incTriggerEventNotify the Inctriggereventnotify to set
   */
  public void setInctriggereventnotify(boolean incTriggerEventNotify) {
    // The field name is camel case but the key is "Inctriggereventnotify". Only the key string
    // links this setter to ToString's check.
    keyPresence.put("Inctriggereventnotify",true);
    this.incTriggerEventNotify = incTriggerEventNotify;
  }

  /**
   * @return the excTriggerEventNotify
   */
  public boolean getExctriggereventnotify() { return excTriggerEventNotify; }
  /**
   * @param excTriggerEventNotify the Exctriggereventnotify to set
   */
  public void setExctriggereventnotify(boolean excTriggerEventNotify) {
    keyPresence.put("Exctriggereventnotify",true);
    this.excTriggerEventNotify = excTriggerEventNotify;
  }

  /**
   * @return the incBatteryEventNotify
   */
  public boolean getIncBatteryEventNotify() { return incBatteryEventNotify; }
  /**
   * @param incBatteryEventNotify the IncBatteryEventNotify to set
   */
  public void setIncBatteryEventNotify(boolean incBatteryEventNotify) {
    keyPresence.put("IncBatteryEventNotify",true);
    this.incBatteryEventNotify = incBatteryEventNotify;
  }

  /**
   * @return the excBatteryEventNotify
   */
  public boolean getExcBatteryEventNotify() { return excBatteryEventNotify; }
  /**
   * @param excBatteryEventNotify the ExcBatteryEventNotify to set
   */
  public void setExcBatteryEventNotify(boolean excBatteryEventNotify) {
    keyPresence.put("ExcBatteryEventNotify",true);
    this.excBatteryEventNotify = excBatteryEventNotify;
  }

  /**
   * @return the incTemperatureEventNotify
   */
  public boolean getIncTemperatureEventNotify() { return incTemperatureEventNotify; }
  /**
   * @param incTemperatureEventNotify the IncTemperatureEventNotify to set
   */
  public void setIncTemperatureEventNotify(boolean incTemperatureEventNotify) {
    keyPresence.put("IncTemperatureEventNotify",true);
    this.incTemperatureEventNotify = incTemperatureEventNotify;
  }

  /**
   * @return the excTemperatureEventNotify
   */
  public boolean getExcTemperatureEventNotify() { return excTemperatureEventNotify; }
  /**
   * @param excTemperatureEventNotify the ExcTemperatureEventNotify to set
   */
  public void setExcTemperatureEventNotify(boolean excTemperatureEventNotify) {
    keyPresence.put("ExcTemperatureEventNotify",true);
    this.excTemperatureEventNotify = excTemperatureEventNotify;
  }

  /**
   * @return the incPowerEventNotify
   */
  public boolean getIncPowerEventNotify() { return incPowerEventNotify; }
  /**
   * @param incPowerEventNotify the IncPowerEventNotify to set
   */
  public void setIncPowerEventNotify(boolean incPowerEventNotify) {
    keyPresence.put("IncPowerEventNotify",true);
    this.incPowerEventNotify = incPowerEventNotify;
  }

  /**
   * @return the excPowerEventNotify
   */
  public boolean getExcPowerEventNotify() { return excPowerEventNotify; }
  /**
   * @param excPowerEventNotify the ExcPowerEventNotify to set
   */
  public void setExcPowerEventNotify(boolean excPowerEventNotify) {
    keyPresence.put("ExcPowerEventNotify",true);
    this.excPowerEventNotify = excPowerEventNotify;
  }

  /**
   * @return the incDatabaseEventNotify
   */
  public boolean getIncDatabaseEventNotify() { return incDatabaseEventNotify; }
  /**
   * @param incDatabaseEventNotify the IncDatabaseEventNotify to set
   */
  public void setIncDatabaseEventNotify(boolean incDatabaseEventNotify) {
    keyPresence.put("IncDatabaseEventNotify",true);
    this.incDatabaseEventNotify = incDatabaseEventNotify;
  }

  /**
   * @return the excDatabaseEventNotify
   */
  public boolean getExcDatabaseEventNotify() { return excDatabaseEventNotify; }
  /**
   * @param excDatabaseEventNotify the ExcDatabaseEventNotify to set
   */
  public void setExcDatabaseEventNotify(boolean excDatabaseEventNotify) {
    keyPresence.put("ExcDatabaseEventNotify",true);
    this.excDatabaseEventNotify = excDatabaseEventNotify;
  }

  /**
   * @return the incRadioErrorEventNotify
   */
  public boolean getIncRadioerrorEventNotify() { return incRadioErrorEventNotify; }
  /**
   * @param incRadioErrorEventNotify the IncRadioerrorEventNotify to set
   */
  public void setIncRadioerrorEventNotify(boolean incRadioErrorEventNotify) {
    keyPresence.put("IncRadioerrorEventNotify",true);
    this.incRadioErrorEventNotify = incRadioErrorEventNotify;
  }

  /**
   * @return the excRadioErrorEventNotify
   */
  public boolean getExcRadioerrorEventNotify() { return excRadioErrorEventNotify; }
  /**
   * @param excRadioErrorEventNotify the ExcRadioerrorEventNotify to set
   */
  public void setExcRadioerrorEventNotify(boolean excRadioErrorEventNotify) {
    // Same two steps as every boolean setter: mark the key, then store the value. Neither step
    // reads the other, so their order within the setter does not matter.
    keyPresence.put("ExcRadioerrorEventNotify",true);
    this.excRadioErrorEventNotify = excRadioErrorEventNotify;
  }

  /**
   * @return the incBatchModeEventNotify
   */
  public boolean getIncBatchmodeEventNotify() { return incBatchModeEventNotify; }
  /**
   * @param incBatchModeEventNotify the IncBatchmodeEventNotify to set
   */
  public void setIncBatchmodeEventNotify(boolean incBatchModeEventNotify) {
    keyPresence.put("IncBatchmodeEventNotify",true);
    this.incBatchModeEventNotify = incBatchModeEventNotify;
  }

  /**
   * @return the excBatchModeEventNotify
   */
  public boolean getExcBatchmodeEventNotify() { return excBatchModeEventNotify; }
  /**
   * @param excBatchModeEventNotify the ExcBatchmodeEventNotify to set
   */
  public void setExcBatchmodeEventNotify(boolean excBatchModeEventNotify) {
    keyPresence.put("ExcBatchmodeEventNotify",true);
    this.excBatchModeEventNotify = excBatchModeEventNotify;
  }

  /**
   * @return the incWpaEventNotify
   */
  public boolean getIncWpaEventNotify() { return incWpaEventNotify; }
  /**
   * @param incWpaEventNotify the IncWpaEventNotify to set
   */
  public void setIncWpaEventNotify(boolean incWpaEventNotify) {
    keyPresence.put("IncWpaEventNotify",true);
    this.incWpaEventNotify = incWpaEventNotify;
  }

  /**
   * @return the excWpaEventNotify
   */
  public boolean getExcWpaEventNotify() { return excWpaEventNotify; }
  /**
   * @param excWpaEventNotify the ExcWpaEventNotify to set
   */
  public void setExcWpaEventNotify(boolean excWpaEventNotify) {
    // This is the last key in the output order, so ToString appends it after every other option.
    keyPresence.put("ExcWpaEventNotify",true);
    this.excWpaEventNotify = excWpaEventNotify;
  }

  /**
   * <p>Returns a string representation of this command. The string will be formatted as a valid ASCII command.</p>
   *
   * @return Returns this command's string representation.
   */
  @Override
  public String ToString() {
    // Tokens are appended in the fixed order of the checks below, not in the order the setters
    // were called. For example, calling setDebugLevel((byte) 2) and then setEchoOn(true) still
    // gives "protocolconfig .echoon .debuglevel 2": the name, then each token after one space.
    StringBuilder sb = new StringBuilder();
    //add the command name
    sb.append(commandName.toLowerCase(Locale.ENGLISH));
    //add node values
    if (keyPresence.get("EchoOn")) {
      if (this.echoOn)
        sb.append(" " + ".EchoOn".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("EchoOff")) {
      if (this.echoOff)
        sb.append(" " + ".EchoOff".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("IncCRC")) {
      if (this.incCRC)
        sb.append(" " + ".IncCRC".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("ExcCRC")) {
      if (this.excCRC)
        sb.append(" " + ".ExcCRC".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("EnableDebug")) {
      if (this.enableDebug)
        sb.append(" " + ".EnableDebug".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("DisableDebug")) {
      if (this.disableDebug)
        sb.append(" " + ".DisableDebug".toLowerCase(Locale.ENGLISH));
    }
    // This is the one option written with a value. StringBuilder has no byte overload, so the byte
    // widens to int in append and prints as signed decimal; for example, -5 prints as "-5".
    if (keyPresence.get("DebugLevel"))
      sb.append(" " + ".DebugLevel".toLowerCase(Locale.ENGLISH) + " ").append(this.debugLevel);

    // From here on the notify options come in Inc/Exc pairs. Each is checked on its own, so a pair
    // can give both tokens, one, or none.
    if (keyPresence.get("IncOperEndSummaryNotify")) {
      if (this.incOperEndSummaryNotify)
        sb.append(" " + ".IncOperEndSummaryNotify".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("ExcOperEndSummaryNotify")) {
      if (this.excOperEndSummaryNotify)
        sb.append(" " + ".ExcOperEndSummaryNotify".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("IncInvEndSummaryNotify")) {
      if (this.incInvEndSummaryNotify)
        sb.append(" " + ".IncInvEndSummaryNotify".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("ExcInvEndSummaryNotify")) {
      if (this.excInvEndSummaryNotify)
        sb.append(" " + ".ExcInvEndSummaryNotify".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("IncStartOperationNotify")) {
      if (this.incStartOperationNotify)
        sb.append(" " + ".IncStartOperationNotify".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("ExcStartOperationNotify")) {
      if (this.excStartOperationNotify)
        sb.append(" " + ".ExcStartOperationNotify".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("IncStopOperationNotify")) {
      if (this.incStopOperationNotify)
        sb.append(" " + ".IncStopOperationNotify".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("ExcStopoperationNotify")) {
      if (this.excStopOperationNotify)
        sb.append(" " + ".ExcStopoperationNotify".toLowerCase(Locale.ENGLISH));
    }
    // The lookup key must keep the lowercase spelling used in the constructor; the lowercased
    // output token is the same either way.
    if (keyPresence.get("Inctriggereventnotify")) {
      if (this.incTriggerEventNotify)
        sb.append(" " + ".Inctriggereventnotify".toLowerCase(Locale.ENGLISH));
    }

    if (keyPresence.get("Exctriggereventnotify")) {
      if (this.excTriggerEventNotify)
        sb.append(" " + ".Exctriggereventnotify".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("IncBatteryEventNotify")) {
      if (this.incBatteryEventNotify)
        sb.append(" " + ".IncBatteryEventNotify".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("ExcBatteryEventNotify")) {
      if (this.excBatteryEventNotify)
        sb.append(" " + ".ExcBatteryEventNotify".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("IncTemperatureEventNotify")) {
      if (this.incTemperatureEventNotify)
        sb.append(" " + ".IncTemperatureEventNotify".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("ExcTemperatureEventNotify")) {
      if (this.excTemperatureEventNotify)
        sb.append(" " + ".ExcTemperatureEventNotify".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("IncPowerEventNotify")) {
      if (this.incPowerEventNotify)
        sb.append(" " + ".IncPowerEventNotify".toLowerCase(Locale.ENGLISH));
    }

    // Same two-step test as above. A marked Exc flag set to false is silently dropped, just like
    // an Inc flag.
    if (keyPresence.get("ExcPowerEventNotify")) {
      if (this.excPowerEventNotify)
        sb.append(" " + ".ExcPowerEventNotify".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("IncDatabaseEventNotify")) {
      if (this.incDatabaseEventNotify)
        sb.append(" " + ".IncDatabaseEventNotify".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("ExcDatabaseEventNotify")) {
      if (this.excDatabaseEventNotify)
        sb.append(" " + ".ExcDatabaseEventNotify".toLowerCase(Locale.ENGLISH));
    }

    if (keyPresence.get("IncRadioerrorEventNotify")) {
      if (this.incRadioErrorEventNotify)
        sb.append(" " + ".IncRadioerrorEventNotify".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("ExcRadioerrorEventNotify")) {
      if (this.excRadioErrorEventNotify)
        sb.append(" " + ".ExcRadioerrorEventNotify".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("IncBatchmodeEventNotify")) {
      if (this.incBatchModeEventNotify)
        sb.append(" " + ".IncBatchmodeEventNotify".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("ExcBatchmodeEventNotify")) {
      if (this.excBatchModeEventNotify)
        sb.append(" " + ".ExcBatchmodeEventNotify".toLowerCase(Locale.ENGLISH));
    }
    if (keyPresence.get("IncWpaEventNotify")) {
      if (this.incWpaEventNotify)
        sb.append(" " + ".IncWpaEventNotify".toLowerCase(Locale.ENGLISH));
    }
    // The last check. If no key was marked, the result is only "protocolconfig", with no trailing
    // space, because every token supplies its own leading space.
    if (keyPresence.get("ExcWpaEventNotify")) {
      if (this.excWpaEventNotify)
        sb.append(" " + ".ExcWpaEventNotify".toLowerCase(Locale.ENGLISH));
    }

    // The returned string uses spaces between tokens, while FromString splits its input on dots
    // and commas. The two methods do not read the same layout.
    return sb.toString();
  }

  /**
   * <p>Fills this command with the values in the given string.</p>
   *
   * @param source String representation of a Command_ProtocolConfig
   */
  @Override
  public void FromString(String source) {
    //parse the command signature to find out the fields that are present
    String[] signatureFields = source.split(",");
    //first field will be command full path
    String commandPath = signatureFields[0];
    // Only the text before the first comma is examined. It is split on literal dots, and the regex
    // escape is needed because a bare "." would match every character. For example,
    // "ProtocolConfig.EchoOn.IncCRC,rest" gives the nodes ProtocolConfig, EchoOn and IncCRC. A
    // null source throws NullPointerException at the first split.
    String[] nodes = commandPath.split("\\.");
    // When the node is found, both the mark and the value are set. When it is missing, only the
    // value is reset to false and the mark is left alone. A key marked by an earlier setter or
    // parse therefore stays marked but, being false, is no longer written by ToString.
    if (ASCIIUtil.IsNodePresent(nodes, "EchoOn")) {
      keyPresence.put("EchoOn", true);
      this.echoOn = true;
    } else
      this.echoOn = false;
    // Each flag depends only on whether its node appears, never on any value attached to it, so a
    // parsed flag can be true only when its node is found.
    if (ASCIIUtil.IsNodePresent(nodes, "EchoOff")) {
      keyPresence.put("EchoOff", true);
      this.echoOff = true;
    } else
      this.echoOff = false;
    if (ASCIIUtil.IsNodePresent(nodes, "IncCRC")) {
      keyPresence.put("IncCRC", true);
      this.incCRC = true;
    } else
      this.incCRC = false;

    if (ASCIIUtil.IsNodePresent(nodes, "ExcCRC")) {
      keyPresence.put("ExcCRC", true);
      this.excCRC = true;
    } else
      this.excCRC = false;
    if (ASCIIUtil.IsNodePresent(nodes, "EnableDebug")) {
      keyPresence.put("EnableDebug", true);
      this.enableDebug = true;
    } else
      this.enableDebug = false;
    if (ASCIIUtil.IsNodePresent(nodes, "DisableDebug")) {
      keyPresence.put("DisableDebug", true);
      this.disableDebug = true;
    } else
      this.disableDebug = false;
    // DebugLevel is the only option read as a value: GetNodeValue fetches the text tied to the
    // node. Null or blank text skips the branch and leaves both debugLevel and its mark unchanged.
    // The flags work differently, because they are reset to false when their node is absent.
    String debugLevelStr = ASCIIUtil.GetNodeValue(nodes, "DebugLevel");
    if (!ASCIIUtil.isNullOrBlank(debugLevelStr)) {
      // The parse result is cast to Byte and auto-unboxed, so it must be a non-null Byte; any
      // other object type throws ClassCastException here. The field is assigned before the key is
      // marked, so if this line throws, the key stays unmarked.
      this.debugLevel = (Byte) ASCIIUtil.ParseValueTypeFromString(debugLevelStr, "byte", "");
      keyPresence.put("DebugLevel", true);
    }

    // The remaining flags follow the EchoOn pattern, in the same order ToString writes them.
    if (ASCIIUtil.IsNodePresent(nodes, "IncOperEndSummaryNotify")) {
      keyPresence.put("IncOperEndSummaryNotify", true);
      this.incOperEndSummaryNotify = true;
    } else
      this.incOperEndSummaryNotify = false;
    if (ASCIIUtil.IsNodePresent(nodes, "ExcOperEndSummaryNotify")) {
      keyPresence.put("ExcOperEndSummaryNotify", true);
      this.excOperEndSummaryNotify = true;
    } else
      this.excOperEndSummaryNotify = false;
    if (ASCIIUtil.IsNodePresent(nodes, "IncInvEndSummaryNotify")) {
      keyPresence.put("IncInvEndSummaryNotify", true);
      this.incInvEndSummaryNotify = true;
    } else
      this.incInvEndSummaryNotify = false;
    if (ASCIIUtil.IsNodePresent(nodes, "ExcInvEndSummaryNotify")) {
      keyPresence.put("ExcInvEndSummaryNotify", true);
      this.excInvEndSummaryNotify = true;
    } else
      this.excInvEndSummaryNotify = false;
    if (ASCIIUtil.IsNodePresent(nodes, "IncStartOperationNotify")) {
      keyPresence.put("IncStartOperationNotify", true);
      this.incStartOperationNotify = true;
    } else
      this.incStartOperationNotify = false;
    if (ASCIIUtil.IsNodePresent(nodes, "ExcStartOperationNotify")) {
      keyPresence.put("ExcStartOperationNotify", true);
      this.excStartOperationNotify = true;
    } else
      this.excStartOperationNotify = false;
    if (ASCIIUtil.IsNodePresent(nodes, "IncStopOperationNotify")) {
      keyPresence.put("IncStopOperationNotify", true);
      this.incStopOperationNotify = true;
    } else
      this.incStopOperationNotify = false;
    // The node name passed here keeps the lowercase "operation" spelling of its key. Whether a
    // differently cased node still matches depends on IsNodePresent.
    if (ASCIIUtil.IsNodePresent(nodes, "ExcStopoperationNotify")) {
      keyPresence.put("ExcStopoperationNotify", true);
      this.excStopOperationNotify = true;
    } else
      this.excStopOperationNotify = false;
    // As with the setter, only this literal connects the parsed node to the field; the field's
    // camel-case name plays no part.
    if (ASCIIUtil.IsNodePresent(nodes, "Inctriggereventnotify")) {
      keyPresence.put("Inctriggereventnotify", true);
      this.incTriggerEventNotify = true;
    } else
      this.incTriggerEventNotify = false;
    if (ASCIIUtil.IsNodePresent(nodes, "Exctriggereventnotify")) {
      keyPresence.put("Exctriggereventnotify", true);
      this.excTriggerEventNotify = true;
    } else
      this.excTriggerEventNotify = false;
    if (ASCIIUtil.IsNodePresent(nodes, "IncBatteryEventNotify")) {
      keyPresence.put("IncBatteryEventNotify", true);
      this.incBatteryEventNotify = true;
    } else
      this.incBatteryEventNotify = false;
    if (ASCIIUtil.IsNodePresent(nodes, "ExcBatteryEventNotify")) {
      keyPresence.put("ExcBatteryEventNotify", true);
      this.excBatteryEventNotify = true;
    } else
      this.excBatteryEventNotify = false;
    if (ASCIIUtil.IsNodePresent(nodes, "IncTemperatureEventNotify")) {
      keyPresence.put("IncTemperatureEventNotify", true);
      this.incTemperatureEventNotify = true;
    } else
      this.incTemperatureEventNotify = false;
    if (ASCIIUtil.IsNodePresent(nodes, "ExcTemperatureEventNotify")) {
      keyPresence.put("ExcTemperatureEventNotify", true);
      this.excTemperatureEventNotify = true;
    } else
      this.excTemperatureEventNotify = false;
    if (ASCIIUtil.IsNodePresent(nodes, "IncPowerEventNotify")) {
      keyPresence.put("IncPowerEventNotify", true);
      this.incPowerEventNotify = true;
    } else
      this.incPowerEventNotify = false;
    if (ASCIIUtil.IsNodePresent(nodes, "ExcPowerEventNotify")) {
      keyPresence.put("ExcPowerEventNotify", true);
      this.excPowerEventNotify = true;
    } else
      this.excPowerEventNotify = false;
    if (ASCIIUtil.IsNodePresent(nodes, "IncDatabaseEventNotify")) {
      keyPresence.put("IncDatabaseEventNotify", true);
      this.incDatabaseEventNotify = true;
    } else
      this.incDatabaseEventNotify = false;
    if (ASCIIUtil.IsNodePresent(nodes, "ExcDatabaseEventNotify")) {
      keyPresence.put("ExcDatabaseEventNotify", true);
      this.excDatabaseEventNotify = true;
    } else
      this.excDatabaseEventNotify = false;
    // The lookup uses "Radioerror" with a lowercase e, matching the key, while the field is camel
    // case.
    if (ASCIIUtil.IsNodePresent(nodes, "IncRadioerrorEventNotify")) {
      keyPresence.put("IncRadioerrorEventNotify", true);
      this.incRadioErrorEventNotify = true;
    } else
      this.incRadioErrorEventNotify = false;
    if (ASCIIUtil.IsNodePresent(nodes, "ExcRadioerrorEventNotify")) {
      keyPresence.put("ExcRadioerrorEventNotify", true);
      this.excRadioErrorEventNotify = true;
    } else
      this.excRadioErrorEventNotify = false;
    if (ASCIIUtil.IsNodePresent(nodes, "IncBatchmodeEventNotify")) {
      keyPresence.put("IncBatchmodeEventNotify", true);
      this.incBatchModeEventNotify = true;
    } else
      this.incBatchModeEventNotify = false;
    if (ASCIIUtil.IsNodePresent(nodes, "ExcBatchmodeEventNotify")) {
      keyPresence.put("ExcBatchmodeEventNotify", true);
      this.excBatchModeEventNotify = true;
    } else
      this.excBatchModeEventNotify = false;
    if (ASCIIUtil.IsNodePresent(nodes, "IncWpaEventNotify")) {
      keyPresence.put("IncWpaEventNotify", true);
      this.incWpaEventNotify = true;
    } else
      this.incWpaEventNotify = false;
    // This is the last check. After it, every boolean field reflects only this source string,
    // while keyPresence may still hold marks from earlier calls.
    if (ASCIIUtil.IsNodePresent(nodes, "ExcWpaEventNotify")) {
      keyPresence.put("ExcWpaEventNotify", true);
      this.excWpaEventNotify = true;
    } else
      this.excWpaEventNotify = false;
  }
}
