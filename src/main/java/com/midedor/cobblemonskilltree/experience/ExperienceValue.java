/*
 * Holds one parsed Skills calculation and turns its double result into the whole-number experience
 * that a source grants.
 */
package com.midedor.cobblemonskilltree.experience;

import net.puffish.skillsmod.api.calculation.Calculation;
import net.puffish.skillsmod.api.calculation.Variables;
import net.puffish.skillsmod.api.config.ConfigContext;
import net.puffish.skillsmod.api.json.JsonElement;
import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

/**
 * A configured "experience" value: a calculation over the source's variables, granted as a whole
 * number.
 */
public final class ExperienceValue<T> {
    private final Calculation<T> calculation;

    private ExperienceValue(Calculation<T> calculation) {
        this.calculation = calculation;
    }

    public static <T> Result<ExperienceValue<T>, Problem> parse(
            JsonElement element,
            Variables<T, Double> variables,
            ConfigContext context
    ) {
        // Parse problems pass through as the failure; only a success is wrapped.
        return Calculation.parse(element, variables, context).mapSuccess(ExperienceValue::new);
    }

    public int evaluate(T data) {
        // Math.round rounds halves up, so 2.5 gives 3, as the starter test's 5 / 2 expects, and
        // -2.5 gives -2.
        return (int) Math.round(calculation.evaluate(data));
    }
}
