/*
 * Runs once when Fabric starts the mod and connects two sides. First, each experience source's
 * parse method is bound to its ID, so that a Skills config entry whose type names that ID becomes
 * a configured source. Second, each listener is hooked to Cobblemon events, so that an event
 * reaches the trigger of its source. Parsing happens only later, when a config is loaded, and the
 * listeners then grant experience only for sources in that loaded config. The tests rely on this
 * by configuring sources before firing any event.
 */
package com.midedor.cobblemonskilltree;

import com.midedor.cobblemonskilltree.experience.ApricornHarvestEventListener;
import com.midedor.cobblemonskilltree.experience.ApricornHarvestedExperienceSource;
import com.midedor.cobblemonskilltree.experience.BerryHarvestEventListener;
import com.midedor.cobblemonskilltree.experience.BerryHarvestedExperienceSource;
import com.midedor.cobblemonskilltree.experience.CampfirePotCookedExperienceSource;
import com.midedor.cobblemonskilltree.experience.FossilRevivedEventListener;
import com.midedor.cobblemonskilltree.experience.FossilRevivedExperienceSource;
import com.midedor.cobblemonskilltree.experience.PokedexEntryEventListener;
import com.midedor.cobblemonskilltree.experience.PokedexEntryOwnedExperienceSource;
import com.midedor.cobblemonskilltree.experience.PokedexEntrySeenExperienceSource;
import com.midedor.cobblemonskilltree.experience.PokemonEvolvedEventListener;
import com.midedor.cobblemonskilltree.experience.PokemonEvolvedExperienceSource;
import com.midedor.cobblemonskilltree.experience.PokemonFaintedEventListener;
import com.midedor.cobblemonskilltree.experience.PokemonFaintedExperienceSource;
import com.midedor.cobblemonskilltree.experience.PokemonHatchedEventListener;
import com.midedor.cobblemonskilltree.experience.PokemonHatchedExperienceSource;
import com.midedor.cobblemonskilltree.experience.PokemonHealedEventListener;
import com.midedor.cobblemonskilltree.experience.PokemonHealedExperienceSource;
import com.midedor.cobblemonskilltree.experience.StarterChosenEventListener;
import com.midedor.cobblemonskilltree.experience.StarterChosenExperienceSource;

import net.fabricmc.api.ModInitializer;
import net.puffish.skillsmod.api.SkillsAPI;

/**
 * The mod's main entrypoint: registers the experience sources with the Skills API, then subscribes
 * the Cobblemon listeners that trigger them. Campfire pot cooking is triggered by a mixin instead.
 */
public final class CobblemonSkillTree implements ModInitializer {
    @Override
    public void onInitialize() {
        // The ID is the string that a config's type must name; the tests load these sources as
        // cobblemonskilltree:berry_harvested and the like.
        SkillsAPI.registerExperienceSource(ApricornHarvestedExperienceSource.ID, ApricornHarvestedExperienceSource::parse);
        SkillsAPI.registerExperienceSource(BerryHarvestedExperienceSource.ID, BerryHarvestedExperienceSource::parse);
        SkillsAPI.registerExperienceSource(CampfirePotCookedExperienceSource.ID, CampfirePotCookedExperienceSource::parse);
        SkillsAPI.registerExperienceSource(FossilRevivedExperienceSource.ID, FossilRevivedExperienceSource::parse);
        SkillsAPI.registerExperienceSource(PokedexEntryOwnedExperienceSource.ID, PokedexEntryOwnedExperienceSource::parse);
        SkillsAPI.registerExperienceSource(PokedexEntrySeenExperienceSource.ID, PokedexEntrySeenExperienceSource::parse);
        SkillsAPI.registerExperienceSource(PokemonEvolvedExperienceSource.ID, PokemonEvolvedExperienceSource::parse);
        SkillsAPI.registerExperienceSource(PokemonFaintedExperienceSource.ID, PokemonFaintedExperienceSource::parse);
        SkillsAPI.registerExperienceSource(PokemonHatchedExperienceSource.ID, PokemonHatchedExperienceSource::parse);
        SkillsAPI.registerExperienceSource(PokemonHealedExperienceSource.ID, PokemonHealedExperienceSource::parse);
        SkillsAPI.registerExperienceSource(StarterChosenExperienceSource.ID, StarterChosenExperienceSource::parse);

        // Nine listeners serve eleven sources: the Pokédex listener feeds both Pokédex sources,
        // choosing by the reported progress, and the campfire source has no listener here.
        ApricornHarvestEventListener.register();
        BerryHarvestEventListener.register();
        FossilRevivedEventListener.register();
        // One subscription covers both seen and owned; the tests show that SEEN progress grants
        // the seen source, OWNED grants the owned one, and NONE grants neither.
        PokedexEntryEventListener.register();
        PokemonEvolvedEventListener.register();
        PokemonFaintedEventListener.register();
        PokemonHatchedEventListener.register();
        PokemonHealedEventListener.register();
        StarterChosenEventListener.register();
    }
}
