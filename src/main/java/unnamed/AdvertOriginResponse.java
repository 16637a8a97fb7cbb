/*
 * Response holding a list of advert origin items, each an id and a name; the list defaults to
 * Kotlin's shared empty list.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.collections.EmptyList;

public final class AdvertOriginResponse extends BaseResponse {
    public final List<AdvertOriginItem> advert_origin_data = (List) EmptyList.INSTANCE;

    public static final class AdvertOriginItem implements Serializable {
        public long id;
        public String name;
    }
}
