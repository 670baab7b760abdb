package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Path parameters for deleting one interaction. apiVersion fills the api_version segment and id
 * fills the interactionsId segment.
 */
public class DeleteInteractionRequest {

  /**
   * The API version.
   * <p>
   * The API version to use
   */
  @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
  private String apiVersion;

  /**
   * The unique identifier of the interaction to delete.
   */
  @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=interactionsId")
  private String id;
  
  /**
   * Every instance must have an id, but apiVersion may stay null. Builder.build() also comes
   * through here.
   */
  @JsonCreator
  public DeleteInteractionRequest(
      @Nullable String apiVersion,
      @Nonnull String id) {
    this.apiVersion = apiVersion;
    // A null id fails with IllegalArgumentException. This also happens when Builder.build() runs
    // without id() having been called.
    this.id = Optional.ofNullable(id)
        .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
  }
  
  public DeleteInteractionRequest(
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
   * The unique identifier of the interaction to delete.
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

  public DeleteInteractionRequest withApiVersion(@Nullable String apiVersion) {
    // This changes the instance in place and returns it; no copy is made. Equals and hashCode
    // change with it, so don't mutate an instance used as a map key.
    this.apiVersion = apiVersion;
    return this;
  }

  /**
   * The unique identifier of the interaction to delete.
   */

  public DeleteInteractionRequest withId(@Nonnull String id) {
    Utils.checkNotNull(id, "id");
    this.id = id;
    return this;
  }
  
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Because this compares getClass, an instance of a subclass is never equal to an instance of
    // this class.
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    DeleteInteractionRequest that = (DeleteInteractionRequest) other;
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
        DeleteInteractionRequest.class,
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
     * The unique identifier of the interaction to delete.
     */
    public Builder id(@Nonnull String id) {
      Utils.checkNotNull(id, "id");
      this.id = id;
      return this;
    }
    
    public DeleteInteractionRequest build() {
      return new DeleteInteractionRequest(
        apiVersion, id);
    }
  }

}
