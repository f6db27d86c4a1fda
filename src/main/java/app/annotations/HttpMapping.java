/*
 * Declares a runtime-visible method annotation that requires a method string, with an optional
 * path defaulting to empty and hasBody defaulting to false.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface HttpMapping {
    String method();

    String path() default "";

    boolean hasBody() default false;
}
