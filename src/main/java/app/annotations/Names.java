/*
 * Declares an annotation whose only element is a required array of strings.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME) // 在运行时仍然存在
public @interface Names {
    String[] value();
}
