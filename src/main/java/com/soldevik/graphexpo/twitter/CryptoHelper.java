/*
 * Turns a password into an AES key and IV once, then uses them for every encrypt and decrypt call
 * until the password is set again. Callers build it with a strength, call setPassword, and then
 * encrypt or decrypt strings, which travel as Base64 without line breaks. generateMasterKey is a
 * separate static source of random 32-byte values in that same encoding.
 */
package com.soldevik.graphexpo.twitter;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password-based encryption of the stored Twitter account. The key and IV are derived from the
 * password (PBKDF2), so encrypting a text twice under one password gives the same result; the
 * DAO relies on that to find a stored row by its encrypted name.
 */
public class CryptoHelper {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final byte[] SALT = "GraphExpoTwitter".getBytes();
	private final int iterations;
	private SecretKeySpec key = null;
	private IvParameterSpec iv = null;

	/**
	 * @param strength multiplies the number of key-derivation rounds (1000 each)
	 */
	public CryptoHelper(int strength) {
		// A strength below 1 is raised to 1, so 0 or -5 give 1000 rounds and 3 gives 3000.
		iterations = 1000 * Math.max(1, strength);
	}

	/** A new random master key, written as Base64. */
	public static String generateMasterKey() {
		byte[] bytes = new byte[32];
		new SecureRandom().nextBytes(bytes);
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public void setPassword(String password) throws CryptoHelperException {
		if (password == null) {
			throw new CryptoHelperException("No password given");
		}
		try {
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			// 384 bits is 48 bytes: the first 32 become the AES-256 key and the next 16 become the
			// CBC IV.
			byte[] derived = factory.generateSecret(
					new PBEKeySpec(password.toCharArray(), SALT, iterations, 384)).getEncoded();
			byte[] keyBytes = new byte[32];
			byte[] ivBytes = new byte[16];
			System.arraycopy(derived, 0, keyBytes, 0, 32);
			System.arraycopy(derived, 32, ivBytes, 0, 16);
			key = new SecretKeySpec(keyBytes, "AES");
			iv = new IvParameterSpec(ivBytes);
		} catch (Exception e) {
			// Any lookup or derivation failure is rethrown with only the cause's text, and key and
			// iv keep their earlier values.
			throw new CryptoHelperException("Key derivation failed: " + e);
		}
	}

	public String encrypt(String plaintext) throws CryptoHelperException {
		byte[] result = run(Cipher.ENCRYPT_MODE, plaintext.getBytes());
		return Base64.encodeToString(result, Base64.NO_WRAP);
	}

	public String decrypt(String ciphertext) throws CryptoHelperException {
		return new String(run(Cipher.DECRYPT_MODE, Base64.decode(ciphertext, Base64.NO_WRAP)));
	}

	private byte[] run(int mode, byte[] input) throws CryptoHelperException {
		// Checks only key, because setPassword sets iv alongside it; a non-null key means both are
		// ready.
		if (key == null) {
			throw new CryptoHelperException("No password set");
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(mode, key, iv);
			return cipher.doFinal(input);
		} catch (Exception e) {
			throw new CryptoHelperException(mode == Cipher.ENCRYPT_MODE ? "Encryption failed: " + e
					: "Decryption failed: " + e);
		}
	}
}
