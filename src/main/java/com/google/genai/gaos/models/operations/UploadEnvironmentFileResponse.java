package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

/**
 * Result of a file upload into an environment: the HTTP metadata of the finalizing upload request
 * and the file entries its body reported. The body model shares the simple name of the list
 * operation's response, so it is always written fully qualified here.
 */
public class UploadEnvironmentFileResponse implements Response {

    /**
     * HTTP response status code for this operation
     */
    private int statusCode;

    /**
     * HTTP response content type for this operation
     */
    private String contentType;

    /**
     * Raw HTTP response; suitable for custom response parsing
     */
    private HttpResponse<InputStream> rawResponse;

    /**
     * The uploaded file entries; null when the body could not be read as files.
     */
    private com.google.genai.gaos.models.environments.GetEnvironmentFilesResponse files;

    public UploadEnvironmentFileResponse(
            int statusCode,
            @Nonnull String contentType,
            @Nonnull HttpResponse<InputStream> rawResponse,
            @Nullable com.google.genai.gaos.models.environments.GetEnvironmentFilesResponse files) {
        this.statusCode = statusCode;
        this.contentType = Optional.ofNullable(contentType)
                .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
        this.rawResponse = Optional.ofNullable(rawResponse)
                .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
        this.files = files;
    }

    @Override
    public int statusCode() {
        return statusCode;
    }

    @Override
    public String contentType() {
        return contentType;
    }

    @Override
    public HttpResponse<InputStream> rawResponse() {
        return rawResponse;
    }

    /**
     * The uploaded file entries; empty when the body could not be read as files.
     */
    public Optional<com.google.genai.gaos.models.environments.GetEnvironmentFilesResponse> files() {
        return Optional.ofNullable(files);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UploadEnvironmentFileResponse other = (UploadEnvironmentFileResponse) o;
        return Utils.enhancedDeepEquals(this.statusCode, other.statusCode)
                && Utils.enhancedDeepEquals(this.contentType, other.contentType)
                && Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse)
                && Utils.enhancedDeepEquals(this.files, other.files);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(statusCode, contentType, rawResponse, files);
    }

    @Override
    public String toString() {
        return Utils.toString(UploadEnvironmentFileResponse.class,
                "statusCode", statusCode,
                "contentType", contentType,
                "rawResponse", rawResponse,
                "files", files);
    }
}
