// Stand-in for Pufferfish's Skills' OperationFactory: turns a T into an R.
package net.puffish.skillsmod.api.calculation.operation;

import java.util.function.Function;

public record OperationFactory<T, R>(Function<T, R> function) {
    public static <T, R> OperationFactory<T, R> create(Function<T, R> function) {
        return new OperationFactory<>(function);
    }
}
