/*
 * Opens the Android key store, looks up the AES key stored under the alias and decrypts AES/GCM
 * ciphertext with the given IV.
 */
package com.zebra.scannercontrol.fipssupport;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Decrypts data that the Encryptor encrypted with the key under the same alias.
 */
class Decryptor {
    private static final int GCM_TAG_BITS = 128;

    byte[] decrypt(String alias, byte[] encryptedData, byte[] iv) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(Encryptor.ANDROID_KEY_STORE);
        keyStore.load(null);
        KeyStore.SecretKeyEntry entry = (KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null);
        Cipher cipher = Cipher.getInstance(Encryptor.TRANSFORMATION);
        // The IV must be the one Encryptor.getIv gave for this ciphertext; a wrong IV or key, or
        // altered data, makes doFinal fail the GCM tag check.
        cipher.init(Cipher.DECRYPT_MODE, entry.getSecretKey(), new GCMParameterSpec(GCM_TAG_BITS, iv));
        return cipher.doFinal(encryptedData);
    }
}
