/*
 * Holds optional settings for rendering one sheet of a spreadsheet: a list of content layers, a
 * sheet index and a visible-cells string, each written under its snake_case JSON key only when not
 * null. Objects come from the Jackson creator, the empty constructor, the in-place with methods or
 * Builder.build; equals, hashCode and toString all cover the same three fields.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

public class SpreadsheetProcessingOptions {

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("content_layers")
  private @Nullable List<SpreadsheetProcessingOptionsContentLayer> contentLayers;

  /**
   * Zero-based, so 0 selects the first sheet and 2 the third; nothing here checks the value
   * against the sheet count or rejects negatives.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("sheet_index")
  private @Nullable Integer sheetIndex;

  /**
   * Kept as a free string; no value is checked here.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("visible_cells")
  private @Nullable String visibleCells;

  /**
   * Stores the content-layer list by reference, so later changes to the caller's list show up in
   * this object's getters and JSON.
   */
  @JsonCreator
  public SpreadsheetProcessingOptions(
      @JsonProperty("content_layers") @Nullable List<SpreadsheetProcessingOptionsContentLayer> contentLayers,
      @JsonProperty("sheet_index") @Nullable Integer sheetIndex,
      @JsonProperty("visible_cells") @Nullable String visibleCells) {
    this.contentLayers = contentLayers;
    this.sheetIndex = sheetIndex;
    this.visibleCells = visibleCells;
  }

  /**
   * All three fields null, so the object serializes as an empty JSON object and every getter
   * returns empty.
   */
  public SpreadsheetProcessingOptions() {
    this(null, null, null);
  }

  /** The content layers to include for the selected sheet. */
  public Optional<List<SpreadsheetProcessingOptionsContentLayer>> contentLayers() {
    return Optional.ofNullable(contentLayers);
  }

  /** Zero-based index of the sheet within a spreadsheet document. */
  public Optional<Integer> sheetIndex() {
    return Optional.ofNullable(sheetIndex);
  }

  /** Controls which cells are included in the spreadsheet rendering. */
  public Optional<String> visibleCells() {
    return Optional.ofNullable(visibleCells);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Replaces the list on this instance and returns it; the previous list is dropped, not merged.
   */
  public SpreadsheetProcessingOptions withContentLayers(
      @Nullable List<SpreadsheetProcessingOptionsContentLayer> contentLayers) {
    this.contentLayers = contentLayers;
    return this;
  }

  public SpreadsheetProcessingOptions withSheetIndex(@Nullable Integer sheetIndex) {
    this.sheetIndex = sheetIndex;
    return this;
  }

  public SpreadsheetProcessingOptions withVisibleCells(@Nullable String visibleCells) {
    this.visibleCells = visibleCells;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final SpreadsheetProcessingOptions other = (SpreadsheetProcessingOptions) o;
    return Utils.enhancedDeepEquals(this.contentLayers, other.contentLayers)
        && Utils.enhancedDeepEquals(this.sheetIndex, other.sheetIndex)
        && Utils.enhancedDeepEquals(this.visibleCells, other.visibleCells);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(contentLayers, sheetIndex, visibleCells);
  }

  @Override
  public String toString() {
    return Utils.toString(
        SpreadsheetProcessingOptions.class,
        "contentLayers", contentLayers,
        "sheetIndex", sheetIndex,
        "visibleCells", visibleCells);
  }

  /**
   * build may be called more than once; each call makes a new instance from the current fields,
   * though instances built from the same list share that list.
   */
  public static final class Builder {

    private @Nullable List<SpreadsheetProcessingOptionsContentLayer> contentLayers;

    private @Nullable Integer sheetIndex;

    private @Nullable String visibleCells;

    private Builder() {}

    public Builder contentLayers(
        @Nullable List<SpreadsheetProcessingOptionsContentLayer> contentLayers) {
      this.contentLayers = contentLayers;
      return this;
    }

    public Builder sheetIndex(@Nullable Integer sheetIndex) {
      this.sheetIndex = sheetIndex;
      return this;
    }

    public Builder visibleCells(@Nullable String visibleCells) {
      this.visibleCells = visibleCells;
      return this;
    }

    public SpreadsheetProcessingOptions build() {
      return new SpreadsheetProcessingOptions(contentLayers, sheetIndex, visibleCells);
    }
  }
}
