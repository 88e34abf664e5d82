package app.codec.cbor;

public final class Utf8CharLengths {
    // number of continuation bytes following each UTF-8 lead byte, -1 if the byte cannot start a sequence
    public static final int[] UTF8_CHAR_LENGTHS;

    static {
        int[] lengths = new int[256];
        for (int i = 128; i < 256; i++) {
            // Bytes 0-127 keep 0; 0xE2 & 0xF0 = 0xE0, so it gets 2 continuation bytes.
            lengths[i] = (i & 224) == 192 ? 1 : (i & 240) == 224 ? 2 : (i & 248) == 240 ? 3 : -1;
        }
        UTF8_CHAR_LENGTHS = lengths;
    }
}
