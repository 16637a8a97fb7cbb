/*
 * Shows a dialog-style screen built from four CharSequence intent extras: an optional title,
 * optional info text and the labels of two buttons. initViews reads the extras, hides the title or
 * info view when its text is empty and shows it otherwise, and a title also changes the content's
 * aspect ratio. The negative button finishes with RESULT_CANCELED and the positive one with
 * finishWithParams. createIntent always passes a null title, so screens opened through it show no
 * title.
 */
package com.valrelix.saler.ui

import android.content.Context
import android.content.Intent
import android.support.percent.PercentFrameLayout
import android.text.TextUtils
import com.valrelix.saler.R
import kotlinx.android.synthetic.main.activity_simple_dialog.*
import unnamed.BaseActivity
import unnamed.finishWithParams
import unnamed.hide
import unnamed.onClick
import unnamed.show

class SimpleDialogActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_simple_dialog

    override fun initViews() {
        val title = intent.getCharSequenceExtra(EXTRA_TITLE)
        val info = intent.getCharSequenceExtra(EXTRA_INFO)
        val negativeBtn = intent.getCharSequenceExtra(EXTRA_NEGATIVE_BTN)
        val positiveBtn = intent.getCharSequenceExtra(EXTRA_POSITIVE_BTN)
        if (TextUtils.isEmpty(title)) {
            tvTitle.hide()
        } else {
            tvTitle.text = title
            tvTitle.show()
//            单标题时候修改比例
            content.post {
                (content.layoutParams as PercentFrameLayout.LayoutParams).percentLayoutInfo.aspectRatio = 1.28f
                // The posted block runs after the view is laid out, so layoutParams is set; the
                // new ratio only applies after another layout pass.
                content.requestLayout()
            }
        }
        if (TextUtils.isEmpty(info)) {
            tvInfo.hide()
        } else {
            tvInfo.text = info
            tvInfo.show()
        }
        // Button labels are set even when the extra is missing; a null label leaves the button
        // blank.
        btnNegative.text = negativeBtn
        btnPositive.text = positiveBtn
        btnNegative.onClick {
            setResult(RESULT_CANCELED)
            finish()
        }
        btnPositive.onClick {
            finishWithParams()
        }
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_INFO = "info"
        private const val EXTRA_NEGATIVE_BTN = "negativeBtn"
        private const val EXTRA_POSITIVE_BTN = "positiveBtn"

        fun createIntent(ctx: Context, info: CharSequence?, negativeBtn: CharSequence, positiveBtn: CharSequence): Intent {
            // The title is put explicitly as null so that initViews takes the hide branch.
            return Intent(ctx, SimpleDialogActivity::class.java)
                    .putExtra(EXTRA_TITLE, null as CharSequence?)
                    .putExtra(EXTRA_INFO, info)
                    .putExtra(EXTRA_NEGATIVE_BTN, negativeBtn)
                    .putExtra(EXTRA_POSITIVE_BTN, positiveBtn)
        }
    }
}
