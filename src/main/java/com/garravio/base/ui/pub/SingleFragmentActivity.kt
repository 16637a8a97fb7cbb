/*
 * Hosts any Fragment class in a single container. A caller builds an Option and createIntent
 * stores it as a serializable extra. launchFragment reads that extra back, applies the optional
 * title, instantiates the fragment with the given arguments and places it in R.id.content.
 */
package com.garravio.base.ui.pub

import android.content.Context
import android.content.Intent
import android.support.annotation.CallSuper
import android.support.v4.app.Fragment
import java.io.Serializable
import unnamed.BaseActivity
import unnamed.R
import unnamed.bundleOf

open class SingleFragmentActivity : BaseActivity() {

    companion object Launcher {

        fun createIntent(ctx: Context, option: Option): Intent =
            Intent(ctx, SingleFragmentActivity::class.java).putExtra("extra", option)

    }

    /**
     * Starting this activity without the extra makes the cast fail on first access.
     */
    open val options: Option by lazy { intent.getSerializableExtra("extra") as Option }

    override fun getLayoutId(): Int = R.layout.act_single_fragment

    @CallSuper
    override fun launchFragment() {
        options.title?.let { setTitle(it) }
        // Needs the fragment class to have a public no-argument constructor.
        val fragment = options.fragment.newInstance()!!
        fragment.arguments = bundleOf(*options.args)
        // Allows the commit after state is saved without throwing, though the change can be lost
        // on restore.
        fragmentManagerCompat().beginTransaction()
                .replace(R.id.content, fragment).commitAllowingStateLoss()
    }

    /**
     * Values in args must be serializable for the Option to go into the intent.
     */
    class Option @JvmOverloads constructor(val title: String? = null, val fragment: Class<out Fragment>,
                                           vararg val args: Pair<String, Any?>) : Serializable
}
