/*
 * Configurable experience source for choosing a starter, triggered by StarterChosenEventListener.
 * parse builds optional variables against PROTOTYPE and a required experience value from a JSON
 * object. When trigger runs, SkillsAPI asks each configured instance for its amount by evaluating
 * that value on a Data holding the player.
 */
package com.midedor.cobblemonskilltree.experience;

import java.util.ArrayList;
import java.util.Map;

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

public final class StarterChosenExperienceSource implements ExperienceSource {
	public static final class_2960 ID = class_2960.method_60655("cobblemonskilltree", "starter_chosen");

	/**
	 * Shared across instances; get_player is its only operation and yields the Data's player as a
	 * BuiltinPrototypes.PLAYER.
	 */
	private static final Prototype<Data> PROTOTYPE;

	static {
		PROTOTYPE = Prototype.create(ID);
		PROTOTYPE.registerOperation(
				class_2960.method_60655("cobblemonskilltree", "get_player"),
				BuiltinPrototypes.PLAYER,
				OperationFactory.create(Data::player)
		);
	}

	private final ExperienceValue<Data> experience;

	private StarterChosenExperienceSource(ExperienceValue<Data> experience) {
		this.experience = experience;
	}

	/**
	 * Data that is missing or not an object fails the chain at once, with that problem as the
	 * result.
	 */
	public static Result<StarterChosenExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
		return context.getData()
				.andThen(JsonElement::getAsObject)
				.andThen(obj -> obj.noUnused(o -> StarterChosenExperienceSource.parse(o, context)));
	}

	private static Result<StarterChosenExperienceSource, Problem> parse(JsonObject obj, ExperienceSourceConfigContext context) {
		var problems = new ArrayList<Problem>();

		// When "variables" is absent an empty set is used; when it is invalid the problem is
		// stored and the empty set is still used, so both fields get checked.
		var variables = obj.get("variables")
				.getSuccess()
				.flatMap(e -> Variables.parse(e, PROTOTYPE, context).ifFailure(problems::add).getSuccess())
				.orElseGet(() -> Variables.create(Map.of()));

		var experience = obj.get("experience")
				.andThen(e -> ExperienceValue.parse(e, variables, context))
				.ifFailure(problems::add)
				.getSuccess();

		// Problems from both fields are combined into one failure; with none, experience must be
		// present.
		if (problems.isEmpty()) {
			return Result.success(new StarterChosenExperienceSource(experience.orElseThrow()));
		} else {
			return Result.failure(Problem.combine(problems));
		}
	}

	public static void trigger(class_3222 player) {
		// Every configured source of this class is evaluated against the same Data for this
		// player.
		SkillsAPI.updateExperienceSources(player, StarterChosenExperienceSource.class, source -> source.evaluate(new Data(player)));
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
