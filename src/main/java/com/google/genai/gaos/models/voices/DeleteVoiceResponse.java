package com.google.genai.gaos.models.voices;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.Utils;

/**
 * Body of a successful voice delete: an empty JSON object, with no fields of its own.
 */
public class DeleteVoiceResponse {

  @JsonCreator
  public DeleteVoiceResponse() {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    return o != null && getClass() == o.getClass();
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash();
  }

  @Override
  public String toString() {
    return Utils.toString(DeleteVoiceResponse.class);
  }
}
