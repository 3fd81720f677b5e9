// Stand-in for Pufferfish's Skills' ExperienceSourceFactory: makes a source from its config.
package net.puffish.skillsmod.api.experience.source;

import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

@FunctionalInterface
public interface ExperienceSourceFactory {
    Result<? extends ExperienceSource, Problem> create(ExperienceSourceConfigContext context);
}
