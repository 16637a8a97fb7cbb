package unnamed

import java.nio.charset.Charset
import org.json.JSONObject

class JsonRequest<T : Any>(
    requestBody: RequestSpec,
    private val listener: NetworkResponse.Listener<ResponseWrapper<T>>,
    errorListener: NetworkResponse.ErrorListener
) : NetworkRequest(requestBody.url, errorListener) {

    private val request = requestBody
    override fun parseNetworkResponse(response: RawResponse): NetworkResponse<ResponseWrapper<T>> {
        // Any failure here is returned as a ParseError instead of being thrown, such as a missing
        // "data" field, an unknown charset or a failed cast.
        return try {
            val jsonString = String(
                response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers))
            )
            if (FeatureFlags.enabled) {
                Logger.log("HTTP_RESPONSE->%s", JsonFormatter(jsonString).format())
            }
            val codec = request.jsonCodec
            val supportedGsonResponseClass =
                JsonCodec.gson().fromJson<Any>(jsonString, JsonCodec.responseType()) as ResponseWrapper<T>
            // The "data" field is parsed separately into the codec's own data type.
            val realDataString = JSONObject(jsonString).getString("data")
            supportedGsonResponseClass.data =
                JsonCodec.gson().fromJson(realDataString, codec.dataType)
            // Stores the raw "data" text on BaseResponse results so the exact server JSON stays
            // available. Other data types get nothing.
            supportedGsonResponseClass.data?.run { (this as? BaseResponse)?.json = realDataString }
            NetworkResponse.success(
                supportedGsonResponseClass, HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: Exception) {
            NetworkResponse.error(ParseError(e))
        }
    }

    override fun deliverResponse(response: ResponseWrapper<T>) {
        listener.onResponse(response)
    }

    override fun getParams(): Map<String, String> {
        val param = JsonCodec.toJson(request.request)
        if (FeatureFlags.enabled) {
            Logger.log("HTTP_REQUEST->%s", JsonFormatter(param).format())
        }
        // The whole request object is sent as one form field named "param" that holds its JSON.
        return mutableMapOf("param" to param)
    }
}
