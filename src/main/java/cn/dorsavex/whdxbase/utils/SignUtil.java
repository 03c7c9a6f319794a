/*
 * Hashes text with MD5 and formats raw digest bytes as lowercase hex; SignCheck also uses toHex
 * for certificate fingerprints.
 */
package cn.dorsavex.whdxbase.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest helpers for request signing and passwords.
 */
public class SignUtil {

    private SignUtil() {
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex digits; null counts as "".
     */
    public static String md5(String text) {
        if (text == null) {
            text = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked so md5 declares no exception.
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xFF stops sign extension: byte -1 gives "ff", not "ffffffff".
            String hex = Integer.toHexString(b & 0xFF);
            // Single-digit values get a leading zero (0x0A gives "0a"), so every byte takes
            // exactly two digits and a 16-byte MD5 gives 32.
            if (hex.length() == 1) {
                builder.append('0');
            }
            builder.append(hex);
        }
        return builder.toString();
    }
}
