package com.midedor.cobblemonskilltree.experience;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.evolution.EvolutionCompleteEvent;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_3222;

/**
 * Forwards Cobblemon evolution events to PokemonEvolvedExperienceSource. It has only static members.
 */
public final class PokemonEvolvedEventListener {
	private PokemonEvolvedEventListener() {
	}

	public static void register() {
		CobblemonEvents.EVOLUTION_COMPLETE.subscribe(PokemonEvolvedEventListener::onEvent);
	}

	private static void onEvent(EvolutionCompleteEvent event) {
		Pokemon pokemon = event.getPokemon();
		if (pokemon == null)
			return;

		// An evolved Pokémon with no owner player awards nothing, and the event is dropped.
		class_3222 player = pokemon.getOwnerPlayer();
		if (player == null)
			return;

		PokemonEvolvedExperienceSource.trigger(player);
	}
}
