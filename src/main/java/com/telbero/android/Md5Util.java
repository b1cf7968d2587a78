/*
 * Computes the MD5 hash of a string's lowercase form, encoded as UTF-8, and returns it as 32
 * lowercase hex characters, or null if MD5 or UTF-8 is unavailable.
 */
package com.telbero.android;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

    public static String md5(final String data) {
        String result;
        try {
            // Lowercasing first makes "Abc" and "abc" hash the same. A null data throws
            // NullPointerException here, and neither catch handles it.
            final String lowerCase = data.toLowerCase();
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            final byte[] messageDigest = digest.digest(lowerCase.getBytes("UTF-8"));
            final StringBuilder sb = new StringBuilder();
            // BEWARE: RESET STRING BUILDER !!!
            sb.setLength(0);
            final int length = messageDigest.length;
            for (int i = 0; i < length; ++i) {
                // OR-ing 0x100 forces three hex digits, so substring(1, 3) keeps two digits with
                // any leading zero: byte 0x0A gives 0x10A, "10a", then "0a"; byte -1 gives 0x1FF,
                // then "ff".
                sb.append(Integer.toHexString(messageDigest[i] & 0xFF | 0x100).substring(1, 3));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException ignored) {
            result = null;
        } catch (UnsupportedEncodingException e) {
            result = null;
        }
        return result;
    }

}
