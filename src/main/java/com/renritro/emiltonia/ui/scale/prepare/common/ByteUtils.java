/*
 * Reads the first four bytes of an array as a big-endian signed int.
 */
package com.renritro.emiltonia.ui.scale.prepare.common;

public class ByteUtils {

    public static int fromByteArray(byte[] bytes) {
        // For example, {0, 0, 1, 2} gives 258. bytes[0] needs no mask because the shift by 24
        // drops its sign-extended bits. An array with fewer than four bytes throws
        // ArrayIndexOutOfBoundsException.
        return bytes[0] << 24 | (bytes[1] & 0xFF) << 16 | (bytes[2] & 0xFF) << 8 | (bytes[3] & 0xFF);
    }
}
