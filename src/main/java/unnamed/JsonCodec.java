/*
 * Holds the application-wide Gson instance and the response type used to decode one API call. The
 * static initializer builds Gson with custom handling for String, Date and Money, and every encode
 * or decode through getGson or toJson shares that configuration. Instances carry only the data
 * Type chosen by ApiRequest.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import org.joda.money.Money;

public final class JsonCodec {
    private static final Gson gson;
    /**
     * Type of the payload expected for one request, supplied by ApiRequest.
     */
    final Type dataType;
    /**
     * Raw ApiResult class, cast so it can serve as a generic response class.
     */
    private static final Class<ApiResult<?>> responseClass;
    public static final Companion companion = new Companion((byte) 0);

    public JsonCodec(Type dataType) {
        Intrinsics.checkParameterIsNotNull(dataType, "dataType");
        this.dataType = dataType;
    }

    public static String toJson(Object obj) {
        Intrinsics.checkParameterIsNotNull(obj, "obj");
        String json = gson.toJson(obj);
        Intrinsics.checkExpressionValueIsNotNull(json, "gson.toJson(obj)");
        return json;
    }


    /**
     * Reads JSON null as an empty string, so String fields decoded through this Gson are never
     * null; writes Java null as JSON null, so a null field comes back as "" after a round trip.
     */
    public static final class StringTypeAdapter extends TypeAdapter {
        @Override
        public final void write(JsonWriter writer, Object o) throws IOException {
            String value = (String) o;
            Intrinsics.checkParameterIsNotNull(writer, "writer");
            if (value == null) {
                writer.nullValue();
            } else {
                writer.value(value);
            }

        }

        @Override
        public final Object read(JsonReader reader) {
            try {
                Intrinsics.checkParameterIsNotNull(reader, "reader");
                if (Intrinsics.areEqual(reader.peek(), JsonToken.NULL)) {
                    reader.nextNull();
                    return "";
                }
                String value = reader.nextString();
                Intrinsics.checkExpressionValueIsNotNull(value, "reader.nextString()");
                return value;
            } catch (Throwable thrown) {
                // Checked exceptions from the reader, such as IOException, pass through unwrapped
                // because read cannot declare them.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions such as IOException without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    static {
        // Date and Money each get a serializer and a deserializer registered separately;
        // MoneySerializer writes amounts and MoneyTypeAdapter reads them.
        Gson builtGson = (new GsonBuilder()).registerTypeAdapter(String.class, new StringTypeAdapter()).registerTypeAdapter(Date.class, new DateSerializer()).registerTypeAdapter(Date.class, new DateDeserializer()).registerTypeAdapter(Money.class, new MoneySerializer()).registerTypeAdapter(Money.class, new MoneyTypeAdapter()).create();
        Intrinsics.checkExpressionValueIsNotNull(builtGson, "GsonBuilder()\n          \u2026                .create()");
        gson = builtGson;
        responseClass = (Class<ApiResult<?>>) (Class) ApiResult.class;
    }

    public static final Gson getGson() {
        return gson;
    }

    public static final Class getResponseClass() {
        return responseClass;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
