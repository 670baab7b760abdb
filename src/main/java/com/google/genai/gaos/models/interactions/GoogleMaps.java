package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * GoogleMaps tool for Google Maps grounding. Type discriminator: "google_maps".
 */
public class GoogleMaps implements Tool {

  /** Whether to return a widget context token in the tool call result of the response. */
  @JsonProperty("enable_widget")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private Boolean enableWidget;

  /** The latitude of the user's location. */
  @JsonProperty("latitude")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private Double latitude;

  /** The longitude of the user's location. */
  @JsonProperty("longitude")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private Double longitude;

  /** The type discriminator. */
  @JsonProperty("type")
  private String type;

  /** Creates a GoogleMaps with all fields. */
  @JsonCreator
  public GoogleMaps(
      @JsonProperty("enable_widget") @Nullable Boolean enableWidget,
      @JsonProperty("latitude") @Nullable Double latitude,
      @JsonProperty("longitude") @Nullable Double longitude) {

    // None of the three settings is required. A null one is left out of the JSON by NON_ABSENT.
    this.enableWidget = enableWidget;

    this.latitude = latitude;

    this.longitude = longitude;

    // The discriminator comes from the builder's constant, never from an argument, so every
    // constructed GoogleMaps carries the same type.
    this.type = GoogleMaps.Builder._SINGLETON_VALUE_Type.value();
  }

  /** Empty constructor for GoogleMaps. */
  public GoogleMaps() {
    // Yields a tool with only its type set.
    this(null, null, null);
  }

  /** Whether to return a widget context token in the tool call result of the response. */
  public Optional<Boolean> enableWidget() {
    return Optional.ofNullable(this.enableWidget);
  }

  /** The latitude of the user's location. */
  public Optional<Double> latitude() {
    return Optional.ofNullable(this.latitude);
  }

  /** The longitude of the user's location. */
  public Optional<Double> longitude() {
    return Optional.ofNullable(this.longitude);
  }

  /** Returns the string value of type discriminator. */
  @Override
  public String type() {
    return Utils.discriminatorToString(this.type);
  }

  /** Returns a new builder for GoogleMaps. */
  public static GoogleMaps.Builder builder() {
    return new GoogleMaps.Builder();
  }

  /** Sets enableWidget. */
  public GoogleMaps withEnableWidget(@Nullable Boolean enableWidget) {
    this.enableWidget = enableWidget;
    return this;
  }

  /** Sets latitude. */
  public GoogleMaps withLatitude(@Nullable Double latitude) {
    this.latitude = latitude;
    return this;
  }

  /** Sets longitude. */
  public GoogleMaps withLongitude(@Nullable Double longitude) {
    this.longitude = longitude;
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
    GoogleMaps other = (GoogleMaps) o;
    // type is compared too, but the constructors always set it to the same value, so in practice
    // equality rests on the three settings.
    return Utils.enhancedDeepEquals(this.enableWidget, other.enableWidget)
        && Utils.enhancedDeepEquals(this.latitude, other.latitude)
        && Utils.enhancedDeepEquals(this.longitude, other.longitude)
        && Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(this.enableWidget, this.latitude, this.longitude, this.type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        GoogleMaps.class,
        "enableWidget",
        this.enableWidget,
        "latitude",
        this.latitude,
        "longitude",
        this.longitude,
        "type",
        this.type);
  }

  /** Builder for GoogleMaps. */
  public static final class Builder {
    private Boolean enableWidget;

    private Double latitude;

    private Double longitude;

    private Builder() {}

    /** Whether to return a widget context token in the tool call result of the response. */
    public GoogleMaps.Builder enableWidget(@Nullable Boolean enableWidget) {
      this.enableWidget = enableWidget;
      return this;
    }

    /** The latitude of the user's location. */
    public GoogleMaps.Builder latitude(@Nullable Double latitude) {
      this.latitude = latitude;
      return this;
    }

    /** The longitude of the user's location. */
    public GoogleMaps.Builder longitude(@Nullable Double longitude) {
      this.longitude = longitude;
      return this;
    }

    /** Builds the GoogleMaps instance. */
    public GoogleMaps build() {
      // Passes fields in constructor order. latitude and longitude are both Double, so swapping
      // them would still compile.
      return new GoogleMaps(this.enableWidget, this.latitude, this.longitude);
    }

    /**
     * Declared in Builder but read by the outer constructor, which may reach a private member of
     * its nested class. The constant is written as JSON text, hence the escaped inner quotes.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<>("type", "\"google_maps\"", new TypeReference<String>() {});
  }
}
