package com.dortevio.kidswatch.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the listening catalogue's replies: base64 text of AES/CBC/PKCS5Padding ciphertext,
 * made with the key and IV below (the catalogue server uses the same ones).
 */
public class AesEncryptUtils {

    /**
     * The Cipher transformation used on the catalogue replies. Both sides must use the same mode
     * and padding, or doFinal fails and the reply comes back as "".
     */
    public static final String ALGORITHM = "AES/CBC/PKCS5Padding";
    /** 16 bytes each; placeholders, like the other keys the copy leaves out. */
    public static final String KEY = "YOUR_AES_KEY_16B";
    public static final String IV = "YOUR_AES_IV_16BY";

    /**
     * Returns the plain UTF-8 text, or "" when the text is missing or does not decrypt.
     */
    public static String decryptAES(String data) {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            // The key's UTF-8 bytes set the AES size, so it must stay 16, 24 or 32 bytes. Any
            // other length throws here and the method returns "".
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"),
                    new IvParameterSpec(IV.getBytes("UTF-8")));
            // A wrong key, IV or corrupted text makes doFinal throw on the padding check. A null
            // data throws too. Both end in "".
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
