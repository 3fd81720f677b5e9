/*
 * Configurable experience source for healing, invoked through trigger by
 * PokemonHealedEventListener. parse reads a JSON object holding optional variables, declared
 * against PROTOTYPE, and a required experience value built from them. trigger passes a Data
 * holding the player to evaluate for every configured instance via SkillsAPI.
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

public final class PokemonHealedExperienceSource implements ExperienceSource {
	public static final class_2960 ID = class_2960.method_60655("cobblemonskilltree", "pokemon_healed");

	/**
	 * Built once in the static block; it registers get_player so expressions can access
	 * Data::player typed as BuiltinPrototypes.PLAYER.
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

	private PokemonHealedExperienceSource(ExperienceValue<Data> experience) {
		this.experience = experience;
	}

	/**
	 * A failing step short-circuits, so only a config that is an object reaches the field parser.
	 */
	public static Result<PokemonHealedExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
		return context.getData()
				.andThen(JsonElement::getAsObject)
				.andThen(obj -> obj.noUnused(o -> PokemonHealedExperienceSource.parse(o, context)));
	}

	private static Result<PokemonHealedExperienceSource, Problem> parse(JsonObject obj, ExperienceSourceConfigContext context) {
		var problems = new ArrayList<Problem>();

		// Bad variables become a recorded problem with an empty fallback, letting the experience
		// parse below run and report its own problems in the same pass.
		var variables = obj.get("variables")
				.getSuccess()
				.flatMap(e -> Variables.parse(e, PROTOTYPE, context).ifFailure(problems::add).getSuccess())
				.orElseGet(() -> Variables.create(Map.of()));

		// The "experience" key is required: its absence is recorded as a problem.
		var experience = obj.get("experience")
				.andThen(e -> ExperienceValue.parse(e, variables, context))
				.ifFailure(problems::add)
				.getSuccess();

		// Success needs an empty problem list, which also guarantees experience holds a value.
		if (problems.isEmpty()) {
			return Result.success(new PokemonHealedExperienceSource(experience.orElseThrow()));
		} else {
			return Result.failure(Problem.combine(problems));
		}
	}

	public static void trigger(class_3222 player) {
		// Each configured source evaluates its own expression for this player.
		SkillsAPI.updateExperienceSources(player, PokemonHealedExperienceSource.class, source -> source.evaluate(new Data(player)));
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
