/*
 * Kotlin extensions on View and TextView: onClick adapts a lambda to setOnClickListener, and the
 * rest forward to static methods of ViewExtensionsKt.
 */
@file:JvmName("ViewExtensions")

package unnamed

import android.view.View
import android.widget.TextView

fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

fun View.show() = ViewExtensionsKt.show(this)

fun View.hide() = ViewExtensionsKt.hide(this)

fun TextView.getTextString(): String = ViewExtensionsKt.getTextString(this)

fun allNotEmpty(vararg views: TextView): Boolean = ViewExtensionsKt.allNotEmpty(*views)
