/*
 * Maps a JSON object with snake_case keys next_page_token and trigger_executions onto a token
 * string and a list of TriggerExecution. Either field may be missing, and the getters report a
 * missing one as an empty Optional. Objects come from Jackson, the empty constructor, the Builder,
 * or in-place changes through the with* methods.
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

public class ListTriggerExecutionsResponse {

    /**
     * NON_ABSENT omits this key from serialized JSON while the token is null, and likewise for the
     * list below.
     */
    @JsonInclude(Include.NON_ABSENT)
    @JsonProperty("next_page_token")
    private String nextPageToken;

    @JsonInclude(Include.NON_ABSENT)
    @JsonProperty("trigger_executions")
    private List<TriggerExecution> triggerExecutions;

    /**
     * For input without next_page_token, Jackson passes null here, so nextPageToken() then returns
     * Optional.empty().
     */
    @JsonCreator
    public ListTriggerExecutionsResponse(
            @JsonProperty("next_page_token") @Nullable String nextPageToken,
            @JsonProperty("trigger_executions") @Nullable List<TriggerExecution> triggerExecutions) {
        this.nextPageToken = nextPageToken;
        // The list is kept by reference, not copied, so edits to the caller's list remain visible
        // through this object.
        this.triggerExecutions = triggerExecutions;
    }

    public ListTriggerExecutionsResponse() {
        this(null, null);
    }

    public Optional<String> nextPageToken() {
        return Optional.ofNullable(this.nextPageToken);
    }

    /**
     * An empty Optional means the field is null. A present but empty list is a separate case that
     * callers must check on its own.
     */
    public Optional<List<TriggerExecution>> triggerExecutions() {
        return Optional.ofNullable(this.triggerExecutions);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Changes this object in place and returns it, so other holders of the same reference see the
     * new token.
     */
    public ListTriggerExecutionsResponse withNextPageToken(@Nullable String nextPageToken) {
        this.nextPageToken = nextPageToken;
        return this;
    }

    public ListTriggerExecutionsResponse withTriggerExecutions(@Nullable List<TriggerExecution> triggerExecutions) {
        this.triggerExecutions = triggerExecutions;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The getClass check keeps subclass instances from ever comparing equal to this type.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListTriggerExecutionsResponse other = (ListTriggerExecutionsResponse) o;
        return Utils.enhancedDeepEquals(this.nextPageToken, other.nextPageToken)
                && Utils.enhancedDeepEquals(this.triggerExecutions, other.triggerExecutions);
    }

    @Override
    public int hashCode() {
        // Covers the same two fields as equals, which keeps equal objects hashing alike.
        return Utils.enhancedHash(this.nextPageToken, this.triggerExecutions);
    }

    @Override
    public String toString() {
        return Utils.toString(
                ListTriggerExecutionsResponse.class,
                "nextPageToken", nextPageToken,
                "triggerExecutions", triggerExecutions);
    }

    public final static class Builder {

        private String nextPageToken;

        private List<TriggerExecution> triggerExecutions;

        private Builder() {
          // force use of static builder() method
        }

        public Builder nextPageToken(@Nullable String nextPageToken) {
            this.nextPageToken = nextPageToken;
            return this;
        }


        public Builder triggerExecutions(@Nullable List<TriggerExecution> triggerExecutions) {
            this.triggerExecutions = triggerExecutions;
            return this;
        }

        /**
         * Builder fields never set stay null and become empty Optionals on the result.
         */
        public ListTriggerExecutionsResponse build() {
            return new ListTriggerExecutionsResponse(
                nextPageToken, triggerExecutions);
        }
    }
}
