package com.google.genai.gaos.utils;

/**
 * Fields are compile-time constants, so callers may have the values inlined when they are
 * compiled.
 */
public final class Constants {

  /**
   * {@code true} if the generated SDK is configured to authenticate using client credentials using
   * the Basic standard; else its value is {@code false}.
   */
   public static final boolean HAS_CLIENT_CREDENTIALS_BASIC = false;
}
