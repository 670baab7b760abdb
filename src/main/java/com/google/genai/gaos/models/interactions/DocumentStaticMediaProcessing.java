/*
 * A mutable JSON payload carrying optional page and spreadsheet options plus a type field fixed by
 * the constructor from the builder's shared constant. Callers build it with the constructors, the
 * Builder, or the with methods, which change this object in place and return it for chaining.
 * Absent options are left out of the written JSON, while type is always written. Equality and
 * hashing cover all three fields.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

public class DocumentStaticMediaProcessing {
  /**
   * NON_ABSENT drops this property from written JSON when it is null.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("page_options")
  private PageProcessingOptions pageOptions;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("spreadsheet_options")
  private SpreadsheetProcessingOptions spreadsheetOptions;

  /**
   * No JsonInclude rule, so this property is written even if null; no public setter changes it.
   */
  @JsonProperty("type")
  private String type;

  /**
   * @param pageOptions Per-page processing options.
   * @param spreadsheetOptions Per-sheet processing options.
   */
  @JsonCreator
  public DocumentStaticMediaProcessing(
      @JsonProperty("page_options") @Nullable PageProcessingOptions pageOptions,
      @JsonProperty("spreadsheet_options") @Nullable SpreadsheetProcessingOptions
              spreadsheetOptions) {
    this.pageOptions = pageOptions;

    this.spreadsheetOptions = spreadsheetOptions;

    // The type is taken from the Builder's shared constant, not from a parameter, so every
    // instance built through this constructor gets the same value.
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /**
   * Delegates with both options null, so type is still set.
   */
  public DocumentStaticMediaProcessing() {
    this(null, null);
  }

  /** Per-page processing options. */
  public Optional<PageProcessingOptions> pageOptions() {
    return Optional.ofNullable(pageOptions);
  }

  /** Per-sheet processing options. */
  public Optional<SpreadsheetProcessingOptions> spreadsheetOptions() {
    return Optional.ofNullable(spreadsheetOptions);
  }

  public Optional<String> type() {
    return Optional.ofNullable(type);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Per-page processing options.
   * @param pageOptions Per-page processing options.
   */
  public DocumentStaticMediaProcessing withPageOptions(@Nullable PageProcessingOptions pageOptions) {
    // Mutates this object rather than copying it; changing a field of an instance already in a
    // HashSet or used as a map key changes its hashCode and breaks lookups.
    this.pageOptions = pageOptions;
    return this;
  }

  /**
   * Per-sheet processing options.
   * @param spreadsheetOptions Per-sheet processing options.
   */
  public DocumentStaticMediaProcessing withSpreadsheetOptions(
      @Nullable SpreadsheetProcessingOptions spreadsheetOptions) {
    this.spreadsheetOptions = spreadsheetOptions;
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

    DocumentStaticMediaProcessing other = (DocumentStaticMediaProcessing) o;
    // Type is compared too, so two instances differ if their type strings differ even when both
    // options match.
    return Utils.enhancedDeepEquals(pageOptions, other.pageOptions)
        && Utils.enhancedDeepEquals(spreadsheetOptions, other.spreadsheetOptions)
        && Utils.enhancedDeepEquals(type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(pageOptions, spreadsheetOptions, type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        DocumentStaticMediaProcessing.class,
        "pageOptions",
        pageOptions,
        "spreadsheetOptions",
        spreadsheetOptions,
        "type",
        type);
  }

  public static final class Builder {
    private PageProcessingOptions pageOptions;

    private SpreadsheetProcessingOptions spreadsheetOptions;

    private Builder() {}

    /**
     * Per-page processing options.
     * @param pageOptions Per-page processing options.
     */
    public Builder pageOptions(@Nullable PageProcessingOptions pageOptions) {
      this.pageOptions = pageOptions;
      return this;
    }

    /**
     * Per-sheet processing options.
     * @param spreadsheetOptions Per-sheet processing options.
     */
    public Builder spreadsheetOptions(@Nullable SpreadsheetProcessingOptions spreadsheetOptions) {
      this.spreadsheetOptions = spreadsheetOptions;
      return this;
    }

    /**
     * Each call makes a new object from the builder's current fields, so one builder can produce
     * several instances.
     */
    public DocumentStaticMediaProcessing build() {
      return new DocumentStaticMediaProcessing(pageOptions, spreadsheetOptions);
    }

    /**
     * Built from the property name, a JSON string literal and a String type token; shared by all
     * instances, and read by the constructor above.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<String>("type", "\"static\"", new TypeReference<String>() {});
  }
}
