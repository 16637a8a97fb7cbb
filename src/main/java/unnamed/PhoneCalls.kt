@file:JvmName("PhoneCalls")

package unnamed

import android.content.Intent
import android.net.Uri

/**
 * Opens the dialer with the number filled in (ACTION_DIAL, as WebFragment does for tel: links).
 * Started from the application context, so it works where no activity is at hand.
 */
fun callPhone(phone: String) {
    AppHolder.getAppContext().startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
