/*
 * Looks up city names by numeric code in the location.db database and turns any miss or failure
 * into an empty string. A static block builds the single instance when the class loads.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;
import com.litesuits.orm.db.assit.QueryBuilder;

public final class CityRepository {

    private static String dbName = "location.db";

    private CityRepository() {
        instance = this;
        dbName = "location.db";
    }

    public static CityRepository instance;

    /**
     * @return 默认返回空字符串 ""
     */
    public static String getCityNameByCode(int cityCode) {
        String cityName;
        try {
            // Only the first matching row is used; if two rows have city_code 10, the name comes
            // from whichever the query returns first.
            final List list = DatabaseManager.instance.getDatabase(dbName).query(
                    new QueryBuilder(City.class).where("city_code=?", cityCode));
            if (list.isEmpty()) {
                // Sends the no-match case into the catch below, which yields the empty string.
                throw new NoSuchElementException("List is empty.");
            }
            cityName = ((City) list.get(0)).getCityName();
        } catch (Exception e) {
            cityName = "";
        }
        return cityName;
    }

    static {
        new CityRepository();
    }
}
