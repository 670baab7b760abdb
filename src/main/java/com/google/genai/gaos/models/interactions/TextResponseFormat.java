package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Map;
import java.util.Optional;

/** Text response format */
public class TextResponseFormat {

  /** MIME type of the output. */
  @JsonProperty("mime_type")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private TextResponseFormatMimeType mimeType;

  /** JSON schema for structured output */
  @JsonProperty("schema")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private Map<String, Object> schema;

  /**
   * Text response format.
   */
  @JsonProperty(value = "type")
  private String type;

  /**
   * Constructor.
   * @param mimeType MIME type of the output. (optional)
   * @param schema JSON schema for structured output (optional)
   */
  @JsonCreator
  public TextResponseFormat(
          @JsonProperty("mime_type")
          @Nullable
          TextResponseFormatMimeType mimeType,
          @JsonProperty("schema")
          @Nullable
          Map<String, Object> schema) {
    // The schema map is kept as given, not copied, so later changes the caller makes to it show up
    // in this instance and in its equals and hash code.
    this.mimeType =
      mimeType;
    this.schema =
      schema;
    // The type never comes from the arguments: every instance takes the builder's shared "text"
    // literal, so no two instances differ in it.
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /**
   * Default constructor.
   */
  public TextResponseFormat() {
    // Both optional fields start null, and NON_ABSENT leaves them out when the object is
    // serialized.
    this(
              null,
              null);
  }

  /** MIME type of the output. */
  public Optional<TextResponseFormatMimeType> mimeType() {
    return Optional.ofNullable(mimeType);
  }

  /** JSON schema for structured output */
  public Optional<Map<String, Object>> schema() {
    return Optional.ofNullable(schema);
  }

  /**
   * Text response format.
   */
  public Optional<String> type() {
    return Optional.ofNullable(type);
  }

  /**
   * Instantiates the builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * MIME type of the output.
   * @param mimeType
   * @return Current {@link TextResponseFormat} instance for chaining.
   */
  public TextResponseFormat withMimeType(@Nullable TextResponseFormatMimeType mimeType) {
    // Changes this instance in place and returns it, so an instance already used as a hash key
    // gets a new hash code.
    this.mimeType = mimeType;
    return this;
  }


  /**
   * JSON schema for structured output
   * @param schema
   * @return Current {@link TextResponseFormat} instance for chaining.
   */
  public TextResponseFormat withSchema(@Nullable Map<String, Object> schema) {
    this.schema = schema;
    return this;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TextResponseFormat _that = (TextResponseFormat) o;
    return Utils.enhancedDeepEquals(mimeType, _that.mimeType)
      && Utils.enhancedDeepEquals(schema, _that.schema)
      && Utils.enhancedDeepEquals(type, _that.type);
  }

  /**
   * Type is the same for every instance, so equality and hashing in effect rest on mimeType and
   * schema alone.
   */
  @Override
  public int hashCode() {
    return
      Utils.enhancedHash(mimeType, schema, type);
  }

  /**
   * Converts the {@link TextResponseFormat} instance to a string representation for debugging.
   */
  @Override
  public String toString() {
    return
                        Utils.toString(
        TextResponseFormat.class,
        "mimeType", mimeType,
        "schema", schema,
        "type", type);
  }

  /** Builder for {@link TextResponseFormat}. */
  public static final class Builder {

    /** MIME type of the output. */
    @jakarta.annotation.Nullable private TextResponseFormatMimeType mimeType;

    /** JSON schema for structured output */
    @jakarta.annotation.Nullable private Map<String, Object> schema;


    /** Default constructor. */
    private Builder() {}

    /**
     * MIME type of the output.
     */
    public Builder mimeType(@jakarta.annotation.Nullable TextResponseFormatMimeType mimeType) {
      this.mimeType = mimeType;
      return this;
    }

    /**
     * JSON schema for structured output
     */
    public Builder schema(@jakarta.annotation.Nullable Map<String, Object> schema) {
      this.schema = schema;
      return this;
    }

    /**
     * Fields never set stay null, giving an object equal to one from the default constructor.
     */
    public TextResponseFormat build() {
      return
        new TextResponseFormat(
          mimeType,
          schema
          );
    }

    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
            new LazySingletonValue<>(
                    "type",
                    "\"text\"",
                    new TypeReference<String>() {});
  }
}
