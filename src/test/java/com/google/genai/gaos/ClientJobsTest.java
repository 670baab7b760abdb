/*
 * Checks how a GenAI client is assembled and how it behaves on the wire: builder settings that
 * reach each request, the sync and async sub-clients, the retry policy taken from the default, the
 * builder or a per-call option, and how error answers become exceptions. TestClient sits between
 * the SDK and the default HTTP client. It records every request and replays a queue of scripted
 * failures before it passes a request on to the stub server. Tests that build their own GenAI with
 * it assert on what it recorded.
 */
package com.google.genai.gaos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.genai.gaos.models.agents.Agent;
import com.google.genai.gaos.models.credentials.UnknownCredentialCreateParams;
import com.google.genai.gaos.models.errors.CancelInteractionByIdServerError;
import com.google.genai.gaos.models.errors.DeleteInteractionClientError;
import com.google.genai.gaos.models.errors.GaosApiException;
import com.google.genai.gaos.models.shared.Security;
import com.google.genai.gaos.utils.BackoffStrategy;
import com.google.genai.gaos.utils.DefaultHTTPClient;
import com.google.genai.gaos.utils.HTTPClient;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpRequest;
import com.google.genai.gaos.utils.transport.HttpResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** Client setup, retries and API errors, through GenAI against the stand-in. */
class ClientJobsTest extends StubTest {

    /**
     * Records what it is asked to send; answers the first sends as scripted (a status code, or
     * 0 for a refused connection), then hands on to the default client.
     */
    static class TestClient implements HTTPClient {
        /**
         * Does the real sending once the scripted failures are used up; debug logging and close
         * are forwarded to it.
         */
        final HTTPClient inner = new DefaultHTTPClient();
        /**
         * Filled at the start of send, so requests that then fail are counted as well.
         */
        final List<HttpRequest> sent = new CopyOnWriteArrayList<>();
        /**
         * One entry is taken per send, in order: a status answers with a JSON error body, and 0
         * throws ConnectException.
         */
        final Deque<Integer> failures = new ArrayDeque<>();
        /**
         * When set, replaces the Content-Type of each passed-through response and leaves the
         * status and body as they came.
         */
        String contentType;
        boolean closed;

        /**
         * Appends to whatever is still queued, so one client can be scripted again between calls.
         */
        TestClient failing(Integer... statuses) {
            failures.addAll(List.of(statuses));
            return this;
        }

        @Override
        public HttpResponse<InputStream> send(HttpRequest request) throws IOException {
            sent.add(request);
            Integer failure = failures.poll();
            // The null test comes first because unboxing a null Integer for the == 0 comparison
            // would throw NullPointerException.
            if (failure != null && failure == 0) {
                throw new ConnectException("refused");
            }
            if (failure != null) {
                // The body's error code UNAVAILABLE is what the typed interaction errors later
                // expose through data().
                return new HttpResponse<>(request, failure, new Headers().add("Content-Type", "application/json"),
                        new ByteArrayInputStream("{\"error\":{\"code\":\"UNAVAILABLE\"}}".getBytes()));
            }
            // Any host other than loopback fails here. The serverIndex(0) case relies on this and
            // gets an IOException after its request was recorded.
            if (!request.uri().getHost().equals("127.0.0.1")) {
                throw new IOException("not sent: the tests call no host but the stand-in");
            }
            HttpResponse<InputStream> response = inner.send(request);
            if (contentType == null) {
                return response;
            }
            return new HttpResponse<>(request, response.statusCode(), new Headers().add("Content-Type", contentType),
                    response.body());
        }

        @Override
        public CompletableFuture<HttpResponse<InputStream>> sendAsync(HttpRequest request) {
            try {
                // Runs the send on the caller's thread; an IOException becomes a failed future
                // instead of being thrown.
                return CompletableFuture.completedFuture(send(request));
            } catch (IOException e) {
                return CompletableFuture.failedFuture(e);
            }
        }

        @Override
        public void enableDebugLogging(boolean enabled) {
            inner.enableDebugLogging(enabled);
        }

        @Override
        public boolean isDebugLoggingEnabled() {
            return inner.isDebugLoggingEnabled();
        }

        @Override
        public void close() throws Exception {
            closed = true;
            inner.close();
        }
    }

    @Test
    void builderSettingsReachEveryRequest() throws Exception {
        TestClient client = new TestClient();
        // The server URL is a template whose {port} variable is filled from the map with the
        // stub's port.
        GenAI custom = GenAI.builder()
                .client(client)
                .enableHTTPDebugLogging(true)
                .serverURL("http://127.0.0.1:{port}", Map.of("port", String.valueOf(stub.port())))
                .apiVersion("v1alpha")
                .userProject("my-project")
                .securitySource(() -> new Security().withAccessToken("tok").withDefaultHeaders(Map.of("x-extra", "1")))
                .build();
        custom.agents().listDirect();
        custom.async().agents().listDirect().get();
        // The download fails for the unknown environment but is still sent, which makes it the
        // third recorded request.
        assertThrows(GaosApiException.class, () -> custom.environments().files().download("no-env", "a.txt"));
        // Only the first two requests are list calls, so only they are checked for the versioned
        // agents path and the project header.
        for (HttpRequest request : client.sent.subList(0, 2)) {
            assertEquals("/v1alpha/agents", request.uri().getPath());
            assertEquals("my-project", request.headers().first("x-goog-user-project").orElseThrow());
        }
        // All three requests, the failing download included, carry the bearer token and the
        // default header from the security source.
        for (HttpRequest request : client.sent) {
            assertEquals("Bearer tok", request.headers().first("Authorization").orElseThrow());
            assertEquals("1", request.headers().first("x-extra").orElseThrow());
        }
        assertEquals(3, client.sent.size());
        // The builder's debug flag reached the wrapped default client, since isDebugLoggingEnabled
        // reads it from there.
        assertTrue(client.isDebugLoggingEnabled());
        custom.close();
        // Closing the GenAI closed the client it was given.
        assertTrue(client.closed);

        TestClient other = new TestClient();
        // serverIndex(0) selects GenAI.SERVERS[0]. With no retries, the single IOException from
        // the host check surfaces at once as a RuntimeException.
        GenAI indexed = GenAI.builder().client(other).serverIndex(0).retryConfig(RetryConfig.noRetries())
                .security(new Security().withApiKey("k")).build();
        assertThrows(RuntimeException.class, () -> indexed.agents().listDirect());
        HttpRequest sent = other.sent.get(0);
        assertEquals(java.net.URI.create(GenAI.SERVERS[0]).getHost(), sent.uri().getHost());
        // An API key from security goes in the x-goog-api-key header.
        assertEquals("k", sent.headers().first("x-goog-api-key").orElseThrow());
    }

    @Test
    void everySubClientIsBuiltOnBothSides() {
        // The async view leads back to the very same sync instance.
        assertSame(sdk, sdk.async().sync());
        for (Object client : new Object[] {sdk.agents(), sdk.credentials(), sdk.decisions(), sdk.environments(),
                sdk.environments().files(), sdk.interactions(), sdk.triggers(), sdk.voices(), sdk.webhooks(),
                sdk.async().agents(), sdk.async().credentials(), sdk.async().decisions(), sdk.async().environments(),
                sdk.async().interactions(), sdk.async().triggers(), sdk.async().voices(), sdk.async().webhooks()}) {
            assertNotNull(client);
        }
    }

    /**
     * Backoff sized for tests: waits start at 1 ms, double each time, cap at 5 ms and stop after 1
     * s in all, and refused connections are retried too. As traced below, quick(2) allows three
     * sends in all.
     */
    private static RetryConfig quick(int retries) {
        return RetryConfig.builder().attemptCountBackoff(retries, BackoffStrategy.builder()
                .initialInterval(1, TimeUnit.MILLISECONDS).maxInterval(5, TimeUnit.MILLISECONDS)
                .baseFactor(2).maxElapsedTime(1, TimeUnit.SECONDS).retryConnectError(true).build()).build();
    }

    @Test
    void retriesFollowTheDefaultTheBuilderOrTheCall() throws Exception {
        // The default: 408, 429, 5XX and refused connections are retried, waiting 500 ms and more.
        TestClient client = new TestClient().failing(408, 0, 429, 503);
        GenAI retrying = GenAI.builder().client(client).serverURL(stub.url()).apiVersion("v1beta").build();
        long start = System.nanoTime();
        assertEquals(200, retrying.agents().listDirect().statusCode());
        assertEquals(5, client.sent.size());
        // The elapsed floor of 3750 ms is the sum of four waits of at least 250, 500, 1000 and
        // 2000 ms.
        assertTrue(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) >= 250 + 500 + 1000 + 2000);

        client.sent.clear();
        // A 500 and a refused connection are retried the same way on the async path, giving three
        // sends.
        client.failing(500, 0);
        assertEquals(200, retrying.async().agents().listDirect().get().statusCode());
        assertEquals(3, client.sent.size());

        // A builder setting replaces the default; a per-call option replaces both.
        client.sent.clear();
        client.failing(503, 503, 503);
        GenAI noRetries = GenAI.builder().client(client).serverURL(stub.url()).apiVersion("v1beta")
                .retryConfig(RetryConfig.noRetries()).build();
        // With no retries the first 503 is final, after one send.
        assertEquals(503, assertThrows(GaosApiException.class, () -> noRetries.agents().listDirect()).code());
        assertEquals(1, client.sent.size());
        // The per-call quick(2) overrides the builder's no-retry setting. The two remaining 503s
        // are retried and the third attempt reaches the stub, which takes the count from 1 to 4.
        assertEquals(200, noRetries.agents().list(null, null, null, null,
                Options.builder().retryConfig(quick(2)).build()).statusCode());
        assertEquals(4, client.sent.size());

        Options options = Options.builder().retryConfig(quick(1)).build();
        // Validating options that carry a retry config against an empty list throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> options.validate(List.of()));
    }

    @Test
    void errorAnswersBecomeApiExceptions() {
        // An unknown agent id gives a 404 whose raw response and body stay on the exception.
        GaosApiException notFound = assertThrows(GaosApiException.class, () -> sdk.agents().get("no-such-agent"));
        assertEquals(404, notFound.code());
        assertEquals(404, notFound.rawResponse().statusCode());
        assertTrue(new String(notFound.body().orElseThrow()).contains("NOT_FOUND"));

        // A credential built from raw JSON with only a type and an id is rejected by the server
        // with 400.
        UnknownCredentialCreateParams incomplete = new UnknownCredentialCreateParams(
                Utils.mapper().createObjectNode().put("type", "environment_variable").put("id", "c1"));
        assertEquals(400, assertThrows(GaosApiException.class, () -> sdk.credentials().create(incomplete)).code());

        // The interaction operations raise their own errors, carrying the parsed error body.
        DeleteInteractionClientError missing = assertThrows(DeleteInteractionClientError.class,
                () -> sdk.interactions().delete("no-such-interaction"));
        assertEquals(404, missing.code());
        // The NOT_FOUND code is read from the parsed body, not from the raw bytes.
        assertEquals("NOT_FOUND", missing.data().orElseThrow().error().orElseThrow().code().orElseThrow());
        // With no retries, the single scripted 503 from TestClient is not retried and surfaces as
        // the server error type.
        GenAI failing = GenAI.builder().client(new TestClient().failing(503)).serverURL(stub.url())
                .apiVersion("v1beta").retryConfig(RetryConfig.noRetries()).build();
        CancelInteractionByIdServerError unavailable = assertThrows(CancelInteractionByIdServerError.class,
                () -> failing.interactions().cancel("i1"));
        assertEquals(503, unavailable.code());
        assertEquals("UNAVAILABLE", unavailable.data().orElseThrow().error().orElseThrow().code().orElseThrow());

        TestClient client = new TestClient();
        // Forcing text/plain on an otherwise valid 200 answer makes the SDK reject the content
        // type.
        client.contentType = "text/plain";
        GenAI plain = GenAI.builder().client(client).serverURL(stub.url()).apiVersion("v1beta").build();
        // The agent is created through the shared sdk so that it exists; only the fetch goes
        // through the text/plain client.
        Agent created = sdk.agents().create(Agent.builder().description("d").build()).agent().orElseThrow();
        GaosApiException unexpected = assertThrows(GaosApiException.class,
                () -> plain.agents().get(created.id().orElseThrow()));
        assertTrue(unexpected.getMessage().contains("Unexpected content-type"));
    }
}
