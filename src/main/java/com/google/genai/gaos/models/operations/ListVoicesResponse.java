/*
 * Holds the outcome of one voice-listing call: the response content type, the HTTP status code,
 * the raw HttpResponse whose body is an InputStream, and an optional parsed voices body. Instances
 * come from the four-argument constructor, from the three-argument one that leaves the body
 * absent, or from Builder, whose build() goes through that same constructor, so the null checks on
 * contentType and rawResponse apply on every path. The with-methods change this object in place
 * and return it rather than a copy, so every holder of the instance sees later changes. equals,
 * hashCode and toString all cover the same four fields.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class ListVoicesResponse implements Response {
    private String contentType;

    private int statusCode;

    private HttpResponse<InputStream> rawResponse;

    /**
     * Written with its package because the simple name ListVoicesResponse already belongs to this
     * enclosing class.
     */
    private com.google.genai.gaos.models.voices.ListVoicesResponse listVoicesResponse;

    @JsonCreator
    public ListVoicesResponse(@Nonnull String contentType, int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable com.google.genai.gaos.models.voices.ListVoicesResponse listVoicesResponse) {
        // Optional.ofNullable with orElseThrow turns a null contentType into an
        // IllegalArgumentException at construction; rawResponse gets the same check below, while
        // statusCode is a primitive and the body may stay null.
        this.contentType = Optional.ofNullable(contentType)
            .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
            .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.listVoicesResponse = listVoicesResponse;
    }

    public ListVoicesResponse(@Nonnull String contentType, int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        this(contentType, statusCode, rawResponse, null);
    }

    public String contentType() {
        return contentType;
    }

    public int statusCode() {
        return statusCode;
    }

    public HttpResponse<InputStream> rawResponse() {
        return rawResponse;
    }

    /**
     * Wraps the nullable body, so a response made without one, for example through the
     * three-argument constructor, yields Optional.empty() here.
     */
    public Optional<com.google.genai.gaos.models.voices.ListVoicesResponse> listVoicesResponse() {
        return Optional.ofNullable(listVoicesResponse);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutates and returns this same instance; the null check here goes through Utils.checkNotNull
     * rather than the constructor's orElseThrow.
     */
    public ListVoicesResponse withContentType(@Nonnull String contentType) {
        Utils.checkNotNull(contentType, "contentType");
        this.contentType = contentType;
        return this;
    }

    public ListVoicesResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public ListVoicesResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        Utils.checkNotNull(rawResponse, "rawResponse");
        this.rawResponse = rawResponse;
        return this;
    }

    public ListVoicesResponse withListVoicesResponse(
            @Nullable com.google.genai.gaos.models.voices.ListVoicesResponse listVoicesResponse) {
        this.listVoicesResponse = listVoicesResponse;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
        // plain ListVoicesResponse.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListVoicesResponse other = (ListVoicesResponse) o;
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) && 
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) && 
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) && 
            Utils.enhancedDeepEquals(this.listVoicesResponse, other.listVoicesResponse);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, in the same order.
        return Utils.enhancedHash(
            contentType, statusCode, rawResponse, listVoicesResponse);
    }
    
    @Override
    public String toString() {
        return Utils.toString(ListVoicesResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "listVoicesResponse", listVoicesResponse);
    }
    
    /**
     * Gathers values without building anything until build(); if contentType or rawResponse was
     * never set, build() fails with IllegalArgumentException from the constructor, and a
     * statusCode that was never set stays 0.
     */
    public final static class Builder {
 
        private String contentType;
        
        private int statusCode;
        
        private HttpResponse<InputStream> rawResponse;
        
        private com.google.genai.gaos.models.voices.ListVoicesResponse listVoicesResponse;
        
        private Builder() {
          // force use of static builder() method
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
        
    
        public Builder listVoicesResponse(
                @Nullable com.google.genai.gaos.models.voices.ListVoicesResponse listVoicesResponse) {
            this.listVoicesResponse = listVoicesResponse;
            return this;
        }
        
        /**
         * Passes the current fields straight to the four-argument constructor, so each call
         * produces a new response object from the builder's state at that moment.
         */
        public ListVoicesResponse build() {
            return new ListVoicesResponse(
                contentType, statusCode, rawResponse, listVoicesResponse);
        }
    }
}
