@file:JvmName("FragmentExtensions")

package unnamed

import android.support.v4.app.Fragment

/**
 * Sets the pairs as the fragment's arguments and returns the fragment.
 */
fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T = apply {
    arguments = bundleOf(*params)
}
