package unnamed;

import android.content.Context;

public final class RequestQueue {
    public static RequestQueue instance;
    private static em requestQueue;

    public static <T> el<T> add(el<T> request) {
        acl.b(request, "request");
        el added = requestQueue.a(request);
        acl.a(added, "queue.add(request)");
        return added;
    }

    private RequestQueue() {
        instance = this;
        em queue = fd.a((Context) AppHolder.getApplication());
        acl.a(queue, "Volley.newRequestQueue(AppBridge.App())");
        requestQueue = queue;
        requestQueue.a();
    }

    static {
        new RequestQueue();
    }

}
