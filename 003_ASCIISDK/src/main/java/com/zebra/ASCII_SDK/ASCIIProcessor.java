/*
 * Turns Command objects into newline-terminated command text and turns each line received from the
 * server into an IMsg. On the way in, getReplyMsg has parseHeader classify the line by its prefix,
 * by ".noexec" and by its comma count, and pull out a label. It then turns the MessageType into a
 * case number through the lazily built messageKindOrdinals table. It hands the line to the
 * matching factory helper, which picks the concrete class by label or, for plain data lines, by
 * the response type in the caller's MetaData. Any exception during parsing reaches the caller
 * wrapped in a RuntimeException.
 */
package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * The Class ASCIIProcessor. It prepares the Command String from Command Object.
 * It also parses the input string received from server and create IMsg
 * objects from that input.
 */
public class ASCIIProcessor {

	/**
	 * Prepares the command string to be sent to server from the Command object.
	 * 
	 * @param cmd
	 *            the Command object
	 * @return the command string
	 */

	public static String getCommandString(Command cmd) {
		if (cmd == null) {
			// The null check comes before cmd.ToString() so the caller gets this message rather
			// than an error from inside the call.
			throw new NullPointerException(
					"Command argument cannot be null");
		}

		StringBuilder builder = new StringBuilder();
		builder.append(cmd.ToString());
		// Every command string ends with exactly one newline.
		builder.append("\n");
		return builder.toString();
	}

	/**
	 * Prepares the command string for Get Config and Get Defaults.
	 * 
	 * @param cmdType
	 *            the Command type
	 * @param configType
	 *            Config Type
	 * @return the command string
	 */

	public static String getCommandConfig(COMMAND_TYPE cmdType,
			CONFIG_TYPE configType) {
		if (cmdType == null || configType == null) {
			throw new IllegalArgumentException(
					"The argument cannot be null");
		}
		// NON_CONFIG is refused here, so command classes whose getCommandType returns it cannot be
		// requested through this method.
		if (COMMAND_TYPE.NON_CONFIG == cmdType) {
			throw new IllegalArgumentException(
					"COMMAND_TYPE.NON_CONFIG is not allowed for this call");
		}
		// The verb is the constant's name after its first underscore, in lower case: a constant
		// spelled ABC_DEF gives "def", and a name with no underscore is used whole because indexOf
		// returns -1. DEFAULT then yields "def .noexec .defaults\n" and any other config type "def
		// .noexec\n".
		String tmp = cmdType.toString();
		return new StringBuilder()
				.append(tmp.substring(tmp.indexOf("_") + 1).toLowerCase(
						Locale.ENGLISH))
				.append(" .noexec")
				.append((CONFIG_TYPE.DEFAULT == configType) ? " .defaults"
						: "").append("\n").toString();
	}

	/**
	 * Processes the string input (parses it and create the IMsg objects).
	 * 
	 * @param msgString
	 *            the msg string
	 * @param metaData
	 *            the meta data
	 * @return the reply msg
	 */

	public static IMsg getReplyMsg(String msgString, MetaData metaData) {
		// A line of only whitespace is refused as well, not just null.
		if (ASCIIUtil.isNullOrBlank(msgString)) {
			throw new IllegalArgumentException(
					"Mesage String cannot be null");
		}
		try {
			ResponseTypeOrdinalMap ordinalMap = parseHeader(msgString);
			IMsg msg = null;

			// Case numbers come from messageKindOrdinals: GET_SETTINGS 1, METADATA 2, DATA 3,
			// NOTIFY 4, STATUS 5, UNKNOWN 6; any other MessageType constant maps to 0, falls to
			// default and returns null.
			switch (messageKindOrdinals()[ordinalMap.messageType.ordinal()]) {
			case 2:
				msg = getMetadataObject(ordinalMap.label, msgString);
				break;

			case 1:
				msg = getCommandObject(ordinalMap.label, msgString);
				break;

			case 4:
				msg = getNotificationObject(ordinalMap.label, msgString);
				break;

			case 3:
				// metaData is read only for DATA lines; a null metaData fails inside
				// getResponseObject and is wrapped below.
				msg = getResponseObject(msgString, metaData);
				break;

			case 5:
				msg = Response_Status.FromString(msgString);
				break;

			case 6:
				// This is caught by the catch below, so UNKNOWN lines also reach the caller as
				// "Error in parsing".
				throw new Exception("Incorrect Message Format");

			default:
				break;
			}
			// msg is null when the chosen helper has no entry for the label or response type.
			return msg;

		} catch (Exception e) {
			throw new RuntimeException("Error in parsing", e);
		}
	}

	/**
	 * Determines the kind of message and extracts its label from the header.
	 */
	private static ResponseTypeOrdinalMap parseHeader(String msgString) {
		ResponseTypeOrdinalMap ordinalMap = new ResponseTypeOrdinalMap();
		try {

			// "Command" lines are tested first, and a ".noexec" anywhere in them wins over the
			// comma count.
			if (msgString.startsWith("Command")) {
				if (msgString.indexOf(".noexec") != -1) {
					ordinalMap.messageType = MessageType.GET_SETTINGS;
					// Label is the text after the first colon, up to the first space, of the part
					// before the first comma: "Command:abc .noexec,x" gives "abc". A line with no
					// colon throws ArrayIndexOutOfBoundsException, which getReplyMsg wraps.
					ordinalMap.label = msgString.split(",")[0].split(":")[1]
							.split(" ")[0];
				} else {
					// More than two comma-separated parts make METADATA, else STATUS:
					// "Command:read,a,b" splits into 3 and is METADATA, while "Command:read,a" is
					// STATUS.
					if (msgString.split(",").length > 2) {
						ordinalMap.messageType = MessageType.METADATA;
						// This label is not trimmed, so getMetadataObject trims it before
						// matching.
						ordinalMap.label = msgString.split(",")[0]
								.split(":")[1];
					} else {
						ordinalMap.messageType = MessageType.STATUS;
						ordinalMap.label = msgString.split(",")[0]
								.split(":")[1];
					}
				}

			} else if (msgString
					.startsWith("Notification")) {
				ordinalMap.messageType = MessageType.NOTIFY;
				ordinalMap.label = msgString.split(",")[0].split(":")[1];
			} else if (msgString.indexOf(",") != -1) {
				ordinalMap.messageType = MessageType.DATA;
			} else {
				ordinalMap.messageType = MessageType.UNKNOWN;
			}

			return ordinalMap;

		} catch (Exception e) {
			throw e;
		}
	}

	
	/**
	 * The label is matched exactly and untrimmed, so a space after the colon or an unlisted event
	 * name gives null.
	 */
	private static IMsg getNotificationObject(String label, String msgString) {
		switch (label) {
		case "BatchModeEvent":
			return Notification_BatchModeEvent.FromString(msgString);
		case "PowerEvent":
			return Notification_PowerEvent.FromString(msgString);
		case "StartOperation":
			return Notification_StartOperation.FromString(msgString);
		case "StopOperation":
			return Notification_StopOperation.FromString(msgString);
		case "TemperatureEvent":
			return Notification_TemperatureEvent.FromString(msgString);
		case "TriggerEvent":
			return Notification_TriggerEvent.FromString(msgString);
		case "BatteryEvent":
			return Notification_BatteryEvent.FromString(msgString);
		case "OperEndSummary":
			return Notification_OperEndSummary.FromString(msgString);
		}
		return null;

	}

	
	/**
	 * Most tag operations share TagDataMetaData; only the listed labels are known, and any other
	 * gives null.
	 */
	private static IMsg getMetadataObject(String label, String msgString) {
		IMsg commandMetadata = null;

		switch (label.trim()) {
		case "inventory":
			commandMetadata = TagDataMetaData.parse(msgString);
			break;
		case "crypto":
			commandMetadata = TagDataMetaData.parse(msgString);
			break;

		case "kill":
			commandMetadata = TagDataMetaData.parse(msgString);
			break;

		case "locatetag":
			commandMetadata = TagProximityPercentMetaData.parse(msgString);
			break;

		case "lock":
			commandMetadata = TagDataMetaData.parse(msgString);
			break;

		case "read":
			commandMetadata = TagDataMetaData.parse(msgString);
			break;

		case "write":
			commandMetadata = TagDataMetaData.parse(msgString);
			break;

		case "simulateinventory":
			commandMetadata = TagDataMetaData.parse(msgString);
			break;

		case "getcapabilities":
			commandMetadata = CapabilitiesMetaData.parse(msgString);
			break;

		case "getversion":
			commandMetadata = VersionInfoMetaData.parse(msgString);
			break;

		case "getregion":
			commandMetadata = RegulatoryConfigMetaData.parse(msgString);
			break;

		case "getallsupportedregions":
			commandMetadata = SupportedRegionsMetaData.parse(msgString);
			break;

		case "getsupportedlinkprofiles":
			commandMetadata = SupportedLinkProfilesMetaData.parse(msgString);
			break;

		case "admlistconnections":
			commandMetadata = ListConnectionsMetaData.parse(msgString);
			break;

		case "gettags":
			commandMetadata = TagDataMetaData.parse(msgString);
			break;

		case "readbuffer":
			commandMetadata = TagDataMetaData.parse(msgString);
			break;
		case "blockerase":
			commandMetadata = TagDataMetaData.parse(msgString);
			break;
		case "blockpermalock":
			commandMetadata = TagDataMetaData.parse(msgString);
			break;
		case "untraceable":
			commandMetadata = TagDataMetaData.parse(msgString);
			break;
		case "authenticate":
			commandMetadata = TagDataMetaData.parse(msgString);
			break;
		case "execaccesssequence":
			commandMetadata = TagDataMetaData.parse(msgString);
			break;
		case "getattrinfo":
			commandMetadata = AttributeInfoMetaData.parse(msgString);
			break;
		}
		return commandMetadata;
	}

	/**
	 * Picks an empty Command subclass by label and then fills it from the whole message with
	 * FromString; an unknown label returns null without parsing.
	 */
	private static Command getCommandObject(String label, String msgString) {
		Command command = null;

		switch (label) {
		case "inventory":
			command = new Command_Inventory();
			break;
		case "kill":
			command = new Command_Kill();
			break;
		case "lock":
			command = new Command_Lock();
			break;
		case "read":
			command = new Command_Read();
			break;
		case "write":
			command = new Command_Write();
			break;
		case "setregulatory":
			command = new Command_SetRegulatory();
			break;
		case "setdynamicpower":
			command = new Command_SetDynamicPower();
			break;
		case "protocolconfig":
			command = new Command_ProtocolConfig();
			break;
		case "setattr":
			command = new Command_SetAttr();
			break;
		case "getattrinfo":
			command = new Command_GetAttrInfo();
			break;
		case "gettags":
			command = new Command_GetTags();
			break;
		case "getdeviceinfo":
			command = new Command_GetDeviceInfo();
			break;
		case "admlistconnections":
			command = new Command_admlistconnections();
			break;
		case "connect":
			command = new Command_Connect();
			break;
		case "admconnect":
			command = new Command_admconnect();
			break;
		case "admdisconnect":
			command = new Command_admdisconnect();
			break;
		case "admpassword":
			command = new Command_admpassword();
			break;
		case "setreportconfig":
			command = new Command_SetReportConfig();
			break;
		case "setuniquereport":
			command = new Command_setuniquereport();
			break;
		case "setstarttrigger":
			command = new Command_SetStartTrigger();
			break;
		case "setstoptrigger":
			command = new Command_SetStopTrigger();
			break;
		case "readbuffer":
			command = new Command_readbuffer();
			break;
		case "blockerase":
			command = new Command_BlockErase();
			break;
		case "blockpermalock":
			command = new Command_BlockPermaLock();
			break;
		case "untraceable":
			command = new Command_untraceable();
			break;
		case "authenticate":
			command = new Command_authenticate();
			break;
		case "crypto":
			command = new Command_crypto();
			break;
		case "setantennaconfiguration":
			command = new Command_SetAntennaConfiguration();
			break;
		case "setqueryparams":
			command = new Command_SetQueryParams();
			break;
		case "setselectrecords":
			command = new Command_SetSelectRecords();
			break;
		case "setaccesscriteria":
			command = new Command_SetAccessCriteria();
			break;

		}

		if (command != null) {
			command.FromString(msgString);
		}
		return command;
	}

	
	/**
	 * The parser is chosen by metaData's response type, not by the text; a type not listed gives
	 * null, and a null response type throws when switched on.
	 */
	private static ResponseMsg getResponseObject(String replyString,
			MetaData metaData) {
		ResponseMsg resMsg = null;
		switch (metaData.getResponseType()) {
		case AttributeInfo:
			resMsg = Response_AttributeInfo.FromString(replyString, metaData);
			break;
		case TagData:
			resMsg = Response_TagData.FromString(replyString, metaData);
			break;
		case TagProximityPercent:
			resMsg = Response_TagProximityPercent.FromString(replyString, metaData);
			break;
		case Capabilities:
			resMsg = Response_Capabilities.FromString(replyString, metaData);
			break;
		case VersionInfo:
			resMsg = Response_VersionInfo.FromString(replyString, metaData);
			break;
		case RegulatoryConfig:
			resMsg = Response_RegulatoryConfig.FromString(replyString,
					metaData);
			break;
		case SupportedRegions:
			resMsg = Response_SupportedRegions.FromString(replyString,
					metaData);
			break;
		case SupportedLinkProfiles:
			resMsg = Response_SupportedLinkProfiles.FromString(replyString,
					metaData);
			break;
		case ListConnectionsResponse:
			resMsg = Response_ListConnectionsResponse.FromString(
					replyString, metaData);
			break;
		}
		return resMsg;
	}
	
	// Cached mapping from MessageType ordinals to the dispatch cases in getReplyMsg.
	private static int[] ordinalMap;
	/**
	 * Builds on first use an array indexed by MessageType ordinal, so the case numbers in
	 * getReplyMsg do not depend on the enum's declaration order; entries never assigned stay 0.
	 */
	private static int[] messageKindOrdinals() {
		
		if (ordinalMap != null)
			return ordinalMap;
		
		// This local array shadows the static field and is stored into it only after every entry
		// is filled.
		int[] ordinalMap = new int[MessageType.values().length];
		try {
			// Each assignment sits in its own try so that a missing enum constant, which raises
			// NoSuchFieldError, skips only that entry.
			ordinalMap[MessageType.DATA.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinalMap[MessageType.GET_SETTINGS.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinalMap[MessageType.METADATA.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinalMap[MessageType.NOTIFY.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinalMap[MessageType.STATUS.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinalMap[MessageType.UNKNOWN.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		
		ASCIIProcessor.ordinalMap = ordinalMap;
		return ordinalMap;
	}
}
