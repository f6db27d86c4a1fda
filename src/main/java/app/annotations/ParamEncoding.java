/*
 * Declares a runtime-visible parameter annotation with an optional value that defaults to empty
 * and an encoding string that defaults to "binary".
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ParamEncoding {
    String value() default "";

    String encoding() default "binary";
}
