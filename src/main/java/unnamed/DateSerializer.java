package unnamed;

import java.util.Date;

final class DateSerializer implements JsonSerializer<Date> {

    public DateSerializer() {
    }

    @Override
    public JsonElement serialize(Date date) {
        // Writes whole seconds and drops the milliseconds: 1500999 ms becomes 1500.
        return date == null ? null : new JsonNumber(date.getTime() / 1000);
    }
}
