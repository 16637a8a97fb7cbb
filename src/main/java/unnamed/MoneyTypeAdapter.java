/*
 * Reads JSON values into Money in the currency of Locale.CHINA by parsing the element's string
 * form as a BigDecimal. A missing element or empty string yields zero in that currency instead of
 * null.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import org.joda.money.CurrencyUnit;
import org.joda.money.Money;

final class MoneyTypeAdapter implements JsonDeserializer {
    /**
     * Resolved once in the static initializer and used for every value this adapter produces.
     */
    private static final CurrencyUnit chinaCurrency;
    public static final MoneyTypeAdapter.Companion companion = new MoneyTypeAdapter.Companion((byte) 0);

    public MoneyTypeAdapter() {
    }

    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Object money;
        // A string such as "12.50" becomes 12.50 in that currency; a non-numeric string makes the
        // BigDecimal constructor throw NumberFormatException.
        if (json != null && !TextUtils.isEmpty(json.getAsString())) {
            money = Money.of(chinaCurrency, new BigDecimal(json.getAsString()));
            Intrinsics.checkExpressionValueIsNotNull(money, "Money.of(chinaCurrency, BigDecimal(json.asString))");
        } else {
            money = Money.zero(chinaCurrency);
            Intrinsics.checkExpressionValueIsNotNull(money, "Money.zero(chinaCurrency)");
        }

        return money;
    }

    static {
        chinaCurrency = CurrencyUnit.of(Locale.CHINA);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
