// Stand-in for Pufferfish's Skills' SkillsAPI: hands on to SkillsMod, the Skills mod's own side.
package net.puffish.skillsmod.api;

import java.util.function.Function;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.puffish.skillsmod.SkillsMod;
import net.puffish.skillsmod.api.experience.source.ExperienceSource;
import net.puffish.skillsmod.api.experience.source.ExperienceSourceFactory;

public final class SkillsAPI {
    private SkillsAPI() {
    }

    public static void registerExperienceSource(class_2960 id, ExperienceSourceFactory factory) {
        SkillsMod.registerExperienceSource(id, factory);
    }

    /** Adds the function's amount for each configured source of that type to the player's experience. */
    public static <T extends ExperienceSource> void updateExperienceSources(
            class_3222 player,
            Class<T> type,
            Function<T, Integer> function
    ) {
        SkillsMod.updateExperienceSources(player, type, function);
    }
}
