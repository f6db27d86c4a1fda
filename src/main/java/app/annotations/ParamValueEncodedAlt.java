/*
 * Declares a runtime-visible parameter annotation that requires a string value and carries an
 * encoded flag that defaults to false.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ParamValueEncodedAlt {
    String value();
    boolean encoded() default false;
}
