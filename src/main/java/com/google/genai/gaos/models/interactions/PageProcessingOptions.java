/*
 * Carries optional page-range and content-layer settings as a mutable JSON-mapped value. Jackson
 * fills it through the annotated constructor, and callers fill it through Builder or the with*
 * methods. Fields left null are dropped from output by NON_ABSENT. Accessors wrap each field in
 * Optional instead of supplying defaults, and equals, hashCode and toString cover the same three
 * fields through the Utils helpers.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/** Page processing configuration to control which layers of content are sent to the model and per-request processing options. */
public class PageProcessingOptions {

    /**
     * Which layers of page content to include.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("content_layers")
    private List<PageProcessingOptionsContentLayer> contentLayers;

    /**
     * End page number (1-indexed).
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("end_page")
    private Integer endPage;

    /**
     * Start page number (1-indexed).
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("start_page")
    private Integer startPage;

    /**
     * All three arguments may be null and none are checked, so a start page after the end page or
     * a zero page is accepted as given; the list is kept as the caller's own reference.
     */
    @JsonCreator
    public PageProcessingOptions(
        @JsonProperty("content_layers") @Nullable List<PageProcessingOptionsContentLayer> contentLayers,
        @JsonProperty("end_page") @Nullable Integer endPage,
        @JsonProperty("start_page") @Nullable Integer startPage) {
        this.contentLayers = contentLayers;
        this.endPage = endPage;
        this.startPage = startPage;
    }

    /**
     * All fields stay null, so serializing this instance writes none of the three keys.
     */
    public PageProcessingOptions() {
        this(null, null, null);
    }

    /**
     * Which layers of page content to include.
     */
    public Optional<List<PageProcessingOptionsContentLayer>> contentLayers() {
        // Empty only when no list was set; an empty list comes back present.
        return Optional.ofNullable(this.contentLayers);
    }

    /**
     * End page number (1-indexed).
     */
    public Optional<Integer> endPage() {
        return Optional.ofNullable(this.endPage);
    }

    /**
     * Start page number (1-indexed).
     */
    public Optional<Integer> startPage() {
        return Optional.ofNullable(this.startPage);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Which layers of page content to include.
     */
    public PageProcessingOptions withContentLayers(
            @Nullable List<PageProcessingOptionsContentLayer> contentLayers) {
        // The with* methods change this object in place and return it for chaining, so any other
        // code holding the same instance sees the new value.
        this.contentLayers = contentLayers;
        return this;
    }

    /**
     * End page number (1-indexed).
     */
    public PageProcessingOptions withEndPage(@Nullable Integer endPage) {
        this.endPage = endPage;
        return this;
    }

    /**
     * Start page number (1-indexed).
     */
    public PageProcessingOptions withStartPage(@Nullable Integer startPage) {
        this.startPage = startPage;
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
        PageProcessingOptions _instance = (PageProcessingOptions) o;
        // Compares field by field; hashCode below hashes the same three fields, so instances that
        // are equal here also hash alike.
        return Utils.enhancedDeepEquals(this.contentLayers, _instance.contentLayers)
                && Utils.enhancedDeepEquals(this.endPage, _instance.endPage)
                && Utils.enhancedDeepEquals(this.startPage, _instance.startPage);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(contentLayers, endPage, startPage);
    }

    @Override
    public String toString() {
        return Utils.toString(PageProcessingOptions.class,
                "contentLayers", contentLayers,
                "endPage", endPage,
                "startPage", startPage);
    }

    /**
     * Gathers the same three fields without touching any instance; nothing reaches an object until
     * build().
     */
    public final static class Builder {

        private List<PageProcessingOptionsContentLayer> contentLayers;

        private Integer endPage;

        private Integer startPage;

        private Builder() {
        }

        /**
         * Which layers of page content to include.
         */
        public Builder contentLayers(
                @Nullable List<PageProcessingOptionsContentLayer> contentLayers) {
            this.contentLayers = contentLayers;
            return this;
        }

        /**
         * End page number (1-indexed).
         */
        public Builder endPage(@Nullable Integer endPage) {
            this.endPage = endPage;
            return this;
        }

        /**
         * Start page number (1-indexed).
         */
        public Builder startPage(@Nullable Integer startPage) {
            this.startPage = startPage;
            return this;
        }

        /**
         * Each call makes a new instance from the current fields, so one builder can yield several
         * objects, and those objects all hold the same list reference if one was set.
         */
        public PageProcessingOptions build() {
            return new PageProcessingOptions(
                    contentLayers,
                    endPage,
                    startPage);
        }

    }

}
