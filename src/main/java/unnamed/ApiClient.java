package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class ApiClient {
    public static final ConstructorMarker companion = new ConstructorMarker((byte) 0);
    private static final ApiClient instance;

    public static <T> aex<ApiResult<T>> request(BaseRequest request) {
        acl.b(request, "request");
        ApiRequest apiRequest = new ApiRequest(request, "http://server.example");
        final fc future = fc.a();
        acl.a(future, "future");
        en.b listener = (en.b) future;
        en.a errorListener = (en.a) future;
        JsonRequest jsonRequest = new JsonRequest(apiRequest, listener, errorListener);
        jsonRequest.a((ep) (new eb(5 * 1000)));
        RequestQueue.add((el) jsonRequest);
        Callable callable = (Callable) (new Callable() {
            @Override
            public final ApiResult<T> call() throws Exception {
                ApiResult<T> res = (ApiResult) future.get(15, TimeUnit.SECONDS);
                int code;
                String msg;
                switch (res.getCode()) {
                    case 0:
                        return res;
                    case 10001:
                        code = res.getCode();
                        msg = res.getMsg();
                        acl.a(msg, "res.msg");
                        throw new ApiErrorException(code, msg);
                    default:
                        code = res.getCode();
                        msg = res.getMsg();
                        acl.a(msg, "res.msg");
                        throw new ApiException(code, msg);
                }
            }
        });
        aex observable = aex.a((aex.a) (new CallableSubscriber(callable)));
        acl.a(observable, "Observable.create {\n    \u2026)\n            }\n        }");
        return observable;
    }

    public static final ApiClient getInstance() {
        return instance;
    }

    public ApiClient() {
    }

    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(byte marker) {
            this();
        }
    }

    static {
        instance = new ApiClient();
    }
}
