/*
 * Row of the City table that can also be passed between Android components as a Parcel.
 * writeToParcel and the Parcel constructor handle the same four fields in the same order, and
 * CREATOR rebuilds instances through that constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import com.litesuits.orm.db.annotation.DbColumn;
import com.litesuits.orm.db.annotation.DbTable;
import com.litesuits.orm.db.enums.PrimaryKeyType;

@DbTable(name = "City")
public class City implements Parcelable {
    /**
     * The id is generated by the table on insert (AUTO_INCREMENT).
     */
    @DbColumn(strategy = PrimaryKeyType.AUTO_INCREMENT)
    private int id;
    private int city_code;
    private int belong_code;
    private String city_name;

    /**
     * Reads in exactly the order writeToParcel writes: id, city_code, belong_code, city_name.
     * Changing one order without the other shifts every field that follows.
     */
    protected City(Parcel in) {
        id = in.readInt();
        city_code = in.readInt();
        belong_code = in.readInt();
        city_name = in.readString();
    }

    public final String getCityName() {
        return city_name;
    }

    /**
     * 0 because none of the written fields is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(city_code);
        dest.writeInt(belong_code);
        dest.writeString(city_name);
    }

    public String toString() {
        return "City{id=" + id + ", city_code=" + city_code + ", belong_code=" + belong_code + ", city_name='" + city_name + '\'' + '}';
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
