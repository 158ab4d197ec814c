/*
 * Converts numbers, strings and packed structures to and from byte arrays for the socket protocol.
 * Each writer returns a new array. Each reader starts at index 0, except getLong, which takes an
 * offset, and throws ArrayIndexOutOfBoundsException when the array is too short. The class keeps
 * no state.
 */
package com.obmelix.gold.market.netSocket;

import codec.StructBytes;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * 字节序转换工具
 * 协议数据为小端序(低字节在前)，Java 为大端序(高字节在前)。
 * toLH: 数值转小端字节；toHH: 数值转大端字节；hBytesTo*: 大端字节转数值；lBytesTo*: 小端字节转数值；
 * reverse*: 交换数值的字节序。
 */
public class FormatTransfer {

	public static byte[] toLH(short n) {
		// Example: 0x1234 gives {0x34, 0x12}. The cast keeps only the low eight bits of each
		// shifted value.
		return new byte[]{(byte) n, (byte) (n >> 8)};
	}

	public static byte[] toLH(int n) {
		return new byte[]{(byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24)};
	}

	public static byte[] toLH(long n) {
		byte[] b = new byte[8];
		for (int i = 0; i < 8; i++) {
			// Shifting by 8*i picks byte i counted from the low end, so b[0] holds the least
			// significant byte.
			b[i] = (byte) (n >> (8 * i));
		}
		return b;
	}

	public static byte[] toLH(float f) {
		// The float is written as its raw IEEE 754 bit pattern in little-endian order. Raw bits
		// keep NaN payloads unchanged.
		return toLH(Float.floatToRawIntBits(f));
	}

	public static byte[] toHH(int n) {
		return new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n};
	}

	/** 大端 byte[] 转 short */
	public static short hBytesToShort(byte[] b) {
		// Masking with 0xff stops sign extension. For example, {0xFF, 0x01} gives 0xFF01, which
		// the short cast turns into -255.
		return (short) (((b[0] & 0xff) << 8) | (b[1] & 0xff));
	}

	/** 小端 byte[] 转 short */
	public static short lBytesToShort(byte[] b) {
		return (short) (((b[1] & 0xff) << 8) | (b[0] & 0xff));
	}

	/** 大端 byte[] 转 int */
	public static int hBytesToInt(byte[] b) {
		return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
	}

	/** 大端 8字节 转 long */
	public static long toHL(byte[] b) {
		long l = 0;
		for (int i = 0; i < 8; i++) {
			// Each step shifts the earlier bytes up, so b[0] ends up as the most significant byte.
			l = (l << 8) | (b[i] & 0xff);
		}
		return l;
	}

	/** 小端 8字节 转 long */
	public static long toLL(byte[] b) {
		return getLong(b, 0);
	}

	/** 从 index 起的小端 8字节 转 long */
	public static long getLong(byte[] b, int index) {
		long l = 0;
		for (int i = 7; i >= 0; i--) {
			// Reads from b[index+7] down to b[index], so b[index] lands lowest. For example,
			// {1,0,0,0,0,0,0,0} at index 0 gives 1.
			l = (l << 8) | (b[index + i] & 0xff);
		}
		return l;
	}

	public static short reverseShort(short s) {
		return Short.reverseBytes(s);
	}

	public static int reverseInt(int i) {
		return Integer.reverseBytes(i);
	}

	public static long reverseLong(long l) {
		return Long.reverseBytes(l);
	}

	public static float reverseFloat(float f) {
		return Float.intBitsToFloat(Integer.reverseBytes(Float.floatToRawIntBits(f)));
	}

	public static byte[] stringToBytes(String s) {
		// Uses the platform default charset, which may differ from the GBK that bytesToString
		// decodes with.
		return s.getBytes();
	}

	public static byte[] stringToGBKBytes(String s) {
		return s.getBytes(Charset.forName("GBK"));
	}

	public static byte[] stringToUTF8Bytes(String s) {
		return s.getBytes(Charset.forName("UTF-8"));
	}

	/** 字节转字符串（GBK，与 stringToGBKBytes 相对），到第一个 0 字节为止 */
	public static String bytesToString(byte[] b) throws UnsupportedEncodingException {
		if (b == null) {
			return "";
		}
		int len = 0;
		// Stops at the first zero byte, as for a zero-padded fixed-width field. An array with no
		// zero byte is decoded whole.
		while (len < b.length && b[len] != 0) {
			len++;
		}
		return new String(b, 0, len, "GBK");
	}

	public static String bytesToHex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		if (b != null) {
			for (byte v : b) {
				// Produces two upper-case hex digits per byte; for example, {-1, 10} gives "FF0A".
				// A null array gives "".
				sb.append(String.format("%02X", v & 0xff));
			}
		}
		return sb.toString();
	}

	/** 结构体按当前数组长度打包后的字节数 */
	public static int sizeOf(Object struct) {
		try {
			// If packing throws, the trace is printed and 0 is returned.
			return StructBytes.pack(struct).length;
		} catch (codec.ReceiveException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/** 结构体类型(默认值)打包后的字节数 */
	public static int sizeof(Class<?> type) {
		try {
			// Needs a no-argument constructor, which may be private because of setAccessible. Any
			// reflection failure prints the trace and returns 0.
			java.lang.reflect.Constructor<?> c = type.getDeclaredConstructor();
			c.setAccessible(true);
			return sizeOf(c.newInstance());
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
