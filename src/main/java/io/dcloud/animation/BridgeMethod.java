/*
 * Annotation kept at runtime, whose alias defaults to an underscore and whose UI-thread flag
 * defaults to true.
 */
package io.dcloud.animation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface BridgeMethod {
    String alias() default "_";

    boolean uiThread() default true;
}
