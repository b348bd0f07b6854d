/*
 * encrypt XORs first and then Base64-encodes the bytes of the result. decrypt applies the steps in
 * reverse order, decoding and then XORing with the same salt, since XOR with the same key twice
 * restores each char.
 */
package es.brararex.app.inapp;

import android.util.Base64;

import javax.annotation.Nonnull;

/**
 * Obfuscates in-app purchase data with a XOR of the text against a repeated salt,
 * Base64-encoded for storage.
 */
public final class Encryption {
    @Nonnull
    static String decrypt(@Nonnull String text, @Nonnull String salt) {
        return xor(new String(Base64.decode(text, Base64.DEFAULT)), salt);
    }

    @Nonnull
    static String encrypt(@Nonnull String text, @Nonnull String salt) {
        return new String(Base64.encode(xor(text, salt).getBytes(), Base64.DEFAULT));
    }

    @Nonnull
    private static String xor(@Nonnull String text, @Nonnull String salt) {
        final char[] t = text.toCharArray();
        final int textLength = t.length;
        final char[] s = salt.toCharArray();
        final int saltLength = s.length;
        final char[] result = new char[textLength];

        // The salt repeats through i % saltLength; for example, with a 3-char salt, index 4 uses
        // s[1]. An empty salt makes the modulo throw ArithmeticException.
        for (int i = 0; i < textLength; i++) {
            result[i] = (char) (t[i] ^ s[i % saltLength]);
        }

        return new String(result);
    }
}
