package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Path parameters for deleting one voice. apiVersion fills api_version, and id fills the voicesId
 * segment.
 */
public class DeleteVoiceRequest {

  /**
   * The API version.
   * <p>
   * The API version to use
   */
  @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
  private String apiVersion;

  /**
   * The unique identifier of the voice to delete.
   */
  @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=voicesId")
  private String id;
  
  /**
   * id is required, so every instance holds one, while apiVersion may be null. A null id throws
   * IllegalArgumentException, and so does Builder.build() when id was never set.
   */
  @JsonCreator
  public DeleteVoiceRequest(
      @Nullable String apiVersion,
      @Nonnull String id) {
    this.apiVersion = apiVersion;
    this.id = Optional.ofNullable(id)
        .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
  }
  
  public DeleteVoiceRequest(
      @Nonnull String id) {
    this(null, id);
  }
  
  /**
   * The API version.
   * <p>
   * The API version to use
   */
  public Optional<String> apiVersion() {
    return Optional.ofNullable(this.apiVersion);
  }
  
  /**
   * The unique identifier of the voice to delete.
   */
  public Optional<String> id() {
    // The id is never null after construction or withId, so this Optional is never empty.
    return Optional.ofNullable(this.id);
  }
  
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The API version.
   * <p>
   * The API version to use
   */

  public DeleteVoiceRequest withApiVersion(@Nullable String apiVersion) {
    // This changes the instance in place and returns it rather than a copy. Equals and hashCode
    // follow the change.
    this.apiVersion = apiVersion;
    return this;
  }

  /**
   * The unique identifier of the voice to delete.
   */

  public DeleteVoiceRequest withId(@Nonnull String id) {
    Utils.checkNotNull(id, "id");
    this.id = id;
    return this;
  }
  
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Because this compares getClass, subclass instances never equal instances of this class.
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    DeleteVoiceRequest that = (DeleteVoiceRequest) other;
    return 
        Utils.enhancedDeepEquals(this.apiVersion, that.apiVersion) &&
        Utils.enhancedDeepEquals(this.id, that.id);
  }
  
  @Override
  public int hashCode() {
    return Utils.enhancedHash(
        apiVersion, id);
  }
  
  @Override
  public String toString() {
    return Utils.toString(
        DeleteVoiceRequest.class,
        "apiVersion", apiVersion,
        "id", id);
  }
  
  public final static class Builder {
    
    private String apiVersion;
    
    private String id;
    
    private Builder() {
      // force use of static builder() method
    }
    
    /**
     * The API version.
     * <p>
     * The API version to use
     */
    public Builder apiVersion(@Nullable String apiVersion) {
      this.apiVersion = apiVersion;
      return this;
    }
    
    /**
     * The unique identifier of the voice to delete.
     */
    public Builder id(@Nonnull String id) {
      Utils.checkNotNull(id, "id");
      this.id = id;
      return this;
    }
    
    /**
     * Throws IllegalArgumentException when id() was never called on this builder.
     */
    public DeleteVoiceRequest build() {
      return new DeleteVoiceRequest(
        apiVersion, id);
    }
  }

}
