package com.github.penfeizhou.animation.glide;

import com.bumptech.glide.load.Option;

/**
 * Stand-in for the rounding options of a modified APNG4Android Glide plugin (no registry serves it): the Glide
 * option keys that ask for a round or rounded-corner animated image. The served plugin does not read them, so
 * animated APNG and WebP frames are drawn unclipped; still images keep the requests' own transformations.
 */
public final class RoundedAnimationOption {
    public static final Option<Boolean> ANIMATION_ROUNDED =
            Option.memory("com.github.penfeizhou.animation.glide.RoundedAnimationOption.ROUNDED", false);
    public static final Option<Integer> ANIMATION_RADIUS =
            Option.memory("com.github.penfeizhou.animation.glide.RoundedAnimationOption.RADIUS", 0);

    private RoundedAnimationOption() {
    }
}
