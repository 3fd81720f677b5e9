// Stand-in for Cobblemon's EventObservable: hands each emitted event to every subscriber in order.
package com.cobblemon.mod.common.api.reactive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class EventObservable<T> {
    private final List<Consumer<T>> subscribers = new ArrayList<>();

    public void subscribe(Consumer<T> subscriber) {
        subscribers.add(subscriber);
    }

    public void emit(T event) {
        subscribers.forEach(subscriber -> subscriber.accept(event));
    }
}
