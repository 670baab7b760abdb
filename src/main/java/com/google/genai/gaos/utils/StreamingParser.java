package com.google.genai.gaos.utils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

/**
 * Streaming parser for JsonLines & SSE (Server-Sent Events).
 *
 * <p>This is a helper class for parsing various types of streams:
 *
 * <ul>
 *   <li>JsonLines ({@link #forJsonLines()}): Newline-delimited JSON objects. Inputs are assumed
 *       to be UTF-8 encoded and lines are delimited by {@code CRLF} (preferred), or {@code LF}.
 *       Each non-empty line is returned trimmed, empty lines are ignored.
 *   <li>SSE ({@link #forSSE()}): Server-Sent Events format. Inputs are UTF-8 encoded (with
 *       optional UTF-8 BOM), lines are delimited by {@code CR}, {@code LF} or {@code CRLF}, and
 *       messages are separated by blank lines.
 * </ul>
 *
 * <p><b>Usage pattern:</b>
 *
 * <pre>{@code
 * StreamingParser<String> parser = StreamingParser.forJsonLines();
 *
 * while (hasMoreData) {
 *     ByteBuffer incomingBytes = readChunk();
 *     // Add bytes to the parser and get optional parsed content.
 *     Optional<String> parsed = parser.add(incomingBytes);
 *     if (parsed.isPresent()) {
 *         processCompleteMessage(parsed.get());
 *     }
 * }
 * parser.finish().ifPresent(v -> processCompleteMessage(v));
 * }</pre>
 *
 */
public final class StreamingParser<T> {
  private final StreamContentProcessor<T> processor;

  // Buffer for incomplete content across adds.
  private ByteBuffer byteBuffer = ByteBuffer.allocate(8192);
  private boolean first = true;

  // Use forJsonLines() or forSSE() factory methods
  StreamingParser(StreamContentProcessor<T> processor) {
    this.processor = processor;
  }

  /**
   * Add bytes from a stream to the parser, and attempt to extract the next content segment.
   *
   * <ul>
   *   <li>Returns a payload if a complete unit is detected (according to the stream file format,
   *       e.g. newline-terminated line or SSE event).
   *   <li>Returns {@code Optional.empty()} if no complete payload is available yet or more data is
   *       needed.
   *   <li>If more complete payloads are buffered, call {@link #next()} until no more payloads are
   *       available.
   * </ul>
   *
   * @param inputBytes The bytes to add to the parser.
   * @return An optional content segment.
   */
  public Optional<T> add(ByteBuffer inputBytes) {
    if (inputBytes != null && inputBytes.hasRemaining()) {
      // Ensure we have enough capacity
      if (byteBuffer.remaining() < inputBytes.remaining()) {
        byteBuffer = expandByteBuffer(byteBuffer.position() + inputBytes.remaining());
      }
      // Copy data to buffer
      byteBuffer.put(inputBytes.slice());
    }
    // Try to extract the next complete content segment
    return extractNextFromBytes();
  }

  /**
   * Finish the streaming process and handle any remaining buffered content.
   *
   * <ul>
   *   <li>If buffer contains data, attempt to process it as a final segment.
   *   <li>If buffer is empty or processing fails, return empty.
   *   <li>Idempotent: calling finish() multiple times returns empty after first call.
   * </ul>
   *
   * @return The final content segment or empty.
   */
  public Optional<T> finish() {
    if (byteBuffer.position() > 0) {
      // Process any remaining data as a final segment
      var finalBytes = new byte[byteBuffer.position()];
      byteBuffer.flip();
      byteBuffer.get(finalBytes);
      byteBuffer.clear();
      var content = processor.sanitizeContent(new String(finalBytes, StandardCharsets.UTF_8), first);
      return processor.processContent(content);
    }
    return Optional.empty();
  }

  /**
   * Get the next complete content segment already buffered without adding new data. Empty
   * segments are skipped silently.
   *
   * @return The next segment or empty.
   */
  public Optional<T> next() {
    return extractNextFromBytes();
  }

  /**
   * Check if the parser has buffered data that could still be processed without adding new bytes.
   *
   * @return true if buffer contents may yield a segment.
   */
  public boolean hasBufferedData() {
    return byteBuffer.position() > 0;
  }
  
  private Optional<T> extractNextFromBytes() {
    if (byteBuffer.position() == 0) return Optional.empty();
    
    // Find the first occurrence of any boundary in the accumulated buffer
    var boundary = processor.findBoundary(byteBuffer.array(), byteBuffer.position());
    if (boundary.position == -1) return Optional.empty();
    
    // Extract content up to the boundary
    var contentBytes = new byte[boundary.position];
    byteBuffer.flip();
    byteBuffer.get(contentBytes, 0, boundary.position);
    
    // Skip past the complete boundary
    byteBuffer.position(boundary.position + boundary.delimiterLength);
    
    // Compact the buffer to remove processed data
    byteBuffer.compact();
    
    // Convert content to string and apply boundary-specific sanitization
    var content = processor.sanitizeContent(new String(contentBytes, StandardCharsets.UTF_8), first);
    
    // Mark as no longer first event while allowing boundary-specific logic
    if (first) first = false;

    // Parse the content and return
    var result = processor.processContent(content);
    // If the content is invalid (or empty), get again.
    if (result.isPresent()) return result;
    return extractNextFromBytes();
  }
  
  // Expand ByteBuffer capacity while preserving existing content
  private ByteBuffer expandByteBuffer(int requiredCapacity) {
    var newCapacity = Math.max(requiredCapacity, byteBuffer.capacity() * 2);
    var newBuffer = ByteBuffer.allocate(newCapacity);
    byteBuffer.flip();
    newBuffer.put(byteBuffer);
    return newBuffer;
  }
  
  // Helper class to hold boundary detection result
  static class BoundaryInfo {
    public final int position;
    public final int delimiterLength;
    
    public BoundaryInfo(int position, int delimiterLength) {
      this.position = position;
      this.delimiterLength = delimiterLength;
    }
  }
  
  // Strategy interface for different boundary detection algorithms and content processing
  interface StreamContentProcessor<T> {
    // Find the first occurrence of any boundary
    BoundaryInfo findBoundary(byte[] bytes, int length);
    
    // Process content between boundaries (parsing and formatting)
    // Parse content into event object if valid, or empty if invalid/ignored
    Optional<T> processContent(String content);
    
    // Allow strategy to do boundary-specific content preprocessing (e.g., BOM removal for SSE)
    // Default: normalize line endings consistently
    default String sanitizeContent(String content, boolean first) {
      return content.replace("\r\n", "\n").replace("\r", "\n");
    }
  }
  
  // JsonLines boundary detection: CRLF preferred, LF fallback
  private static class JsonLContentProcessor implements StreamContentProcessor<String> {
    private static final byte CR = '\r';
    private static final byte LF = '\n';
    private static final byte[] CRLF = {CR, LF};
    private static final byte[] LF_ONLY = {LF};
    
    // Track where we last searched to avoid rescanning
    private int scanPos = 0;
    
    @Override
    public BoundaryInfo findBoundary(byte[] bytes, int length) {
      // Single-pass linear search
      // Start from the end of the last search minus 1 to handle split boundaries
      var startPos = Math.max(0, scanPos - 1);
      
      for (var i = startPos; i < length; i++) {
        // Check for CRLF first (prioritized)
        if (matchesPattern(bytes, i, length, CRLF)) {
          scanPos = 0; // Reset scan position for next search
          return new BoundaryInfo(i, CRLF.length);
        }
        
        // Check for LF if not preceded by CR
        if (matchesPattern(bytes, i, length, LF_ONLY)) {
          scanPos = 0; // Reset scan position for next search
          return new BoundaryInfo(i, LF_ONLY.length);
        }
      }
      
      // No boundary found, update scan position for next search
      scanPos = length;
      return new BoundaryInfo(-1, 0);
    }
    
    @Override
    public Optional<String> processContent(String content) {
      // JsonLines: trim whitespace and drop empty lines
      content = content.trim();
      return content.isEmpty() ? Optional.empty() : Optional.of(content);
    }
  }
  
  // SSE boundary detection: prioritized boundaries with context awareness (CRLF > LF > CR)
  private static class SSEContentProcessor implements StreamContentProcessor<EventStreamMessage> {
    private static final String BYTE_ORDER_MARK = "\uFEFF";
    private static final char LINEFEED = '\n';
    private static final byte CR = '\r';
    private static final byte LF = '\n';
    
    // SSE boundary patterns in priority order: CRLF > LF > CR (particularly important for CRCR handling)
    private static final byte[][] BOUNDARY_PATTERNS = {
      {CR, LF},  // CRLF first
      {LF},      // LF second  
      {CR}       // CR last (important for CR-only line separation)
    };
    
    // Parser state
    private Optional<String> eventId = Optional.empty();
    private int scanPos = 0;        // Track where we last searched
    private int lineStart = 0;      // Track current line start position
    private boolean pendingCRLF = false;  // Track incomplete CRLF sequence
    
    @Override
    public BoundaryInfo findBoundary(byte[] bytes, int length) { // SSE boundary detection: a blank line ends a message
      
      // Handle pending incomplete CRLF
      var searchStart = scanPos;
      if (pendingCRLF) {
        pendingCRLF = false;
        // An LF at line start completes the CRLF started at the previous buffer end
        if (searchStart < length && bytes[searchStart] == LF && searchStart == lineStart) {
          lineStart = searchStart + 1;
          searchStart = searchStart + 1;
        }
      }
      
      // Scan for potential line boundaries
      var i = searchStart;
      for (; i < length; i++) {
        // Check each boundary pattern at current position
        for (var pattern : BOUNDARY_PATTERNS) {
          if (matchesPattern(bytes, i, length, pattern)) {
            // Found a line boundary
            if (i == lineStart) {
              // This is a blank line - this signals end of SSE message
              
              // Look backwards from the blank line to find actual message end
              var actualBoundaryStart = i;
              while (actualBoundaryStart > 0 && 
                     (bytes[actualBoundaryStart - 1] == CR || bytes[actualBoundaryStart - 1] == LF)) {
                actualBoundaryStart--;
              }
              
              // Calculate total boundary length from actual boundary start to end of blank line
              var totalBoundaryLength = (lineStart - actualBoundaryStart) + pattern.length;
              
              // Reset state for next search
              scanPos = 0;
              lineStart = 0;
              pendingCRLF = false;
              
              return new BoundaryInfo(actualBoundaryStart, totalBoundaryLength);
            } else {
              // This completes a line, move to next line
              if (pattern.length == 1 && bytes[i] == CR && i == length - 1) {
                // CR at buffer end - might be start of CRLF that spans buffer boundary
                pendingCRLF = true;
              }
              
              lineStart = i + pattern.length;
              i = lineStart - 1; // -1 because loop will increment
              break; // Move to next position
            }
          }
        }
      }
      
      // No complete boundary found, update scan position for next search
      scanPos = i;
      return new BoundaryInfo(-1, 0);
    }
    
    @Override
    public Optional<EventStreamMessage> processContent(String content) {
      // Skip empty lines (should not happen in SSE parsing, but handle gracefully)
      if (content.trim().isEmpty()) {
        return Optional.empty();
      }
      return Optional.of(parseMessage(content));
    }

    // Boundary-specific content sanitization for SSE-specific requirements
    @Override
    public String sanitizeContent(String content, boolean first) {
      // Apply common normalization
      content = content.replace("\r\n", "\n").replace("\r", "\n");
      // Apply SSE-specific processing: BOM removal
      if (first && content.startsWith(BYTE_ORDER_MARK)) {
        // UTF-8 BOM skip (first line only)
        content = content.substring(BYTE_ORDER_MARK.length());
      }
      return content;
    }
    
    private EventStreamMessage parseMessage(String message) {
      // Split the message into lines
      var lines = message.split("\n");
      
      // Initialize fields with default values - using Optional for consistency
      var event = Optional.<String>empty();
      var retry = Optional.<Integer>empty();
      var data = Optional.<StringBuilder>empty();
      
      // Process each line (message is already boundary-normalized to LINEFEED)
      for (var line : lines) {
        // Skip comment lines (lines starting with ':')
        if (line.startsWith(":")) {
          continue;
        }

        String field;
        String value;

        // Use indexOf instead of regex for field parsing
        var colonIndex = line.indexOf(':');
        if (colonIndex >= 0) {
          field = line.substring(0, colonIndex);
          value = line.substring(colonIndex + 1);
          // Remove single leading space from value if present
          if (value.startsWith(" ")) {
            value = value.substring(1);
          }
        } else {
          field = line;
          value = "";
        }

        switch (field) {
          case "event" -> event = Optional.of(value);
          case "id" -> {
            if (value.indexOf('\u0000') < 0) this.eventId = Optional.of(value);
          }
          case "retry" -> {
            try {
              retry = Optional.of(Integer.parseInt(value));
            } catch (NumberFormatException e) {
              // Ignore invalid retry values
            }
          }
          case "data" -> {
            // Multiple data lines concatenated with \n
            if (data.isEmpty()) {
              data = Optional.of(new StringBuilder());
            } else {
              data.get().append(LINEFEED);
            }
            data.get().append(value);
          }
          // Unknown fields are ignored
        }
      }

      return new EventStreamMessage(event, this.eventId, retry, data.map(StringBuilder::toString));
    }
  }
  
  // Factory methods for different streaming formats
  public static StreamingParser<String> forJsonLines() {
    return new StreamingParser<>(new JsonLContentProcessor());
  }
  
  public static StreamingParser<EventStreamMessage> forSSE() {
    return new StreamingParser<>(new SSEContentProcessor());
  }

  // Pattern matching helper - works with byte arrays directly
  public static boolean matchesPattern(byte[] bytes, int pos, int length, byte... pattern) {
    if (pos + pattern.length > length) return false;
    for (var i = 0; i < pattern.length; i++) {
      if (bytes[pos + i] != pattern[i]) return false;
    }
    return true;
  }
}
