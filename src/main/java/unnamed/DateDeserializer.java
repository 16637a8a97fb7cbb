/*
 * Gson deserializer that turns a JSON number of Unix seconds into a Date.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Date;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

final class DateDeserializer implements JsonDeserializer<Date> {

    public DateDeserializer() {
    }

    @Override
    public Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {

        // A value of 0 maps to null rather than to the epoch instant.
        if(jsonElement == null || jsonElement.getAsLong() == 0){
            return null;
        }
        // Converts seconds to milliseconds; for example, 90 becomes a Date at 90000 ms.
        return new Date(jsonElement.getAsLong() * 1000L);
    }
}
