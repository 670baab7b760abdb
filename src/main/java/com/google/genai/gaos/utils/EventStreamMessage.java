/*
 * Immutable holder for one parsed server-sent event, with every field fixed at construction and no
 * parsing or validation of its own.
 */
package com.google.genai.gaos.utils;

import java.util.Optional;

/** One server-sent event: its event name, last event id, retry time and data, each optional. */
public final class EventStreamMessage {

    private final Optional<String> event;
    private final Optional<String> id;
    private final Optional<Integer> retry;
    private final Optional<String> data;

    public EventStreamMessage(Optional<String> event, Optional<String> id, Optional<Integer> retry,
            Optional<String> data) {
        // The Optionals are stored as given, so passing null instead of Optional.empty() would
        // make the accessor return null.
        this.event = event;
        this.id = id;
        this.retry = retry;
        this.data = data;
    }

    public Optional<String> event() {
        return event;
    }

    public Optional<String> id() {
        return id;
    }

    public Optional<Integer> retry() {
        return retry;
    }

    public Optional<String> data() {
        return data;
    }
}
