package com.google.genai.gaos;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.genai.gaos.models.errors.ContinuationInterruptedException;
import com.google.genai.gaos.models.interactions.CreateAgentInteraction;
import com.google.genai.gaos.models.interactions.CreateModelInteraction;
import com.google.genai.gaos.models.interactions.Interaction;
import com.google.genai.gaos.models.interactions.InteractionSSEStreamEvent;
import com.google.genai.gaos.models.interactions.InteractionStatus;
import com.google.genai.gaos.models.operations.CreateInteractionRequest;
import com.google.genai.gaos.models.operations.CreateInteractionRequestBody;
import com.google.genai.gaos.models.operations.CreateInteractionResponse;
import com.google.genai.gaos.operations.CreateInteraction;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.EventStream;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.LongSupplier;
import java.util.logging.Logger;

/**
 * Client-side automatic continuation for the Gemini Interactions API.
 *
 * <p>When an interaction stops with {@code status: "requires_continuation"} and a {@code
 * continuation_token}, the create request is re-issued with that token (and {@code
 * previous_interaction_id} when the interaction is stored) until the interaction completes. The
 * request's {@code timeout} bounds the whole call across all hops. Unary hops are merged into a
 * single interaction; streaming responses are wrapped in a {@link ContinuationEventStream}.
 */
public final class InteractionContinuation {

  private InteractionContinuation() {}

  /**
   * Consecutive streaming reconnects that make no progress before the cursor stops continuing. The
   * unary cursor has no such bound; it is limited by the overall {@code timeout}.
   */
  public static final int MAX_STREAM_RECONNECTS_WITHOUT_PROGRESS = 3;

  static final String AUTO_CONTINUE_AND_BACKGROUND_ERROR =
      "automaticContinuation=false cannot be used with background=true.";
  static final String INCOMPLETE_CONTINUATION_WARNING =
      "Interaction stopped before completion (status='requires_continuation') with a continuation_token because the per-request decode token limit was reached. To resume decoding automatically, pass automaticContinuation=true (note: each continuation hop re-prefills and bills input tokens), or use background=true (the most cost-efficient option for server-managed continuation), or resume manually by passing continuation_token to interactions.create() (with previous_interaction_id set to this interaction's id and no input, or with the original input when store=false).";
  private static final String REQUIRES_CONTINUATION = "requires_continuation";
  private static final String SSE_SENTINEL = "[DONE]";

  private static final Logger logger = Logger.getLogger(InteractionContinuation.class.getName());
  /**
   * One-shot latch shared by all calls in the process. Once set, later incomplete interactions log
   * nothing until it is reset.
   */
  private static volatile boolean incompleteContinuationWarned = false;

  /** Clock for deadline accounting; swappable so tests can simulate timeout expiry. */
  static LongSupplier clock = System::nanoTime;

  // ===================== Public entry points =====================

  public static CreateInteractionResponse create(
      SDKConfiguration sdkConfiguration,
      CreateInteractionRequest request,
      @Nullable Options options,
      Headers headers) {
    Prepared p = Prepared.of(request);
    CallDeadline deadline = new CallDeadline(p.timeout, p.enableContinuation);
    HopSender send = new HopSender(sdkConfiguration, options, headers);
    CreateInteractionResponse resp = send.send(p.request);
    if (p.stream) {
      // With stream requested, a response carrying an interaction, or one that is not SSE, is
      // returned unwrapped, with no continuation or warning.
      if (!isEventStream(resp)) {
        return resp;
      }
      return resp.withEvents(wrapStream(send, p, deadline, resp.events()));
    }
    if (p.enableContinuation) {
      return continueUnary(send, p, deadline, resp);
    }
    // When the caller supplied a continuation token, the warning is skipped.
    if (p.callerToken == null) {
      // automatic_continuation=false (or a background interaction): warn once if the caller now
      // holds an interaction that stopped at the decode limit. A caller resuming via their own
      // token already knows how. The unary response carries the token inline, so detection is
      // exact - no inspection of the raw stream is needed.
      resp.interaction().ifPresent(InteractionContinuation::warnIfIncompleteUnary);
    }
    return resp;
  }

  public static CompletableFuture<EventStream<InteractionSSEStreamEvent>> createAsync(
      SDKConfiguration sdkConfiguration,
      CreateInteractionRequest request,
      @Nullable Options options,
      Headers headers) {
    CreateInteraction.Async create =
        new CreateInteraction.Async(
            sdkConfiguration, options, sdkConfiguration.retryScheduler(), headers);
    Prepared p = Prepared.of(request);
    CallDeadline deadline = new CallDeadline(p.timeout, p.enableContinuation);
    HopSender send = new HopSender(sdkConfiguration, options, headers);

    CompletableFuture<EventStream<InteractionSSEStreamEvent>> future =
        Operations.applyBodyReadAsync(create.doRequest(p.request), create::handleResponse)
            .thenApplyAsync(
                resp -> {
                  EventStream<InteractionSSEStreamEvent> events =
                      new EventStream<>(
                          resp.rawResponse().body(),
                          new TypeReference<InteractionSSEStreamEvent>() {},
                          Utils.mapper(),
                          Optional.of(SSE_SENTINEL));
                  // Non-streaming async calls get the raw event stream, with no continuation or
                  // warning.
                  if (!p.stream) {
                    return events;
                  }
                  return wrapStream(send, p, deadline, events);
                },
                Operations.streamCompletionExecutor());
    // Propagate caller cancellation of the returned future to the pending HTTP request.
    return Operations.relayCancel(future, create);
  }

  // ===================== Streaming =====================

  /**
   * Wraps the hop-1 stream. A non-continuable call without a caller token only gets the
   * incomplete-continuation warning; a continuable one gets the {@link ContinuationEventStream}
   * wrap that sends further hops.
   */
  private static EventStream<InteractionSSEStreamEvent> wrapStream(
      final HopSender send,
      final Prepared p,
      CallDeadline deadline,
      EventStream<InteractionSSEStreamEvent> hop1) {
    if (!p.enableContinuation) {
      // A caller-supplied token suppresses the incomplete-continuation warning here, as on the
      // unary path.
      return p.callerToken == null ? ContinuationEventStream.withIncompleteWarning(hop1) : hop1;
    }
    return new ContinuationEventStream(
        hop1,
        (token, interactionId) -> {
          CreateInteractionResponse resp = send.send(p.hopRequest(token, interactionId));
          // A hop response that is not an SSE body yields null in place of a stream.
          return isEventStream(resp) ? resp.events() : null;
        },
        p.callerToken,
        deadline,
        p.store);
  }

  /** True iff the response carries an SSE body rather than an interaction. */
  private static boolean isEventStream(CreateInteractionResponse resp) {
    // A parsed interaction takes precedence over the content type.
    return !resp.interaction().isPresent()
        && Utils.contentTypeMatches(resp.contentType(), "text/event-stream");
  }

  /** Sends one create request synchronously with the call's configuration, options and headers. */
  private static final class HopSender {
    private final SDKConfiguration sdkConfiguration;
    private final Options options;
    private final Headers headers;

    HopSender(SDKConfiguration sdkConfiguration, @Nullable Options options, Headers headers) {
      this.sdkConfiguration = sdkConfiguration;
      this.options = options;
      this.headers = headers;
    }

    CreateInteractionResponse send(CreateInteractionRequest request) {
      Operations.RequestOperation<CreateInteractionRequest, CreateInteractionResponse> operation =
          new CreateInteraction.Sync(sdkConfiguration, options, headers);
      // A fresh operation is built for every hop.
      return operation.handleResponse(operation.doRequest(request));
    }
  }

  // ===================== Unary =====================

  /**
   * Continues server-side continuable creates by re-issuing the request with the continuation token
   * until completion or the deadline. Never use on streaming responses.
   */
  private static CreateInteractionResponse continueUnary(
      HopSender send,
      Prepared p,
      CallDeadline deadline,
      CreateInteractionResponse initialResp) {
    if (!initialResp.interaction().isPresent()) {
      return initialResp;
    }
    List<Interaction> hops = new ArrayList<>();
    hops.add(initialResp.interaction().get());
    CreateInteractionResponse lastResp = initialResp;
    // Seeded with the caller's own token. A first hop that returns that same token counts as a
    // stall, so no hop is sent.
    String sentToken = p.callerToken;
    while (true) {
      Interaction last = hops.get(hops.size() - 1);
      String token = nextUnaryHopToken(last, sentToken);
      if (token == null) {
        break;
      }
      try {
        // The deadline is checked only between hops. Hop 1 is sent before this loop, and a hop
        // that is already in flight is not cut short here.
        deadline.check();
        lastResp = send.send(p.hopRequest(token, nonEmpty(last.id().orElse(null))));
      } catch (RuntimeException e) {
        // Every runtime failure of a hop is wrapped, including ContinuationTimeoutException from
        // check(). At this point hops holds only completed hops, and token is the one that was
        // about to be sent, so the caller can resume with it.
        throw interruptedUnary(e, hops, token, p.store);
      }
      // A hop that returns no interaction ends the loop, and that raw response is returned on its
      // own. The hops gathered so far are not merged into it.
      if (!lastResp.interaction().isPresent()) {
        return lastResp;
      }
      hops.add(lastResp.interaction().get());
      // Remember the token just sent. If the next hop hands back the same token, nextUnaryHopToken
      // treats it as a stall and the loop stops instead of spinning.
      sentToken = token;
    }
    return lastResp.withInteraction(mergeUnaryHops(hops));
  }

  /**
   * Builds the partial-result error raised when a unary continuation hop fails after prior hops
   * completed: carries the merged partial interaction and the continuation chain.
   */
  static ContinuationInterruptedException interruptedUnary(
      Throwable cause, List<Interaction> hops, String sentToken, boolean store) {
    Interaction partial = mergeUnaryHops(hops);
    // Only stored interactions can be linked by previous_interaction_id. For store=false the
    // interaction id is left null, and resuming needs the original input.
    String interactionId = store ? nonEmpty(hops.get(hops.size() - 1).id().orElse(null)) : null;
    return new ContinuationInterruptedException(
        "Automatic continuation was interrupted after "
            + hops.size()
            + " completed hop(s): "
            + cause
            + ". The partial interaction (status 'requires_continuation') and its "
            + "continuation_token can be used to resume.",
        cause,
        partial,
        sentToken,
        interactionId,
        mergeContinuationIds(hops));
  }

  /**
   * Returns the token to send after a unary hop, or null when the cursor should stop: status is not
   * requires_continuation, the token is missing, or the cursor stalled (the hop re-handed the token
   * it was resumed with).
   */
  @Nullable
  private static String nextUnaryHopToken(Interaction hop, @Nullable String sentToken) {
    String token = continuationToken(hop);
    // A repeated token means the server made no progress on the last hop. Returning null stops the
    // cursor instead of re-sending the identical request.
    return (token == null || token.equals(sentToken)) ? null : token;
  }

  @Nullable
  static String continuationToken(Interaction interaction) {
    String status = interaction.status().map(InteractionStatus::value).orElse(null);
    if (!REQUIRES_CONTINUATION.equals(status)) {
      return null;
    }
    return nonEmpty(interaction.continuationToken().orElse(null));
  }

  /**
   * Merges the hops of one unary auto-continuation chain into a single Interaction: steps appended
   * in order, usage summed (initial_input_tokens from the first hop), the full hop-token chain
   * collected, and the final hop's terminal status/timing kept.
   */
  @SuppressWarnings("unchecked")
  static Interaction mergeUnaryHops(List<Interaction> hops) {
    Interaction last = hops.get(hops.size() - 1);
    // If the last hop has no steps, nothing is merged. Steps, usage and continuation_ids from
    // earlier hops are not folded in, and the last hop is returned as is.
    if (!last.steps().isPresent()) {
      return last;
    }
    // Re-assemble at the JSON tree level; the last hop's node is the merge target, so its other
    // fields are kept.
    ObjectMapper mapper = Utils.mapper();
    List<ObjectNode> trees = new ArrayList<>();
    for (Interaction h : hops) {
      trees.add((ObjectNode) mapper.valueToTree(h));
    }
    // Work on a copy, so that the per-hop trees read below for steps and usage stay exactly as the
    // hops returned them.
    ObjectNode merged = trees.get(trees.size() - 1).deepCopy();
    // Steps: skip the leading user_input steps that later hops echo back.
    ArrayNode steps = mapper.createArrayNode();
    for (int h = 0; h < trees.size(); h++) {
      JsonNode hopSteps = trees.get(h).get("steps");
      if (hopSteps == null || !hopSteps.isArray()) {
        continue;
      }
      int start = 0;
      // The first hop keeps its user_input steps; later hops drop only their leading run of them.
      // For example, hop 1 [user_input, model_output] and hop 2 [user_input, model_output] give
      // [user_input, model_output, model_output].
      if (h > 0) {
        while (start < hopSteps.size()
            && "user_input".equals(hopSteps.get(start).path("type").asText(null))) {
          start++;
        }
      }
      for (int i = start; i < hopSteps.size(); i++) {
        steps.add(hopSteps.get(i));
      }
    }
    merged.set("steps", steps);
    // continuation_ids: union across hops in call order, deduped.
    ArrayNode continuationIds = mapper.createArrayNode();
    for (String id : mergeContinuationIds(hops)) {
      continuationIds.add(id);
    }
    merged.set("continuation_ids", continuationIds);
    // previous_interaction_id / created / input describe the initiating call, not a hop that
    // happened to complete last: take them from the first hop.
    if (trees.size() > 1) {
      ObjectNode first = trees.get(0);
      for (String field : Arrays.asList("previous_interaction_id", "created", "input")) {
        JsonNode value = first.get(field);
        // If a field is missing or null on the first hop, it is removed from the merged result
        // even when the last hop carries it.
        if (value == null || value.isNull()) {
          merged.remove(field);
        } else {
          merged.set(field, value);
        }
      }
    }
    // Usage: sum all recognised counters across hops.
    List<JsonNode> usages = new ArrayList<>();
    for (ObjectNode t : trees) {
      JsonNode u = t.get("usage");
      if (u != null && u.isObject()) {
        usages.add(u);
      }
    }
    if (!usages.isEmpty()) {
      // initial_input_tokens is taken from the first hop's usage, if it has one.
      JsonNode firstUsage = trees.get(0).get("usage");
      merged.set(
          "usage",
          mergeUsages(usages, firstUsage != null && firstUsage.isObject() ? firstUsage : null));
    }
    // Output shortcuts: drop whatever a hop carried; they would not match the merged steps.
    for (String shortcut : OUTPUT_PROPERTIES) {
      merged.remove(shortcut);
    }
    try {
      return mapper.treeToValue(merged, Interaction.class);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * All continuation ids from hops in call order, deduped; each hop's own id follows its
   * continuation ids.
   */
  static List<String> mergeContinuationIds(List<Interaction> hops) {
    // LinkedHashSet keeps the first position of an id seen in several hops. Null and empty ids are
    // never added.
    LinkedHashSet<String> ids = new LinkedHashSet<>();
    for (Interaction h : hops) {
      if (h.continuationIds().isPresent()) {
        for (String cid : h.continuationIds().get()) {
          if (cid != null && !cid.isEmpty()) {
            ids.add(cid);
          }
        }
      }
      String id = nonEmpty(h.id().orElse(null));
      if (id != null) {
        ids.add(id);
      }
    }
    return new ArrayList<>(ids);
  }

  // List-valued usage fields that are summed per group, with their group key and value key.
  private static final Map<String, String[]> USAGE_LIST_KEYS = new LinkedHashMap<>();

  static {
    USAGE_LIST_KEYS.put("cached_tokens_by_modality", new String[] {"modality", "tokens"});
    USAGE_LIST_KEYS.put("input_tokens_by_modality", new String[] {"modality", "tokens"});
    USAGE_LIST_KEYS.put("output_tokens_by_modality", new String[] {"modality", "tokens"});
    USAGE_LIST_KEYS.put("tool_use_tokens_by_modality", new String[] {"modality", "tokens"});
    USAGE_LIST_KEYS.put("grounding_tool_count", new String[] {"type", "count"});
  }

  /** Output-content shortcut fields of an interaction, reconciled away by every merge. */
  private static final List<String> OUTPUT_PROPERTIES =
      Arrays.asList("output_text", "output_image", "output_audio", "output_video");

  /**
   * Sums usage objects across hops: integer counters are summed, allow-listed lists are summed per
   * group, anything else keeps the last hop's value. initial_input_tokens comes from the first hop.
   */
  static ObjectNode mergeUsages(List<JsonNode> usages) {
    // Requires a non-empty list, because get(0) throws on an empty one.
    return mergeUsages(usages, usages.get(0));
  }

  /**
   * Overload whose first-hop usage is passed as the JsonNode to read (not re-fetched from {@code
   * usages}).
   */
  static ObjectNode mergeUsages(List<JsonNode> usages, @Nullable JsonNode firstUsage) {
    ObjectMapper mapper = Utils.mapper();
    // Keys that are not summed keep the last hop's value, because the copy starts from it. A key
    // that appears only in earlier hops is added only if it sums.
    ObjectNode merged = (ObjectNode) usages.get(usages.size() - 1).deepCopy();
    LinkedHashSet<String> keys = new LinkedHashSet<>();
    for (JsonNode u : usages) {
      Iterator<String> it = u.fieldNames();
      while (it.hasNext()) {
        keys.add(it.next());
      }
    }
    for (String key : keys) {
      if (key.equals("initial_input_tokens")) {
        continue;
      }
      List<JsonNode> present = new ArrayList<>();
      for (JsonNode u : usages) {
        JsonNode v = u.get(key);
        if (v != null && !v.isNull()) {
          present.add(v);
        }
      }
      // A key that is null or absent in every hop is left exactly as the last hop has it.
      if (present.isEmpty()) {
        continue;
      }
      boolean allScalar = true;
      boolean allList = true;
      for (JsonNode v : present) {
        allScalar &= v.isIntegralNumber();
        allList &= v.isArray();
      }
      // The key must be an integer in every hop where it is present. For example,
      // total_output_tokens of 100 and 50 give 150. A mix of integers and other types falls
      // through and keeps the last hop's value.
      if (allScalar) {
        long sum = 0;
        for (JsonNode v : present) {
          sum += v.asLong();
        }
        merged.put(key, sum);
      } else if (allList && USAGE_LIST_KEYS.containsKey(key)) {
        // allow-listed list usage (by-modality counts): sum per group across hops.
        String[] fields = USAGE_LIST_KEYS.get(key);
        merged.set(key, mergeUsageList(mapper, present, fields[0], fields[1]));
      }
      // any other shape keeps the last hop's value.
    }
    // initial_input_tokens comes from the first hop, falling back to its total_input_tokens.
    JsonNode turnInput = firstUsage == null ? null : firstUsage.get("initial_input_tokens");
    // An explicit null initial_input_tokens is treated like a missing one, so the first hop's
    // total_input_tokens is used instead.
    if (turnInput == null || turnInput.isNull()) {
      turnInput = firstUsage == null ? null : firstUsage.get("total_input_tokens");
    }
    if (turnInput != null && !turnInput.isNull()) {
      merged.set("initial_input_tokens", turnInput);
    } else {
      merged.remove("initial_input_tokens");
    }
    return merged;
  }

  private static ArrayNode mergeUsageList(
      ObjectMapper mapper, List<JsonNode> lists, String groupKey, String valueKey) {
    LinkedHashMap<String, ObjectNode> groups = new LinkedHashMap<>();
    for (JsonNode l : lists) {
      for (JsonNode item : l) {
        if (!item.isObject()) {
          continue;
        }
        // Groups are keyed by the group field's text. Items that lack the group field all share a
        // single null-keyed group. Output keeps each group's first-seen order: [{TEXT,10}] and
        // [{TEXT,5},{IMAGE,3}] give [{TEXT,15},{IMAGE,3}].
        String group = item.path(groupKey).asText(null);
        ObjectNode prev = groups.get(group);
        if (prev == null) {
          groups.put(group, ((ObjectNode) item).deepCopy());
          continue;
        }
        JsonNode prevValue = prev.get(valueKey);
        JsonNode value = item.get(valueKey);
        // When either value is not an integer, the group keeps the value it was first seen with.
        if (prevValue != null
            && prevValue.isIntegralNumber()
            && value != null
            && value.isIntegralNumber()) {
          prev.put(valueKey, prevValue.asLong() + value.asLong());
        }
      }
    }
    ArrayNode out = mapper.createArrayNode();
    for (ObjectNode g : groups.values()) {
      out.add(g);
    }
    return out;
  }

  // ===================== Warnings =====================

  static void warnIncompleteContinuation() {
    if (!incompleteContinuationWarned) {
      incompleteContinuationWarned = true;
      logger.warning(INCOMPLETE_CONTINUATION_WARNING);
    }
  }

  /** Clears the one-shot warning latch. <b>Test-only</b>. */
  static void resetIncompleteContinuationWarningForTesting() {
    incompleteContinuationWarned = false;
  }

  /** Warns iff the interaction stopped at requires_continuation with a continuation token. */
  static void warnIfIncompleteUnary(Interaction interaction) {
    if (continuationToken(interaction) != null) {
      warnIncompleteContinuation();
    }
  }

  // ===================== Options / request model =====================

  /** Everything {@link #create} needs, derived once from the request and its timeout. */
  static final class Prepared {
    final CreateInteractionRequest request;
    final boolean stream;
    final boolean store;
    /** Whether automatic continuation runs for this call. */
    final boolean enableContinuation;
    /** A caller-supplied continuation_token, if any. */
    @Nullable final String callerToken;
    @Nullable final Duration timeout;

    private Prepared(
        CreateInteractionRequest request,
        boolean stream,
        boolean store,
        boolean enableContinuation,
        @Nullable String callerToken,
        @Nullable Duration timeout) {
      this.request = request;
      this.stream = stream;
      this.store = store;
      this.enableContinuation = enableContinuation;
      this.callerToken = callerToken;
      this.timeout = timeout;
    }

    static Prepared of(CreateInteractionRequest request) {
      Utils.checkNotNull(request, "request");
      CreateInteractionRequestBody body =
          request.body().orElseThrow(() -> new IllegalArgumentException("Request body is required"));
      Boolean automaticContinuation = request.automaticContinuation().orElse(null);
      boolean background = bodyBool(body, "background");
      boolean stream = bodyBool(body, "stream");
      // store defaults to true. Only an explicit boolean false turns it off, so a raw-JSON "store"
      // that is not a boolean counts as stored.
      boolean store = !Boolean.FALSE.equals(bodyBoolObj(body, "store"));
      String callerToken = nonEmpty(bodyContinuationToken(body));

      // Only an explicit automaticContinuation=false is rejected. With background=true and the
      // flag unset, the call is allowed and simply not continued.
      if (background && Boolean.FALSE.equals(automaticContinuation)) {
        throw new IllegalArgumentException(AUTO_CONTINUE_AND_BACKGROUND_ERROR);
      }
      // Background and agent interactions are not continued client-side.
      boolean enableContinuation =
          !Boolean.FALSE.equals(automaticContinuation)
              && !background
              && !body.createAgentInteraction().isPresent();
      return new Prepared(
          request, stream, store, enableContinuation, callerToken, request.timeout().orElse(null));
    }

    /**
     * Builds a hop request carrying {@code token}, linked to the previous hop's interaction when
     * stored.
     */
    CreateInteractionRequest hopRequest(String token, @Nullable String previousInteractionId) {
      CreateInteractionRequestBody body = request.body().get();
      // With a previous interaction to link to and store on, the hop resumes from that
      // interaction, so input is cleared. Otherwise the original input is re-sent alongside the
      // token.
      boolean linkTurn = previousInteractionId != null && store;
      CreateInteractionRequestBody hopBody;
      if (body.createModelInteraction().isPresent()) {
        // Copied, so that setting the token, previous id and input never touches the caller's
        // request, which later hops rebuild from.
        CreateModelInteraction model = copy(body.createModelInteraction().get());
        model.withContinuationToken(token);
        if (linkTurn) {
          model.withPreviousInteractionId(previousInteractionId).withInput(null);
        }
        hopBody = CreateInteractionRequestBody.of(model);
      } else if (body.createAgentInteraction().isPresent()) {
        CreateAgentInteraction agent = copy(body.createAgentInteraction().get());
        agent.withContinuationToken(token);
        if (linkTurn) {
          agent.withPreviousInteractionId(previousInteractionId).withInput(null);
        }
        hopBody = CreateInteractionRequestBody.of(agent);
      } else {
        // Raw-JSON body: copied, then given the token, previous id and input as above.
        ObjectNode json = ((ObjectNode) body.asJson().get()).deepCopy();
        json.put("continuation_token", token);
        if (linkTurn) {
          json.put("previous_interaction_id", previousInteractionId);
          json.remove("input");
        }
        try {
          hopBody = Utils.mapper().treeToValue(json, CreateInteractionRequestBody.class);
        } catch (IOException e) {
          throw new UncheckedIOException(e);
        }
      }
      // The hop request is built from the api version and body only.
      return new CreateInteractionRequest(request.apiVersion().orElse(null), hopBody);
    }
  }

  @Nullable
  private static Boolean bodyBoolObj(CreateInteractionRequestBody body, String name) {
    if (body.createModelInteraction().isPresent()) {
      CreateModelInteraction m = body.createModelInteraction().get();
      switch (name) {
        case "background":
          return m.background().orElse(null);
        case "stream":
          return m.stream().orElse(null);
        case "store":
          return m.store().orElse(null);
        default:
          return null;
      }
    }
    if (body.createAgentInteraction().isPresent()) {
      CreateAgentInteraction a = body.createAgentInteraction().get();
      switch (name) {
        case "background":
          return a.background().orElse(null);
        case "stream":
          return a.stream().orElse(null);
        case "store":
          return a.store().orElse(null);
        default:
          return null;
      }
    }
    JsonNode json = body.asJson().orElse(null);
    JsonNode field = json == null ? null : json.get(name);
    // A raw-JSON field of any non-boolean type reads as absent.
    return (field != null && field.isBoolean()) ? field.asBoolean() : null;
  }

  private static boolean bodyBool(CreateInteractionRequestBody body, String name) {
    return Boolean.TRUE.equals(bodyBoolObj(body, name));
  }

  @Nullable
  private static String bodyContinuationToken(CreateInteractionRequestBody body) {
    if (body.createModelInteraction().isPresent()) {
      return body.createModelInteraction().get().continuationToken().orElse(null);
    }
    if (body.createAgentInteraction().isPresent()) {
      return body.createAgentInteraction().get().continuationToken().orElse(null);
    }
    JsonNode json = body.asJson().orElse(null);
    JsonNode field = json == null ? null : json.get("continuation_token");
    return (field != null && field.isTextual()) ? field.asText() : null;
  }

  /** Deep-copies a generated type via Jackson so hops never mutate the caller's request. */
  private static <T> T copy(T value) {
    ObjectMapper mapper = Utils.mapper();
    try {
      @SuppressWarnings("unchecked")
      Class<T> type = (Class<T>) value.getClass();
      // Deep copy by a JSON round trip through the value's runtime class. That class must
      // therefore deserialize from its own serialized form.
      return mapper.readValue(mapper.writeValueAsBytes(value), type);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  @Nullable
  private static String nonEmpty(@Nullable String s) {
    return (s == null || s.isEmpty()) ? null : s;
  }

  // ===================== Deadline =====================

  /** Thrown when the overall timeout is already spent between hops. */
  public static final class ContinuationTimeoutException extends RuntimeException {
    ContinuationTimeoutException(String message) {
      super(message);
    }
  }

  /** End-to-end budget for the whole call, across all continuation hops; a no-op when unbounded. */
  static final class CallDeadline {
    @Nullable private final Duration timeout;
    private final long deadlineNanos;
    private final boolean bounded;

    CallDeadline(@Nullable Duration timeout, boolean hasContinuationWork) {
      this.timeout = timeout;
      // auto_continue=false / background-only creates have no continuation work: skip clock reads.
      this.bounded = hasContinuationWork && timeout != null;
      // The budget starts when the deadline object is built, before hop 1 is sent, so hop 1's time
      // counts against it. When unbounded, deadlineNanos is never read.
      this.deadlineNanos = bounded ? clock.getAsLong() + timeout.toNanos() : 0L;
    }

    boolean expired() {
      // Wraparound-safe: expired when at or past the deadline.
      return bounded && (clock.getAsLong() - deadlineNanos) >= 0;
    }

    void check() {
      if (expired()) {
        throw new ContinuationTimeoutException(
            "interactions.create() timed out after "
                + timeout
                + " before automatic continuation finished. "
                + "Increase the timeout (it bounds the whole call, across continuation hops) or "
                + "resume from the continuation_token.");
      }
    }
  }
}
