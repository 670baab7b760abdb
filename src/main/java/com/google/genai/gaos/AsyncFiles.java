package com.google.genai.gaos;

import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.GetEnvironmentFilesRequest;
import com.google.genai.gaos.models.operations.UploadEnvironmentFileRequest;
import com.google.genai.gaos.models.operations.UploadEnvironmentFileResponse;
import com.google.genai.gaos.models.operations.async.GetEnvironmentFilesRequestBuilder;
import com.google.genai.gaos.models.operations.async.GetEnvironmentFilesResponse;
import com.google.genai.gaos.models.operations.async.StartEnvironmentFileUploadResponse;
import com.google.genai.gaos.operations.GetEnvironmentFiles;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.operations.StartEnvironmentFileUpload;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.transport.HttpBody;
import com.google.genai.gaos.utils.transport.HttpRequest;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

/**
 * Async file operations. list goes through the generated operation with retries and cancellation
 * relay. download and upload send raw requests to the configured HTTP client with no retry
 * scheduler.
 */
public class AsyncFiles {
    
    /**
     * Empty header set; list passes it to its operation and download copies it onto the request.
     */
    private static final Headers _headers = Headers.EMPTY;
    private final SDKConfiguration sdkConfiguration;
    private final Files syncSDK;

    
    
    /**
     * Holds the sync Files facade because URL building and upload parsing are delegated to it.
     */
    AsyncFiles(Files syncSDK, SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.syncSDK = syncSDK;
    }

    
    /**
     * Get the synchronous variant of this SDK.
     *
     * @return The {@link Files} facade
     */
    public Files sync() {
        return syncSDK;
    }

    
    /**
     * Get a list of all files in an environment.

     * @return A builder for this operation
     */
    public GetEnvironmentFilesRequestBuilder list() {
        return new GetEnvironmentFilesRequestBuilder(sdkConfiguration);
    }
    
    /**
     * Get a list of all files in an environment.
     *
     * @param request The request object containing all of the parameters for the API call.
     * @return A future of the {@link GetEnvironmentFilesResponse}
     * @throws GaosApiException If an error occurs during the API call
     */
    public CompletableFuture<GetEnvironmentFilesResponse> list(
            @Nonnull GetEnvironmentFilesRequest request) {
        return list(request, null);
    }

    /**
     * Get a list of all files in an environment.
     *
     * @param request The request object containing all of the parameters for the API call.
     * @param options Additional options for configuring the request, such as a custom HTTP client.
     * @return A future of the {@link GetEnvironmentFilesResponse}
     * @throws GaosApiException If an error occurs during the API call
     */
    public CompletableFuture<GetEnvironmentFilesResponse> list(
            /** 
             * The request object containing all of the parameters for the API call.
             */
            @Nonnull GetEnvironmentFilesRequest request, 
            /** 
             * Additional options for configuring the request, such as a custom HTTP client.
             */
            @Nullable Options options) {

        // Create the operation that performs the call
        Operations.AsyncRequestOperation<GetEnvironmentFilesRequest, GetEnvironmentFilesResponse> operation =
            new GetEnvironmentFiles.Async(sdkConfiguration, options, sdkConfiguration.retryScheduler(), _headers);

        // The request sent over the wire is constructed and issued to the remote API
        return Operations.relayCancel(
            Operations.applyBodyReadAsync(
                operation.doRequest(request),
                operation::handleResponse
            ),
            operation
        );
    }

    
    /**
     * Download a file from an environment.

     * @param environment The environment identifier or resource name (required)
     * @param path The file path to download (required)
     * @return A CompletableFuture containing the file content as a byte array
     */
    public CompletableFuture<byte[]> download(
            @Nonnull String environment, 
            @Nonnull String path) {
        return download(environment, path, null);
    }
    
    /**
     * Download a file from an environment.
     *
     * @param environment The environment identifier or resource name (required)
     * @param path The file path to download (required)
     * @param options Additional options for configuring the request (optional)
     * @return A CompletableFuture containing the file content as a byte array
     */
    public CompletableFuture<byte[]> download(
            @Nonnull String environment, 
            @Nonnull String path, 
            @Nullable Options options) {
        
        // Build the download URL using the sync Files logic
        String url = syncSDK.buildDownloadUrl(environment, path, options);
        
        HttpRequest.Builder requestBuilder = HttpRequest.builder()
            .method("GET")
            .uri(java.net.URI.create(url))
            .setHeader("Accept", "application/octet-stream")
            .setHeader("user-agent", SDKConfiguration.USER_AGENT);
        
        // header() adds each value instead of replacing it, so repeated values for one name are
        // all kept. With the empty set this adds nothing.
        _headers.forEach((k, v) -> v.forEach(val -> requestBuilder.header(k, val)));
        // The credentials go on the download as on every generated operation.
        com.google.genai.gaos.utils.HTTPRequest secured = new com.google.genai.gaos.utils.HTTPRequest(url, "GET");
        com.google.genai.gaos.utils.Utils.configureSecurity(secured, sdkConfiguration.securitySource().getSecurity());
        secured.build().headers().forEach((k, v) -> v.forEach(val -> requestBuilder.header(k, val)));
        
        // The whole body is buffered in memory before the future completes. The callback runs on
        // whichever thread completes sendAsync.
        return sdkConfiguration.client().sendAsync(requestBuilder.build())
            .thenApply(response -> {
                // Any status of 400 or above fails the future with GaosApiException, and the body
                // is not read. Lower statuses go on to the body read.
                if (response.statusCode() >= 400) {
                    throw GaosApiException.from("Download failed with status: " + response.statusCode(), response);
                }
                
                // try-with-resources closes the response body even when a read fails.
                try (java.io.InputStream in = response.body()) {
                    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                    // Reads 4096 bytes at a time. The output array grows as needed, so the result
                    // length equals the bytes received.
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    return out.toByteArray();
                } catch (java.io.IOException e) {
                    // Wrapped unchecked so it can leave the lambda. Callers see it as the cause of
                    // the future's failure.
                    throw new RuntimeException("Failed to read downloaded content", e);
                }
            });
    }

    /**
     * Download a file from an environment as an InputStream.
     */
    public CompletableFuture<java.io.InputStream> downloadStream(
            @Nonnull String environment,
            @Nonnull String path) {
        // The whole file is downloaded first. The returned stream reads from that in-memory array,
        // so closing it releases nothing on the network.
        return download(environment, path)
            .thenApply(bytes -> new java.io.ByteArrayInputStream(bytes));
    }

    /**
     * Download a file from an environment directly to a local File.
     */
    public CompletableFuture<Void> downloadToFile(
            @Nonnull String environment,
            @Nonnull String path,
            @Nonnull File destination) {
        return download(environment, path).thenAccept(data -> {
            try {
                // getParentFile is null for a bare file name, which is then written relative to
                // the working directory.
                if (destination.getParentFile() != null) {
                    // The mkdirs result is ignored. If the directories cannot be made, the write
                    // below throws and fails the future.
                    destination.getParentFile().mkdirs();
                }
                // Creates the file, or truncates and overwrites an existing one.
                java.nio.file.Files.write(destination.toPath(), data);
            } catch (java.io.IOException e) {
                throw new RuntimeException("Failed to write downloaded file to " + destination.getAbsolutePath(), e);
            }
        });
    }

    /**
     * Download a file from an environment directly to a local Path.
     */
    public CompletableFuture<Void> downloadToFile(
            @Nonnull String environment,
            @Nonnull String path,
            @Nonnull java.nio.file.Path destination) {
        // Path.toFile only works for paths on the default file system; other providers throw
        // UnsupportedOperationException.
        return downloadToFile(environment, path, destination.toFile());
    }

    
    /**
     * Upload a file to an environment using the Resumable Upload Protocol.
     *
     * @param request The upload request containing environment, path, and content.
     * @return A CompletableFuture containing the uploaded file's metadata.
     */
    public CompletableFuture<UploadEnvironmentFileResponse> upload(
            @Nonnull UploadEnvironmentFileRequest request) {
        return upload(request, null);
    }

    /**
     * Upload a file to an environment using the Resumable Upload Protocol.
     *
     * @param request The upload request containing environment, path, and content.
     * @param options Additional options for configuring the request, such as a custom HTTP client.
     * @return A CompletableFuture containing the uploaded file's metadata.
     */
    public CompletableFuture<UploadEnvironmentFileResponse> upload(
            @Nonnull UploadEnvironmentFileRequest request,
            @Nullable Options options) {
        
        // Source precedence is bytes, then file, then a stream with a declared sizeBytes. The
        // first one present decides the size.
        byte[] inMemoryBytes = null;
        File file = request.file().orElse(null);
        long sizeBytes;

        if (request.bytes().isPresent()) {
            inMemoryBytes = request.bytes().get();
            sizeBytes = (long) inMemoryBytes.length;
        } else if (file != null) {
            // The length is read once here. The chunk loop sends exactly this many bytes, so the
            // file must not change size before the upload ends.
            if (!file.canRead()) {
                // A missing or unreadable file reports length 0, so it fails here instead of
                // being sent as an empty upload.
                CompletableFuture<UploadEnvironmentFileResponse> failed = new CompletableFuture<>();
                failed.completeExceptionally(new FileNotFoundException(
                    "File does not exist or cannot be read: " + file.getAbsolutePath()));
                return failed;
            }
            sizeBytes = file.length();
        } else if (request.sizeBytes().isPresent()) {
            sizeBytes = request.sizeBytes().get();
        } else {
            // A missing source returns a failed future rather than throwing, so every error
            // reaches the caller the same way.
            CompletableFuture<UploadEnvironmentFileResponse> failed = new CompletableFuture<>();
            failed.completeExceptionally(new IllegalArgumentException(
                "One of file, bytes, or stream with sizeBytes must be provided for upload."));
            return failed;
        }

        // An explicit MIME type wins; otherwise it is inferred from the target path.
        String mimeType = request.mimeType().orElseGet(() -> Files.inferMimeType(request.path()));

        // Phase 1: Start the upload session
        com.google.genai.gaos.models.operations.StartEnvironmentFileUploadRequest initiateRequest = 
            Files.buildStartUploadRequest(request, sizeBytes, mimeType);

        // Effectively final copies so the compose lambda below can capture them.
        byte[] finalInMemoryBytes = inMemoryBytes;
        File finalFile = file;
        long finalSizeBytes = sizeBytes;

        Operations.AsyncRequestOperation<com.google.genai.gaos.models.operations.StartEnvironmentFileUploadRequest, StartEnvironmentFileUploadResponse> initiateOp =
            new StartEnvironmentFileUpload.Async(sdkConfiguration, options, sdkConfiguration.retryScheduler(), _headers);

        // Phase one starts the session. Only after it succeeds is the upload URL read from the raw
        // response, and then the bytes are sent.
        return Operations.relayCancel(
                        Operations.applyBodyReadAsync(
                                        initiateOp.doRequest(initiateRequest), initiateOp::handleResponse),
                        initiateOp)
                .thenCompose(initiateResponse -> {
                    String googleUploadUrl = Files.getUploadUrl(initiateResponse.rawResponse());
                    
                    // A zero-byte upload sends a single "upload, finalize" at offset 0 with an
                    // empty body. The chunk loop cannot handle size 0: it would read 0 bytes and
                    // fail with an end-of-stream error.
                    if (finalSizeBytes == 0) {
                        // Special case: empty file. Perform the 0-byte finalization request directly.
                        HttpRequest httpRequest = HttpRequest.builder()
                            .method("POST")
                            .uri(java.net.URI.create(googleUploadUrl))
                            .setHeader("X-Goog-Upload-Command", "upload, finalize")
                            .setHeader("X-Goog-Upload-Offset", "0")
                            .setHeader("user-agent", SDKConfiguration.USER_AGENT)
                            .body(HttpBody.empty())
                            .build();

                        return sdkConfiguration.client().sendAsync(httpRequest).thenApply(response -> {
                            if (response.statusCode() >= 400) {
                                throw GaosApiException.from("Upload chunk failed with status: " + response.statusCode(), response);
                            }
                            return Files.parseUploadResponse(response);
                        });
                    }

                    // The stream is picked with the same precedence used for the size above.
                    InputStream streamToUse;
                    try {
                        if (finalInMemoryBytes != null) {
                            streamToUse = new java.io.ByteArrayInputStream(finalInMemoryBytes);
                        } else if (finalFile != null) {
                            streamToUse = new FileInputStream(finalFile);
                        } else {
                            streamToUse = request.stream().get();
                        }
                    } catch (IOException e) {
                        // FileNotFoundException from opening the file arrives here. It fails the
                        // future instead of escaping the lambda.
                        CompletableFuture<UploadEnvironmentFileResponse> failed = new CompletableFuture<>();
                        failed.completeExceptionally(e);
                        return failed;
                    }

                    // Chunks start at offset 0 and stop once the declared size has been sent.
                    return uploadChunksAsync(googleUploadUrl, streamToUse, 0L, finalSizeBytes)
                            .whenComplete((res, ex) -> {
                                // Only a stream opened here from a File is closed. Byte arrays
                                // need no closing, and a caller-supplied stream stays open for the
                                // caller. This runs on success and on failure.
                                if (finalFile != null) {
                                    try {
                                        streamToUse.close();
                                    } catch (IOException ignored) {}
                                }
                            });
                });
    }

    /**
     * Sends one chunk, then recurses from the response callback. The next read and send happen
     * only after the previous chunk is accepted, so offsets are sent in order. For example, 20 MiB
     * is sent at offsets 0, 8 MiB and 16 MiB, and the last 4 MiB chunk carries finalize.
     */
    private CompletableFuture<UploadEnvironmentFileResponse> uploadChunksAsync(
            String uploadUrl,
            InputStream stream,
            long currentOffset,
            long totalSize) {
        
        // 8 * 1024 * 1024 = 8,388,608 bytes, which fits in an int.
        final int CHUNK_SIZE = 8 * 1024 * 1024; // 8MB chunks
        
        // Read the chunk synchronously
        int toRead = (int) Math.min(CHUNK_SIZE, totalSize - currentOffset);
        // Sized to the smaller of the chunk size and the bytes remaining. The int cast cannot
        // overflow because the value is at most CHUNK_SIZE.
        byte[] buffer = new byte[toRead];
        int totalRead = 0;
        try {
            // read may return fewer bytes than asked, so the loop keeps filling until the chunk is
            // full or the stream ends.
            while (totalRead < toRead) {
                int read = stream.read(buffer, totalRead, toRead - totalRead);
                // An early end leaves a short chunk, and the offset then advances only by what was
                // read.
                if (read == -1) {
                    break;
                }
                totalRead += read;
            }
        } catch (IOException e) {
            CompletableFuture<UploadEnvironmentFileResponse> failed = new CompletableFuture<>();
            failed.completeExceptionally(e);
            return failed;
        }

        // Zero bytes while bytes are still owed means the stream is shorter than the declared
        // size.
        if (totalRead == 0) {
            CompletableFuture<UploadEnvironmentFileResponse> failed = new CompletableFuture<>();
            failed.completeExceptionally(new IllegalStateException("Unexpected end of stream at offset " + currentOffset));
            return failed;
        }

        long nextOffset = currentOffset + totalRead;
        // Final once the offset reaches the declared size. Bytes beyond totalSize are never read
        // from the stream.
        boolean isFinal = (nextOffset >= totalSize);
        String command = isFinal ? "upload, finalize" : "upload";

        // Trimmed only after a short read, so a full chunk is sent without copying.
        byte[] chunkData = (totalRead == buffer.length) ? buffer : Arrays.copyOf(buffer, totalRead);

        HttpRequest httpRequest = HttpRequest.builder()
            .method("POST")
            .uri(java.net.URI.create(uploadUrl))
            .setHeader("X-Goog-Upload-Command", command)
            .setHeader("X-Goog-Upload-Offset", String.valueOf(currentOffset))
            .setHeader("user-agent", SDKConfiguration.USER_AGENT)
            .body(HttpBody.of(chunkData))
            .build();

        return sdkConfiguration.client().sendAsync(httpRequest).thenCompose(response -> {
            if (response.statusCode() >= 400) {
                // Throwing inside thenCompose fails the whole chain, and no further chunks are
                // sent.
                throw GaosApiException.from("Upload chunk failed with status: " + response.statusCode(), response);
            }
            
            if (isFinal) {
                return CompletableFuture.completedFuture(Files.parseUploadResponse(response));
            } else {
                // Not final: this chunk's response body is closed, then the next chunk is sent
                try {
                    response.body().close();
                } catch (IOException ignored) {}
                return uploadChunksAsync(uploadUrl, stream, nextOffset, totalSize);
            }
        });
    }

    /**
     * Upload a file directly using a File.
     */
    public CompletableFuture<UploadEnvironmentFileResponse> upload(
            @Nonnull String environment,
            @Nonnull String path,
            @Nonnull File file) {
        // No MIME type, overwrite or extract flag is set, so the MIME type is inferred from the
        // path.
        return upload(environment, path, file, null, null, null);
    }

    /**
     * Upload a file directly using a File with parameters.
     */
    public CompletableFuture<UploadEnvironmentFileResponse> upload(
            @Nonnull String environment,
            @Nonnull String path,
            @Nonnull File file,
            @Nullable String mimeType,
            @Nullable Boolean overwrite,
            @Nullable Boolean extract) {
        // Routes through the request overload, so the file takes precedence only if no bytes are
        // set.
        return upload(UploadEnvironmentFileRequest.builder()
            .environment(environment)
            .path(path)
            .file(file)
            .mimeType(mimeType)
            .overwrite(overwrite)
            .extract(extract)
            .build());
    }

    /**
     * Upload a file directly using bytes.
     */
    public CompletableFuture<UploadEnvironmentFileResponse> upload(
            @Nonnull String environment,
            @Nonnull String path,
            @Nonnull byte[] bytes) {
        // No MIME type, overwrite or extract flag is set.
        return upload(environment, path, bytes, null, null, null);
    }

    /**
     * Upload a file directly using bytes with parameters.
     */
    public CompletableFuture<UploadEnvironmentFileResponse> upload(
            @Nonnull String environment,
            @Nonnull String path,
            @Nonnull byte[] bytes,
            @Nullable String mimeType,
            @Nullable Boolean overwrite,
            @Nullable Boolean extract) {
        return upload(UploadEnvironmentFileRequest.builder()
            .environment(environment)
            .path(path)
            .bytes(bytes)
            .mimeType(mimeType)
            .overwrite(overwrite)
            .extract(extract)
            .build());
    }

    /**
     * Upload a file directly using an InputStream with a specified size.
     */
    public CompletableFuture<UploadEnvironmentFileResponse> upload(
            @Nonnull String environment,
            @Nonnull String path,
            @Nonnull InputStream stream,
            long sizeBytes,
            @Nullable String mimeType,
            @Nullable Boolean overwrite,
            @Nullable Boolean extract) {
        // sizeBytes must equal the bytes the stream will yield. Fewer bytes fail the upload, and
        // extra bytes are left unread.
        return upload(UploadEnvironmentFileRequest.builder()
            .environment(environment)
            .path(path)
            .stream(stream, sizeBytes)
            .mimeType(mimeType)
            .overwrite(overwrite)
            .extract(extract)
            .build());
    }

    
}
