/*
 * Holds one optional task value, bound to the JSON key "task" and left out of serialized output
 * when absent. Instances come from Jackson, the empty constructor, the builder, or in-place
 * updates through withTask; equality, hashing and text output all go through Utils over that
 * single field.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/** Video configuration. */
public class VideoConfig {
    /** Task */
    @JsonProperty("task")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private Task task;

    /**
     * Jackson deserializes through this constructor, so a missing "task" key leaves the field
     * null.
     */
    @JsonCreator
    public VideoConfig(
        @JsonProperty("task")
            @Nullable Task task) {
        this.task = task;
    }

    public VideoConfig() {
        this.task = null;
    }

    /** Task */
    public Optional<Task> task() {
        // A null task comes back as an empty Optional rather than null.
        return Optional.ofNullable(task);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Task
     * 
     * @param task
     *   Task
     * 
     * @return
     *   a reference to this object so that method calls can be chained together.
     */
    public VideoConfig withTask(@Nullable Task task) {
        // Changes this instance in place rather than returning a copy, so every holder of the
        // reference sees the new task.
        this.task = task;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Comparing exact classes means a subclass instance never equals a VideoConfig.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        VideoConfig this$ = this;
        VideoConfig o = (VideoConfig) other;
        return Utils.enhancedDeepEquals(this$.task, o.task);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(task);
    }

    @Override
    public String toString() {
        return Utils.toString(VideoConfig.class,
                "task", task);
    }

    public final static class Builder {
        private Task task;

        private Builder() {
          
        }

        /**
         * Task
         * 
         * @param task
         *   Task
         * 
         * @return
         *   a reference to this object so that method calls can be chained together.
         */
        public Builder task(@Nullable Task task) {
            this.task = task;
            return this;
        }

        public VideoConfig build() {
            return new VideoConfig(task);
        }
    }
}
