/*
 * Maps Annotation type strings to concrete classes for Jackson. The constructor passes
 * UnknownAnnotation to the superclass as its fallback and then registers five discriminators. When
 * writing, the id is taken from the instance's own type(), so it is whatever that object reports.
 */
package com.google.genai.gaos.models.interactions;

import com.google.genai.gaos.utils.GenericTypeIdResolver;

/**
 * Type ID resolver for Annotation using GenericTypeIdResolver.
 */
public class AnnotationTypeIdResolver extends GenericTypeIdResolver<Annotation> {

    public AnnotationTypeIdResolver() {
        super(com.google.genai.gaos.models.interactions.UnknownAnnotation.class);
        initializeTypeMap();
    }

    private void initializeTypeMap() {
        registerType("file_citation", com.google.genai.gaos.models.interactions.FileCitation.class);
        registerType("place_citation", com.google.genai.gaos.models.interactions.PlaceCitation.class);
        registerType("speech_metadata", com.google.genai.gaos.models.interactions.SpeechAnnotation.class);
        registerType("url_citation", com.google.genai.gaos.models.interactions.URLCitation.class);
        registerType("word_info", com.google.genai.gaos.models.interactions.WordInfo.class);
    }

    @Override
    public String idFromValue(Object value) {
        // A null value gives a null id; any object that is not an Annotation throws, naming its
        // class.
        if (value == null) {
            return null;
        }

        if (value instanceof Annotation) {
            Annotation discriminated = (Annotation) value;
            return discriminated.type();
        }

        throw new IllegalArgumentException("Unknown value type: " + value.getClass().getName());
    }

    @Override
    public String getDescForKnownTypeIds() {
        return "Annotation type resolver";
    }
}
