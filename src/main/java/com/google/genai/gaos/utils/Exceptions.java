package com.google.genai.gaos.utils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.Supplier;

/** Turns checked exceptions into unchecked ones. */
public final class Exceptions {

    private Exceptions() {
    }

    /** A supplier that may throw any exception. */
    @FunctionalInterface
    public interface ThrowingSupplier<T> {
        T get() throws Exception;
    }

    /**
     * A supplier that rethrows what the given one throws: unchecked exceptions as they are,
     * IOException as UncheckedIOException, other checked exceptions wrapped in RuntimeException.
     */
    public static <T> Supplier<T> unchecked(ThrowingSupplier<T> supplier) {
        return () -> {
            try {
                return supplier.get();
            } catch (Exception e) {
                throw unchecked(e);
            }
        };
    }

    /** The throwable as an unchecked exception, wrapped only where it is checked. */
    public static RuntimeException unchecked(Throwable t) {
        if (t instanceof RuntimeException) {
            return (RuntimeException) t;
        }
        if (t instanceof IOException) {
            return new UncheckedIOException((IOException) t);
        }
        return new RuntimeException(t);
    }

    /** The throwable as an Exception, wrapping an Error. */
    public static Exception coerceException(Throwable t) {
        return t instanceof Exception ? (Exception) t : new RuntimeException(t);
    }
}
