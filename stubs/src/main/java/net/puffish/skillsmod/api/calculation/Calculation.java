// Stand-in for Pufferfish's Skills' Calculation: a number, or an exp4j expression over variables.
package net.puffish.skillsmod.api.calculation;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;
import net.puffish.skillsmod.api.config.ConfigContext;
import net.puffish.skillsmod.api.json.JsonElement;
import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

public final class Calculation<T> {
    private final Expression expression;
    private final Variables<T, Double> variables;

    private Calculation(Expression expression, Variables<T, Double> variables) {
        this.expression = expression;
        this.variables = variables;
    }

    public static <T> Result<Calculation<T>, Problem> parse(
            JsonElement element,
            Variables<T, Double> variables,
            ConfigContext context
    ) {
        var json = element.getJson();
        if (!json.isJsonPrimitive() || json.getAsJsonPrimitive().isBoolean()) {
            return Result.failure(Problem.message("Expected a number or an expression at `" + element.getPath() + "`"));
        }
        try {
            var expression = new ExpressionBuilder(json.getAsString())
                    .variables(variables.getNames())
                    .build();
            var validation = expression.validate(false);
            if (!validation.isValid()) {
                throw new IllegalArgumentException(String.join(", ", validation.getErrors()));
            }
            return Result.success(new Calculation<>(expression, variables));
        } catch (IllegalArgumentException e) {
            return Result.failure(Problem.message("Invalid expression at `" + element.getPath() + "`: " + e.getMessage()));
        }
    }

    public double evaluate(T data) {
        return new Expression(expression).setVariables(variables.evaluate(data)).evaluate();
    }
}
