/*
 * Carries the inputs for running a trigger: an optional api_version path parameter and a required
 * triggerId path parameter. Both are marked with SpeakeasyMetadata as simple-style path parameters
 * without explode. triggerId is checked for null in the constructor, in withTriggerId and in the
 * Builder setter. apiVersion may be null everywhere it is set.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class RunTriggerRequest {

    /**
     * Optional; null is accepted by the constructor, withApiVersion and the Builder.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    /**
     * Required identifier of the trigger to run.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=triggerId")
    private String triggerId;

    /**
     * A null triggerId throws IllegalArgumentException; apiVersion is stored unchecked.
     */
    @JsonCreator
    public RunTriggerRequest(@Nullable String apiVersion, @Nonnull String triggerId) {
        this.apiVersion = apiVersion;
        this.triggerId =
                Optional.ofNullable(triggerId)
                        .orElseThrow(() -> new IllegalArgumentException("triggerId cannot be null"));
    }
    
    /**
     * For calls that give no API version; apiVersion stays null.
     */
    public RunTriggerRequest(@Nonnull String triggerId) {
        this(null, triggerId);
    }
    
    public Optional<String> apiVersion() {
        return Optional.ofNullable(apiVersion);
    }

    /**
     * Never empty on a built instance, since every way of setting triggerId rejects null.
     */
    public Optional<String> triggerId() {
        return Optional.ofNullable(triggerId);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutates this instance; passing null clears the version.
     */
    public RunTriggerRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    public RunTriggerRequest withTriggerId(@Nonnull String triggerId) {
        this.triggerId = Utils.checkNotNull(triggerId, "triggerId");
        return this;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true; 
        }
        // Exact class comparison, so instances of a subclass are never equal.
        if (o == null || getClass() != o.getClass()) {
            return false; 
        }
        RunTriggerRequest other = (RunTriggerRequest) o;
        return 
            Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) &&
            Utils.enhancedDeepEquals(this.triggerId, other.triggerId);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            apiVersion, triggerId
        );
    }
    
    @Override
    public String toString() {
        return Utils.toString(RunTriggerRequest.class,
                "apiVersion", apiVersion,
                "triggerId", triggerId);
    }
    
    /**
     * Starts with both fields null; build() relies on the constructor to reject a missing
     * triggerId.
     */
    @SuppressWarnings("UnusedReturnValue")
    public final static class Builder {
    
        private String apiVersion;
                
        private String triggerId;
        
        private Builder() {
          // force use of static builder() method
        }
        
    
        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }
    
        public Builder triggerId(@Nonnull String triggerId) {
            this.triggerId = Utils.checkNotNull(triggerId, "triggerId");
            return this;
        }
        
        
        /**
         * Throws IllegalArgumentException if triggerId() was never called.
         */
        public RunTriggerRequest build() {
            return new RunTriggerRequest(
                apiVersion, triggerId);
        }
    }
}
