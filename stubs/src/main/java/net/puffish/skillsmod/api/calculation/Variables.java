// Stand-in for Pufferfish's Skills' Variables: named values computed from a T.
package net.puffish.skillsmod.api.calculation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.puffish.skillsmod.api.calculation.prototype.BuiltinPrototypes;
import net.puffish.skillsmod.api.calculation.prototype.Prototype;
import net.puffish.skillsmod.api.config.ConfigContext;
import net.puffish.skillsmod.api.json.JsonElement;
import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

public final class Variables<T, R> {
    private final Map<String, Function<T, R>> functions;

    private Variables(Map<String, Function<T, R>> functions) {
        this.functions = functions;
    }

    public static <T, R> Variables<T, R> create(Map<String, Function<T, R>> functions) {
        return new Variables<>(Map.copyOf(functions));
    }

    /**
     * Reads {"name": {"operations": [{"type": "ns:path"}, ...]}}: each chain starts at the
     * prototype, takes one registered operation a step and must end at a number.
     */
    public static <T> Result<Variables<T, Double>, Problem> parse(
            JsonElement element,
            Prototype<T> prototype,
            ConfigContext context
    ) {
        return element.getAsObject().andThen(object -> {
            var problems = new ArrayList<Problem>();
            var functions = new HashMap<String, Function<T, Double>>();
            for (var name : object.keySet()) {
                object.get(name)
                        .andThen(JsonElement::getAsObject)
                        .andThen(variable -> variable.get("operations"))
                        .andThen(operations -> parseChain(operations, prototype))
                        .ifFailure(problems::add)
                        .getSuccess()
                        .ifPresent(function -> functions.put(name, function));
            }
            return problems.isEmpty()
                    ? Result.success(create(functions))
                    : Result.failure(Problem.combine(problems));
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> Result<Function<T, Double>, Problem> parseChain(JsonElement operations, Prototype<T> start) {
        if (!operations.getJson().isJsonArray()) {
            return Result.failure(Problem.message("Expected an array at `" + operations.getPath() + "`"));
        }
        Prototype<?> prototype = start;
        Function<Object, Object> chain = Function.identity();
        for (var operation : operations.getJson().getAsJsonArray()) {
            var type = operation.isJsonObject() ? operation.getAsJsonObject().get("type") : null;
            if (type == null || !type.isJsonPrimitive()) {
                return Result.failure(Problem.message("Expected an operation with a type at `" + operations.getPath() + "`"));
            }
            var found = prototype.getOperation(type.getAsString());
            if (found.isEmpty()) {
                return Result.failure(Problem.message("Unknown operation `" + type.getAsString()
                        + "` for prototype `" + prototype.getId() + "` at `" + operations.getPath() + "`"));
            }
            chain = chain.andThen((Function<Object, Object>) found.get().function());
            prototype = found.get().prototype();
        }
        if (prototype != BuiltinPrototypes.NUMBER) {
            return Result.failure(Problem.message("Expected operations ending in a number, not `"
                    + prototype.getId() + "`, at `" + operations.getPath() + "`"));
        }
        var function = chain;
        return Result.success(data -> (Double) function.apply(data));
    }

    public Set<String> getNames() {
        return functions.keySet();
    }

    public Map<String, R> evaluate(T data) {
        var values = new HashMap<String, R>();
        functions.forEach((name, function) -> values.put(name, function.apply(data)));
        return values;
    }
}
