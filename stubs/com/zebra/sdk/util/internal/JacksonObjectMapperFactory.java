// Stand-in for the card-printer SDK's shared JSON mapper (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.util.internal;

import com.fasterxml.jackson.databind.ObjectMapper;

public final class JacksonObjectMapperFactory {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private JacksonObjectMapperFactory() {
    }

    public static ObjectMapper getInstance() {
        return MAPPER;
    }
}
