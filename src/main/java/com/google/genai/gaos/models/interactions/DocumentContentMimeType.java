/*
 * Models a document MIME type as an open set of string values: twelve predefined instances plus
 * any other string a caller or Jackson passes in. of() looks a string up in a shared
 * insertion-ordered cache and creates and caches a new instance on a miss, so each distinct string
 * maps to one instance. asEnum() and isKnown() consult a separate, fixed string-to-enum table that
 * holds only the twelve predefined strings. Both of() and values() lock on the class object,
 * because the cache is a plain LinkedHashMap.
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
public class DocumentContentMimeType {

  /** An enum of possible values for DocumentContentMimeType */
  public enum DocumentContentMimeTypeEnum {
    /**
     * Each constant's string is exactly the key used for it in createEnumsMap, which is how
     * asEnum() finds it; adding a type means adding it here, as a static instance, and in both map
     * builders.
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

    private DocumentContentMimeTypeEnum(String value) {
      this.value = value;
    }

    /**
     * Returns the raw MIME string, e.g. "text/csv" for TEXT_CSV.
     */
    public String value() {
      return this.value;
    }
  }

  /**
   * These instances are built with the private constructor, not of(); they join the cache only
   * because createValuesMap puts them in, so of("application/pdf") == APPLICATION_PDF.
   */
  public static final DocumentContentMimeType APPLICATION_PDF = new DocumentContentMimeType("application/pdf");
  public static final DocumentContentMimeType TEXT_CSV = new DocumentContentMimeType("text/csv");
  public static final DocumentContentMimeType APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_PRESENTATIONML_PRESENTATION = new DocumentContentMimeType("application/vnd.openxmlformats-officedocument.presentationml.presentation");
  public static final DocumentContentMimeType APPLICATION_VND_MS_POWERPOINT = new DocumentContentMimeType("application/vnd.ms-powerpoint");
  public static final DocumentContentMimeType APPLICATION_VND_OASIS_OPENDOCUMENT_PRESENTATION = new DocumentContentMimeType("application/vnd.oasis.opendocument.presentation");
  public static final DocumentContentMimeType APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_WORDPROCESSINGML_DOCUMENT = new DocumentContentMimeType("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
  public static final DocumentContentMimeType APPLICATION_MSWORD = new DocumentContentMimeType("application/msword");
  public static final DocumentContentMimeType APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_WORDPROCESSINGML_TEMPLATE = new DocumentContentMimeType("application/vnd.openxmlformats-officedocument.wordprocessingml.template");
  public static final DocumentContentMimeType APPLICATION_VND_OASIS_OPENDOCUMENT_TEXT = new DocumentContentMimeType("application/vnd.oasis.opendocument.text");
  public static final DocumentContentMimeType APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_SPREADSHEETML_SHEET = new DocumentContentMimeType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
  public static final DocumentContentMimeType APPLICATION_VND_MS_EXCEL = new DocumentContentMimeType("application/vnd.ms-excel");
  public static final DocumentContentMimeType APPLICATION_VND_OASIS_OPENDOCUMENT_SPREADSHEET = new DocumentContentMimeType("application/vnd.oasis.opendocument.spreadsheet");
  /**
   * The wire string; also the sole input to equals and hashCode, and the key into both static
   * maps.
   */
  private final String value;

  /**
   * Private, so new instances come only from the static constants or from the cache miss in of().
   */
  private DocumentContentMimeType(String value) {
    this.value = value;
  }

  /**
   * Jackson calls this to turn a JSON string into an instance. On a miss it stores the new
   * instance, so the cache grows by one entry per distinct unknown string, e.g. of("image/png")
   * adds a thirteenth entry and a second call returns that same object.
   */
  @JsonCreator
  public static DocumentContentMimeType of(String value) {
    // The lock guards computeIfAbsent on the unsynchronized LinkedHashMap; values() takes the same
    // lock.
    synchronized (DocumentContentMimeType.class) {
      return values.computeIfAbsent(value, v -> new DocumentContentMimeType(value));
    }
  }

  /**
   * Jackson writes the instance as the bare string, not as an object, so a serialized value read
   * back through of() yields the cached instance.
   */
  @JsonValue
  public String value() {
    return this.value;
  }

  public Optional<DocumentContentMimeTypeEnum> asEnum() {
    // The enum table is filled once at class init and never written by of(), so no lock is needed
    // here, and any string added at runtime gives an empty result.
    return Optional.ofNullable(enums.getOrDefault(value, null));
  }

  /**
   * True only for the twelve predefined strings; of("image/png").isKnown() is false even though
   * the value is cached.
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
    // Exact class match; with equality based on the string alone, two instances holding the same
    // text are equal even if one was not obtained through of().
    if (getClass() != obj.getClass()) return false;
    DocumentContentMimeType other = (DocumentContentMimeType) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "DocumentContentMimeType [value=" + this.value + "]";
  }

  /**
   * Returns a snapshot array in insertion order: the twelve predefined values first, then
   * runtime-added ones in the order of their first of() call.
   */
  public static DocumentContentMimeType[] values() {
    synchronized (DocumentContentMimeType.class) {
      // Copying under the lock keeps a concurrent of() from changing the map mid-iteration.
      return values.values().toArray(new DocumentContentMimeType[] {});
    }
  }

  /**
   * Static initializers run in textual order, so this must stay below the constants; moved above
   * them, the map would be filled with nulls.
   */
  private static final Map<String, DocumentContentMimeType> values = createValuesMap();

  private static final Map<String, DocumentContentMimeType> createValuesMap() {
    Map<String, DocumentContentMimeType> values = new LinkedHashMap<>();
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
   * A HashMap is enough here: order is not needed and, after initialization, the table is only
   * read.
   */
  private static final Map<String, DocumentContentMimeTypeEnum> enums = createEnumsMap();

  private static final Map<String, DocumentContentMimeTypeEnum> createEnumsMap() {
    Map<String, DocumentContentMimeTypeEnum> enums = new HashMap<>();
    enums.put("application/pdf", DocumentContentMimeTypeEnum.APPLICATION_PDF);
    enums.put("text/csv", DocumentContentMimeTypeEnum.TEXT_CSV);
    enums.put("application/vnd.openxmlformats-officedocument.presentationml.presentation", DocumentContentMimeTypeEnum.APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_PRESENTATIONML_PRESENTATION);
    enums.put("application/vnd.ms-powerpoint", DocumentContentMimeTypeEnum.APPLICATION_VND_MS_POWERPOINT);
    enums.put("application/vnd.oasis.opendocument.presentation", DocumentContentMimeTypeEnum.APPLICATION_VND_OASIS_OPENDOCUMENT_PRESENTATION);
    enums.put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", DocumentContentMimeTypeEnum.APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_WORDPROCESSINGML_DOCUMENT);
    enums.put("application/msword", DocumentContentMimeTypeEnum.APPLICATION_MSWORD);
    enums.put("application/vnd.openxmlformats-officedocument.wordprocessingml.template", DocumentContentMimeTypeEnum.APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_WORDPROCESSINGML_TEMPLATE);
    enums.put("application/vnd.oasis.opendocument.text", DocumentContentMimeTypeEnum.APPLICATION_VND_OASIS_OPENDOCUMENT_TEXT);
    enums.put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", DocumentContentMimeTypeEnum.APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_SPREADSHEETML_SHEET);
    enums.put("application/vnd.ms-excel", DocumentContentMimeTypeEnum.APPLICATION_VND_MS_EXCEL);
    enums.put("application/vnd.oasis.opendocument.spreadsheet", DocumentContentMimeTypeEnum.APPLICATION_VND_OASIS_OPENDOCUMENT_SPREADSHEET);
    return enums;
  }

}
