/*
 * Both directions go through rsa, which rebuilds the public key from the embedded Base64 constant
 * on every call and applies RSA with PKCS#1 v1.5 padding. Security errors are printed and turned
 * into null, so every caller must check the result.
 */
package com.galmevik.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the server's public key: encrypts the client's exchange key for the server, and
 * decrypts what the server encrypted with its private key. Returns null when it fails.
 */
public class RSAUtil {
    /**
     * Base64 of an X.509 SubjectPublicKeyInfo, the form X509EncodedKeySpec expects.
     */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvibBPniAh8CVsYUc0p7GsR+Btz48Zcf0fqSZ25BQR8BI/+b7k2GCvDP7Cthaw/5otwBt/GoRBhVWD5NtnzMs3VknD4otexYtADx7ShQtxsSUOus26UPj7pSx5GWvl/WEWtNzdiFNDcPZNfBvfe6UutH2EBeEIZmuC9PQTPB0ysvzyLSeFYPbIn2xX1lP8DGftcdWkTltdmGMvx48f4LC91qxNloXLBrNTzOd40qfF/vZA0Kmu2+LLB+CcoT/9nMayaOPNgZz020TOtJVX31rlpPDnuOfV2neofAerO/S5XVZxd9Wh1WQ+iLf2U/lF96DyaW/sjNjKvsZmcsvzuiRswIDAQAB";

    public static byte[] encryptRSA(byte[] data) {
        return rsa(Cipher.ENCRYPT_MODE, data);
    }

    public static byte[] decryptRSA(byte[] data) {
        return rsa(Cipher.DECRYPT_MODE, data);
    }

    private static byte[] rsa(int mode, byte[] data) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(mode, key);
            // With PKCS#1 padding one block holds at most the key size in bytes minus 11, so data
            // must fit in a single block.
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
