package de.telranix.pasw.annotation.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.immutables.value.Value;

/**
 * Immutables style of the platform: an abstract {@code IName} gives the immutable {@code Name},
 * and {@code getX} accessors give the attribute {@code x}.
 *
 */
@Target({ElementType.TYPE, ElementType.PACKAGE})
@Retention(RetentionPolicy.CLASS)
@Value.Style(typeAbstract = "I*", typeImmutable = "*", get = "get*")
public @interface TelranixStyle {
}
