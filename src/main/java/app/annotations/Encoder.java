/*
 * Declares a runtime-visible annotation whose encoding element defaults to the string binary.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Encoder {
    String encoding() default "binary";
}
