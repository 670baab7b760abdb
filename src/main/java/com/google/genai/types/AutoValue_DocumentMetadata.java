/*
 * Immutable DocumentMetadata value holding an optional start and end page and an optional list of
 * content layers, created through the nested Builder's build() and reopened with toBuilder().
 * equals, hashCode and toString are derived from the three fields in declaration order.
 */
package com.google.genai.types;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Optional;

final class AutoValue_DocumentMetadata extends DocumentMetadata {

  private final Optional<Integer> startPage;

  private final Optional<Integer> endPage;

  private final Optional<List<DocumentMetadataContentLayer>> contentLayers;

  private AutoValue_DocumentMetadata(
      Optional<Integer> startPage,
      Optional<Integer> endPage,
      Optional<List<DocumentMetadataContentLayer>> contentLayers) {
    this.startPage = startPage;
    this.endPage = endPage;
    this.contentLayers = contentLayers;
  }

  @JsonProperty(value = "startPage")
  @Override
  public Optional<Integer> startPage() {
    return startPage;
  }

  @JsonProperty(value = "endPage")
  @Override
  public Optional<Integer> endPage() {
    return endPage;
  }

  @JsonProperty(value = "contentLayers")
  @Override
  public Optional<List<DocumentMetadataContentLayer>> contentLayers() {
    return contentLayers;
  }

  @Override
  public String toString() {
    return "DocumentMetadata{"
        + "startPage=" + startPage + ", "
        + "endPage=" + endPage + ", "
        + "contentLayers=" + contentLayers
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DocumentMetadata) {
      DocumentMetadata that = (DocumentMetadata) o;
      // contentLayers equality defers to List.equals, so the same layers in a different order make
      // two values unequal.
      return this.startPage.equals(that.startPage())
          && this.endPage.equals(that.endPage())
          && this.contentLayers.equals(that.contentLayers());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Three-field fold; with every field empty each XOR adds 0, and the first two steps give
    // -721379959 before the third multiplication by 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= startPage.hashCode();
    h$ *= 1000003;
    h$ ^= endPage.hashCode();
    h$ *= 1000003;
    h$ ^= contentLayers.hashCode();
    return h$;
  }

  @Override
  public DocumentMetadata.Builder toBuilder() {
    return new AutoValue_DocumentMetadata.Builder(this);
  }

  static final class Builder extends DocumentMetadata.Builder {
    /**
     * Defaults to empty so unset page numbers and layers build as absent.
     */
    private Optional<Integer> startPage = Optional.empty();
    private Optional<Integer> endPage = Optional.empty();
    private Optional<List<DocumentMetadataContentLayer>> contentLayers = Optional.empty();
    Builder() {
    }

    Builder(DocumentMetadata source) {
      this.startPage = source.startPage();
      this.endPage = source.endPage();
      this.contentLayers = source.contentLayers();
    }

    @Override
    public DocumentMetadata.Builder startPage(Integer startPage) {
      // Any Integer is accepted, including one larger than endPage or negative; only null fails,
      // via Optional.of.
      this.startPage = Optional.of(startPage);
      return this;
    }

    @Override
    DocumentMetadata.Builder startPage(Optional<Integer> startPage) {
      if (startPage == null) {
        throw new NullPointerException("Null startPage");
      }
      this.startPage = startPage;
      return this;
    }

    @Override
    public DocumentMetadata.Builder endPage(Integer endPage) {
      this.endPage = Optional.of(endPage);
      return this;
    }

    @Override
    DocumentMetadata.Builder endPage(Optional<Integer> endPage) {
      if (endPage == null) {
        throw new NullPointerException("Null endPage");
      }
      this.endPage = endPage;
      return this;
    }

    @Override
    public DocumentMetadata.Builder contentLayers(List<DocumentMetadataContentLayer> contentLayers) {
      // Wraps the given list reference; a null list throws from Optional.of, while an empty list
      // is stored as present.
      this.contentLayers = Optional.of(contentLayers);
      return this;
    }

    @Override
    DocumentMetadata.Builder contentLayers(
        Optional<List<DocumentMetadataContentLayer>> contentLayers) {
      // A null Optional is refused by name; Optional.empty() clears the layers instead.
      if (contentLayers == null) {
        throw new NullPointerException("Null contentLayers");
      }
      this.contentLayers = contentLayers;
      return this;
    }

    @Override
    public DocumentMetadata build() {
      // Snapshots the three current Optionals into a new instance; reusing the builder afterwards
      // leaves that instance unchanged.
      return new AutoValue_DocumentMetadata(
          this.startPage,
          this.endPage,
          this.contentLayers);
    }
  }

}
