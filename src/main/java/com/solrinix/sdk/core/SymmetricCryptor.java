/*
 * Encrypts and decrypts with DES in CBC mode with PKCS5 padding, using a key and an IV both cut
 * from one 16-byte key input. setDesKey derives and stores the key and IV. Every encrypt and
 * decrypt call builds its own Cipher from those two fields, so rekeying through setDesKey affects
 * all later calls. The String forms add UTF-8 and Base64 on top of what the byte-array forms do.
 */
package com.solrinix.sdk.core;

import com.solrinix.sdk.core.tools.Base64;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES 对称加密方式
 * 
 */
public class SymmetricCryptor {

    public static final int KEY_SIZE = 8;
    private Key _key = null;
    private AlgorithmParameterSpec _iv = null;

    /**
     * 初始化密钥
     * @param sKey 对称密钥
     * @throws Exception
     */
    public SymmetricCryptor(String sKey) throws Exception {
        setDesKey(sKey);
    }

    public SymmetricCryptor(byte[] bkey) throws Exception {
        setDesKey(bkey);
    }

    /**
     * 初始化密钥
     * @param sKey 对称密钥
     */
    public void setDesKey(String sKey) throws Exception {
        // Characters outside ASCII are replaced by '?' in this conversion, so two keys that differ
        // only in such characters derive the same DES key.
        byte[] bkey = sKey.getBytes("ASCII");
        setDesKey(bkey);
    }

    /**
     * 初始化密钥
     * @param bkey 对称密钥
     * @throws Exception
     */
    public void setDesKey(byte[] bkey) throws Exception {
    	// 16字节：前8字节为DES密钥，后8字节为初始向量
        byte[] desKey = new byte[KEY_SIZE * 2];
        // Shorter input is zero-padded to 16 bytes and longer input is cut to its first 16. For
        // "0123456789" the key is "01234567" and the IV is "89" followed by six zero bytes.
        if (bkey.length < desKey.length) {
            // 字节数不够时，采用0填充
            for (int i = 0; i < desKey.length; i++) {
                if (i < bkey.length) {
                    desKey[i] = bkey[i];
                } else {
                    desKey[i] = 0x0;
                }
            }
        } else {
            System.arraycopy(bkey, 0, desKey, 0, KEY_SIZE * 2);
        }
        byte[] DesIV = new byte[KEY_SIZE];
        byte[] DESKey = new byte[KEY_SIZE];

        System.arraycopy(desKey, 0, DESKey, 0, KEY_SIZE);
        System.arraycopy(desKey, KEY_SIZE, DesIV, 0, KEY_SIZE);

        // DESKeySpec needs at least 8 bytes, and DESKey always has exactly 8.
        DESKeySpec keySpec = new DESKeySpec(DESKey);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

        _iv = new IvParameterSpec(DesIV);
        _key = keyFactory.generateSecret(keySpec);
    }

    /**
     * 加密数据，返回Base64编码的加密后数据
     * @param data 要加密的数据
     * @throws Exception
     */
    public String encrypt(String data) throws Exception {
        Cipher enCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        enCipher.init(Cipher.ENCRYPT_MODE, this._key, _iv);

        // PKCS5 padding rounds up to the next multiple of 8 and always adds at least one byte, so
        // 5 input bytes give 8 bytes of output and 8 give 16.
        byte[] pasByte = enCipher.doFinal(data.getBytes("UTF-8"));

        return Base64.encode(pasByte);
    }

    /**
     * 解密数据，返回解密后的数据
     * 
     * @param data 要解密的Base64编码数据
     * @throws Exception
     */
    public String decrypt(String data) throws Exception {
        Cipher deCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        deCipher.init(Cipher.DECRYPT_MODE, _key, _iv);

        // A wrong key or altered ciphertext normally fails the padding check in doFinal and throws
        // BadPaddingException.
        byte[] pasByte = deCipher.doFinal(Base64.decode(data));

        return new String(pasByte, "UTF-8");
    }

    /**
     * 加密数据，返回加密后的数据
     * 
     * @param data 要加密的数据
     * @throws Exception
     */
    public byte[] encrypt(byte[] data) throws Exception {
        Cipher enCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        enCipher.init(Cipher.ENCRYPT_MODE, this._key, this._iv);
        byte[] encByte = enCipher.doFinal(data);
        return encByte;
    }

    /**
     * 解密数据，返回解密后的数据
     * 
     * @param data 要解密的数据
     * @throws Exception
     */
    public byte[] decrypt(byte[] data) throws Exception {
        Cipher deCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        deCipher.init(Cipher.DECRYPT_MODE, this._key, this._iv);
        byte[] decByte = deCipher.doFinal(data);
        return decByte;
    }
}
