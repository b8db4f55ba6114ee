// Stand-in backend server (stubs/server, tests and the local start only; not part of the app):
// one socket connection. It speaks the app's frame protocol (com.galmevik.bean.PacketBean): the
// handshake (RSA-wrapped secp256r1 ECDH keys), then AES-128-GCM payloads of commandId(4) + type(2)
// + proto bytes, replies with command type 1 and the request's sequence, pushes with type 2.
package standin;

import com.galmevik.bean.PacketBean;
import com.galmevik.proto.BaseResponse;
import com.galmevik.proto.HandshakeRequest;
import com.galmevik.proto.HandshakeResponse;
import com.galmevik.utils.ByteUtil;
import com.galmevik.utils.CompressionUtils;
import com.galmevik.utils.SHA1Util;
import com.google.protobuf.ByteString;
import com.google.protobuf.Message;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class Conn implements Runnable {
    /** PKCS#8 private key matching the public key in com.galmevik.utils.RSAUtil; kept only here. */
    private static final String RSA_PRIVATE = "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQC+JsE+eICHwJWxhRzSnsaxH4G3Pjxlx/R+pJnbkFBHwEj/5vuT" +
            "YYK8M/sK2FrD/mi3AG38ahEGFVYPk22fMyzdWScPii17Fi0APHtKFC3GxJQ66zbpQ+PulLHkZa+X9YRa03N2IU0Nw9k18G997pS6" +
            "0fYQF4Qhma4L09BM8HTKy/PItJ4Vg9sifbFfWU/wMZ+1x1aROW12YYy/Hjx/gsL3WrE2WhcsGs1PM53jSp8X+9kDQqa7b4ssH4Jy" +
            "hP/2cxrJo482BnPTbRM60lVffWuWk8Oe459Xad6h8B6s79LldVnF31aHVZD6It/ZT+UX3oPJpb+yM2Mq+xmZyy/O6JGzAgMBAAEC" +
            "ggEAB/GMhYFfm5j/zk1JeY8Cek6SCuEOgURlW8Kg+GgpKMyVzOlavYehGewKyVaY30xjr+MHtTfx6bdYdtW2cNeHDa3DKpLS+MWU" +
            "/OG9I/uynqjo3Fel92ayDe4OStFPEMhD6DUIwyv7xEU+b+w3n1YpLNWUM79+JWOX8fLxf7u7CIG1z/8fNaW9aksrOlIUeaRzKdC1" +
            "zI7vyk3myJBfXoJ/V19FmyepQNmwtI9G8J6IRe6JTpZvaOZLcSOHrhwSS/sYKjRE9tvdRswrJeHxpNe60nqU7yFiHXqu+/vQkVxz" +
            "x8tyrIiW/kSbCdL9hSqJIE4ycWpXzFqD5ylRuYJlP1yGKQKBgQDnXVua4ch7lHONDLri6+hq+nPvx/hJ9tEmz+JURChpxYA8beka" +
            "dMPvvGpHzfWVmdEfqbeZd4/q1oL22Pwf9iGG35vdJ3ujGc+9qSnNDKc3GASs7qZj54y8d5MT9c42VfS9FA9sOPuqnQ6OHOxhfdm4" +
            "wwO629bsHaD3/zkRKUnmzwKBgQDSZfySeXRb8UAtRa+v+V8av/AnNuyKG495PyXrvW6PQNTsNLvA6w2iz0lMhJ2usVndsXZxgmaB" +
            "I0VIs7iGYWWq+3AIPQfWqo5ShBKcvxmipLCxgTap76rlb8N0MSxQZ7QlYgu6do8J39EAFzvSVGIBII3SBG4h4UV6JqslWJLf3QKB" +
            "gQDHrilLiSYwkjUQPTZmdthGzBWXkuzVWTG136EkvRZsA0rj3LBcZv5cQC8x/a3BCdoVC7Mrvqb1NWIejbM8Gn9hGkg5HMR2Rean" +
            "eAJduFfxEsemQOpWOxeZ6VGE3pa1CoaJUXDmJGAAJkDTol7Y3Xc1IQptESNy8TdmEl48U3g2vQKBgB5flL+8gtzHDiG6/qrj0CP3" +
            "c37lwe4KHoM9Z4cJuM07acGTt0sZY8WOMSG3v1+5wKRtexDV52BbLCRbtZbItrmhRMIbtWb7BkLJSDqSp+u/5LYrVi3gKIaoxMmg" +
            "U6pj3jDLX7ASb4HYar6dnAg4IFHTVkXsV83STIpezLQ+fi2NAoGBALtmE96WIXdhdo98fS4DqNepHxSgg1ByqrkbpE2RWvtotZFY" +
            "bPvPbJPDb9dHSmp/qm3MObLHludTcWN9p6vPFAGzsZ54V0qvotzqPEONwfdvQtnSeXQPlO9+idOaS2i1cmo+KibdDvle1YPW4T+p" +
            "8Ozfo653zXVl+ppvddmvjmI5";
    /** Push sequences stay far from the client's own (which start at 2) and never equal 1, the handshake's. */
    private static final AtomicInteger pushSeq = new AtomicInteger(0x40000000);
    private final Socket socket;
    private final Backend backend;
    private OutputStream out;
    private SecretKeySpec key;
    private byte[] nonce;

    Conn(Socket socket, Backend backend) {
        this.socket = socket;
        this.backend = backend;
    }

    @Override
    public void run() {
        try (Socket s = socket) {
            // no frame for 10 minutes (the app beats every 4): the connection is dropped
            s.setSoTimeout(10 * 60 * 1000);
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            out = s.getOutputStream();
            while (true) {
                byte[] frame = new byte[18];
                in.readFully(frame);
                int len = ByteBuffer.wrap(frame, 10, 4).getInt();
                CRC32 crc = new CRC32();
                crc.update(frame, 0, 14);
                if ((int) crc.getValue() != ByteBuffer.wrap(frame, 14, 4).getInt() || len < 0 || len > (1 << 20)) {
                    throw new IOException("bad frame header");
                }
                frame = Arrays.copyOf(frame, 18 + len);
                in.readFully(frame, 18, len);
                PacketBean p = new PacketBean(frame);
                if (key == null) {
                    handshake(p);
                } else if (p.getCommandType() == 0) {
                    request(p);
                } // type 4 is the client's ack of a push: nothing to do
            }
        } catch (EOFException ignored) {
        } catch (Exception e) {
            System.err.println("connection closed: " + e);
        } finally {
            backend.closed(this);
        }
    }

    private void handshake(PacketBean p) throws Exception {
        int ct = p.getPayloadCompressType();
        HandshakeRequest req = HandshakeRequest.parseFrom(CompressionUtils.decompress(p.getPayload(), ct));
        byte[] wrapped = req.getExhangeKey().toByteArray();
        String sign = SHA1Util.getSignature(Base64.getEncoder().encodeToString(wrapped) + req.getNonce());
        if (p.getSequenceId() != 1 || !sign.equals(req.getSignature()) || req.getTransNonceData().size() != 13) {
            throw new IOException("bad handshake");
        }
        byte[] point = rsa(Cipher.DECRYPT_MODE, wrapped);
        KeyPairGenerator gen = KeyPairGenerator.getInstance("EC");
        gen.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair pair = gen.generateKeyPair();
        ECPublicKey mine = (ECPublicKey) pair.getPublic();
        ECPoint peer = new ECPoint(new BigInteger(1, Arrays.copyOfRange(point, 1, 33)), new BigInteger(1, Arrays.copyOfRange(point, 33, 65)));
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(pair.getPrivate());
        agreement.doPhase(KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(peer, mine.getParams())), true);
        // the client's secret string is Base64 of this; its AES key is the first 16 bytes
        key = new SecretKeySpec(Arrays.copyOf(agreement.generateSecret(), 16), "AES");
        nonce = Arrays.copyOfRange(req.getTransNonceData().toByteArray(), 1, 13);
        byte[] encoded = ByteUtil.concatAll(new byte[]{4}, fixed32(mine.getW().getAffineX()), fixed32(mine.getW().getAffineY()));
        byte[] body = HandshakeResponse.newBuilder()
                .setResponse(BaseResponse.newBuilder().setResult(200))
                .setExhangeKey(ByteString.copyFrom(rsa(Cipher.ENCRYPT_MODE, encoded)))
                .build().toByteArray();
        write(new PacketBean(1, (short) 1, (short) 1, (short) ct, CompressionUtils.compress(body, ct)));
    }

    private void request(PacketBean p) throws Exception {
        byte[] plain = CompressionUtils.decompress(aes(Cipher.DECRYPT_MODE, p.getPayload()), p.getPayloadCompressType());
        int command = ByteBuffer.wrap(plain).getInt();
        Message reply = backend.handle(this, command, Arrays.copyOfRange(plain, 6, plain.length));
        send(p.getSequenceId(), 1, command, reply);
    }

    /** A server push (command type 2); the client answers with an ack. */
    void push(int command, Message message) {
        try {
            send(pushSeq.getAndIncrement(), 2, command, message);
        } catch (Exception e) {
            System.err.println("push failed: " + e);
        }
    }

    private void send(int sequence, int commandType, int command, Message message) throws Exception {
        byte[] plain = ByteUtil.concatAll(ByteBuffer.allocate(6).putInt(command).putShort((short) 4).array(), message.toByteArray());
        int ct = plain.length < 512 ? 0 : 2;
        write(new PacketBean(sequence, (short) 1, (short) commandType, (short) ct, aes(Cipher.ENCRYPT_MODE, CompressionUtils.compress(plain, ct))));
    }

    private synchronized void write(PacketBean packet) throws IOException {
        out.write(packet.toPacketByte());
        out.flush();
    }

    private byte[] aes(int mode, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, key, new GCMParameterSpec(128, nonce));
        return cipher.doFinal(data);
    }

    /** RSA/ECB/PKCS1Padding with the private key, both ways (RSAUtil does the other side with the public key). */
    private static byte[] rsa(int mode, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(RSA_PRIVATE))));
        return cipher.doFinal(data);
    }

    private static byte[] fixed32(BigInteger v) {
        byte[] b = v.toByteArray();
        byte[] r = new byte[32];
        int n = Math.min(32, b.length);
        System.arraycopy(b, b.length - n, r, 32 - n, n);
        return r;
    }
}
