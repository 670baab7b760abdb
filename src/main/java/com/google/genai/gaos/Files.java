package com.google.genai.gaos;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.genai.gaos.models.environments.EnvironmentFile;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.operations.GetEnvironmentFilesRequest;
import com.google.genai.gaos.models.operations.GetEnvironmentFilesRequestBuilder;
import com.google.genai.gaos.models.operations.GetEnvironmentFilesResponse;
import com.google.genai.gaos.models.operations.StartEnvironmentFileUploadRequest;
import com.google.genai.gaos.models.operations.StartEnvironmentFileUploadResponse;
import com.google.genai.gaos.models.operations.UploadEnvironmentFileRequest;
import com.google.genai.gaos.models.operations.UploadEnvironmentFileResponse;
import com.google.genai.gaos.operations.GetEnvironmentFiles;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.operations.StartEnvironmentFileUpload;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.HTTPRequest;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpBody;
import com.google.genai.gaos.utils.transport.HttpRequest;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Locale;

/**
 * Synchronous file operations for one environment: listing, downloading and chunked uploading. The
 * async client shares this instance and its configuration.
 */
public class Files {

    private static final Headers _headers = Headers.EMPTY;

    private final SDKConfiguration sdkConfiguration;
    private final AsyncFiles asyncSDK;

    Files(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.asyncSDK = new AsyncFiles(this, sdkConfiguration);
    }

    /**
     * Get an asynchronous client to make non-blocking calls.
     *
     * @return An instance of an asynchronous client.
     */
    public AsyncFiles async() {
        return asyncSDK;
    }

    /**
     * Lists files in the environment.
     *
     * @return A builder to create the request.
     */
    public GetEnvironmentFilesRequestBuilder list() {
        return new GetEnvironmentFilesRequestBuilder(sdkConfiguration);
    }

    /**
     * Lists files in the environment.
     *
     * @param request The request object.
     * @return The response from the list operation.
     */
    public GetEnvironmentFilesResponse list(@Nonnull GetEnvironmentFilesRequest request) {
        return list(request, null);
    }

    /**
     * Lists files in the environment.
     *
     * @param request The request object.
     * @param options Options for the request.
     * @return The response from the list operation.
     */
    public GetEnvironmentFilesResponse list(@Nonnull GetEnvironmentFilesRequest request, @Nullable Options options) {
        Operations.RequestOperation<GetEnvironmentFilesRequest, GetEnvironmentFilesResponse> operation =
                new GetEnvironmentFiles.Sync(sdkConfiguration, options, _headers);
        return operation.handleResponse(operation.doRequest(request));
    }

    /**
     * Downloads a file from the environment.
     *
     * @param environment The environment ID or name.
     * @param path        The file path within the environment to download.
     * @return The file contents as a byte array.
     */
    public byte[] download(@Nonnull String environment, @Nonnull String path) {
        return download(environment, path, null);
    }

    /**
     * Downloads a file from the environment.
     *
     * @param environment The environment ID or name.
     * @param path        The file path within the environment to download.
     * @param options     Options for the request.
     * @return The file contents as a byte array.
     */
    public byte[] download(@Nonnull String environment, @Nonnull String path, @Nullable Options options) {
        String url = buildDownloadUrl(environment, path, options);
        HttpRequest.Builder requestBuilder = HttpRequest.builder()
                .method("GET")
                .uri(URI.create(url))
                .setHeader("Accept", "application/octet-stream")
                .setHeader("user-agent", SDKConfiguration.USER_AGENT);
        // _headers is Headers.EMPTY, so this adds nothing. It keeps extra headers applied the same
        // way as in the generated operations.
        _headers.forEach((k, list) -> list.forEach(v -> requestBuilder.header(k, v)));
        // The credentials go on the download as on every generated operation.
        HTTPRequest secured = new HTTPRequest(url, "GET");
        Utils.configureSecurity(secured, sdkConfiguration.securitySource().getSecurity());
        secured.build().headers().forEach((k, list) -> list.forEach(v -> requestBuilder.header(k, v)));
        HttpResponse<InputStream> response;
        try {
            response = sdkConfiguration.client().send(requestBuilder.build());
        } catch (Exception e) {
            throw new RuntimeException("Download request failed", e);
        }
        // Only 4xx and 5xx are rejected. Any other status, 3xx included, falls through and its
        // body is returned as the file content.
        if (response.statusCode() >= 400) {
            throw GaosApiException.from("Download failed with status: " + response.statusCode(), response);
        }
        // The whole body is buffered in memory before returning. Memory use grows with file size
        // and nothing is streamed.
        try (InputStream in = response.body()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException("Failed to read downloaded content", e);
        }
    }

    /**
     * Downloads a file from the environment and returns an InputStream.
     *
     * @param environment The environment ID or name.
     * @param path        The file path within the environment to download.
     * @return The InputStream containing the file contents.
     */
    public InputStream downloadStream(@Nonnull String environment, @Nonnull String path) {
        // This still downloads the full file into a byte array first and uses default options. The
        // stream only wraps the bytes already read.
        return new ByteArrayInputStream(download(environment, path));
    }

    /**
     * Downloads a file from the environment and writes it to a local file.
     *
     * @param environment The environment ID or name.
     * @param path        The file path within the environment to download.
     * @param destination The local file to write to.
     */
    public void downloadToFile(@Nonnull String environment, @Nonnull String path, @Nonnull File destination) {
        byte[] data = download(environment, path);
        try {
            // getParentFile() is null for a bare file name, which resolves against the working
            // directory. A failed mkdirs shows up as the IOException from write below.
            if (destination.getParentFile() != null) {
                destination.getParentFile().mkdirs();
            }
            // Creates the file or truncates an existing one before writing.
            java.nio.file.Files.write(destination.toPath(), data);
        } catch (IOException e) {
            throw new RuntimeException("Failed to write downloaded file to " + destination.getAbsolutePath(), e);
        }
    }

    /**
     * Downloads a file from the environment and writes it to a local file.
     *
     * @param environment The environment ID or name.
     * @param path        The file path within the environment to download.
     * @param destination The local path to write to.
     */
    public void downloadToFile(@Nonnull String environment, @Nonnull String path, @Nonnull Path destination) {
        downloadToFile(environment, path, destination.toFile());
    }

    /**
     * Uploads a file to the environment.
     *
     * @param request The request object.
     * @return The response from the upload operation.
     */
    public UploadEnvironmentFileResponse upload(@Nonnull UploadEnvironmentFileRequest request) {
        return upload(request, null);
    }

    /**
     * Uploads a file to the environment.
     *
     * @param request The request object.
     * @param options Options for the request.
     * @return The response from the upload operation.
     */
    public UploadEnvironmentFileResponse upload(@Nonnull UploadEnvironmentFileRequest request, @Nullable Options options) {
        // The size source is chosen in the order bytes, file, then sizeBytes. The stream is chosen
        // in the same order at step 3. Changing one order without the other would declare one size
        // and send different content.
        File file = request.file().orElse(null);

        long sizeBytes;
        if (request.bytes().isPresent()) {
            sizeBytes = request.bytes().get().length;
        } else if (file != null) {
            if (!file.isFile() || !file.canRead()) {
                throw new IllegalArgumentException("File does not exist or cannot be read: " + file.getPath());
            }
            // Only an existing, readable file reaches here, so its length is the size declared.
            sizeBytes = file.length();
        } else if (request.sizeBytes().isPresent()) {
            sizeBytes = request.sizeBytes().get();
        } else {
            throw new IllegalArgumentException(
                    "One of file, bytes, or stream with sizeBytes must be provided for upload.");
        }

        // An explicit MIME type wins. Otherwise it is guessed from the target path in the
        // environment, not from the local file name.
        String mimeType = request.mimeType().orElseGet(() -> inferMimeType(request.path()));

        // Step 1: Start the upload handshake
        Operations.RequestOperation<StartEnvironmentFileUploadRequest, StartEnvironmentFileUploadResponse> handshakeOp =
                new StartEnvironmentFileUpload.Sync(sdkConfiguration, options, _headers);
        // The handshake must come first because it declares the total size and type, and its
        // response supplies the URL that every content POST targets.
        StartEnvironmentFileUploadResponse handshakeResponse =
                handshakeOp.handleResponse(handshakeOp.doRequest(buildStartUploadRequest(request, sizeBytes, mimeType)));

        // Step 2: Extract the upload URL from the response headers
        String uploadUrl = getUploadUrl(handshakeResponse.rawResponse());

        // Step 3: Upload the actual content
        int chunkSize = 8 * 1024 * 1024; // 8MB
        // After the loop this holds the response to the last POST. Only that finalizing response
        // carries the uploaded file's metadata.
        HttpResponse<InputStream> uploadResponse = null;
        try {
            // With zero bytes the chunk loop would never run, so no finalize would be sent. A
            // single empty POST at offset 0 both uploads and finalizes.
            if (sizeBytes == 0) {
                HttpRequest uploadReq = HttpRequest.builder()
                        .method("POST")
                        .uri(URI.create(uploadUrl))
                        .setHeader("X-Goog-Upload-Command", "upload, finalize")
                        .setHeader("X-Goog-Upload-Offset", "0")
                        .setHeader("user-agent", SDKConfiguration.USER_AGENT)
                        .body(HttpBody.empty())
                        .build();
                uploadResponse = sdkConfiguration.client().send(uploadReq);
                if (uploadResponse.statusCode() >= 400) {
                    throw GaosApiException.from("Upload chunk failed with status: " + uploadResponse.statusCode(), uploadResponse);
                }
            } else {
                InputStream inputStream = null;
                try {
                    // Construct input stream ONCE
                    if (request.bytes().isPresent()) {
                        inputStream = new ByteArrayInputStream(request.bytes().get());
                    } else if (file != null) {
                        inputStream = new FileInputStream(file);
                    } else if (request.stream().isPresent()) {
                        inputStream = request.stream().get();
                    }

                    // One 8 MiB buffer is reused for every chunk, so memory use stays fixed
                    // regardless of file size.
                    byte[] buffer = new byte[chunkSize];
                    long offset = 0;

                    while (offset < sizeBytes) {
                        // Read exactly chunkSize or whatever remains
                        int toRead = (int) Math.min((long) chunkSize, sizeBytes - offset);
                        int bytesRead = 0;
                        // A single read may return fewer bytes than asked, so reading repeats
                        // until the chunk is full or the stream ends.
                        while (bytesRead < toRead) {
                            int read = inputStream.read(buffer, bytesRead, toRead - bytesRead);
                            if (read == -1) break;
                            bytesRead += read;
                        }
                        // Only an empty read fails here. A stream that ends partway through a
                        // chunk sends that chunk as non-final, and the next pass then throws at
                        // the new offset.
                        if (bytesRead == 0) {
                            throw new IllegalStateException("Unexpected end of stream at offset " + offset);
                        }

                        // The chunk that reaches sizeBytes carries "upload, finalize"; every
                        // earlier one carries "upload". Bytes beyond sizeBytes are never read.
                        boolean isFinal = (offset + bytesRead >= sizeBytes);
                        String uploadCommand = isFinal ? "upload, finalize" : "upload";

                        // Ensure we only send the exact number of bytes read in the last chunk
                        byte[] chunk = (bytesRead == buffer.length) ? buffer : Arrays.copyOf(buffer, bytesRead);

                        // The offset header must equal the count of bytes already accepted. That
                        // is why offset advances only after a successful send.
                        HttpRequest uploadReq = HttpRequest.builder()
                                .method("POST")
                                .uri(URI.create(uploadUrl))
                                .setHeader("X-Goog-Upload-Command", uploadCommand)
                                .setHeader("X-Goog-Upload-Offset", String.valueOf(offset))
                                .setHeader("user-agent", SDKConfiguration.USER_AGENT)
                                .body(HttpBody.of(chunk))
                                .build();

                        uploadResponse = sdkConfiguration.client().send(uploadReq);
                        if (uploadResponse.statusCode() >= 400) {
                            throw GaosApiException.from("Upload chunk failed with status: " + uploadResponse.statusCode(), uploadResponse);
                        }
                        if (!isFinal) {
                            uploadResponse.body().close();
                        }
                        // Advancing after the status check means a thrown error reports the offset
                        // of the chunk that failed.
                        offset += bytesRead;
                    }
                } finally {
                    // Streams created here are closed. A stream passed in by the caller is left
                    // open for the caller to close.
                    if (inputStream != null && !request.stream().isPresent()) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            // ignore
                        }
                    }
                }
            }
        } catch (IOException e) {
            // I/O failures from reading the source or sending a chunk are rethrown unchecked, with
            // the cause kept.
            throw new RuntimeException("Failed to upload file content", e);
        }

        // Reached when sizeBytes is negative: the loop never runs and nothing is sent after the
        // handshake.
        if (uploadResponse == null) {
            throw new IllegalStateException("Upload failed without producing a response");
        }

        // Step 4: Parse the final response from the content upload
        return parseUploadResponse(uploadResponse);
    }

    /**
     * Uploads a file to the environment.
     *
     * @param environment The environment ID or name.
     * @param path        The path for the file in the environment.
     * @param file        The local file to upload.
     * @return The response from the upload operation.
     */
    public UploadEnvironmentFileResponse upload(@Nonnull String environment, @Nonnull String path, @Nonnull File file) {
        return upload(UploadEnvironmentFileRequest.builder()
                .environment(environment).path(path).file(file).build());
    }

    /**
     * Uploads a file to the environment.
     *
     * @param environment The environment ID or name.
     * @param path        The path for the file in the environment.
     * @param file        The local file to upload.
     * @param mimeType    Optional MIME type of the file.
     * @param overwrite   Optional flag to overwrite existing file.
     * @param extract     Optional flag to extract the file if it's an archive.
     * @return The response from the upload operation.
     */
    public UploadEnvironmentFileResponse upload(@Nonnull String environment, @Nonnull String path, @Nonnull File file, @Nullable String mimeType, @Nullable Boolean overwrite, @Nullable Boolean extract) {
        return upload(UploadEnvironmentFileRequest.builder()
                .environment(environment).path(path).file(file)
                .mimeType(mimeType).overwrite(overwrite).extract(extract).build());
    }

    /**
     * Uploads a file to the environment.
     *
     * @param environment The environment ID or name.
     * @param path        The path for the file in the environment.
     * @param bytes       The bytes of the file.
     * @return The response from the upload operation.
     */
    public UploadEnvironmentFileResponse upload(@Nonnull String environment, @Nonnull String path, @Nonnull byte[] bytes) {
        return upload(UploadEnvironmentFileRequest.builder()
                .environment(environment).path(path).bytes(bytes).build());
    }

    /**
     * Uploads a file to the environment.
     *
     * @param environment The environment ID or name.
     * @param path        The path for the file in the environment.
     * @param bytes       The bytes of the file.
     * @param mimeType    Optional MIME type of the file.
     * @param overwrite   Optional flag to overwrite existing file.
     * @param extract     Optional flag to extract the file if it's an archive.
     * @return The response from the upload operation.
     */
    public UploadEnvironmentFileResponse upload(@Nonnull String environment, @Nonnull String path, @Nonnull byte[] bytes, @Nullable String mimeType, @Nullable Boolean overwrite, @Nullable Boolean extract) {
        return upload(UploadEnvironmentFileRequest.builder()
                .environment(environment).path(path).bytes(bytes)
                .mimeType(mimeType).overwrite(overwrite).extract(extract).build());
    }

    /**
     * Uploads a file to the environment.
     *
     * @param environment The environment ID or name.
     * @param path        The path for the file in the environment.
     * @param stream      The input stream of the file.
     * @param sizeBytes   The size of the file in bytes.
     * @param mimeType    Optional MIME type of the file.
     * @param overwrite   Optional flag to overwrite existing file.
     * @param extract     Optional flag to extract the file if it's an archive.
     * @return The response from the upload operation.
     */
    public UploadEnvironmentFileResponse upload(@Nonnull String environment, @Nonnull String path, @Nonnull InputStream stream, long sizeBytes, @Nullable String mimeType, @Nullable Boolean overwrite, @Nullable Boolean extract) {
        return upload(UploadEnvironmentFileRequest.builder()
                .environment(environment).path(path).stream(stream, sizeBytes)
                .mimeType(mimeType).overwrite(overwrite).extract(extract).build());
    }

    /**
     * Accepts either "abc" or "environments/abc". Only the first prefix is stripped, and all
     * leading slashes are dropped from the path, so "//data/x.csv" becomes "data/x.csv". Optional
     * settings are copied only when present, leaving the rest unset.
     */
    static StartEnvironmentFileUploadRequest buildStartUploadRequest(UploadEnvironmentFileRequest request, long sizeBytes, String mimeType) {
        String environment = request.environment();
        if (environment.startsWith("environments/")) {
            environment = environment.substring("environments/".length());
        }
        String path = request.path().replaceAll("^/+", "");
        
        StartEnvironmentFileUploadRequest.Builder builder = StartEnvironmentFileUploadRequest.builder()
                .environment(environment)
                .path(path)
                .xGoogUploadHeaderContentLength(sizeBytes)
                .xGoogUploadHeaderContentType(mimeType);
        
        request.apiVersion().ifPresent(builder::apiVersion);
        request.overwrite().ifPresent(builder::overwrite);
        request.extract().ifPresent(builder::extract);
        
        return builder.build();
    }

    /**
     * The lowercase header name is tried first, then the mixed-case spelling. If neither is
     * present, there is no upload URL and the upload stops before any content is sent.
     */
    static String getUploadUrl(HttpResponse<InputStream> handshakeResponse) {
        return handshakeResponse.headers().first("x-goog-upload-url")
                .orElseGet(() -> handshakeResponse.headers().first("X-Goog-Upload-URL")
                .orElseThrow(() -> new IllegalStateException("Failed to get upload URL from upload handshake response.")));
    }

    String buildDownloadUrl(String environment, String path, Options options) {
        String envId = environment;
        if (envId.startsWith("environments/")) {
            envId = envId.substring("environments/".length());
        }
        // Percent-encoded as Utils.generateURL encodes a reserved path parameter: "/" is kept.
        String cleanPath = URLEncoder.encode(path.replaceAll("^/+", ""), StandardCharsets.UTF_8)
                .replace("+", "%20").replace("%2F", "/");
        String baseUrl = sdkConfiguration.serverUrl();
        String apiVersion = sdkConfiguration.globals.getParam("pathParam", "api_version")
                .map(Object::toString).orElse("v1beta");
        
        StringBuilder urlBuilder = new StringBuilder();
        // Only one trailing slash is removed, so the version segment does not produce "//".
        if (baseUrl.endsWith("/")) {
            urlBuilder.append(baseUrl.substring(0, baseUrl.length() - 1));
        } else {
            urlBuilder.append(baseUrl);
        }
        urlBuilder.append("/").append(apiVersion);
        urlBuilder.append("/environments/").append(envId);
        urlBuilder.append("/files/").append(cleanPath);
        urlBuilder.append("?alt=media");

        return urlBuilder.toString();
    }

    /**
     * Reads the finalizing response as UTF-8 JSON. Parse failures are swallowed, so the result can
     * have null files while the status and raw response are still returned.
     */
    static UploadEnvironmentFileResponse parseUploadResponse(HttpResponse<InputStream> uploadResponse) {
        String responseBodyString;
        try (InputStream in = uploadResponse.body()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            responseBodyString = out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            throw new RuntimeException("Failed to read upload response body", e);
        }

        com.google.genai.gaos.models.environments.GetEnvironmentFilesResponse files = null;
        try {
            ObjectMapper mapper = Utils.mapper();
            JsonNode node = mapper.readTree(responseBodyString);
            // Three body shapes are accepted: {"files":[...]}, {"file":{...}}, or a bare file
            // object recognised by name, path or mime_type. Any other shape leaves files null.
            if (node != null && node.isObject()) {
                if (node.has("files")) {
                    JsonNode filesNode = node.get("files");
                    if (filesNode.isArray()) {
                        for (JsonNode item : filesNode) {
                            normalizeSizeBytes(item);
                        }
                    }
                    files = mapper.treeToValue(node, com.google.genai.gaos.models.environments.GetEnvironmentFilesResponse.class);
                } else if (node.has("file")) {
                    JsonNode fileNode = node.get("file");
                    normalizeSizeBytes(fileNode);
                    EnvironmentFile file = mapper.treeToValue(fileNode, EnvironmentFile.class);
                    files = new com.google.genai.gaos.models.environments.GetEnvironmentFilesResponse(Arrays.asList(file), null);
                } else if (node.has("name") || node.has("path") || node.has("mime_type")) {
                    normalizeSizeBytes(node);
                    EnvironmentFile file = mapper.treeToValue(node, EnvironmentFile.class);
                    files = new com.google.genai.gaos.models.environments.GetEnvironmentFilesResponse(Arrays.asList(file), null);
                }
            }
        } catch (Exception e) {
            // ignore parsing errors
        }

        return new UploadEnvironmentFileResponse(
            uploadResponse.statusCode(),
            uploadResponse.contentType().orElse("application/json"),
            uploadResponse,
            files
        );
    }

    /**
     * Rewrites a numeric size_bytes as its text, so 1024 becomes "1024". Numeric and string
     * encodings then deserialize alike. Non-object nodes and non-numeric values are left
     * unchanged.
     */
    private static void normalizeSizeBytes(JsonNode node) {
        if (node instanceof ObjectNode) {
            ObjectNode object = (ObjectNode) node;
            if (object.has("size_bytes") && object.get("size_bytes").isNumber()) {
                object.put("size_bytes", object.get("size_bytes").asText());
            }
        }
    }

    /**
     * The platform probe is tried first, and its answer varies by OS. The extension table applies
     * only when the probe returns nothing or throws. A null path, or an unknown extension, gives
     * application/octet-stream.
     */
    static String inferMimeType(String path) {
        if (path == null) {
            return "application/octet-stream";
        }
        try {
            String probed = java.nio.file.Files.probeContentType(Paths.get(path));
            if (probed != null && !probed.isEmpty()) {
                return probed;
            }
        } catch (Exception e) {
            // ignore
        }
        String lower = path.toLowerCase(Locale.ENGLISH);
        if (lower.endsWith(".txt")) {
            return "text/plain";
        }
        if (lower.endsWith(".json")) {
            return "application/json";
        }
        if (lower.endsWith(".py")) {
            return "text/x-python";
        }
        if (lower.endsWith(".js") || lower.endsWith(".mjs")) {
            return "application/javascript";
        }
        if (lower.endsWith(".ts")) {
            return "application/typescript";
        }
        if (lower.endsWith(".html") || lower.endsWith(".htm")) {
            return "text/html";
        }
        if (lower.endsWith(".css")) {
            return "text/css";
        }
        if (lower.endsWith(".csv")) {
            return "text/csv";
        }
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        if (lower.endsWith(".svg")) {
            return "image/svg+xml";
        }
        if (lower.endsWith(".pdf")) {
            return "application/pdf";
        }
        if (lower.endsWith(".zip")) {
            return "application/zip";
        }
        if (lower.endsWith(".tar")) {
            return "application/x-tar";
        }
        // ".tar.gz" does not end with ".tar", so the check above misses it and it is reported as
        // gzip here.
        if (lower.endsWith(".gz") || lower.endsWith(".tar.gz") || lower.endsWith(".tgz")) {
            return "application/gzip";
        }
        return "application/octet-stream";
    }
}
