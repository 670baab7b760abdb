/*
 * Turns a byte stream of server-sent events into a sequence of typed values. The constructor wraps
 * the input in a UTF-8 reader and an SSE parser, and next() pulls messages from it one at a time.
 * It stops at end of input or at a message whose data equals the terminal sentinel, skips
 * data-less messages when data is required, and converts every other message with the shared
 * mapper and type reference. iterator(), stream() and toList() all read through next(), so they
 * share one parser position, and closing any of them closes the parser.
 */
package com.google.genai.gaos.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/** A stream of events. */
public class EventStream<T> implements Iterable<T>, AutoCloseable {

    private static final SpeakeasyLogger logger = SpeakeasyLogger.getLogger(EventStream.class);

    private final BlockingParser<EventStreamMessage> parser;

    private final TypeReference<T> typeReference;

    private final ObjectMapper mapper;

    /**
     * Sentinel compared by exact string equality against a message's data; when empty, only end of
     * input ends the stream.
     */
    private final Optional<String> terminalMessage;

    private final boolean dataRequired;

    /**
     * Once set, next() returns empty without touching the parser again, so hitting the sentinel
     * stops consumption for good.
     */
    private boolean terminated = false;
    private boolean closed = false;

    /**
     * Leaves the parser, type and mapper null; close() tolerates the null parser.
     */
    protected EventStream() {
        this.parser = null;
        this.typeReference = null;
        this.mapper = null;
        this.terminalMessage = Optional.empty();
        this.dataRequired = false;
    }

    /**
     * Defaults dataRequired to true, so messages without a data field are skipped rather than
     * converted.
     */
    public EventStream(
            InputStream in,
            TypeReference<T> typeReference,
            ObjectMapper mapper,
            Optional<String> terminalMessage) {
        this(in, typeReference, mapper, terminalMessage, true);
    }

    public EventStream(
            InputStream in,
            TypeReference<T> typeReference,
            ObjectMapper mapper,
            Optional<String> terminalMessage,
            boolean dataRequired) {
        var reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8), 8192);
        this.parser = BlockingParser.forSSE(reader);
        this.typeReference = typeReference;
        this.mapper = mapper;
        this.terminalMessage = terminalMessage;
        this.dataRequired = dataRequired;

        logger.debug("EventStream initialized for type: {}", typeReference.getType().getTypeName());
    }

    /**
     * Loops because a skipped data-less message must not look like end of stream. For example,
     * with sentinel "END", the messages [event-only, data "x", data "END"] yield x on the first
     * call and empty on the second, after which terminated stays true.
     */
    public Optional<T> next() throws IOException {
        while (!terminated) {
            var message = parser.next();

            if (!message.isPresent()) {
                terminated = true;
                return Optional.empty();
            }

            var msg = message.get();

            // False when no sentinel is set or the message has no data, so a data-less message can
            // never terminate the stream.
            boolean isTerminal =
                    terminalMessage
                            .flatMap(sentinel -> msg.data().map(sentinel::equals))
                            .orElse(false);

            if (isTerminal) {
                terminated = true;
                if (logger.isTraceEnabled()) {
                    logger.trace("Terminal message encountered in EventStream");
                }
                return Optional.empty();
            }

            // Skip events that carry no data field (e.g. event-only or id-only frames).
            if (dataRequired && !msg.data().isPresent()) {
                if (logger.isTraceEnabled()) {
                    logger.trace("Skipping SSE event with no data field");
                }
                continue;
            }

            // With dataRequired false, data-less messages also reach Utils.asType here.
            var result = Optional.of(Utils.asType(msg, mapper, typeReference));
            if (logger.isTraceEnabled()) {
                logger.trace("EventStream item processed");
            }
            return result;
        }
        // Reached only when called after the stream has already terminated.
        return Optional.empty();
    }

    /**
     * Drains the remaining events and closes in finally even if conversion throws; an exception
     * from close then replaces the original one.
     */
    public List<T> toList() {
        try {
            return stream().collect(Collectors.toList());
        } finally {
            try {
                close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public Iterator<T> iterator() {
        // Each call makes a new iterator, but all of them consume the same parser, so events read
        // by one are not seen by another.
        return new EventIterator<T>(this);
    }

    /**
     * The stream's onClose calls close(), so closing the stream, for example in
     * try-with-resources, releases the parser.
     */
    public Stream<T> stream() {
        return StreamSupport.stream(Spliterators.spliteratorUnknownSize(iterator(), Spliterator.ORDERED), false)
                .onClose(() -> {
                    try {
                        close();
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
    }

    @Override
    public void close() throws IOException {
        // Set before closing the parser, so isClosed() reports true even if parser.close() throws.
        closed = true;
        logger.debug("EventStream closed");

        if (parser != null) {
            parser.close();
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Holds at most one lookahead value, fetched by hasNext() and handed out by next().
     */
    static class EventIterator<T> implements Iterator<T> {
        private final EventStream<T> stream;
        private Optional<T> next = Optional.empty();

        EventIterator(EventStream<T> stream) {
            this.stream = stream;
        }

        @Override
        public T next() {
            load();
            if (!next.isPresent()) {
                throw new NoSuchElementException();
            }
            var v = next.get();
            next = Optional.empty();
            return v;
        }

        @Override
        public boolean hasNext() {
            // Repeated calls read no further, because load() fetches only when the lookahead is
            // empty.
            load();
            return next.isPresent();
        }

        private void load() {
            if (!next.isPresent()) {
                try {
                    // IOException is rethrown unchecked because Iterator methods cannot declare
                    // checked exceptions.
                    next = stream.next();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
    }
}
