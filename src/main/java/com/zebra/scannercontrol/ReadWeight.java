package com.zebra.scannercontrol;

import java.util.ArrayList;

/**
 * A scale reading, from the byte array of attribute 6017: bytes 0-3 the weight in thousandths of
 * the unit (big-endian, signed), byte 4 the weight mode (unit), byte 5 the scale status. Missing
 * bytes read as 0.
 */
class ReadWeight {
    private double weight;
    private int weightMode;
    private int status;

    ReadWeight(ArrayList<AttributeEntry> attributes) {
        for (AttributeEntry attribute : attributes) {
            // Only list values of attribute 6017 are read. A later matching entry overwrites an
            // earlier one, and with no match every field stays 0.
            if (attribute.getId() == AbstractScanner.ATTRIBUTE_NUMBER_READ_WEIGHT && attribute.getValue() instanceof ArrayList) {
                ArrayList<?> bytes = (ArrayList<?>) attribute.getValue();
                int raw = 0;
                // The four bytes are shifted in big-endian, so byte 0's top bit becomes the int
                // sign. 00 00 04 D2 gives 1234, a weight of 1.234; FF FF FF FF gives -1, a weight
                // of -0.001.
                for (int i = 0; i < 4; i++) {
                    raw = (raw << 8) | byteAt(bytes, i);
                }
                weight = raw / 1000.0;
                weightMode = byteAt(bytes, 4);
                status = byteAt(bytes, 5);
            }
        }
    }

    private static int byteAt(ArrayList<?> bytes, int index) {
        // The list must hold Byte values, or the cast throws ClassCastException. The mask keeps
        // sign extension out of the OR in the caller.
        return index < bytes.size() ? ((Byte) bytes.get(index)) & 0xFF : 0;
    }

    double getWeight() {
        return weight;
    }

    int getWeightMode() {
        return weightMode;
    }

    int getStatus() {
        return status;
    }
}
