/*
 * Immutable pair returned by SaltCryptor.encrypt: the Base64 ciphertext plus the time-salt
 * sequence that chose its key. SaltCryptor.decrypt needs both, because the sequence is how the
 * salt time, and so the key, is recovered.
 */
package com.solrinix.sdk.core;

/**
 * 加密后，带有时间戳标识
 * <br/>
 * @see SaltCryptor
 */
public class EncryptedValue {

    /**
     * 每次加密后，记录的此次请求正在使用的时间戳标识。<br/>
     */
    private int saltSequence;

    /**
     * 加密后的值
     */
    private String value;

    /**
     * 初始化数据
     * 
     * @param saltSequence 每次加密后，记录的此次请求正在使用的时间戳标识
     * @param value 加密后的值 
     */
    public EncryptedValue(int saltSequence, String value) {
        this.saltSequence = saltSequence;
        this.value = value;
    }

    /**
     * 每次加密后，记录的此次请求正在使用的时间戳标识
     */
    public int getSaltSequence() {
        return this.saltSequence;
    }

    /**
     * 加密后的值
     */
    public String getValue() {
        return this.value;
    }
}
