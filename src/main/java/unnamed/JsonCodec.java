package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;

public final class JsonCodec {
    private static final oc gson;
    final Type dataType;
    private static final Class<ApiResult<?>> responseClass;
    public static final ConstructorMarker companion = new ConstructorMarker((byte) 0);

    public JsonCodec(Type dataType) {
        acl.b(dataType, "dataType");
        this.dataType = dataType;
    }

    public static String toJson(Object obj) {
        acl.b(obj, "obj");
        String json = gson.a(obj);
        acl.a(json, "gson.toJson(obj)");
        return json;
    }


    public static final class StringTypeAdapter extends ot {
        @Override
        public final void a(JsonWriter writer, Object o) throws IOException {
            String value = (String) o;
            acl.b(writer, "writer");
            if (value == null) {
                writer.nullValue();
            } else {
                writer.value(value);
            }

        }

        @Override
        public final Object a(JsonReader reader) {
            try {
                acl.b(reader, "reader");
                if (acl.a(reader.peek(), JsonToken.NULL)) {
                    reader.nextNull();
                    return "";
                }
                String value = reader.nextString();
                acl.a(value, "reader.nextString()");
                return value;
            } catch (Throwable thrown) {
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
        oc builtGson = (new od()).a((Type) String.class, new StringTypeAdapter()).a((Type) Date.class, new DateSerializer()).a((Type) Date.class, new DateDeserializer()).a((Type) aeu.class, new MoneySerializer()).a((Type) aeu.class, new MoneyTypeAdapter()).a();
        acl.a(builtGson, "GsonBuilder()\n          \u2026                .create()");
        gson = builtGson;
        responseClass = (Class<ApiResult<?>>) (Class) ApiResult.class;
    }

    public static final oc getGson() {
        return gson;
    }

    public static final Class getResponseClass() {
        return responseClass;
    }

    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(byte marker) {
            this();
        }
    }
}
