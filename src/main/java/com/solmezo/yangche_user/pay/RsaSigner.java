/*
 * Signs text with an RSA private key given as Base64 PKCS#8 and returns the signature as Base64;
 * every checked or runtime failure is printed and ends in the null result.
 */
package com.solmezo.yangche_user.pay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA签名（SHA1withRSA）
 */
public class RsaSigner {
	/**
	 * @param content 待签名内容（UTF-8）
	 * @param privateKey Base64编码的PKCS#8私钥
	 * @return Base64编码的签名，失败时返回null
	 */
	public static String sign(String content, String privateKey) {
		try {
			// The key text is decoded to raw bytes first, because KeyFactory rebuilds the key from
			// those bytes.
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(key);
			// The UTF-8 bytes are signed, so a verifier must use the same encoding.
			signature.update(content.getBytes("UTF-8"));
			return Base64Codec.encode(signature.sign());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
