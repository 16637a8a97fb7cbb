package unnamed;

import android.content.Intent;

import java.util.concurrent.Callable;

final class CallableSubscriber<T> implements aex.a {
    final Callable callable;

    @Override
    public final void a(Object o) {
        afb subscriber = (afb) o;

        try {
            if (!subscriber.a.b) {
                subscriber.a(this.callable.call());
                subscriber.l_();
            }
        } catch (ApiErrorException e) {
            AppHolder.sendLocalBroadcast(new Intent("All").putExtra("action", "TokenExpired"));
            subscriber.a((Throwable) e);
        } catch (ApiException e) {
            subscriber.a((Throwable) e);
        } catch (Exception e) {
            subscriber.a((Throwable) (new NetworkException()));
            aiv.a((Throwable) e, "");
        }
    }

    CallableSubscriber(Callable callable) {
        super();
        this.callable = callable;
    }


}
