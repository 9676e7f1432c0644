/*
 * Encrypts a string with an RSA public key supplied as Base64 text: the text is decoded to X.509
 * key bytes and turned into a PublicKey. The key is used for PKCS#1 v1.5 encryption, and the
 * ciphertext is returned Base64-encoded.
 */
package app.pay.codec;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

    /**
     * 加密数据
     */
    public static String encrypt(String data, String publicKeyPemFormat) throws Exception {
        PublicKey publicKey = loadPublicKey(publicKeyPemFormat);
        return encryptWithKey(data, publicKey);
    }

    private static PublicKey loadPublicKey(final String publicKeyPemFormat) throws Exception {
        byte[] buffer = decodeBase64(publicKeyPemFormat);
        final X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
        final KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }

    private static byte[] decodeBase64(final String content) {
        BASE64Codec base64Codec = new BASE64Codec();
        return base64Codec.decodeString(content);
    }

    private static String encryptWithKey(String data, PublicKey publicKey) throws Exception {
        final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // getBytes uses the platform default charset, and PKCS#1 padding caps the input at the key
        // length in bytes minus 11, e.g. 245 bytes for a 2048-bit key; longer data makes doFinal
        // throw.
        byte[] byteRealData = cipher.doFinal(data.getBytes());
        BASE64Codec base64Codec = new BASE64Codec();
        return base64Codec.encodeToString(byteRealData);
    }
}
