/*
 * Declares the insert and query operations a database backend must provide.
 */
package unnamed;

import java.util.ArrayList;
import com.litesuits.orm.db.assit.QueryBuilder;

public interface DbExecutor {
    /**
     * 插入数据
     */
    long insert(Object object);

    /**
     * 查询数据库
     */
    <T> ArrayList<T> query(QueryBuilder<T> builder);

}
