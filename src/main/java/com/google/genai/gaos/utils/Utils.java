package com.google.genai.gaos.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.genai.gaos.utils.transport.HttpResponse;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Helpers that the models and operations share: JSON, equality, URLs, headers and bodies. */
public final class Utils {

    private static final ObjectMapper MAPPER = new ObjectMapper().registerModule(new OpenapiJacksonModule());

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^}]+)}");

    private Utils() {
    }

    /** The shapes a value can take in JSON; every value here has the default shape. */
    public enum JsonShape {
        DEFAULT
    }

    /** A candidate type of a union, with its shape. */
    public static final class TypeReferenceWithShape {
        private final TypeReference<?> typeReference;
        private final JsonShape shape;

        private TypeReferenceWithShape(TypeReference<?> typeReference, JsonShape shape) {
            this.typeReference = typeReference;
            this.shape = shape;
        }

        public static TypeReferenceWithShape of(TypeReference<?> typeReference, JsonShape shape) {
            return new TypeReferenceWithShape(typeReference, shape);
        }

        public TypeReference<?> typeReference() {
            return typeReference;
        }

        public JsonShape shape() {
            return shape;
        }
    }

    /** The SDK's shared JSON mapper. */
    public static ObjectMapper mapper() {
        return MAPPER;
    }

    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " cannot be null");
        }
        return value;
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    // ---- equality, hashing, text ----

    /**
     * Equality that looks into lists, maps and arrays, and compares decimals by value, so 1.0
     * equals 1.00.
     */
    public static boolean enhancedDeepEquals(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a instanceof BigDecimal && b instanceof BigDecimal) {
            return ((BigDecimal) a).compareTo((BigDecimal) b) == 0;
        }
        if (a instanceof List && b instanceof List) {
            List<?> x = (List<?>) a;
            List<?> y = (List<?>) b;
            if (x.size() != y.size()) {
                return false;
            }
            for (int i = 0; i < x.size(); i++) {
                if (!enhancedDeepEquals(x.get(i), y.get(i))) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof Map && b instanceof Map) {
            Map<?, ?> x = (Map<?, ?>) a;
            Map<?, ?> y = (Map<?, ?>) b;
            return x.size() == y.size() && x.entrySet().stream()
                    .allMatch(e -> y.containsKey(e.getKey()) && enhancedDeepEquals(e.getValue(), y.get(e.getKey())));
        }
        return Objects.deepEquals(a, b);
    }

    /** A hash that agrees with {@link #enhancedDeepEquals}. */
    public static int enhancedHash(Object... values) {
        int hash = 1;
        for (Object value : values) {
            hash = 31 * hash + hashOne(value);
        }
        return hash;
    }

    private static int hashOne(Object value) {
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).stripTrailingZeros().hashCode();
        }
        if (value instanceof List) {
            return enhancedHash(((List<?>) value).toArray());
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).entrySet().stream()
                    .mapToInt(e -> Objects.hashCode(e.getKey()) ^ hashOne(e.getValue())).sum();
        }
        if (value instanceof Object[]) {
            return Arrays.deepHashCode((Object[]) value);
        }
        return Objects.hashCode(value);
    }

    /** "Type[name1=value1, name2=value2]" from the class and the names and values in turn. */
    public static String toString(Class<?> type, Object... namesAndValues) {
        StringBuilder sb = new StringBuilder(type.getSimpleName()).append('[');
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            sb.append(i == 0 ? "" : ", ").append(namesAndValues[i]).append('=');
            Object value = namesAndValues[i + 1];
            sb.append(value instanceof Object[] ? Arrays.deepToString((Object[]) value) : value);
        }
        return sb.append(']').toString();
    }

    /** A discriminator value as the text that JSON holds for it. */
    public static String discriminatorToString(Object discriminator) {
        if (discriminator == null || discriminator instanceof String) {
            return (String) discriminator;
        }
        return MAPPER.valueToTree(discriminator).asText();
    }

    public static <K, V> Map<K, V> emptyMapIfNull(Map<K, V> map) {
        return map == null ? new HashMap<>() : map;
    }

    // ---- responses ----

    /**
     * Whether the status matches one of the patterns: an exact code such as "200", a class such
     * as "4XX", or "default", which matches any status.
     */
    public static boolean statusCodeMatches(int statusCode, String... patterns) {
        String code = String.valueOf(statusCode);
        for (String pattern : patterns) {
            if (pattern.equalsIgnoreCase("default") || pattern.equals(code)
                    || (pattern.length() == 3 && pattern.substring(1).equalsIgnoreCase("XX")
                            && pattern.charAt(0) == code.charAt(0))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the media type of a Content-Type value (parameters and case ignored) matches the
     * pattern, which may use "*" for the type or the subtype.
     */
    public static boolean contentTypeMatches(String contentType, String pattern) {
        if (contentType == null) {
            return false;
        }
        String[] actual = contentType.split(";")[0].trim().toLowerCase(Locale.ROOT).split("/", 2);
        String[] wanted = pattern.split(";")[0].trim().toLowerCase(Locale.ROOT).split("/", 2);
        if (actual.length != 2 || wanted.length != 2) {
            return actual.length == wanted.length && actual[0].equals(wanted[0]);
        }
        return (wanted[0].equals("*") || wanted[0].equals(actual[0]))
                && (wanted[1].equals("*") || wanted[1].equals(actual[1]));
    }

    /** Reads the whole body as JSON of the given type, and closes it. */
    public static <T> T unmarshal(HttpResponse<InputStream> response, TypeReference<T> type) {
        try {
            return MAPPER.readValue(toByteArrayAndClose(response.body()), type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads the whole body, and closes it. */
    public static byte[] extractByteArrayFromBody(HttpResponse<InputStream> response) throws IOException {
        return toByteArrayAndClose(response.body());
    }

    public static byte[] toByteArrayAndClose(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
            // nothing more can be done with a body that fails to close
        }
    }

    /**
     * Sets the data that ends the event streams of a streamed response; a response class that
     * makes no event streams (and so holds no sentinel) is left as it is.
     */
    public static void setSseSentinel(Object response, String sentinel) {
        try {
            Field field = response.getClass().getDeclaredField("_eventSentinel");
            field.setAccessible(true);
            field.set(response, Optional.of(sentinel));
        } catch (NoSuchFieldException e) {
            // nothing to set
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One server-sent event as the type: read from a JSON object with the event's "event", "id",
     * "retry" and "data", where data that is JSON is taken as JSON and other data as text.
     */
    public static <T> T asType(EventStreamMessage message, ObjectMapper mapper, TypeReference<T> type)
            throws IOException {
        ObjectNode node = mapper.createObjectNode();
        message.event().ifPresent(event -> node.put("event", event));
        message.id().ifPresent(id -> node.put("id", id));
        message.retry().ifPresent(retry -> node.put("retry", retry));
        if (message.data().isPresent()) {
            String data = message.data().get();
            JsonNode json;
            try {
                json = mapper.readTree(data);
            } catch (IOException e) {
                json = null;
            }
            node.set("data", json == null || json.isMissingNode() ? node.textNode(data) : json);
        }
        return mapper.readValue(mapper.treeAsTokens(node), mapper.constructType(type));
    }

    // ---- requests ----

    /** The URL with each "{name}" replaced by the parameter of that name, where one is given. */
    public static String templateUrl(String url, Map<String, String> params) {
        Matcher m = PLACEHOLDER.matcher(url);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String value = params.get(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? m.group() : value));
        }
        return m.appendTail(sb).toString();
    }

    /**
     * The base URL and the path, with each "{name}" filled from the request's pathParam field of
     * that name or else from the globals, percent-encoded ("/" kept where allowReserved is set).
     * A parameter found in neither is left empty.
     */
    public static <T> String generateURL(Class<T> type, String baseUrl, String path, T request, Globals globals) {
        Map<String, String> values = new HashMap<>();
        for (Param param : params(type, request, "pathParam")) {
            param.value(globals).ifPresent(value -> {
                String text = URLEncoder.encode(text(value), StandardCharsets.UTF_8).replace("+", "%20");
                values.put(param.name, "true".equals(param.options.get("allowReserved"))
                        ? text.replace("%2F", "/") : text);
            });
        }
        Matcher m = PLACEHOLDER.matcher(path);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(values.getOrDefault(m.group(1), "")));
        }
        m.appendTail(sb);
        return (baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl) + sb;
    }

    /** The request's queryParam fields (else the globals) by name; a list gives one entry per item. */
    public static <T> Map<String, List<String>> getQueryParams(Class<T> type, T request, Globals globals) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        for (Param param : params(type, request, "queryParam")) {
            param.value(globals).ifPresent(value -> query.put(param.name, texts(value)));
        }
        return query;
    }

    /** The request's header fields (else the globals); a list is joined with commas. */
    public static Headers getHeadersFromMetadata(Object request, Globals globals) {
        Headers headers = new Headers();
        if (request != null) {
            for (Param param : params(request.getClass(), request, "header")) {
                param.value(globals).ifPresent(value -> headers.add(param.name, String.join(",", texts(value))));
            }
        }
        return headers;
    }

    /** The object unchanged: every value here has the default shape. */
    public static Object convertToShape(Object value, JsonShape shape, TypeReference<?> type) {
        return value;
    }

    /**
     * The request's body field (the one with "request" metadata, by this name) written as JSON
     * with the media type its metadata names; null when the request or the body is null.
     */
    public static SerializedBody serializeRequestBody(Object request, String fieldName, String method,
            boolean nullable) throws IOException {
        if (request == null) {
            return null;
        }
        Object body = request;
        String mediaType = "application/json";
        for (Param param : params(request.getClass(), request, "request")) {
            if (param.field.getName().equals(fieldName)) {
                body = param.raw;
                mediaType = param.options.getOrDefault("mediaType", mediaType);
            }
        }
        if (body == null) {
            return nullable ? new SerializedBody(mediaType, "null".getBytes(StandardCharsets.UTF_8)) : null;
        }
        return new SerializedBody(mediaType, MAPPER.writeValueAsBytes(body));
    }

    /**
     * Puts the credentials of the security object on the request: apiKey as the header
     * x-goog-api-key, accessToken as "Authorization: Bearer ...", and each defaultHeaders entry
     * as its own header. Null or missing credentials add nothing.
     */
    public static void configureSecurity(HTTPRequest request, HasSecurity security) {
        if (security == null) {
            return;
        }
        for (Param param : params(security.getClass(), security, "security")) {
            if (param.raw == null) {
                continue;
            }
            switch (param.name) {
                case "apiKey":
                    request.addHeader("x-goog-api-key", text(param.raw));
                    break;
                case "accessToken":
                    request.addHeader("Authorization", "Bearer " + text(param.raw));
                    break;
                case "defaultHeaders":
                    ((Map<?, ?>) param.raw).forEach((name, value) -> {
                        if (name != null && value != null) {
                            request.addHeader(name.toString(), value.toString());
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /** A field carrying {@link SpeakeasyMetadata} of one kind, with its options and value. */
    private static final class Param {
        final Field field;
        final String kind;
        final String name;
        final Map<String, String> options;
        final Object raw;

        Param(Field field, String kind, Map<String, String> options, Object raw) {
            this.field = field;
            this.kind = kind;
            this.name = options.getOrDefault("name", field.getName());
            this.options = options;
            this.raw = raw instanceof Optional ? ((Optional<?>) raw).orElse(null) : raw;
        }

        Optional<Object> value(Globals globals) {
            return raw != null ? Optional.of(raw) : globals.getParam(kind, name);
        }
    }

    private static List<Param> params(Class<?> type, Object target, String kind) {
        List<Param> params = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                SpeakeasyMetadata metadata = field.getAnnotation(SpeakeasyMetadata.class);
                if (metadata == null || !metadata.value().startsWith(kind + ":")) {
                    continue;
                }
                Map<String, String> options = new HashMap<>();
                for (String option : metadata.value().substring(kind.length() + 1).split(",")) {
                    String[] kv = option.split("=", 2);
                    options.put(kv[0], kv.length > 1 ? kv[1] : "");
                }
                Object raw = null;
                if (target != null) {
                    try {
                        field.setAccessible(true);
                        raw = field.get(target);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
                params.add(new Param(field, kind, options, raw));
            }
        }
        return params;
    }

    private static List<String> texts(Object value) {
        List<String> texts = new ArrayList<>();
        if (value instanceof Collection) {
            ((Collection<?>) value).forEach(item -> texts.add(text(item)));
        } else {
            texts.add(text(value));
        }
        return texts;
    }

    private static String text(Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        JsonNode node = MAPPER.valueToTree(value);
        return node.isValueNode() ? node.asText() : node.toString();
    }
}
