/*
 * Protects a symmetric secret key by encrypting it with an RSA key pair held in the Android
 * KeyStore under a caller-given alias. The constructor loads that pair and creates it first if the
 * alias is absent. wrap encrypts with the public key and unwrap decrypts with the private key into
 * an AES key, so a blob only unwraps under the same alias's pair.
 */
package com.ralvitor.geoeditor.data.local.encryption;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

/**
 * This class wraps an existing secret key with an RSA key pair stored
 * in an Android KeyStore.
 */
class SecretKeyWrapper {

	private final KeyPair mPair;
	private final Cipher mCipher;

	/**
	 * Loads the RSA key pair stored under the given alias in the Android
	 * KeyStore, generating it first if it does not exist yet.
	 */
	SecretKeyWrapper(Context context, String RSA_KEYPAIR_ID) throws GeneralSecurityException, IOException {
		// One cipher is shared by wrap and unwrap; each method re-initializes it with its own mode
		// and key before use.
		mCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

		KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
		// The Android KeyStore must be loaded, with a null parameter, before aliases or entries
		// can be read.
		ks.load(null);

		// An existing pair is reused, so blobs wrapped earlier stay unwrappable.
		if (!ks.containsAlias(RSA_KEYPAIR_ID)) {

			generateKeyPair(context, RSA_KEYPAIR_ID);
		}

		// The cast assumes the alias holds a private key entry; any other entry type throws
		// ClassCastException.
		KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry) ks.getEntry(RSA_KEYPAIR_ID, null);
		mPair = new KeyPair(entry.getCertificate().getPublicKey(),
				entry.getPrivateKey());
	}

	private static void generateKeyPair(Context context, String RSA_KEYPAIR_ID) throws GeneralSecurityException {
		Calendar start = new GregorianCalendar();
		Calendar end = new GregorianCalendar();
		// The certificate is valid from now until 100 years later.
		end.add(Calendar.YEAR, 100);
		KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(
				context)
				.setAlias(RSA_KEYPAIR_ID)
				.setSubject(new X500Principal("CN=" + RSA_KEYPAIR_ID))
				.setSerialNumber(BigInteger.ONE)
				.setStartDate(start.getTime()).setEndDate(end.getTime())
				.build();
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA",
				"AndroidKeyStore");
		gen.initialize(spec);
		// The returned pair is not kept; the keystore saves it under the alias, and the
		// constructor then reads it back.
		gen.generateKeyPair();
	}

	public byte[] wrap(SecretKey key) throws GeneralSecurityException {
		mCipher.init(Cipher.WRAP_MODE, mPair.getPublic());
		return mCipher.wrap(key);
	}

	public SecretKey unwrap(byte[] blob) throws GeneralSecurityException {
		mCipher.init(Cipher.UNWRAP_MODE, mPair.getPrivate());
		return (SecretKey) mCipher.unwrap(blob, "AES", Cipher.SECRET_KEY);
	}
}
