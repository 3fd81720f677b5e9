// Stand-in for Pufferfish's Skills' ExperienceSource: one configured source of experience.
package net.puffish.skillsmod.api.experience.source;

public interface ExperienceSource {
    void dispose(ExperienceSourceDisposeContext context);
}
