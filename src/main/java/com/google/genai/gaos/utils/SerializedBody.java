package com.google.genai.gaos.utils;

/** A request body as bytes, with the content type that describes them. */
public class SerializedBody {

    private final String contentType;
    private final byte[] body;

    public SerializedBody(String contentType, byte[] body) {
        this.contentType = contentType;
        this.body = body;
    }

    public String contentType() {
        return contentType;
    }

    public byte[] body() {
        return body;
    }
}
