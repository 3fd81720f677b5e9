// Stand-in for Pufferfish's Skills' Result: either a success or a failure value.
package net.puffish.skillsmod.api.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public final class Result<S, F> {
    private final S success;
    private final F failure;
    private final boolean isSuccess;

    private Result(S success, F failure, boolean isSuccess) {
        this.success = success;
        this.failure = failure;
        this.isSuccess = isSuccess;
    }

    public static <S, F> Result<S, F> success(S success) {
        return new Result<>(success, null, true);
    }

    public static <S, F> Result<S, F> failure(F failure) {
        return new Result<>(null, failure, false);
    }

    public <S2> Result<S2, F> andThen(Function<? super S, Result<S2, F>> function) {
        return isSuccess ? function.apply(success) : failure(failure);
    }

    public <S2> Result<S2, F> mapSuccess(Function<? super S, S2> function) {
        return isSuccess ? success(function.apply(success)) : failure(failure);
    }

    public Result<S, F> ifFailure(Consumer<? super F> consumer) {
        if (!isSuccess) {
            consumer.accept(failure);
        }
        return this;
    }

    public Optional<S> getSuccess() {
        return isSuccess ? Optional.ofNullable(success) : Optional.empty();
    }
}
