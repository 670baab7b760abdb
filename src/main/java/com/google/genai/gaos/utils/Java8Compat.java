package com.google.genai.gaos.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

/** Small helpers with the shape of newer JDK methods. */
public final class Java8Compat {

    private Java8Compat() {
    }

    /** An unmodifiable list of the given items. */
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return Collections.unmodifiableList(Arrays.asList(items));
    }

    /** The first optional when present, else the one the supplier gives. */
    public static <T> Optional<T> or(Optional<T> first, Supplier<? extends Optional<? extends T>> second) {
        return first.isPresent() ? first : second.get().map(value -> (T) value);
    }

    public static <T> CompletableFuture<T> failedFuture(Throwable error) {
        CompletableFuture<T> future = new CompletableFuture<>();
        future.completeExceptionally(error);
        return future;
    }

    public static boolean isBlank(String value) {
        return value.trim().isEmpty();
    }
}
