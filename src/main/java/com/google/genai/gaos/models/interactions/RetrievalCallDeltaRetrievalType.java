/*
 * Represents a retrieval-type string as an open set. Four predefined constants cover the known
 * values, and of() caches any other string as a new instance, so unknown values survive a read and
 * write instead of failing. Jackson reads through of() and writes value(), so the JSON form is the
 * bare string. A nested enum mirrors the known values, and asEnum() and isKnown() map an instance
 * to it. The values cache is shared mutable state guarded by the class lock.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * The backend retrieval system used to populate this content. Only present on delta/streaming
 * responses.
 */
public class RetrievalCallDeltaRetrievalType {

  /**
   * These constants must stay declared above the two map fields: static fields initialize in
   * textual order, so createValuesMap() would otherwise store nulls.
   */
  public static final RetrievalCallDeltaRetrievalType VERTEX_AI_SEARCH =
      new RetrievalCallDeltaRetrievalType("vertex_ai_search");

  public static final RetrievalCallDeltaRetrievalType RAG_STORE =
      new RetrievalCallDeltaRetrievalType("rag_store");

  public static final RetrievalCallDeltaRetrievalType EXA_AI_SEARCH =
      new RetrievalCallDeltaRetrievalType("exa_ai_search");

  public static final RetrievalCallDeltaRetrievalType PARALLEL_AI_SEARCH =
      new RetrievalCallDeltaRetrievalType("parallel_ai_search");

  /**
   * Keyed by the string form and insertion-ordered, so values() lists the four known types first,
   * then later additions in the order of() first saw them.
   */
  private static final Map<String, RetrievalCallDeltaRetrievalType> values = createValuesMap();

  /**
   * Built once at class load and never changed afterward, so asEnum() reads it without taking the
   * lock.
   */
  private static final Map<String, RetrievalCallDeltaRetrievalTypeEnum> enums = createEnumsMap();

  private final String value;

  private RetrievalCallDeltaRetrievalType(String value) {
    this.value = value;
  }

  @JsonCreator
  public static RetrievalCallDeltaRetrievalType of(String value) {
    synchronized (RetrievalCallDeltaRetrievalType.class) {
      // The same string always yields the same instance: of("rag_store") returns RAG_STORE, while
      // an unlisted string creates one entry on its first call and reuses it on later calls.
      return values.computeIfAbsent(value, v -> new RetrievalCallDeltaRetrievalType(v));
    }
  }

  @JsonValue
  public String value() {
    return this.value;
  }

  /**
   * Returns an Enum representing the retrieval type, if it's a known retrieval type.
   *
   * @return An optional containing the Enum instance, if it's a known retrieval type. If it's an
   *     unknown retrieval type, the optional is empty.
   */
  public Optional<RetrievalCallDeltaRetrievalTypeEnum> asEnum() {
    // Only the four predefined strings are keys here, so any instance that of() created for
    // another string gives an empty Optional.
    return Optional.ofNullable(this.enums.getOrDefault(this.value, null));
  }

  /**
   * Returns whether this is a known retrieval type.
   *
   * @return true if this is a known retrieval type.
   */
  public boolean isKnown() {
    return asEnum().isPresent();
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.value);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (getClass() != obj.getClass()) return false;
    RetrievalCallDeltaRetrievalType other = (RetrievalCallDeltaRetrievalType) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "RetrievalCallDeltaRetrievalType [value=" + this.value + "]";
  }

  public static RetrievalCallDeltaRetrievalType[] values() {
    synchronized (RetrievalCallDeltaRetrievalType.class) {
      // Copies under the same lock as of(), because of() may insert into the map during iteration;
      // the array is a snapshot and misses any later additions.
      return values.values().toArray(new RetrievalCallDeltaRetrievalType[0]);
    }
  }

  private static final Map<String, RetrievalCallDeltaRetrievalType> createValuesMap() {
    Map<String, RetrievalCallDeltaRetrievalType> map = new LinkedHashMap<>();
    map.put(RetrievalCallDeltaRetrievalTypeEnum.VERTEX_AI_SEARCH.value(), VERTEX_AI_SEARCH);
    map.put(RetrievalCallDeltaRetrievalTypeEnum.RAG_STORE.value(), RAG_STORE);
    map.put(RetrievalCallDeltaRetrievalTypeEnum.EXA_AI_SEARCH.value(), EXA_AI_SEARCH);
    map.put(RetrievalCallDeltaRetrievalTypeEnum.PARALLEL_AI_SEARCH.value(), PARALLEL_AI_SEARCH);
    return map;
  }

  private static final Map<String, RetrievalCallDeltaRetrievalTypeEnum> createEnumsMap() {
    Map<String, RetrievalCallDeltaRetrievalTypeEnum> map = new HashMap<>();
    map.put(
        RetrievalCallDeltaRetrievalTypeEnum.VERTEX_AI_SEARCH.value(),
        RetrievalCallDeltaRetrievalTypeEnum.VERTEX_AI_SEARCH);
    map.put(
        RetrievalCallDeltaRetrievalTypeEnum.RAG_STORE.value(),
        RetrievalCallDeltaRetrievalTypeEnum.RAG_STORE);
    map.put(
        RetrievalCallDeltaRetrievalTypeEnum.EXA_AI_SEARCH.value(),
        RetrievalCallDeltaRetrievalTypeEnum.EXA_AI_SEARCH);
    map.put(
        RetrievalCallDeltaRetrievalTypeEnum.PARALLEL_AI_SEARCH.value(),
        RetrievalCallDeltaRetrievalTypeEnum.PARALLEL_AI_SEARCH);
    return map;
  }

  public enum RetrievalCallDeltaRetrievalTypeEnum {
    VERTEX_AI_SEARCH("vertex_ai_search"),
    RAG_STORE("rag_store"),
    EXA_AI_SEARCH("exa_ai_search"),
    PARALLEL_AI_SEARCH("parallel_ai_search");

    private final String value;

    RetrievalCallDeltaRetrievalTypeEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }
}
