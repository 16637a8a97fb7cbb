/*
 * Location snapshot that can be parceled between Android components. writeToParcel and the private
 * Parcel constructor must handle the same nine fields in the same order, and CREATOR rebuilds
 * instances through that constructor.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class LocationOption implements Parcelable {

    /**
     * Never written to the parcel, so any instance rebuilt from a Parcel has this field null.
     */
    public PendingIntent pendingIntent = null;
    public String provider = null;
    public double latitude = 0;
    public double longitude = 0;
    public float accuracy = 0;
    /**
     * -1, here and in elapsedTime, status and duration, is the value each field keeps until one is
     * assigned.
     */
    public long time = -1;
    public long elapsedTime = -1;
    public int priority = 3;
    public int status = -1;
    public long duration = -1;

    public LocationOption() {

    }

    private LocationOption(Parcel source) {
        // A null source leaves every field at its declared default.
        if (source == null) {
            return;
        }
        // Reads in exactly the order writeToParcel writes: provider, latitude, longitude,
        // accuracy, time, elapsedTime, priority, status, duration. Changing one side alone
        // misaligns the fields that follow.
        this.provider = source.readString();
        this.latitude = source.readDouble();
        this.longitude = source.readDouble();
        this.accuracy = source.readFloat();
        this.time = source.readLong();
        this.elapsedTime = source.readLong();
        this.priority = source.readInt();
        this.status = source.readInt();
        this.duration = source.readLong();
    }

    public static final Creator<LocationOption> CREATOR = new Creator<LocationOption>() {

        @Override
        public LocationOption createFromParcel(Parcel source) {
            return new LocationOption(source);
        }

        @Override
        public LocationOption[] newArray(int size) {
            return new LocationOption[size];
        }
    };

    /**
     * 0 because no file descriptor is among the written fields.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.provider);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeFloat(this.accuracy);
        dest.writeLong(this.time);
        dest.writeLong(this.elapsedTime);
        dest.writeInt(this.priority);
        dest.writeInt(this.status);
        dest.writeLong(this.duration);
    }

}
