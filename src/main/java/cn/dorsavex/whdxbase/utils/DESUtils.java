package cn.dorsavex.whdxbase.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES (CBC, PKCS5 padding, the key's first 8 bytes also as IV) with Base64 text on the outside.
 * The key must have at least 8 bytes.
 */
public class DESUtils {
    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    private DESUtils() {
    }

    /**
     * Encrypts data; null gives null. On a crypto failure the error is logged and "" returned.
     */
    public static String encode(String key, String data) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key);
            byte[] bytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.e("DESUtils", e);
            return "";
        }
    }

    /**
     * Decrypts what encode made with the same key; null gives null. Text that is not such a value
     * gives "".
     */
    public static String decode(String key, String data) {
        if (data == null) {
            return null;
        }
        if (data.length() == 0) {
            return "";
        }
        try {
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, key);
            byte[] bytes = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.e("DESUtils", e);
            return "";
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
        byte[] iv = new byte[8];
        System.arraycopy(keyBytes, 0, iv, 0, 8);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, secretKey, new IvParameterSpec(iv));
        return cipher;
    }
}
