package com.google.genai.gaos;

import com.google.genai.gaos.models.shared.Security;
import com.google.genai.gaos.stubs.StubServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/** Starts the stand-in API server on a free loopback port and a GenAI client pointed at it. */
public abstract class StubTest {

    protected static StubServer stub;
    protected static GenAI sdk;

    @BeforeAll
    static void startStub() {
        stub = StubServer.start(0);
        sdk = GenAI.builder()
                .serverURL(stub.url())
                .apiVersion("v1beta")
                .security(new Security().withApiKey("test-key"))
                .build();
    }

    @AfterAll
    static void stopStub() throws Exception {
        sdk.close();
        stub.close();
    }
}
