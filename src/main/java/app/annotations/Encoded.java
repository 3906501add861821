/*
 * Declares an annotation with a required string value and an encoded flag, false by default.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME) // 在运行时仍然存在
public @interface Encoded {
    boolean encoded() default false;

    String value();
}
