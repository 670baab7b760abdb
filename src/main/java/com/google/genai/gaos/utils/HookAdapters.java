/*
 * Adapts synchronous hooks to the asynchronous hook interfaces. Each adapter returns a lambda that
 * runs the synchronous hook inside CompletableFuture.supplyAsync. The call goes through
 * Exceptions.unchecked so that a hook throwing checked exceptions fits in a Supplier.
 */
package com.google.genai.gaos.utils;

import com.google.genai.gaos.utils.transport.HttpRequest;
import com.google.genai.gaos.utils.transport.HttpResponse;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

/**
 * Internal adapter helpers for SDK hooks.
 */
public final class HookAdapters {

    private HookAdapters() {
    }

    public static AsyncHook.BeforeRequest toAsync(Hook.BeforeRequest beforeRequestHook) {
        return (context, request) -> CompletableFuture.supplyAsync(() -> Exceptions.unchecked(() -> beforeRequestHook.beforeRequest(context, request)).get());
    }

    public static AsyncHook.AfterError toAsync(Hook.AfterError afterErrorHook) {
        // Turns the nullable response and error into Optionals, coercing the error with
        // Exceptions::coerceException, before calling the synchronous hook.
        return (context, response, error) -> CompletableFuture.supplyAsync(() -> Exceptions.unchecked(() -> afterErrorHook.afterError(context, Optional.ofNullable(response), Optional.ofNullable(error).map(Exceptions::coerceException))).get());
    }

    public static AsyncHook.AfterSuccess toAsync(Hook.AfterSuccess afterSuccessHook) {
        return (context, response) -> CompletableFuture.supplyAsync(() -> Exceptions.unchecked(() -> afterSuccessHook.afterSuccess(context, response)).get());
    }
}
