// Stand-in for Pufferfish's Skills' Prototype: the operations a variable's chain can take from a T.
package net.puffish.skillsmod.api.calculation.prototype;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.class_2960;
import net.puffish.skillsmod.api.calculation.operation.OperationFactory;

public final class Prototype<T> {
    private final class_2960 id;
    private final Map<String, Operation<T, ?>> operations = new HashMap<>();

    private Prototype(class_2960 id) {
        this.id = id;
    }

    public static <T> Prototype<T> create(class_2960 id) {
        return new Prototype<>(id);
    }

    public <R> void registerOperation(class_2960 id, Prototype<R> prototype, OperationFactory<T, R> factory) {
        operations.put(id.toString(), new Operation<>(prototype, factory.function()));
    }

    public Optional<Operation<T, ?>> getOperation(String id) {
        return Optional.ofNullable(operations.get(id));
    }

    public class_2960 getId() {
        return id;
    }

    /** An operation's result and the prototype that it belongs to. */
    public record Operation<T, R>(Prototype<R> prototype, Function<T, R> function) {
    }
}
