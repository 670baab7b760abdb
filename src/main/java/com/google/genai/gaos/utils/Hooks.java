/*
 * Combines registered hooks into one of each kind. Each hook method runs its list in registration
 * order, feeding each hook's output to the next. CopyOnWriteArrayList lets hooks be registered
 * while a chain runs; a running chain iterates over the snapshot taken when it started. afterError
 * passes a hook's exception on to the next hook as the current error, except FailEarlyException,
 * which stops the chain at once.
 */
package com.google.genai.gaos.utils;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.utils.transport.HttpRequest;
import com.google.genai.gaos.utils.transport.HttpResponse;

import java.io.InputStream;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

public class Hooks implements Hook.BeforeRequest, Hook.AfterSuccess, Hook.AfterError, Hook.SdkInit {
    private static final SpeakeasyLogger logger = SpeakeasyLogger.getLogger(Hooks.class);

    private final List<Hook.BeforeRequest> beforeRequestHooks = new CopyOnWriteArrayList<>();
    private final List<Hook.AfterSuccess> afterSuccessHooks = new CopyOnWriteArrayList<>();
    private final List<Hook.AfterError> afterErrorHooks = new CopyOnWriteArrayList<>();
    private final List<Hook.SdkInit> SdkInitHooks = new CopyOnWriteArrayList<>();

    /**
     * Rejects null and returns this for chaining; adding the same hook twice makes it run twice.
     */
    public Hooks registerBeforeRequest(Hook.BeforeRequest beforeRequest) {
        Utils.checkNotNull(beforeRequest, "beforeRequest");
        beforeRequestHooks.add(beforeRequest);
        logger.debug("Registered BeforeRequest hook: {} (total: {})", beforeRequest.getClass().getSimpleName(), beforeRequestHooks.size());
        return this;
    }

    public Hooks registerAfterSuccess(Hook.AfterSuccess afterSuccess) {
        Utils.checkNotNull(afterSuccess, "afterSuccess");
        afterSuccessHooks.add(afterSuccess);
        logger.debug("Registered AfterSuccess hook: {} (total: {})", afterSuccess.getClass().getSimpleName(), afterSuccessHooks.size());
        return this;
    }

    public Hooks registerAfterError(Hook.AfterError afterError) {
        Utils.checkNotNull(afterError, "afterError");
        afterErrorHooks.add(afterError);
        logger.debug("Registered AfterError hook: {} (total: {})", afterError.getClass().getSimpleName(), afterErrorHooks.size());
        return this;
    }

    public Hooks registerSdkInit(Hook.SdkInit SdkInit) {
        Utils.checkNotNull(SdkInit, "SdkInit");
        SdkInitHooks.add(SdkInit);
        logger.debug("Registered SdkInit hook: {} (total: {})", SdkInit.getClass().getSimpleName(), SdkInitHooks.size());
        return this;
    }

    @Override
    public HttpRequest beforeRequest(Hook.BeforeRequestContext context, HttpRequest request) throws Exception {
        Utils.checkNotNull(context, "context");
        Utils.checkNotNull(request, "request");
        if (logger.isTraceEnabled() && !beforeRequestHooks.isEmpty()) {
            logger.trace("Executing {} beforeRequest hook(s) for operation: {}", beforeRequestHooks.size(), context.operationId());
        }
        for (var hook : beforeRequestHooks) {
            request = hook.beforeRequest(context, request);
        }
        return request;
    }

    @Override
    public HttpResponse<InputStream> afterSuccess(Hook.AfterSuccessContext context, HttpResponse<InputStream> response) throws Exception {
        Utils.checkNotNull(context, "context");
        Utils.checkNotNull(response, "response");
        if (logger.isTraceEnabled() && !afterSuccessHooks.isEmpty()) {
            logger.trace("Executing {} afterSuccess hook(s) for operation: {}", afterSuccessHooks.size(), context.operationId());
        }
        for (var hook : afterSuccessHooks) {
            response = hook.afterSuccess(context, response);
            // Checked after each hook so that a null never reaches the next hook.
            if (response == null) {
                throw new IllegalStateException("afterSuccess cannot return null");
            }
        }
        return response;
    }

    @Override
    public HttpResponse<InputStream> afterError(Hook.AfterErrorContext context, Optional<HttpResponse<InputStream>> response, Optional<Exception> error) throws Exception {
        Utils.checkNotNull(context, "context");
        Utils.checkNotNull(response, "response");
        Utils.checkNotNull(error, "error");

        // Exactly one of response or error must be present, for example an empty response paired
        // with an error.
        Utils.checkArgument(response.isPresent() ^ error.isPresent(), "one and only one of response or error must be present");

        if (logger.isTraceEnabled() && !afterErrorHooks.isEmpty()) {
            logger.trace("Executing {} afterError hook(s) for operation: {}", afterErrorHooks.size(), context.operationId());
        }

        for (var hook : afterErrorHooks) {
            try {
                // The IllegalStateException thrown for a null result is caught by the generic
                // handler below and becomes the error seen by the next hook.
                response = Optional.ofNullable(hook.afterError(context, response, error));
                if (!response.isPresent()) {
                    throw new IllegalStateException("afterError must either throw an exception or return a non-null response");
                }
            } catch (FailEarlyException e) {
                var cause = e.getCause();
                if (cause instanceof Exception) {
                    throw (Exception)cause;
                } else {
                    throw (Error)cause;
                }
            } catch (Exception e) {
                logger.debug("Hook threw exception: {}", e.getClass().getSimpleName());
                response = Optional.empty();
                error = Optional.of(e);
            }
        }

        // With no hooks, this returns the incoming response or throws the incoming error.
        if (response.isPresent()) {
            return response.get();
        } else {
            throw error.get();
        }
    }

    @Override
    public SDKConfiguration sdkInit(SDKConfiguration config) {
        if (logger.isDebugEnabled() && !SdkInitHooks.isEmpty()) {
            logger.debug("Executing {} sdkInit hook(s)", SdkInitHooks.size());
        }
        for (var hook : SdkInitHooks) {
            // The input config is not null-checked, but each hook's result is checked before the
            // next hook receives it.
            config = hook.sdkInit(config);
            if (config == null) {
                throw new IllegalStateException("sdkInit cannot return null");
            }
        }
        return config;
    }

    /**
     * A hook throws this from afterError to stop the chain and propagate the wrapped exception
     * directly.
     */
    public static final class FailEarlyException extends RuntimeException {
        public FailEarlyException(Exception e) {
            super(e);
        }
    }
}
