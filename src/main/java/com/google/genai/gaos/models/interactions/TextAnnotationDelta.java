/*
 * Represents a step delta that carries only citation annotations for text, tagged with the fixed
 * text_annotation_delta type. The creator constructor, the no-arg constructor and Builder.build
 * all set that tag from the Builder's lazy singleton. Annotations may be null on every path, and
 * withAnnotations edits the instance in place.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/** TextAnnotationDelta reports incremental citation information for text content. */
public class TextAnnotationDelta implements StepDeltaData {
  /**
   * NON_ABSENT omits the property only when the list is null; an empty list is still written as an
   * empty JSON array.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty(value = "annotations")
  private List<Annotation> annotations;

  @JsonProperty(value = "type")
  private String type;

  @JsonCreator
  public TextAnnotationDelta(
      @JsonProperty(value = "annotations") @Nullable List<Annotation> annotations) {
    this.annotations = annotations;
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  public TextAnnotationDelta() {
    this(null);
  }

  public Optional<List<Annotation>> annotations() {
    return Optional.ofNullable(this.annotations);
  }

  @Override
  public String type() {
    return Utils.discriminatorToString(this.type);
  }

  public static Builder builder() {
    return new Builder();
  }

  public TextAnnotationDelta withAnnotations(@Nullable List<Annotation> annotations) {
    // Keeps the caller's list reference as given, so later changes to that list show through
    // annotations(), equals() and hashCode().
    this.annotations = annotations;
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
    TextAnnotationDelta other = (TextAnnotationDelta) o;
    return Utils.enhancedDeepEquals(this.annotations, other.annotations)
        && Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    // The type tag is hashed together with the annotations, matching the two fields that equals
    // compares.
    return Utils.enhancedHash(annotations, type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        TextAnnotationDelta.class,
        "annotations", annotations,
        "type", type);
  }

  /**
   * Builder for {@link TextAnnotationDelta}.
   *
   */
  public static final class Builder {
    private List<Annotation> annotations;

    private Builder() {}

    public Builder annotations(@Nullable List<Annotation> annotations) {
      this.annotations = annotations;
      return this;
    }

    public TextAnnotationDelta build() {
      return new TextAnnotationDelta(annotations);
    }

    /**
     * Shared by both outer constructors, which read its value each time an instance is made.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<String>(
            "type", "\"text_annotation_delta\"", new TypeReference<String>() {});
  }
}
