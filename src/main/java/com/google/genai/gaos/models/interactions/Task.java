/*
 * Open enumeration of video generation task names: six predefined constants plus any other string
 * that arrives through of(). Each distinct string is interned, so it maps to one shared Task. The
 * values map backs both of() and values() under the class lock, while the enums map, filled once
 * during class initialization, answers asEnum() and isKnown() for the six listed names only.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Specifies the generation task for the job.
 */
public class Task {
  public static final Task TEXT_TO_VIDEO =
      new Task(Task.TaskEnum.TEXT_TO_VIDEO.value());

  public static final Task IMAGE_TO_VIDEO =
      new Task(Task.TaskEnum.IMAGE_TO_VIDEO.value());

  public static final Task REFERENCE_TO_VIDEO =
      new Task(Task.TaskEnum.REFERENCE_TO_VIDEO.value());

  public static final Task EDIT =
      new Task(Task.TaskEnum.EDIT.value());

  public static final Task EXTEND =
      new Task(Task.TaskEnum.EXTEND.value());

  public static final Task UPSCALE =
      new Task(Task.TaskEnum.UPSCALE.value());

  private final String value;

  /**
   * Must stay declared after the six constants: static initializers run in textual order, so
   * createValuesMap reads constants that are already built, and if it were declared earlier it
   * would store null for each one.
   */
  private static final Map<String, Task> values =
      createValuesMap();
  private static final Map<String, Task.TaskEnum> enums =
      createEnumsMap();

  private Task(String value) {
    this.value = value;
  }

  @JsonCreator
  public static Task of(String value) {
    synchronized (Task.class) {
      // Returns the existing constant for a known name and caches a new Task for any other. So
      // Task.of("upscale") == UPSCALE, and a first Task.of("slow_motion") adds an entry that later
      // calls and values() return as well.
      return values.computeIfAbsent(value, Task::new);
    }
  }

  @JsonValue
  public String value() {
    return value;
  }

  public Optional<TaskEnum> asEnum() {
    // Only the six enum names resolve here; a Task interned by of() for an unlisted string gives
    // an empty Optional, and isKnown() is false.
    return Optional.ofNullable(enums.getOrDefault(value, null));
  }

  public boolean isKnown() {
    return this.asEnum().isPresent();
  }

  @Override
  public int hashCode() {
    return Objects.hash(value);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    Task other = (Task) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "Task [value=" + value + "]";
  }

  public static Task[] values() {
    synchronized (Task.class) {
      // Copies the registry under the lock in insertion order: the six constants first, then
      // interned unknown names in the order of their first of() call.
      return values.values().toArray(new Task[0]);
    }
  }

  private static final Map<String, Task> createValuesMap() {
    Map<String, Task> map = new LinkedHashMap<>();
    map.put(TaskEnum.TEXT_TO_VIDEO.value(), TEXT_TO_VIDEO);
    map.put(TaskEnum.IMAGE_TO_VIDEO.value(), IMAGE_TO_VIDEO);
    map.put(TaskEnum.REFERENCE_TO_VIDEO.value(), REFERENCE_TO_VIDEO);
    map.put(TaskEnum.EDIT.value(), EDIT);
    map.put(TaskEnum.EXTEND.value(), EXTEND);
    map.put(TaskEnum.UPSCALE.value(), UPSCALE);
    return map;
  }

  private static final Map<String, Task.TaskEnum> createEnumsMap() {
    Map<String, Task.TaskEnum> map = new HashMap<>();
    map.put(Task.TaskEnum.TEXT_TO_VIDEO.value(), Task.TaskEnum.TEXT_TO_VIDEO);
    map.put(Task.TaskEnum.IMAGE_TO_VIDEO.value(), Task.TaskEnum.IMAGE_TO_VIDEO);
    map.put(Task.TaskEnum.REFERENCE_TO_VIDEO.value(), Task.TaskEnum.REFERENCE_TO_VIDEO);
    map.put(Task.TaskEnum.EDIT.value(), Task.TaskEnum.EDIT);
    map.put(Task.TaskEnum.EXTEND.value(), Task.TaskEnum.EXTEND);
    map.put(Task.TaskEnum.UPSCALE.value(), Task.TaskEnum.UPSCALE);
    return map;
  }

  public enum TaskEnum {
    TEXT_TO_VIDEO("text_to_video"), IMAGE_TO_VIDEO("image_to_video"), REFERENCE_TO_VIDEO("reference_to_video"), EDIT("edit"), EXTEND("extend"), UPSCALE("upscale");
    private final String value;

    private TaskEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }
}
