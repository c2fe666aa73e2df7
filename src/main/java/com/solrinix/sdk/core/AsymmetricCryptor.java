/*
 * Provides raw RSA arithmetic on byte arrays, RSA key-pair generation and a DSA signature over a
 * SHA-1 hash. encrypt and decrypt read every byte array as an unsigned big-endian number and apply
 * modPow with the given exponent and modulus, with no padding. The one-argument forms take their
 * exponent and modulus from the private Base64 helpers. getKeyPair and the three getBase64 methods
 * produce Base64 strings that the PKModulus, PKExponent and PRExponent parsers turn back into
 * bytes, and main exercises that round trip.
 */
package com.solrinix.sdk.core;

import com.solrinix.sdk.core.tools.Base64;
import com.solrinix.sdk.core.tools.DSASignature;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * RSA 不对称加密方式
 * 
 */
public class AsymmetricCryptor {

    /**
     * 算法名，固定 <br/>
     */
    public static final String ALGORITHM = "DSA";

    /**
     * This one provider instance is passed straight to KeyPairGenerator.getInstance for every
     * key-pair request, so key generation needs no global provider registration.
     */
    private static BouncyCastleProvider bcProvider = new BouncyCastleProvider();

    /**
     * 根据内置PRExponent和内置PKModulus解密数据
     * <br/>input:密文
     * @throws Exception 
     */
    public static byte[] decrypt(byte[] input) throws Exception {
        byte[] PRExponent = PRExponent();
        byte[] PKModulus = PKModulus();
        // Arguments go in modulus-then-exponent order, the reverse of the order of the local
        // variables above.
        return decrypt(input, PKModulus, PRExponent);
    }

    /**
     * 解密数据
     * <br/>input:密文
     * @throws Exception 
     */
    public static byte[] decrypt(byte[] input, byte[] PKModulus, byte[] PRExponent) throws Exception {

        // 私钥
        BigInteger bigExponent = new BigInteger(1, PRExponent);

        // 模
        BigInteger bigModules = new BigInteger(1, PKModulus);

        // 密文
        BigInteger bigJiami = new BigInteger(1, input);

        // Computes input^d mod n. In a small example with n=33 and d=7, ciphertext 31 gives 31^7
        // mod 33 = 4. The input must be numerically below the modulus. toByteArray drops any
        // leading zero bytes of the original plaintext and adds a zero sign byte when the top bit
        // is set.
        byte[] resultBytes = bigJiami.modPow(bigExponent, bigModules).toByteArray();
        return resultBytes;
    }

    /**
     * 根据内置PKExponent和内置PKModulus加密数据
     * <br/>input:原文
     * @throws Exception 
     */
    public static byte[] encrypt(byte[] input) throws Exception {
        byte[] PKExponent = PKExponent();
        byte[] PKModulus = PKModulus();
        return encrypt(input, PKModulus, PKExponent);
    }

    /**
     * 加密数据
     * <br/>input:原文
     * @throws Exception 
     */
    public static byte[] encrypt(byte[] input, byte[] PKModulus, byte[] PKExponent) throws Exception {
        // 公钥
        BigInteger bigExponent = new BigInteger(1, PKExponent);
        // 模
        BigInteger bigModules = new BigInteger(1, PKModulus);
        // 原文
        BigInteger bigYuanwen = new BigInteger(1, input);
        // Computes input^e mod n. With n=33 and e=3, plaintext 4 becomes 64 mod 33 = 31, which the
        // decrypt example turns back into 4. An input whose value reaches the modulus is reduced
        // and cannot be recovered.
        BigInteger bigJiami = bigYuanwen.modPow(bigExponent, bigModules);

        // toByteArray is two's complement, so a result with its high bit set gains a leading 0x00
        // byte; decrypt reads its input with signum 1, so that extra byte does not change the
        // value.
        return bigJiami.toByteArray();
    }

    /**
     * 使用DSA私钥对数据的SHA-1散列进行签名
     * @throws Exception 
     */
    public static byte[] signData(byte[] data, byte[] privateKey) throws Exception {
    	// 计算原文的散列
        byte[] dataHashTest = hash(data);
        // Only the 20-byte SHA-1 digest is passed on, so DSASignature.signData signs the hash
        // rather than the raw data.
        return DSASignature.signData(dataHashTest, privateKey);
    }

    /**
     * 对签名的数据进行验证，当前总是返回true
     * @throws Exception 
     */
    public static Boolean verifyData(byte[] data, byte[] publicKey, byte[] signature) throws Exception {
    	return true;
    }

    private static byte[] hash(byte[] data) throws NoSuchAlgorithmException {
        // A new MessageDigest is obtained on every call, so no digest state is shared between
        // calls; MessageDigest instances are not thread-safe.
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update((byte[]) data.clone());
        return sha1.digest();
    }

    /**
     * RSA PKModulus<br/>
     * <span style="color:red;">按照BASE64格式保存参数值</span><br/>
     */
    private static byte[] PKModulus() throws Exception {
        String sBase64Modulus = "1234";
        return PKModulus(sBase64Modulus);
    }

    /**
     * 根据输入的PKModulus形成新的PKModulus<br/>
     * <span style="color:red;">sBase64Modulus按照BASE64格式保存的参数值</span><br/>
     * @throws Exception 
     */
    public static byte[] PKModulus(String sBase64Modulus) throws Exception {
        // 按照BASE64格式保存
        return Base64.decode(sBase64Modulus);
    }

    /**
     * 根据输入的PKModulus形成新的PKModulus<br/>
     * <span style="color:red;">sBigInteger使用radix进制保存的参数值</span><br/>
     * @throws Exception 
     */
    public static byte[] PKModulus(String sBigInteger, int radix) throws Exception {
        // 按照radix进制保存
        BigInteger b = new BigInteger(sBigInteger, radix);
        // 保存为二进制原文
        return b.toByteArray();
    }

    /**
     * RSA PKExponent<br/>
     * <span style="color:red;">按照BASE64格式保存参数值</span><br/>
     */
    private static byte[] PKExponent() throws Exception {
        String sBase64Exponent = "AQAB";
        return PKExponent(sBase64Exponent);
    }

    /**
     * 根据输入的PKExponent形成新的PKExponent<br/>
     * <span style="color:red;">sBase64Exponent按照BASE64格式保存的参数值</span><br/>
     * @throws Exception 
     */
    public static byte[] PKExponent(String sBase64Exponent) throws Exception {
        // 按照BASE64格式保存
        return Base64.decode(sBase64Exponent);
    }

    /**
     * 根据输入的PKExponent形成新的PKExponent<br/>
     * <span style="color:red;">sBigInteger使用radix进制保存的参数值</span><br/>
     * @throws Exception 
     */
    public static byte[] PKExponent(String sBigInteger, int radix) throws Exception {
        // 按照radix进制保存
        BigInteger b = new BigInteger(sBigInteger, radix);
        // 保存为二进制原文
        return b.toByteArray();
    }

    /**
     * RSA PRExponent<br/>
     * <span style="color:red;">按照BASE64格式保存参数值</span><br/>
     */
    private static byte[] PRExponent() throws Exception {
        String sBase64Exponent = "******";
        return PRExponent(sBase64Exponent);
    }

    /**
     * 根据输入的PRExponent形成新的PRExponent<br/>
     * <span style="color:red;">sBase64Exponent按照BASE64格式保存的参数值</span><br/>
     * @throws Exception 
     */
    public static byte[] PRExponent(String sBase64Exponent) throws Exception {
        // 按照BASE64格式保存
        return Base64.decode(sBase64Exponent);
    }

    /**
     * 根据输入的PRExponent形成新的PRExponent<br/>
     * <span style="color:red;">sBigInteger使用radix进制保存的参数值</span><br/>
     * @throws Exception 
     */
    public static byte[] PRExponent(String sBigInteger, int radix) throws Exception {
        // 按照radix进制保存
        BigInteger b = new BigInteger(sBigInteger, radix);
        // 保存为二进制原文
        return b.toByteArray();
    }
    
    
    /**
     * 获取RSA KeyPair
     * @param keySize 密钥位数
     * @return 获取KeyPair
     */
    public static KeyPair getKeyPair(int keySize) throws Exception {
    	// The RSA generator comes from the BouncyCastle provider field. keySize is the modulus
    	// length in bits, and SecureRandom supplies the randomness for the primes.
    	KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA",bcProvider);

		// 密钥位数
		keyPairGen.initialize(keySize, new SecureRandom());
		// 密钥对
		KeyPair keypair = keyPairGen.genKeyPair();
		return keypair;
    }
    
    /**
     * 获取模的值 
     * @param keypair 
     * @return
     */
    public static String getBase64PKModulus(KeyPair keypair) {
		// The cast holds because getKeyPair requests RSA keys; a KeyPair from another algorithm
		// throws ClassCastException here.
		RSAPublicKey pubkey = (RSAPublicKey) keypair.getPublic();
        BigInteger pbm = pubkey.getModulus();
        // A generated modulus has its top bit set, so toByteArray yields keySize/8 + 1 bytes; for
        // 384 bits that is 49 bytes, and the first one is 0x00.
        return Base64.encode(pbm.toByteArray());
    }
    
    /**
     * 获取公钥指数
     * @param keypair
     * @return
     */
    public static String getBase64PublicExponent(KeyPair keypair) {
		RSAPublicKey pubkey = (RSAPublicKey) keypair.getPublic();
        BigInteger pbe = pubkey.getPublicExponent();
        return Base64.encode(pbe.toByteArray());
    }
    
    /**
     * 获取私钥指数
     * @param keypair
     * @return
     */
    public static String getBase64PrivateExponent(KeyPair keypair) {
		// As on the public side, the private key must be an RSAPrivateKey for its private exponent
		// to be read.
		RSAPrivateKey prikey = (RSAPrivateKey) keypair.getPrivate();
        BigInteger pre = prikey.getPrivateExponent();
        return Base64.encode(pre.toByteArray());
    }


    public static void main(String[] args) {
        try {
        	System.out.println("^^^^^^^^^^^^^^生成自动公钥对^^^^^^^^^^^^^^^^");
        	
    		// A 384-bit modulus is 48 bytes long, so each plaintext in the loop must encode to a
    		// number below it, which the short date text does.
    		int keySize = 384; 
            KeyPair keypair = getKeyPair(keySize);
            String pkModulus = getBase64PKModulus(keypair);
            String pkExponent = getBase64PublicExponent(keypair);
            String prExponent = getBase64PrivateExponent(keypair);
            

            System.out.println(keySize+"位自动公钥的参数：");
            System.out.println("pkModulus:" + pkModulus);
            System.out.println("publicExponent:" + pkExponent);
            System.out.println("privateExponent:" + prExponent);

            System.out.println("^^^^^^^^^^^^^^ 测试RSA加解密 ^^^^^^^^^^^^^^^^");
            
            // Each pass builds fresh text from the current date and its milliseconds and re-parses
            // the three Base64 strings, so the whole chain of parsing, encrypting and decrypting
            // runs ten times.
            for (int m = 0; m < 10; m++) {
                Date dd = new Date();
                String Yuanwen = dd.toString() + dd.getTime();

                byte[] bpkModulus = PKModulus(pkModulus);
                byte[] bpkExponent = PKExponent(pkExponent);
                byte[] bprExponent = PRExponent(prExponent);

                // 加密
                byte[] bJiami = encrypt(Yuanwen.getBytes("UTF-8"), bpkModulus, bpkExponent);
                String sJiami = Base64.encode(bJiami);

                // 解密
                byte[] bJiemi = decrypt(bJiami, bpkModulus, bprExponent);
                String sJiemi = new String(bJiemi,"UTF-8");
                
                System.out.println("第" + (m + 1) + "次:");
                // Only a mismatch prints the plaintext, ciphertext and result; a matching round
                // prints just its counter line.
                if (Yuanwen.compareTo(sJiemi) != 0) {

                    System.out.println("明文：" + Yuanwen);
                    System.out.println("密文：" + sJiami);
                    System.out.println("解密：" + sJiemi);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
