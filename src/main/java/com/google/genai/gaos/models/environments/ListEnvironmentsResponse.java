/*
 * Carries one response listing environments: a list of Environment entries plus an optional
 * next_page_token string, read and written by Jackson under those JSON names. Besides the Jackson
 * constructor and the Builder, the with* methods overwrite a field on this same instance and
 * return it, so a response shared elsewhere changes too. Null fields are omitted from serialized
 * output.
 */
package com.google.genai.gaos.models.environments;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import java.util.List;
import java.util.Optional;

public class ListEnvironmentsResponse {

	@JsonInclude(JsonInclude.Include.NON_ABSENT)
	@JsonProperty("environments")
	private List<Environment> environments;

	@JsonInclude(JsonInclude.Include.NON_ABSENT)
	@JsonProperty("next_page_token")
	private String nextPageToken;

	/**
	 * Constructor.
	 *
	 * @param environments environments.
	 * @param nextPageToken nextPageToken.
	 */
	@JsonCreator
	public ListEnvironmentsResponse(
			@JsonProperty("environments") @jakarta.annotation.Nullable List<Environment> environments,
			@JsonProperty("next_page_token") @jakarta.annotation.Nullable String nextPageToken) {
		this.environments = environments;
		this.nextPageToken = nextPageToken;
	}

	/**
	 * Leaves both fields null, so environments() and nextPageToken() both return empty until a
	 * with* method sets them.
	 */
	public ListEnvironmentsResponse() {
		this(null, null);
	}

	/** environments. */
	public Optional<List<Environment>> environments() {
		return Optional.ofNullable(environments);
	}

	/** nextPageToken. */
	public Optional<String> nextPageToken() {
		return Optional.ofNullable(nextPageToken);
	}

	/**
	 * Creates a builder for ListEnvironmentsResponse.
	 *
	 * @return a new builder instance.
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Builder for ListEnvironmentsResponse.
	 */
	public static final class Builder {

		/**
		 * The Builder holds its own field references, and each build() call constructs a fresh
		 * response from their current values. One Builder can therefore produce several responses
		 * that share the same list reference.
		 */
		private List<Environment> environments;
		private String nextPageToken;

		private Builder() {}

		/**
		 * Sets environments.
		 *
		 * @param environments environments.
		 * @return this builder instance.
		 */
		public Builder environments(
				@jakarta.annotation.Nullable List<Environment> environments) {
			this.environments = environments;
			return this;
		}

		/**
		 * Sets nextPageToken.
		 *
		 * @param nextPageToken nextPageToken.
		 * @return this builder instance.
		 */
		public Builder nextPageToken(@jakarta.annotation.Nullable String nextPageToken) {
			this.nextPageToken = nextPageToken;
			return this;
		}

		/**
		 * Builds the ListEnvironmentsResponse instance.
		 *
		 * @return a new ListEnvironmentsResponse instance.
		 */
		public ListEnvironmentsResponse build() {
			return new ListEnvironmentsResponse(environments, nextPageToken);
		}
	}

	/** Sets environments. */
	public ListEnvironmentsResponse withEnvironments(
			@jakarta.annotation.Nullable List<Environment> environments) {
		// Replaces the reference rather than adding to the list, so passing null clears the field
		// and environments() becomes empty.
		this.environments = environments;
		return this;
	}

	/** Sets nextPageToken. */
	public ListEnvironmentsResponse withNextPageToken(
			@jakarta.annotation.Nullable String nextPageToken) {
		this.nextPageToken = nextPageToken;
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		ListEnvironmentsResponse other = (ListEnvironmentsResponse) o;
		// Equality is decided by the two fields through Utils.enhancedDeepEquals, and hashCode
		// hashes the same two fields, so a field added later belongs in both.
		return Utils.enhancedDeepEquals(this.environments, other.environments)
				&& Utils.enhancedDeepEquals(this.nextPageToken, other.nextPageToken);
	}

	@Override
	public int hashCode() {
		return Utils.enhancedHash(this.environments, this.nextPageToken);
	}

	@Override
	public String toString() {
		return Utils.toString(
				ListEnvironmentsResponse.class,
				"environments", environments,
				"nextPageToken", nextPageToken);
	}
}
