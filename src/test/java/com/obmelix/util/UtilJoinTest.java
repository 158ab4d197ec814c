package com.obmelix.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.zip.Deflater;

/** ID numbers as the open-account screens check them, and ZIP quote packets as DllCall unpacks them. */
public class UtilJoinTest {
    @Test
    public void idCardChecksumAndDate() {
        assertTrue(IdCardUtil.isValidIdCard("11010519491231002X"));
        assertTrue(IdCardUtil.isValid("11010519491231002x"));
        assertFalse(IdCardUtil.isValidIdCard("110105194912310021"));
        assertFalse(IdCardUtil.isValidIdCard("11010519490231002X"));
        assertFalse(IdCardUtil.isValidIdCard(""));
    }

    @Test
    public void decompressZlibPacket() {
        byte[] plain = "SG AuT+D 280.15 SG AgT+D 3650".getBytes();
        Deflater deflater = new Deflater();
        deflater.setInput(plain);
        deflater.finish();
        byte[] buf = new byte[256];
        int len = deflater.deflate(buf);
        byte[] packed = new byte[len];
        System.arraycopy(buf, 0, packed, 0, len);
        assertArrayEquals(plain, ZipUtil.decompress(packed));
        assertNull(ZipUtil.decompress(new byte[]{1, 2, 3}));
    }
}
