/*
 * Defines a configurable experience source whose amount comes from JSON config and is granted when
 * trigger is called with a player. parse reads the config once: the optional variables are built
 * against PROTOTYPE, then the required experience value is built from them. trigger wraps the
 * player in a Data record, and SkillsAPI evaluates that value for each configured instance of this
 * class.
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

public final class PokemonEvolvedExperienceSource implements ExperienceSource {
	public static final class_2960 ID = class_2960.method_60655("cobblemonskilltree", "pokemon_evolved");

	/**
	 * Lists what config expressions can read from a Data: the single get_player operation exposes
	 * Data::player as a BuiltinPrototypes.PLAYER value.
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

	private PokemonEvolvedExperienceSource(ExperienceValue<Data> experience) {
		this.experience = experience;
	}

	/**
	 * Each andThen runs only after the previous step succeeded, so a missing or non-object config
	 * returns that first failure unchanged.
	 */
	public static Result<PokemonEvolvedExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
		return context.getData()
				.andThen(JsonElement::getAsObject)
				.andThen(obj -> obj.noUnused(o -> PokemonEvolvedExperienceSource.parse(o, context)));
	}

	private static Result<PokemonEvolvedExperienceSource, Problem> parse(JsonObject obj, ExperienceSourceConfigContext context) {
		var problems = new ArrayList<Problem>();

		// An absent "variables" key gives an empty set; an invalid one records a problem and also
		// falls back to empty, so "experience" is still parsed and its own errors are reported
		// too.
		var variables = obj.get("variables")
				.getSuccess()
				.flatMap(e -> Variables.parse(e, PROTOTYPE, context).ifFailure(problems::add).getSuccess())
				.orElseGet(() -> Variables.create(Map.of()));

		var experience = obj.get("experience")
				.andThen(e -> ExperienceValue.parse(e, variables, context))
				.ifFailure(problems::add)
				.getSuccess();

		// Problems are collected instead of stopping at the first; an empty list means experience
		// parsed, so orElseThrow cannot throw.
		if (problems.isEmpty()) {
			return Result.success(new PokemonEvolvedExperienceSource(experience.orElseThrow()));
		} else {
			return Result.failure(Problem.combine(problems));
		}
	}

	public static void trigger(class_3222 player) {
		// The lambda's int result, computed per configured source, is what SkillsAPI receives for
		// this player.
		SkillsAPI.updateExperienceSources(player, PokemonEvolvedExperienceSource.class, source -> source.evaluate(new Data(player)));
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
