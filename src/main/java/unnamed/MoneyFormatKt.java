package unnamed;

import java.text.DecimalFormat;

public final class MoneyFormatKt {
    private static final DecimalFormat moneyFormat;

    public static final String formatMoney(AmountHolder receiver) {
        Intrinsics.b(receiver, "$receiver");
        String formatted = moneyFormat.format(receiver.value.amount);
        Intrinsics.a(formatted, "moneyFormat.format(amount)");
        return formatted;
    }

    static {
        // Up to two decimals with trailing zeros dropped: 3.456 gives 3.46 and 7.0 gives 7.
        moneyFormat = new DecimalFormat("#.##");
    }
}
