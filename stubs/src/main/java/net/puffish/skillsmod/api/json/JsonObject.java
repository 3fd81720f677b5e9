// Stand-in for Pufferfish's Skills' JsonObject: a gson object that remembers which keys were read.
package net.puffish.skillsmod.api.json;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

public final class JsonObject extends JsonElement {
    private final com.google.gson.JsonObject object;
    private final Set<String> read = new HashSet<>();

    JsonObject(com.google.gson.JsonObject object, String path) {
        super(object, path);
        this.object = object;
    }

    public Set<String> keySet() {
        return object.keySet();
    }

    public Result<JsonElement, Problem> get(String key) {
        read.add(key);
        var value = object.get(key);
        if (value == null) {
            return Result.failure(Problem.message("Missing key `" + key + "` at `" + getPath() + "`"));
        }
        return Result.success(new JsonElement(value, getPath() + "." + key));
    }

    /** Runs the function on this object, then adds a problem for each key it never read. */
    public <S> Result<S, Problem> noUnused(Function<JsonObject, Result<S, Problem>> function) {
        var result = function.apply(this);
        var problems = new ArrayList<Problem>();
        result.ifFailure(problems::add);
        for (var key : object.keySet()) {
            if (!read.contains(key)) {
                problems.add(Problem.message("Unused key `" + key + "` at `" + getPath() + "`"));
            }
        }
        return problems.isEmpty() ? result : Result.failure(Problem.combine(problems));
    }
}
