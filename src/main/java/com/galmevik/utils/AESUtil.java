package com.galmevik.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128-GCM: the key is the first 16 bytes of the Base64-decoded shared secret, the IV the
 * 12-byte trans nonce; the 16-byte tag follows the cipher text. Returns null when it fails.
 */
public class AESUtil {

    public static byte[] encryptionAES128GCM(byte[] data, String secret, byte[] nonce) {
        return aes(Cipher.ENCRYPT_MODE, data, secret, nonce);
    }

    public static byte[] decryptionAES128GCM(byte[] data, String secret, byte[] nonce) {
        return aes(Cipher.DECRYPT_MODE, data, secret, nonce);
    }

    private static byte[] aes(int mode, byte[] data, String secret, byte[] nonce) {
        try {
            // A secret decoding to fewer than 16 bytes is zero-padded, a longer one cut; bad
            // Base64 throws uncaught.
            byte[] key = Arrays.copyOf(Base64.decode(secret, Base64.DEFAULT), 16);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The 128 is the tag length in bits; a tag mismatch on decryption returns null.
            cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
