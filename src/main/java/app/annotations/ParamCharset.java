/*
 * Declares a runtime-visible parameter annotation with one encoding string that reads "binary"
 * whenever the use site leaves it out.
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
public @interface ParamCharset {
    String encoding() default "binary";
}
