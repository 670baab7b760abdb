package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Request that starts a resumable file upload into an environment. Each field's SpeakeasyMetadata
 * names where it goes in the HTTP request: path parameter, query parameter or header. The upload
 * command and protocol headers are fixed and have no setters.
 */
@SuppressWarnings({"unused", "IntegralLiteralExpressionCanBeSimplified", "NumericOverflow"})
public class StartEnvironmentFileUploadRequest {
  @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
  private String apiVersion;

  @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=environment")
  private String environment;

  // Unlike the other path parameters, allowReserved is true here, so reserved characters such as
  // '/' in the value are marked to be left unencoded.
  @SpeakeasyMetadata("pathParam:style=simple,explode=false,allowReserved=true,name=path")
  private String path;

  // Null leaves the flag unset. extract() and overwrite() report that as an empty Optional.
  @SpeakeasyMetadata("queryParam:style=form,explode=true,name=extract")
  private Boolean extract;

  @SpeakeasyMetadata("queryParam:style=form,explode=true,name=overwrite")
  private Boolean overwrite;

  // Set only by the constructor, from a Builder constant. No constructor argument, with* method or
  // Builder setter can change it.
  @SpeakeasyMetadata("header:style=simple,explode=false,name=X-Goog-Upload-Command")
  private String xGoogUploadCommand;

  // Primitive, so it is never absent. If the Builder never set it, it holds 0.
  @SpeakeasyMetadata("header:style=simple,explode=false,name=X-Goog-Upload-Header-Content-Length")
  private long xGoogUploadHeaderContentLength;

  @SpeakeasyMetadata("header:style=simple,explode=false,name=X-Goog-Upload-Header-Content-Type")
  private String xGoogUploadHeaderContentType;

  @SpeakeasyMetadata("header:style=simple,explode=false,name=X-Goog-Upload-Protocol")
  private String xGoogUploadProtocol;

  /**
   * @param apiVersion API version for this operation
   * @param environment ID of the environment
   * @param path URI path component identifier
   * @param extract Whether to extract the uploaded file if it is a compressed file
   * @param overwrite Whether to overwrite the file if it already exists
   * @param xGoogUploadHeaderContentLength The size in bytes of the entire object to upload
   * @param xGoogUploadHeaderContentType The media type which is being uploaded
   */
  @JsonCreator
  public StartEnvironmentFileUploadRequest(
      @Nullable String apiVersion,
      @Nonnull String environment,
      @Nonnull String path,
      @Nullable Boolean extract,
      @Nullable Boolean overwrite,
      long xGoogUploadHeaderContentLength,
      @Nonnull String xGoogUploadHeaderContentType) {
    super();
    this.apiVersion = apiVersion;
    // environment, path and the content type are required, and a null for any of them throws
    // IllegalArgumentException. apiVersion, extract and overwrite may be null.
    this.environment =
        Optional.ofNullable(environment)
            .orElseThrow(() -> new IllegalArgumentException("environment cannot be null"));
    this.path =
        Optional.ofNullable(path)
            .orElseThrow(() -> new IllegalArgumentException("path cannot be null"));
    this.extract = extract;
    this.overwrite = overwrite;
    // Reading this static Builder constant initialises the Builder class if it has not been
    // initialised yet. Every instance takes its value from the same constant.
    this.xGoogUploadCommand = Builder._SINGLETON_VALUE_XGoogUploadCommand.value();
    this.xGoogUploadHeaderContentLength = xGoogUploadHeaderContentLength;
    this.xGoogUploadHeaderContentType =
        Optional.ofNullable(xGoogUploadHeaderContentType)
            .orElseThrow(
                () -> new IllegalArgumentException("xGoogUploadHeaderContentType cannot be null"));
    this.xGoogUploadProtocol = Builder._SINGLETON_VALUE_XGoogUploadProtocol.value();
  }

  /**
   * @param environment ID of the environment
   * @param path URI path component identifier
   * @param xGoogUploadHeaderContentLength The size in bytes of the entire object to upload
   * @param xGoogUploadHeaderContentType The media type which is being uploaded
   */
  public StartEnvironmentFileUploadRequest(
      @Nonnull String environment,
      @Nonnull String path,
      long xGoogUploadHeaderContentLength,
      @Nonnull String xGoogUploadHeaderContentType) {
    // Short form that leaves apiVersion, extract and overwrite null.
    this(
        null,
        environment,
        path,
        null,
        null,
        xGoogUploadHeaderContentLength,
        xGoogUploadHeaderContentType);
  }

  /** API version for this operation */
  public Optional<String> apiVersion() {
    return Optional.ofNullable(apiVersion);
  }

  /** ID of the environment */
  public Optional<String> environment() {
    // Never empty for an instance built through a constructor, because environment is null-checked
    // there and in withEnvironment.
    return Optional.ofNullable(environment);
  }

  /** URI path component identifier */
  public Optional<String> path() {
    return Optional.ofNullable(path);
  }

  /** Whether to extract the uploaded file if it is a compressed file */
  public Optional<Boolean> extract() {
    return Optional.ofNullable(extract);
  }

  /** Whether to overwrite the file if it already exists */
  public Optional<Boolean> overwrite() {
    return Optional.ofNullable(overwrite);
  }

  // Reflects the fixed upload command set in the constructor. No with* method exists for it.
  public Optional<String> xGoogUploadCommand() {
    return Optional.ofNullable(xGoogUploadCommand);
  }

  /** The size in bytes of the entire object to upload */
  public Optional<Long> xGoogUploadHeaderContentLength() {
    // The long is boxed before wrapping, so this Optional is never empty. An unset Builder value
    // appears as 0, not as an empty Optional.
    return Optional.ofNullable(xGoogUploadHeaderContentLength);
  }

  /** The media type which is being uploaded */
  public Optional<String> xGoogUploadHeaderContentType() {
    return Optional.ofNullable(xGoogUploadHeaderContentType);
  }

  public Optional<String> xGoogUploadProtocol() {
    return Optional.ofNullable(xGoogUploadProtocol);
  }

  public static Builder builder() {
    return new Builder();
  }

  /** API version for this operation */
  public StartEnvironmentFileUploadRequest withApiVersion(@Nullable String apiVersion) {
    this.apiVersion = apiVersion;
    return this;
  }

  /** ID of the environment */
  public StartEnvironmentFileUploadRequest withEnvironment(@Nonnull String environment) {
    Utils.checkNotNull(environment, "environment");
    this.environment = environment;
    return this;
  }

  /** URI path component identifier */
  public StartEnvironmentFileUploadRequest withPath(@Nonnull String path) {
    Utils.checkNotNull(path, "path");
    this.path = path;
    return this;
  }

  /** Whether to extract the uploaded file if it is a compressed file */
  public StartEnvironmentFileUploadRequest withExtract(@Nullable Boolean extract) {
    this.extract = extract;
    return this;
  }

  /** Whether to overwrite the file if it already exists */
  public StartEnvironmentFileUploadRequest withOverwrite(@Nullable Boolean overwrite) {
    this.overwrite = overwrite;
    return this;
  }

  /** The size in bytes of the entire object to upload */
  public StartEnvironmentFileUploadRequest withXGoogUploadHeaderContentLength(
      long xGoogUploadHeaderContentLength) {
    // Any long is stored as given, including 0 and negative values.
    this.xGoogUploadHeaderContentLength = xGoogUploadHeaderContentLength;
    return this;
  }

  /** The media type which is being uploaded */
  public StartEnvironmentFileUploadRequest withXGoogUploadHeaderContentType(
      @Nonnull String xGoogUploadHeaderContentType) {
    Utils.checkNotNull(xGoogUploadHeaderContentType, "xGoogUploadHeaderContentType");
    this.xGoogUploadHeaderContentType = xGoogUploadHeaderContentType;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    StartEnvironmentFileUploadRequest other = (StartEnvironmentFileUploadRequest) o;
    return Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion)
        && Utils.enhancedDeepEquals(this.environment, other.environment)
        && Utils.enhancedDeepEquals(this.path, other.path)
        && Utils.enhancedDeepEquals(this.extract, other.extract)
        && Utils.enhancedDeepEquals(this.overwrite, other.overwrite)
        && Utils.enhancedDeepEquals(this.xGoogUploadCommand, other.xGoogUploadCommand)
        && Utils.enhancedDeepEquals(
            this.xGoogUploadHeaderContentLength, other.xGoogUploadHeaderContentLength)
        && Utils.enhancedDeepEquals(
            this.xGoogUploadHeaderContentType, other.xGoogUploadHeaderContentType)
        && Utils.enhancedDeepEquals(this.xGoogUploadProtocol, other.xGoogUploadProtocol);
  }

  @Override
  public int hashCode() {
    // Hashes the same nine fields that equals compares, including the two fixed headers, so equal
    // objects hash alike.
    return Utils.enhancedHash(
        apiVersion,
        environment,
        path,
        extract,
        overwrite,
        xGoogUploadCommand,
        xGoogUploadHeaderContentLength,
        xGoogUploadHeaderContentType,
        xGoogUploadProtocol);
  }

  @Override
  public String toString() {
    return Utils.toString(
        StartEnvironmentFileUploadRequest.class,
        "apiVersion",
        apiVersion,
        "environment",
        environment,
        "path",
        path,
        "extract",
        extract,
        "overwrite",
        overwrite,
        "xGoogUploadCommand",
        xGoogUploadCommand,
        "xGoogUploadHeaderContentLength",
        xGoogUploadHeaderContentLength,
        "xGoogUploadHeaderContentType",
        xGoogUploadHeaderContentType,
        "xGoogUploadProtocol",
        xGoogUploadProtocol);
  }

  // Holds only the fields a caller can set. The two fixed upload headers are filled in by the
  // constructor that build() calls.
  @SuppressWarnings("UnusedReturnValue")
  public static final class Builder {
    /** API version for this operation */
    private String apiVersion;

    /** ID of the environment */
    private String environment;

    /** URI path component identifier */
    private String path;

    /** Whether to extract the uploaded file if it is a compressed file */
    private Boolean extract;

    /** Whether to overwrite the file if it already exists */
    private Boolean overwrite;

    /** The size in bytes of the entire object to upload */
    private long xGoogUploadHeaderContentLength;

    /** The media type which is being uploaded */
    private String xGoogUploadHeaderContentType;

    private Builder() {}

    /** API version for this operation */
    public Builder apiVersion(@Nullable String apiVersion) {
      this.apiVersion = apiVersion;
      return this;
    }

    /** ID of the environment */
    public Builder environment(@Nonnull String environment) {
      Utils.checkNotNull(environment, "environment");
      this.environment = environment;
      return this;
    }

    /** URI path component identifier */
    public Builder path(@Nonnull String path) {
      Utils.checkNotNull(path, "path");
      this.path = path;
      return this;
    }

    /** Whether to extract the uploaded file if it is a compressed file */
    public Builder extract(@Nullable Boolean extract) {
      this.extract = extract;
      return this;
    }

    /** Whether to overwrite the file if it already exists */
    public Builder overwrite(@Nullable Boolean overwrite) {
      this.overwrite = overwrite;
      return this;
    }

    /** The size in bytes of the entire object to upload */
    public Builder xGoogUploadHeaderContentLength(long xGoogUploadHeaderContentLength) {
      this.xGoogUploadHeaderContentLength = xGoogUploadHeaderContentLength;
      return this;
    }

    /** The media type which is being uploaded */
    public Builder xGoogUploadHeaderContentType(@Nonnull String xGoogUploadHeaderContentType) {
      Utils.checkNotNull(xGoogUploadHeaderContentType, "xGoogUploadHeaderContentType");
      this.xGoogUploadHeaderContentType = xGoogUploadHeaderContentType;
      return this;
    }

    /**
     * Goes through the full constructor, so a missing environment, path or content type throws
     * IllegalArgumentException here rather than in the setters.
     */
    public StartEnvironmentFileUploadRequest build() {
      return new StartEnvironmentFileUploadRequest(
          apiVersion,
          environment,
          path,
          extract,
          overwrite,
          xGoogUploadHeaderContentLength,
          xGoogUploadHeaderContentType);
    }

    /**
     * The header defaults are written as JSON text, hence the inner quotes, and the TypeReference
     * names String as their type. Being static, they are shared by all requests.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_XGoogUploadCommand =
        new LazySingletonValue<>(
            "X-Goog-Upload-Command", "\"start\"", new TypeReference<String>() {});

    private static final LazySingletonValue<String> _SINGLETON_VALUE_XGoogUploadProtocol =
        new LazySingletonValue<>(
            "X-Goog-Upload-Protocol", "\"resumable\"", new TypeReference<String>() {});
  }
}
