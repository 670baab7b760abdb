/*
 * Carries one response of environment files: a list of EnvironmentFile entries plus an optional
 * next_page_token string, each mapped to JSON by Jackson. Instances come from the Jackson
 * constructor, the Builder, or the no-argument constructor followed by the with* setters. Those
 * setters change this object and return it for chaining. Both fields may be null and are then left
 * out of serialized JSON.
 */
package com.google.genai.gaos.models.environments;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import java.util.List;
import java.util.Optional;

public class GetEnvironmentFilesResponse {

	/**
	 * NON_ABSENT drops the field from output when it is null, so an unset list and an explicit
	 * null serialize the same way.
	 */
	@JsonInclude(JsonInclude.Include.NON_ABSENT)
	@JsonProperty("files")
	private List<EnvironmentFile> files;

	@JsonInclude(JsonInclude.Include.NON_ABSENT)
	@JsonProperty("next_page_token")
	private String nextPageToken;

	/**
	 * Constructor.
	 *
	 * @param files files.
	 * @param nextPageToken nextPageToken.
	 */
	@JsonCreator
	public GetEnvironmentFilesResponse(
			@JsonProperty("files") @jakarta.annotation.Nullable List<EnvironmentFile> files,
			@JsonProperty("next_page_token") @jakarta.annotation.Nullable String nextPageToken) {
		// Keeps the caller's list reference as is, so later changes to that list show through
		// files() and affect equals and hashCode.
		this.files = files;
		this.nextPageToken = nextPageToken;
	}

	public GetEnvironmentFilesResponse() {
		this(null, null);
	}

	/** files. */
	public Optional<List<EnvironmentFile>> files() {
		// Empty only when the field is null; an empty list comes back as a present Optional
		// holding that empty list.
		return Optional.ofNullable(files);
	}

	/** nextPageToken. */
	public Optional<String> nextPageToken() {
		return Optional.ofNullable(nextPageToken);
	}

	/**
	 * Creates a builder for GetEnvironmentFilesResponse.
	 *
	 * @return a new builder instance.
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Builder for GetEnvironmentFilesResponse.
	 */
	public static final class Builder {

		private List<EnvironmentFile> files;
		private String nextPageToken;

		private Builder() {}

		/**
		 * Sets files.
		 *
		 * @param files files.
		 * @return this builder instance.
		 */
		public Builder files(
				@jakarta.annotation.Nullable List<EnvironmentFile> files) {
			this.files = files;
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
		 * Builds the GetEnvironmentFilesResponse instance.
		 *
		 * @return a new GetEnvironmentFilesResponse instance.
		 */
		public GetEnvironmentFilesResponse build() {
			return new GetEnvironmentFilesResponse(files, nextPageToken);
		}
	}

	/** Sets files. */
	public GetEnvironmentFilesResponse withFiles(
			@jakarta.annotation.Nullable List<EnvironmentFile> files) {
		this.files = files;
		return this;
	}

	/** Sets nextPageToken. */
	public GetEnvironmentFilesResponse withNextPageToken(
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
		GetEnvironmentFilesResponse other = (GetEnvironmentFilesResponse) o;
		// Each field is compared here and hashed in hashCode. A new field must be added to both,
		// and to toString, so that equal objects keep equal hashes.
		return Utils.enhancedDeepEquals(this.files, other.files)
				&& Utils.enhancedDeepEquals(this.nextPageToken, other.nextPageToken);
	}

	@Override
	public int hashCode() {
		return Utils.enhancedHash(this.files, this.nextPageToken);
	}

	@Override
	public String toString() {
		return Utils.toString(
				GetEnvironmentFilesResponse.class,
				"files", files,
				"nextPageToken", nextPageToken);
	}
}
