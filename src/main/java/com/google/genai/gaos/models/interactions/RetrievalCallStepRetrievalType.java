/*
 * Models the retrieval type of a retrieval step as an extensible value rather than a closed enum.
 * The named constants hold the known strings, and of() caches each new string as its own instance,
 * so unlisted server values are kept rather than rejected. Deserialization goes through of() and
 * serialization emits value() as a plain string. asEnum() and isKnown() report whether an instance
 * matches one of the four predefined values. The values cache is mutable shared state, so every
 * access to it synchronizes on the class.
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
public class RetrievalCallStepRetrievalType {

  /**
   * Declaration order matters: these constants are initialized before the maps below, so
   * createValuesMap() sees real instances rather than nulls.
   */
  public static final RetrievalCallStepRetrievalType VERTEX_AI_SEARCH =
      new RetrievalCallStepRetrievalType("vertex_ai_search");

  public static final RetrievalCallStepRetrievalType RAG_STORE =
      new RetrievalCallStepRetrievalType("rag_store");

  public static final RetrievalCallStepRetrievalType EXA_AI_SEARCH =
      new RetrievalCallStepRetrievalType("exa_ai_search");

  public static final RetrievalCallStepRetrievalType PARALLEL_AI_SEARCH =
      new RetrievalCallStepRetrievalType("parallel_ai_search");

  /**
   * Grows when of() meets a new string; as a LinkedHashMap it keeps the predefined entries first
   * and appends new ones in arrival order.
   */
  private static final Map<String, RetrievalCallStepRetrievalType> values = createValuesMap();

  /**
   * Holds only the four known strings and is never modified after class load, so lookups need no
   * synchronization.
   */
  private static final Map<String, RetrievalCallStepRetrievalTypeEnum> enums = createEnumsMap();

  private final String value;

  private RetrievalCallStepRetrievalType(String value) {
    this.value = value;
  }

  @JsonCreator
  public static RetrievalCallStepRetrievalType of(String value) {
    synchronized (RetrievalCallStepRetrievalType.class) {
      // Interns by string: of("vertex_ai_search") returns VERTEX_AI_SEARCH, and a second of("x")
      // returns the instance made by the first call.
      return values.computeIfAbsent(value, v -> new RetrievalCallStepRetrievalType(v));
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
  public Optional<RetrievalCallStepRetrievalTypeEnum> asEnum() {
    // Any string outside the four predefined values, such as one cached by of(), is absent from
    // this map and so yields an empty Optional.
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
    RetrievalCallStepRetrievalType other = (RetrievalCallStepRetrievalType) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "RetrievalCallStepRetrievalType [value=" + this.value + "]";
  }

  public static RetrievalCallStepRetrievalType[] values() {
    synchronized (RetrievalCallStepRetrievalType.class) {
      // Holds the class lock so that a concurrent of() cannot change the map mid-copy; the
      // returned array is a snapshot of that moment.
      return values.values().toArray(new RetrievalCallStepRetrievalType[0]);
    }
  }

  private static final Map<String, RetrievalCallStepRetrievalType> createValuesMap() {
    Map<String, RetrievalCallStepRetrievalType> map = new LinkedHashMap<>();
    map.put(RetrievalCallStepRetrievalTypeEnum.VERTEX_AI_SEARCH.value(), VERTEX_AI_SEARCH);
    map.put(RetrievalCallStepRetrievalTypeEnum.RAG_STORE.value(), RAG_STORE);
    map.put(RetrievalCallStepRetrievalTypeEnum.EXA_AI_SEARCH.value(), EXA_AI_SEARCH);
    map.put(RetrievalCallStepRetrievalTypeEnum.PARALLEL_AI_SEARCH.value(), PARALLEL_AI_SEARCH);
    return map;
  }

  private static final Map<String, RetrievalCallStepRetrievalTypeEnum> createEnumsMap() {
    Map<String, RetrievalCallStepRetrievalTypeEnum> map = new HashMap<>();
    map.put(
        RetrievalCallStepRetrievalTypeEnum.VERTEX_AI_SEARCH.value(),
        RetrievalCallStepRetrievalTypeEnum.VERTEX_AI_SEARCH);
    map.put(
        RetrievalCallStepRetrievalTypeEnum.RAG_STORE.value(),
        RetrievalCallStepRetrievalTypeEnum.RAG_STORE);
    map.put(
        RetrievalCallStepRetrievalTypeEnum.EXA_AI_SEARCH.value(),
        RetrievalCallStepRetrievalTypeEnum.EXA_AI_SEARCH);
    map.put(
        RetrievalCallStepRetrievalTypeEnum.PARALLEL_AI_SEARCH.value(),
        RetrievalCallStepRetrievalTypeEnum.PARALLEL_AI_SEARCH);
    return map;
  }

  public enum RetrievalCallStepRetrievalTypeEnum {
    VERTEX_AI_SEARCH("vertex_ai_search"),
    RAG_STORE("rag_store"),
    EXA_AI_SEARCH("exa_ai_search"),
    PARALLEL_AI_SEARCH("parallel_ai_search");

    private final String value;

    RetrievalCallStepRetrievalTypeEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }
}
