package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.credentials.Credential;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

/**
 * UpdateCredentialResponse - The credential was successfully updated
 */
public class UpdateCredentialResponse implements AsyncResponse {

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
     * A Credential object represents a non-confidential unit of authentication info for a hosted entity.
     * 	
     * Confidential secrets are not included in this object, and must be retrieved separately.
     * 	
     * Credential grouping and customization can be done through the following properties:
     * - `location` defines a collection of entities to which given credentials apply on a best-effort basis.
     * - `attributes` serve as processing options passed to part management routines.
     */
    private Credential credential;

    /**
     * Jackson uses this constructor. contentType and rawResponse are required, and a null for
     * either throws IllegalArgumentException. credential may be null when no body was parsed.
     */
    @JsonCreator
    public UpdateCredentialResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable Credential credential) {
        
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        // Any int is accepted, since the status code is stored without a range check.
        this.statusCode = statusCode;
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        // Null is stored as is and only becomes an empty Optional when read through credential().
        this.credential = credential;
    }
    
    /**
     * Shorthand for a response with no parsed credential. The same null rules apply to contentType
     * and rawResponse.
     */
    public UpdateCredentialResponse(
            @Nonnull String contentType,
            int statusCode,
            @Nonnull HttpResponse<InputStream> rawResponse) {
        this(contentType, statusCode, rawResponse, null);
    }

    /**
     * HTTP response content type for this operation
     * 
     * @return
     *     HTTP response content type for this operation
     */
    @Override
    public String contentType() {
        return contentType;
    }

    /**
     * HTTP response status code for this operation
     * 
     * @return
     *     HTTP response status code for this operation
     */
    @Override
    public int statusCode() {
        return statusCode;
    }

    /**
     * Raw HTTP response; suitable for custom response parsing
     * 
     * @return
     *     Raw HTTP response; suitable for custom response parsing
     */
    @Override
    public HttpResponse<InputStream> rawResponse() {
        return rawResponse;
    }

    /**
     * A Credential object represents a non-confidential unit of authentication info for a hosted entity.
     * 	
     * Confidential secrets are not included in this object, and must be retrieved separately.
     * 	
     * Credential grouping and customization can be done through the following properties:
     * - `location` defines a collection of entities to which given credentials apply on a best-effort basis.
     * - `attributes` serve as processing options passed to part management routines.
     * 
     * @return
     *     the credential, if present
     */
    public Optional<Credential> credential() {
        // Wrapping on read means callers never receive null, even after withCredential(null).
        return Optional.ofNullable(credential);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * HTTP response content type for this operation
     * 
     * @return
     *     this object with updated values.
     */
    public UpdateCredentialResponse withContentType(@Nonnull String contentType) {
        // The with methods change this instance in place and return it, so every holder of the
        // reference sees the new value.
        this.contentType = Utils.checkNotNull(contentType, "contentType");
        return this;
    }

    /**
     * HTTP response status code for this operation
     * 
     * @return
     *     this object with updated values.
     */
    public UpdateCredentialResponse withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    /**
     * Raw HTTP response; suitable for custom response parsing
     * 
     * @return
     *     this object with updated values.
     */
    public UpdateCredentialResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
        this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
        return this;
    }

    /**
     * A Credential object represents a non-confidential unit of authentication info for a hosted entity.
     * 	
     * Confidential secrets are not included in this object, and must be retrieved separately.
     * 	
     * Credential grouping and customization can be done through the following properties:
     * - `location` defines a collection of entities to which given credentials apply on a best-effort basis.
     * - `attributes` serve as processing options passed to part management routines.
     * 
     * @return
     *     this object with updated values.
     */
    public UpdateCredentialResponse withCredential(@Nullable Credential credential) {
        // Passing null clears the credential.
        this.credential = credential;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass is never
        // equal to an instance of this class.
        if (o == null ||  getClass() != o.getClass()) {
            return false;
        }
        UpdateCredentialResponse other = (UpdateCredentialResponse) o;
        // rawResponse takes part in equality, so two responses with the same credential are still
        // unequal if their raw responses compare unequal.
        return 
            Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
            Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
            Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
            Utils.enhancedDeepEquals(this.credential, other.credential);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares. Keep both lists in step when a field
        // is added.
        return Utils.enhancedHash(
            contentType, statusCode,
            rawResponse, credential);
    }
    
    @Override
    public String toString() {
        return Utils.toString(UpdateCredentialResponse.class,
                "contentType", contentType,
                "statusCode", statusCode,
                "rawResponse", rawResponse,
                "credential", credential);
    }
    
    /**
     * Unset fields stay null, and statusCode stays 0. build() throws IllegalArgumentException if
     * contentType or rawResponse was never set.
     */
    public final static class Builder {
 
        private String contentType;
 
        private int statusCode;
 
        private HttpResponse<InputStream> rawResponse;
 
        private Credential credential;
        
        private Builder() {
          // force use of static builder() method
        }
        

        /**
         * HTTP response content type for this operation
         * 
         * @return
         *     this builder for method chaining
         */
        public Builder contentType(@Nonnull String contentType) {
            // Null is rejected here at the setter, before build() is reached.
            this.contentType =
                    Utils.checkNotNull(contentType, "contentType");
            return this;
        }

        /**
         * HTTP response status code for this operation
         * 
         * @return
         *     this builder for method chaining
         */
        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        /**
         * Raw HTTP response; suitable for custom response parsing
         * 
         * @return
         *     this builder for method chaining
         */
        public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
            this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
            return this;
        }

        /**
         * A Credential object represents a non-confidential unit of authentication info for a hosted entity.
         * 	
         * Confidential secrets are not included in this object, and must be retrieved separately.
         * 	
         * Credential grouping and customization can be done through the following properties:
         * - `location` defines a collection of entities to which given credentials apply on a best-effort basis.
         * - `attributes` serve as processing options passed to part management routines.
         * 
         * @return
         *     this builder for method chaining
         */
        public Builder credential(@Nullable Credential credential) {
            this.credential = credential;
            return this;
        }
        
        /**
         * Each call makes a new response from the current builder state, so one builder can
         * produce several responses.
         */
        public UpdateCredentialResponse build() {
            return new UpdateCredentialResponse(
                contentType, 
                statusCode, 
                rawResponse, 
                credential
            );
        }
    }
}
