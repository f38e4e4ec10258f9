/*
 * Checks that AlipayUtil builds the order string and that RsaSigner signs it with PayConfig's
 * private key so that the matching public key verifies it. It also checks that Base64Codec agrees
 * with java.util.Base64 and answers malformed text with null. The public key is rebuilt from the
 * private key's modulus and public exponent, so no separate public key is needed. Every failure
 * case expects null rather than an exception.
 */
package com.solmezo.yangche_user.pay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
import java.util.Random;

/** The order's RSA signature and the Base64 codec it rests on. */
public class PaySigningTest {

	@Test
	public void theOrderSignatureVerifiesWithTheMatchingPublicKey() throws Exception {
		String order = AlipayUtil.getOrderInfo(new PayOrder("2001", "精致洗车", "洗车", "39.00"));
		// Fields appear as key="value" joined by & in this order; the leading & means some field
		// comes before out_trade_no.
		assertTrue(order.contains("&out_trade_no=\"2001\"&subject=\"精致洗车\"&body=\"洗车\""
				+ "&total_fee=\"39.00\""));
		String sign = RsaSigner.sign(order, PayConfig.privateKey);
		KeyFactory rsa = KeyFactory.getInstance("RSA");
		// The cast assumes the decoded key carries CRT values, which include the public exponent;
		// a key without them would throw ClassCastException.
		RSAPrivateCrtKey key = (RSAPrivateCrtKey) rsa.generatePrivate(new PKCS8EncodedKeySpec(
				Base64.getDecoder().decode(PayConfig.privateKey)));
		PublicKey publicKey = rsa.generatePublic(new RSAPublicKeySpec(key.getModulus(),
				key.getPublicExponent()));
		// SHA1withRSA over the UTF-8 bytes must match what RsaSigner.sign does, or even the
		// genuine signature would fail here.
		Signature verifier = Signature.getInstance("SHA1withRSA");
		verifier.initVerify(publicKey);
		verifier.update(order.getBytes("UTF-8"));
		assertTrue(verifier.verify(Base64.getDecoder().decode(sign)));
		verifier.initVerify(publicKey);
		// One appended space changes the digest, so the same signature must now fail.
		verifier.update((order + " ").getBytes("UTF-8"));
		assertFalse(verifier.verify(Base64.getDecoder().decode(sign)));
		// Key text that does not parse makes sign answer null instead of throwing.
		assertNull("a key that is no key signs nothing", RsaSigner.sign(order, "AAAA"));
	}

	@Test
	public void base64RoundTripsEveryPaddingAndMatchesTheStandard() {
		// A fixed seed gives the same bytes every run, so a failure repeats.
		Random random = new Random(7);
		// Lengths 0 to 40 cover empty input and every remainder mod 3: for example 39 bytes need
		// no padding, 40 need "==" and 38 need "=".
		for (int length = 0; length <= 40; length++) {
			byte[] data = new byte[length];
			random.nextBytes(data);
			String encoded = Base64Codec.encode(data);
			assertEquals(Base64.getEncoder().encodeToString(data), encoded);
			assertArrayEquals(data, Base64Codec.decode(encoded));
		}
		assertArrayEquals("whitespace is skipped", new byte[] { 'M', 'a', 'n' },
				Base64Codec.decode(" TW\nFu\t"));
		assertNull(Base64Codec.encode(null));
	}

	@Test
	public void base64RefusesMalformedText() {
		assertNull(Base64Codec.decode(null));
		assertNull("length not a multiple of 4", Base64Codec.decode("TWF"));
		assertNull("a character outside the alphabet", Base64Codec.decode("TW*u"));
		// The bad character sits in the first group, so checking must not wait for the last group.
		assertNull("one outside the alphabet in an earlier group", Base64Codec.decode("T*FuTWFu"));
		assertNull("padding in the middle", Base64Codec.decode("T=Fu"));
		// Two characters carry 12 bits and one byte uses 8; the other 4 must be zero, so null is
		// expected here.
		assertNull("bits left over before ==", Base64Codec.decode("TX=="));
		// Three characters carry 18 bits and two bytes use 16; the last 2 must be zero.
		assertNull("bits left over before =", Base64Codec.decode("TWG="));
		assertNull("= before a character", Base64Codec.decode("TW=u"));
	}
}
