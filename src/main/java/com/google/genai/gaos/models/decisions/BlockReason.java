package com.google.genai.gaos.models.decisions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * The reason for blocking the question. An open enum: of() accepts any string.
 */
public class BlockReason {

  /** Blocked for safety reasons. */
  public static final BlockReason SAFETY = new BlockReason(BlockReasonEnum.SAFETY.value());

  /** Blocked for another reason. */
  public static final BlockReason OTHER = new BlockReason(BlockReasonEnum.OTHER.value());

  /** Blocked because it holds terms from the terminology blocklist. */
  public static final BlockReason BLOCKLIST = new BlockReason(BlockReasonEnum.BLOCKLIST.value());

  /** Blocked for prohibited content. */
  public static final BlockReason PROHIBITED_CONTENT = new BlockReason(BlockReasonEnum.PROHIBITED_CONTENT.value());

  /** Blocked for unsafe image content. */
  public static final BlockReason IMAGE_SAFETY = new BlockReason(BlockReasonEnum.IMAGE_SAFETY.value());

  /** Declared below the constants, which createValuesMap reads. */
  private static final Map<String, BlockReason> values = createValuesMap();

  private static final Map<String, BlockReasonEnum> enums = createEnumsMap();

  private final String value;

  private BlockReason(String value) {
    this.value = value;
  }

  /** Returns the instance for the value; an unlisted value gets a new instance. */
  @JsonCreator
  public static BlockReason of(String value) {
    synchronized (BlockReason.class) {
      return values.computeIfAbsent(value, v -> new BlockReason(v));
    }
  }

  @JsonValue
  public String value() {
    return this.value;
  }

  /** The matching enum constant, or empty for a value that is not listed. */
  public Optional<BlockReasonEnum> asEnum() {
    return Optional.ofNullable(enums.getOrDefault(value, null));
  }

  public boolean isKnown() {
    return asEnum().isPresent();
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.value);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || this.getClass() != obj.getClass()) {
      return false;
    }
    BlockReason other = (BlockReason) obj;
    return Objects.equals(this.value, other.value);
  }

  @Override
  public String toString() {
    return "BlockReason [value=" + this.value + "]";
  }

  /** All instances so far: the constants first, then values made through of(). */
  public static BlockReason[] values() {
    synchronized (BlockReason.class) {
      return values.values().toArray(new BlockReason[0]);
    }
  }

  /** Enum for the BlockReason values. */
  public static enum BlockReasonEnum {
    SAFETY("safety"),
    OTHER("other"),
    BLOCKLIST("blocklist"),
    PROHIBITED_CONTENT("prohibited_content"),
    IMAGE_SAFETY("image_safety");

    private final String value;

    private BlockReasonEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }

  private static final Map<String, BlockReason> createValuesMap() {
    Map<String, BlockReason> values = new LinkedHashMap<>();
    values.put(SAFETY.value(), SAFETY);
    values.put(OTHER.value(), OTHER);
    values.put(BLOCKLIST.value(), BLOCKLIST);
    values.put(PROHIBITED_CONTENT.value(), PROHIBITED_CONTENT);
    values.put(IMAGE_SAFETY.value(), IMAGE_SAFETY);
    return values;
  }

  private static final Map<String, BlockReasonEnum> createEnumsMap() {
    Map<String, BlockReasonEnum> enums = new HashMap<>();
    enums.put(BlockReasonEnum.SAFETY.value(), BlockReasonEnum.SAFETY);
    enums.put(BlockReasonEnum.OTHER.value(), BlockReasonEnum.OTHER);
    enums.put(BlockReasonEnum.BLOCKLIST.value(), BlockReasonEnum.BLOCKLIST);
    enums.put(BlockReasonEnum.PROHIBITED_CONTENT.value(), BlockReasonEnum.PROHIBITED_CONTENT);
    enums.put(BlockReasonEnum.IMAGE_SAFETY.value(), BlockReasonEnum.IMAGE_SAFETY);
    return enums;
  }
}
