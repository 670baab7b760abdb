package com.google.genai.gaos;

import com.google.genai.gaos.models.errors.ContinuationInterruptedException;
import com.google.genai.gaos.models.errors.GaosBaseException;
import com.google.genai.gaos.models.interactions.ErrorEvent;
import com.google.genai.gaos.models.interactions.InteractionCompletedEvent;
import com.google.genai.gaos.models.interactions.InteractionCreatedEvent;
import com.google.genai.gaos.models.interactions.InteractionSSEEvent;
import com.google.genai.gaos.models.interactions.InteractionSSEStreamEvent;
import com.google.genai.gaos.models.interactions.InteractionSseEventInteraction;
import com.google.genai.gaos.models.interactions.InteractionSseEventInteractionStatus;
import com.google.genai.gaos.models.interactions.InteractionStatusUpdate;
import com.google.genai.gaos.models.interactions.InteractionStatusUpdateStatus;
import com.google.genai.gaos.utils.EventStream;

import jakarta.annotation.Nullable;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * An {@link EventStream} of {@code InteractionSSEStreamEvent}s that automatically
 * <em>continues</em> an interaction stream across resumption hops: when the current stream ends
 * before the interaction reaches a terminal state, it opens the next hop via the supplied
 * {@link HopOpener}, resuming from the most recent {@code continuation_token}, and keeps yielding
 * events. Continuation stops once a hop ends without a resumable checkpoint, or after several
 * hops without progress.
 *
 * <p>Closing the stream cancels early.
 */
public final class ContinuationEventStream extends EventStream<InteractionSSEStreamEvent> {

    /**
     * Opens one continuation hop, resuming from {@code startingAfter} and the token owner. Returns
     * the hop's event stream, or {@code null} when the interaction can no longer be resumed.
     */
    @FunctionalInterface
    public interface HopOpener {
        @Nullable
        EventStream<InteractionSSEStreamEvent> open(
                String startingAfter, @Nullable String startingAfterTokenOwnerId) throws Exception;
    }

    private static final String REQUIRES_CONTINUATION = "requires_continuation";
    private static final String IN_PROGRESS = "in_progress";
    private static final String ERROR_STATUS = "error";

    /** Per-hop continuation-state trackers, reset whenever a new hop starts. */
    private static final class Hop {
        final @Nullable String startToken;
        final @Nullable String startTokenOwnerId;
        /** The latest continuation token observed in this hop, or null. */
        @Nullable String token;
        /** The interaction that issued {@code token}. */
        @Nullable String tokenOwnerId;
        /** The interaction id seen in this hop's events, or null. */
        @Nullable String interactionId;
        /** The status observed in this hop's events, or null. */
        @Nullable String status;
        /** True once this hop's stream was opened or yielded an event. */
        boolean streamOpened;
        /** True once this hop yielded any output after its last continuation checkpoint. */
        boolean contentSinceCheckpoint;

        /**
         * A hop's current token starts equal to its start token, so "no new token" can be detected
         * by comparing the two.
         */
        Hop(@Nullable String startToken, @Nullable String startTokenOwnerId, boolean streamOpened) {
            this.startToken = startToken;
            this.startTokenOwnerId = startTokenOwnerId;
            this.token = startToken;
            this.tokenOwnerId = startTokenOwnerId;
            this.streamOpened = streamOpened;
        }
    }

    private final @Nullable HopOpener opener;
    private final InteractionContinuation.CallDeadline deadline;
    private final boolean store;
    private final boolean warnWhenIncomplete;

    /** The hop currently being drained; null between hops (and once it's exhausted). */
    private @Nullable EventStream<InteractionSSEStreamEvent> current;
    /**
     * Set when the stream ends by itself; closed is set only by close().
     */
    private boolean finished = false;
    private boolean closed = false;

    /**
     * The cursor passed to the opener for the next hop. It is updated only by endHop.
     */
    private @Nullable String nextToken;
    private final @Nullable String initialToken;
    private @Nullable String nextTokenOwnerId = null;
    /**
     * Interaction ids from all hops, deduplicated, in first-seen order. They are copied into the
     * interruption exception.
     */
    private final List<String> hopIds = new ArrayList<>();
    /** Consecutive hops that ended without advancing the continuation token. */
    private int noProgressReconnects = 0;
    private @Nullable Exception lastError = null;

    private Hop hop;

    /** Continuing variant: {@code initial} is the already-opened first hop, keyed on the caller's token. */
    public ContinuationEventStream(
            EventStream<InteractionSSEStreamEvent> initial,
            HopOpener opener,
            @Nullable String initialContinuationToken,
            InteractionContinuation.CallDeadline deadline) {
        this(initial, opener, initialContinuationToken, deadline, true, false);
    }

    /** Continuing variant with explicit resumed-stream token-store ownership. */
    ContinuationEventStream(
            EventStream<InteractionSSEStreamEvent> initial,
            HopOpener opener,
            @Nullable String initialContinuationToken,
            InteractionContinuation.CallDeadline deadline,
            boolean store) {
        this(initial, opener, initialContinuationToken, deadline, store, false);
    }

    private ContinuationEventStream(
            EventStream<InteractionSSEStreamEvent> initial,
            @Nullable HopOpener opener,
            @Nullable String initialContinuationToken,
            InteractionContinuation.CallDeadline deadline,
            boolean store,
            boolean warnWhenIncomplete) {
        this.current = initial;
        this.opener = opener;
        this.deadline = deadline;
        this.store = store;
        this.warnWhenIncomplete = warnWhenIncomplete;
        this.initialToken = initialContinuationToken;
        this.nextToken = initialContinuationToken;
        // The initial stream is already open.
        this.hop = new Hop(initialContinuationToken, null, true);
    }

    /** Non-continuing variant: wraps an already-open stream only to warn when it ends still requiring continuation. */
    static ContinuationEventStream withIncompleteWarning(EventStream<InteractionSSEStreamEvent> stream) {
        // A null opener marks the non-continuing wrapper. Store is false and warnWhenIncomplete is
        // true.
        return new ContinuationEventStream(
                stream, null, null, new InteractionContinuation.CallDeadline(null, false), false, true);
    }

    @Override
    public Optional<InteractionSSEStreamEvent> next() throws IOException {
        while (true) {
            if (finished || closed) return Optional.empty();

            java.lang.Exception error = null;
            if (current == null) {
                String token = nextToken;
                String tokenOwnerId = nextTokenOwnerId;
                // The hop is replaced before opening, so a failure inside open is judged with
                // streamOpened still false.
                hop = new Hop(token, tokenOwnerId, false);
                try {
                    // The deadline is checked before every open and every read, so a single
                    // deadline bounds the whole call across all hops.
                    deadline.check();
                    // The opener is never null here. The non-continuing wrapper finishes as soon
                    // as its single stream ends, so current is null at this point only for
                    // continuing streams.
                    EventStream<InteractionSSEStreamEvent> next = opener.open(token, tokenOwnerId);
                    if (next == null) {
                        // The interaction can no longer be resumed: end cleanly rather than
                        // treating it as a connection error.
                        finished = true;
                        return Optional.empty();
                    }
                    hop.streamOpened = true;
                    current = next;
                } catch (java.lang.Exception e) {
                    error = e;
                }
            }

            java.util.Optional<InteractionSSEStreamEvent> event = java.util.Optional.empty();
            if (error == null) {
                try {
                    deadline.check();
                    event = current.next();
                } catch (java.lang.Exception e) {
                    error = e;
                }
                // If next() threw, event stays empty and control falls through to the end-of-hop
                // handling below.
                if (event.isPresent()) {
                    // The event is observed before it is returned, so the hop state covers every
                    // event the caller has seen.
                    observe(event.get());
                    return event;
                }
            }
            // This hop stream is exhausted or failed: release it, then either continue from the
            // latest continuation token or stop.
            closeCurrentQuietly();
            if (opener == null) {
                // Non-continuing wrapper: pass through, just flag the incomplete-continuation warning.
                finished = true;
                if (error != null) {
                    throw rethrow(error);
                }
                // The warning is issued only when the last status seen was requires_continuation
                // and a token is still held.
                if (warnWhenIncomplete && REQUIRES_CONTINUATION.equals(hop.status) && hop.token != null) {
                    InteractionContinuation.warnIncompleteContinuation();
                }
                return Optional.empty();
            }
            // endHop either throws, returns false to finish, or sets nextToken and returns true.
            // Current is now null, so the loop opens the next hop.
            if (!endHop(error)) {
                finished = true;
                return Optional.empty();
            }
        }
    }

    @Override
    public void close() throws IOException {
        // The flags are set first, so next() returns empty after close even if closing the hop
        // throws.
        closed = true;
        finished = true;
        super.close();
        if (current != null) {
            EventStream<InteractionSSEStreamEvent> c = current;
            // Current is cleared before closing, so a second close does not close the same hop
            // again.
            current = null;
            c.close();
        }
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    private void closeCurrentQuietly() {
        if (current == null) return;
        EventStream<InteractionSSEStreamEvent> c = current;
        current = null;
        try {
            c.close();
        } catch (IOException | RuntimeException ignore) {
            // closing an already-ended/failed hop stream must not mask the real outcome
        }
    }

    // ---- per-hop observation ----

    private void observe(InteractionSSEStreamEvent stream) {
        hop.streamOpened = true;
        InteractionSSEEvent event = stream.data().orElse(null);
        String eventInteractionId = eventInteractionId(event);
        if (eventInteractionId != null) {
            hop.interactionId = eventInteractionId;
            if (!hopIds.contains(eventInteractionId)) hopIds.add(eventInteractionId);
        }
        // The owner changes only when the token changes, so tokenOwnerId always names the
        // interaction that issued the latest token.
        String previousToken = hop.token;
        extractHopContinuationState(event);
        if (hop.token != null && !hop.token.equals(previousToken)) {
            hop.tokenOwnerId = hop.interactionId;
        }
        hop.contentSinceCheckpoint = hasContentSinceCheckpoint(event, hop.contentSinceCheckpoint);
    }

    /**
     * Tracks the continuation token and status from the event kinds that carry them:
     * {@code interaction.created}, {@code interaction.completed}, and status updates.
     */
    private void extractHopContinuationState(@Nullable InteractionSSEEvent event) {
        if (event instanceof ErrorEvent) {
            // An error event ends the hop: mark it errored and drop the token so it isn't resumed.
            hop.status = ERROR_STATUS;
            hop.token = null;
            return;
        }
        InteractionSseEventInteraction interaction = eventInteraction(event);
        if (interaction != null) {
            String status = interaction.status()
                    .map(InteractionSseEventInteractionStatus::value)
                    .orElse(null);
            // Empty statuses are ignored and the previous status is kept.
            if (status != null && !status.isEmpty()) hop.status = status;
            String token = nonEmpty(interaction.continuationToken().orElse(null));
            if (event instanceof InteractionCompletedEvent) {
                // A completion replaces the token, clearing it when absent, so no checkpoint
                // belonging to the completed turn is kept.
                hop.token = token;
            } else if (token != null) {
                hop.token = token;
            }
        }
        if (event instanceof InteractionStatusUpdate) {
            InteractionStatusUpdate statusUpdate = (InteractionStatusUpdate) event;
            String status = statusUpdate.status()
                    .map(InteractionStatusUpdateStatus::value)
                    .orElse(null);
            if (status != null && !status.isEmpty()) hop.status = status;
            String token = nonEmpty(statusUpdate.continuationToken().orElse(null));
            if (token != null) hop.token = token;
        }
    }

    private static boolean hasContentSinceCheckpoint(
            @Nullable InteractionSSEEvent event, boolean contentSinceCheckpoint) {
        if (event instanceof InteractionStatusUpdate) {
            // A status update carrying a token is a fresh checkpoint, so earlier output no longer
            // counts against resuming.
            if (nonEmpty(((InteractionStatusUpdate) event).continuationToken().orElse(null)) != null) {
                return false;
            }
            return contentSinceCheckpoint;
        }
        if (event instanceof InteractionCompletedEvent) return false;
        // A created event neither adds output nor sets a checkpoint.
        if (event instanceof InteractionCreatedEvent) return contentSinceCheckpoint;
        // Deltas, unknown future events, and resume ErrorEvents expose real generation. Without an
        // explicit completion boundary afterwards, replaying the older checkpoint could duplicate them.
        return true;
    }

    private static @Nullable InteractionSseEventInteraction eventInteraction(@Nullable InteractionSSEEvent event) {
        if (event instanceof InteractionCreatedEvent) {
            return ((InteractionCreatedEvent) event).interaction().orElse(null);
        }
        if (event instanceof InteractionCompletedEvent) {
            return ((InteractionCompletedEvent) event).interaction().orElse(null);
        }
        return null;
    }

    /** Returns the status update's interaction id or the nested lifecycle event's interaction id. */
    private static @Nullable String eventInteractionId(@Nullable InteractionSSEEvent event) {
        if (event instanceof InteractionStatusUpdate) {
            String interactionId = nonEmpty(((InteractionStatusUpdate) event).interactionId().orElse(null));
            // Falls back to the nested interaction's id when the update has none or it is empty.
            if (interactionId != null) return interactionId;
        }
        InteractionSseEventInteraction interaction = eventInteraction(event);
        return interaction == null ? null : nonEmpty(interaction.id().orElse(null));
    }

    private static boolean canResumeStreamHop(@Nullable String status, @Nullable String token) {
        // Resumable only with a token and a status that is absent, in_progress or
        // requires_continuation. A status of error, or any other value, stops continuation.
        return token != null
                && (status == null
                        || IN_PROGRESS.equals(status)
                        || REQUIRES_CONTINUATION.equals(status));
    }

    private boolean canResumeHop() {
        // Output yielded after the latest checkpoint blocks resuming, because replaying from that
        // checkpoint could produce it twice.
        return !hop.contentSinceCheckpoint && canResumeStreamHop(hop.status, hop.token);
    }

    private static int nextNoProgressReconnects(
            int noProgressReconnects,
            @Nullable String status,
            @Nullable String startToken,
            @Nullable String token) {
        // Reaching requires_continuation, or a new token, counts as progress.
        if (REQUIRES_CONTINUATION.equals(status)) return 0;
        // Any token that differs from the hop's start token counts as an advance, including a null
        // token.
        if (!Objects.equals(token, startToken)) return 0;
        return noProgressReconnects + 1;
    }

    /** Resolves a hop failure. */
    private java.lang.Exception fail(java.lang.Exception error) {
        // The token is offered back only when the hop is still resumable and it differs from the
        // caller's initial token. If nothing advanced past that token, the caller already holds
        // it, so the original error is returned unchanged.
        String carryToken = canResumeStreamHop(hop.status, hop.token) ? hop.token : null;
        if (carryToken != null && !carryToken.equals(initialToken)) {
            return new ContinuationInterruptedException(
                    "Automatic continuation of the stream was interrupted: " + error
                            + ". The continuation_token can be used to resume (output yielded after a "
                            + "mid-hop checkpoint is re-generated).",
                    error,
                    null,
                    carryToken,
                    store ? hop.tokenOwnerId : null,
                    new ArrayList<>(hopIds));
        }
        return error;
    }

    /**
     * Decides how to continue after a hop ends. Return {@code true} to open the next continuation
     * hop; {@code false} to finish (throwing where auto-continuation was interrupted).
     */
    private boolean endHop(@Nullable java.lang.Exception error) throws IOException {
        if (error instanceof InteractionContinuation.ContinuationTimeoutException) {
            // The caller's total deadline elapsed.
            throw rethrow(fail(error));
        }
        if (error != null && !hop.streamOpened && !isConnectionError(error)) {
            // The hop failed before opening for a reason other than the connection; retrying
            // would fail the same way.
            throw rethrow(fail(error));
        }
        if (!canResumeHop()) {
            if (error != null) throw rethrow(fail(error));
            // Clean end with no resumable checkpoint.
            return false;
        }
        // The hop reached requires_continuation but issued no token beyond the one it started
        // from, so reopening would resume from the same point. Finish, or surface the error.
        if (REQUIRES_CONTINUATION.equals(hop.status) && Objects.equals(hop.token, hop.startToken)) {
            if (error != null) throw rethrow(fail(error));
            return false;
        }
        noProgressReconnects = nextNoProgressReconnects(
                noProgressReconnects, hop.status, hop.startToken, hop.token);
        // Forward progress resets the budget; a hop with no net advance counts toward it.
        if (noProgressReconnects == 0) {
            // A failure from before the progress is forgotten, so it is not reported if a later
            // run of no-progress hops gives up.
            lastError = null;
        }

        if (error != null) {
            lastError = error;
        }
        // The counter grows by one for each consecutive hop that makes no progress. Three such
        // reconnects are allowed; the fourth ends the stream, rethrowing the most recent failure
        // if one was recorded.
        if (noProgressReconnects > InteractionContinuation.MAX_STREAM_RECONNECTS_WITHOUT_PROGRESS) {
            // Too many hops without progress: give up.
            if (lastError != null) {
                throw rethrow(fail(lastError));
            }
            return false;
        }
        // Advance the cursor and open the next continuation hop; the same deadline bounds all hops.
        nextToken = hop.token;
        nextTokenOwnerId = hop.tokenOwnerId;
        return true;
    }

    /** True for transport/connection failures, which are safe to reconnect automatically. */
    static boolean isConnectionError(Throwable error) {
        // The cause chain is walked outward. An IOException found first makes the error
        // reconnectable, while a GaosBaseException found first rules it out.
        for (Throwable cause = error; cause != null; cause = cause.getCause()) {
            if (cause instanceof IOException || cause instanceof UncheckedIOException) {
                return true;
            }
            if (cause instanceof GaosBaseException) {
                return false;
            }
            // This guards against a cause that reports itself, which would otherwise loop forever.
            if (cause.getCause() == cause) break;
        }
        return false;
    }

    /**
     * The return type exists only so callers can write "throw rethrow(e)". The method always
     * throws, and checked non-IO exceptions are wrapped in an IOException.
     */
    private static IOException rethrow(java.lang.Exception error) throws IOException {
        if (error instanceof IOException) throw (IOException) error;
        if (error instanceof RuntimeException) throw (RuntimeException) error;
        throw new IOException(error);
    }

    private static @Nullable String nonEmpty(@Nullable String value) {
        return value == null || value.isEmpty() ? null : value;
    }
}
