@file:JvmName("ContextUtils")

package unnamed

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

/**
 * The activity hosting the fragment; throws when the fragment is not attached.
 */
fun activityOf(fragment: Fragment): FragmentActivity = fragment.requireActivity()

/**
 * The context of the fragment; throws when the fragment is not attached.
 */
fun contextOf(fragment: Fragment): Context = fragment.requireContext()
