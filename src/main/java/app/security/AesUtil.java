/*
 * Encrypts a string with AES in ECB mode, using the password's bytes directly as the key, and
 * returns the ciphertext as Base64 text.
 */
package app.security;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    public static String encrypt(String data, String password, String charsetName) throws Exception {
        KeyGenerator keygen = KeyGenerator.getInstance("AES");
        keygen.init(128);

        // The password must encode to 16, 24 or 32 bytes in charsetName, or cipher.init throws.
        SecretKeySpec key = new SecretKeySpec(password.getBytes(charsetName),"AES");
        // 创建密码器
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
        // 初始化
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // 加密明文
        byte[] en = cipher.doFinal(data.getBytes(charsetName));
        // 系统自带base64
        byte[]encoded= Base64.encode(en,Base64.DEFAULT);//加密数据的base64格式
        String result = new String(encoded);
        return result;
    }
}
