/*
 * Reparses JSON text with Gson and writes it back indented.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/**
 * Indents JSON text for the HTTP log.
 */
public final class JsonFormatter {
    private final String json;

    public JsonFormatter(String json) {
        this.json = json;
    }

    public String format() {
        // Text that is not valid JSON makes parseString throw.
        return new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json));
    }
}
