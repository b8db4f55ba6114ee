/*
 * Runs an ECDH key exchange on the secp256r1 curve through the provider registered as "SC".
 * getExhangeKey must run first: it creates a key pair, stores it in the static fields and returns
 * the public point to send to the peer. generateSecret then combines the stored private key with
 * the peer's key. Every caller shares the fields, so a new getExhangeKey call replaces the pair
 * used for later secrets.
 */
package com.galmevik.utils;

import org.eclipse.californium.elements.util.Asn1DerDecoder;
import org.eclipse.californium.elements.util.Bytes;
import org.eclipse.californium.elements.util.DatagramReader;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

import javax.crypto.KeyAgreement;

import org.spongycastle.jce.provider.BouncyCastleProvider;

public class ECDHUtil {

    static {
        // Position 1 puts this provider ahead of all others, and the "SC" name passed to
        // getInstance below refers to it.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    /**
     * Both fields stay null until getExhangeKey succeeds, and generateSecret then throws a
     * NullPointerException that its catch does not cover.
     */
    public static ECPrivateKey privateKey;

    public static ECPublicKey publicKey;

    /**根据对端公钥生成共享密钥*/
    public static byte[] generateSecret(byte[] peerExchangeKey) {
        byte[] ret = null;
        try {
            ECParameterSpec params = publicKey.getParams();
            DatagramReader reader = new DatagramReader(peerExchangeKey, false);
            ECPublicKey peerPublicKey;
            // The peer bytes are decoded with this side's curve parameters, so the peer must also
            // use secp256r1.
            peerPublicKey = Asn1DerDecoder.readEcPublicKey(reader, params);
            KeyAgreement ka = KeyAgreement.getInstance("ECDH", "SC");
            ka.init(privateKey);
            ka.doPhase(peerPublicKey, true);
            ret = ka.generateSecret();

        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**Security：通过java.security包，提供了系统的加密功能；并实现了支持JCA这个API的提供者(Provider)的注册；
     * KeyPairGenerator：用于生成公钥和私钥对，它是实现了 KeyPairGeneratorSpi这个类的实例对象；
     * KeyAgreement：用于实现密匙交换算法的加密，该类实现了KeyAgreementSpi这个抽象类；
     * 生成secp256r1密钥对，返回未压缩格式编码的本端公钥
     */
    public static byte[] getExhangeKey() {
        try {
            ECGenParameterSpec ecSpec = new ECGenParameterSpec("secp256r1");
            KeyPairGenerator kpGen = KeyPairGenerator.getInstance("ECDH", "SC");
            kpGen.initialize(ecSpec);
            KeyPair keyPair = kpGen.generateKeyPair();
            privateKey = (ECPrivateKey) keyPair.getPrivate();
            publicKey = (ECPublicKey) keyPair.getPublic();
            return encodePoint(publicKey.getW(), publicKey.getParams().getCurve());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        // When an exception is caught here, the fields keep whatever pair an earlier call stored.
        return null;
    }

    private static byte[] encodePoint(ECPoint w, EllipticCurve curve) {
        // This gives the bytes per coordinate, rounded up: 256 bits gives (256 + 7) / 8 = 32, so
        // the whole encoding is 65 bytes.
        int fieldSize = (curve.getField().getFieldSize() + 7) / Byte.SIZE;
        // toByteArray adds a leading zero byte when the top bit is set, giving 33 bytes for a
        // 32-byte coordinate, and trimming removes it before the length check.
        byte[] xBytes = trimZeroes(w.getAffineX().toByteArray());
        byte[] yBytes = trimZeroes(w.getAffineY().toByteArray());
        if (xBytes.length > fieldSize || yBytes.length > fieldSize)
            return null;

        // The layout is 0x04, then X, then Y, each right-aligned in its slot. A 31-byte X starts
        // at offset 32 - 31 + 1 = 2, leaving the zero-filled byte 1 as padding.
        byte[] encoded = new byte[2 * fieldSize + 1];
        encoded[0] = 4;
        System.arraycopy(xBytes, 0, encoded, fieldSize - xBytes.length + 1, xBytes.length);
        System.arraycopy(yBytes, 0, encoded, encoded.length - yBytes.length, yBytes.length);
        return encoded;
    }

    private static byte[] trimZeroes(byte[] byteArray) {
        int b = 0;
        // The loop stops one byte short of the end so at least one byte remains; for example, [0,
        // 0] becomes [0].
        while (b < byteArray.length - 1 && byteArray[b] == 0) {
            b++;
        }
        if (b == 0)
            return byteArray;
        else if (b < byteArray.length) {
            byte[] trimmedBytes = new byte[byteArray.length - b];
            System.arraycopy(byteArray, b, trimmedBytes, 0, trimmedBytes.length);
            return trimmedBytes;
        } else
            return Bytes.EMPTY;
    }
}
