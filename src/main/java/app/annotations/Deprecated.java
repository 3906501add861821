/*
 * Declares an annotation with no elements, readable through reflection.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME) // 在运行时仍然存在
public @interface Deprecated {
}
