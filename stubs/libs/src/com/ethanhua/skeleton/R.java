// Stand-in for the resource class of the ethanhua skeleton library (com.ethanhua.skeleton.R), which
// no registry here serves: its placeholder colour light_transparent, which the app reads through
// this class, is the app's own skeleton colour.
package com.ethanhua.skeleton;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int light_transparent = com.dorromex.dorromex.R.color.skelleton_light_transparent;

        private color() {
        }
    }
}
