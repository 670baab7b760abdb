/*
 * Carries a list of VoiceOutput entries plus a next_page_token string, both nullable, mapped to
 * and from JSON through Jackson. The creator, the no-argument constructor, the Builder and the
 * withX setters all store whatever they are given, without checks or copying. The accessors wrap
 * each field in Optional so callers test for presence instead of null. Equality and hashing
 * compare both fields through Utils.
 */
package com.google.genai.gaos.models.voices;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

public class ListVoicesResponse {

    /**
     * NON_ABSENT drops the key from serialized JSON when the field is null, so a response without
     * a token writes no next_page_token key at all.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("next_page_token")
    private String nextPageToken;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("voices")
    private List<VoiceOutput> voices;

    @JsonCreator
    public ListVoicesResponse(
            @JsonProperty("next_page_token") @Nullable String nextPageToken,
            @JsonProperty("voices") @Nullable List<VoiceOutput> voices) {
        this.nextPageToken = nextPageToken;
        // The caller's list reference is kept as is, so later changes to that list show up in this
        // response and in its equals and hashCode results.
        this.voices = voices;
    }

    /**
     * Both fields are null; with NON_ABSENT on each, this serializes to an empty JSON object {}.
     */
    public ListVoicesResponse() {
        this(null, null);
    }

    public Optional<String> nextPageToken() {
        return Optional.ofNullable(this.nextPageToken);
    }

    public Optional<List<VoiceOutput>> voices() {
        return Optional.ofNullable(this.voices);
    }

    public static Builder builder() {
        return new Builder();
    }

    public ListVoicesResponse withNextPageToken(@Nullable String nextPageToken) {
        this.nextPageToken = nextPageToken;
        return this;
    }

    public ListVoicesResponse withVoices(@Nullable List<VoiceOutput> voices) {
        this.voices = voices;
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
        ListVoicesResponse other$ = (ListVoicesResponse) other;
        return Utils.enhancedDeepEquals(this.nextPageToken, other$.nextPageToken)
                && Utils.enhancedDeepEquals(this.voices, other$.voices);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(nextPageToken, voices);
    }

    @Override
    public String toString() {
        return Utils.toString(ListVoicesResponse.class,
                "nextPageToken", nextPageToken,
                "voices", voices);
    }

    public final static class Builder {

        private String nextPageToken;

        private List<VoiceOutput> voices;

        private Builder() {}

        public Builder nextPageToken(@Nullable String nextPageToken) {
            this.nextPageToken = nextPageToken;
            return this;
        }

        public Builder voices(@Nullable List<VoiceOutput> voices) {
            this.voices = voices;
            return this;
        }

        public ListVoicesResponse build() {

            return new ListVoicesResponse(nextPageToken, voices);
        }
    }
}
