/*
 * Adds Java time and Optional-type support plus strict deserializers to the context it is
 * registered with. The two modules are set up directly on that context rather than registered
 * separately. When the owner is an ObjectMapper, mapper-wide settings are changed as well.
 */
package com.google.genai.gaos.utils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

/**
 * Jackson module that configures ObjectMapper with sensible defaults.
 */
public class OpenapiJacksonModule extends Module {

    @Override
    public String getModuleName() {
        return "OpenapiJacksonModule";
    }

    @Override
    public Version version() {
        return Version.unknownVersion();
    }

    @Override
    public void setupModule(SetupContext context) {
        var module = new JavaTimeModule();
        module.setupModule(context);

        var optionalModule = new Jdk8Module();
        optionalModule.setupModule(context);

        Deserializers.STRICT_DESERIALIZERS.setupModule(context);
        
        // Apply mapper-level settings when the owner is an ObjectMapper
        if (context.getOwner() instanceof ObjectMapper) {
            var mapper = (ObjectMapper) context.getOwner();
            // Unknown JSON properties are ignored, beans without properties serialize, and dates
            // are written as text rather than numbers. A null for a primitive field fails. With
            // all auto-detection off, only explicitly annotated members are treated as properties.
            mapper
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
                .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
                .enable(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES)
                .setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
        }
    }
}
