/*
 * Maps the "type" discriminator of TranscriptionMode JSON to concrete classes and back. The
 * constructor hands the base resolver its fallback class and registers "smart" and "verbatim",
 * while on serialization the id is taken from the value's own type() rather than from the
 * registry.
 */
package com.google.genai.gaos.models.interactions;

import com.google.genai.gaos.utils.GenericTypeIdResolver;

/** Type ID resolver for TranscriptionMode implementations. */
public class TranscriptionModeTypeIdResolver
    extends GenericTypeIdResolver<TranscriptionMode> {
  /** Constructs a new TranscriptionModeTypeIdResolver instance. */
  public TranscriptionModeTypeIdResolver() {
    super(UnknownTranscriptionMode.class);
    initializeTypeMap();
  }

  private void initializeTypeMap() {
    registerType("smart", SmartTranscriptionMode.class);
    registerType("verbatim", VerbatimTranscriptionMode.class);
  }

  @Override
  public String idFromValue(Object value) {
    if (value == null) {
      return null;
    }
    // A null value yields no id, and any value that is not a TranscriptionMode is rejected with
    // IllegalArgumentException.
    if (value instanceof TranscriptionMode) {
      TranscriptionMode discriminated = (TranscriptionMode) value;
      return discriminated.type();
    }
    throw new IllegalArgumentException("Unknown value type: " + value.getClass().getName());
  }

  @Override
  public String getDescForKnownTypeIds() {
    return "TranscriptionMode type resolver";
  }
}
