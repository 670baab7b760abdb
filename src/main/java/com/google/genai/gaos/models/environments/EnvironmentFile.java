package com.google.genai.gaos.models.environments;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import java.time.OffsetDateTime;
import java.util.Optional;

/**
 * Model of one file entry in an environment. Every field is nullable, and the with* methods change
 * the instance in place.
 */
public class EnvironmentFile {

	/**
	 * NON_ABSENT leaves null fields out of the JSON, so an instance with no fields set serializes
	 * as an empty object.
	 */
	@JsonInclude(JsonInclude.Include.NON_ABSENT)
	@JsonProperty("created")
	private OffsetDateTime created;

	@JsonInclude(JsonInclude.Include.NON_ABSENT)
	@JsonProperty("mime_type")
	private String mimeType;

	@JsonInclude(JsonInclude.Include.NON_ABSENT)
	@JsonProperty("modified")
	private OffsetDateTime modified;

	@JsonInclude(JsonInclude.Include.NON_ABSENT)
	@JsonProperty("name")
	private String name;

	@JsonInclude(JsonInclude.Include.NON_ABSENT)
	@JsonProperty("path")
	private String path;

	/**
	 * The size is typed String, not a number, so any arithmetic on it needs the caller to parse it
	 * first.
	 */
	@JsonInclude(JsonInclude.Include.NON_ABSENT)
	@JsonProperty("size_bytes")
	private String sizeBytes;

	@JsonInclude(JsonInclude.Include.NON_ABSENT)
	@JsonProperty("type")
	private Type type;

	/**
	 * Constructor.
	 *
	 * @param created created.
	 * @param mimeType mimeType.
	 * @param modified modified.
	 * @param name name.
	 * @param path path.
	 * @param sizeBytes sizeBytes.
	 * @param type type.
	 */
	@JsonCreator
	public EnvironmentFile(
			@JsonProperty("created") @jakarta.annotation.Nullable OffsetDateTime created,
			@JsonProperty("mime_type") @jakarta.annotation.Nullable String mimeType,
			@JsonProperty("modified") @jakarta.annotation.Nullable OffsetDateTime modified,
			@JsonProperty("name") @jakarta.annotation.Nullable String name,
			@JsonProperty("path") @jakarta.annotation.Nullable String path,
			@JsonProperty("size_bytes") @jakarta.annotation.Nullable String sizeBytes,
			@JsonProperty("type") @jakarta.annotation.Nullable Type type) {
		this.created = created;
		this.mimeType = mimeType;
		this.modified = modified;
		this.name = name;
		this.path = path;
		this.sizeBytes = sizeBytes;
		this.type = type;
	}

	/**
	 * Every field starts null, and every accessor then returns an empty Optional.
	 */
	public EnvironmentFile() {
		this(null, null, null, null, null, null, null);
	}

	/** created. */
	public Optional<OffsetDateTime> created() {
		// The accessor is empty when the field is null, so a missing JSON key and an explicit null
		// read the same.
		return Optional.ofNullable(created);
	}

	/** mimeType. */
	public Optional<String> mimeType() {
		return Optional.ofNullable(mimeType);
	}

	/** modified. */
	public Optional<OffsetDateTime> modified() {
		return Optional.ofNullable(modified);
	}

	/** name. */
	public Optional<String> name() {
		return Optional.ofNullable(name);
	}

	/** path. */
	public Optional<String> path() {
		return Optional.ofNullable(path);
	}

	/** sizeBytes. */
	public Optional<String> sizeBytes() {
		return Optional.ofNullable(sizeBytes);
	}

	/** type. */
	public Optional<Type> type() {
		return Optional.ofNullable(type);
	}

	/**
	 * Creates a builder for EnvironmentFile.
	 *
	 * @return a new builder instance.
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Builder for EnvironmentFile.
	 */
	public static final class Builder {

		private OffsetDateTime created;
		private String mimeType;
		private OffsetDateTime modified;
		private String name;
		private String path;
		private String sizeBytes;
		private Type type;

		private Builder() {}

		/**
		 * Sets created.
		 *
		 * @param created created.
		 * @return this builder instance.
		 */
		public Builder created(@jakarta.annotation.Nullable OffsetDateTime created) {
			this.created = created;
			return this;
		}

		/**
		 * Sets mimeType.
		 *
		 * @param mimeType mimeType.
		 * @return this builder instance.
		 */
		public Builder mimeType(@jakarta.annotation.Nullable String mimeType) {
			this.mimeType = mimeType;
			return this;
		}

		/**
		 * Sets modified.
		 *
		 * @param modified modified.
		 * @return this builder instance.
		 */
		public Builder modified(@jakarta.annotation.Nullable OffsetDateTime modified) {
			this.modified = modified;
			return this;
		}

		/**
		 * Sets name.
		 *
		 * @param name name.
		 * @return this builder instance.
		 */
		public Builder name(@jakarta.annotation.Nullable String name) {
			this.name = name;
			return this;
		}

		/**
		 * Sets path.
		 *
		 * @param path path.
		 * @return this builder instance.
		 */
		public Builder path(@jakarta.annotation.Nullable String path) {
			this.path = path;
			return this;
		}

		/**
		 * Sets sizeBytes.
		 *
		 * @param sizeBytes sizeBytes.
		 * @return this builder instance.
		 */
		public Builder sizeBytes(@jakarta.annotation.Nullable String sizeBytes) {
			this.sizeBytes = sizeBytes;
			return this;
		}

		/**
		 * Sets type.
		 *
		 * @param type type.
		 * @return this builder instance.
		 */
		public Builder type(@jakarta.annotation.Nullable Type type) {
			this.type = type;
			return this;
		}

		/**
		 * Builds the EnvironmentFile instance.
		 *
		 * @return a new EnvironmentFile instance.
		 */
		public EnvironmentFile build() {
			// Each call makes a new instance from the builder's current fields, so the builder can
			// be changed and reused afterwards.
			return new EnvironmentFile(created, mimeType, modified, name, path, sizeBytes, type);
		}
	}

	/** Sets created. */
	public EnvironmentFile withCreated(@jakarta.annotation.Nullable OffsetDateTime created) {
		// This setter changes this object rather than a copy, so every holder of the reference
		// sees the change. It also changes hashCode, which breaks lookups if the object is already
		// a key in a hash-based collection.
		this.created = created;
		return this;
	}

	/** Sets mimeType. */
	public EnvironmentFile withMimeType(@jakarta.annotation.Nullable String mimeType) {
		this.mimeType = mimeType;
		return this;
	}

	/** Sets modified. */
	public EnvironmentFile withModified(@jakarta.annotation.Nullable OffsetDateTime modified) {
		this.modified = modified;
		return this;
	}

	/** Sets name. */
	public EnvironmentFile withName(@jakarta.annotation.Nullable String name) {
		this.name = name;
		return this;
	}

	/** Sets path. */
	public EnvironmentFile withPath(@jakarta.annotation.Nullable String path) {
		this.path = path;
		return this;
	}

	/** Sets sizeBytes. */
	public EnvironmentFile withSizeBytes(@jakarta.annotation.Nullable String sizeBytes) {
		this.sizeBytes = sizeBytes;
		return this;
	}

	/** Sets type. */
	public EnvironmentFile withType(@jakarta.annotation.Nullable Type type) {
		this.type = type;
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Classes must match exactly, so an instance of a subclass never equals an instance of
		// this class.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		EnvironmentFile other = (EnvironmentFile) o;
		return Utils.enhancedDeepEquals(this.created, other.created)
				&& Utils.enhancedDeepEquals(this.mimeType, other.mimeType)
				&& Utils.enhancedDeepEquals(this.modified, other.modified)
				&& Utils.enhancedDeepEquals(this.name, other.name)
				&& Utils.enhancedDeepEquals(this.path, other.path)
				&& Utils.enhancedDeepEquals(this.sizeBytes, other.sizeBytes)
				&& Utils.enhancedDeepEquals(this.type, other.type);
	}

	@Override
	public int hashCode() {
		// This hashes the same seven fields that equals compares, which keeps the two consistent.
		return Utils.enhancedHash(this.created, this.mimeType, this.modified, this.name, this.path,
				this.sizeBytes, this.type);
	}

	@Override
	public String toString() {
		return Utils.toString(
				EnvironmentFile.class,
				"created", created,
				"mimeType", mimeType,
				"modified", modified,
				"name", name,
				"path", path,
				"sizeBytes", sizeBytes,
				"type", type);
	}
}
