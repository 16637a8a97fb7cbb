package com.valrelix.saler.ui;

import unnamed.ToastUtils;
import unnamed.afq;

/**
 * Stateless success callback shared by every code request. It ignores the result and only shows a
 * toast.
 */
final class SendSuccessConsumer implements afq {
    public static final SendSuccessConsumer INSTANCE = new SendSuccessConsumer();

    @Override
    public final void a(Object o) {
        ToastUtils.show("发送成功");
    }
}
