/*
 * Wraps a slice of a caller-supplied byte array and hands it, with a child symbol table, to a new
 * CborParser. The constructor leaves the stream null, so the whole input is the array range from
 * offset to offset + length. createParser first derives the child table, then calls ensureLoaded,
 * then passes the current pointer and end to the parser.
 */
package app.codec.cbor;

import ioutil.IoContext;

import java.io.IOException;
import java.io.InputStream;

import streaming.Codec;
import symtab.SymbolTable;

public class ByteSourceBootstrapper {
    protected final InputStream inputStream;
    protected final byte[] inputBuffer;
    protected int inputPtr;
    protected int inputEnd;
    protected final boolean recyclable;
    protected final IoContext symbols;

    public ByteSourceBootstrapper(IoContext context, byte[] buffer, int offset, int length) {
        this.symbols = context;
        this.inputStream = null;
        this.inputBuffer = buffer;
        this.inputPtr = offset;
        // The end is exclusive: offset 4 and length 10 give an end of 14, so bytes 4 through 13
        // are readable.
        this.inputEnd = offset + length;
        this.recyclable = false;
    }

    public CborParser createParser(int factoryFeatures, int streamFeatures, int formatFeatures, Codec codec, SymbolTable rootSymbols) throws IOException {
        SymbolTable childSymbols = rootSymbols.makeChild(factoryFeatures);
        ensureLoaded(1);
        // The pointer and end are read after ensureLoaded so the parser sees any bytes that call
        // appended.
        return new CborParser(this.symbols, streamFeatures, formatFeatures, codec, childSymbols, this.inputStream, this.inputBuffer, this.inputPtr, this.inputEnd, this.recyclable);
    }

    /**
     * Reads from the stream into the buffer after inputEnd until at least i bytes lie between
     * inputPtr and inputEnd, and returns false at once when there is no stream. A read of zero or
     * fewer bytes returns false, and so does a full buffer, since the read then asks for zero
     * bytes and gets 0.
     */
    protected boolean ensureLoaded(int i) throws IOException {
        if (this.inputStream == null) {
            return false;
        }
        int end = this.inputEnd;
        int ptr = this.inputPtr;
        int available = end - ptr;
        while (available < i) {
            InputStream inputStream = this.inputStream;
            byte[] buffer = this.inputBuffer;
            int length = buffer.length;
            int writeOffset = this.inputEnd;
            int count = inputStream.read(buffer, writeOffset, length - writeOffset);
            if (count < 1) {
                return false;
            }
            this.inputEnd += count;
            available += count;
        }
        return true;
    }
}
