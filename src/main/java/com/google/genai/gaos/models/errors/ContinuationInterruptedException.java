package com.google.genai.gaos.models.errors;

import com.google.genai.gaos.models.interactions.Interaction;

import jakarta.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * A continuation operation was interrupted or failed to complete.
 *
 * <p>This exception carries recovery data ({@link #partialInteraction()},
 * {@link #continuationToken()}, and {@link #interactionId()}) that enables the caller to
 * resume the interaction.
 */
public class ContinuationInterruptedException extends RuntimeException {
    /**
     * Transient, so Java serialization does not write it; a deserialized copy reports
     * partialInteraction() as empty.
     */
    private final transient Interaction partialInteraction;
    private final String continuationToken;
    private final String interactionId;
    private final List<String> continuationIds;

    public ContinuationInterruptedException(
            String message,
            @Nullable Throwable cause,
            @Nullable Interaction partialInteraction,
            @Nullable String continuationToken,
            @Nullable String interactionId,
            @Nullable List<String> continuationIds) {
        super(message, cause);
        // Token and IDs may be null; their getters then return empty Optionals, so check each
        // before resuming.
        this.partialInteraction = partialInteraction;
        this.continuationToken = continuationToken;
        this.interactionId = interactionId;
        // Copied and wrapped: later changes to the caller's list do not show here, callers cannot
        // modify the result, and null becomes an empty list rather than null.
        this.continuationIds =
                continuationIds == null
                        ? Collections.emptyList()
                        : Collections.unmodifiableList(new ArrayList<>(continuationIds));
    }

    /**
     * Get the partial interaction object if the server returned one.
     *
     * @return Optional containing the partial interaction, or empty if not available.
     */
    public Optional<Interaction> partialInteraction() {
        return Optional.ofNullable(partialInteraction);
    }

    /**
     * Get the continuation token if available.
     *
     * @return Optional containing the continuation token, or empty if not available.
     */
    public Optional<String> continuationToken() {
        return Optional.ofNullable(continuationToken);
    }

    /**
     * Get the interaction ID if the server returned one.
     *
     * @return Optional containing the interaction ID, or empty if not available.
     */
    public Optional<String> interactionId() {
        return Optional.ofNullable(interactionId);
    }

    /**
     * Get all continuation interaction IDs that were collected during the operation.
     */
    public List<String> continuationIds() {
        return continuationIds;
    }
}
