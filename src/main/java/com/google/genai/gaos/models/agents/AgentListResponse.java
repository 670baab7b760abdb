/*
 * Holds one page of a list-agents result: the agents returned plus a token for fetching the next
 * page. Instances are mutable: the with- methods change fields in place, and the Builder builds a
 * new instance through the JSON constructor. Null fields are left out of serialized JSON and read
 * back as empty Optionals. They take part in equals and hashCode like any other value.
 */
package com.google.genai.gaos.models.agents;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/** Response message for listing agents. */
public class AgentListResponse {

    /** Agents matching the request. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("agents")
    private List<Agent> agents;

    /** Token to retrieve the next page of results. */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("next_page_token")
    private String nextPageToken;

    /**
     * Jackson calls this with the agents and next_page_token keys; a key missing from the JSON
     * arrives here as null.
     */
    @JsonCreator
    public AgentListResponse(
            @JsonProperty("agents") @Nullable List<Agent> agents,
            @JsonProperty("next_page_token") @Nullable String nextPageToken) {
        this.agents = agents;
        this.nextPageToken = nextPageToken;
    }

    public AgentListResponse() {
        this(null, null);
    }

    /** Agents matching the request. */
    public Optional<List<Agent>> agents() {
        // A null list gives an empty Optional, while an empty list gives a present Optional
        // holding that empty list.
        return Optional.ofNullable(this.agents);
    }

    /** Token to retrieve the next page of results. */
    public Optional<String> nextPageToken() {
        return Optional.ofNullable(this.nextPageToken);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Agents matching the request. */
    public AgentListResponse withAgents(@Nullable List<Agent> agents) {
        // Mutates and returns this same object, so any other holder of the reference sees the
        // change.
        this.agents = agents;
        return this;
    }

    /** Token to retrieve the next page of results. */
    public AgentListResponse withNextPageToken(@Nullable String nextPageToken) {
        this.nextPageToken = nextPageToken;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        AgentListResponse _that = (AgentListResponse) other;
        // Both fields must match through enhancedDeepEquals, and hashCode combines the same two
        // fields, so the two methods stay consistent.
        return Utils.enhancedDeepEquals(this.agents, _that.agents)
                && Utils.enhancedDeepEquals(this.nextPageToken, _that.nextPageToken);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(this.agents, this.nextPageToken);
    }

    @Override
    public String toString() {
        return Utils.toString(AgentListResponse.class,
                "agents", agents,
                "nextPageToken", nextPageToken);
    }

    public final static class Builder {

        private List<Agent> agents;

        private String nextPageToken;

        private Builder() {
        }

        /** Agents matching the request. */
        public Builder agents(@Nullable List<Agent> agents) {
            this.agents = agents;
            return this;
        }

        /** Token to retrieve the next page of results. */
        public Builder nextPageToken(@Nullable String nextPageToken) {
            this.nextPageToken = nextPageToken;
            return this;
        }

        public AgentListResponse build() {
            // The constructor stores the list reference as given, without copying it, so later
            // changes to that list show in the built object.
            return new AgentListResponse(
                    agents,
                    nextPageToken);
        }
    }
}
