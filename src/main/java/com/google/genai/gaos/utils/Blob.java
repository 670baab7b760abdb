package com.google.genai.gaos.utils;

import com.google.genai.gaos.utils.transport.HttpBody;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;

/**
 * A binary payload used for request bodies or uploads in the SDK.
 *
 * <p>A Blob wraps an {@link HttpBody} that can be streamed to the HTTP transport. Use the
 * provided factory methods to construct a Blob from common sources like files, input streams,
 * strings, or byte buffers.
 *
 * <p>Example:
 *
 * <pre>{@code
 * Blob fromFile = Blob.from(java.nio.file.Paths.get("/path/to/file"));
 * Blob fromInputStream = Blob.from(new java.io.ByteArrayInputStream("{\"key\":\"value\"}".getBytes()));
 * Blob fromString = Blob.from("{\"foo\":\"bar\"}");
 * Blob fromBytes = Blob.from(new byte[]{1,2,3});
 * }</pre>
 *
 * @implNote The underlying HTTP body determines whether the payload can be re-read or is
 *     single-use.
 */
public class Blob {

  private final HttpBody body;

  private Blob(HttpBody body) {
    this.body = Objects.requireNonNull(body, "Body cannot be null");
  }

  /**
   * Creates a Blob backed by a filesystem path.
   *
   * @param path the file to read
   * @return a Blob that streams content from the file
   * @throws FileNotFoundException if the path is not readable
   */
  public static Blob from(Path path) throws FileNotFoundException {
    Objects.requireNonNull(path, "Path cannot be null");
    // Readability is checked only here; the file is read later, when the body is streamed.
    if (!Files.isReadable(path)) {
      throw new FileNotFoundException(path.toString());
    }
    return new Blob(HttpBody.ofFile(path));
  }

  /**
   * Creates a Blob from an already-open InputStream. The stream is treated as a one-shot payload.
   */
  public static Blob from(InputStream inputStream) {
    Objects.requireNonNull(inputStream, "InputStream cannot be null");
    // The stream is consumed once, so this body cannot be replayed.
    return new Blob(HttpBody.ofInputStream(inputStream));
  }

  /** Creates a Blob from a string. Implementations may cache/replay the body. */
  public static Blob from(String string) {
    Objects.requireNonNull(string, "String cannot be null");
    return new Blob(HttpBody.of(string));
  }

  /** Creates a Blob backed by raw bytes. Implementations may cache/replay the body. */
  public static Blob from(byte[] data) {
    Objects.requireNonNull(data, "Data cannot be null");
    return new Blob(HttpBody.of(data));
  }

  /**
   * Creates a Blob from a ByteBuffer.
   *
   * <p>The buffer's current position to limit region is copied without mutating the provided buffer.
   */
  public static Blob from(ByteBuffer buffer) {
    Objects.requireNonNull(buffer, "ByteBuffer cannot be null");
    // Only the region from position to limit is copied; the caller's position and limit stay
    // unchanged, and later writes to the buffer do not reach the Blob.
    return new Blob(HttpBody.of(copyOf(buffer)));
  }

  /**
   * Creates a Blob from a list of ByteBuffers by concatenating them in order.
   *
   * <p>This allows building a single byte[] without requiring the input list to be contiguous.
   */
  public static Blob from(List<ByteBuffer> buffers) {
    Objects.requireNonNull(buffers, "ByteBuffer list cannot be null");
    long totalLength = 0;
    for (ByteBuffer buffer : buffers) {
      // The running sum is kept as a long and checked before allocating, so lists totalling more
      // than Integer.MAX_VALUE bytes are rejected. An empty list gives a zero-length body.
      totalLength += buffer.remaining();
      if (totalLength > Integer.MAX_VALUE) {
        throw new IllegalArgumentException("ByteBuffer list exceeds maximum supported size");
      }
    }

    byte[] bytes = new byte[(int) totalLength];
    int offset = 0;
    for (ByteBuffer buffer : buffers) {
      int length = buffer.remaining();
      // duplicate() leaves each caller's buffer position untouched; bytes are laid out in list
      // order.
      buffer.duplicate().get(bytes, offset, length);
      offset += length;
    }
    return new Blob(HttpBody.of(bytes));
  }

  /** Returns the underlying HttpBody used by the transport layer. */
  public HttpBody toHttpBody() {
    return body;
  }

  public long contentLength() {
    return body.contentLength();
  }

  private static byte[] copyOf(ByteBuffer buffer) {
    byte[] bytes = new byte[buffer.remaining()];
    buffer.duplicate().get(bytes);
    return bytes;
  }
}
