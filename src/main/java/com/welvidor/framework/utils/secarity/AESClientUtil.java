package com.welvidor.framework.utils.secarity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.welvidor.framework.base.FrameApplication;
import com.welvidor.framework.utils.sp.SavePreference;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding) for values the app keeps on the device, such as the saved phone
 * number. The text form is Base64 of a random 16-byte IV followed by the cipher text. The key is
 * made at random on first use and kept in the app's private preferences, so only this install
 * can decrypt what it encrypted.
 */
public class AESClientUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String KEY_PREFERENCE = "aes_client_key";
    private static final int IV_LENGTH = 16;

    public static String Encrypt(String plain) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh IV for every call, so the same plain text encrypts to a different text each
        // time.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getKey(), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String Decrypt(String cipherText) throws Exception {
        byte[] data = Base64.decode(cipherText, Base64.NO_WRAP);
        // The data must hold the IV and at least one block. A one-character plain text, for
        // example, gives 16 + 16 = 32 bytes.
        if (data.length <= IV_LENGTH) {
            throw new IllegalArgumentException("cipher text too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getKey(), new IvParameterSpec(data, 0, IV_LENGTH));
        byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }

    /**
     * Synchronized so that two first calls cannot each make a key, where one would overwrite the
     * other.
     */
    private static synchronized SecretKeySpec getKey() throws Exception {
        Context context = FrameApplication.getFrameContext();
        String stored = SavePreference.getStr(context, KEY_PREFERENCE);
        byte[] key;
        if (TextUtils.isEmpty(stored)) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            // 128 bits, so the stored key is 16 bytes.
            generator.init(128);
            key = generator.generateKey().getEncoded();
            // If this preference is ever removed, a new key is made, and texts encrypted earlier
            // can no longer be decrypted (Decrypt throws).
            SavePreference.save(context, KEY_PREFERENCE, Base64.encodeToString(key, Base64.NO_WRAP));
        } else {
            // The key is stored as Base64 text, the same encoding used for saving it.
            key = Base64.decode(stored, Base64.NO_WRAP);
        }
        return new SecretKeySpec(key, "AES");
    }
}
