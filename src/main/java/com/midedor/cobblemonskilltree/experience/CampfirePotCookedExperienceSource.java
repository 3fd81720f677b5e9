/*
 * Experience source that grants experience whenever trigger receives a player and a cooked
 * class_1799 stack. parse builds an instance from the config's "variables" and "experience"
 * entries, and those variables can read both the player and the stack from a Data record through
 * the two operations registered on PROTOTYPE. trigger evaluates the stored ExperienceValue for
 * each instance that SkillsAPI.updateExperienceSources supplies, then scales the result by the
 * stack's count.
 */
package com.midedor.cobblemonskilltree.experience;

import java.util.ArrayList;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.puffish.skillsmod.api.SkillsAPI;
import net.puffish.skillsmod.api.calculation.Variables;
import net.puffish.skillsmod.api.calculation.operation.OperationFactory;
import net.puffish.skillsmod.api.calculation.prototype.BuiltinPrototypes;
import net.puffish.skillsmod.api.calculation.prototype.Prototype;
import net.puffish.skillsmod.api.experience.source.ExperienceSource;
import net.puffish.skillsmod.api.experience.source.ExperienceSourceConfigContext;
import net.puffish.skillsmod.api.experience.source.ExperienceSourceDisposeContext;
import net.puffish.skillsmod.api.json.JsonElement;
import net.puffish.skillsmod.api.json.JsonObject;
import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

public final class CampfirePotCookedExperienceSource implements ExperienceSource {
    public static final class_2960 ID = class_2960.method_60655(
            "cobblemonskilltree",
            "campfire_pot_cooked"
    );

    /**
     * Shared by all instances; the static block fills it during class initialization, before any
     * parse call can read it.
     */
    private static final Prototype<Data> PROTOTYPE = Prototype.create(ID);

    static {
        // Lets config expressions read Data::player under "get_player", typed as the builtin
        // PLAYER prototype.
        PROTOTYPE.registerOperation(
                class_2960.method_60655("cobblemonskilltree", "get_player"),
                BuiltinPrototypes.PLAYER,
                OperationFactory.create(Data::player)
        );
        // Exposes the cooked stack under "get_cooked_item_stack", so expressions can vary the
        // award by item.
        PROTOTYPE.registerOperation(
                class_2960.method_60655("cobblemonskilltree", "get_cooked_item_stack"),
                BuiltinPrototypes.ITEM_STACK,
                OperationFactory.create(Data::itemStack)
        );
    }

    private final ExperienceValue<Data> experience;

    private CampfirePotCookedExperienceSource(ExperienceValue<Data> experience) {
        this.experience = experience;
    }

    /**
     * Each andThen short-circuits, so a missing or non-object config fails before the inner parse
     * runs.
     */
    public static Result<CampfirePotCookedExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
        return context.getData()
                .andThen(JsonElement::getAsObject)
                .andThen(json -> json.noUnused(data -> parse(data, context)));
    }

    private static Result<CampfirePotCookedExperienceSource, Problem> parse(
            JsonObject json,
            ExperienceSourceConfigContext context
    ) {
        var problems = new ArrayList<Problem>();

        // "variables" is optional and falls back to an empty set; a parse failure is recorded but
        // the empty set is still used, so "experience" is checked and both errors are reported
        // together.
        Variables<Data, Double> variables = json.get("variables")
                .getSuccess()
                .flatMap(data -> Variables.parse(data, PROTOTYPE, context).ifFailure(problems::add).getSuccess())
                .orElseGet(() -> Variables.create(Map.of()));

        // "experience" is required: a missing key and a bad value both add to problems.
        Optional<ExperienceValue<Data>> experience = json.get("experience")
                .andThen(data -> ExperienceValue.parse(data, variables, context))
                .ifFailure(problems::add)
                .getSuccess();

        // Every failure above adds to problems, so an empty list means experience holds a value
        // and orElseThrow cannot throw.
        if (problems.isEmpty()) {
            return Result.success(new CampfirePotCookedExperienceSource(
                    experience.orElseThrow()
            ));
        } else {
            return Result.failure(Problem.combine(problems));
        }
    }

    public static void trigger(class_3222 player, class_1799 itemStack) {
        // A null player or stack grants nothing and skips the SkillsAPI call.
        if (player == null || itemStack == null) {
            return;
        }
        // Read once here and reused by every source the callback is run for.
        int count = itemStack.method_7947();
        SkillsAPI.updateExperienceSources(
                player,
                CampfirePotCookedExperienceSource.class,
                source -> {
                    // Worked example: if the expression yields 5 and count is 3, the source awards
                    // 15; a count of 0 still awards 5.
                    int xp = source.evaluate(new Data(player, itemStack));
                    // experience is granted per cooked item, at least once
                    return xp * Math.max(count, 1);
                }
        );
    }

    private int evaluate(Data data) {
        return experience.evaluate(data);
    }

    @Override
    public void dispose(ExperienceSourceDisposeContext context) {
    }

    /**
     * The stack held here is the same object passed to trigger.
     */
    public record Data(class_3222 player, class_1799 itemStack) {
    }
}
