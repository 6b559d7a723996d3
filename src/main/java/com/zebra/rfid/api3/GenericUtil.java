package com.zebra.rfid.api3;

import java.util.regex.Pattern;

class GenericUtil {

    /** Splits text at each occurrence of the literal separator. */
    static String[] split(String text, String separator) {
        // Quoted so '.' or '|' split literally; trailing empty fields are dropped.
        return text.split(Pattern.quote(separator));
    }
}
