/*
 * Holds one maps result as a mutable value object with two optional fields: a list of place
 * entries and a widget context token. Jackson reads it through the annotated constructor and
 * writes it from the annotated fields. Callers create it through the constructors, the nested
 * Builder or the chained with-setters. The getters wrap each field in an Optional, so an unset
 * field reads as empty rather than null.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

public class GoogleMapsResult {
  /**
   * NON_ABSENT leaves this key out of the JSON output when the field is null, so a result built
   * with no places serializes without a places key.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty(value = "places")
  private List<GoogleMapsResultPlaces> places;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty(value = "widget_context_token")
  private String widgetContextToken;

  /** Creates an instance of GoogleMapsResult. */
  @JsonCreator
  public GoogleMapsResult(
      @JsonProperty(value = "places") @Nullable List<GoogleMapsResultPlaces> places,
      @JsonProperty(value = "widget_context_token") @Nullable String widgetContextToken) {
    // Both arguments may be null and are stored as given, without a copy, so later changes to the
    // caller's list show through this object.
    this.places = places;
    this.widgetContextToken = widgetContextToken;
  }

  /** Creates an instance of GoogleMapsResult. */
  public GoogleMapsResult() {
    this(null, null);
  }

  /** Gets places. */
  public Optional<List<GoogleMapsResultPlaces>> places() {
    return Optional.ofNullable(places);
  }

  /** Gets widgetContextToken. */
  public Optional<String> widgetContextToken() {
    return Optional.ofNullable(widgetContextToken);
  }

  /** Instantiates a builder for GoogleMapsResult. */
  public static Builder builder() {
    return new Builder();
  }

  /** Sets places. */
  public GoogleMapsResult withPlaces(@Nullable List<GoogleMapsResultPlaces> places) {
    // Changes this instance in place and returns it, so a chain such as
    // withPlaces(list).withWidgetContextToken(token) edits one shared object rather than producing
    // new ones.
    this.places = places;
    return this;
  }

  /** Sets widgetContextToken. */
  public GoogleMapsResult withWidgetContextToken(@Nullable String widgetContextToken) {
    this.widgetContextToken = widgetContextToken;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    GoogleMapsResult other = (GoogleMapsResult) o;
    // Two results are equal when both fields match under Utils.enhancedDeepEquals, and hashCode
    // hashes the same two fields so that equal objects hash alike.
    return Utils.enhancedDeepEquals(this.places, other.places)
        && Utils.enhancedDeepEquals(this.widgetContextToken, other.widgetContextToken);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(places, widgetContextToken);
  }

  /** A builder for GoogleMapsResult. */
  public static final class Builder {
    private List<GoogleMapsResultPlaces> places;

    private String widgetContextToken;

    private Builder() {}

    /** Sets places. */
    public Builder places(@Nullable List<GoogleMapsResultPlaces> places) {
      this.places = places;
      return this;
    }

    /** Sets widgetContextToken. */
    public Builder widgetContextToken(@Nullable String widgetContextToken) {
      this.widgetContextToken = widgetContextToken;
      return this;
    }

    /** Builds a new GoogleMapsResult instance. */
    public GoogleMapsResult build() {
      return new GoogleMapsResult(places, widgetContextToken);
    }
  }

  @Override
  public String toString() {
    return Utils.toString(
        GoogleMapsResult.class, "places", places, "widgetContextToken", widgetContextToken);
  }
}
