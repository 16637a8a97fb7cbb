/*
 * Gson serializer that writes a Date as whole Unix seconds, the inverse of the scaling in
 * DateDeserializer.
 */
package unnamed;

import java.util.Date;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import java.lang.reflect.Type;

final class DateSerializer implements JsonSerializer<Date> {

    public DateSerializer() {
    }

    @Override
    public JsonElement serialize(Date date, Type type, JsonSerializationContext context) {
        // A null date yields null. Integer division drops the milliseconds: 90999 ms becomes 90,
        // and -1500 becomes -1 because Java truncates toward zero.
        return date == null ? null : new JsonPrimitive(date.getTime() / 1000);
    }
}
