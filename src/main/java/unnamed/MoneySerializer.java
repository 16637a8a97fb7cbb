/*
 * Writes a Money value as a JSON number of whole units, dropping the fraction toward zero: 12.99
 * becomes 12.0, and null becomes 0.0.
 */
package unnamed;

import java.math.RoundingMode;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import java.lang.reflect.Type;
import org.joda.money.Money;

final class MoneySerializer implements JsonSerializer<Money> {

    public MoneySerializer() {
    }

    @Override
    public final JsonElement serialize(Money value, Type type, JsonSerializationContext context) {
        if (value == null) {
            return new JsonPrimitive(0.0D);
        } else {
            return new JsonPrimitive(value.getAmount().setScale(0, RoundingMode.DOWN).doubleValue());
        }
    }

}
