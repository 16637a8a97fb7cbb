/*
 * Records which response class each request class is parsed into, filled once in the constructor
 * run by the static block. getResponseClass is a plain map lookup on the exact class object, so a
 * subclass of a registered request does not match its parent's entry.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps each request type to the response type it is parsed into.
 */
public final class ApiRouteMap {
    /**
     * Insertion-ordered map from request class to response class. Two request classes may share
     * one response, as the customer list and search requests do, while a repeated key would
     * replace the earlier entry.
     */
    private static Map<Class<? extends BaseRequest>, Class<? extends BaseResponse>> routes = null;

    public static ApiRouteMap instance = null;

    static {
        new ApiRouteMap();
    }

    private ApiRouteMap() {
        instance = this;
        this.routes = new LinkedHashMap();
        this.routes.put(SmsCheckSalerRequest.class, SalerLoginInfo.class);
        this.routes.put(CustomerOrderListRequest.class, CustomerOrderListResponse.class);
        this.routes.put(OrderIndexRequest.class, OrderListResponse.class);
        this.routes.put(InComePromoteListRequest.class, OrderPromoteListResponse.class);
        this.routes.put(StaticHtmlRequest.class, InfoData.class);
        this.routes.put(ShareWeixinRequest.class, ShareContent.class);
        this.routes.put(CustomerListRequest.class, CustomerListResponse.class);
        this.routes.put(CustomerSearchRequest.class, CustomerListResponse.class);
        this.routes.put(CustomerInfoRequest.class, CustomerDetail.class);
        this.routes.put(InComeServiceRequest.class, AccountSummary.class);
        this.routes.put(AdvertOriginRequest.class, AdvertOriginResponse.class);
        this.routes.put(TaskRemarkRequest.class, TaskRemarkListResponse.class);
        this.routes.put(TaskListRequest.class, TaskListResponse.class);
        this.routes.put(TaskInfoRequest.class, TaskDetail.class);
        this.routes.put(TaskSelectOptionsRequest.class, EmptyResult.class);
    }

    public static Class<? extends BaseResponse> getResponseClass(Class<BaseRequest> req) {
        Intrinsics.checkParameterIsNotNull(req, "req");
        Class responseClass = routes.get(req);
        // An unregistered request class yields BaseResponse.class rather than null, so callers
        // always receive a class.
        return responseClass != null ? responseClass : BaseResponse.class;
    }
}
