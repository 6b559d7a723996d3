/*
 * Defines a fixed set of RFID API result codes as a hand-built type-safe enumeration, where each
 * public constant pairs a symbolic name with an integer code and related codes share a numeric
 * band. Each constant is created once during class initialization, and a static block then
 * registers it in a TreeMap keyed by its code. GetRfidStatusValue uses that map to turn a raw
 * integer back into the shared constant, so a result can be tested by identity, by equals(int)
 * against a raw code, or read through getValue and toString. The constants must exist before the
 * map is filled, which the textual order of the static fields guarantees.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
 * The constructor is private and only the static fields below call it, so each constant is the one
 * object for its code and two results can be compared with == once a raw code has been converted
 * through GetRfidStatusValue.
 */
public class RFIDResults {
   /** API Success **/
    public static final RFIDResults RFID_API_SUCCESS = new RFIDResults("RFID_API_SUCCESS",0);
    /** API Error Codes **/
    public static final RFIDResults RFID_API_COMMAND_TIMEOUT = new RFIDResults("RFID_API_COMMAND_TIMEOUT", 1);
    /**
     * Codes 1 to 12 form the general API band after success at 0; a new constant needs a code not
     * used anywhere else in this class, because the lookup map keeps only the last constant put
     * under a duplicate key.
     */
    public static final RFIDResults RFID_API_PARAM_ERROR = new RFIDResults("RFID_API_PARAM_ERROR", 2);
    public static final RFIDResults RFID_API_PARAM_OUT_OF_RANGE = new RFIDResults("RFID_API_PARAM_OUT_OF_RANGE", 3);
    public static final RFIDResults RFID_API_CANNOT_ALLOC_MEM = new RFIDResults("RFID_API_CANNOT_ALLOC_MEM", 4);
    public static final RFIDResults RFID_API_UNKNOWN_ERROR = new RFIDResults("RFID_API_UNKNOWN_ERROR", 5);
    public static final RFIDResults RFID_API_INVALID_HANDLE = new RFIDResults("RFID_API_INVALID_HANDLE", 6);
    /** Attempt to read from the reader failed because the buffer provided was not large enough **/
    public static final RFIDResults RFID_API_BUFFER_TOO_SMALL = new RFIDResults("RFID_API_BUFFER_TOO_SMALL", 7);
    /** indicate that RFID reader function unsupported **/
    public static final RFIDResults RFID_READER_FUNCTION_UNSUPPORTED = new RFIDResults("RFID_READER_FUNCTION_UNSUPPORTED", 8);
    /** indicate that reconnect to the reader is failed **/
    public static final RFIDResults RFID_RECONNECT_FAILED = new RFIDResults("RFID_RECONNECT_FAILED", 9);
    /** indicate that RFID reader function data not initialized **/
    public static final RFIDResults RFID_API_DATA_NOT_INITIALISED = new RFIDResults("RFID_API_DATA_NOT_INITIALISED", 10);
    /** indicate that RFID reader zone id is already exits **/
    public static final RFIDResults RFID_API_ZONE_ID_ALREADY_EXITS = new RFIDResults("RFID_API_ZONE_ID_ALREADY_EXITS", 11);
    /** indicate that RFID reader zone id is not found **/
    public static final RFIDResults RFID_API_ZONE_ID_NOT_FOUND = new RFIDResults("RFID_API_ZONE_ID_NOT_FOUND", 12);
    /** Communication Error Codes **/
    public static final RFIDResults RFID_COMM_OPEN_ERROR = new RFIDResults("RFID_COMM_OPEN_ERROR", 100);
    /**
     * Communication and connection results use the 100 band, running without gaps from 100 to 113
     * across this group and the documented constants after it.
     */
    public static final RFIDResults RFID_COMM_CONNECTION_ALREADY_EXISTS = new RFIDResults("RFID_COMM_CONNECTION_ALREADY_EXISTS", 101);
    public static final RFIDResults RFID_COMM_RESOLVE_ERROR = new RFIDResults("RFID_COMM_RESOLVE_ERROR", 102);
    public static final RFIDResults RFID_COMM_SEND_ERROR = new RFIDResults("RFID_COMM_SEND_ERROR", 103);
    public static final RFIDResults RFID_COMM_RECV_ERROR = new RFIDResults("RFID_COMM_RECV_ERROR", 104);
    public static final RFIDResults RFID_COMM_NO_CONNECTION = new RFIDResults("RFID_COMM_NO_CONNECTION", 105);
    public static final RFIDResults RFID_INVALID_SOCKET = new RFIDResults("RFID_INVALID_SOCKET", 106);
    /** Indicates that Region not configured in Reader **/
    public static final RFIDResults RFID_READER_REGION_NOT_CONFIGURED = new RFIDResults("RFID_READER_REGION_NOT_CONFIGURED", 107);
    /** Indicates that Reader is reinitializing **/
    public static final RFIDResults RFID_READER_REINITIALIZING = new RFIDResults("RFID_READER_REINITIALIZING", 108);
    /** Indicates that Secure connect failed **/
    public static final RFIDResults RFID_SECURE_CONNECTION_ERROR = new RFIDResults("RFID_SECURE_CONNECTION_ERROR", 109);
    /** Indicates that Failed to Add Root Security Certificate**/
    public static final RFIDResults RFID_ROOT_SECURITY_CERTIFICATE_ERROR = new RFIDResults("RFID_ROOT_SECURITY_CERTIFICATE_ERROR", 110);
    /** Indicates that Failed to Add Host Security Certificate**/
    public static final RFIDResults RFID_HOST_SECURITY_CERTIFICATE_ERROR = new RFIDResults("RFID_HOST_SECURITY_CERTIFICATE_ERROR", 111);
    /** Indicates that Failed to Add Host Security Key **/
    public static final RFIDResults RFID_HOST_SECURITY_KEY_ERROR = new RFIDResults("RFID_HOST_SECURITY_KEY_ERROR", 112);
    /** Indicates that Connection password Error **/
    public static final RFIDResults RFID_CONNECTION_PASSWORD_ERROR = new RFIDResults("RFID_CONNECTION_PASSWORD_ERROR", 113);

    /** Configuration Error Codes **/
    public static final RFIDResults RFID_CONFIG_GET_FAILED = new RFIDResults("RFID_CONFIG_GET_FAILED", 200);
    /**
     * Configuration read and write failures take 200 and 201, the only codes in the 200 band.
     */
    public static final RFIDResults RFID_CONFIG_SET_FAILED = new RFIDResults("RFID_CONFIG_SET_FAILED", 201);

    /** Capabilities Error Codes **/
    public static final RFIDResults RFID_CAP_NOT_SUPPORTED = new RFIDResults("RFID_CAP_NOT_SUPPORTED", 300);
    /**
     * Capability results take 300 and 301, the only codes in the 300 band.
     */
    public static final RFIDResults RFID_CAP_GET_FAILED = new RFIDResults("RFID_CAP_GET_FAILED", 301);


    /** Filter Error Codes **/
    public static final RFIDResults RFID_FILTER_NO_FILTER = new RFIDResults("RFID_FILTER_NO_FILTER", 400);
    /**
     * Filter codes start the 400 band at 400 to 402, and the inventory codes that follow continue
     * the same band from 403 rather than opening a new hundred.
     */
    public static final RFIDResults  RFID_FILTER_INVALID_INDEX = new RFIDResults("RFID_FILTER_INVALID_INDEX", 401);
    public static final RFIDResults  RFID_FILTER_MAX_FILTERS_EXCEEDED = new RFIDResults("RFID_FILTER_MAX_FILTERS_EXCEEDED", 402);

    /** Inventory Error Codes **/
    public static final RFIDResults  RFID_NO_READ_TAGS = new RFIDResults("RFID_NO_READ_TAGS", 403);
    /**
     * Inventory codes run 403 to 407; codes 408 to 419 have no constant, so GetRfidStatusValue
     * returns null for them.
     */
    public static final RFIDResults  RFID_NO_REPORTED_EVENTS = new RFIDResults("RFID_NO_REPORTED_EVENTS", 404);
    public static final RFIDResults  RFID_INVENTORY_MAX_TAGS_EXCEEDED = new RFIDResults("RFID_INVENTORY_MAX_TAGS_EXCEEDED", 405);
    public static final RFIDResults  RFID_INVENTORY_IN_PROGRESS = new RFIDResults("RFID_INVENTORY_IN_PROGRESS", 406);
    public static final RFIDResults  RFID_NO_INVENTORY_IN_PROGRESS = new RFIDResults("RFID_NO_INVENTORY_IN_PROGRESS", 407);
    /** Tag Locationing **/
    public static final RFIDResults  RFID_TAG_LOCATING_IN_PROGRESS = new RFIDResults("RFID_TAG_LOCATING_IN_PROGRESS", 420);
    /**
     * Locationing, EAS scan, batch mode and the other state conflicts occupy 420 to 427 in the
     * same 400 band, above the inventory codes.
     */
    public static final RFIDResults  RFID_NO_TAG_LOCATING_IN_PROGRESS = new RFIDResults("RFID_NO_TAG_LOCATING_IN_PROGRESS", 421);
    /** NXP EAS **/
    public static final RFIDResults RFID_NXP_EAS_SCAN_IN_PROGRESS = new RFIDResults("RFID_NXP_EAS_SCAN_IN_PROGRESS", 422);
    /**
     * Codes 422 and 423 pair a busy state with its opposite, the same pattern as 406 and 407 for
     * inventory and 420 and 421 for locationing.
     */
    public static final RFIDResults RFID_NO_NXP_EAS_SCAN_IN_PROGRESS = new RFIDResults("RFID_NO_NXP_EAS_SCAN_IN_PROGRESS", 423);
    /** Batch mode **/
    /** Indicates the batch mode is afoot **/
    public static final RFIDResults RFID_BATCHMODE_IN_PROGRESS = new RFIDResults("RFID_BATCHMODE_IN_PROGRESS", 424);
    /** Indicates the DPO is enabled Or disabled. User turn off the DPO for using Access command **/
    public static final RFIDResults RFID_ACCESS_DPO_ENABLED_ERROR = new RFIDResults("RFID_ACCESS_DPO_ENABLED_ERROR", 425);
    /** Indicates the action is not allowed at this moment **/
    public static final RFIDResults RFID_OPERATION_IN_PROGRESS = new RFIDResults("RFID_OPERATION_IN_PROGRESS", 426);
    /** Indicates that continuous charging is enabled, hence the API calls related to battery charging like setting power state and charging parameters are not allowed**/
    public static final RFIDResults RFID_CHARGING_COMMAND_NOT_ALLOWED = new RFIDResults("RFID_CHARGING_COMMAND_NOT_ALLOWED", 427);

    /** Tag Access (Read) Error Codes **/
    public static final RFIDResults  RFID_ACCESS_IN_PROGRESS = new RFIDResults("RFID_ACCESS_IN_PROGRESS", 500);
    /**
     * Tag access codes use the 500 band; 500 and 501 describe whether an access operation is
     * running, while the codes from 502 describe a failed operation on a tag.
     */
    public static final RFIDResults  RFID_NO_ACCESS_IN_PROGRESS = new RFIDResults("RFID_NO_ACCESS_IN_PROGRESS", 501);
    public static final RFIDResults  RFID_ACCESS_TAG_READ_FAILED = new RFIDResults("RFID_ACCESS_TAG_READ_FAILED", 502);
    public static final RFIDResults  RFID_ACCESS_TAG_WRITE_FAILED = new RFIDResults("RFID_ACCESS_TAG_WRITE_FAILED", 503);
    public static final RFIDResults  RFID_ACCESS_TAG_LOCK_FAILED = new RFIDResults("RFID_ACCESS_TAG_LOCK_FAILED", 504);
    public static final RFIDResults  RFID_ACCESS_TAG_KILL_FAILED = new RFIDResults("RFID_ACCESS_TAG_KILL_FAILED", 505);
    public static final RFIDResults  RFID_ACCESS_TAG_BLOCK_ERASE_FAILED = new RFIDResults("RFID_ACCESS_TAG_BLOCK_ERASE_FAILED", 506);
    public static final RFIDResults  RFID_ACCESS_TAG_BLOCK_WRITE_FAILED = new RFIDResults("RFID_ACCESS_TAG_BLOCK_WRITE_FAILED", 507);
    /**
     * Code 509 has no constant, so the access band skips from 508 to 510 and a lookup of 509
     * yields null.
     */
    public static final RFIDResults  RFID_ACCESS_TAG_NOT_FOUND = new RFIDResults("RFID_ACCESS_TAG_NOT_FOUND", 508);
    public static final RFIDResults  RFID_ACCESS_SEQUENCE_NOT_INITIALIZED = new RFIDResults("RFID_ACCESS_SEQUENCE_NOT_INITIALIZED", 510);
    public static final RFIDResults  RFID_ACCESS_SEQUENCE_EMPTY = new RFIDResults("RFID_ACCESS_SEQUENCE_EMPTY", 511);
    public static final RFIDResults  RFID_ACCESS_SEQUENCE_IN_USE = new RFIDResults("RFID_ACCESS_SEQUENCE_IN_USE", 512);
    public static final RFIDResults  RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED = new RFIDResults("RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED", 513);
    public static final RFIDResults  RFID_ACCESS_TAG_RECOMMISSION_FAILED = new RFIDResults("RFID_ACCESS_TAG_RECOMMISSION_FAILED", 514);
    public static final RFIDResults  RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED = new RFIDResults("RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED", 515);
    public static final RFIDResults  RFID_ACCESS_NXP_TAG_SET_EAS_FAILED = new RFIDResults("RFID_ACCESS_NXP_TAG_SET_EAS_FAILED", 516);
    public static final RFIDResults RFID_ACCESS_NXP_TAG_READ_PROTECT_FAILED = new RFIDResults("RFID_ACCESS_NXP_TAG_READ_PROTECT_FAILED", 517);
    /**
     * The band jumps from 517 to 520 and again from 520 to 527, so codes 518, 519 and 521 to 526
     * resolve to null.
     */
    public static final RFIDResults RFID_ACCESS_SEQUENCE_ADDITION_FAILED = new RFIDResults("RFID_ACCESS_SEQUENCE_ADDITION_FAILED", 520);
    public static final RFIDResults RFID_ACCESS_NXP_CHANGE_CONFIG_FAILED = new RFIDResults("RFID_ACCESS_NXP_CHANGE_CONFIG_FAILED", 527);
    public static final RFIDResults RFID_ACCESS_IMPINJ_QT_READ_FAILED = new RFIDResults("RFID_ACCESS_IMPINJ_QT_READ_FAILED", 528);
    public static final RFIDResults RFID_ACCESS_IMPINJ_QT_WRITE_FAILED = new RFIDResults("RFID_ACCESS_IMPINJ_QT_WRITE_FAILED", 529);

    /** Remote Manager Error Codes **/
    public static final RFIDResults  RFID_RM_INVALID_USERNAME_PASSWORD = new RFIDResults("RFID_RM_INVALID_USERNAME_PASSWORD", 601);
    /**
     * Remote manager results start at 601; 600 has no constant and looks up as null.
     */
    public static final RFIDResults  RFID_RM_NO_UPDATION_IN_PROGRESS = new RFIDResults("RFID_RM_NO_UPDATION_IN_PROGRESS", 602);
    public static final RFIDResults  RFID_RM_UPDATION_IN_PROGRESS = new RFIDResults("RFID_RM_UPDATION_IN_PROGRESS", 603);
    public static final RFIDResults  RFID_RM_COMMAND_FAILED = new RFIDResults("RFID_RM_COMMAND_FAILED", 604);

	/** Invalid ENUM value **/
	public static final RFIDResults RFID_INVALID_ERROR_CODE = new RFIDResults("RFID_INVALID_ERROR_CODE", 700);

	/** Lock Acquire failure **/
	public static final RFIDResults RFID_API_LOCK_ACQUIRE_FAILURE = new RFIDResults("RFID_API_LOCK_ACQUIRE_FAILURE", 701);

	/** Option not allowed **/
	public static final RFIDResults RFID_API_OPTION_NOT_ALLOWED = new RFIDResults("RFID_API_OPTION_NOT_ALLOWED", 702);
	/** Indicates that a value is longer than the reader allows **/
	public static final RFIDResults RFID_MAX_CHARS_EXCEEDED = new RFIDResults("RFID_MAX_CHARS_EXCEEDED", 703);
	/** Indicates that the reader holds no more saved Wi-Fi profiles **/
	public static final RFIDResults RFID_WPA_MAX_SAVED_PROFILE_EXCEEDED = new RFIDResults("RFID_WPA_MAX_SAVED_PROFILE_EXCEEDED", 704);

    /**
     * Holds the numeric result code, not the declaration position that Enum.ordinal would give;
     * RFID_COMM_OPEN_ERROR is the fourteenth constant declared but its ordinal is 100.
     */
    public final int ordinal;
    /**
     * Kept private and reached only through toString, so the display text cannot be changed after
     * construction.
     */
    private final String name;
    /**
     * Stores the pair without checking it; nothing here rejects a code already used by another
     * constant, so uniqueness depends on the declarations above.
     */
    private RFIDResults(String s, int i) {
        name = s;
        ordinal = i;
    }
    /**
     * Declared after every constant so that, with static initializers running in textual order,
     * each constant already exists when the block below reads its ordinal; placed above them, the
     * first put would dereference a null field. The raw TreeMap type means values come back as
     * Object and need the cast in GetRfidStatusValue.
     */
    private static TreeMap resultsByCode = new TreeMap();
    static {
        // Registration is what makes a constant reachable by code; TreeMap sorts its keys itself,
        // so the put order in this block, such as 108 being added after 604, has no effect on
        // lookups.
        resultsByCode.put(new Integer(RFID_API_SUCCESS.ordinal), RFID_API_SUCCESS);
        resultsByCode.put(new Integer(RFID_API_COMMAND_TIMEOUT.ordinal), RFID_API_COMMAND_TIMEOUT);
        resultsByCode.put(new Integer(RFID_API_PARAM_ERROR.ordinal), RFID_API_PARAM_ERROR);
        resultsByCode.put(new Integer(RFID_API_PARAM_OUT_OF_RANGE.ordinal), RFID_API_PARAM_OUT_OF_RANGE);
        resultsByCode.put(new Integer(RFID_API_CANNOT_ALLOC_MEM.ordinal), RFID_API_CANNOT_ALLOC_MEM);
        resultsByCode.put(new Integer(RFID_API_UNKNOWN_ERROR.ordinal), RFID_API_UNKNOWN_ERROR);
        resultsByCode.put(new Integer(RFID_API_INVALID_HANDLE.ordinal), RFID_API_INVALID_HANDLE);
        resultsByCode.put(new Integer(RFID_API_BUFFER_TOO_SMALL.ordinal), RFID_API_BUFFER_TOO_SMALL);
        resultsByCode.put(new Integer(RFID_READER_FUNCTION_UNSUPPORTED.ordinal), RFID_READER_FUNCTION_UNSUPPORTED);
        resultsByCode.put(new Integer(RFID_RECONNECT_FAILED.ordinal), RFID_RECONNECT_FAILED);
        resultsByCode.put(new Integer(RFID_API_DATA_NOT_INITIALISED.ordinal), RFID_API_DATA_NOT_INITIALISED);
        resultsByCode.put(new Integer(RFID_API_ZONE_ID_ALREADY_EXITS.ordinal), RFID_API_ZONE_ID_ALREADY_EXITS);
        resultsByCode.put(new Integer(RFID_API_ZONE_ID_NOT_FOUND.ordinal), RFID_API_ZONE_ID_NOT_FOUND);

        // Communication codes 100 to 107 are registered here, while 108 to 113 are put further
        // down in the block.
        resultsByCode.put(new Integer(RFID_COMM_OPEN_ERROR.ordinal), RFID_COMM_OPEN_ERROR);
        resultsByCode.put(new Integer(RFID_COMM_CONNECTION_ALREADY_EXISTS.ordinal), RFID_COMM_CONNECTION_ALREADY_EXISTS);
        resultsByCode.put(new Integer(RFID_COMM_RESOLVE_ERROR.ordinal), RFID_COMM_RESOLVE_ERROR);
        resultsByCode.put(new Integer(RFID_COMM_SEND_ERROR.ordinal), RFID_COMM_SEND_ERROR);
        resultsByCode.put(new Integer(RFID_COMM_RECV_ERROR.ordinal), RFID_COMM_RECV_ERROR);
        resultsByCode.put(new Integer(RFID_COMM_NO_CONNECTION.ordinal), RFID_COMM_NO_CONNECTION);
        resultsByCode.put(new Integer(RFID_INVALID_SOCKET.ordinal), RFID_INVALID_SOCKET);
        resultsByCode.put(new Integer(RFID_READER_REGION_NOT_CONFIGURED.ordinal), RFID_READER_REGION_NOT_CONFIGURED);

        resultsByCode.put(new Integer(RFID_CONFIG_GET_FAILED.ordinal), RFID_CONFIG_GET_FAILED);
        resultsByCode.put(new Integer(RFID_CONFIG_SET_FAILED.ordinal), RFID_CONFIG_SET_FAILED);

        resultsByCode.put(new Integer(RFID_CAP_NOT_SUPPORTED.ordinal), RFID_CAP_NOT_SUPPORTED);
        resultsByCode.put(new Integer(RFID_CAP_GET_FAILED.ordinal), RFID_CAP_GET_FAILED);

        resultsByCode.put(new Integer(RFID_FILTER_NO_FILTER.ordinal), RFID_FILTER_NO_FILTER);
        resultsByCode.put(new Integer(RFID_FILTER_INVALID_INDEX.ordinal), RFID_FILTER_INVALID_INDEX);
        resultsByCode.put(new Integer(RFID_FILTER_MAX_FILTERS_EXCEEDED.ordinal), RFID_FILTER_MAX_FILTERS_EXCEEDED);

        // Inventory codes are put separately from the filter codes although both share the 400
        // band; the key order inside the map is numeric regardless.
        resultsByCode.put(new Integer(RFID_NO_READ_TAGS.ordinal), RFID_NO_READ_TAGS);
        resultsByCode.put(new Integer(RFID_NO_REPORTED_EVENTS.ordinal), RFID_NO_REPORTED_EVENTS);
        resultsByCode.put(new Integer(RFID_INVENTORY_MAX_TAGS_EXCEEDED.ordinal), RFID_INVENTORY_MAX_TAGS_EXCEEDED);
        resultsByCode.put(new Integer(RFID_INVENTORY_IN_PROGRESS.ordinal), RFID_INVENTORY_IN_PROGRESS);
        resultsByCode.put(new Integer(RFID_NO_INVENTORY_IN_PROGRESS.ordinal), RFID_NO_INVENTORY_IN_PROGRESS);

        resultsByCode.put(new Integer(RFID_ACCESS_IN_PROGRESS.ordinal), RFID_ACCESS_IN_PROGRESS);
        resultsByCode.put(new Integer(RFID_NO_ACCESS_IN_PROGRESS.ordinal), RFID_NO_ACCESS_IN_PROGRESS);

        resultsByCode.put(new Integer(RFID_ACCESS_TAG_READ_FAILED.ordinal), RFID_ACCESS_TAG_READ_FAILED);
        resultsByCode.put(new Integer(RFID_ACCESS_TAG_WRITE_FAILED.ordinal), RFID_ACCESS_TAG_WRITE_FAILED);
        resultsByCode.put(new Integer(RFID_ACCESS_TAG_LOCK_FAILED.ordinal), RFID_ACCESS_TAG_LOCK_FAILED);
        resultsByCode.put(new Integer(RFID_ACCESS_TAG_KILL_FAILED.ordinal), RFID_ACCESS_TAG_KILL_FAILED);
        resultsByCode.put(new Integer(RFID_ACCESS_TAG_BLOCK_ERASE_FAILED.ordinal), RFID_ACCESS_TAG_BLOCK_ERASE_FAILED);
        resultsByCode.put(new Integer(RFID_ACCESS_TAG_BLOCK_WRITE_FAILED.ordinal), RFID_ACCESS_TAG_BLOCK_WRITE_FAILED);
        resultsByCode.put(new Integer(RFID_ACCESS_TAG_NOT_FOUND.ordinal), RFID_ACCESS_TAG_NOT_FOUND);
        resultsByCode.put(new Integer(RFID_ACCESS_SEQUENCE_NOT_INITIALIZED.ordinal), RFID_ACCESS_SEQUENCE_NOT_INITIALIZED);
        resultsByCode.put(new Integer(RFID_ACCESS_SEQUENCE_EMPTY.ordinal), RFID_ACCESS_SEQUENCE_EMPTY);
        resultsByCode.put(new Integer(RFID_ACCESS_SEQUENCE_IN_USE.ordinal), RFID_ACCESS_SEQUENCE_IN_USE);
        resultsByCode.put(new Integer(RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED.ordinal), RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED);
        resultsByCode.put(new Integer(RFID_ACCESS_TAG_RECOMMISSION_FAILED.ordinal), RFID_ACCESS_TAG_RECOMMISSION_FAILED);
        resultsByCode.put(new Integer(RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED.ordinal), RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED);
        resultsByCode.put(new Integer(RFID_ACCESS_NXP_TAG_SET_EAS_FAILED.ordinal), RFID_ACCESS_NXP_TAG_SET_EAS_FAILED);
        resultsByCode.put(new Integer(RFID_ACCESS_NXP_TAG_READ_PROTECT_FAILED.ordinal), RFID_ACCESS_NXP_TAG_READ_PROTECT_FAILED);
        resultsByCode.put(new Integer(RFID_ACCESS_SEQUENCE_ADDITION_FAILED.ordinal), RFID_ACCESS_SEQUENCE_ADDITION_FAILED);


        // Remote manager codes 601 to 604; a put with a key already present would replace the
        // earlier constant and leave it unreachable by code.
        resultsByCode.put(new Integer(RFID_RM_INVALID_USERNAME_PASSWORD.ordinal), RFID_RM_INVALID_USERNAME_PASSWORD);
        resultsByCode.put(new Integer(RFID_RM_NO_UPDATION_IN_PROGRESS.ordinal), RFID_RM_NO_UPDATION_IN_PROGRESS);
        resultsByCode.put(new Integer(RFID_RM_UPDATION_IN_PROGRESS.ordinal), RFID_RM_UPDATION_IN_PROGRESS);
        resultsByCode.put(new Integer(RFID_RM_COMMAND_FAILED.ordinal), RFID_RM_COMMAND_FAILED);
        // The reader reports this code while it is reinitializing.
        resultsByCode.put(new Integer(RFID_READER_REINITIALIZING.ordinal), RFID_READER_REINITIALIZING);

        // The security and certificate codes 109 to 112 are put here apart from the other
        // communication codes, and 113 is put near the end of the block.
        resultsByCode.put(new Integer(RFID_SECURE_CONNECTION_ERROR.ordinal), RFID_SECURE_CONNECTION_ERROR);
        resultsByCode.put(new Integer(RFID_ROOT_SECURITY_CERTIFICATE_ERROR.ordinal), RFID_ROOT_SECURITY_CERTIFICATE_ERROR);
        resultsByCode.put(new Integer(RFID_HOST_SECURITY_CERTIFICATE_ERROR.ordinal), RFID_HOST_SECURITY_CERTIFICATE_ERROR);
        resultsByCode.put(new Integer(RFID_HOST_SECURITY_KEY_ERROR.ordinal), RFID_HOST_SECURITY_KEY_ERROR);
		
        // Code 700 itself maps to RFID_INVALID_ERROR_CODE, but a code with no constant, such as
        // 999, is not redirected here; it still returns null from GetRfidStatusValue.
        resultsByCode.put(new Integer(RFID_INVALID_ERROR_CODE.ordinal), RFID_INVALID_ERROR_CODE);
        
        // These puts cover constants declared among the earlier bands, 420 to 427 and 527 to 529,
        // added out of numeric order; position in the block does not matter.
        resultsByCode.put(new Integer(RFID_BATCHMODE_IN_PROGRESS.ordinal), RFID_BATCHMODE_IN_PROGRESS);
        resultsByCode.put(new Integer(RFID_TAG_LOCATING_IN_PROGRESS.ordinal), RFID_TAG_LOCATING_IN_PROGRESS);
        resultsByCode.put(new Integer(RFID_NO_TAG_LOCATING_IN_PROGRESS.ordinal), RFID_NO_TAG_LOCATING_IN_PROGRESS);
        resultsByCode.put(new Integer(RFID_NXP_EAS_SCAN_IN_PROGRESS.ordinal), RFID_NXP_EAS_SCAN_IN_PROGRESS);
        resultsByCode.put(new Integer(RFID_NO_NXP_EAS_SCAN_IN_PROGRESS.ordinal), RFID_NO_NXP_EAS_SCAN_IN_PROGRESS);
        resultsByCode.put(new Integer(RFID_ACCESS_NXP_CHANGE_CONFIG_FAILED.ordinal), RFID_ACCESS_NXP_CHANGE_CONFIG_FAILED);
        resultsByCode.put(new Integer(RFID_ACCESS_IMPINJ_QT_READ_FAILED.ordinal), RFID_ACCESS_IMPINJ_QT_READ_FAILED);
        resultsByCode.put(new Integer(RFID_ACCESS_IMPINJ_QT_WRITE_FAILED.ordinal), RFID_ACCESS_IMPINJ_QT_WRITE_FAILED);
        resultsByCode.put(new Integer(RFID_CONNECTION_PASSWORD_ERROR.ordinal), RFID_CONNECTION_PASSWORD_ERROR);
        resultsByCode.put(new Integer(RFID_ACCESS_DPO_ENABLED_ERROR.ordinal), RFID_ACCESS_DPO_ENABLED_ERROR);
        resultsByCode.put(new Integer(RFID_OPERATION_IN_PROGRESS.ordinal), RFID_OPERATION_IN_PROGRESS);
        resultsByCode.put(new Integer(RFID_API_LOCK_ACQUIRE_FAILURE.ordinal), RFID_API_LOCK_ACQUIRE_FAILURE);
        resultsByCode.put(new Integer(RFID_CHARGING_COMMAND_NOT_ALLOWED.ordinal), RFID_CHARGING_COMMAND_NOT_ALLOWED);
        resultsByCode.put(new Integer(RFID_API_OPTION_NOT_ALLOWED.ordinal), RFID_API_OPTION_NOT_ALLOWED);
        resultsByCode.put(new Integer(RFID_MAX_CHARS_EXCEEDED.ordinal), RFID_MAX_CHARS_EXCEEDED);
        // Last registration; a constant declared above but left out of this block would still work
        // by reference and through equals(int), yet GetRfidStatusValue would return null for its
        // code.
        resultsByCode.put(new Integer(RFID_WPA_MAX_SAVED_PROFILE_EXCEEDED.ordinal), RFID_WPA_MAX_SAVED_PROFILE_EXCEEDED);

    }

    /**
     * Boxes the argument and asks the TreeMap, which compares Integer keys by value, so a fresh
     * Integer finds the stored key; for example 105 returns RFID_COMM_NO_CONNECTION, 0 returns
     * RFID_API_SUCCESS, and 509 or -1 returns null, which callers must handle before dereferencing
     * the result.
     */
    public static RFIDResults GetRfidStatusValue(int i) {
        // The cast cannot fail for a found entry because the static block only stores RFIDResults
        // values; a missing key gives null, which casts without error.
        return (RFIDResults) resultsByCode.get(new Integer(i));
    }
    /**
     * Overloads equals with an int parameter rather than overriding equals(Object), so
     * RFID_API_PARAM_ERROR.equals(2) is true and .equals(3) is false, while passing an RFIDResults
     * object calls the inherited identity check.
     */
    public boolean equals(final int value) {
        if(value == ordinal) {
            return true;
        }
        return false;
    }
    /**
     * Returns the same number as the public ordinal field, for example 502 for
     * RFID_ACCESS_TAG_READ_FAILED, which GetRfidStatusValue maps back to that constant.
     */
    public int getValue() {
        return ordinal;
    }
    @Override
    public String toString() {
        return name;
    }


}
