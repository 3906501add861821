/*
 * Declares a runtime-visible annotation with only an encoded flag, false by default.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Raw {
    boolean encoded() default false;
}
