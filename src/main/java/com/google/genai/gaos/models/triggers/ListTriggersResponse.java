/*
 * Maps a JSON object with keys next_page_token and triggers onto a token string and a list of
 * Trigger. Both fields are optional, and their getters return an empty Optional while a field is
 * null. The Builder, the Jackson constructor and the in-place with* setters are the ways to fill
 * them.
 */
package com.google.genai.gaos.models.triggers;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

public class ListTriggersResponse {

    /**
     * NON_ABSENT drops this key from serialized output while it is null, as it does for triggers.
     */
    @JsonInclude(Include.NON_ABSENT)
    @JsonProperty("next_page_token")
    private String nextPageToken;

    @JsonInclude(Include.NON_ABSENT)
    @JsonProperty("triggers")
    private List<Trigger> triggers;

    @JsonCreator
    public ListTriggersResponse(
            @JsonProperty("next_page_token") @Nullable String nextPageToken,
            @JsonProperty("triggers") @Nullable List<Trigger> triggers) {
        // Both references are stored as given, and the list is not copied.
        this.nextPageToken = nextPageToken;
        this.triggers = triggers;
    }

    /**
     * Leaves both fields null, so both getters start out empty.
     */
    public ListTriggersResponse() {
        this(null, null);
    }

    public Optional<String> nextPageToken() {
        return Optional.ofNullable(this.nextPageToken);
    }

    public Optional<List<Trigger>> triggers() {
        return Optional.ofNullable(this.triggers);
    }

    public static Builder builder() {
        return new Builder();
    }

    public ListTriggersResponse withNextPageToken(@Nullable String nextPageToken) {
        this.nextPageToken = nextPageToken;
        return this;
    }

    /**
     * Mutates and returns this instance; passing null clears the list.
     */
    public ListTriggersResponse withTriggers(@Nullable List<Trigger> triggers) {
        this.triggers = triggers;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Using getClass rather than instanceof means a subclass instance never equals a
        // ListTriggersResponse.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListTriggersResponse other = (ListTriggersResponse) o;
        return Utils.enhancedDeepEquals(this.nextPageToken, other.nextPageToken)
                && Utils.enhancedDeepEquals(this.triggers, other.triggers);
    }

    @Override
    public int hashCode() {
        // Built from the same fields that equals compares.
        return Utils.enhancedHash(this.nextPageToken, this.triggers);
    }

    @Override
    public String toString() {
        return Utils.toString(
                ListTriggersResponse.class,
                "nextPageToken", nextPageToken,
                "triggers", triggers);
    }

    public final static class Builder {

        private String nextPageToken;

        private List<Trigger> triggers;

        private Builder() {
          // force use of static builder() method
        }

        public Builder nextPageToken(@Nullable String nextPageToken) {
            this.nextPageToken = nextPageToken;
            return this;
        }


        public Builder triggers(@Nullable List<Trigger> triggers) {
            this.triggers = triggers;
            return this;
        }

        /**
         * Unset builder fields pass through as null.
         */
        public ListTriggersResponse build() {
            return new ListTriggersResponse(
                nextPageToken, triggers);
        }
    }
}
