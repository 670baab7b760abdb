package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;

/**
 * Transcription format to use for the input audio. Unknown type values deserialize to
 * UnknownTranscriptionMode. Therefore, consumers should handle default cases in switches
 * appropriately.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.CUSTOM,
    property = "type",
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    visible = true,
    defaultImpl = UnknownTranscriptionMode.class)
@JsonTypeIdResolver(TranscriptionModeTypeIdResolver.class)
public interface TranscriptionMode {
  /**
   * Returns the discriminator. The type resolver uses this value as the type id when serializing,
   * so each implementation must return the id it is registered under.
   */
  String type();
}
