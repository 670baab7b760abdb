/*
 * Holds the outcome of a delete-trigger call: content type, HTTP status code, the raw HTTP
 * response and an optional parsed body of type Empty. It implements Response, so the first three
 * are readable through that interface, while the body is reached only through empty(). The
 * constructor requires a non-null content type and raw response, and the Builder reaches that same
 * constructor, so those checks apply on both paths. The with-methods change the existing instance
 * in place.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.interactions.Empty;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class DeleteTriggerResponse
		implements Response {
	/**
	 * HTTP response content type for this operation
	 */
	private String contentType;

	/**
	 * HTTP response status code for this operation
	 */
	private int statusCode;

	/**
	 * Raw HTTP response; suitable for custom response parsing
	 */
	private HttpResponse<InputStream> rawResponse;

	/**
	 * Trigger deleted successfully.
	 */
	private Empty empty;

	@JsonCreator
	public DeleteTriggerResponse(
			@Nonnull
			String contentType,
			int statusCode,
			@Nonnull
			HttpResponse<InputStream> rawResponse,
			@Nullable
			Empty empty) {
		// Null is rejected with IllegalArgumentException; a Builder that never set contentType
		// fails here too.
		this.contentType = Optional.ofNullable(contentType)
				.orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
		this.statusCode = statusCode;
		this.rawResponse = Optional.ofNullable(rawResponse)
				.orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
		// Stored as given, null included; it is wrapped in an Optional only when read through
		// empty().
		this.empty = empty;
	}

	/**
	 * Passes null for the body, so a response made this way reports Optional.empty() from empty().
	 */
	public DeleteTriggerResponse(
			@Nonnull
			String contentType,
			int statusCode,
			@Nonnull HttpResponse<InputStream> rawResponse) {
		this(contentType, statusCode, rawResponse, null);
	}

	/**
	 * HTTP response content type for this operation
	 */
	@Override
	public String contentType() {
		return contentType;
	}

	/**
	 * HTTP response status code for this operation
	 */
	@Override
	public int statusCode() {
		return statusCode;
	}

	/**
	 * Raw HTTP response; suitable for custom response parsing
	 */
	@Override
	public HttpResponse<InputStream> rawResponse() {
		return rawResponse;
	}

	/**
	 * Trigger deleted successfully.
	 */
	public Optional<Empty> empty() {
		// Returns Optional.empty() when no body was set, for example after the three-argument
		// constructor or a Builder whose empty() was never called.
		return Optional.ofNullable(empty);
	}

	public static Builder builder() {
		return new Builder();
	}

	public DeleteTriggerResponse withContentType(@Nonnull String contentType) {
		Utils.checkNotNull(contentType, "contentType");
		this.contentType = contentType;
		return this;
	}

	public DeleteTriggerResponse withStatusCode(int statusCode) {
		this.statusCode = statusCode;
		return this;
	}

	public DeleteTriggerResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
		Utils.checkNotNull(rawResponse, "rawResponse");
		this.rawResponse = rawResponse;
		return this;
	}

	/**
	 * Mutates in place; passing null clears a body that was set before.
	 */
	public DeleteTriggerResponse withEmpty(@Nullable Empty empty) {
		this.empty = empty;
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Comparing getClass instead of using instanceof keeps subclass instances unequal to this
		// class.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		DeleteTriggerResponse other = (DeleteTriggerResponse) o;
		return
			Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
			Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
			Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
			Utils.enhancedDeepEquals(this.empty, other.empty);
	}

	@Override
	public int hashCode() {
		// Covers the same four fields as equals, body included, keeping hashCode consistent with
		// it.
		return Utils.enhancedHash(
			contentType, statusCode, rawResponse, empty);
	}

	@Override
	public String toString() {
		return Utils.toString(DeleteTriggerResponse.class,
				"contentType", contentType,
				"statusCode", statusCode,
				"rawResponse", rawResponse,
				"empty", empty);
	}

	public final static class Builder {

		private String contentType;

		/**
		 * Stays 0 when statusCode() is never called; build() passes it through without a check.
		 */
		private int statusCode;

		private HttpResponse<InputStream> rawResponse;

		private Empty empty;

		private Builder() {
			// Force static factory usage
		}

		public Builder contentType(@Nonnull String contentType) {
			Utils.checkNotNull(contentType, "contentType");
			this.contentType = contentType;
			return this;
		}


		public Builder statusCode(int statusCode) {
			this.statusCode = statusCode;
			return this;
		}


		public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
			Utils.checkNotNull(rawResponse, "rawResponse");
			this.rawResponse = rawResponse;
			return this;
		}

		public Builder empty(@Nullable Empty empty) {
			this.empty = empty;
			return this;
		}


		/**
		 * Throws IllegalArgumentException from the constructor if contentType or rawResponse is
		 * still unset; a missing body is allowed.
		 */
		public DeleteTriggerResponse build() {

			return new DeleteTriggerResponse(
				contentType, statusCode, rawResponse, empty);
		}
	}
}
