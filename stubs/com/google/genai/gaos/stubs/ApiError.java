// Stand-in for the API server: no real API runs here. The SDK's tests and README example talk to
// this small in-memory server on loopback instead.
package com.google.genai.gaos.stubs;

import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * An error answer of the stand-in server. The router turns it into
 * {"error":{"code":...,"message":"...","status":"..."}} with the code as HTTP status.
 */
public class ApiError extends RuntimeException {

    private final int code;
    private final String status;

    public ApiError(int code, String status, String message) {
        super(message);
        this.code = code;
        this.status = status;
    }

    public static ApiError badRequest(String message) {
        return new ApiError(400, "INVALID_ARGUMENT", message);
    }

    public static ApiError notFound(String message) {
        return new ApiError(404, "NOT_FOUND", message);
    }

    public int code() {
        return code;
    }

    public ObjectNode body() {
        ObjectNode body = Router.JSON.createObjectNode();
        body.putObject("error").put("code", code).put("message", getMessage()).put("status", status);
        return body;
    }
}
