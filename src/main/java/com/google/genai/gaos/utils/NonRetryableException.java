/*
 * Checked exception that keeps a throwable as its cause and returns it from exception().
 */
package com.google.genai.gaos.utils;

public final class NonRetryableException extends Exception {
    private final Throwable throwable;

    public NonRetryableException(Throwable throwable) {
        super(throwable);
        this.throwable = throwable;
    }

    public Throwable exception() {
        return throwable;
    }
}
