package unnamed;

import java.math.RoundingMode;

final class MoneySerializer implements op {

    public MoneySerializer() {
    }

    @Override
    public final oi a(Object value) {
        Number n;
        if (value == null) {
            n = (Number)0.0D;
            return (oi)(new on((Number)n));
        } else {
            aeu money = (aeu) value;
            return (oi)(new on((Number)(Object)money.a.b.setScale(0, RoundingMode.DOWN).doubleValue()));
        }
    }

}
