package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Stand-in for the GsonFactory library (not served here): one shared Gson that tolerates values
 * of the wrong JSON type. A value that does not fit its field (text for a number, an object for a
 * list, "" for an int ...) reads as null, so the field keeps its default, and the rest of the
 * document is still read. Malformed JSON still fails.
 */
public final class GsonFactory {

    private static volatile Gson sGson;

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) {
                    sGson = new GsonBuilder()
                            .registerTypeAdapterFactory(new TolerantTypeAdapterFactory())
                            .create();
                }
            }
        }
        return sGson;
    }

    /**
     * Reads each value as a JSON tree first, then converts it with Gson's own adapter; a value
     * that does not convert becomes null.
     */
    private static final class TolerantTypeAdapterFactory implements TypeAdapterFactory {

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (JsonElement.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JsonElement> trees = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonElement tree = trees.read(in);
                    try {
                        return delegate.fromJsonTree(tree);
                    } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
                        return null;
                    }
                }
            };
        }
    }
}
