/*
 * Stateless RxJava success callback, shared as a singleton, that ignores the emitted value and
 * shows a fixed toast.
 */
package com.valrelix.saler.ui;

import rx.functions.Action1;
import unnamed.ToastUtils;

final class SendSuccessConsumer implements Action1 {
    public static final SendSuccessConsumer INSTANCE = new SendSuccessConsumer();

    @Override
    public final void call(Object o) {
        ToastUtils.show("发送成功");
    }
}
