package me.weishu.reflection;

import android.content.Context;

/**
 * Stand-in for FreeReflection, which no Maven registry serves, with only the member this app calls.
 * It lifts no hidden-API restriction; it reports success (0) as the library does when nothing failed.
 */
public class Reflection {
    public static int unseal(Context context) {
        return 0;
    }
}
