/*
 * Feeds framed bytes into TcpReaderHandler.channelRead and records each PacketBean that reaches
 * handlePacket. It checks that a frame split over two reads is joined once it is complete, and
 * that two frames in one read come out in order. Frames are built with PacketBean.toPacketByte, so
 * the reader must undo that encoding. The other callbacks do nothing, and the channel context
 * passed in is null.
 */
package com.galmevik.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.galmevik.bean.PacketBean;
import com.galmevik.utils.ByteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TcpReaderHandlerTest {

    /**
     * Starts empty for each test, because JUnit creates a new instance for every test method.
     */
    private final List<PacketBean> handled = new ArrayList<>();
    private final TcpReaderHandler reader = new TcpReaderHandler() {
        @Override
        public void channelActive() {
        }

        @Override
        public void channelInactive() {
        }

        @Override
        public void exceptionCaught() {
        }

        @Override
        public void handlePacket(PacketBean packetBean) {
            handled.add(packetBean);
        }
    };

    /**
     * Builds one frame from the given sequence id, the fixed values 1, 1 and 0 for the three short
     * fields, and the payload's bytes.
     */
    private static byte[] frame(int sequence, String payload) {
        return new PacketBean(sequence, (short) 1, (short) 1, (short) 0, payload.getBytes()).toPacketByte();
    }

    @Test
    public void splitFrameIsJoinedFromTwoReads() throws Exception {
        byte[] bytes = frame(7, "a payload split across two reads");
        // The first 10 bytes alone must yield no packet: the reader has to hold them until the
        // rest arrives.
        reader.channelRead(null, Arrays.copyOfRange(bytes, 0, 10));
        assertEquals(0, handled.size());
        reader.channelRead(null, Arrays.copyOfRange(bytes, 10, bytes.length));

        assertEquals(1, handled.size());
        assertEquals(7, handled.get(0).getSequenceId());
        assertEquals(1, handled.get(0).getCommandType());
        assertArrayEquals("a payload split across two reads".getBytes(), handled.get(0).getPayload());
    }

    @Test
    public void twoFramesInOneReadAreHandledInOrder() throws Exception {
        // Both frames arrive in one buffer, so the reader must cut at the end of the first frame
        // rather than treat the whole read as one packet.
        reader.channelRead(null, ByteUtil.concatAll(frame(3, "first"), frame(4, "second")));

        assertEquals(2, handled.size());
        assertEquals(3, handled.get(0).getSequenceId());
        assertArrayEquals("first".getBytes(), handled.get(0).getPayload());
        assertEquals(4, handled.get(1).getSequenceId());
        assertArrayEquals("second".getBytes(), handled.get(1).getPayload());
    }
}
