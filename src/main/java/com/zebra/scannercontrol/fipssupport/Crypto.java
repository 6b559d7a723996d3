package com.zebra.scannercontrol.fipssupport;

import android.util.Log;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.RFC5649WrapEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

/**
 * Class that generates keys, wraps and unwraps keys and handles encryption and decryption functions between the
 * application and the scanner.
 */

public class Crypto {

    public static String keyUnwrapFailed                        = "Key unwrap failed : ";
    public static String keyUnwrapSuccess                       = "Key unwrap success : ";
    public static String keyUnwrapFailedWithCipherMisMatch      = "Wrapped Key does match with NIST Cipher text";
    public static String keyUnwrapFailedWithDataMisMatch        = "Decrypted Key Data is not matched with initial key data";
    public static String keyUnwrapFailedWithInvalidSharedKey    ="Invalid shared key";
    public static String keyUnwrapSuccessWithDecryptDataMatched = "Key Data is matched after encryption and decryption";

    /**
     * This is the shared-key to be used to encrypt the application key.
     */
    public byte[] shared_key = null;
    SecretKeySpec sharedKeySpec = null;

    private Cipher sharedCipher = null;
    private Cipher sharedKeyCipher = null;
    private Cipher dataCipher = null;
    private SecretKeySpec dataKeySpec = null;
    private SecretKeySpec wrapKeySpec = null;
    private SecretKeySpec defaultKeySpec;

    /**
     * byte array with the AES key
     */
    private byte[] aesKey = null;

    /**
     * byte array keeps the scanner shared key
     */
    private byte[] scannerSharedKey = new byte[32];

    /*
    Key size is the size of key to generate in bits.
     */
    private int keySize = 0;

    private SecureRandom random = null;

    private static final byte[] defaultKey = new byte[32];

    private static final byte[] defaultKeyHash = new byte[16];

    private static final byte[] keyWrapKey = new byte[16];

    /**
     * byte array with the shared key encrypted for storage
     */
    private byte[] encryptedSharedKey;
    private Encryptor encryptor = new Encryptor();
    private Decryptor decryptor;

    /**
     * Crypto constructor
     *
     * @param keySize specifies AES key size
     */

    public Crypto(int keySize) {

        this.keySize = keySize;

        try {

            sharedCipher = Cipher.getInstance("AES/CBC/NoPadding");

            if (keySize == 256)
                defaultKeySpec = new SecretKeySpec(defaultKey, "AES");

            byte[] iv = new byte[16]; // IV is set to 0
            IvParameterSpec ivspec = new IvParameterSpec(iv);
            // initialize cipher with default shared key
            sharedCipher.init(Cipher.DECRYPT_MODE, defaultKeySpec, ivspec);

            // check if encrypted shared key exists
            if (encryptedSharedKey != null && encryptedSharedKey.length > 0) {
                byte[] sharedKeyWrapped = decryptor.decrypt("Key_Store_Alias", encryptor.getEncryptedData(), encryptor.getIv());
                Cipher keyCipher = Cipher.getInstance("AES/CBC/NoPadding");
                wrapKeySpec = new SecretKeySpec(keyWrapKey, "AES");
                keyCipher.init(Cipher.DECRYPT_MODE, wrapKeySpec);
                shared_key = keyCipher.doFinal(sharedKeyWrapped);
                sharedKeyCipher = Cipher.getInstance("AES/CBC/NoPadding");
                sharedKeySpec = new SecretKeySpec(shared_key, "AES");
                sharedKeyCipher.init(Cipher.DECRYPT_MODE, sharedKeySpec, ivspec);
            }

            if (shared_key == null) {
                shared_key = new byte[keySize/8];
                System.arraycopy(defaultKey, 0, shared_key, 0, defaultKey.length);
                sharedKeyCipher = Cipher.getInstance("AES/CBC/NoPadding");
                sharedKeySpec = new SecretKeySpec(shared_key, "AES");
                sharedKeyCipher.init(Cipher.DECRYPT_MODE, sharedKeySpec, ivspec);
            }

            random = new SecureRandom();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String wrapAndUnwrap(String keyData, String data, String cipherText)
    {
        byte              keyBytes[]      = null;
        byte              dataBytes[]     = null;
        byte              wrapText[]      = null;
        byte              unwrapText[]    = null;

        try
        {
            keyBytes = Hex.decode(keyData);
            dataBytes = Hex.decode(data);
            wrapText = Hex.decode(cipherText);


            KeyParameter keyParam = new KeyParameter(keyBytes);
            RFC5649WrapEngine wrapEngine = new RFC5649WrapEngine(new AESEngine());
            wrapEngine.init(true, keyParam);
            byte[] wrapkeyData = wrapEngine.wrap(dataBytes, 0, dataBytes.length);
            if (Arrays.equals(wrapkeyData, wrapText))
            {

                Log.d("AES-KEY-WRAP",keyUnwrapSuccess + "Wrapped Key match with NIST Cipher text");
            }
            else
            {
                Log.d("AES-KEY-WRAP",keyUnwrapFailed + keyUnwrapFailedWithCipherMisMatch);
                return (keyUnwrapFailed + keyUnwrapFailedWithCipherMisMatch);
            }
            KeyParameter keyParamUnwrap = new KeyParameter(keyBytes);
            RFC5649WrapEngine unwrapEngine = new RFC5649WrapEngine(new AESEngine());
            unwrapEngine.init(false, keyParamUnwrap);
            unwrapText = unwrapEngine.unwrap(wrapkeyData, 0, wrapkeyData.length);
            if (Arrays.equals(dataBytes, unwrapText))
            {
                return (keyUnwrapSuccess + keyUnwrapSuccessWithDecryptDataMatched);
            }
            else
            {
                return (keyUnwrapFailed + keyUnwrapFailedWithDataMisMatch);
            }
        }
        catch (RuntimeException rte)
        {
            return (keyUnwrapFailed + keyUnwrapFailedWithInvalidSharedKey);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return (keyUnwrapFailed);
        }
    }
    /**
     * Generates random bytes for the passed in size
     *
     * @param size size of the key in bits. 16, 24, 32, 64, ... should be a multiple of 8
     */
    private byte[] randomBytes(int size) {
        byte[] key = new byte[size / 8];
        random.nextBytes(key);
        return key;
    }

    /**
     * Wraps (encrypts) a passed in key with default key
     *
     * @param key key to wrap
     */
    private byte[] wrapWithDefaultKey(byte[] key) {
        if (key == null)
            return null;

        try {

            KeyParameter keyParam = new KeyParameter(defaultKey);
            RFC5649WrapEngine wrapEngine = new RFC5649WrapEngine(new AESEngine());
            wrapEngine.init(true, keyParam);
            return wrapEngine.wrap(key, 0, key.length);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * It decrypts the passed in key with the passed in key
     *
     * @param keyToUnwrap is encrypted with the keyToUnwrap
     * @param key the key to decrypt keyToUnwrap
     *
     * @return decrypted key
     */
    private byte[] unwrapKey(byte[] key, byte[] keyToUnwrap) {
        try {
            KeyParameter keyParam = new KeyParameter(key);
            RFC5649WrapEngine wrapEngine = new RFC5649WrapEngine(new AESEngine());
            wrapEngine.init(false, keyParam);
            return wrapEngine.unwrap(keyToUnwrap, 0, keyToUnwrap.length);
        } catch (InvalidCipherTextException ictex) {
            System.out.println("Key unwrap failed - invalid shared key\r\n");
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns true if the AES key is set and equals the default key hash.
     */
    public boolean defaultAESKey() {

        if ((aesKey != null) && (Arrays.equals(aesKey, defaultKeyHash)))
            return true;

        return false;
    }

    /**
     * Returns a String representation of the AES key, if set. Otherwise returns null.
     */

    public String getAESKey() {
        if (aesKey != null)
            return Utils.formatByteArray(aesKey);

        return null;
    }

    public String getSharedKey () {
        if (Arrays.equals(shared_key, defaultKey))
            return "Application shared key: Default";
        else
            return "Application shared key: " + Utils.formatByteArray(shared_key);
    }

    public String getScannerSharedKey () {
        if (Arrays.equals(scannerSharedKey, defaultKey))
            return "Application shared key: Default";
        else
            return Utils.formatByteArray(scannerSharedKey);
    }

    /**
     * Returns shared key, encrypted with default key
     */
    public byte[] getSharedKeyEncrypted () {
        return wrapWithDefaultKey(shared_key);
    }

    /**
     * sets shared key to default key
     * @return true if successful execution, false otherwise
     */
    public boolean setDefaultKey() {

        if (encryptedSharedKey != null && encryptedSharedKey.length > 0) {
            encryptedSharedKey = null;
        }

        System.arraycopy(defaultKey, 0, shared_key, 0, defaultKey.length);
        try {
            sharedKeyCipher = Cipher.getInstance("AES/CBC/NoPadding");
            sharedKeySpec = new SecretKeySpec(shared_key, "AES");
            byte[] iv = new byte[16]; // IV is set to 0
            IvParameterSpec ivspec = new IvParameterSpec(iv);
            sharedKeyCipher.init(Cipher.DECRYPT_MODE, sharedKeySpec , ivspec);
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("Application now uses default shared key");

        return true;
    }

    /**
     * generates a new random key
     *
     * @return true if successful execution, false otherwise
     */
    public boolean setSharedKey() {
        shared_key = randomBytes(keySize);

        try {
            sharedKeyCipher = null;
            sharedKeyCipher = Cipher.getInstance("AES/CBC/NoPadding");
            sharedKeySpec = new SecretKeySpec(shared_key, "AES");
            byte[] iv = new byte[16]; // IV is set to 0
            IvParameterSpec ivspec = new IvParameterSpec(iv);
            sharedKeyCipher.init(Cipher.DECRYPT_MODE, sharedKeySpec , ivspec);
            Cipher keyCipher = Cipher.getInstance("AES/CBC/NoPadding");
            wrapKeySpec = new SecretKeySpec(keyWrapKey, "AES");
            keyCipher.init(Cipher.ENCRYPT_MODE, wrapKeySpec);
            byte[] sharedkey = keyCipher.doFinal(shared_key);
            if (sharedkey != null) {
                encryptedSharedKey = encryptor.encrypt("Key_Store_Alias", sharedkey);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Returns true if default shared key is used by the scanner
     */
    public boolean defaultSharedKey () {
        if ((scannerSharedKey != null) && (Arrays.equals(scannerSharedKey, defaultKey)))
            return true;

        return false;
    }

    /**
     * Returns key length
     */
    public int getKeySize(){
        return keySize;
    }

    /**
     * Generates new key with the specified key length and wraps it with the default key
     *
     * @param keyLen new length of the AES key
     *
     * @return encrypted key
     */
    public byte[] generateNewKey(int keyLen){
        byte[] key = randomBytes(keyLen);
        return wrapWithDefaultKey(key);
    }

    private byte[] decryptChunk (byte[] data) {
        if ((data != null) && (dataCipher!= null)) {
            try {

                byte[] encryptedData = dataCipher.doFinal(data);
                // the last cipher block becomes the IV of the next chunk
                byte[] iv = new byte[16];
                System.arraycopy(data, data.length - 16, iv, 0, 16);
                IvParameterSpec ivspec = new IvParameterSpec(iv);
                dataCipher.init(Cipher.DECRYPT_MODE, dataKeySpec, ivspec);

                int padding = encryptedData[encryptedData.length-1] & 0xff;
                if (padding > 16 || padding == 0)
                    return null;
                byte[] decryptedData = new byte[encryptedData.length-padding];
                System.arraycopy(encryptedData, 0, decryptedData, 0, decryptedData.length);

                return decryptedData;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    /**
     * Decrypts the passed in data
     *
     * @param data data to decrypt
     *
     * @return decrypted data
     */
    public byte[] decryptData (byte[] data) {

        if (data != null && (data.length%16== 0)) {
            byte[] decryptedData = new byte[data.length];
            int sent = 0;
            int decryptLen = 0, len = data.length;

            do {
                byte[] piece;
                if (len >= 3072) {
                    piece = new byte[3072];
                } else {
                    piece = new byte[len];
                }
                System.arraycopy(data, sent, piece, 0, piece.length);
                byte[] decrypted = decryptChunk(piece);
                if (decrypted != null){
                    System.arraycopy(decrypted, 0, decryptedData, decryptLen, decrypted.length);
                } else {
                    return null;
                }
                len = len - piece.length;
                sent = sent + piece.length;
                decryptLen += decrypted.length;
            } while (len > 0);

            byte[] ret = new byte[decryptLen];
            System.arraycopy(decryptedData, 0, ret, 0, decryptLen);
            return ret;
        }

        return null;
    }

    public boolean setKeyInfo(byte[] encrkey, byte[] keyInfo) {

        try {

            // check if the scanner uses default key or shared key to encrypt ecnryption key
            aesKey = unwrapKey(defaultKey, encrkey);
            if(aesKey == null) {

                System.out.println("Scanner does NOT use default shared key");

                aesKey = unwrapKey(shared_key, encrkey);

                if (aesKey != null)
                    System.arraycopy(shared_key, 0, scannerSharedKey, 0, scannerSharedKey.length);
            }
            else {

                System.out.println("Scanner uses default shared key");

                // using default value for default shared key
                System.arraycopy(defaultKey, 0, scannerSharedKey, 0, scannerSharedKey.length);
            }

            if (aesKey != null) {
                dataKeySpec = new SecretKeySpec(aesKey, "AES");
                dataCipher = Cipher.getInstance("AES/CBC/NoPadding");
                IvParameterSpec ivspec = new IvParameterSpec(keyInfo);
                dataCipher.init(Cipher.DECRYPT_MODE, dataKeySpec, ivspec);

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("Crypto: return failure");
        return false;
    }

}
