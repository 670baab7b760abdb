package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/** A document content delta. */
public class DocumentDelta implements StepDeltaData {

  /**
   * The document content.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("data")
  private String data;

  /**
   * The mime type of the document.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("mime_type")
  private DocumentDeltaMimeType mimeType;

  @JsonProperty("type")
  private String type;

  /**
   * The URI of the document.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("uri")
  private String uri;

  /**
   * The constructor with all settable arguments; the type is always "document".
   */
  @JsonCreator
  public DocumentDelta(
      @JsonProperty("data")
      @Nullable
      String data,
      @JsonProperty("mime_type")
      @Nullable
      DocumentDeltaMimeType mimeType,
      @JsonProperty("uri")
      @Nullable
      String uri) {
    this.data = data;
    this.mimeType = mimeType;
    this.type = Builder._SINGLETON_VALUE_Type.value();
    this.uri = uri;
  }

  /** The arg-free constructor; all optional fields are left empty. */
  public DocumentDelta() {
    this(null, null, null);
  }

  /** The document content. */
  public Optional<String> data() {
    return Optional.ofNullable(this.data);
  }

  /** The mime type of the document. */
  public Optional<DocumentDeltaMimeType> mimeType() {
    return Optional.ofNullable(this.mimeType);
  }

  /** Returns the value of the type field. */
  @Override
  public String type() {
    return Utils.discriminatorToString(this.type);
  }

  /** The URI of the document. */
  public Optional<String> uri() {
    return Optional.ofNullable(this.uri);
  }

  /** Returns a new builder object. */
  public static Builder builder() {
    return new Builder();
  }

  /** The document content. */
  public DocumentDelta withData(@Nullable String data) {
    this.data = data;
    return this;
  }

  /** The mime type of the document. */
  public DocumentDelta withMimeType(@Nullable DocumentDeltaMimeType mimeType) {
    this.mimeType = mimeType;
    return this;
  }

  /** The URI of the document. */
  public DocumentDelta withUri(@Nullable String uri) {
    this.uri = uri;
    return this;
  }

  /**
   * Returns true if {@code obj} is an instance of this class and all fields are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DocumentDelta other = (DocumentDelta) o;
    return Utils.enhancedDeepEquals(this.data, other.data)
         && Utils.enhancedDeepEquals(this.mimeType, other.mimeType)
         && Utils.enhancedDeepEquals(this.type, other.type)
         && Utils.enhancedDeepEquals(this.uri, other.uri);
  }

  /**
   * Returns a hash code value for this object.
   */
  @Override
  public int hashCode() {
    return Utils.enhancedHash(this.data, this.mimeType, this.type, this.uri);
  }

  /** Returns a string representation of this object. */
  @Override
  public String toString() {
    return Utils.toString(DocumentDelta.class,
        "data", data,
        "mimeType", mimeType,
        "type", type,
        "uri", uri);
  }

  /** Builder for an instance of DocumentDelta. */
  public static final class Builder {
    private String data;
    private DocumentDeltaMimeType mimeType;
    private String uri;
    private Builder() {
    }
    /** Sets data, and returns a reference to this Builder so that the methods can be chained together. */
    public Builder data(@Nullable String data) {
      this.data = data; return this;
    }
    /** Sets mimeType, and returns a reference to this Builder so that the methods can be chained together. */
    public Builder mimeType(@Nullable DocumentDeltaMimeType mimeType) {
      this.mimeType = mimeType; return this;
    }
    /** Sets uri, and returns a reference to this Builder so that the methods can be chained together. */
    public Builder uri(@Nullable String uri) {
      this.uri = uri; return this;
    }
    /**
     * Returns a DocumentDelta instance populated with the set fields.
     */
    public DocumentDelta build() {
      return new DocumentDelta(this.data,
          this.mimeType,
          this.uri);
    }
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<>(
            "type",
            "\"document\"",
            new TypeReference<String>() {});
  }
}
