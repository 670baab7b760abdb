package com.google.genai.gaos.utils;

/**
 * Marker interface for generated security types.
 */
public interface HasSecurity {}
