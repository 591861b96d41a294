package skin.support.utils;

/** Stand-in for skin-support's Slog (skin-support is served by no Maven registry): the debug-log switch. */
public class Slog {
    public static boolean DEBUG = false;
}
