/*
 * Static one-line adapters that feed one value into a Guava Hasher through the matching put
 * method. Each returns the sink that Guava gives back, so calls can be chained. The Hasher always
 * comes first, and the other arguments are passed on unchanged, leaving byte order, encoding and
 * range checks to Guava.
 */
package unnamed;

import com.google.common.hash.Hasher;
import com.google.common.hash.PrimitiveSink;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class HashingSinks {
    public static PrimitiveSink putBoolean(Hasher hasher, boolean bool) {
        return hasher.putBoolean(bool);
    }

    public static PrimitiveSink putByte(Hasher hasher, byte b) {
        return hasher.putByte(b);
    }

    public static PrimitiveSink putByteBuffer(Hasher hasher, ByteBuffer bytes) {
        return hasher.putBytes(bytes);
    }

    public static PrimitiveSink putBytes(Hasher hasher, byte[] bytes) {
        return hasher.putBytes(bytes);
    }

    /**
     * Feeds len bytes starting at off; Guava throws IndexOutOfBoundsException when that range runs
     * past the end of the array.
     */
    public static PrimitiveSink putBytesRange(Hasher hasher, byte[] bytes, int off, int len) {
        return hasher.putBytes(bytes, off, len);
    }

    public static PrimitiveSink putChar(Hasher hasher, char c) {
        return hasher.putChar(c);
    }

    public static PrimitiveSink putDouble(Hasher hasher, double d) {
        return hasher.putDouble(d);
    }

    public static PrimitiveSink putFloat(Hasher hasher, float f) {
        return hasher.putFloat(f);
    }

    public static PrimitiveSink putInt(Hasher hasher, int i) {
        return hasher.putInt(i);
    }

    public static PrimitiveSink putLong(Hasher hasher, long l) {
        return hasher.putLong(l);
    }

    public static PrimitiveSink putShort(Hasher hasher, short s) {
        return hasher.putShort(s);
    }

    /**
     * Encodes the text with the given charset before hashing, so the same text hashes differently
     * under UTF-8 and UTF-16.
     */
    public static PrimitiveSink putString(Hasher hasher, CharSequence charSequence, Charset charset) {
        return hasher.putString(charSequence, charset);
    }

    /**
     * Feeds each char directly with no charset encoding, so for the same text the result differs
     * from putString with UTF-8.
     */
    public static PrimitiveSink putUnencodedChars(Hasher hasher, CharSequence charSequence) {
        return hasher.putUnencodedChars(charSequence);
    }
}
