/*
 * Declares the hooks that can run around a request and the context that each one receives. The
 * three stage contexts add no methods to HookContext; they give each hook signature a type of its
 * own, while one private class holds the shared values. Each context returns exactly the five
 * values it was built with, fixed at construction, so a hook sees the operation as it stood when
 * the context was made.
 */
package com.google.genai.gaos.utils;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.SecuritySource;
import com.google.genai.gaos.utils.transport.HttpRequest;
import com.google.genai.gaos.utils.transport.HttpResponse;

import java.io.InputStream;
import java.util.List;
import java.util.Optional;

/** The hooks that can run around each request, and the context each one receives. */
public final class Hook {

    /**
     * A holder for the nested types only; it is never instantiated.
     */
    private Hook() {
    }

    /** What a hook is told about the operation that runs it. */
    public interface HookContext {
        SDKConfiguration sdkConfiguration();

        String baseUrl();

        String operationId();

        /**
         * Returned as given to the context: an empty Optional stays empty, and nothing here fills
         * in scopes.
         */
        Optional<List<String>> oauthScopes();

        Optional<SecuritySource> securitySource();
    }

    /**
     * Adds nothing to HookContext; the separate type only ties a context to the before-request
     * stage, so it cannot be passed to a hook of another stage.
     */
    public interface BeforeRequestContext extends HookContext {
    }

    public interface AfterSuccessContext extends HookContext {
    }

    public interface AfterErrorContext extends HookContext {
    }

    /** Called before each attempt is sent; returns the request to send instead. */
    @FunctionalInterface
    public interface BeforeRequest {
        /**
         * It may throw any exception, so the code that calls it decides how that exception
         * surfaces.
         */
        HttpRequest beforeRequest(BeforeRequestContext context, HttpRequest request) throws Exception;
    }

    /** Called once on the final successful response; returns the response to use instead. */
    @FunctionalInterface
    public interface AfterSuccess {
        HttpResponse<InputStream> afterSuccess(AfterSuccessContext context, HttpResponse<InputStream> response)
                throws Exception;
    }

    /**
     * Called on a 4XX or 5XX response or a transport error (exactly one is present); returns a
     * response or throws.
     */
    @FunctionalInterface
    public interface AfterError {
        /**
         * Returning a response here lets a hook turn a failure into a usable reply; throwing ends
         * the call with that exception.
         */
        HttpResponse<InputStream> afterError(AfterErrorContext context, Optional<HttpResponse<InputStream>> response,
                Optional<Exception> error) throws Exception;
    }

    /** Called once when the SDK is built; returns the configuration to use. */
    @FunctionalInterface
    public interface SdkInit {
        /**
         * Unlike the request hooks it receives no context and declares no checked exception, so it
         * can only transform the configuration.
         */
        SDKConfiguration sdkInit(SDKConfiguration config);
    }

    /**
     * Private, and tied to no stage interface, so outside code can build contexts only through the
     * three public subclasses below.
     */
    private static class ContextImpl implements HookContext {
        private final SDKConfiguration sdkConfiguration;
        private final String baseUrl;
        private final String operationId;
        private final Optional<List<String>> oauthScopes;
        private final Optional<SecuritySource> securitySource;

        /**
         * Stores the arguments with no null checks; a null Optional argument would come back as
         * null from its accessor, not as an empty Optional.
         */
        ContextImpl(SDKConfiguration sdkConfiguration, String baseUrl, String operationId,
                Optional<List<String>> oauthScopes, Optional<SecuritySource> securitySource) {
            this.sdkConfiguration = sdkConfiguration;
            this.baseUrl = baseUrl;
            this.operationId = operationId;
            this.oauthScopes = oauthScopes;
            this.securitySource = securitySource;
        }

        @Override
        public SDKConfiguration sdkConfiguration() {
            return sdkConfiguration;
        }

        @Override
        public String baseUrl() {
            return baseUrl;
        }

        @Override
        public String operationId() {
            return operationId;
        }

        @Override
        public Optional<List<String>> oauthScopes() {
            return oauthScopes;
        }

        @Override
        public Optional<SecuritySource> securitySource() {
            return securitySource;
        }
    }

    /**
     * The three public subclasses differ only in the stage interface they carry; each passes all
     * five values straight to the shared fields.
     */
    public static final class BeforeRequestContextImpl extends ContextImpl implements BeforeRequestContext {
        public BeforeRequestContextImpl(SDKConfiguration sdkConfiguration, String baseUrl, String operationId,
                Optional<List<String>> oauthScopes, Optional<SecuritySource> securitySource) {
            super(sdkConfiguration, baseUrl, operationId, oauthScopes, securitySource);
        }
    }

    public static final class AfterSuccessContextImpl extends ContextImpl implements AfterSuccessContext {
        public AfterSuccessContextImpl(SDKConfiguration sdkConfiguration, String baseUrl, String operationId,
                Optional<List<String>> oauthScopes, Optional<SecuritySource> securitySource) {
            super(sdkConfiguration, baseUrl, operationId, oauthScopes, securitySource);
        }
    }

    public static final class AfterErrorContextImpl extends ContextImpl implements AfterErrorContext {
        public AfterErrorContextImpl(SDKConfiguration sdkConfiguration, String baseUrl, String operationId,
                Optional<List<String>> oauthScopes, Optional<SecuritySource> securitySource) {
            super(sdkConfiguration, baseUrl, operationId, oauthScopes, securitySource);
        }
    }
}
