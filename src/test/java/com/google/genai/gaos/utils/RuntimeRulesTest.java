/*
 * Tests the helpers of Utils and the runtime classes that operations share, with no server
 * involved. It covers status-code patterns, content-type matching, URL building from path
 * parameters, query and header extraction from request fields, and security headers. It also runs
 * the Retries loop over fake actions that count their calls, and parses a server-sent event
 * stream. Each test builds its own Globals, requests and counters, so no state passes between
 * tests.
 */
package com.google.genai.gaos.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.genai.gaos.models.operations.GetAgentRequest;
import com.google.genai.gaos.models.operations.ListVoicesRequest;
import com.google.genai.gaos.models.operations.StartEnvironmentFileUploadRequest;
import com.google.genai.gaos.models.shared.Security;
import com.google.genai.gaos.utils.transport.HttpRequest;
import com.google.genai.gaos.utils.transport.HttpResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

/** The rules of the runtime that every operation goes through. */
class RuntimeRulesTest {

    @Test
    void statusCodesMatchExactlyByClassOrAsDefault() {
        // "4XX" matches any status from 400 to 499, so 404 matches and 504 does not.
        assertTrue(Utils.statusCodeMatches(404, "4XX"));
        assertFalse(Utils.statusCodeMatches(504, "4XX"));
        // With several patterns any single match is enough: 503 fails "408" but matches "5XX".
        assertTrue(Utils.statusCodeMatches(503, "408", "5XX"));
        assertTrue(Utils.statusCodeMatches(200, "200"));
        // An exact code matches only itself, so 201 misses "200".
        assertFalse(Utils.statusCodeMatches(201, "200"));
        // "default" matches any status, 302 included.
        assertTrue(Utils.statusCodeMatches(302, "default"));
    }

    @Test
    void contentTypesMatchByMediaTypeIgnoringParametersAndCase() {
        // Parameters after ";" are dropped and case is ignored before comparing the media types.
        assertTrue(Utils.contentTypeMatches("Application/JSON; charset=utf-8", "application/json"));
        assertFalse(Utils.contentTypeMatches("text/event-stream", "application/json"));
        assertTrue(Utils.contentTypeMatches("text/event-stream", "text/*"));
        assertTrue(Utils.contentTypeMatches("image/png", "*/*"));
    }

    @Test
    void urlTakesPathParamsFromRequestThenGlobalsAndEncodesThem() {
        // The global api_version fills the path when the request does not set one.
        Globals globals = new Globals();
        globals.putParam("pathParam", "api_version", "v1beta");
        // The space and the slash in the id are both encoded, as %20 and %2F, and the base's
        // trailing slash is not doubled before the path.
        assertEquals("http://h/v1beta/agents/a%20b%2Fc",
                Utils.generateURL(GetAgentRequest.class, "http://h/", "/{api_version}/agents/{agentsId}",
                        new GetAgentRequest("a b/c"), globals));
        // A version set on the request, here "v2", wins over the global "v1beta"; a base without a
        // trailing slash joins the same way.
        assertEquals("http://h/v2/agents/x", Utils.generateURL(GetAgentRequest.class, "http://h",
                "/{api_version}/agents/{agentsId}", new GetAgentRequest("v2", "x"), globals));
        // allowReserved keeps the slashes of a nested file path.
        assertEquals("http://h/upload/v1beta/environments/e/files/src/a%20b.txt",
                Utils.generateURL(StartEnvironmentFileUploadRequest.class, "http://h",
                        "/upload/{api_version}/environments/{environment}/files/{path}",
                        new StartEnvironmentFileUploadRequest("e", "src/a b.txt", 3, "text/plain"), globals));
    }

    @Test
    void queryAndHeadersComeFromRequestMetadata() {
        // A list value is sent as a repeated key, giving gender=f&gender=m.
        ListVoicesRequest voices = ListVoicesRequest.builder().pageSize(5).gender(List.of("f", "m")).build();
        HTTPRequest req = new HTTPRequest("http://h/v/voices", "GET");
        req.addQueryParams(Utils.getQueryParams(ListVoicesRequest.class, voices, new Globals()));
        String query = req.build().uri().getRawQuery();
        assertTrue(query.contains("page_size=5"), query);
        assertTrue(query.contains("gender=f&gender=m"), query);
        // A field left unset, such as the page token, is left out of the query entirely.
        assertFalse(query.contains("page_token"), query);

        // Headers come from the request's fields: the length 12 becomes the string "12".
        Headers headers = Utils.getHeadersFromMetadata(
                new StartEnvironmentFileUploadRequest("e", "p", 12, "text/plain"), new Globals());
        assertEquals(Optional.of("12"), headers.first("x-goog-upload-header-content-length"));
        // "start" is not among the constructor arguments, so the upload command header is a fixed
        // value set by the request type.
        assertEquals(Optional.of("start"), headers.first("X-Goog-Upload-Command"));
    }

    @Test
    void securitySendsEachSchemeAsItsHeader() {
        HTTPRequest req = new HTTPRequest("http://h/x", "GET");
        // The three Security values map to a bearer Authorization header, an x-goog-api-key header
        // and the extra headers as given.
        Utils.configureSecurity(req, new Security("tok", "key", Map.of("x-extra", "1")));
        // A null Security adds nothing and leaves the headers from the previous call in place.
        Utils.configureSecurity(req, null);
        HttpRequest built = req.build();
        // The bearer token gets the "Bearer " prefix; the API key is sent bare.
        assertEquals(Optional.of("Bearer tok"), built.headers().first("Authorization"));
        assertEquals(Optional.of("key"), built.headers().first("x-goog-api-key"));
        assertEquals(Optional.of("1"), built.headers().first("x-extra"));

        HTTPRequest none = new HTTPRequest("http://h/x", "GET");
        // An empty Security must produce no headers at all.
        Utils.configureSecurity(none, new Security());
        assertTrue(none.build().headers().map().isEmpty());
    }

    /**
     * A response with an empty body, enough for Retries to judge by status code.
     */
    private static HttpResponse<InputStream> response(int status) {
        HttpRequest req = HttpRequest.builder().uri(URI.create("http://h/x")).build();
        return new HttpResponse<>(req, status, new Headers(), new ByteArrayInputStream(new byte[0]));
    }

    /**
     * Intervals of 1 to 2 ms keep the retry tests fast; retryConnectError makes a ConnectException
     * count as retriable.
     */
    private static RetryConfig retries(int max) {
        return RetryConfig.builder().attemptCountBackoff(max, BackoffStrategy.builder()
                .initialInterval(1, TimeUnit.MILLISECONDS).maxInterval(2, TimeUnit.MILLISECONDS)
                .baseFactor(2).maxElapsedTime(1, TimeUnit.SECONDS).retryConnectError(true).build()).build();
    }

    @Test
    void retriesRetriableStatusesAndConnectErrorsUntilAttemptsRunOut() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // Attempt 0 throws ConnectException, attempt 1 returns 503, which matches "5XX", and
        // attempt 2 returns 200; that makes three calls before success.
        Retries flaky = Retries.builder().retryConfig(retries(3)).statusCodes(List.of("5XX"))
                .action(attempt -> {
                    calls.incrementAndGet();
                    if (attempt == 0) {
                        throw new ConnectException("refused");
                    }
                    return response(attempt == 1 ? 503 : 200);
                }).build();
        assertEquals(200, flaky.run().statusCode());
        assertEquals(3, calls.get());

        calls.set(0);
        // With a count of 1 the action runs twice, and the last 503 is returned as a response
        // rather than thrown.
        Retries exhausted = Retries.builder().retryConfig(retries(1)).statusCodes(List.of("5XX"))
                .action(attempt -> {
                    calls.incrementAndGet();
                    return response(503);
                }).build();
        assertEquals(503, exhausted.run().statusCode());
        assertEquals(2, calls.get());

        calls.set(0);
        // 404 does not match "5XX", so it is returned after a single call.
        Retries notRetriable = Retries.builder().retryConfig(retries(3)).statusCodes(List.of("5XX"))
                .action(attempt -> {
                    calls.incrementAndGet();
                    return response(404);
                }).build();
        assertEquals(404, notRetriable.run().statusCode());
        assertEquals(1, calls.get());

        // NonRetryableException stops the loop at once, and run() throws the exception it wraps,
        // not the wrapper.
        Retries broken = Retries.builder().retryConfig(retries(3)).statusCodes(List.of("5XX"))
                .action(attempt -> {
                    throw new NonRetryableException(new IllegalStateException("bad request"));
                }).build();
        assertThrows(IllegalStateException.class, broken::run);

        // With retries turned off, the IOException from the first attempt escapes unchanged.
        Retries none = Retries.builder().retryConfig(RetryConfig.noRetries()).statusCodes(List.of("5XX"))
                .action(attempt -> {
                    throw new IOException("reset");
                }).build();
        assertThrows(IOException.class, none::run);
    }

    @Test
    void eventStreamReadsEventsUntilTheSentinel() throws IOException {
        // The body mixes CRLF and LF line ends and has a comment line, an event with two data
        // lines and an event with only an id. After those come the sentinel and one more event
        // that should never be read.
        String body = ": comment\r\nevent: a\r\ndata: {\"n\":1}\r\n\r\n"
                + "data: line one\ndata: line two\n\n"
                + "id: 7\n\n"
                + "data: [DONE]\n\ndata: {\"n\":2}\n\n";
        EventStream<JsonNode> events = new EventStream<>(
                new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)),
                new TypeReference<JsonNode>() {}, Utils.mapper(), Optional.of("[DONE]"));
        List<JsonNode> list = events.toList();
        // Only two events come out: the id-only event yields none, and reading stops at the [DONE]
        // sentinel, so {"n":2} is never parsed.
        assertEquals(2, list.size());
        // Each event is read as an object holding its event name and its data; data that is JSON
        // is parsed as JSON, so n reads as 1.
        assertEquals("a", list.get(0).get("event").asText());
        assertEquals(1, list.get(0).get("data").get("n").asInt());
        // Consecutive data lines are joined with a newline, and data that is not JSON stays text.
        assertEquals("line one\nline two", list.get(1).get("data").asText());
        // Reaching the sentinel closes the stream without the caller closing it.
        assertTrue(events.isClosed());
    }
}
