/*
 * Immutable ClaudeFile value of eight optional fields (two instants, a flag, four strings and an
 * integer size), built only through the nested Builder and reopened for edits with toBuilder().
 * The Builder keeps mutable Optional fields that its setters overwrite, and build() snapshots them
 * into a new instance, so the same builder can keep changing or build again without touching
 * earlier results. equals, hashCode and toString walk the eight fields in the same order.
 */
package com.google.genai.types;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.util.Optional;

final class AutoValue_ClaudeFile extends ClaudeFile {

  private final Optional<Instant> createdAt;

  private final Optional<Boolean> downloadable;

  private final Optional<Instant> expiresAt;

  private final Optional<String> filename;

  private final Optional<String> id;

  private final Optional<String> mimeType;

  private final Optional<Integer> sizeBytes;

  private final Optional<String> type;

  /**
   * Private and unchecked: each argument comes from a Builder whose fields start empty and whose
   * setters reject null, so none of these is null.
   */
  private AutoValue_ClaudeFile(
      Optional<Instant> createdAt,
      Optional<Boolean> downloadable,
      Optional<Instant> expiresAt,
      Optional<String> filename,
      Optional<String> id,
      Optional<String> mimeType,
      Optional<Integer> sizeBytes,
      Optional<String> type) {
    this.createdAt = createdAt;
    this.downloadable = downloadable;
    this.expiresAt = expiresAt;
    this.filename = filename;
    this.id = id;
    this.mimeType = mimeType;
    this.sizeBytes = sizeBytes;
    this.type = type;
  }

  /**
   * The JSON property name of each field comes from these annotations on the accessors, matching
   * the field names one to one.
   */
  @JsonProperty(value = "createdAt")
  @Override
  public Optional<Instant> createdAt() {
    return createdAt;
  }

  @JsonProperty(value = "downloadable")
  @Override
  public Optional<Boolean> downloadable() {
    return downloadable;
  }

  @JsonProperty(value = "expiresAt")
  @Override
  public Optional<Instant> expiresAt() {
    return expiresAt;
  }

  @JsonProperty(value = "filename")
  @Override
  public Optional<String> filename() {
    return filename;
  }

  @JsonProperty(value = "id")
  @Override
  public Optional<String> id() {
    return id;
  }

  @JsonProperty(value = "mimeType")
  @Override
  public Optional<String> mimeType() {
    return mimeType;
  }

  @JsonProperty(value = "sizeBytes")
  @Override
  public Optional<Integer> sizeBytes() {
    return sizeBytes;
  }

  @JsonProperty(value = "type")
  @Override
  public Optional<String> type() {
    return type;
  }

  @Override
  public String toString() {
    // Each Optional renders with its own toString, e.g. ClaudeFile{createdAt=Optional.empty,
    // downloadable=Optional[true], ...}, so absent fields appear as Optional.empty rather than
    // being skipped.
    return "ClaudeFile{"
        + "createdAt=" + createdAt + ", "
        + "downloadable=" + downloadable + ", "
        + "expiresAt=" + expiresAt + ", "
        + "filename=" + filename + ", "
        + "id=" + id + ", "
        + "mimeType=" + mimeType + ", "
        + "sizeBytes=" + sizeBytes + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against the abstract ClaudeFile type through its accessors, so field-by-field
    // equality holds across implementations; an absent field equals only another absent field.
    if (o instanceof ClaudeFile) {
      ClaudeFile that = (ClaudeFile) o;
      return this.createdAt.equals(that.createdAt())
          && this.downloadable.equals(that.downloadable())
          && this.expiresAt.equals(that.expiresAt())
          && this.filename.equals(that.filename())
          && this.id.equals(that.id())
          && this.mimeType.equals(that.mimeType())
          && this.sizeBytes.equals(that.sizeBytes())
          && this.type.equals(that.type());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-by-1000003-then-XOR fold over all eight fields; an empty Optional contributes 0 but
    // still shifts the result through the next multiplication, and overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= createdAt.hashCode();
    h$ *= 1000003;
    h$ ^= downloadable.hashCode();
    h$ *= 1000003;
    h$ ^= expiresAt.hashCode();
    h$ *= 1000003;
    h$ ^= filename.hashCode();
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= mimeType.hashCode();
    h$ *= 1000003;
    h$ ^= sizeBytes.hashCode();
    h$ *= 1000003;
    h$ ^= type.hashCode();
    return h$;
  }

  /**
   * Returns a Builder preloaded with this instance's Optionals; because Optionals are immutable,
   * changing that builder never alters this object.
   */
  @Override
  public ClaudeFile.Builder toBuilder() {
    return new AutoValue_ClaudeFile.Builder(this);
  }

  static final class Builder extends ClaudeFile.Builder {
    /**
     * All fields default to empty, so build() straight after construction yields a ClaudeFile with
     * all eight fields absent.
     */
    private Optional<Instant> createdAt = Optional.empty();
    private Optional<Boolean> downloadable = Optional.empty();
    private Optional<Instant> expiresAt = Optional.empty();
    private Optional<String> filename = Optional.empty();
    private Optional<String> id = Optional.empty();
    private Optional<String> mimeType = Optional.empty();
    private Optional<Integer> sizeBytes = Optional.empty();
    private Optional<String> type = Optional.empty();
    Builder() {
    }

    /**
     * Copies the Optional references; later setter calls replace these fields rather than changing
     * anything the source holds.
     */
    Builder(ClaudeFile source) {
      this.createdAt = source.createdAt();
      this.downloadable = source.downloadable();
      this.expiresAt = source.expiresAt();
      this.filename = source.filename();
      this.id = source.id();
      this.mimeType = source.mimeType();
      this.sizeBytes = source.sizeBytes();
      this.type = source.type();
    }

    @Override
    public ClaudeFile.Builder createdAt(Instant createdAt) {
      // Optional.of throws NullPointerException for null; to clear, pass Optional.empty() to the
      // package-private overload.
      this.createdAt = Optional.of(createdAt);
      return this;
    }

    @Override
    ClaudeFile.Builder createdAt(Optional<Instant> createdAt) {
      if (createdAt == null) {
        throw new NullPointerException("Null createdAt");
      }
      this.createdAt = createdAt;
      return this;
    }

    @Override
    public ClaudeFile.Builder downloadable(boolean downloadable) {
      // The primitive boolean is boxed here, so this setter can never receive null.
      this.downloadable = Optional.of(downloadable);
      return this;
    }

    @Override
    ClaudeFile.Builder downloadable(Optional<Boolean> downloadable) {
      if (downloadable == null) {
        throw new NullPointerException("Null downloadable");
      }
      this.downloadable = downloadable;
      return this;
    }

    @Override
    public ClaudeFile.Builder expiresAt(Instant expiresAt) {
      this.expiresAt = Optional.of(expiresAt);
      return this;
    }

    @Override
    ClaudeFile.Builder expiresAt(Optional<Instant> expiresAt) {
      if (expiresAt == null) {
        throw new NullPointerException("Null expiresAt");
      }
      this.expiresAt = expiresAt;
      return this;
    }

    @Override
    public ClaudeFile.Builder filename(String filename) {
      this.filename = Optional.of(filename);
      return this;
    }

    @Override
    ClaudeFile.Builder filename(Optional<String> filename) {
      if (filename == null) {
        throw new NullPointerException("Null filename");
      }
      this.filename = filename;
      return this;
    }

    @Override
    public ClaudeFile.Builder id(String id) {
      this.id = Optional.of(id);
      return this;
    }

    @Override
    ClaudeFile.Builder id(Optional<String> id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }

    @Override
    public ClaudeFile.Builder mimeType(String mimeType) {
      this.mimeType = Optional.of(mimeType);
      return this;
    }

    @Override
    ClaudeFile.Builder mimeType(Optional<String> mimeType) {
      if (mimeType == null) {
        throw new NullPointerException("Null mimeType");
      }
      this.mimeType = mimeType;
      return this;
    }

    @Override
    public ClaudeFile.Builder sizeBytes(Integer sizeBytes) {
      // Boxed Integer, unlike downloadable, so a null argument reaches Optional.of and throws.
      this.sizeBytes = Optional.of(sizeBytes);
      return this;
    }

    @Override
    ClaudeFile.Builder sizeBytes(Optional<Integer> sizeBytes) {
      if (sizeBytes == null) {
        throw new NullPointerException("Null sizeBytes");
      }
      this.sizeBytes = sizeBytes;
      return this;
    }

    @Override
    public ClaudeFile.Builder type(String type) {
      this.type = Optional.of(type);
      return this;
    }

    @Override
    ClaudeFile.Builder type(Optional<String> type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }

    @Override
    public ClaudeFile build() {
      // Passes the current Optionals in constructor parameter order; the builder stays usable and
      // later changes don't reach the returned object.
      return new AutoValue_ClaudeFile(
          this.createdAt,
          this.downloadable,
          this.expiresAt,
          this.filename,
          this.id,
          this.mimeType,
          this.sizeBytes,
          this.type);
    }
  }

}
