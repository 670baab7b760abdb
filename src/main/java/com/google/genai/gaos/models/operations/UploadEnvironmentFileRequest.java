package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Optional;

/**
 * Input of a file upload into an environment, read by Files.upload and AsyncFiles.upload. The
 * content comes from one of bytes, file, or stream with sizeBytes, in that order of precedence.
 * It is not sent as is: the upload builds a StartEnvironmentFileUploadRequest and the content
 * chunks from it.
 */
public class UploadEnvironmentFileRequest {

    /** ID of the environment, bare or as "environments/{id}". */
    private String environment;

    /** Path of the file within the environment. */
    private String path;

    /** API version for this operation */
    private String apiVersion;

    /** Local file to upload. */
    private File file;

    /** Content to upload. */
    private byte[] bytes;

    /** Stream to upload; it is read up to sizeBytes and left open. */
    private InputStream stream;

    /** Size in bytes of the stream's content. */
    private Long sizeBytes;

    /** MIME type of the file; inferred from the path when absent. */
    private String mimeType;

    /** Whether to overwrite the file if it already exists */
    private Boolean overwrite;

    /** Whether to extract the uploaded file if it is a compressed file */
    private Boolean extract;

    /**
     * environment and path are required, and a null for either throws IllegalArgumentException.
     */
    public UploadEnvironmentFileRequest(
            @Nonnull String environment,
            @Nonnull String path,
            @Nullable String apiVersion,
            @Nullable File file,
            @Nullable byte[] bytes,
            @Nullable InputStream stream,
            @Nullable Long sizeBytes,
            @Nullable String mimeType,
            @Nullable Boolean overwrite,
            @Nullable Boolean extract) {
        this.environment = Optional.ofNullable(environment)
                .orElseThrow(() -> new IllegalArgumentException("environment cannot be null"));
        this.path = Optional.ofNullable(path)
                .orElseThrow(() -> new IllegalArgumentException("path cannot be null"));
        this.apiVersion = apiVersion;
        this.file = file;
        this.bytes = bytes;
        this.stream = stream;
        this.sizeBytes = sizeBytes;
        this.mimeType = mimeType;
        this.overwrite = overwrite;
        this.extract = extract;
    }

    /** ID of the environment, bare or as "environments/{id}". */
    public String environment() {
        return environment;
    }

    /** Path of the file within the environment. */
    public String path() {
        return path;
    }

    /** API version for this operation */
    public Optional<String> apiVersion() {
        return Optional.ofNullable(apiVersion);
    }

    /** Local file to upload. */
    public Optional<File> file() {
        return Optional.ofNullable(file);
    }

    /** Content to upload. */
    public Optional<byte[]> bytes() {
        return Optional.ofNullable(bytes);
    }

    /** Stream to upload; it is read up to sizeBytes and left open. */
    public Optional<InputStream> stream() {
        return Optional.ofNullable(stream);
    }

    /** Size in bytes of the stream's content. */
    public Optional<Long> sizeBytes() {
        return Optional.ofNullable(sizeBytes);
    }

    /** MIME type of the file; inferred from the path when absent. */
    public Optional<String> mimeType() {
        return Optional.ofNullable(mimeType);
    }

    /** Whether to overwrite the file if it already exists */
    public Optional<Boolean> overwrite() {
        return Optional.ofNullable(overwrite);
    }

    /** Whether to extract the uploaded file if it is a compressed file */
    public Optional<Boolean> extract() {
        return Optional.ofNullable(extract);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UploadEnvironmentFileRequest other = (UploadEnvironmentFileRequest) o;
        return Utils.enhancedDeepEquals(this.environment, other.environment)
                && Utils.enhancedDeepEquals(this.path, other.path)
                && Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion)
                && Utils.enhancedDeepEquals(this.file, other.file)
                && Utils.enhancedDeepEquals(this.bytes, other.bytes)
                && Utils.enhancedDeepEquals(this.stream, other.stream)
                && Utils.enhancedDeepEquals(this.sizeBytes, other.sizeBytes)
                && Utils.enhancedDeepEquals(this.mimeType, other.mimeType)
                && Utils.enhancedDeepEquals(this.overwrite, other.overwrite)
                && Utils.enhancedDeepEquals(this.extract, other.extract);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes the content, as equals compares it.
        return Utils.enhancedHash(environment, path, apiVersion, file, Arrays.hashCode(bytes),
                stream, sizeBytes, mimeType, overwrite, extract);
    }

    @Override
    public String toString() {
        // The content itself is left out; only its length is shown.
        return Utils.toString(UploadEnvironmentFileRequest.class,
                "environment", environment,
                "path", path,
                "apiVersion", apiVersion,
                "file", file,
                "bytes", bytes == null ? null : bytes.length + " bytes",
                "stream", stream,
                "sizeBytes", sizeBytes,
                "mimeType", mimeType,
                "overwrite", overwrite,
                "extract", extract);
    }

    public static final class Builder {

        private String environment;
        private String path;
        private String apiVersion;
        private File file;
        private byte[] bytes;
        private InputStream stream;
        private Long sizeBytes;
        private String mimeType;
        private Boolean overwrite;
        private Boolean extract;

        private Builder() {
        }

        /** ID of the environment, bare or as "environments/{id}". */
        public Builder environment(@Nonnull String environment) {
            this.environment = Utils.checkNotNull(environment, "environment");
            return this;
        }

        /** Path of the file within the environment. */
        public Builder path(@Nonnull String path) {
            this.path = Utils.checkNotNull(path, "path");
            return this;
        }

        /** API version for this operation */
        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        /** Local file to upload. */
        public Builder file(@Nullable File file) {
            this.file = file;
            return this;
        }

        /** Content to upload. */
        public Builder bytes(@Nullable byte[] bytes) {
            this.bytes = bytes;
            return this;
        }

        /** Stream to upload and the size in bytes of its content. */
        public Builder stream(@Nonnull InputStream stream, long sizeBytes) {
            this.stream = Utils.checkNotNull(stream, "stream");
            this.sizeBytes = sizeBytes;
            return this;
        }

        /** MIME type of the file; inferred from the path when absent. */
        public Builder mimeType(@Nullable String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        /** Whether to overwrite the file if it already exists */
        public Builder overwrite(@Nullable Boolean overwrite) {
            this.overwrite = overwrite;
            return this;
        }

        /** Whether to extract the uploaded file if it is a compressed file */
        public Builder extract(@Nullable Boolean extract) {
            this.extract = extract;
            return this;
        }

        /** Throws IllegalArgumentException when environment or path was never set. */
        public UploadEnvironmentFileRequest build() {
            return new UploadEnvironmentFileRequest(
                    environment, path, apiVersion, file, bytes, stream, sizeBytes, mimeType, overwrite, extract);
        }
    }
}
