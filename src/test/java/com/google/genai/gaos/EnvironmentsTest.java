/*
 * Exercises environment management and environment file transfer, each operation through both the
 * synchronous client and its async() counterpart. The first test creates two environments with
 * different modes and networks, reads them back, filters and pages the listing, then deletes them
 * and expects 404. The other tests upload files from byte arrays, java.io.File and streams,
 * including one just over 8 MiB. They list directories flat and recursively with paging, and
 * download into memory, streams and files. They also check failures for short streams, missing
 * local files and unknown environments. Helpers at the end unwrap responses, collect ids and
 * entries, and pull an API error out of an async CompletionException.
 */
package com.google.genai.gaos;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.genai.gaos.models.environments.CreateEnvironmentRequest;
import com.google.genai.gaos.models.environments.CreateEnvironmentRequestNetworkEnum;
import com.google.genai.gaos.models.environments.CreateEnvironmentRequestNetworkUnion;
import com.google.genai.gaos.models.environments.Environment;
import com.google.genai.gaos.models.environments.EnvironmentFile;
import com.google.genai.gaos.models.environments.EnvironmentNetworkEnum;
import com.google.genai.gaos.models.environments.GetEnvironmentFilesResponse;
import com.google.genai.gaos.models.environments.ListEnvironmentsResponse;
import com.google.genai.gaos.models.environments.Status;
import com.google.genai.gaos.models.environments.Type;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.interactions.Allowlist;
import com.google.genai.gaos.models.interactions.AllowlistEntry;
import com.google.genai.gaos.models.interactions.EnvironmentMode;
import com.google.genai.gaos.models.interactions.EnvironmentNetworkEgressAllowlist;
import com.google.genai.gaos.models.operations.GetEnvironmentFilesRequest;
import com.google.genai.gaos.models.operations.StartEnvironmentFileUploadRequest;
import com.google.genai.gaos.models.operations.UploadEnvironmentFileResponse;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletionException;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Environments and the files in them, sync and async, against the stand-in server. */
class EnvironmentsTest extends StubTest {

    /**
     * Small payload whose bytes are compared after each round trip. Its length is also used to
     * provoke a short-stream failure by declaring one byte more.
     */
    private static final byte[] TEXT = "hello environment\n".getBytes(StandardCharsets.UTF_8);

    @Test
    void environmentsAreCreatedReadListedByModeAndDeleted() {
        Environments environments = sdk.environments();
        // The on-demand environment gets an egress allowlist with one domain. It is read back
        // later through the allowlist branch of the network union.
        Environment onDemand = environments.createEnvironment(CreateEnvironmentRequest.builder()
                .mode(EnvironmentMode.ON_DEMAND)
                .network(CreateEnvironmentRequestNetworkUnion.of(new EnvironmentNetworkEgressAllowlist()
                        .withAllowlist(Allowlist.of(List.of(new AllowlistEntry("example.com"))))))
                .build()).environment().orElseThrow();
        // The self-hosted environment is created through the async client with networking
        // disabled. The two environments therefore differ in both mode and network, and each mode
        // filter below is asserted to return just one of them.
        Environment selfHosted = environments.async().createEnvironment(CreateEnvironmentRequest.builder()
                .mode(EnvironmentMode.SELF_HOSTED)
                .network(CreateEnvironmentRequestNetworkUnion.of(CreateEnvironmentRequestNetworkEnum.DISABLED))
                .build()).join().environment().orElseThrow();
        assertEquals(Status.ACTIVE, onDemand.status().orElseThrow());
        assertTrue(onDemand.created().isPresent());
        String a = onDemand.id().orElseThrow();
        String b = selfHosted.id().orElseThrow();

        Environment read = environments.getEnvironment(a).environment().orElseThrow();
        assertEquals("example.com", read.network().orElseThrow().environmentNetworkEgressAllowlist().orElseThrow()
                .allowlist().orElseThrow().arrayOfAllowlistEntry().orElseThrow().get(0).domain().orElseThrow());
        assertEquals(EnvironmentNetworkEnum.DISABLED, environments.async().getEnvironment(b).join()
                .environment().orElseThrow().network().orElseThrow().environmentNetworkEnum().orElseThrow());

        // Positional overload: the null arguments leave the other list parameters unset, so only
        // the mode filter is applied.
        assertEquals(List.of(a), ids(environments.listEnvironments(null, EnvironmentMode.ON_DEMAND, null, null, null)
                .listEnvironmentsResponse().orElseThrow()));
        assertEquals(List.of(b), ids(environments.async().listEnvironments().mode(EnvironmentMode.SELF_HOSTED).call()
                .join().listEnvironmentsResponse().orElseThrow()));
        // Fetches one environment per page and follows nextPageToken until it is absent, with the
        // first page fetched synchronously and the later pages asynchronously. The collected ids
        // must equal the unpaged listing from listEnvironmentsDirect, in the same order.
        ListEnvironmentsResponse page = environments.listEnvironments().pageSize(1).call()
                .listEnvironmentsResponse().orElseThrow();
        List<String> paged = new ArrayList<>(ids(page));
        while (page.nextPageToken().isPresent()) {
            page = environments.async().listEnvironments(null, null, 1, page.nextPageToken().get(), null).join()
                    .listEnvironmentsResponse().orElseThrow();
            paged.addAll(ids(page));
        }
        assertEquals(ids(environments.listEnvironmentsDirect().listEnvironmentsResponse().orElseThrow()), paged);
        assertTrue(paged.containsAll(List.of(a, b)));

        // After deletion both the sync read and the async read report 404. apiError unwraps the
        // async CompletionException to reach the GaosApiException.
        environments.deleteEnvironment(a);
        environments.async().deleteEnvironment(b).join();
        assertEquals(404, assertThrows(GaosApiException.class, () -> environments.getEnvironment(a)).code());
        assertEquals(404, apiError(() -> environments.async().getEnvironment(b).join()).code());
    }

    @Test
    void filesAreUploadedFromBytesFileAndStreamAcrossChunks(@TempDir Path dir) throws IOException {
        Files files = sdk.environments().files();
        String environment = newEnvironment();
        // The array is 8 × 1024 × 1024 + 10 = 8,388,618 bytes. The fixed seed 8 makes the random
        // content the same on every run, so the later downloads can be compared byte for byte.
        byte[] big = new byte[8 * 1024 * 1024 + 10];
        new Random(8).nextBytes(big);
        Path local = java.nio.file.Files.write(dir.resolve("local.txt"), TEXT);

        // Calls the low-level start-upload step directly. The returned x-goog-upload-url header
        // must begin with the stub's upload path for this environment and file, followed by
        // "upload_id=". The test does not fix the value after that, so only the prefix is
        // compared.
        StartEnvironmentFileUploadRequest start = StartEnvironmentFileUploadRequest.builder().environment(environment)
                .path("h.txt").xGoogUploadHeaderContentLength(1).xGoogUploadHeaderContentType("text/plain").build();
        String session = stub.url() + "/upload/v1beta/environments/" + environment + "/files/h.txt?upload_id=";
        assertTrue(sdk.environments().internal().startUpload(start).headers().orElseThrow()
                .get("x-goog-upload-url").get(0).startsWith(session));
        assertTrue(sdk.environments().async().internal().startUpload(start).join().headers().orElseThrow()
                .get("x-goog-upload-url").get(0).startsWith(session));

        // uploaded() asserts status 200 and exactly one FILE entry. The entry reports the full
        // path, the last path segment as its name, and the size as a decimal string, here
        // "8388618".
        EnvironmentFile fromBytes = uploaded(files.upload(environment, "data/big.bin", big));
        assertEquals("data/big.bin", fromBytes.path().orElseThrow());
        assertEquals("big.bin", fromBytes.name().orElseThrow());
        assertEquals(String.valueOf(big.length), fromBytes.sizeBytes().orElseThrow());
        // Here the environment is given as a resource name with the "environments/" prefix and the
        // path has a leading slash. The stored path comes back as "notes.txt", so both the prefix
        // and the slash are dropped.
        assertEquals("notes.txt", uploaded(files.upload("environments/" + environment, "/notes.txt",
                local.toFile(), "text/plain", null, null)).path().orElseThrow());
        // A stream upload needs its length up front. The trailing nulls leave the optional
        // arguments unset.
        assertEquals(String.valueOf(TEXT.length), uploaded(files.upload(environment, "s.txt",
                new ByteArrayInputStream(TEXT), TEXT.length, null, null, null)).sizeBytes().orElseThrow());
        // Async stream upload of the large array, so the async path is checked at the same size as
        // the sync byte-array upload.
        uploaded(files.async().upload(environment, "async/big.bin", new ByteArrayInputStream(big), big.length,
                null, null, null).join());
        uploaded(files.async().upload(environment, "async/a.txt", TEXT).join());
        uploaded(files.async().upload(environment, "async/f.txt", local.toFile()).join());

        // Byte-for-byte comparison confirms that both large uploads, sync and async, were stored
        // intact.
        assertArrayEquals(big, files.download(environment, "data/big.bin"));
        assertArrayEquals(big, files.download(environment, "async/big.bin"));
        for (String path : List.of("notes.txt", "s.txt", "async/a.txt", "async/f.txt")) {
            assertArrayEquals(TEXT, files.download(environment, path), path);
        }
    }

    @Test
    void filesAreListedAndDownloaded(@TempDir Path dir) throws IOException {
        Files files = sdk.environments().files();
        String environment = newEnvironment();
        // Three files at depths 0, 1 and 2 give the listing checks a top-level file, a directory
        // and a nested file.
        for (String path : List.of("a.txt", "src/b.txt", "src/deep/c.txt")) {
            files.upload(environment, path, (path + "\n").getBytes(StandardCharsets.UTF_8));
        }

        // Listing the root with an empty path returns only direct children, so "src" appears as a
        // single directory entry instead of its files. entries() renders each entry as path:type.
        assertEquals(List.of("a.txt:file", "src:directory"), entries(files.list(new GetEnvironmentFilesRequest(
                environment, "")).getEnvironmentFilesResponse().orElseThrow()));
        // The six-argument constructor, with true as its last argument, lists recursively under
        // "src". It returns files from nested directories, and the asserted list contains no
        // directory entries.
        assertEquals(List.of("src/b.txt:file", "src/deep/c.txt:file"), entries(files.async().list(
                new GetEnvironmentFilesRequest(null, environment, "src", null, null, true)).join()
                .getEnvironmentFilesResponse().orElseThrow()));
        // Recursive listing from "/" with page size 2. The first two entries of page one and the
        // first entry of page two are the three files in order, and the second page carries no
        // next token.
        GetEnvironmentFilesResponse first = files.list().request(new GetEnvironmentFilesRequest(
                null, environment, "/", 2, null, true)).call().getEnvironmentFilesResponse().orElseThrow();
        GetEnvironmentFilesResponse second = files.list(new GetEnvironmentFilesRequest(null, environment, "/", 2,
                first.nextPageToken().orElseThrow(), true)).getEnvironmentFilesResponse().orElseThrow();
        assertEquals(List.of("a.txt:file", "src/b.txt:file", "src/deep/c.txt:file"),
                List.of(entries(first).get(0), entries(first).get(1), entries(second).get(0)));
        assertTrue(second.nextPageToken().isEmpty());

        // Every download form must yield the same bytes: byte array, stream, file, and their async
        // twins. downloadToFile is given paths under "sync/" and "async/", which do not exist in
        // the fresh temp directory, so it must create the parent directories.
        byte[] expected = "src/deep/c.txt\n".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(expected, files.download(environment, "src/deep/c.txt"));
        assertArrayEquals(expected, files.downloadStream(environment, "src/deep/c.txt").readAllBytes());
        files.downloadToFile(environment, "src/deep/c.txt", dir.resolve("sync/c.txt"));
        assertArrayEquals(expected, java.nio.file.Files.readAllBytes(dir.resolve("sync/c.txt")));
        assertArrayEquals(expected, files.async().download(environment, "src/deep/c.txt").join());
        assertArrayEquals(expected, files.async().downloadStream(environment, "src/deep/c.txt").join().readAllBytes());
        files.async().downloadToFile(environment, "src/deep/c.txt", dir.resolve("async/c.txt")).join();
        assertArrayEquals(expected, java.nio.file.Files.readAllBytes(dir.resolve("async/c.txt")));
        // A path containing a space and a '#' checks that file paths are escaped in the URL. An
        // unescaped '#' would cut the path off at a fragment.
        files.upload(environment, "my notes#1.txt", TEXT);
        assertArrayEquals(TEXT, files.download(environment, "my notes#1.txt"));
        assertArrayEquals(TEXT, files.async().download(environment, "my notes#1.txt").join());

        // A missing file gives 404: directly on the sync call, and as the cause of a
        // CompletionException on the async call.
        assertEquals(404, assertThrows(GaosApiException.class, () -> files.download(environment, "missing.txt"))
                .code());
        assertEquals(404, apiError(() -> files.async().download(environment, "missing.txt").join()).code());
    }

    @Test
    void emptyFilesUploadInOneFinalizingRequestAndShortStreamsAndMissingFilesFail(@TempDir Path dir) {
        Files files = sdk.environments().files();
        String environment = newEnvironment();
        // Zero-byte uploads through both clients must still produce a file of size "0" that
        // downloads as an empty array.
        assertEquals("0", uploaded(files.upload(environment, "empty", new byte[0])).sizeBytes().orElseThrow());
        assertEquals("0", uploaded(files.async().upload(environment, "empty2", new byte[0]).join())
                .sizeBytes().orElseThrow());
        assertArrayEquals(new byte[0], files.download(environment, "empty2"));

        // Declaring one byte more than the stream holds makes the sync upload throw
        // IllegalStateException. The async upload completes exceptionally with the same exception
        // type as its cause.
        assertThrows(IllegalStateException.class, () -> files.upload(environment, "short",
                new ByteArrayInputStream(TEXT), TEXT.length + 1, null, null, null));
        CompletionException e = assertThrows(CompletionException.class, () -> files.async().upload(environment,
                "short", new ByteArrayInputStream(TEXT), TEXT.length + 1, null, null, null).join());
        assertInstanceOf(IllegalStateException.class, e.getCause());
        // Uploading into an unknown environment id surfaces the server's 404.
        assertEquals(404, assertThrows(GaosApiException.class, () -> files.upload("missing", "a", TEXT)).code());

        // A nonexistent local file fails differently on each path: the sync upload throws
        // IllegalArgumentException, while the async upload fails with FileNotFoundException as its
        // cause. Afterwards no "gone" file exists on the server.
        java.io.File missing = dir.resolve("missing.txt").toFile();
        assertThrows(IllegalArgumentException.class, () -> files.upload(environment, "gone", missing));
        assertInstanceOf(FileNotFoundException.class, assertThrows(CompletionException.class,
                () -> files.async().upload(environment, "gone", missing).join()).getCause());
        assertEquals(404, assertThrows(GaosApiException.class, () -> files.download(environment, "gone")).code());
    }

    /**
     * Creates an environment from an empty request and returns its id. This gives each file test
     * its own environment, so listings from different tests do not mix.
     */
    private static String newEnvironment() {
        return sdk.environments().createEnvironment(new CreateEnvironmentRequest()).environment().orElseThrow()
                .id().orElseThrow();
    }

    /**
     * Unwraps an upload response, asserting status 200 and a single entry of type FILE, and
     * returns that entry for further checks.
     */
    private static EnvironmentFile uploaded(UploadEnvironmentFileResponse response) {
        assertEquals(200, response.statusCode());
        List<EnvironmentFile> files = response.files().orElseThrow().files().orElseThrow();
        assertEquals(1, files.size());
        assertEquals(Type.FILE, files.get(0).type().orElseThrow());
        return files.get(0);
    }

    /**
     * Extracts ids in response order, so comparing lists also checks the ordering.
     */
    private static List<String> ids(ListEnvironmentsResponse page) {
        return page.environments().orElseThrow().stream().map(e -> e.id().orElseThrow()).collect(Collectors.toList());
    }

    /**
     * Renders each entry as its path, a colon and the type's wire value, for example
     * "src:directory".
     */
    private static List<String> entries(GetEnvironmentFilesResponse page) {
        List<String> entries = new ArrayList<>();
        page.files().orElseThrow().forEach(f -> entries.add(f.path().orElseThrow() + ":"
                + f.type().orElseThrow().value()));
        return entries;
    }

    /**
     * Runs a call expected to fail through join(). It asserts that the CompletionException's cause
     * is a GaosApiException and returns that exception for status checks.
     */
    private static GaosApiException apiError(Runnable call) {
        CompletionException e = assertThrows(CompletionException.class, call::run);
        return assertInstanceOf(GaosApiException.class, e.getCause());
    }
}
