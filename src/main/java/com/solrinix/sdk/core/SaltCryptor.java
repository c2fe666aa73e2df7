/*
 * Encrypts and decrypts text with XXTEA under a key tied to a time salt, and Base64-encodes the
 * ciphertext. One TimeSalt, created at class load, turns a time into a salt time and sequence
 * number when encrypting, and turns that sequence back into a salt time when decrypting. The key
 * is the MD5 of baseKey, a fixed separator and the salt time to the minute. Both sides must
 * therefore share baseKey and use a curTime for which the sequence still resolves.
 */
package com.solrinix.sdk.core;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bouncycastle.util.encoders.Base64;

/**
 * 时间戳盐值 + XXTEA + Base64 加密方式<br/>
 * 
 * <p>See Also:</p>
 * @see TimeSalt
 * @see XXTEA
 * @see Base64
 */
public class SaltCryptor {

    private static TimeSalt timeSalt;
    
    private static final String ServerDateFormat = "yyyyMMddHHmm";

    static {
        timeSalt = TimeSalt.Create();
    }

    /**
     * 采用当前时间戳加密
     * 
     * @param value 待加密数据
     * @param baseKey 生成密钥的基础key
     * @param curTime 当前时间
     * @return 加密后数据
     * @throws NoSuchAlgorithmException
     * @throws UnsupportedEncodingException
     */
    public static EncryptedValue encrypt(String value, String baseKey, Date curTime) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        return SaltCryptor.encrypt(SaltCryptor.getBytes((value)), baseKey, curTime);
    }

    /**
     * 采用当前时间戳加密
     * 
     * @param input 待加密数据
     * @param baseKey 生成密钥的基础key
     * @param curTime 当前时间
     * @return 加密后数据
     * @throws NoSuchAlgorithmException
     * @throws UnsupportedEncodingException
     */
    public static EncryptedValue encrypt(byte[] input, String baseKey, Date curTime) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        TimeSaltPair tsp = timeSalt.GetCurrentTimeSalt(curTime);
        // This Base64 is BouncyCastle's and returns the encoded bytes, so they are wrapped in a
        // UTF-8 String.
        String encryptedString = new String(Base64.encode(XXTEA.encrypt(input, getKey(baseKey, tsp.TimeSalt))), "UTF-8");
        return new EncryptedValue(tsp.Sequence, encryptedString);
    }

    /**
     * 根据时间戳序号解密，时间戳无效或解密失败时返回null
     * 
     * @param input 解密数据
     * @param saltSequence 时间戳序号
     * @param baseKey 生成密钥的基础key
     * @param curTime 当前时间
     * @return 解密后数据
     */
    public static String decrypt(String input, int saltSequence, String baseKey, Date curTime) {

        String retVal = null;

        Date saltTime = timeSalt.GetTimeSaltBySequence(saltSequence, curTime);
        // A null salt time means the sequence did not resolve for curTime, and null is then
        // returned without any attempt to decrypt.
        if (saltTime != null) {
            try {
                byte[] inputByte = Base64.decode(input);
                retVal = SaltCryptor.getString(XXTEA.decrypt(inputByte, getKey(baseKey, saltTime)));
            } catch (Exception ex) {
                ex.printStackTrace();
                retVal = null;
            }
        }

        return retVal;
    }

    private static byte[] getBytes(String value) throws UnsupportedEncodingException {
        return value.getBytes("UTF-8");
    }

    private static String getString(byte[] value) throws UnsupportedEncodingException {
        return value == null ? null : new String(value, "UTF-8");
    }

    private static byte[] getKey(String baseKey, Date saltTime) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // The minute-level format drops seconds, so salt times of 10:05:01 and 10:05:59 on the
        // same day give the same 16-byte MD5 key.
        String saltKey = baseKey + "!(*%)@@&" + new SimpleDateFormat(ServerDateFormat).format(saltTime);

        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(SaltCryptor.getBytes(saltKey));

        return messageDigest.digest();
    }

}
