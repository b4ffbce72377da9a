/*
 * Holds a pair of AES ciphers, one for encryption and one for decryption, both set up once in the
 * constructor with the same key and IV. Data encrypted by encryptCipher therefore decrypts with
 * decryptCipher of the same instance. The no-argument form always uses AES/CBC/PKCS5Padding with
 * DEFAULT_KEY and DEFAULT_IV. The other form takes any transformation, derives the key from a
 * seed, and uses IV_A. Any GeneralSecurityException during setup is rethrown as an unchecked
 * RuntimeException.
 */
package app.logging;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static final byte[] KEY_A = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] IV_A = {-38, 46, -55, 92, 79, 64, -29, 18, -57, -45, -27, -52, 22, -36, 25, -84};
    public static final byte[] DEFAULT_KEY = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] DEFAULT_IV = {63, -27, -43, 88, -68, -85, -43, -59, 22, -89, -66, 0, 90, -112, -89, -52};
    public Cipher encryptCipher;
    public Cipher decryptCipher;

    public AesCipher() {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(DEFAULT_KEY, "AES");
            Cipher encrypt = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.encryptCipher = encrypt;
            // Mode 1 is Cipher.ENCRYPT_MODE; the decrypt cipher below uses mode 2,
            // Cipher.DECRYPT_MODE.
            encrypt.init(1, secretKeySpec, new IvParameterSpec(DEFAULT_IV));
            Cipher decrypt = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.decryptCipher = decrypt;
            decrypt.init(2, secretKeySpec, new IvParameterSpec(DEFAULT_IV));
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The transformation must accept a 16-byte IvParameterSpec. A mode that rejects an IV fails in
     * init, and that failure surfaces as a RuntimeException.
     */
    public AesCipher(String transformation, byte[] seed) {
        try {
            // the AES key is the first 16 bytes of the seed's SHA-256 digest
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(seed);
            byte[] keyBytes = new byte[16];
            System.arraycopy(digest.digest(), 0, keyBytes, 0, 16);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher encrypt = Cipher.getInstance(transformation);
            this.encryptCipher = encrypt;
            encrypt.init(1, secretKeySpec, new IvParameterSpec(IV_A));
            Cipher decrypt = Cipher.getInstance(transformation);
            this.decryptCipher = decrypt;
            decrypt.init(2, secretKeySpec, new IvParameterSpec(IV_A));
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }
}
