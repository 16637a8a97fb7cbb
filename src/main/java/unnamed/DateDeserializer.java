package unnamed;

import java.lang.reflect.Type;
import java.util.Date;

final class DateDeserializer implements JsonDeserializer<Date> {

    public DateDeserializer() {
    }

    @Override
    public Date deserialize(JsonElement jsonElement, Type type) {

        // Missing or zero means no date. Other values are seconds: 1500 becomes 1500000 ms.
        if(jsonElement == null || jsonElement.asLong() == 0){
            return null;
        }
        return new Date(jsonElement.asLong() * 1000L);
    }
}
