package com.google.genai.gaos.utils;

import java.io.IOException;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

/** Reads a character stream and hands out the messages a {@link StreamingParser} finds in it. */
public final class BlockingParser<T> implements AutoCloseable {

    private final Reader reader;
    private final StreamingParser<T> parser;
    private final char[] buffer = new char[8192];
    private boolean finished;

    private BlockingParser(Reader reader, StreamingParser<T> parser) {
        this.reader = reader;
        this.parser = parser;
    }

    /** A parser of server-sent events. */
    public static BlockingParser<EventStreamMessage> forSSE(Reader reader) {
        return new BlockingParser<>(reader, StreamingParser.forSSE());
    }

    /** The next message, blocking until one is complete; empty at the end of the input. */
    public Optional<T> next() throws IOException {
        while (true) {
            if (finished) {
                return Optional.empty();
            }
            Optional<T> message = parser.next();
            if (message.isPresent()) {
                return message;
            }
            int n = reader.read(buffer, 0, buffer.length - 1);
            if (n < 0) {
                finished = true;
                return parser.finish();
            }
            // A high surrogate at the end waits for its pair, so it is not encoded alone.
            if (n > 0 && Character.isHighSurrogate(buffer[n - 1])) {
                int more = reader.read(buffer, n, 1);
                n += Math.max(more, 0);
            }
            message = parser.add(ByteBuffer.wrap(new String(buffer, 0, n).getBytes(StandardCharsets.UTF_8)));
            if (message.isPresent()) {
                return message;
            }
        }
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }
}
