package fenvotro;

import ioutil.LogService;

public abstract class Base64 {
    /**
     * Standard Base64 alphabet as bytes; a 6-bit value from 0 to 63 indexes its character.
     */
    public static final byte[] BASE64_ALPHABET = LogService.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;

    static {
        // The URL-safe alphabet is encoded but not kept.
        LogService.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
