@file:JvmName("Extensions")

package unnamed

import android.app.Activity
import android.content.Context
import android.support.annotation.DimenRes
import android.support.v4.app.Fragment
import org.joda.money.Money
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Kotlin forms of the Java statics in IntentExtensionsKt, MoneyFormatKt and ActivityUtils.
 */
fun <T : Activity> T.finishWithParams(vararg params: Pair<String, Any?>): T =
        IntentExtensionsKt.finishWithParams(this, *params)

fun <T : Fragment> T.finishWithParams(vararg params: Pair<String, Any?>): T =
        IntentExtensionsKt.finishWithParams(this, *params)

fun Money.formatMoney(): String = MoneyFormatKt.formatMoney(this)

fun hideKeyboard(activity: Activity?) = ActivityUtils.hideKeyboard(activity)

fun isSdkAtLeast(sdk: Int): Boolean = ActivityUtils.isSdkAtLeast(sdk)

/**
 * A dimension resource as whole pixels.
 */
fun Context.dimen(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/**
 * Date and time as shown in task and follow-up rows, e.g. 2020-03-05 14:30.
 */
val TimeFormat: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm")
