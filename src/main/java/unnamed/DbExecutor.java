package unnamed;

import java.util.ArrayList;

public interface DbExecutor {
    /**
     * 插入数据
     */
    long insert(Object object);

    /**
     * 查询数据库
     */
    <T> ArrayList<T> query(vm<T> builder);

}
