/*
 * Declares a parameter annotation, kept at runtime for reflection and shown in Javadoc, whose one
 * encoded flag defaults to false.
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
public @interface ParamEncodedOnly {
    boolean encoded() default false;
}
