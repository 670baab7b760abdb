package com.google.genai.gaos.utils.transport;

import com.google.genai.gaos.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Streaming-capable body for {@link HttpRequest}. */
public abstract class HttpBody {
  /**
   * Content length or {@code -1} if unknown.
   *
   * @return content length
   */
  public abstract long contentLength();

  /**
   * Whether the body can be repeated by acquiring new streams.
   *
   * @return repeatable
   */
  public abstract boolean isRepeatable();

  /**
   * Acquire a fresh input stream.
   *
   * @return input stream
   */
  public abstract InputStream stream() throws IOException;

  // ---- Static factories ----

  /** Empty body. */
  public static HttpBody empty() {
    return of(new byte[0]);
  }

  /** Body from bytes (UTF-8 if created from string). */
  public static HttpBody of(byte[] bytes) {
    Utils.checkNotNull(bytes, "bytes");
    return new HttpBody() {
      @Override
      public long contentLength() {
        return bytes.length;
      }

      @Override
      public boolean isRepeatable() {
        return true;
      }

      @Override
      public InputStream stream() {
        // Each call wraps the same array in a new stream, so the body can be read any number of
        // times. The array is not copied, so later changes to it show up in later streams.
        return new ByteArrayInputStream(bytes);
      }
    };
  }

  /** Body from string (encoded as UTF-8). */
  public static HttpBody of(String text) {
    Utils.checkNotNull(text, "text");
    var bytes = text.getBytes(StandardCharsets.UTF_8);
    return of(bytes);
  }

  /** Body from a file path. */
  public static HttpBody ofFile(Path path) {
    Utils.checkNotNull(path, "path");
    return new HttpBody() {
      @Override
      public long contentLength() {
        try {
          return Files.size(path);
        } catch (IOException e) {
          // A size that cannot be read is reported as -1, the same as an unknown length, instead
          // of throwing.
          return -1L;
        }
      }

      @Override
      public boolean isRepeatable() {
        return true;
      }

      @Override
      public InputStream stream() throws IOException {
        // Each call opens a new stream that the caller must close. The file is read when the
        // stream is opened, so the size and the bytes can differ if the file changes in between.
        return Files.newInputStream(path);
      }
    };
  }

  /**
   * Body from a one-shot input stream (not repeatable).
   *
   * @param in input stream
   */
  public static HttpBody ofInputStream(InputStream in) {
    return ofInputStream(in, -1L);
  }

  /**
   * Body from a one-shot input stream with known content length.
   *
   * @param in input stream
   * @param contentLength content length or {@code -1} if unknown
   */
  public static HttpBody ofInputStream(InputStream in, long contentLength) {
    Utils.checkNotNull(in, "in");
    // -1 is the only negative value allowed and means the length is unknown.
    if (contentLength < -1L) {
      throw new IllegalArgumentException("contentLength must be -1 or non-negative: " + contentLength);
    }
    return new HttpBody() {
      @Override
      public long contentLength() {
        return contentLength;
      }

      @Override
      public boolean isRepeatable() {
        return false;
      }

      @Override
      public InputStream stream() {
        // Every call returns the same stream. Once it has been read, it cannot supply the body
        // again, so this body is not repeatable.
        return in;
      }
    };
  }
}
