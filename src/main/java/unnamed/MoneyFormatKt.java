/*
 * Formats a money amount with at most two decimals and no trailing zeros, using the default
 * locale's separator: 12.50 gives "12.5" and 7.00 gives "7".
 */
package unnamed;

import java.text.DecimalFormat;
import kotlin.jvm.internal.Intrinsics;
import org.joda.money.Money;

public final class MoneyFormatKt {
    private static final DecimalFormat moneyFormat;

    public static final String formatMoney(Money receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        String formatted = moneyFormat.format(receiver.getAmount());
        Intrinsics.checkExpressionValueIsNotNull(formatted, "moneyFormat.format(amount)");
        return formatted;
    }

    static {
        moneyFormat = new DecimalFormat("#.##");
    }
}
