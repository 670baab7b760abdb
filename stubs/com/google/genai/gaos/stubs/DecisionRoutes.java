// Stand-in for the API server: no real API runs here. Nor does a model: this decision maker is a
// plain stand-in that answers each question from the request alone, by the words that the
// question's criteria, descriptions or options share with the input's text.
package com.google.genai.gaos.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST /{v}/decisions. A text is read as its words of three or more letters or digits; a
 * description "holds" the share of its words found in the input. The answers:
 * <ul>
 * <li>score: each criterion gets the level 1 + round(4 x its share), 1 to 5; the probabilities are
 * the share of the criteria at each level, the score their weighted mean, the confidence the
 * largest probability.
 * <li>noul: with t and f the shares of the true and false descriptions (the instructions stand in
 * for a missing true description), noul = t / (t + f), or 0.5 when both are 0; confidence |t - f|.
 * <li>choice: the option with the largest share (the first on ties), with that share of the
 * options' total as confidence (1 / n when no option is found). No SDK model exists for this
 * answer: it is {"type":"choice","choice":...,"confidence":...}.
 * </ul>
 */
final class DecisionRoutes {

    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}]{3,}");
    private static final String[] LEGEND = {"no criterion is met", "few criteria are met",
        "about half of the criteria are met", "most criteria are met", "every criterion is met"};

    private DecisionRoutes() {
    }

    static void register(StubServer s) {
        s.router().add("POST", "/{v}/decisions", c -> c.send(200, decide(c.json())));
    }

    private static ObjectNode decide(ObjectNode body) {
        for (String field : List.of("input", "model", "questions")) {
            require(body, field, "");
        }
        if (body.get("questions").isEmpty()) {
            throw ApiError.badRequest("questions must hold at least one question");
        }
        Set<String> input = words(text(body.get("input")));
        ObjectNode response = Router.JSON.createObjectNode();
        ObjectNode answers = response.putObject("answers");
        for (Map.Entry<String, JsonNode> entry : body.get("questions").properties()) {
            String at = "questions." + entry.getKey() + ".";
            JsonNode question = entry.getValue();
            require(question, "instructions", at);
            answers.set(entry.getKey(), switch (question.path("type").asText()) {
                case "score" -> score(input, nonEmpty(question, "criteria", at));
                case "noul" -> noul(input, question);
                case "choice" -> choice(input, nonEmpty(question, "options", at));
                default -> throw ApiError.badRequest("unknown question type at " + at + "type: "
                        + question.path("type").asText());
            });
        }
        return response;
    }

    private static ObjectNode score(Set<String> input, JsonNode criteria) {
        double[] probabilities = new double[LEGEND.length];
        for (JsonNode criterion : criteria) {
            probabilities[(int) Math.round(4 * share(criterion.asText(), input))] += 1.0 / criteria.size();
        }
        ObjectNode answer = Router.JSON.createObjectNode().put("type", "score");
        ObjectNode legend = answer.putObject("legend");
        ObjectNode probabilityOf = answer.putObject("probabilities");
        double score = 0;
        double confidence = 0;
        for (int level = 1; level <= LEGEND.length; level++) {
            double p = probabilities[level - 1];
            legend.put(String.valueOf(level), LEGEND[level - 1]);
            probabilityOf.put(String.valueOf(level), p);
            score += level * p;
            confidence = Math.max(confidence, p);
        }
        return answer.put("score", score).put("confidence", confidence);
    }

    private static ObjectNode noul(Set<String> input, JsonNode question) {
        JsonNode criteria = question.path("criteria");
        JsonNode trueDescription = criteria.hasNonNull("true_description")
                ? criteria.get("true_description") : question.get("instructions");
        double t = share(text(trueDescription), input);
        double f = share(criteria.path("false_description").asText(""), input);
        return Router.JSON.createObjectNode().put("type", "noul")
                .put("noul", t + f == 0 ? 0.5 : t / (t + f)).put("confidence", Math.abs(t - f));
    }

    private static ObjectNode choice(Set<String> input, JsonNode options) {
        String best = null;
        double bestShare = -1;
        double total = 0;
        for (JsonNode option : options) {
            double share = share(option.asText(), input);
            total += share;
            if (share > bestShare) {
                best = option.asText();
                bestShare = share;
            }
        }
        return Router.JSON.createObjectNode().put("type", "choice").put("choice", best)
                .put("confidence", total == 0 ? 1.0 / options.size() : bestShare / total);
    }

    private static JsonNode require(JsonNode node, String field, String at) {
        if (!node.hasNonNull(field)) {
            throw ApiError.badRequest("missing required field: " + at + field);
        }
        return node.get(field);
    }

    private static JsonNode nonEmpty(JsonNode node, String field, String at) {
        JsonNode list = require(node, field, at);
        if (!list.isArray() || list.isEmpty()) {
            throw ApiError.badRequest(at + field + " must be a non-empty list");
        }
        return list;
    }

    /** The text of a string, of a content object's "text", or of a list of either. */
    private static String text(JsonNode node) {
        if (node.isArray()) {
            StringBuilder text = new StringBuilder();
            node.forEach(part -> text.append(text(part)).append('\n'));
            return text.toString();
        }
        return node.isTextual() ? node.asText() : node.path("text").asText("");
    }

    private static Set<String> words(String text) {
        Set<String> words = new HashSet<>();
        Matcher m = WORD.matcher(text.toLowerCase(Locale.ROOT));
        while (m.find()) {
            words.add(m.group());
        }
        return words;
    }

    /** The share of the description's words that the input holds; 0 for a description without any. */
    private static double share(String description, Set<String> input) {
        Set<String> words = words(description);
        return words.isEmpty() ? 0 : words.stream().filter(input::contains).count() / (double) words.size();
    }
}
