package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Path parameters for deleting one trigger. Here the id fills the segment named id, whereas
 * interactions and voices use interactionsId and voicesId.
 */
public class DeleteTriggerRequest {

  /**
   * The API version.
   * <p>
   * The API version to use
   */
  @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
  private String apiVersion;

  /**
   * The unique identifier of the trigger to delete.
   */
  @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=id")
  private String id;
  
  /**
   * id is required, so every instance holds one, while apiVersion may be null. A null id throws
   * IllegalArgumentException, and so does Builder.build() when id was never set.
   */
  @JsonCreator
  public DeleteTriggerRequest(
      @Nullable String apiVersion,
      @Nonnull String id) {
    this.apiVersion = apiVersion;
    this.id = Optional.ofNullable(id)
        .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
  }
  
  public DeleteTriggerRequest(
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
   * The unique identifier of the trigger to delete.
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

  public DeleteTriggerRequest withApiVersion(@Nullable String apiVersion) {
    // This changes the instance in place and returns it rather than a copy. Equals and hashCode
    // follow the change.
    this.apiVersion = apiVersion;
    return this;
  }

  /**
   * The unique identifier of the trigger to delete.
   */

  public DeleteTriggerRequest withId(@Nonnull String id) {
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
    DeleteTriggerRequest that = (DeleteTriggerRequest) other;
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
        DeleteTriggerRequest.class,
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
     * The unique identifier of the trigger to delete.
     */
    public Builder id(@Nonnull String id) {
      Utils.checkNotNull(id, "id");
      this.id = id;
      return this;
    }
    
    /**
     * Throws IllegalArgumentException when id() was never called on this builder.
     */
    public DeleteTriggerRequest build() {
      return new DeleteTriggerRequest(
        apiVersion, id);
    }
  }

}
