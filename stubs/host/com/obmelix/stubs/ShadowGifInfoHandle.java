package com.obmelix.stubs;

import java.io.DataInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the native decoder of android-gif-drawable (GifInfoHandle), whose .so does not
 * load on the host. Opening reads the GIF header: a file that is not a GIF fails as the decoder
 * fails (GifIOException NOT_GIF_FILE), a GIF gives its logical screen size. Frames are not decoded
 * (one blank frame); the other natives keep Robolectric's defaults.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle")
public class ShadowGifInfoHandle {

    /** D_GIF_ERR_NOT_GIF_FILE of giflib. */
    private static final int NOT_GIF_FILE = 103;
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, int[]> sizes = new ConcurrentHashMap<>();

    /** The real static block loads the native library. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long openFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return open(in);
        }
    }

    /** An asset (AssetManager.openFd): the GIF starts at offset in the file; the caller closes it. */
    @Implementation
    protected static long openFd(FileDescriptor fd, long offset) throws IOException {
        FileInputStream in = new FileInputStream(fd);
        in.getChannel().position(offset);
        return open(in);
    }

    @Implementation
    protected static long openStream(InputStream in) throws IOException {
        return open(in);
    }

    @Implementation
    protected static long openByteArray(byte[] bytes) throws IOException {
        return open(new java.io.ByteArrayInputStream(bytes));
    }

    @Implementation
    protected static int getWidth(long handle) {
        int[] s = sizes.get(handle);
        return s == null ? 0 : s[0];
    }

    @Implementation
    protected static int getHeight(long handle) {
        int[] s = sizes.get(handle);
        return s == null ? 0 : s[1];
    }

    @Implementation
    protected static int getNumberOfFrames(long handle) {
        return sizes.containsKey(handle) ? 1 : 0;
    }

    @Implementation
    protected static void free(long handle) {
        sizes.remove(handle);
    }

    private static long open(InputStream in) throws IOException {
        byte[] head = new byte[10];
        try {
            new DataInputStream(in).readFully(head);
        } catch (IOException e) {
            throw notGif();
        }
        String sig = new String(head, 0, 6, "ISO-8859-1");
        int w = (head[6] & 0xff) | (head[7] & 0xff) << 8;
        int h = (head[8] & 0xff) | (head[9] & 0xff) << 8;
        if (!sig.equals("GIF87a") && !sig.equals("GIF89a") || w == 0 || h == 0) {
            throw notGif();
        }
        long handle = nextHandle.getAndIncrement();
        sizes.put(handle, new int[]{w, h});
        return handle;
    }

    private static IOException notGif() {
        try {
            Method from = Class.forName("pl.droidsonroids.gif.GifIOException").getDeclaredMethod("fromCode", int.class);
            from.setAccessible(true);
            return (IOException) from.invoke(null, NOT_GIF_FILE);
        } catch (ReflectiveOperationException e) {
            return new IOException("not a GIF file");
        }
    }
}
