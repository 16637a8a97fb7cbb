/*
 * Sets the activity title in a text view and shifts the view so it is centred on the full screen
 * width rather than within its parent. The positioning is posted so it runs after layout.
 */
package com.garravio.base.ui.pub

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.garravio.base.ui.base.BaseFragment
import kotlinx.android.synthetic.main.actionbar_title_layout.*
import unnamed.R
import unnamed.activityOf
import unnamed.contextOf
import unnamed.isSdkAtLeast

class TitleFragment : BaseFragment() {

    override fun getLayoutResId(): Int = R.layout.actionbar_title_layout

    override fun onViewReady(view: View) {
        // Posting waits until the view is laid out, so its on-screen location is final.
        tvTitle.post {
            positionTitleCenter(this)
        }
    }

    companion object {

        internal fun positionTitleCenter(fragment: TitleFragment) {
            fragment.tvTitle.text = activityOf(fragment).title
            // Unspecified measure specs give the natural width of the new title text.
            fragment.tvTitle.measure(0, 0)
            val location = IntArray(2)
            fragment.tvTitle.getLocationOnScreen(location)
            val ctx = contextOf(fragment)
            val display = (ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                    .defaultDisplay
            val displayWidth = if (isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
                val size = Point()
                display.getSize(size)
                size.x
            } else {
                display.width
            }
            val width = fragment.tvTitle
                    .measuredWidth
            val lp = fragment.tvTitle
                    .layoutParams as FrameLayout.LayoutParams
            // location[0] - leftMargin is where the view would start with no left margin. For
            // example, with a 1080 px display, x = 200, leftMargin = 40 and width = 300, the new
            // margin is 540 - 160 - 150 = 230.
            lp.setMargins(displayWidth / 2 - (location[0] - lp.leftMargin) - width / 2, lp.topMargin, lp.rightMargin, lp.bottomMargin)
        }
    }

}
