/*
 * Produces a SHA1-with-RSA signature over UTF-8 text, using a private key given as encoded text.
 * It returns the signature as encoded text, or null on any failure.
 */
package com.talvedex.android.crypto;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 这个类的描述：RSA的签名加密类
 */
public class RsaSigner {


    /**
     * 签名算法
     */
    private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";

    /**
     * 加密算法RSA
     */
    private static final String KEY_ALGORITHM = "RSA";

    private static final String CHARSET = "UTF-8";

    /**
     * <p>
     * 用私钥对信息生成数字签名
     * </p>
     *
     * @param content 待签名数据
     * @param privateKey  私钥(BASE64编码)
     *
     * @return 签名(BASE64编码)，失败时为null
     */
    public static String sign(String content, String privateKey) {
        String sign = null;
        try {
            // The decoded bytes must be a PKCS#8 key. A PKCS#1 RSA key makes generatePrivate
            // throw, and the method then returns null.
            byte[] keyBytes = Base64Codec.decode(privateKey);
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            PrivateKey privateK = keyFactory.generatePrivate(pkcs8KeySpec);
            Signature signature = Signature
                    .getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(privateK);
            signature.update(content.getBytes(CHARSET));
            sign = Base64Codec.encode(signature.sign());
        }catch (Exception e){
            // Every exception, including the one from null content, ends here. Callers must
            // therefore check the result for null rather than catch anything.
            e.printStackTrace();
        }
        return sign;
    }


}
