/*
 * The public methods only convert between bytes and ints and handle empty input. The int-level
 * encrypt and decrypt work in place on the array they receive and return that same array.
 */
package com.solrinix.sdk.core;

import java.util.Arrays;

/**
 * XXTEA (Corrected Block TEA) 加密算法<br/>
 * 数据按小端序转为 int 数组，加密时在末尾附加原数据长度，解密时据此还原；
 * 密钥取前16字节（不足补0）。
 */
public class XXTEA {

    private static final int DELTA = 0x9E3779B9;

    /**
     * 加密，空数据原样返回
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data.length == 0) {
            return data;
        }
        return toByteArray(encrypt(toIntArray(data, true), toKey(key)), false);
    }

    /**
     * 解密，数据中的长度无效（如密钥错误）时返回null
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        if (data.length == 0) {
            return data;
        }
        return toByteArray(decrypt(toIntArray(data, false), toKey(key)), true);
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ ((sum ^ y) + (k[p & 3 ^ e] ^ z));
    }

    private static int[] encrypt(int[] v, int[] k) {
        int n = v.length - 1;
        // Arrays of fewer than two ints are returned untouched. For non-empty data, encrypt never
        // takes this path, because the appended length word makes at least two ints.
        if (n < 1) {
            return v;
        }
        // The number of rounds is 6 + 52 / words. For 8 data bytes the array has 3 words, counting
        // the length word, so q = 6 + 17 = 23.
        int z = v[n], y, sum = 0, e, p, q = 6 + 52 / (n + 1);
        while (q-- > 0) {
            sum += DELTA;
            e = sum >>> 2 & 3;
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                // Each word is mixed with its right neighbour y and the freshly updated left word
                // z, so a change anywhere spreads through the whole array over the rounds.
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            y = v[0];
            // After the loop p equals n, so the last word uses its own index in mx and wraps
            // around to v[0] as its right neighbour.
            z = v[n] += mx(sum, y, z, p, e, k);
        }
        return v;
    }

    private static int[] decrypt(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) {
            return v;
        }
        int z, y = v[0], e, p, q = 6 + 52 / (n + 1);
        // Starts from the sum that encryption ended with, since int overflow wraps the same way in
        // both directions. The rounds then run backwards until the sum returns to zero.
        int sum = q * DELTA;
        while (sum != 0) {
            e = sum >>> 2 & 3;
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            z = v[n];
            // Undoes a round in reverse order: the words go from last to first, and v[0] comes
            // last with p back at 0.
            y = v[0] -= mx(sum, y, z, p, e, k);
            sum -= DELTA;
        }
        return v;
    }

    private static int[] toIntArray(byte[] data, boolean includeLength) {
        // Rounds the byte count up to whole ints: 5 bytes give 2 ints, and the top 3 bytes of the
        // second int stay zero.
        int n = (data.length + 3) >>> 2;
        int[] result = new int[includeLength ? n + 1 : n];
        if (includeLength) {
            result[n] = data.length;
        }
        for (int i = 0; i < data.length; i++) {
            // Byte i goes into int i/4 at bit offset 8*(i%4), so the bytes 01 02 03 04 become the
            // int 0x04030201.
            result[i >>> 2] |= (0xff & data[i]) << ((i & 3) << 3);
        }
        return result;
    }

    private static int[] toKey(byte[] key) {
        // mx indexes the key with p & 3 ^ e, which is always 0 to 3, so exactly four ints are
        // kept, padded or cut.
        return Arrays.copyOf(toIntArray(key, false), 4);
    }

    private static byte[] toByteArray(int[] data, boolean includeLength) {
        int n = data.length << 2;
        if (includeLength) {
            int m = data[data.length - 1];
            n -= 4;
            // The stored length must fit within the last data int: for 8 payload bytes n is 8, so
            // only values of m from 5 to 8 pass.
            if (m < n - 3 || m > n) {
                return null;
            }
            n = m;
        }
        byte[] result = new byte[n];
        for (int i = 0; i < n; i++) {
            result[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
        }
        return result;
    }
}
