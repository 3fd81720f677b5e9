/*
 * Configurable experience source for egg hatching, fed by PokemonHatchedEventListener via trigger.
 * The JSON config is parsed into optional variables, which can read the player through PROTOTYPE,
 * and a required experience value. trigger skips a null player, then lets SkillsAPI evaluate every
 * configured instance of this class with a Data wrapping that player.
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

public final class PokemonHatchedExperienceSource implements ExperienceSource {
	public static final class_2960 ID = class_2960.method_60655("cobblemonskilltree", "pokemon_hatched");

	/**
	 * Its get_player operation maps Data::player to BuiltinPrototypes.PLAYER for use inside config
	 * expressions.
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

	private PokemonHatchedExperienceSource(ExperienceValue<Data> experience) {
		this.experience = experience;
	}

	/**
	 * Stops at the first failure of reading the data or treating it as an object; otherwise the
	 * object is handed to the field parser through noUnused.
	 */
	public static Result<PokemonHatchedExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
		return context.getData()
				.andThen(JsonElement::getAsObject)
				.andThen(obj -> obj.noUnused(o -> PokemonHatchedExperienceSource.parse(o, context)));
	}

	private static Result<PokemonHatchedExperienceSource, Problem> parse(JsonObject obj, ExperienceSourceConfigContext context) {
		var problems = new ArrayList<Problem>();

		// Without a "variables" key the set is empty; with a bad one a problem is recorded and
		// parsing continues on the empty set.
		var variables = obj.get("variables")
				.getSuccess()
				.flatMap(e -> Variables.parse(e, PROTOTYPE, context).ifFailure(problems::add).getSuccess())
				.orElseGet(() -> Variables.create(Map.of()));

		// Missing or invalid "experience" adds a problem, leaving the Optional empty.
		var experience = obj.get("experience")
				.andThen(e -> ExperienceValue.parse(e, variables, context))
				.ifFailure(problems::add)
				.getSuccess();

		// All problems are merged into one failure; with none, experience is guaranteed present.
		if (problems.isEmpty()) {
			return Result.success(new PokemonHatchedExperienceSource(experience.orElseThrow()));
		} else {
			return Result.failure(Problem.combine(problems));
		}
	}

	public static void trigger(class_3222 player) {
		// A null player never reaches SkillsAPI or a Data record.
		if (player == null)
			return;

		SkillsAPI.updateExperienceSources(player, PokemonHatchedExperienceSource.class, source -> source.evaluate(new Data(player)));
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
