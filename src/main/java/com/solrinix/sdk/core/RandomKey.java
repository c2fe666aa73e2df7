/*
 * Builds a 32-byte request token, with bytes 0–15 for the request sequence and bytes 16–31 for the
 * key. The default constructor fills the sequence with a 14-character yyyyMMddHHmmss timestamp and
 * the key with 16 SecureRandom bytes. ToByteArray packs the two into one array, and the byte-array
 * constructor splits such an array back apart.
 */
package com.solrinix.sdk.core;

import com.solrinix.sdk.core.tools.Array;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 请求Key和流水号<br/>
 * 
 * @see SDKCommon
 */
public class RandomKey {

    /**
     * Key的字节长度<br/>
     */
    public static final int KeyLength = 16;

    /**
     * 请求流水号的字节长度
     */
    public static final int SequenceLength = 16;

    /**
     * 请求流水号
     */
    public byte[] Sequence = null;

    /**
     * 本次API请求的_RandomKey
     */
    public byte[] Key;

    /**
     * 生成一个RandomKey
     */
    public RandomKey() {
        try {
			this.Sequence = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        this.Key = new byte[RandomKey.KeyLength];
        new SecureRandom().nextBytes(this.Key);
    }

    /**
     * 把字节数组保存为RandomKey，前半部分为流水号，后半部分为Key，长度由Array.resize调整
     */
    public RandomKey(byte[] b) {
        try {
			this.Sequence = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        this.Key = UUID.randomUUID().toString().getBytes();
        
        // Sequence and Key end up taken only from b: after b is resized to 32 bytes, the first 16
        // go to Sequence and the next 16 go to Key.
        b = Array.resize(b, RandomKey.SequenceLength + RandomKey.KeyLength);
        this.Sequence = new byte[RandomKey.SequenceLength];
        this.Key = new byte[RandomKey.KeyLength];

        System.arraycopy(b, 0, this.Sequence, 0, RandomKey.SequenceLength);
        System.arraycopy(b, RandomKey.SequenceLength, this.Key, 0, RandomKey.KeyLength);
    }

    /**
     * 把请求流水号和请求Key转换为字节数组
     */
    public byte[] ToByteArray() {
        byte[] b = this.Sequence;
        byte[] key = this.Key;

        // The timestamp sequence is 14 bytes long, so it is brought to 16 bytes before the key is
        // copied in at offset 16.
        b = Array.resize(b, RandomKey.SequenceLength);
        key = Array.resize(key, RandomKey.KeyLength);
        
        b = Array.resize(b, RandomKey.SequenceLength + RandomKey.KeyLength);
        System.arraycopy(key, 0, b, RandomKey.SequenceLength, RandomKey.KeyLength);
        return b;
    }
}
