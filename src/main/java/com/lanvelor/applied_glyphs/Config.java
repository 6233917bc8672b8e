/*
 * Declares the common config and turns its values into the numbers the glyphs use. Bud calls the
 * tick and cap helpers on every cast, and the Inscriber fusion lookup calls isExcluded once for
 * each recipe id. Values are fetched through get() on each call rather than copied once.
 */
package com.lanvelor.applied_glyphs;

import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Each entry is checked by isValidPattern, so only patterns that compile reach isExcluded. An
     * empty list is allowed and excludes nothing.
     */
    private static final ModConfigSpec.ConfigValue<List<? extends String>> EXCLUDED_RECIPES = BUILDER
            .comment("Regular expressions matched against Inscriber recipe ids (for example \"ae2:inscriber/.*_press\").",
                     "Any recipe whose id matches is not producible with Fuse + Inscribe.")
            .defineListAllowEmpty("excludedRecipes", List.of(), () -> "", Config::isValidPattern);

    // Bud effect
    private static final ModConfigSpec.IntValue BUD_BASE_TICKS = BUILDER
            .comment("Random ticks Bud forces on each budding block before Amplify is counted.",
                     "A budding block grows a crystal on roughly one tick in five.")
            .defineInRange("budBaseTicks", 6, 1, 512);

    private static final ModConfigSpec.IntValue BUD_TICKS_PER_AMPLIFY = BUILDER
            .comment("Extra random ticks per level of Amplify on Bud. Dampen subtracts.")
            .defineInRange("budTicksPerAmplify", 6, 0, 512);

    private static final ModConfigSpec.IntValue BUD_MAX_AMPLIFY = BUILDER
            .comment("Maximum number of Amplify augments Bud counts. Extra augments beyond this",
                     "are silently ignored. Prevents stacked Amplify from producing runaway tick counts.")
            .defineInRange("budMaxAmplify", 5, 1, 64);

    private static final ModConfigSpec.IntValue BUD_MAX_AOE = BUILDER
            .comment("Maximum number of AOE augments Bud counts. Extra augments beyond this",
                     "are silently ignored. Each AOE level expands the work area by one block in every direction.")
            .defineInRange("budMaxAoe", 3, 1, 16);

    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Rejects entries that are not strings and any string that Pattern.compile cannot parse.
     */
    private static boolean isValidPattern(final Object value) {
        if (value instanceof String pattern) {
            try {
                Pattern.compile(pattern);
                return true;
            } catch (PatternSyntaxException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Worked example with the defaults 6 and 6: amplify 2 gives 6 + 12 = 18 ticks. If Dampen
     * drives amplify to -1.5, the sum is 6 + round(-9) = -3, which is clamped to 1, so a cast
     * always forces at least one tick.
     */
    public static int budTicks(double amplify) {
        int ticks = BUD_BASE_TICKS.get() + (int) Math.round(amplify * BUD_TICKS_PER_AMPLIFY.get());
        return Math.max(1, ticks);
    }

    public static int budMaxAmplify() { return BUD_MAX_AMPLIFY.get(); }

    public static int budMaxAoe() { return BUD_MAX_AOE.get(); }

    /**
     * Holds the compiled patterns together with the list instance they were built from.
     */
    private static List<Pattern> compiled;
    private static List<? extends String> compiledFrom;

    public static boolean isExcluded(final ResourceLocation recipeId) {
        final List<? extends String> configured = EXCLUDED_RECIPES.get();
        if (configured.isEmpty()) {
            return false;
        }
        // Recompiles only when the config returns a different list object, so repeated lookups
        // against an unchanged config reuse the compiled patterns.
        if (compiled == null || configured != compiledFrom) {
            compiled = configured.stream().map(Pattern::compile).toList();
            compiledFrom = configured;
        }
        final String id = recipeId.toString();
        // matches() requires the whole id to match. For example, ae2:inscriber/.*_press matches
        // ae2:inscriber/silicon_press but not an id that only contains that text.
        return compiled.stream().anyMatch(pattern -> pattern.matcher(id).matches());
    }
}
