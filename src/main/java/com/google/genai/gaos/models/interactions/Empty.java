package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.Utils;

/**
 * The empty JSON object {@code {}} that a delete returns. It has no fields, so every instance
 * equals every other.
 */
public class Empty {

    @JsonCreator
    public Empty() {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o != null && getClass() == o.getClass();
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash();
    }

    @Override
    public String toString() {
        return Utils.toString(Empty.class);
    }

    public final static class Builder {

        private Builder() {
        }

        public Empty build() {
            return new Empty();
        }
    }
}
