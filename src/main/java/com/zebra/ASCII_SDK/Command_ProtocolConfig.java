/*
 * Holds the settings of one ProtocolConfig command and converts them to and from the device's text
 * form. Each setting is a private field with a getter and a setter. The setter and FromString also
 * mark the setting's key in a presence map, which the constructor fills with false for every key.
 * ToString writes the lowercased command name, then " .name" for each boolean that is both marked
 * present and true, and " .debuglevel N" whenever DebugLevel is marked present. The presence map
 * is shared by all these methods and is never set back to false after the constructor, so marks
 * build up over the object's life.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/*
	ProtocolConfig Command class
*/

public class Command_ProtocolConfig extends Command {

	/**
	 * Always returns the COMMAND_PROTOCOLCONFIG kind, whatever the object's state.
	 */
	@Override
	public COMMAND_TYPE getCommandType() {
      	return COMMAND_TYPE.COMMAND_PROTOCOLCONFIG;
  	}

	/**
	 * Seeds the presence map with every key set to false. The map field's initializer runs before
	 * this body, so the map already exists here. ToString calls get(key).booleanValue() on each
	 * key, so a key missing here would make get return null and ToString throw
	 * NullPointerException. A new parameter needs its key added here, spelled exactly as in its
	 * setter, FromString and ToString.
	 */
	public Command_ProtocolConfig(){
		// Every flag starts not present, so a fresh object's ToString yields only
		// "protocolconfig".
		_paramPresentDict.put("EchoOn", false);
		_paramPresentDict.put("EchoOff", false);
		_paramPresentDict.put("IncCRC", false);
		_paramPresentDict.put("ExcCRC", false);
		_paramPresentDict.put("EnableDebug", false);
		_paramPresentDict.put("DisableDebug", false);
		// DebugLevel is the only setting that is not a boolean. Its presence flag alone decides
		// whether ToString writes it, since a byte has no "off" value.
		_paramPresentDict.put("DebugLevel", false);
		_paramPresentDict.put("IncOperEndSummaryNotify", false);
		_paramPresentDict.put("ExcOperEndSummaryNotify", false);
		_paramPresentDict.put("IncInvEndSummaryNotify", false);
		_paramPresentDict.put("ExcInvEndSummaryNotify", false);
		_paramPresentDict.put("IncStartOperationNotify", false);
		_paramPresentDict.put("ExcStartOperationNotify", false);
		_paramPresentDict.put("IncStopOperationNotify", false);
		// This key is spelled with a lowercase "operation". Map lookups are exact, so the same
		// spelling must be repeated in the setter, FromString and ToString.
		_paramPresentDict.put("ExcStopoperationNotify", false);
		// The all-lowercase trigger keys follow the same rule: each use must match this spelling
		// character for character.
		_paramPresentDict.put("Inctriggereventnotify", false);
		_paramPresentDict.put("Exctriggereventnotify", false);
		_paramPresentDict.put("IncBatteryEventNotify", false);
		_paramPresentDict.put("ExcBatteryEventNotify", false);
		_paramPresentDict.put("IncTemperatureEventNotify", false);
		_paramPresentDict.put("ExcTemperatureEventNotify", false);
		_paramPresentDict.put("IncPowerEventNotify", false);
		_paramPresentDict.put("ExcPowerEventNotify", false);
		_paramPresentDict.put("IncDatabaseEventNotify", false);
		_paramPresentDict.put("ExcDatabaseEventNotify", false);
		_paramPresentDict.put("IncRadioerrorEventNotify", false);
		_paramPresentDict.put("ExcRadioerrorEventNotify", false);
		_paramPresentDict.put("IncBatchmodeEventNotify", false);
		_paramPresentDict.put("ExcBatchmodeEventNotify", false);
		_paramPresentDict.put("IncWpaEventNotify", false);
		_paramPresentDict.put("ExcWpaEventNotify", false);
	}

	/**
	 * Returns only the stored value. Whether it was ever set is held in the presence map, and this
	 * class gives no public way to read that map.
	 */
	public boolean getEchoOn() {
		return EchoOn;
	}

	/**
	 * Defaults to false. ToString never writes a false value, even when its key is marked present.
	 */
	private boolean EchoOn;
	/**
	 * Marks the key present even when value is false, yet ToString still omits it then, because it
	 * also needs the value to be true. For example, setEchoOn(false) leaves the output unchanged,
	 * while setEchoOn(true) adds " .echoon".
	 */
	public void setEchoOn(boolean value) {
		// Nothing later undoes this mark. Calling setEchoOn(true) then setEchoOn(false) leaves the
		// key present but not written.
		_paramPresentDict.put("EchoOn", true);
		EchoOn = value;
	}

	public boolean getEchoOff() {
		return EchoOff;
	}

	private boolean EchoOff;
	public void setEchoOff(boolean value) {
		_paramPresentDict.put("EchoOff", true);
		EchoOff = value;
	}

	public boolean getIncCRC() {
		return IncCRC;
	}

	private boolean IncCRC;
	public void setIncCRC(boolean value) {
		_paramPresentDict.put("IncCRC", true);
		IncCRC = value;
	}

	public boolean getExcCRC() {
		return ExcCRC;
	}

	private boolean ExcCRC;
	public void setExcCRC(boolean value) {
		_paramPresentDict.put("ExcCRC", true);
		ExcCRC = value;
	}

	public boolean getEnableDebug() {
		return EnableDebug;
	}

	private boolean EnableDebug;
	public void setEnableDebug(boolean value) {
		_paramPresentDict.put("EnableDebug", true);
		EnableDebug = value;
	}

	public boolean getDisableDebug() {
		return DisableDebug;
	}

	private boolean DisableDebug;
	public void setDisableDebug(boolean value) {
		_paramPresentDict.put("DisableDebug", true);
		DisableDebug = value;
	}

	/**
	 * Returns 0 until set or parsed, which is Java's default for a byte field.
	 */
	public byte getDebugLevel() {
		return DebugLevel;
	}

	/**
	 * Holds a signed byte, so the range is -128 to 127.
	 */
	private byte DebugLevel;
	/**
	 * Any byte is accepted, including negatives. ToString prints it as a signed decimal, so
	 * (byte)-1 becomes " .debuglevel -1".
	 */
	public void setDebugLevel(byte value) {
		// Unlike the boolean setters, this mark alone makes ToString write the value, so
		// setDebugLevel((byte)0) adds " .debuglevel 0".
		_paramPresentDict.put("DebugLevel", true);
		DebugLevel = value;
	}

	public boolean getIncOperEndSummaryNotify() {
		return IncOperEndSummaryNotify;
	}

	private boolean IncOperEndSummaryNotify;
	public void setIncOperEndSummaryNotify(boolean value) {
		_paramPresentDict.put("IncOperEndSummaryNotify", true);
		IncOperEndSummaryNotify = value;
	}

	public boolean getExcOperEndSummaryNotify() {
		return ExcOperEndSummaryNotify;
	}

	private boolean ExcOperEndSummaryNotify;
	public void setExcOperEndSummaryNotify(boolean value) {
		_paramPresentDict.put("ExcOperEndSummaryNotify", true);
		ExcOperEndSummaryNotify = value;
	}

	public boolean getIncInvEndSummaryNotify() {
		return IncInvEndSummaryNotify;
	}

	private boolean IncInvEndSummaryNotify;
	public void setIncInvEndSummaryNotify(boolean value) {
		_paramPresentDict.put("IncInvEndSummaryNotify", true);
		IncInvEndSummaryNotify = value;
	}

	public boolean getExcInvEndSummaryNotify() {
		return ExcInvEndSummaryNotify;
	}

	private boolean ExcInvEndSummaryNotify;
	public void setExcInvEndSummaryNotify(boolean value) {
		_paramPresentDict.put("ExcInvEndSummaryNotify", true);
		ExcInvEndSummaryNotify = value;
	}

	public boolean getIncStartOperationNotify() {
		return IncStartOperationNotify;
	}

	private boolean IncStartOperationNotify;
	public void setIncStartOperationNotify(boolean value) {
		_paramPresentDict.put("IncStartOperationNotify", true);
		IncStartOperationNotify = value;
	}

	public boolean getExcStartOperationNotify() {
		return ExcStartOperationNotify;
	}

	private boolean ExcStartOperationNotify;
	public void setExcStartOperationNotify(boolean value) {
		_paramPresentDict.put("ExcStartOperationNotify", true);
		ExcStartOperationNotify = value;
	}

	public boolean getIncStopOperationNotify() {
		return IncStopOperationNotify;
	}

	private boolean IncStopOperationNotify;
	public void setIncStopOperationNotify(boolean value) {
		_paramPresentDict.put("IncStopOperationNotify", true);
		IncStopOperationNotify = value;
	}

	/**
	 * Getter and setter names keep the key's lowercase "operation" spelling.
	 */
	public boolean getExcStopoperationNotify() {
		return ExcStopoperationNotify;
	}

	private boolean ExcStopoperationNotify;
	public void setExcStopoperationNotify(boolean value) {
		_paramPresentDict.put("ExcStopoperationNotify", true);
		ExcStopoperationNotify = value;
	}

	public boolean getInctriggereventnotify() {
		return Inctriggereventnotify;
	}

	private boolean Inctriggereventnotify;
	public void setInctriggereventnotify(boolean value) {
		_paramPresentDict.put("Inctriggereventnotify", true);
		Inctriggereventnotify = value;
	}

	public boolean getExctriggereventnotify() {
		return Exctriggereventnotify;
	}

	private boolean Exctriggereventnotify;
	public void setExctriggereventnotify(boolean value) {
		_paramPresentDict.put("Exctriggereventnotify", true);
		Exctriggereventnotify = value;
	}

	public boolean getIncBatteryEventNotify() {
		return IncBatteryEventNotify;
	}

	private boolean IncBatteryEventNotify;
	public void setIncBatteryEventNotify(boolean value) {
		_paramPresentDict.put("IncBatteryEventNotify", true);
		IncBatteryEventNotify = value;
	}

	public boolean getExcBatteryEventNotify() {
		return ExcBatteryEventNotify;
	}

	private boolean ExcBatteryEventNotify;
	public void setExcBatteryEventNotify(boolean value) {
		_paramPresentDict.put("ExcBatteryEventNotify", true);
		ExcBatteryEventNotify = value;
	}

	public boolean getIncTemperatureEventNotify() {
		return IncTemperatureEventNotify;
	}

	private boolean IncTemperatureEventNotify;
	public void setIncTemperatureEventNotify(boolean value) {
		_paramPresentDict.put("IncTemperatureEventNotify", true);
		IncTemperatureEventNotify = value;
	}

	public boolean getExcTemperatureEventNotify() {
		return ExcTemperatureEventNotify;
	}

	private boolean ExcTemperatureEventNotify;
	public void setExcTemperatureEventNotify(boolean value) {
		_paramPresentDict.put("ExcTemperatureEventNotify", true);
		ExcTemperatureEventNotify = value;
	}

	public boolean getIncPowerEventNotify() {
		return IncPowerEventNotify;
	}

	private boolean IncPowerEventNotify;
	public void setIncPowerEventNotify(boolean value) {
		_paramPresentDict.put("IncPowerEventNotify", true);
		IncPowerEventNotify = value;
	}

	public boolean getExcPowerEventNotify() {
		return ExcPowerEventNotify;
	}

	private boolean ExcPowerEventNotify;
	public void setExcPowerEventNotify(boolean value) {
		_paramPresentDict.put("ExcPowerEventNotify", true);
		ExcPowerEventNotify = value;
	}

	public boolean getIncDatabaseEventNotify() {
		return IncDatabaseEventNotify;
	}

	private boolean IncDatabaseEventNotify;
	public void setIncDatabaseEventNotify(boolean value) {
		_paramPresentDict.put("IncDatabaseEventNotify", true);
		IncDatabaseEventNotify = value;
	}

	public boolean getExcDatabaseEventNotify() {
		return ExcDatabaseEventNotify;
	}

	private boolean ExcDatabaseEventNotify;
	public void setExcDatabaseEventNotify(boolean value) {
		_paramPresentDict.put("ExcDatabaseEventNotify", true);
		ExcDatabaseEventNotify = value;
	}

	public boolean getIncRadioerrorEventNotify() {
		return IncRadioerrorEventNotify;
	}

	private boolean IncRadioerrorEventNotify;
	public void setIncRadioerrorEventNotify(boolean value) {
		_paramPresentDict.put("IncRadioerrorEventNotify", true);
		IncRadioerrorEventNotify = value;
	}

	public boolean getExcRadioerrorEventNotify() {
		return ExcRadioerrorEventNotify;
	}

	private boolean ExcRadioerrorEventNotify;
	public void setExcRadioerrorEventNotify(boolean value) {
		_paramPresentDict.put("ExcRadioerrorEventNotify", true);
		ExcRadioerrorEventNotify = value;
	}

	public boolean getIncBatchmodeEventNotify() {
		return IncBatchmodeEventNotify;
	}

	private boolean IncBatchmodeEventNotify;
	public void setIncBatchmodeEventNotify(boolean value) {
		_paramPresentDict.put("IncBatchmodeEventNotify", true);
		IncBatchmodeEventNotify = value;
	}

	public boolean getExcBatchmodeEventNotify() {
		return ExcBatchmodeEventNotify;
	}

	private boolean ExcBatchmodeEventNotify;
	public void setExcBatchmodeEventNotify(boolean value) {
		_paramPresentDict.put("ExcBatchmodeEventNotify", true);
		ExcBatchmodeEventNotify = value;
	}

	public boolean getIncWpaEventNotify() {
		return IncWpaEventNotify;
	}

	private boolean IncWpaEventNotify;
	public void setIncWpaEventNotify(boolean value) {
		_paramPresentDict.put("IncWpaEventNotify", true);
		IncWpaEventNotify = value;
	}

	public boolean getExcWpaEventNotify() {
		return ExcWpaEventNotify;
	}

	private boolean ExcWpaEventNotify;
	public void setExcWpaEventNotify(boolean value) {
		_paramPresentDict.put("ExcWpaEventNotify", true);
		ExcWpaEventNotify = value;
	}

	//HELPER: GET COMMAND NAME
	public static final String commandName = "ProtocolConfig";

	//HELPER: CONVERT COMMAND STRING TO OBJECT (FROM DECODE)
	@Override
	public void FromString(String str) {

		//Get parts of the command (end values and parameters)
		String[] parameters = str.split(",")[0].split("\\.");

		//Following code to parse parameters and end values

		if (ASCIIUtil.IsNodePresent(parameters, "EchoOn")) {
			// Finding the node marks the key present and sets the value to true. For example,
			// "protocolconfig .echoon .debuglevel 2" splits into "protocolconfig ", "echoon " and
			// "debuglevel 2". ASCIIUtil.IsNodePresent then decides whether "EchoOn" is among those
			// parts.
			_paramPresentDict.put("EchoOn", true);
			EchoOn = true;
		}
		else {
			// A missing node clears the value but leaves the presence mark as it was. Because
			// ToString also needs the value to be true, the flag drops out of the output anyway.
			EchoOn = false;
		}

		// Each pair, such as EchoOn and EchoOff, is parsed on its own. Text that names both sets
		// both to true, and ToString then writes both.
		if (ASCIIUtil.IsNodePresent(parameters, "EchoOff")) {
			_paramPresentDict.put("EchoOff", true);
			EchoOff = true;
		}
		else {
			EchoOff = false;
		}

		// Only the text before the first comma was split into parts, so a node that appears after
		// a comma is not found and its flag is cleared.
		if (ASCIIUtil.IsNodePresent(parameters, "IncCRC")) {
			_paramPresentDict.put("IncCRC", true);
			IncCRC = true;
		}
		else {
			IncCRC = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "ExcCRC")) {
			_paramPresentDict.put("ExcCRC", true);
			ExcCRC = true;
		}
		else {
			ExcCRC = false;
		}

		// EnableDebug and DisableDebug are parsed separately from the DebugLevel value below.
		// Setting either flag does not change DebugLevel.
		if (ASCIIUtil.IsNodePresent(parameters, "EnableDebug")) {
			_paramPresentDict.put("EnableDebug", true);
			EnableDebug = true;
		}
		else {
			EnableDebug = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "DisableDebug")) {
			_paramPresentDict.put("DisableDebug", true);
			DisableDebug = true;
		}
		else {
			DisableDebug = false;
		}

		// This variable carries only the DebugLevel value text.
		String val = null;
		// GetNodeValue reads the value attached to the DebugLevel node from the same dot-split
		// parts.
		val = ASCIIUtil.GetNodeValue(parameters, "DebugLevel");
		// A null or blank value leaves DebugLevel and its presence mark as they were. A level set
		// earlier by setDebugLevel or a previous parse therefore survives a string that lacks this
		// node.
		if (!ASCIIUtil.isNullOrBlank(val)) {
			// ParseValueTypeFromString returns an Object. The cast to Byte, followed by unboxing,
			// stores it in the primitive field.
			DebugLevel = (Byte)ASCIIUtil.ParseValueTypeFromString(val, "byte", "");
			// The mark comes after the value is stored. If parsing throws, the key stays unmarked
			// and the old level is kept.
			_paramPresentDict.put("DebugLevel", true);
		}

		// The Inc/Exc flags follow the same rule: presence is set only when the node is found, and
		// the value is cleared when it is not.
		if (ASCIIUtil.IsNodePresent(parameters, "IncOperEndSummaryNotify")) {
			_paramPresentDict.put("IncOperEndSummaryNotify", true);
			IncOperEndSummaryNotify = true;
		}
		else {
			IncOperEndSummaryNotify = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "ExcOperEndSummaryNotify")) {
			_paramPresentDict.put("ExcOperEndSummaryNotify", true);
			ExcOperEndSummaryNotify = true;
		}
		else {
			ExcOperEndSummaryNotify = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "IncInvEndSummaryNotify")) {
			_paramPresentDict.put("IncInvEndSummaryNotify", true);
			IncInvEndSummaryNotify = true;
		}
		else {
			IncInvEndSummaryNotify = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "ExcInvEndSummaryNotify")) {
			_paramPresentDict.put("ExcInvEndSummaryNotify", true);
			ExcInvEndSummaryNotify = true;
		}
		else {
			ExcInvEndSummaryNotify = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "IncStartOperationNotify")) {
			_paramPresentDict.put("IncStartOperationNotify", true);
			IncStartOperationNotify = true;
		}
		else {
			IncStartOperationNotify = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "ExcStartOperationNotify")) {
			_paramPresentDict.put("ExcStartOperationNotify", true);
			ExcStartOperationNotify = true;
		}
		else {
			ExcStartOperationNotify = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "IncStopOperationNotify")) {
			_paramPresentDict.put("IncStopOperationNotify", true);
			IncStopOperationNotify = true;
		}
		else {
			IncStopOperationNotify = false;
		}

		// Looked up by the key's exact spelling. Case handling during the search is up to
		// ASCIIUtil.IsNodePresent, not this class.
		if (ASCIIUtil.IsNodePresent(parameters, "ExcStopoperationNotify")) {
			_paramPresentDict.put("ExcStopoperationNotify", true);
			ExcStopoperationNotify = true;
		}
		else {
			ExcStopoperationNotify = false;
		}

		// The trigger keys are passed in their all-lowercase-after-the-first-letter form as they
		// stand.
		if (ASCIIUtil.IsNodePresent(parameters, "Inctriggereventnotify")) {
			_paramPresentDict.put("Inctriggereventnotify", true);
			Inctriggereventnotify = true;
		}
		else {
			Inctriggereventnotify = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "Exctriggereventnotify")) {
			_paramPresentDict.put("Exctriggereventnotify", true);
			Exctriggereventnotify = true;
		}
		else {
			Exctriggereventnotify = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "IncBatteryEventNotify")) {
			_paramPresentDict.put("IncBatteryEventNotify", true);
			IncBatteryEventNotify = true;
		}
		else {
			IncBatteryEventNotify = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "ExcBatteryEventNotify")) {
			_paramPresentDict.put("ExcBatteryEventNotify", true);
			ExcBatteryEventNotify = true;
		}
		else {
			ExcBatteryEventNotify = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "IncTemperatureEventNotify")) {
			_paramPresentDict.put("IncTemperatureEventNotify", true);
			IncTemperatureEventNotify = true;
		}
		else {
			IncTemperatureEventNotify = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "ExcTemperatureEventNotify")) {
			_paramPresentDict.put("ExcTemperatureEventNotify", true);
			ExcTemperatureEventNotify = true;
		}
		else {
			ExcTemperatureEventNotify = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "IncPowerEventNotify")) {
			_paramPresentDict.put("IncPowerEventNotify", true);
			IncPowerEventNotify = true;
		}
		else {
			IncPowerEventNotify = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "ExcPowerEventNotify")) {
			_paramPresentDict.put("ExcPowerEventNotify", true);
			ExcPowerEventNotify = true;
		}
		else {
			ExcPowerEventNotify = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "IncDatabaseEventNotify")) {
			_paramPresentDict.put("IncDatabaseEventNotify", true);
			IncDatabaseEventNotify = true;
		}
		else {
			IncDatabaseEventNotify = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "ExcDatabaseEventNotify")) {
			_paramPresentDict.put("ExcDatabaseEventNotify", true);
			ExcDatabaseEventNotify = true;
		}
		else {
			ExcDatabaseEventNotify = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "IncRadioerrorEventNotify")) {
			_paramPresentDict.put("IncRadioerrorEventNotify", true);
			IncRadioerrorEventNotify = true;
		}
		else {
			IncRadioerrorEventNotify = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "ExcRadioerrorEventNotify")) {
			_paramPresentDict.put("ExcRadioerrorEventNotify", true);
			ExcRadioerrorEventNotify = true;
		}
		else {
			ExcRadioerrorEventNotify = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "IncBatchmodeEventNotify")) {
			_paramPresentDict.put("IncBatchmodeEventNotify", true);
			IncBatchmodeEventNotify = true;
		}
		else {
			IncBatchmodeEventNotify = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "ExcBatchmodeEventNotify")) {
			_paramPresentDict.put("ExcBatchmodeEventNotify", true);
			ExcBatchmodeEventNotify = true;
		}
		else {
			ExcBatchmodeEventNotify = false;
		}

		if (ASCIIUtil.IsNodePresent(parameters, "IncWpaEventNotify")) {
			_paramPresentDict.put("IncWpaEventNotify", true);
			IncWpaEventNotify = true;
		}
		else {
			IncWpaEventNotify = false;
		}

		// This is the last flag parsed. Parsing follows the same order as ToString's output,
		// though no step here depends on that order.
		if (ASCIIUtil.IsNodePresent(parameters, "ExcWpaEventNotify")) {
			_paramPresentDict.put("ExcWpaEventNotify", true);
			ExcWpaEventNotify = true;
		}
		else {
			// From this point, every boolean equals whether its node was found, while DebugLevel
			// may still hold an older value.
			ExcWpaEventNotify = false;
		}

	}

	//HELPER: CONVERT THIS COMMAND TO STRING (TO ENCODE)
	@Override
	public String ToString() {

		// Builds the text in fixed code order: the name, then each parameter in turn, with
		// DebugLevel written right after DisableDebug. For example, EchoOn true plus DebugLevel 5
		// gives "protocolconfig .echoon .debuglevel 5".
		StringBuilder sb = new StringBuilder();

		//Command Name
		sb.append(commandName.toLowerCase(Locale.ENGLISH));

		//Write parameters values
		//for bool type, no end-value is needed

		if (_paramPresentDict.get("EchoOn").booleanValue() && EchoOn) {
			// Lowercasing uses Locale.ENGLISH, so names containing "I", such as "IncCRC", come out
			// as "inccrc" even under a locale like Turkish, where default lowercasing maps "I" to
			// a dotless i. Both the presence mark and a true value are needed to write the flag.
			sb.append(" " + "." + "EchoOn".toLowerCase(Locale.ENGLISH));
		}

		// The get call cannot return null for this key, because the constructor put it into the
		// map. The same holds for every lookup in this method.
		if (_paramPresentDict.get("EchoOff").booleanValue() && EchoOff) {
			sb.append(" " + "." + "EchoOff".toLowerCase(Locale.ENGLISH));
		}

		// IncCRC and ExcCRC are written separately. If both are present and true, both appear,
		// IncCRC first.
		if (_paramPresentDict.get("IncCRC").booleanValue() && IncCRC) {
			sb.append(" " + "." + "IncCRC".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("ExcCRC").booleanValue() && ExcCRC) {
			sb.append(" " + "." + "ExcCRC".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("EnableDebug").booleanValue() && EnableDebug) {
			sb.append(" " + "." + "EnableDebug".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("DisableDebug").booleanValue() && DisableDebug) {
			sb.append(" " + "." + "DisableDebug".toLowerCase(Locale.ENGLISH));
		}

		//Write parameter name and value
		if (_paramPresentDict.get("DebugLevel").booleanValue()) {
			// A single space separates the name from the value, as in " .debuglevel 3".
			sb.append(" " + "." + "DebugLevel".toLowerCase(Locale.ENGLISH) +  " ");
			// There is no append(byte), so the byte widens to int and is written as a decimal
			// number, with a minus sign for negative levels.
			sb.append(DebugLevel);
		}

		// The notify flags that follow are written only when present and true, in the same order
		// as they appear in the constructor.
		if (_paramPresentDict.get("IncOperEndSummaryNotify").booleanValue() && IncOperEndSummaryNotify) {
			sb.append(" " + "." + "IncOperEndSummaryNotify".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("ExcOperEndSummaryNotify").booleanValue() && ExcOperEndSummaryNotify) {
			sb.append(" " + "." + "ExcOperEndSummaryNotify".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("IncInvEndSummaryNotify").booleanValue() && IncInvEndSummaryNotify) {
			sb.append(" " + "." + "IncInvEndSummaryNotify".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("ExcInvEndSummaryNotify").booleanValue() && ExcInvEndSummaryNotify) {
			sb.append(" " + "." + "ExcInvEndSummaryNotify".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("IncStartOperationNotify").booleanValue() && IncStartOperationNotify) {
			sb.append(" " + "." + "IncStartOperationNotify".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("ExcStartOperationNotify").booleanValue() && ExcStartOperationNotify) {
			sb.append(" " + "." + "ExcStartOperationNotify".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("IncStopOperationNotify").booleanValue() && IncStopOperationNotify) {
			sb.append(" " + "." + "IncStopOperationNotify".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("ExcStopoperationNotify").booleanValue() && ExcStopoperationNotify) {
			sb.append(" " + "." + "ExcStopoperationNotify".toLowerCase(Locale.ENGLISH));
		}

		// Written as "inctriggereventnotify". Lowercasing makes the key's mixed case irrelevant in
		// the output, but the map lookup still needs the exact key.
		if (_paramPresentDict.get("Inctriggereventnotify").booleanValue() && Inctriggereventnotify) {
			sb.append(" " + "." + "Inctriggereventnotify".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("Exctriggereventnotify").booleanValue() && Exctriggereventnotify) {
			sb.append(" " + "." + "Exctriggereventnotify".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("IncBatteryEventNotify").booleanValue() && IncBatteryEventNotify) {
			sb.append(" " + "." + "IncBatteryEventNotify".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("ExcBatteryEventNotify").booleanValue() && ExcBatteryEventNotify) {
			sb.append(" " + "." + "ExcBatteryEventNotify".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("IncTemperatureEventNotify").booleanValue() && IncTemperatureEventNotify) {
			sb.append(" " + "." + "IncTemperatureEventNotify".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("ExcTemperatureEventNotify").booleanValue() && ExcTemperatureEventNotify) {
			sb.append(" " + "." + "ExcTemperatureEventNotify".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("IncPowerEventNotify").booleanValue() && IncPowerEventNotify) {
			sb.append(" " + "." + "IncPowerEventNotify".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("ExcPowerEventNotify").booleanValue() && ExcPowerEventNotify) {
			sb.append(" " + "." + "ExcPowerEventNotify".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("IncDatabaseEventNotify").booleanValue() && IncDatabaseEventNotify) {
			sb.append(" " + "." + "IncDatabaseEventNotify".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("ExcDatabaseEventNotify").booleanValue() && ExcDatabaseEventNotify) {
			sb.append(" " + "." + "ExcDatabaseEventNotify".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("IncRadioerrorEventNotify").booleanValue() && IncRadioerrorEventNotify) {
			sb.append(" " + "." + "IncRadioerrorEventNotify".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("ExcRadioerrorEventNotify").booleanValue() && ExcRadioerrorEventNotify) {
			sb.append(" " + "." + "ExcRadioerrorEventNotify".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("IncBatchmodeEventNotify").booleanValue() && IncBatchmodeEventNotify) {
			sb.append(" " + "." + "IncBatchmodeEventNotify".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("ExcBatchmodeEventNotify").booleanValue() && ExcBatchmodeEventNotify) {
			sb.append(" " + "." + "ExcBatchmodeEventNotify".toLowerCase(Locale.ENGLISH));
		}

		if (_paramPresentDict.get("IncWpaEventNotify").booleanValue() && IncWpaEventNotify) {
			sb.append(" " + "." + "IncWpaEventNotify".toLowerCase(Locale.ENGLISH));
		}

		// This is the last parameter written; nothing is appended after it.
		if (_paramPresentDict.get("ExcWpaEventNotify").booleanValue() && ExcWpaEventNotify) {
			sb.append(" " + "." + "ExcWpaEventNotify".toLowerCase(Locale.ENGLISH));
		}

		// The result is at least "protocolconfig", and each parameter adds a leading space and a
		// dot before its name.
		return sb.toString();
	}

	//Dictionary is used to find if parameter has been set by user before sending to device
	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
}
