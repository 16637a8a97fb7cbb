/*
 * Login screen acting as the view for LoginPresenter: the user enters a phone and a verification
 * code, and the presenter calls back setPhone, toRegister and toIndex. The send-code button starts
 * a countdown on a Handler, where each message's `what` carries the seconds left. On destroy the
 * screen stops the countdown and posts an event matching the current session state.
 */
package com.valrelix.saler.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build.VERSION_CODES.LOLLIPOP
import android.os.Handler
import android.os.Message
import android.view.animation.TranslateAnimation
import com.valrelix.saler.R
import kotlinx.android.synthetic.main.a1.*
import unnamed.ActivityUtils
import unnamed.BaseActivity
import unnamed.EventBus
import unnamed.LoggedInEvent
import unnamed.LoggedOutEvent
import unnamed.LoginView
import unnamed.UserSession
import unnamed.allNotEmpty
import unnamed.finishWithParams
import unnamed.getTextString
import unnamed.onClick

class LoginActivity : BaseActivity(), LoginView {
    private val presenter: LoginPresenter by lazy { getPresenter<LoginPresenter>() }




    /**
     * 获取验证码倒计时
     */
    private val countdownHandler = @SuppressLint("HandlerLeak") object : Handler() {
        override fun handleMessage(msg: Message) {
            // Clearing pending messages first means a repeated start cannot run two countdowns at
            // once.
            removeCallbacksAndMessages(null)
            // For example, 60 shows "60S" and queues 59 one second later, and so on; when the
            // count reaches 0, the button text and enabled state are restored.
            if (msg.what <= 0) {
                btnAction.text = "获取验证码"
                btnAction.isEnabled = true
                return
            }
            btnAction.text = msg.what.toString() + "S"
            sendEmptyMessageDelayed(msg.what - 1, 1000)
        }
    }

    override fun getLayoutId(): Int = R.layout.a1

    override fun setPhone(phone: String) {
        etPhone.setText(phone)
        etCode.requestFocus()
    }


    override fun initViews() {
        presenter
        btnSub.onClick { attemptLogin() }
        btnAction.onClick {
            // Only checks that the phone field is not empty; the length is not validated before
            // sending.
            if (allNotEmpty(etPhone)) {
                etCode.requestFocus()
                presenter.sendCode(etPhone.getTextString())
                //设置倒计时60s
                countdownHandler.sendEmptyMessage(60)
                // The button stays disabled until the countdown handler re-enables it at 0.
                btnAction.isEnabled = false
            }
        }
        etCode.setOnEditorActionListener { _, _, _ ->
            attemptLogin()
            // Returning true consumes the keyboard action after trying to log in.
            true
        }
        // When the layout moves, for example shifting up 300px, the animation starts 300px lower
        // and slides into place over 200 ms.
        ll.addOnLayoutChangeListener { v, _, top, _, _, _, oldTop, _, _ ->
            val animate = TranslateAnimation(0f, 0f, (oldTop - top).toFloat(), 0f)
            animate.setInterpolator(this,
                    if (ActivityUtils.isSdkAtLeast(LOLLIPOP)) android.R.interpolator.fast_out_slow_in
                    else android.R.interpolator.decelerate_quint)
            animate.duration = 200
            v.animation = animate
        }
    }

    fun attemptLogin() {
        if (allNotEmpty(etPhone, etCode)) {
            presenter.login(etPhone.getTextString(), etCode.getTextString())
        }
    }

    override fun toRegister() {
        startActivity(Intent(this, RegActivity::class.java))
    }

    override fun toIndex() {
        startActivity(IndexActivity.createIntent(this))
        finishWithParams()
    }

    /**
     * 解除倒数
     */
    override fun onDestroy() {
        // Drops pending ticks so the handler does not update the button after the activity is
        // gone.
        countdownHandler.removeCallbacksAndMessages(null)
        // Listeners receive either LoggedInEvent or LoggedOutEvent, depending on whether the
        // session is logged in when this screen closes.
        EventBus.post(if (UserSession.isLoggedIn()) LoggedInEvent() else LoggedOutEvent())
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        ActivityUtils.hideKeyboard(this)
    }




}
