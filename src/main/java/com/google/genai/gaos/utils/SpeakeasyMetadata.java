/*
 * Declares a field-only annotation kept at runtime, so its string value can be read back through
 * reflection.
 */
package com.google.genai.gaos.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Metadata attached to annotated fields. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface SpeakeasyMetadata {
    // Naming the single element value lets usages pass a bare string without writing the element
    // name.
    String value() default "";
}
