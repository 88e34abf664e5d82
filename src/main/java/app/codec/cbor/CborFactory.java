/*
 * Builds CBOR generators over OutputStreams and CBOR parsers over byte arrays, and refuses
 * Writer-based targets by throwing UnsupportedOperationException. Default feature masks are
 * collected once from the generator and parser feature enums into static fields and copied into
 * each instance. A byte-array parse goes from createParser(byte[]) to the offset/length overload,
 * which makes a buffer context, then to a ByteSourceBootstrapper that builds the parser with the
 * factory's byte symbol table. Each generator path ends in the private createGenerator, which may
 * write a leading tag.
 */
package app.codec.cbor;

import ioutil.IoContext;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import streaming.Codec;
import streaming.StreamFactory;
import streaming.TextEncoding;

public class CborFactory extends StreamFactory {
    /**
     * Assigned in the static block below rather than at its declaration.
     */
    static final int DEFAULT_GENERATOR_FEATURES;
    static final int DEFAULT_PARSER_FEATURES = CborParser.Feature.collectDefaults();
    protected int generatorFeatures;
    protected int parserFeatures;

    public CborFactory() {
        // Delegates with a null codec.
        this(null);
    }

    static {
        int defaults = CborGenerator.Feature.collectDefaults();
        DEFAULT_GENERATOR_FEATURES = defaults;
    }

    public CborFactory(Codec codec) {
        super(codec);
        this.parserFeatures = DEFAULT_PARSER_FEATURES;
        this.generatorFeatures = DEFAULT_GENERATOR_FEATURES;
    }

    /**
     * Writes tag 55799 before returning when WRITE_TYPE_HEADER is set in the generator mask, so
     * the tag comes before any content the caller writes.
     */
    private final CborGenerator createGenerator(IoContext io, int parserContext, int generatorFeature, Codec codec, OutputStream out) {
        CborGenerator generator = new CborGenerator(io, parserContext, generatorFeature, this.codec, out);
        if (CborGenerator.Feature.WRITE_TYPE_HEADER.enabledIn(generatorFeature)) {
            // type header tag written at the start of the output
            generator.writeTag(55799);
        }
        return generator;
    }

    @Override
    protected IoContext createBufferContext(Object source, boolean z) {
        return super.createBufferContext(source, z);
    }

    @Override
    protected Writer createWriter(OutputStream outputStream, TextEncoding encoding, IoContext context) {
        // rejectNonByteTarget always throws, so this cast never runs.
        return (Writer) rejectNonByteTarget();
    }

    @Override
    protected CborGenerator createGeneratorForWriter(Writer writer, IoContext context) {
        return (CborGenerator) rejectNonByteTarget();
    }

    /**
     * The type parameter lets one throwing helper stand in for any return type.
     */
    protected <T> T rejectNonByteTarget() {
        throw new UnsupportedOperationException("Can not create generator for non-byte-based target");
    }

    @Override
    public CborGenerator createGenerator(OutputStream outputStream, TextEncoding encoding) {
        IoContext context = createBufferContext(outputStream, false);
        // The raw stream is first passed through decorateOutput with the new context, unlike
        // createGeneratorForStream, which uses the stream it is given as it is.
        return createGenerator(context, this.streamGeneratorFeatures, this.generatorFeatures, this.codec, decorateOutput(outputStream, context));
    }

    @Override
    protected CborGenerator createGeneratorForStream(OutputStream outputStream, IoContext context) {
        return createGenerator(context, this.streamGeneratorFeatures, this.generatorFeatures, this.codec, outputStream);
    }

    @Override
    protected CborParser createParser(byte[] data, int offset, int length, IoContext context) throws IOException {
        return new ByteSourceBootstrapper(context, data, offset, length).createParser(this.factoryFeatures, this.streamParserFeatures, this.parserFeatures, this.codec, this.byteSymbols);
    }

    @Override
    public CborParser createParser(byte[] data) throws IOException {
        // Parses the whole array, from offset 0 for data.length bytes.
        return createParser(data, 0, data.length);
    }

    public CborParser createParser(byte[] data, int offset, int length) throws IOException {
        return createParser(data, offset, length, createBufferContext(data, true));
    }
}
