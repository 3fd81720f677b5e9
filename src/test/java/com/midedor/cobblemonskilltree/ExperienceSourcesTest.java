/*
 * Tests that each Cobblemon event reaches its own source exactly once, and that campfire
 * experience scales with the stack taken. The parameterized case loads all ten event sources with
 * different amounts, fires one event and checks the total. The campfire case loads that source
 * alone and calls its trigger twice on one player, so the totals accumulate.
 */
package com.midedor.cobblemonskilltree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.params.provider.Arguments.arguments;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.berry.BerryHarvestEvent;
import com.cobblemon.mod.common.api.events.farming.ApricornHarvestEvent;
import com.cobblemon.mod.common.api.events.pokemon.FossilRevivedEvent;
import com.cobblemon.mod.common.api.events.pokemon.HatchEggEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokedexDataChangedEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonFaintedEvent;
import com.cobblemon.mod.common.api.events.pokemon.evolution.EvolutionCompleteEvent;
import com.cobblemon.mod.common.api.events.pokemon.healing.PokemonHealedEvent;
import com.cobblemon.mod.common.api.events.starter.StarterChosenEvent;
import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.midedor.cobblemonskilltree.experience.CampfirePotCookedExperienceSource;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.puffish.skillsmod.SkillsMod;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class ExperienceSourcesTest {
    /**
     * Pairs each source id with an action that fires its event for a given player: the player is
     * passed directly, as a Pokémon's owner, or by UUID for the Pokédex events.
     */
    static Stream<Arguments> events() {
        // Both Pokédex cases fire the same event and differ only in progress, so they also check
        // that SEEN does not credit the owned source, and the reverse.
        return Stream.of(
                event("apricorn_harvested", player -> CobblemonEvents.APRICORN_HARVESTED.emit(new ApricornHarvestEvent(player))),
                event("berry_harvested", player -> CobblemonEvents.BERRY_HARVEST.emit(new BerryHarvestEvent(player))),
                event("fossil_revived", player -> CobblemonEvents.FOSSIL_REVIVED.emit(new FossilRevivedEvent(player))),
                event("pokedex_entry_seen", player -> CobblemonEvents.POKEDEX_DATA_CHANGED_POST.emit(
                        new PokedexDataChangedEvent.Post(player.getUuid(), PokedexEntryProgress.SEEN))),
                event("pokedex_entry_owned", player -> CobblemonEvents.POKEDEX_DATA_CHANGED_POST.emit(
                        new PokedexDataChangedEvent.Post(player.getUuid(), PokedexEntryProgress.OWNED))),
                event("pokemon_evolved", player -> CobblemonEvents.EVOLUTION_COMPLETE.emit(new EvolutionCompleteEvent(new Pokemon(player)))),
                event("pokemon_fainted", player -> CobblemonEvents.POKEMON_FAINTED.emit(new PokemonFaintedEvent(new Pokemon(player)))),
                event("pokemon_hatched", player -> CobblemonEvents.HATCH_EGG_POST.emit(new HatchEggEvent.Post(player))),
                event("pokemon_healed", player -> CobblemonEvents.POKEMON_HEALED.emit(new PokemonHealedEvent(new Pokemon(player)))),
                event("starter_chosen", player -> CobblemonEvents.STARTER_CHOSEN.emit(new StarterChosenEvent(player)))
        );
    }

    private static Arguments event(String id, Consumer<class_3222> fire) {
        return arguments(id, fire);
    }

    /** Every other registered source is configured too, with its own amount, to catch misrouting. */
    @ParameterizedTest(name = "{0}")
    @MethodSource("events")
    void eventGrantsItsSourceExperience(String id, Consumer<class_3222> fire) {
        // A total of 7 can only come from the target source firing once: a misrouted grant adds
        // 1000, and a double grant makes 14.
        assertEquals(List.of(), Mod.load(Mod.EVENT_SOURCES.stream()
                .map(other -> Mod.source(other, other.equals(id) ? "{\"experience\": 7}" : "{\"experience\": 1000}"))
                .toArray(String[]::new)));

        // Each case gets a new player, since totals accumulate per UUID for the whole JVM.
        var player = new class_3222("Ash", 0);
        fire.accept(player);
        assertEquals(7, SkillsMod.getExperience(player));
    }

    @Test
    void campfirePotCookedGrantsPerItemAtLeastOnce() {
        // Loading only this source replaces any event sources that an earlier test loaded.
        assertEquals(List.of(), Mod.load(Mod.source("campfire_pot_cooked", "{\"experience\": 5}")));
        var player = new class_3222("Ash", 0);

        CampfirePotCookedExperienceSource.trigger(player, new class_1799(3));
        // Three items at 5 each give 15.
        assertEquals(15, SkillsMod.getExperience(player));

        CampfirePotCookedExperienceSource.trigger(player, new class_1799(0));
        // An empty stack still counts as one item: 15 + 5 = 20.
        assertEquals(20, SkillsMod.getExperience(player));
    }
}
