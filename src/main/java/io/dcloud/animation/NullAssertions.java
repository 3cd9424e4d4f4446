/*
 * Static check that throws ClassCastException whenever the given object is non-null.
 */
package io.dcloud.animation;

public abstract  class NullAssertions {
    public static void assertNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

}
