package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/** Status with a code, details and a message. */
public class Status {
  /** code */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("code")
  private Integer code;

  /** details */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("details")
  private List<Map<String, Object>> details;

  /** message */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("message")
  private String message;

  /**
   * Creates an instance of {@code Status}.
   *
   * <p>This constructor is used by Jackson.
   *
   * @param code The code (set to null if not provided).
   * @param details The details (set to null if not provided).
   * @param message The message (set to null if not provided).
   */
  @JsonCreator
  public Status(
      @JsonProperty("code") @Nullable Integer code,
      @JsonProperty("details") @Nullable List<Map<String, Object>> details,
      @JsonProperty("message") @Nullable String message) {
    // All three fields are optional. A null field counts as absent and is left out of the JSON
    // under NON_ABSENT, while a code of 0 is still written.
    this.code = code;
    // The details list and its maps are kept by reference, not copied.
    this.details = details;
    this.message = message;
  }

  /** Creates an instance of {@code Status}. */
  public Status() {
    this(null, null, null);
  }

  /**
   * Gets the code.
   *
   * @return Value or empty if not set.
   */
  public Optional<Integer> code() {
    return Optional.ofNullable(this.code);
  }

  /**
   * Gets the details.
   *
   * @return Value or empty if not set.
   */
  public Optional<List<Map<String, Object>>> details() {
    return Optional.ofNullable(this.details);
  }

  /**
   * Gets the message.
   *
   * @return Value or empty if not set.
   */
  public Optional<String> message() {
    return Optional.ofNullable(this.message);
  }

  /**
   * Creates an instance of {@link Status.Builder}.
   *
   * @return The builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sets code.
   *
   * @param code The code (set to null if not provided).
   * @return This value for chaining.
   */
  public Status withCode(@Nullable Integer code) {
    // The setters change this instance in place and return it, so every holder of a shared Status
    // sees the change.
    this.code = code;
    return this;
  }

  /**
   * Sets details.
   *
   * @param details The details (set to null if not provided).
   * @return This value for chaining.
   */
  public Status withDetails(@Nullable List<Map<String, Object>> details) {
    this.details = details;
    return this;
  }

  /**
   * Sets message.
   *
   * @param message The message (set to null if not provided).
   * @return This value for chaining.
   */
  public Status withMessage(@Nullable String message) {
    this.message = message;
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
    Status other = (Status) o;
    // All three fields take part, so two statuses that differ only in details are unequal.
    return Utils.enhancedDeepEquals(this.code, other.code)
        && Utils.enhancedDeepEquals(this.details, other.details)
        && Utils.enhancedDeepEquals(this.message, other.message);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(code, details, message);
  }

  @Override
  public String toString() {
    return Utils.toString(Status.class, "code", code, "details", details, "message", message);
  }

  /** Builder for {@link Status}. */
  public static final class Builder {
    private Integer code;

    private List<Map<String, Object>> details;

    private String message;

    private Builder() {}

    /**
     * Sets code.
     *
     * @param code The code (set to null if not provided).
     * @return This builder for chaining.
     */
    public Builder code(@Nullable Integer code) {
      this.code = code;
      return this;
    }

    /**
     * Sets details.
     *
     * @param details The details (set to null if not provided).
     * @return This builder for chaining.
     */
    public Builder details(@Nullable List<Map<String, Object>> details) {
      this.details = details;
      return this;
    }

    /**
     * Sets message.
     *
     * @param message The message (set to null if not provided).
     * @return This builder for chaining.
     */
    public Builder message(@Nullable String message) {
      this.message = message;
      return this;
    }

    /**
     * Builds a new {@link Status} instance.
     *
     * @return A new instance of {@code Status}.
     */
    public Status build() {
      // build() may be called repeatedly. Each call gives a new Status that shares the builder's
      // details reference.
      return new Status(this.code, this.details, this.message);
    }
  }
}
