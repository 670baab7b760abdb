/*
 * Runs each credential kind (environment variable, HTTP bearer, OAuth2) through create, get, list,
 * update and delete. It mixes the blocking client, the async one and the request-builder form, and
 * checks each update against what the stub server stored.
 */
package com.google.genai.gaos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.genai.gaos.models.credentials.Credential;
import com.google.genai.gaos.models.credentials.EnvironmentVariableConfig;
import com.google.genai.gaos.models.credentials.EnvironmentVariableConfigInjectionLocation;
import com.google.genai.gaos.models.credentials.EnvironmentVariableUpdateConfig;
import com.google.genai.gaos.models.credentials.HttpBearerConfig;
import com.google.genai.gaos.models.credentials.HttpBearerUpdateConfig;
import com.google.genai.gaos.models.credentials.InjectionLocationEnum;
import com.google.genai.gaos.models.credentials.OAuth2Config;
import com.google.genai.gaos.models.credentials.OAuth2UpdateConfig;
import com.google.genai.gaos.models.credentials.Status;
import com.google.genai.gaos.models.credentials.Type;
import com.google.genai.gaos.models.credentials.UnknownCredentialCreateParams;
import com.google.genai.gaos.models.errors.GaosApiException;

import java.util.List;
import java.util.concurrent.CompletionException;

import org.junit.jupiter.api.Test;

class CredentialsTest extends StubTest {

    @Test
    void eachCredentialKindIsCreatedUpdatedAndDeletedBothWays() throws Exception {
        Credential env = sdk.credentials().create(EnvironmentVariableConfig.builder().id("env").value("v1")
                .injectionLocation(EnvironmentVariableConfigInjectionLocation.of(InjectionLocationEnum.HEADER))
                .build()).credential().orElseThrow();
        Credential bearer = sdk.async().credentials().create(HttpBearerConfig.builder().id("bearer").token("t1")
                .build()).join().credential().orElseThrow();
        // The builder form sets the body and then sends with call(). Its result is not kept, and
        // the OAuth2 credential is fetched by id afterwards.
        sdk.credentials().create().body(OAuth2Config.builder().id("oauth").clientId("c").clientSecret("s")
                .refreshToken("r1").tokenUrl("https://auth.example/token").build()).call();
        assertEquals(Type.ENVIRONMENT_VARIABLE, env.type().orElseThrow());
        assertEquals(Status.ACTIVE, bearer.status().orElseThrow());

        assertEquals(Type.OAUTH2, sdk.credentials().get("oauth").credential().orElseThrow().type().orElseThrow());
        assertEquals(bearer, sdk.async().credentials().get("bearer").join().credential().orElseThrow());
        // The full list comes back in creation order, read as ids.
        assertEquals(List.of("env", "bearer", "oauth"), sdk.credentials().listDirect().credentialListResponse()
                .orElseThrow().credentials().orElseThrow().stream().map(c -> c.id().orElseThrow()).toList());
        // A page size of 2 limits the page to two of the three credentials.
        assertEquals(2, sdk.async().credentials().list().pageSize(2).call().join().credentialListResponse()
                .orElseThrow().credentials().orElseThrow().size());

        sdk.credentials().update("env", EnvironmentVariableUpdateConfig.builder().value("v2").build());
        sdk.async().credentials().update("bearer", HttpBearerUpdateConfig.builder().token("t2").build()).join();
        // The builder form of update sends an update mask naming refresh_token along with the new
        // value.
        Credential oauth = sdk.credentials().update().id("oauth").updateMask("refresh_token")
                .body(OAuth2UpdateConfig.builder().refreshToken("r2").build()).call().credential().orElseThrow();
        assertEquals(Type.OAUTH2, oauth.type().orElseThrow());
        // Reads the stored records straight from the stub, whose field names are snake_case, to
        // show that each update reached the server.
        assertEquals("v2", stub.resources("credentials").get("env").path("value").asText());
        assertEquals("t2", stub.resources("credentials").get("bearer").path("token").asText());
        assertEquals("r2", stub.resources("credentials").get("oauth").path("refresh_token").asText());

        sdk.credentials().delete("env");
        sdk.async().credentials().delete("bearer").join();
        // The env credential is gone after delete, so get answers 404.
        assertEquals(404, assertThrows(GaosApiException.class, () -> sdk.credentials().get("env")).code());
        // Updating the deleted bearer credential asynchronously fails, and join wraps the 404 in
        // CompletionException.
        CompletionException async = assertThrows(CompletionException.class,
                () -> sdk.async().credentials().update("bearer", HttpBearerUpdateConfig.builder().build()).join());
        assertEquals(404, ((GaosApiException) async.getCause()).code());
        // A bearer_token credential with no token is parsed from JSON and rejected with 400. The
        // checked exception from readTree is why the method declares throws Exception.
        UnknownCredentialCreateParams noToken = new UnknownCredentialCreateParams(
                new ObjectMapper().readTree("{\"type\":\"bearer_token\",\"id\":\"b\"}"));
        assertEquals(400, assertThrows(GaosApiException.class, () -> sdk.credentials().create(noToken)).code());
    }
}
