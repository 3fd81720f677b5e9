/*
 * Experience source whose trigger runs on each apricorn harvest that ApricornHarvestEventListener
 * forwards. parse builds an instance from the config's "variables" and "experience" entries, and
 * those variables read a Data record through the operations registered on PROTOTYPE. trigger wraps
 * the player in a Data and has SkillsAPI.updateExperienceSources evaluate the stored
 * ExperienceValue for each instance of this class it supplies.
 */
package com.midedor.cobblemonskilltree.experience;

import java.util.ArrayList;
import java.util.Map;
import java.util.Optional;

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

public final class ApricornHarvestedExperienceSource implements ExperienceSource {
    public static final class_2960 ID = class_2960.method_60655(
            "cobblemonskilltree",
            "apricorn_harvested"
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
    }

    private final ExperienceValue<Data> experience;

    private ApricornHarvestedExperienceSource(ExperienceValue<Data> experience) {
        this.experience = experience;
    }

    /**
     * Each andThen short-circuits, so a missing or non-object config fails before the inner parse
     * runs.
     */
    public static Result<ApricornHarvestedExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
        return context.getData()
                .andThen(JsonElement::getAsObject)
                .andThen(json -> json.noUnused(data -> parse(data, context)));
    }

    private static Result<ApricornHarvestedExperienceSource, Problem> parse(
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
            return Result.success(new ApricornHarvestedExperienceSource(
                    experience.orElseThrow()
            ));
        } else {
            return Result.failure(Problem.combine(problems));
        }
    }

    /**
     * The listener filters out null players before calling this.
     */
    public static void trigger(class_3222 player) {
        SkillsAPI.updateExperienceSources(
                player,
                ApricornHarvestedExperienceSource.class,
                source -> source.evaluate(new Data(player))
        );
    }

    private int evaluate(Data data) {
        return experience.evaluate(data);
    }

    @Override
    public void dispose(ExperienceSourceDisposeContext context) {
    }

    public record Data(class_3222 player) {
    }
}
