/*
 * Describes a code-execution tool that carries no settings beyond its "code_execution"
 * discriminator. It can serve both as an interaction Tool and as an AgentTool. Every constructor
 * path sets the same type, so any two instances are equal and share a hash code.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.models.agents.AgentTool;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

/** A tool that can be used by the model to execute code. */
public class CodeExecution implements Tool, AgentTool {
    @JsonProperty("type")
    private String type;

    @JsonCreator
    public CodeExecution() {
        // The only state is the discriminator, taken from the Builder's shared singleton value.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    @Override
    public String type() {
        // This is the discriminator string required by both interfaces, obtained by passing the
        // stored type through Utils.discriminatorToString.
        return Utils.discriminatorToString(type);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CodeExecution other = (CodeExecution) o;
        return Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(type);
    }

    @Override
    public String toString() {
        return Utils.toString(CodeExecution.class, "type", type);
    }

    /**
     * The Builder holds no fields, so build() is the same as calling the constructor.
     */
    public static final class Builder {
        private Builder() {}

        public CodeExecution build() {
            return new CodeExecution();
        }

        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
            new LazySingletonValue<String>("type", "\"code_execution\"", new TypeReference<String>() {});
    }

}
