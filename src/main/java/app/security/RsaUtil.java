/*
 * Encrypts and decrypts strings with RSA and PKCS#1 padding in fixed-size chunks, so text longer
 * than one RSA block can pass through. encrypt returns Base64 of the joined cipher blocks, decrypt
 * splits such input back into blocks, and parsePublicKey builds keys from Base64.
 */
package app.security;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {

    /**
     * 加密
     */
    public static String encrypt(String str, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // getBytes() uses the platform default charset.
        int inputLen = str.getBytes().length;
        int offSet = 0;
        byte[] cache;
        int i = 0;
        //默认是117字节，117是1024时候的情况下
        int MAX_ENCRYPT_BLOCK1 = 117;
        // 建立输出字节流
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            // Example: 300 input bytes give slices of 117, 117 and 66 bytes. With a 1024-bit key
            // each slice encrypts to 128 bytes, so 384 bytes go to Base64.
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK1) {
                // doFinal resets the cipher after each call, so one initialized instance serves
                // every slice.
                cache = cipher.doFinal(str.getBytes(), offSet, MAX_ENCRYPT_BLOCK1);
            } else {
                cache = cipher.doFinal(str.getBytes(), offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            //已处理的分段数
            i++;
            //偏移的长度
            offSet = i * MAX_ENCRYPT_BLOCK1;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        // Logs the ciphertext length, then the full Base64 text, at error level.
        Log.e("rsa", "encrypt: " + encryptedData.length);
        String baseData = Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        Log.e("rsa", "encrypt: " + baseData);
        return baseData;
    }

    /**
     * 解密
     */
    public static String decrypt(String str, PrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        //64位解码加密后的字符串
        byte[] inputByte = Base64.decode(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        //长度
        int inputLen = inputByte.length;
        int offSet = 0;
        byte[] cache;
        int i = 0;
        //最大解密字节数
        int MAX_DECRYPT_BLOCK1 = 128;
        // 建立输出字节流
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        //分段解密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_DECRYPT_BLOCK1) {
                cache = cipher.doFinal(inputByte, offSet, MAX_DECRYPT_BLOCK1);
            } else {
                cache = cipher.doFinal(inputByte, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);

            i++;
            //每次解密后的偏移长度
            offSet = i * MAX_DECRYPT_BLOCK1;
        }

        byte[] decryptedData = out.toByteArray();
        out.close();
        str = new String(decryptedData, "UTF-8");
        return str;
    }

    /**
     * Expects Base64 of an X.509 SubjectPublicKeyInfo encoding, the body of a PEM public key
     * without its header lines; other input throws.
     */
    public static PublicKey parsePublicKey(String key) throws Exception {
        KeyFactory keyFactory=KeyFactory.getInstance("RSA");
        byte[] decode = Base64.decode(key.getBytes(StandardCharsets.UTF_8),Base64.NO_WRAP);
        PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(decode));
        return publicKey;
    }
}
