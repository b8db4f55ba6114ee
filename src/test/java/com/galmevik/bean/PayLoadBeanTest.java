/*
 * Checks that a payload sealed with getEncryptionByte opens again through the decoding constructor
 * of PayLoadBean, under compress types 0, 1 and 2. The key and nonce are written by reflection
 * into the NettyService singleton beforehand.
 */
package com.galmevik.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.galmevik.socket.NettyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PayLoadBeanTest {

    /**
     * Sets the named field of the NettyService singleton by reflection, regardless of its access
     * modifier.
     */
    private static void set(String name, Object value) throws Exception {
        Field field = NettyService.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(NettyService.getInstance(), value);
    }

    @Test
    public void encryptThenDecryptUnderEachCompressType() throws Exception {
        // A 32-byte key of all 9s, encoded as Base64 text, because the decoding constructor takes
        // the key as a string.
        byte[] secret = new byte[32];
        Arrays.fill(secret, (byte) 9);
        String secretStr = Base64.encodeToString(secret, Base64.NO_WRAP);
        set("secretStr", secretStr);
        set("transNonce", new byte[12]);
        // 2000 bytes that cycle through 0 to 6 repeat so often that compression shrinks them, and
        // the length check below relies on that.
        byte[] proto = new byte[2000];
        for (int i = 0; i < proto.length; i++) {
            proto[i] = (byte) (i % 7);
        }
        for (int compressType = 0; compressType <= 2; compressType++) {
            byte[] sealed = new PayLoadBean(0xC09, proto).getEncryptionByte(compressType, (short) 4);
            // Type 0 is not required to shrink the data; types 1 and 2 are.
            if (compressType != 0) {
                assertTrue(sealed.length < proto.length);
            }
            PayLoadBean opened = new PayLoadBean(sealed, secretStr, compressType);
            assertEquals(0xC09, opened.getCommandId());
            assertArrayEquals(proto, opened.getProtoByte());
        }
    }
}
