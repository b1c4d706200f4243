// Stand-in for kulid (not served): ULID.random() gives a 26-character ULID (48-bit time in ms, 80 random bits, Crockford base32).
package com.github.guepardoapps.kulid;

import java.security.SecureRandom;

public final class ULID {

    private static final char[] ALPHABET = "0123456789ABCDEFGHJKMNPQRSTVWXYZ".toCharArray();
    private static final SecureRandom RANDOM = new SecureRandom();

    private ULID() {
    }

    public static String random() {
        char[] out = new char[26];
        long time = System.currentTimeMillis() & 0xFFFFFFFFFFFFL;
        // 10 characters of 5 bits hold the 48-bit time (the top 2 bits are zero).
        for (int i = 9; i >= 0; i--) {
            out[i] = ALPHABET[(int) (time & 31)];
            time >>>= 5;
        }
        byte[] bytes = new byte[10];
        RANDOM.nextBytes(bytes);
        // 16 characters of 5 bits hold the 80 random bits, most significant first.
        for (int i = 0; i < 16; i++) {
            int bit = i * 5;
            int hi = bytes[bit / 8] & 0xFF;
            int lo = bit / 8 + 1 < bytes.length ? bytes[bit / 8 + 1] & 0xFF : 0;
            int value = ((hi << 8) | lo) >>> (11 - bit % 8);
            out[10 + i] = ALPHABET[value & 31];
        }
        return new String(out);
    }
}
