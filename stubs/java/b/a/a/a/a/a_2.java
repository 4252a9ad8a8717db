package b.a.a.a.a;

import android.util.Base64;

/**
 * Stand-in for the obfuscated Base64 codec b.a.a.a.a.a_2 (commons-codec Base64 pattern), handed on to
 * android.util.Base64: a(byte[]) encodes (no line breaks), a(String) decodes.
 */
public class a_2 {

    public static byte[] a(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] a(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
