// Stand-in for Pufferfish's Skills' JsonElement: a gson element and its path in the config.
package net.puffish.skillsmod.api.json;

import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

public class JsonElement {
    private final com.google.gson.JsonElement json;
    private final String path;

    public JsonElement(com.google.gson.JsonElement json, String path) {
        this.json = json;
        this.path = path;
    }

    public com.google.gson.JsonElement getJson() {
        return json;
    }

    public String getPath() {
        return path;
    }

    public Result<JsonObject, Problem> getAsObject() {
        if (!json.isJsonObject()) {
            return Result.failure(Problem.message("Expected an object at `" + path + "`"));
        }
        return Result.success(new JsonObject(json.getAsJsonObject(), path));
    }
}
