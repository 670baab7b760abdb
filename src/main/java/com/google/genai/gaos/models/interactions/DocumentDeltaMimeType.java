/*
 * Represents the MIME type of a streamed document delta as an open value type: twelve predefined
 * instances, plus any other string, are accepted and kept. of() returns the cached instance for a
 * string or makes, stores and returns a new one. The twelve predefined strings also sit in a fixed
 * table that maps each to its enum constant. asEnum() and isKnown() read that table. The cache is
 * shared by all callers and guarded by the class lock in of() and values().
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/** The mime type of the document. */
public class DocumentDeltaMimeType {

  /** An enum of possible values for DocumentDeltaMimeType */
  public enum DocumentDeltaMimeTypeEnum {
    /**
     * The strings here must match the keys of createEnumsMap one for one; a constant missing there
     * would never be returned by asEnum().
     */
    APPLICATION_PDF("application/pdf"),
    TEXT_CSV("text/csv"),
    APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_PRESENTATIONML_PRESENTATION(
        "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
    APPLICATION_VND_MS_POWERPOINT("application/vnd.ms-powerpoint"),
    APPLICATION_VND_OASIS_OPENDOCUMENT_PRESENTATION("application/vnd.oasis.opendocument.presentation"),
    APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_WORDPROCESSINGML_DOCUMENT(
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
    APPLICATION_MSWORD("application/msword"),
    APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_WORDPROCESSINGML_TEMPLATE(
        "application/vnd.openxmlformats-officedocument.wordprocessingml.template"),
    APPLICATION_VND_OASIS_OPENDOCUMENT_TEXT("application/vnd.oasis.opendocument.text"),
    APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_SPREADSHEETML_SHEET(
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
    APPLICATION_VND_MS_EXCEL("application/vnd.ms-excel"),
    APPLICATION_VND_OASIS_OPENDOCUMENT_SPREADSHEET("application/vnd.oasis.opendocument.spreadsheet");

    private final String value;

    private DocumentDeltaMimeTypeEnum(String value) {
      this.value = value;
    }

    /**
     * The plain MIME text, e.g. "application/msword" for APPLICATION_MSWORD.
     */
    public String value() {
      return this.value;
    }
  }

  /**
   * Created directly rather than through of(), so they share the cache only because
   * createValuesMap registers them under their own strings.
   */
  public static final DocumentDeltaMimeType APPLICATION_PDF = new DocumentDeltaMimeType("application/pdf");
  public static final DocumentDeltaMimeType TEXT_CSV = new DocumentDeltaMimeType("text/csv");
  public static final DocumentDeltaMimeType APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_PRESENTATIONML_PRESENTATION = new DocumentDeltaMimeType("application/vnd.openxmlformats-officedocument.presentationml.presentation");
  public static final DocumentDeltaMimeType APPLICATION_VND_MS_POWERPOINT = new DocumentDeltaMimeType("application/vnd.ms-powerpoint");
  public static final DocumentDeltaMimeType APPLICATION_VND_OASIS_OPENDOCUMENT_PRESENTATION = new DocumentDeltaMimeType("application/vnd.oasis.opendocument.presentation");
  public static final DocumentDeltaMimeType APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_WORDPROCESSINGML_DOCUMENT = new DocumentDeltaMimeType("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
  public static final DocumentDeltaMimeType APPLICATION_MSWORD = new DocumentDeltaMimeType("application/msword");
  public static final DocumentDeltaMimeType APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_WORDPROCESSINGML_TEMPLATE = new DocumentDeltaMimeType("application/vnd.openxmlformats-officedocument.wordprocessingml.template");
  public static final DocumentDeltaMimeType APPLICATION_VND_OASIS_OPENDOCUMENT_TEXT = new DocumentDeltaMimeType("application/vnd.oasis.opendocument.text");
  public static final DocumentDeltaMimeType APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_SPREADSHEETML_SHEET = new DocumentDeltaMimeType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
  public static final DocumentDeltaMimeType APPLICATION_VND_MS_EXCEL = new DocumentDeltaMimeType("application/vnd.ms-excel");
  public static final DocumentDeltaMimeType APPLICATION_VND_OASIS_OPENDOCUMENT_SPREADSHEET = new DocumentDeltaMimeType("application/vnd.oasis.opendocument.spreadsheet");
  /**
   * Drives equality, hashing and both map lookups; it is never changed after construction.
   */
  private final String value;

  /**
   * Private, so outside code must go through of() and cannot bypass the cache.
   */
  private DocumentDeltaMimeType(String value) {
    this.value = value;
  }

  /**
   * Used by Jackson when a "mime_type" string is read into this type. Known strings give back the
   * predefined constant; others are cached on first sight, e.g. of("text/plain") creates one
   * instance that later calls reuse.
   */
  @JsonCreator
  public static DocumentDeltaMimeType of(String value) {
    // The shared LinkedHashMap is not thread-safe, so every insert is serialized on the class
    // object.
    synchronized (DocumentDeltaMimeType.class) {
      return values.computeIfAbsent(value, v -> new DocumentDeltaMimeType(value));
    }
  }

  /**
   * Serializes as the raw string, so an unknown value written out is read back by of() into the
   * cached instance.
   */
  @JsonValue
  public String value() {
    return this.value;
  }

  public Optional<DocumentDeltaMimeTypeEnum> asEnum() {
    // Reads only the fixed table, so runtime-added strings such as "text/plain" always give an
    // empty Optional.
    return Optional.ofNullable(enums.getOrDefault(value, null));
  }

  public boolean isKnown() {
    // False for any value that of() added at runtime, true for the twelve predefined ones.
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
    // Requires the same runtime class; the comparison then rests on the string alone.
    if (getClass() != obj.getClass()) return false;
    DocumentDeltaMimeType other = (DocumentDeltaMimeType) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "DocumentDeltaMimeType [value=" + this.value + "]";
  }

  /**
   * Includes every string ever passed to of(), after the twelve predefined ones, in first-seen
   * order.
   */
  public static DocumentDeltaMimeType[] values() {
    synchronized (DocumentDeltaMimeType.class) {
      // The copy is made while holding the lock so that an insert from of() cannot run during the
      // iteration.
      return values.values().toArray(new DocumentDeltaMimeType[] {});
    }
  }

  /**
   * Must follow the constant fields: static fields initialize top to bottom, and the builder reads
   * the constants.
   */
  private static final Map<String, DocumentDeltaMimeType> values = createValuesMap();

  private static final Map<String, DocumentDeltaMimeType> createValuesMap() {
    Map<String, DocumentDeltaMimeType> values = new LinkedHashMap<>();
    values.put("application/pdf", APPLICATION_PDF);
    values.put("text/csv", TEXT_CSV);
    values.put("application/vnd.openxmlformats-officedocument.presentationml.presentation", APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_PRESENTATIONML_PRESENTATION);
    values.put("application/vnd.ms-powerpoint", APPLICATION_VND_MS_POWERPOINT);
    values.put("application/vnd.oasis.opendocument.presentation", APPLICATION_VND_OASIS_OPENDOCUMENT_PRESENTATION);
    values.put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_WORDPROCESSINGML_DOCUMENT);
    values.put("application/msword", APPLICATION_MSWORD);
    values.put("application/vnd.openxmlformats-officedocument.wordprocessingml.template", APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_WORDPROCESSINGML_TEMPLATE);
    values.put("application/vnd.oasis.opendocument.text", APPLICATION_VND_OASIS_OPENDOCUMENT_TEXT);
    values.put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_SPREADSHEETML_SHEET);
    values.put("application/vnd.ms-excel", APPLICATION_VND_MS_EXCEL);
    values.put("application/vnd.oasis.opendocument.spreadsheet", APPLICATION_VND_OASIS_OPENDOCUMENT_SPREADSHEET);
    return values;
  }

  /**
   * Fixed after class initialization and never written again, which is why asEnum() reads it
   * without locking.
   */
  private static final Map<String, DocumentDeltaMimeTypeEnum> enums = createEnumsMap();

  private static final Map<String, DocumentDeltaMimeTypeEnum> createEnumsMap() {
    Map<String, DocumentDeltaMimeTypeEnum> enums = new HashMap<>();
    enums.put("application/pdf", DocumentDeltaMimeTypeEnum.APPLICATION_PDF);
    enums.put("text/csv", DocumentDeltaMimeTypeEnum.TEXT_CSV);
    enums.put("application/vnd.openxmlformats-officedocument.presentationml.presentation", DocumentDeltaMimeTypeEnum.APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_PRESENTATIONML_PRESENTATION);
    enums.put("application/vnd.ms-powerpoint", DocumentDeltaMimeTypeEnum.APPLICATION_VND_MS_POWERPOINT);
    enums.put("application/vnd.oasis.opendocument.presentation", DocumentDeltaMimeTypeEnum.APPLICATION_VND_OASIS_OPENDOCUMENT_PRESENTATION);
    enums.put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", DocumentDeltaMimeTypeEnum.APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_WORDPROCESSINGML_DOCUMENT);
    enums.put("application/msword", DocumentDeltaMimeTypeEnum.APPLICATION_MSWORD);
    enums.put("application/vnd.openxmlformats-officedocument.wordprocessingml.template", DocumentDeltaMimeTypeEnum.APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_WORDPROCESSINGML_TEMPLATE);
    enums.put("application/vnd.oasis.opendocument.text", DocumentDeltaMimeTypeEnum.APPLICATION_VND_OASIS_OPENDOCUMENT_TEXT);
    enums.put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", DocumentDeltaMimeTypeEnum.APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_SPREADSHEETML_SHEET);
    enums.put("application/vnd.ms-excel", DocumentDeltaMimeTypeEnum.APPLICATION_VND_MS_EXCEL);
    enums.put("application/vnd.oasis.opendocument.spreadsheet", DocumentDeltaMimeTypeEnum.APPLICATION_VND_OASIS_OPENDOCUMENT_SPREADSHEET);
    return enums;
  }

}
