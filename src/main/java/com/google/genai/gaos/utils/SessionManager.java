package com.google.genai.gaos.utils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.models.errors.AuthException;
import com.google.genai.gaos.utils.transport.HttpRequest;
import com.google.genai.gaos.utils.transport.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/**
 * Utility for managing Oauth 2.0 sessions.
 */
public final class SessionManager<T extends SessionManager.HasSessionKey> {

    /** Interface to generate a cache key from a client's credentials. */
    public interface HasSessionKey {
        String sessionKey();
    }

    /** An Oauth 2.0 session. */
    public static final class Session<T> {

        /** The credentials associated with the session. */
        private final T credentials;
        /** The Oauth 2.0 authorization token. */
        private final Optional<String> token;
        /** The scopes associated with the session. */
        private final List<String> scopes;
        /** The time at which the session expires. */
        private final Optional<OffsetDateTime> expiresAt;

        public Session(
            T credentials,
            Optional<String> token,
            List<String> scopes,
            Optional<OffsetDateTime> expiresAt
        ) {
            this.credentials = credentials;
            this.token = token;
            this.scopes = scopes;
            this.expiresAt = expiresAt;
        }

        /** The credentials associated with the session. */
        public T credentials() {
            return credentials;
        }

        /** The Oauth 2.0 authorization token. */
        public Optional<String> token() {
            return token;
        }

        /** The scopes associated with the session. */
        public List<String> scopes() {
            return scopes;
        }

        /** The time at which the session expires. */
        public Optional<OffsetDateTime> expiresAt() {
            return expiresAt;
        }
    }

    /** Time before expiry the manager will start refreshing sessions. */
    public static final int REFRESH_BEFORE_EXPIRY_SECONDS = 60;

    /** The Oauth 2.0 sessions. */
    private final Map<String, Map<String, Session<T>>> sessions = new HashMap<>();

    /** Get or refresh a session for a client's credentials. */
    public Session<T> getSession(
        T credentials,
        List<String> scopes,
        Function<List<String>, Session<T>> tokenProvider
    ) {
        var clientKey = credentials.sessionKey();
        var scopeKey = getScopeKey(scopes);
        Session<T> session;
        var existingSession = getExistingSession(clientKey, scopes);
        if (existingSession.isEmpty()) {
            session = tokenProvider.apply(scopes);
            // The new session is stored under the requested scope key, whatever scopes the
            // provider put in it. The provider is only called when no unexpired session covers the
            // scopes.
            sessions.computeIfAbsent(clientKey, k -> new HashMap<>()).put(scopeKey, session);
        } else {
            session = existingSession.get();
        }
        return session;
    }

    /** Get a valid session for a client's credentials with the required scopes. */
    private Optional<Session<T>> getExistingSession(
        String clientKey,
        List<String> requiredScopes
    ) {
        var clientSessions = sessions.get(clientKey);
        if (clientSessions == null) {
            return Optional.empty();
        }

        // Try to find an exact scope match
        var scopeKey = getScopeKey(requiredScopes);
        var exactSession = clientSessions.get(scopeKey);
        if (exactSession != null) {
            // An exact scope match wins over any superset match. An expired exact entry is dropped
            // before the scan below.
            if (!hasTokenExpired(exactSession.expiresAt, OffsetDateTime.now())) {
                return Optional.of(exactSession);
            }
            removeSession(clientKey, scopeKey);
        }

        // Look for a session that has all the required scopes
        var expiredSessionKeys = new ArrayList<String>();
        Session<T> foundSession = null;
        // Expired keys are only collected here and removed after the loop. Removing from the map
        // while iterating its entrySet would throw ConcurrentModificationException.
        for (var entry : clientSessions.entrySet()) {
            var session = entry.getValue();
            if (hasTokenExpired(session.expiresAt, OffsetDateTime.now())) {
                expiredSessionKeys.add(entry.getKey());
                continue;
            }
            if (hasRequiredScopes(session.scopes, requiredScopes)) {
                // When several sessions cover the scopes, the last one in HashMap iteration order
                // is kept, and that order is unspecified.
                foundSession = session;
            }
        }

        for (var key : expiredSessionKeys) {
            removeSession(clientKey, key);
        }

        return Optional.ofNullable(foundSession);
    }

    /** Generate a scope key from a list of scopes. */
    private static String getScopeKey(List<String> scopes) {
        // A null list and an empty list share the "" key. Sorting makes the key ignore order, so
        // ["b","a"] becomes "a&b". Duplicates are kept, so ["a","a"] gives "a&a", not "a".
        if (scopes == null || scopes.isEmpty()) {
            return "";
        }
        var sortedScopes = new ArrayList<String>(scopes);
        sortedScopes.sort(String::compareTo);
        return String.join("&", sortedScopes);
    }

    /** Check if a session has expired. */
    public static boolean hasTokenExpired(
        Optional<OffsetDateTime> expiresAt,
        OffsetDateTime now
    ) {
        // A session with no expiry never expires. Otherwise it counts as expired 60 seconds early:
        // with expiry at 12:00:00, now 11:59:30 gives 12:00:30, which is after it, so the session
        // is expired.
        return expiresAt.isPresent() && now.plusSeconds(REFRESH_BEFORE_EXPIRY_SECONDS)
            .isAfter(expiresAt.get());
    }

    /** Checks if all required scopes are present in a session. */
    public static boolean hasRequiredScopes(
        List<String> sessionScopes,
        List<String> requiredScopes
    ) {
        // An empty required list matches any session.
        return sessionScopes.containsAll(requiredScopes);
    }

    /** Invalidate all sessions for a client. */
    public void remove(String sessionKey) {
        sessions.remove(sessionKey);
    }

    /** Invalidate a session for a client. */
    public void removeSession(String clientKey, String scopeKey) {
        var clientSessions = sessions.get(clientKey);
        if (clientSessions != null) {
            clientSessions.remove(scopeKey);
            if (clientSessions.isEmpty()) {
                // The client entry is dropped once its last session goes, so sessions never holds
                // an empty inner map.
                sessions.remove(clientKey);
            }
        }
    }

    /** Request an Oauth 2.0 session from the server */
    public static <T extends HasSessionKey> Session<T> requestOAuth2Token(
        HTTPClient client,
        T credentials,
        List<String> scopes,
        Map<String, String> body,
        Map<String, String> headers,
        URI tokenUri
    ) {
        try {
            var requestBuilder = HttpRequest.builder()
                .uri(tokenUri)
                .method("POST")
                .header("Content-Type", "application/x-www-form-urlencoded")
                .body(RequestBody.serializeFormData(body).body());
            for (var header : headers.entrySet()) {
                requestBuilder.header(header.getKey(), header.getValue());
            }
            var request = requestBuilder.build();
            var response = client.send(request);
            // Only 200 is accepted. The body is read and closed so it can go into the message and
            // the exception.
            if (response.statusCode() != 200) {
                var responseBody = Utils.toUtf8AndClose(response.body());
                throw new AuthException(
                    "Unexpected status code %d: %s".formatted(
                        response.statusCode(),
                        responseBody
                    ),
                    response.statusCode(),
                    responseBody.getBytes(StandardCharsets.UTF_8),
                    response
                );
            }
            TokenResponse t = Utils.mapper().readValue(response.body(), TokenResponse.class);
            // The token type is compared case-insensitively. A missing type counts as a mismatch.
            if (!t.tokenType.orElse("").toLowerCase().equals("bearer")) {
                throw new AuthException(
                    "Expected 'Bearer' token type but was '%s'".formatted(t.tokenType.orElse("")),
                    response.statusCode(),
                    Utils.readBytesAndClose(response.body()),
                    response
                );
            }
            // With expires_in 3600, expiry is now plus one hour, so the session is refreshed after
            // 59 minutes. A missing expires_in gives no expiry.
            var expiresAt = t.expiresInSeconds.map(
                x -> OffsetDateTime.now().plus(x.longValue(), ChronoUnit.SECONDS)
            );
            // The requested scopes are stored, not any scopes returned by the server.
            return new Session<T>(credentials, t.accessToken, scopes, expiresAt);
        } catch (IOException | IllegalArgumentException | IllegalAccessException e) {
            // Checked failures are wrapped, so callers only see unchecked exceptions from this
            // method.
            throw new RuntimeException(e);
        }
    }

    static final class TokenResponse {

        @JsonProperty("access_token")
        Optional<String> accessToken;

        @JsonProperty("token_type")
        Optional<String> tokenType;

        @JsonProperty("expires_in")
        Optional<Long> expiresInSeconds;
    }
}
