// Stand-in for the Skills mod's own side: the registered source types, the sources of the loaded
// experience config and each player's experience total.
package net.puffish.skillsmod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.puffish.skillsmod.api.experience.source.ExperienceSource;
import net.puffish.skillsmod.api.experience.source.ExperienceSourceConfigContext;
import net.puffish.skillsmod.api.experience.source.ExperienceSourceFactory;
import net.puffish.skillsmod.api.json.JsonElement;
import net.puffish.skillsmod.api.json.JsonObject;
import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

public final class SkillsMod {
    private static final Map<String, ExperienceSourceFactory> FACTORIES = new TreeMap<>();
    /**
     * Keeps one experience total per player UUID, unlike Pufferfish's Skills, which keeps
     * experience per skill category.
     */
    private static final Map<UUID, Integer> EXPERIENCE = new HashMap<>();
    /**
     * Holds one list of sources for all players, unlike Pufferfish's Skills, where each category
     * has its own configured sources.
     */
    private static List<ExperienceSource> sources = List.of();

    private SkillsMod() {
    }

    public static void registerExperienceSource(class_2960 id, ExperienceSourceFactory factory) {
        FACTORIES.put(id.toString(), factory);
    }

    /** The registered source ids, sorted. */
    public static List<String> getExperienceSourceIds() {
        return List.copyOf(FACTORIES.keySet());
    }

    /**
     * Loads {"sources": [{"type": "ns:path", "data": {...}}]} in place of the loaded sources, and
     * gives their number, or every problem found.
     */
    public static Result<Integer, Problem> loadExperience(com.google.gson.JsonElement config) {
        return new JsonElement(config, "experience").getAsObject()
                .andThen(root -> root.get("sources"))
                .andThen(list -> {
                    if (!list.getJson().isJsonArray()) {
                        return Result.failure(Problem.message("Expected an array at `" + list.getPath() + "`"));
                    }
                    var loaded = new ArrayList<ExperienceSource>();
                    var problems = new ArrayList<Problem>();
                    var array = list.getJson().getAsJsonArray();
                    for (int i = 0; i < array.size(); i++) {
                        new JsonElement(array.get(i), list.getPath() + "[" + i + "]").getAsObject()
                                .andThen(SkillsMod::loadSource)
                                .ifFailure(problems::add)
                                .getSuccess()
                                .ifPresent(loaded::add);
                    }
                    if (!problems.isEmpty()) {
                        return Result.failure(Problem.combine(problems));
                    }
                    sources = List.copyOf(loaded);
                    return Result.success(loaded.size());
                });
    }

    private static Result<ExperienceSource, Problem> loadSource(JsonObject object) {
        return object.get("type").andThen(type -> {
            var factory = FACTORIES.get(type.getJson().getAsString());
            if (factory == null) {
                return Result.failure(Problem.message("Unknown experience source `"
                        + type.getJson().getAsString() + "` at `" + type.getPath() + "`"));
            }
            ExperienceSourceConfigContext context = () -> object.get("data");
            return factory.create(context).mapSuccess(source -> (ExperienceSource) source);
        });
    }

    public static <T extends ExperienceSource> void updateExperienceSources(
            class_3222 player,
            Class<T> type,
            Function<T, Integer> function
    ) {
        for (var source : sources) {
            if (type.isInstance(source)) {
                EXPERIENCE.merge(player.getUuid(), function.apply(type.cast(source)), Integer::sum);
            }
        }
    }

    public static int getExperience(class_3222 player) {
        return EXPERIENCE.getOrDefault(player.getUuid(), 0);
    }
}
