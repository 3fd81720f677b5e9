// Stand-in for Pufferfish's Skills' Problem: one or more messages about a config.
package net.puffish.skillsmod.api.util;

import java.util.Collection;
import java.util.List;

public final class Problem {
    private final List<String> messages;

    private Problem(List<String> messages) {
        this.messages = messages;
    }

    public static Problem message(String message) {
        return new Problem(List.of(message));
    }

    /** One problem holding every message of the given ones, in order. */
    public static Problem combine(Collection<Problem> problems) {
        return new Problem(problems.stream().flatMap(problem -> problem.messages.stream()).toList());
    }

    public List<String> getMessages() {
        return messages;
    }
}
