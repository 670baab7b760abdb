package com.google.genai.gaos.utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CopiableInputStream {
    private final byte[] bytes;

    /**
     * The whole stream is read into memory right away and closed; I/O failures surface as
     * RuntimeException.
     */
    public CopiableInputStream(final InputStream original) {
        try (final InputStream stream = original) {
            this.bytes = Utils.toByteArrayAndClose(stream);
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new InputStream backed by the internal byte array.
     * Every call to copy() returns a fresh stream that can be read.
     */
    public InputStream copy() {
        // Each copy reads independently from the start of the same byte array.
        return new ByteArrayInputStream(bytes);
    }
}
