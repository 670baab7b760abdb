package com.google.genai.gaos.utils;

import com.google.genai.gaos.utils.transport.HttpRequest;
import com.google.genai.gaos.utils.transport.HttpResponse;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class is responsible for executing a sequence of registered hooks in the
 * correct order for async operations. This is done by implementing the {@link AsyncHook.BeforeRequest},
 * {@link AsyncHook.AfterSuccess}, and {@link AsyncHook.AfterError} interfaces.
 *
 * <p>Unlike sync hooks, async hooks have predetermined execution order dictated by the
 * {@link CompletableFuture} composition chain, so no manual reversal of hooks is needed in {@link
 * #afterError(Hook.AfterErrorContext, HttpResponse, Throwable)}.
 *
 * <p>Hooks are chained using {@code thenCompose()} to ensure they execute in the order they were
 * registered, either by the SDK itself or by consumers. This behavior can be relied upon by hook
 * developers if intra-hook ordering ever becomes a concern.
 */
public class AsyncHooks implements AsyncHook.BeforeRequest, AsyncHook.AfterSuccess, AsyncHook.AfterError {
  /**
   * Copy-on-write lists let hooks be registered while other threads run the chains; each for-loop
   * iterates a snapshot, so a hook added mid-call is not part of that call's chain.
   */
  private final List<AsyncHook.BeforeRequest> beforeRequestHooks = new CopyOnWriteArrayList<>();
  private final List<AsyncHook.AfterSuccess> afterSuccessHooks = new CopyOnWriteArrayList<>();
  private final List<AsyncHook.AfterError> afterErrorHooks = new CopyOnWriteArrayList<>();
  private static final SpeakeasyLogger logger = SpeakeasyLogger.getLogger(AsyncHooks.class);

  /**
   * Null hooks are rejected; returns this so registrations can be chained.
   */
  public AsyncHooks registerBeforeRequest(AsyncHook.BeforeRequest beforeRequest) {
    Utils.checkNotNull(beforeRequest, "beforeRequest");
    beforeRequestHooks.add(beforeRequest);
    logger.debug("Registered async BeforeRequest hook: {} (total: {})", 
        beforeRequest.getClass().getSimpleName(), beforeRequestHooks.size());
    return this;
  }

  public AsyncHooks registerAfterSuccess(AsyncHook.AfterSuccess afterSuccess) {
    Utils.checkNotNull(afterSuccess, "afterSuccess");
    afterSuccessHooks.add(afterSuccess);
    logger.debug("Registered async AfterSuccess hook: {} (total: {})", 
        afterSuccess.getClass().getSimpleName(), afterSuccessHooks.size());
    return this;
  }

  public AsyncHooks registerAfterError(AsyncHook.AfterError afterError) {
    Utils.checkNotNull(afterError, "afterError");
    afterErrorHooks.add(afterError);
    logger.debug("Registered async AfterError hook: {} (total: {})", 
        afterError.getClass().getSimpleName(), afterErrorHooks.size());
    return this;
  }

  /**
   * Execute all BeforeRequest hooks in registration order using {@code thenCompose}. This ensures
   * hooks execute in the expected order.
   */
  @Override
  public CompletableFuture<HttpRequest> beforeRequest(
      Hook.BeforeRequestContext context, HttpRequest request) {
    Utils.checkNotNull(context, "context");
    Utils.checkNotNull(request, "request");
    // Skips size and operationId lookups unless trace is on and there is at least one hook.
    if (logger.isTraceEnabled() && !beforeRequestHooks.isEmpty()) {
      logger.trace("Executing {} async beforeRequest hook(s) for operation: {}",
          beforeRequestHooks.size(), context.operationId());
    }
    
    // Chain hooks using thenCompose - each hook completes before the next starts
    CompletableFuture<HttpRequest> result = CompletableFuture.completedFuture(request);
    // With no hooks this returns the original request as a completed future.
    for (AsyncHook.BeforeRequest hook : beforeRequestHooks) {
      // Each hook receives the request produced by the previous one; if a hook fails, thenCompose
      // skips every later hook and the returned future fails.
      result = result.thenCompose(req -> hook.beforeRequest(context, req));
    }
    return result;
  }

  /**
   * Execute all AfterSuccess hooks in registration order using {@code thenCompose}. This ensures
   * hooks execute in the expected order.
   */
  @Override
  public CompletableFuture<HttpResponse<InputStream>> afterSuccess(
      Hook.AfterSuccessContext context, HttpResponse<InputStream> response) {
    Utils.checkNotNull(context, "context");
    Utils.checkNotNull(response, "response");
    if (logger.isTraceEnabled() && !afterSuccessHooks.isEmpty()) {
      logger.trace("Executing {} async afterSuccess hook(s) for operation: {}",
          afterSuccessHooks.size(), context.operationId());
    }
    
    CompletableFuture<HttpResponse<InputStream>> result = 
        CompletableFuture.completedFuture(response);
    
    for (AsyncHook.AfterSuccess hook : afterSuccessHooks) {
      // thenApply produces a nested future, and thenCompose flattens it so the next hook waits for
      // this one to finish.
      result = result.thenApply(resp -> 
          hook.afterSuccess(context, resp).thenApply(hookResp -> {
            // A hook returning null fails the chain with IllegalStateException.
            if (hookResp == null) {
              throw new IllegalStateException(
                  "afterSuccess must return a non-null response");
            }
            return hookResp;
          })
      ).thenCompose(future -> future);
    }
    
    return result;
  }

  @Override
  public CompletableFuture<HttpResponse<InputStream>> afterError(
    Hook.AfterErrorContext context,
    HttpResponse<InputStream> response,
    Throwable error) {
    Utils.checkNotNull(context, "context");
    // XOR enforces that exactly one of response and error is supplied.
    Utils.checkArgument(
        (response != null) ^ (error != null),
        "one and only one of response or error must be present");
    if (logger.isTraceEnabled() && !afterErrorHooks.isEmpty()) {
      logger.trace("Executing {} async afterError hook(s) for operation: {}",
          afterErrorHooks.size(), context.operationId());
    }

    // For errors, we feed the hooks from left to right
    // as a successful invocation becomes the response and for an exception, we reset the response to be null
    // and feed the exception into the next hook
    
    CompletableFuture<HttpResponse<InputStream>> result;
    // The chain starts completed with the response, or failed with the error, so the first hook
    // sees the same inputs.
    if (response != null) {
      result = CompletableFuture.completedFuture(response);
    } else {
      result = Java8Compat.failedFuture(error);
    }
    
    // Track whether any hook has raised a FailEarlyException
    AtomicBoolean failedEarly = new AtomicBoolean(false);
    
    for (AsyncHook.AfterError hook : afterErrorHooks) {
      // handle runs whether the previous stage succeeded or failed, so each hook gets either a
      // response with a null error or an error with a null response.
      result = result.handle((resp, ex) -> {
        // If a previous hook failed early, skip remaining hooks
        if (failedEarly.get()) {
          // Once any hook has failed early, the remaining hooks are not invoked and the same
          // exception is passed along.
          throw (Hooks.FailEarlyException) (ex instanceof CompletionException ? ex.getCause() : ex);
        }
        
        // This hook's own future is flattened by thenCompose below, so hooks run strictly one
        // after another.
        return hook.afterError(context, resp, ex).handle((hookResp, hookErr) -> {
          if (hookErr != null) {
            // Got an exception from this hook
            if (hookErr instanceof Hooks.FailEarlyException) {
              // Mark that we've failed early and rethrow
              failedEarly.set(true);
              // The flag is set before rethrowing so every later stage skips its hook.
              throw (Hooks.FailEarlyException) hookErr;
            }
            // Rethrow other exceptions as unchecked
            logger.debug("Async hook threw exception: {}", hookErr.getClass().getSimpleName());
            // Other failures become the error input of the next hook, which may still replace them
            // with a response.
            throw Exceptions.unchecked(hookErr);
          }
          
          // A hook must either throw or return a response; null with no error is rejected.
          if (hookResp == null) {
            throw new IllegalStateException(
                "afterError must either throw an exception or return a non-null response");
          }
          
          return hookResp;
        });
      }).thenCompose(future -> future);
    }
    
    return result;
  }
}
