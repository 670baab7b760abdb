package com.google.genai.gaos.utils;

import com.google.genai.gaos.utils.transport.HttpBody;

import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

/**
 * Minimal multipart/form-data builder.
 * supports: text fields and file parts (from byte[] or from a Blob).
 *
 * Output: multipart/form-data with CRLF line breaks.
 */
public final class Multipart {

    /**
     * Multipart framing requires CRLF; a bare LF would not delimit parts.
     */
    private static final String CRLF = "\r\n";
    private static final String DASHES = "--";

    // Use ISO-8859-1 for part headers to preserve raw bytes; UTF-8 for text values.
    private static final Charset HDR_CS = StandardCharsets.ISO_8859_1;
    private static final Charset TXT_CS = StandardCharsets.UTF_8;

    private static final String DEFAULT_FILE_CT = "application/octet-stream";
    public static final String DEFAULT_TEXT_CT = "text/plain; charset=UTF-8";

    private final HttpBody httpBody;
    private final String boundary;

    private Multipart(HttpBody httpBody, String boundary) {
        this.httpBody = httpBody;
        this.boundary = boundary;
    }

    /** The body bytes of the multipart payload (streams on demand; repeatable if all parts are). */
    public HttpBody httpBody() {
        return httpBody;
    }

    /** The multipart boundary (for writing the Content-Type header). */
    public String boundary() {
        return boundary;
    }

    /** Returns a standard "multipart/form-data; boundary=..." Content-Type header value. */
    public String contentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<Part> parts = new ArrayList<>();
        /**
         * A random UUID boundary, 36 hex digits and hyphens. Part contents are not scanned for it.
         */
        private final String boundary = UUID.randomUUID().toString();

        /** Add a simple text field (Content-Type: text/plain; charset=UTF-8). */
        public Builder addPart(String name, String value) {
            Utils.checkNotNull(name, "name");
            Utils.checkNotNull(value, "value");
            parts.add(new FormField(name, value, DEFAULT_TEXT_CT));
            return this;
        }

        /** Add a text field with explicit Content-Type header for the field part. */
        public Builder addPart(String name, String value, String contentType) {
            Utils.checkNotNull(name, "name");
            Utils.checkNotNull(value, "value");
            Utils.checkNotNull(contentType, "contentType");
            parts.add(new FormField(name, value, contentType));
            return this;
        }

        /** Add a file part from raw bytes. */
        public Builder addPart(String name, byte[] bytes, String filename, String contentType) {
            return addPart(name, Blob.from(bytes), filename, contentType);
        }

        /** Add a file part from a streaming Blob. */
        public Builder addPart(String name, Blob blob, String filename, String contentType) {
            Utils.checkNotNull(name, "name");
            Utils.checkNotNull(blob, "blob");
            Utils.checkNotNull(filename, "filename");
            parts.add(new FilePart(name, blob, filename, Optional.ofNullable(contentType).orElse(DEFAULT_FILE_CT)));
            return this;
        }

        /**
         * Requires at least one part. Part bodies are assembled here, but part streams are opened
         * only when the body is streamed.
         */
        public Multipart build() {
            if (parts.isEmpty()) {
                throw new IllegalStateException("Must have at least one part to build multipart message.");
            }

            // One extra slot is reserved for the closing delimiter.
            List<HttpBody> bodies = new ArrayList<>(parts.size() + 1);
            for (Part p : parts) {
                bodies.add(p.toBody(boundary));
            }
            // Final boundary terminator
            bodies.add(HttpBody.of((DASHES + boundary + DASHES + CRLF).getBytes(HDR_CS)));

            return new Multipart(concat(bodies), boundary);
        }
    }
    
    /**
     * Internal marker for parts that know how to convert themselves to an HttpBody,
     * given the message boundary.
     */
    interface Part {
        HttpBody toBody(String boundary);
    }

    /** Concrete part representing a simple text form field. */
    static final class FormField implements Part {
        private final String name;
        private final String value;
        private final String contentType;

        FormField(String name, String value, String contentType) {
            this.name = name;
            this.value = value;
            // A null content type falls back to the default, and CR/LF are removed so the value
            // cannot split the header.
            this.contentType = stripCrlf(contentType != null ? contentType : DEFAULT_TEXT_CT);
        }

        @Override
        public HttpBody toBody(String boundary) {
            // For example: "--B\r\nContent-Disposition: form-data; name=\"f\"\r\nContent-Type:
            // text/plain; charset=UTF-8\r\n\r\n" followed by the value and "\r\n".
            String header =
                    DASHES + boundary + CRLF +
                    "Content-Disposition: form-data; name=\"" + escapeQuoted(name) + "\"" + CRLF +
                    "Content-Type: " + contentType + CRLF +
                    CRLF;
            // Characters above U+00FF in the name or content type cannot be encoded in ISO-8859-1
            // and are written as '?'.
            HttpBody h = HttpBody.of(header.getBytes(HDR_CS));
            // The value is always UTF-8 encoded, whatever the declared content type says.
            HttpBody b = HttpBody.of(value.getBytes(TXT_CS));
            // This CRLF ends the part body before the next delimiter.
            HttpBody t = HttpBody.of(CRLF.getBytes(HDR_CS));
            return concat(Arrays.asList(h, b, t));
        }
    }

    /** Concrete part representing a file attachment (streamed). */
    static final class FilePart implements Part {
        private final String name;
        private final String filename;
        private final String contentType;
        private final Blob blob;

        FilePart(String name, Blob blob, String filename, String contentType) {
            this.name = name;
            this.filename = filename;
            this.contentType = stripCrlf(contentType != null ? contentType : DEFAULT_FILE_CT);
            this.blob = blob;
        }

        @Override
        public HttpBody toBody(String boundary) {
            String cd = contentDispositionWithFilename(name, filename);
            String header =
                    DASHES + boundary + CRLF +
                    "Content-Disposition: " + cd + CRLF +
                    "Content-Type: " + contentType + CRLF +
                    CRLF;

            HttpBody h = HttpBody.of(header.getBytes(HDR_CS));
            // The blob's length and repeatability carry through concat into the whole message.
            HttpBody c = blob.toHttpBody();
            HttpBody t = HttpBody.of(CRLF.getBytes(HDR_CS));

            return concat(Arrays.asList(h, c, t));
        }
    }

    /**
     * Backslash-escapes quotes and backslashes and replaces CR/LF with a space. For example, a"b
     * followed by a newline becomes a\"b plus a space.
     */
    private static String escapeQuoted(String s) {
        Objects.requireNonNull(s, "quoted string");
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"':
                case '\\':
                    out.append('\\').append(c);
                    break;
                case '\r':
                case '\n':
                    // Replace inside quoted strings to avoid CRLF in headers
                    out.append(' ');
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }

    /** Remove CR/LF from a header token (e.g., Content-Type). */
    private static String stripCrlf(String s) {
        // Null passes through unchanged.
        if (s == null) return null;
        if (s.indexOf('\r') < 0 && s.indexOf('\n') < 0) return s;
        return s.replace("\r", "").replace("\n", "");
    }

    /**
     * Build Content-Disposition for file parts, including:
     *  - name="..."
     *  - filename="..." (safe ASCII fallback)
     *  - filename*=UTF-8''<pct-encoded>
     */
    private static String contentDispositionWithFilename(String name, String filename) {
        String safeName = escapeQuoted(name);
        String fallback = escapeQuoted(asAsciiFilenameFallback(filename));
        String encoded;
        try {
            // URLEncoder produces form encoding, so "my file.txt" becomes "my+file.txt" and then
            // "my%20file.txt". If encoding fails, the ASCII fallback is used.
            encoded = URLEncoder.encode(filename, TXT_CS.name())
                    .replace("+", "%20"); // encode spaces as %20 rather than '+'
        } catch (Exception e) {
            encoded = fallback;
        }
        return "form-data; name=\"" + safeName + "\"; " +
               "filename=\"" + fallback + "\"; " +
               "filename*=UTF-8''" + encoded;
    }

    /** Replace non-printable-ASCII characters, quotes and backslashes with '_' for the legacy filename parameter. */
    private static String asAsciiFilenameFallback(String filename) {
        StringBuilder sb = new StringBuilder(filename.length());
        for (int i = 0; i < filename.length(); i++) {
            char c = filename.charAt(i);
            // Only printable ASCII, 0x20 to 0x7E, is kept. For example, "résumé.pdf" becomes
            // "r_sum_.pdf", and each half of a surrogate pair becomes its own '_'.
            if (c < 0x20 || c > 0x7E) {
                // Non-ASCII or control char
                sb.append('_');
            } else if (c == '"' || c == '\\') {
                sb.append('_');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Concatenate a list of bodies into one streaming HttpBody. */
    private static HttpBody concat(final List<HttpBody> bodies) {
        // Sums the part lengths, for example 10 + 20 + 7 = 37. If any part reports a negative
        // (unknown) length, the total is -1 and stays -1.
        long total = 0;
        boolean repeatable = true;
        for (HttpBody body : bodies) {
            long length = body.contentLength();
            if (length < 0) {
                total = -1;
            } else if (total >= 0) {
                total += length;
            }
            // Repeatable only if every part is repeatable.
            repeatable &= body.isRepeatable();
        }
        final long length = total;
        final boolean isRepeatable = repeatable;
        return new HttpBody() {
            @Override public long contentLength() { return length; }
            @Override public boolean isRepeatable() { return isRepeatable; }

            @Override
            public InputStream stream() throws IOException {
                // Each call starts again from the first part, and a part's stream is opened only
                // when SequenceInputStream reaches it.
                final Iterator<HttpBody> it = bodies.iterator();
                Enumeration<InputStream> en = new Enumeration<InputStream>() {
                    @Override
                    public boolean hasMoreElements() {
                        return it.hasNext();
                    }

                    @Override
                    public InputStream nextElement() {
                        // Enumeration cannot throw checked exceptions, so failures to open a part,
                        // including IllegalStateException, surface as UncheckedIOException.
                        try {
                            return it.next().stream();
                        } catch (IOException e) {
                            throw new UncheckedIOException(e);
                        } catch (IllegalStateException e) {
                            throw new UncheckedIOException(new IOException(e.getMessage(), e));
                        }
                    }
                };
                return new SequenceInputStream(en);
            }
        };
    }
}
