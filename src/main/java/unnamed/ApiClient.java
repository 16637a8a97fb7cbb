/*
 * Sends one API call through the shared Volley queue and exposes its outcome as an RxJava
 * Observable. request() wraps the caller's BaseRequest in an ApiRequest and enqueues a JsonRequest
 * whose RequestFuture acts as both success and error listener. It returns an Observable whose
 * CallableSubscriber blocks on that future at subscribe time, and the response code then decides
 * between emitting the result and throwing a typed exception.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.RequestFuture;
import rx.Observable;

public final class ApiClient {
    public static final Companion companion = new Companion((byte) 0);
    private static final ApiClient instance;

    public static <T> Observable<ApiResult<T>> request(BaseRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // The base URL comes from the system property saler.api.url, with a fixed default when it
        // is unset.
        ApiRequest apiRequest = new ApiRequest(request, System.getProperty("saler.api.url", "http://server.example"));
        final RequestFuture future = RequestFuture.newFuture();
        Intrinsics.checkExpressionValueIsNotNull(future, "future");
        JsonRequest jsonRequest = new JsonRequest(apiRequest, future, future);
        // Each attempt times out after 5000 ms, using Volley's default retry count and backoff
        // multiplier.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is queued here, when request() runs, not when the Observable is subscribed.
        RequestQueue.add(jsonRequest);
        Callable callable = new Callable() {
            @Override
            public final ApiResult<T> call() throws Exception {
                // Waits at most 15 seconds; a timeout or Volley error escapes as an exception that
                // CallableSubscriber turns into NetworkException.
                ApiResult<T> res = (ApiResult) future.get(15, TimeUnit.SECONDS);
                int code;
                String msg;
                // Code 0 is success; 10001 raises ApiErrorException, which CallableSubscriber
                // answers with a token-expired broadcast; any other code raises ApiException
                // carrying the server message.
                switch (res.getCode()) {
                    case 0:
                        return res;
                    case 10001:
                        code = res.getCode();
                        msg = res.getMsg();
                        Intrinsics.checkExpressionValueIsNotNull(msg, "res.msg");
                        throw new ApiErrorException(code, msg);
                    default:
                        code = res.getCode();
                        msg = res.getMsg();
                        Intrinsics.checkExpressionValueIsNotNull(msg, "res.msg");
                        throw new ApiException(code, msg);
                }
            }
        };
        Observable observable = Observable.create(new CallableSubscriber(callable));
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create {\n    \u2026)\n            }\n        }");
        return observable;
    }

    public static final ApiClient getInstance() {
        return instance;
    }

    public ApiClient() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    static {
        instance = new ApiClient();
    }
}
