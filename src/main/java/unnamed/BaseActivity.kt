package unnamed

import android.app.ProgressDialog
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import com.garravio.base.ui.pub.TitleFragment
import rx.subscriptions.CompositeSubscription

/**
 * Activity base: shows getLayoutId(), sets up the toolbar (when the layout has one) as the action
 * bar with the title in its custom_view, then runs initViews, launchFragment and scheduleNavigation in that order.
 */
abstract class BaseActivity : AppCompatActivity(), LoadingView, HostService {

    /**
     * Subscriptions of this screen; unsubscribed in onDestroy.
     */
    private val dispatcher = CompositeSubscription()

    override fun getDispatcher(): CompositeSubscription = dispatcher

    private val loading = lazy(LazyThreadSafetyMode.NONE) {
        ProgressDialog(this).apply {
            setMessage("加载中…")
            setCanceledOnTouchOutside(false)
            setOnKeyListener(BackKeyDismissListener.instance)
        }
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            // The action bar shows the fragments' options menus; the title stays in TitleFragment.
            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            toolbar.setNavigationIcon(getNavigationIcon())
            toolbar.setNavigationOnClickListener { onBackPressed() }
            if (savedInstanceState == null) {
                fragmentManagerCompat().beginTransaction().replace(R.id.custom_view, TitleFragment()).commit()
            }
        }
        initViews()
        launchFragment()
        scheduleNavigation()
    }

    /**
     * Set-up after the content view is shown.
     */
    open fun initViews() {
    }

    open fun launchFragment() {
    }

    open fun scheduleNavigation() {
    }

    @DrawableRes
    open fun getNavigationIcon(): Int = android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material

    fun getToolbar(): Toolbar = findViewById<Toolbar>(R.id.toolbar)!!

    open fun findCachedView(id: Int): View? = findViewById(id)

    fun fragmentManagerCompat(): FragmentManager = supportFragmentManager

    /**
     * The presenter fragment of type T, added under its class name the first time.
     */
    inline fun <reified T : Fragment> getPresenter(): T {
        val tag = T::class.java.canonicalName
        var presenter = fragmentManagerCompat().findFragmentByTag(tag)
        if (presenter == null) {
            presenter = Fragment.instantiate(this, tag)
            fragmentManagerCompat().beginTransaction().add(presenter, tag).commitNowAllowingStateLoss()
        }
        return presenter as T
    }

    override fun showLoading() {
        if (!isFinishing) {
            loading.value.show()
        }
    }

    override fun hideLoading() {
        if (loading.isInitialized()) {
            loading.value.dismiss()
        }
    }

    /**
     * Views of presenters are Host.Providers; the service they provide is the activity itself.
     */
    fun get(): HostService = this

    override fun onDestroy() {
        dispatcher.unsubscribe()
        hideLoading()
        super.onDestroy()
    }
}
