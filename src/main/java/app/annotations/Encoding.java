/*
 * Declares a runtime-visible annotation with a value, empty by default, and an encoding, binary by
 * default.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Encoding {
    String value() default "";

    String encoding() default "binary";
}
