package com.zebra.scannercontrol;

/**
 * Constants of the scanner SDK's public API.
 */
public class DCSSDKDefs {

    /**
     * Result of an API call. getDCSDKResultByValue maps a numeric code back to its result.
     */
    public enum DCSSDK_RESULT {
        /**
         * Each code must stay unique: getDCSDKResultByValue returns the first constant, in
         * declaration order, whose value matches.
         */
        DCSSDK_RESULT_SUCCESS(0),
        DCSSDK_RESULT_FAILURE(1),
        DCSSDK_RESULT_INVALID_PARAMS(2),
        DCSSDK_RESULT_SCANNER_NOT_AVAILABLE(3),
        DCSSDK_RESULT_SCANNER_NOT_ACTIVE(4),
        DCSSDK_RESULT_SCANNER_ALREADY_ACTIVE(5),
        DCSSDK_RESULT_FIRMWARE_UPDATE_IN_PROGRESS(6),
        DCSSDK_RESULT_FIRMWARE_UPDATE_ABORTED(7),
        DCSSDK_RESULT_SCALE_NOT_PRESENT(8),
        DCSSDK_RESULT_OPCODE_NOT_SUPPORTED(9);

        public final int value;

        DCSSDK_RESULT(int value) {
            this.value = value;
        }

        /**
         * Returns the result with the given value, or null when no result has it.
         */
        public static DCSSDK_RESULT getDCSDKResultByValue(int value) {
            // values() returns a fresh copy of the constants on every call, and the scan stops at
            // the first match.
            for (DCSSDK_RESULT result : values()) {
                if (result.value == value) {
                    return result;
                }
            }
            // An unknown code gives null, not FAILURE. A caller that switches on the result must
            // check for null first.
            return null;
        }
    }

    /**
     * Events an application subscribes to; each is one bit of the subscription mask.
     */
    public enum DCSSDK_EVENT {
        /**
         * Each value is a distinct power of two, so events OR together into one subscription mask.
         * For example, barcode plus scanner appearance is 1 | 16 = 17. A new event needs the next
         * free bit, 1 << 8.
         */
        DCSSDK_EVENT_BARCODE(1),
        DCSSDK_EVENT_IMAGE(1 << 1),
        DCSSDK_EVENT_VIDEO(1 << 2),
        DCSSDK_EVENT_BINARY_DATA(1 << 3),
        DCSSDK_EVENT_SCANNER_APPEARANCE(1 << 4),
        DCSSDK_EVENT_SCANNER_DISAPPEARANCE(1 << 5),
        DCSSDK_EVENT_SESSION_ESTABLISHMENT(1 << 6),
        DCSSDK_EVENT_SESSION_TERMINATION(1 << 7);

        public final int value;

        DCSSDK_EVENT(int value) {
            this.value = value;
        }
    }

    /**
     * Operational modes; each enabled mode is one bit of the handler's mode mask.
     */
    public enum DCSSDK_MODE {
        /**
         * DISABLED is 0 and sets no bit, so OR-ing it into a mask leaves the mask unchanged.
         */
        DCSSDK_OPMODE_DISABLED(0),
        DCSSDK_OPMODE_BT_NORMAL(1),
        DCSSDK_OPMODE_SNAPI(1 << 1),
        DCSSDK_OPMODE_BT_LE(1 << 2),
        DCSSDK_OPMODE_USB_CDC(1 << 3);

        public final int value;

        DCSSDK_MODE(int value) {
            this.value = value;
        }
    }

    /**
     * Transport through which a scanner is attached. These constants carry no explicit value, so
     * anything that relies on ordinal() changes meaning if the order changes.
     */
    public enum DCSSDK_CONN_TYPES {
        DCSSDK_CONNTYPE_BT_NORMAL,
        DCSSDK_CONNTYPE_BT_LE,
        DCSSDK_CONNTYPE_USB_SNAPI,
        DCSSDK_CONNTYPE_USB_CDC
    }

    /**
     * Commands for the ExecuteCommand calls; each scanner maps them to its own opcodes.
     */
    public enum DCSSDK_COMMAND_OPCODE {
        DCSSDK_SET_ACTION,
        DCSSDK_RSM_ATTR_GETALL,
        DCSSDK_RSM_ATTR_GET,
        DCSSDK_RSM_ATTR_SET,
        DCSSDK_RSM_ATTR_STORE,
        DCSSDK_DEVICE_IMAGE_MODE,
        DCSSDK_DEVICE_VIDEO_MODE,
        DCSSDK_DEVICE_BARCODE_MODE,
        DCSSDK_DEVICE_PULL_TRIGGER,
        DCSSDK_DEVICE_RELEASE_TRIGGER,
        DCSSDK_DEVICE_AIM_ON,
        DCSSDK_DEVICE_AIM_OFF,
        DCSSDK_DEVICE_VIBRATION_FEEDBACK,
        DCSSDK_DEVICE_SCAN_ENABLE,
        DCSSDK_DEVICE_SCAN_DISABLE,
        DCSSDK_UPDATE_FIRMWARE,
        DCSSDK_START_NEW_FIRMWARE,
        DCSSDK_ABORT_UPDATE_FIRMWARE,
        DCSSDK_READ_WEIGHT,
        DCSSDK_ZERO_SCALE,
        DCSSDK_RESET_SCALE,
        DCSSDK_ENABLE_SCALE,
        DCSSDK_DISABLE_SCALE
    }

    /**
     * Bluetooth protocols a pairing barcode can set up.
     */
    public enum DCSSDK_BT_PROTOCOL {
        /**
         * As with the connection types, only the name and ordinal identify a protocol; reordering
         * changes every ordinal.
         */
        SSI_BT_CRADLE_HOST,
        SSI_BT_SSI_SLAVE,
        SSI_BT_MFI,
        HID_BT,
        HID_BT_LE,
        SPP_BT_MASTER,
        LEGACY_B,
        SPP_BT_SLAVE,
        SSI_BT_LE,
        CRD_BT,
        CRD_BT_LE
    }

    /**
     * Scanner configuration a pairing barcode applies; KEEP_CURRENT adds no configuration code.
     */
    public enum DCSSDK_BT_SCANNER_CONFIG {
        KEEP_CURRENT,
        FACTORY_TO_BATCH_MODE,
        FACTORY_TO_REALTIME_MODE
    }

    /**
     * Kinds of firmware update event.
     */
    public enum DCSSDK_FU_EVENT_TYPE {
        /**
         * FirmwareUpdateEvent fills swComponent for DL_START and currentRecord for DL_PROGRESS.
         * For other kinds those fields hold whatever the constructor was given.
         */
        SCANNER_UF_SESS_START,
        SCANNER_UF_DL_START,
        SCANNER_UF_DL_PROGRESS,
        SCANNER_UF_DL_END,
        SCANNER_UF_SESS_END,
        SCANNER_UF_STATUS
    }
}
