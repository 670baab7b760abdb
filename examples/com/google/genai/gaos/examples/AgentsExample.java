/*
 * Runs one agent through its whole lifecycle on a single client. The id returned by create is used
 * for get and delete. Listing both before and after delete lets the two printouts be compared.
 */
package com.google.genai.gaos.examples;

import com.google.genai.gaos.GenAI;
import com.google.genai.gaos.models.agents.Agent;
import com.google.genai.gaos.models.shared.Security;

/**
 * Creates, gets, lists and deletes an agent against the server named by the system property
 * server.url (see README), printing what comes back.
 */
public class AgentsExample {

    public static void main(String[] args) throws Exception {
        String serverUrl = System.getProperty("server.url", "http://127.0.0.1:8080");
        // The try-with-resources block closes the sdk when it exits, including when an orElseThrow
        // below throws.
        try (GenAI sdk = GenAI.builder()
                .serverURL(serverUrl)
                .apiVersion("v1beta")
                .security(new Security().withApiKey(System.getProperty("api.key", "example-key")))
                .build()) {
            Agent created = sdk.agents().create(Agent.builder()
                    .description("Answers questions about the weather")
                    .systemInstruction("Be brief.")
                    .build()).agent().orElseThrow();
            // orElseThrow throws NoSuchElementException if the response has no agent or the agent
            // has no id, so the run stops before anything is deleted.
            String id = created.id().orElseThrow();
            System.out.println("created: " + created);
            System.out.println("got:     " + sdk.agents().get(id).agent().orElseThrow());
            System.out.println("listed:  " + sdk.agents().listDirect().agentListResponse().orElseThrow().agents());
            sdk.agents().delete(id);
            System.out.println("deleted: " + id);
            System.out.println("listed:  " + sdk.agents().listDirect().agentListResponse().orElseThrow().agents());
        }
    }
}
