/*
 * Encrypts bytes with AES/GCM under a key held by the Android key store, creating the key the
 * first time an alias is used. Each encrypt call overwrites the kept ciphertext and IV, and the
 * Decryptor needs that IV plus the same alias.
 */
package com.zebra.scannercontrol.fipssupport;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Encrypts data with an AES key kept in the Android key store under an alias (AES/GCM). The key
 * is created on first use. The last ciphertext and its IV stay available for the Decryptor.
 */
class Encryptor {
    static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    static final String TRANSFORMATION = "AES/GCM/NoPadding";

    private byte[] encryptedData;
    private byte[] iv;

    byte[] encrypt(String alias, byte[] data) throws GeneralSecurityException, IOException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // No IV is passed, so the cipher generates a new one on each init; it has to be read back
        // afterwards.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(alias));
        iv = cipher.getIV();
        encryptedData = cipher.doFinal(data);
        return encryptedData;
    }

    private static SecretKey secretKey(String alias) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        keyStore.load(null);
        // An existing key is reused so data encrypted earlier under the alias can still be
        // decrypted.
        if (keyStore.containsAlias(alias)) {
            return ((KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null)).getSecretKey();
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
        // The key is limited to GCM without padding, which is what TRANSFORMATION requests;
        // another mode or padding would be refused for this key.
        generator.init(new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }

    byte[] getEncryptedData() {
        return encryptedData;
    }

    byte[] getIv() {
        return iv;
    }
}
