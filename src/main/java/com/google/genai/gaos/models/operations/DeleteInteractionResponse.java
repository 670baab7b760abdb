/*
 * Holds the outcome of a delete-interaction call as three values: content type, HTTP status code
 * and the raw HTTP response, with no parsed body. It implements Response, so generic code can read
 * all three through the interface accessors. Instances come from the constructor or from the
 * Builder, whose build() funnels into that same constructor and its null checks; the with-methods
 * then change the existing instance rather than making a new one.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;

import java.io.InputStream;
import java.util.Optional;

public class DeleteInteractionResponse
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

	@JsonCreator
	public DeleteInteractionResponse(
			@Nonnull
			String contentType,
			int statusCode,
			@Nonnull
			HttpResponse<InputStream> rawResponse) {
		// A null contentType fails here with IllegalArgumentException, and this is also the check
		// that catches a Builder whose contentType was never set.
		this.contentType = Optional.ofNullable(contentType)
				.orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
		// Not range-checked: any int is kept, including 0 from a Builder whose statusCode was
		// never set.
		this.statusCode = statusCode;
		this.rawResponse = Optional.ofNullable(rawResponse)
				.orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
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

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Mutates this instance and returns it, so every holder of the same reference sees the new
	 * value.
	 */
	public DeleteInteractionResponse withContentType(@Nonnull String contentType) {
		Utils.checkNotNull(contentType, "contentType");
		this.contentType = contentType;
		return this;
	}

	public DeleteInteractionResponse withStatusCode(int statusCode) {
		this.statusCode = statusCode;
		return this;
	}

	public DeleteInteractionResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
		Utils.checkNotNull(rawResponse, "rawResponse");
		this.rawResponse = rawResponse;
		return this;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Comparing getClass instead of using instanceof means a subclass instance never equals
		// this class, keeping equals symmetric.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		DeleteInteractionResponse other = (DeleteInteractionResponse) o;
		return
			Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
			Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
			Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse);
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares, keeping the two consistent.
		return Utils.enhancedHash(
			contentType, statusCode, rawResponse);
	}

	@Override
	public String toString() {
		return Utils.toString(DeleteInteractionResponse.class,
				"contentType", contentType,
				"statusCode", statusCode,
				"rawResponse", rawResponse);
	}

	public final static class Builder {

		private String contentType;

		private int statusCode;

		private HttpResponse<InputStream> rawResponse;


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


		/**
		 * Throws IllegalArgumentException from the constructor if contentType or rawResponse was
		 * never set.
		 */
		public DeleteInteractionResponse build() {

			return new DeleteInteractionResponse(
				contentType, statusCode, rawResponse);
		}
	}
}
