/*
 * Configurable experience source for the fainted event, driven by PokemonFaintedEventListener
 * through trigger. parse turns the JSON config into an ExperienceValue whose expressions may use
 * the variables declared against PROTOTYPE. On each trigger, SkillsAPI calls evaluate on every
 * configured instance with a Data holding the owner player.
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

public final class PokemonFaintedExperienceSource implements ExperienceSource {
	public static final class_2960 ID = class_2960.method_60655("cobblemonskilltree", "pokemon_fainted");

	/**
	 * Shared, statically built description of Data; get_player lets variable expressions reach the
	 * player as a BuiltinPrototypes.PLAYER.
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

	private PokemonFaintedExperienceSource(ExperienceValue<Data> experience) {
		this.experience = experience;
	}

	/**
	 * A failure while reading the data or converting it to an object ends the chain with that
	 * problem before any field is read.
	 */
	public static Result<PokemonFaintedExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
		return context.getData()
				.andThen(JsonElement::getAsObject)
				.andThen(obj -> obj.noUnused(o -> PokemonFaintedExperienceSource.parse(o, context)));
	}

	private static Result<PokemonFaintedExperienceSource, Problem> parse(JsonObject obj, ExperienceSourceConfigContext context) {
		var problems = new ArrayList<Problem>();

		// The variables parse feeds problems into the shared list but never aborts, so an empty
		// Variables still reaches the experience parse below.
		var variables = obj.get("variables")
				.getSuccess()
				.flatMap(e -> Variables.parse(e, PROTOTYPE, context).ifFailure(problems::add).getSuccess())
				.orElseGet(() -> Variables.create(Map.of()));

		// A missing "experience" key fails here and is recorded like a parse error.
		var experience = obj.get("experience")
				.andThen(e -> ExperienceValue.parse(e, variables, context))
				.ifFailure(problems::add)
				.getSuccess();

		// Empty problems implies the experience Optional is present, which keeps orElseThrow from
		// throwing.
		if (problems.isEmpty()) {
			return Result.success(new PokemonFaintedExperienceSource(experience.orElseThrow()));
		} else {
			return Result.failure(Problem.combine(problems));
		}
	}

	public static void trigger(class_3222 player) {
		// Each configured source of this class evaluates its own expression against the same Data.
		SkillsAPI.updateExperienceSources(player, PokemonFaintedExperienceSource.class, source -> source.evaluate(new Data(player)));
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
