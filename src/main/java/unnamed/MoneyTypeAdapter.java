package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Locale;

final class MoneyTypeAdapter implements oh {
    private static final aer chinaCurrency;
    public static final MoneyTypeAdapter.ConstructorMarker companion = new MoneyTypeAdapter.ConstructorMarker((byte) 0);

    public MoneyTypeAdapter() {
    }

    @Override
    public final Object a(oi json, Type type) {
        Object money;
        if (json != null && !TextUtils.isEmpty((CharSequence) json.b())) {
            money = aeu.a(chinaCurrency, new BigDecimal(json.b()));
            acl.a(money, "Money.of(chinaCurrency, BigDecimal(json.asString))");
        } else {
            money = aeu.a(chinaCurrency);
            acl.a(money, "Money.zero(chinaCurrency)");
        }

        return money;
    }

    static {
        chinaCurrency = aer.a(Locale.CHINA);
    }

    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(byte marker) {
            this();
        }
    }
}
