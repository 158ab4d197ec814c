/*
 * Speaks the binary quote protocol over a raw socket. The test sends one little-endian subscribe
 * frame for four labelled securities. It then reads up to eight pushed frames, checking each
 * header, the body length and every record's static and dynamic blocks. It passes once any current
 * price differs from the first push.
 */
package standin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The loopback quote server answers a subscribe as MarketDataManager sends it and keeps pushing moving prices. */
public class QuoteServerTest {
    /**
     * Parallel arrays: LABELS[i] is subscribed under market code MARKETS[i], and the server must
     * answer in the same order.
     */
    private static final String[] LABELS = {"AuT+D", "AgT+D", "mAuT+D", "AU"};
    private static final int[] MARKETS = {0x4753, 0x4753, 0x4753, 0x4D50};
    private QuoteServer server;

    @Before
    public void setUp() throws Exception { server = new QuoteServer(); }

    @After
    public void tearDown() { server.stop(); }

    @Test
    public void subscribeAnswersStaticAndDynaThenPushesChangingPrices() throws Exception {
        // start(0) binds a free port and returns it.
        try (Socket s = new Socket("127.0.0.1", server.start(0))) {
            // With a 10 s read timeout, a server that stops pushing makes readFully throw instead
            // of hanging the test.
            s.setSoTimeout(10000);
            // INTEREST_ASK {u16 attr 0x07EF, u8 n} + n x SEC_LABEL {u16 market, u8 len, label}, header attr 0, expandInfo 36867
            ByteBuffer body = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 0x07EF).put((byte) 4);
            for (int i = 0; i < 4; i++) body.putShort((short) MARKETS[i]).put((byte) LABELS[i].length()).put(LABELS[i].getBytes(StandardCharsets.US_ASCII));
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            // The 12-byte header holds cmd 0x80F1, attr 0, the body length and expandInfo 36867,
            // all little-endian.
            frame.write(ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 0x80F1).putShort((short) 0).putInt(body.position()).putInt(36867).array());
            frame.write(body.array(), 0, body.position());
            s.getOutputStream().write(frame.toByteArray());

            DataInputStream in = new DataInputStream(s.getInputStream());
            int[] first = null;
            boolean moved = false;
            // The loop ends early at the first push whose prices differ from the baseline, and
            // gives up after 8 frames.
            for (int push = 0; push < 8 && !moved; push++) {
                byte[] h = new byte[12];
                in.readFully(h);
                ByteBuffer hb = ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN);
                int cmd = hb.getShort() & 0xFFFF, attr = hb.getShort(), len = hb.getInt(), exp = hb.getInt();
                byte[] b = new byte[len];
                in.readFully(b);
                assertEquals(0x80F1, cmd);
                assertEquals(0, attr);
                assertEquals(36867, exp);
                ByteBuffer r = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
                // The first short of the body must have bit 0x20 set.
                assertTrue((r.getShort() & 0x20) != 0);
                assertEquals(4, r.get());
                // The length is 2 bytes of attr plus 1 count byte, then 4 records of an index
                // byte, a 117-byte static block and a 131-byte dynamic block: 3 + 4 × 249 = 999.
                assertEquals(3 + 4 * (1 + 117 + 131), len);
                int[] prices = new int[4];
                for (int i = 0; i < 4; i++) {
                    // Each record's index byte equals its position in the subscribe list.
                    assertEquals(i, r.get());
                    byte[] st = new byte[117];
                    r.get(st);
                    // In the static block, byte 0 is the label length and the label follows from
                    // byte 1.
                    assertEquals(LABELS[i], new String(st, 1, st[0], StandardCharsets.US_ASCII));
                    // Byte 32 is the name length and the UTF-8 name follows from byte 33; only the
                    // fourth entry carries "金".
                    assertTrue(new String(st, 33, st[32], StandardCharsets.UTF_8).contains(i == 3 ? "金" : "T+D"));
                    // The previous close is the little-endian int at offset 92 of the static
                    // block.
                    int lastClose = ByteBuffer.wrap(st, 92, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    r.getInt();
                    int open = r.getInt(), high = r.getInt(), low = r.getInt(), now = r.getInt();
                    // Five ints (20 bytes) of the dynamic block have been read, so the rest of its
                    // 131 bytes are skipped.
                    r.position(r.position() + 131 - 20);
                    // Every price must be positive and lie within the session's low–high range.
                    assertTrue(lastClose > 0 && low > 0 && low <= open && open <= high && low <= now && now <= high);
                    prices[i] = now;
                }
                // The first push becomes the baseline that later pushes are compared against.
                if (first == null) first = prices;
                else for (int i = 0; i < 4; i++) moved |= prices[i] != first[i];
            }
            assertTrue("no price moved between pushes", moved);
        }
    }
}
