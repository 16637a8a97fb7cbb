/*
 * Round-trips a sample object through JsonCodec's Gson to check the server's forms. Dates are
 * whole seconds, where zero and absent values read as null; a null string reads as empty; and
 * money is read from a string and written as a number.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrelix.saler.AppTest;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;
import org.joda.money.CurrencyUnit;
import org.joda.money.Money;
import org.junit.Test;

public class JsonCodecTest extends AppTest {
    static class Sample {
        /**
         * One field per server form: a dated value, a zero date, a date absent from the JSON, a
         * nullable string and a money amount.
         */
        Date at, zero, missing;
        String name;
        Money price;
    }

    @Test
    public void readsServerForms() {
        Sample s = JsonCodec.getGson().fromJson("{\"at\":1500,\"zero\":0,\"name\":null,\"price\":\"12.50\"}", Sample.class);
        // 1500 seconds are read as 1,500,000 milliseconds.
        assertEquals(1500000L, s.at.getTime());
        assertNull(s.zero);
        assertNull(s.missing);
        assertEquals("", s.name);
        assertEquals(new BigDecimal("12.50"), s.price.getAmount());
    }

    @Test
    public void writesSecondsAndNumbers() {
        Sample s = new Sample();
        // 1,500,999 ms must be written as 1500 seconds, with the remaining 999 ms dropped.
        s.at = new Date(1500999);
        s.price = Money.of(CurrencyUnit.of(Locale.CHINA), new BigDecimal("12.50"));
        JsonObject json = JsonParser.parseString(JsonCodec.toJson(s)).getAsJsonObject();
        assertEquals(1500, json.get("at").getAsLong());
        assertTrue(json.getAsJsonPrimitive("price").isNumber());
        // The price 12.50 is written as a JSON number, so getAsInt gives 12.
        assertEquals(12, json.get("price").getAsInt());
    }
}
