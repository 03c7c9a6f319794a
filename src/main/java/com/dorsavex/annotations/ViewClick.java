/*
 * Marker annotation for methods only, kept in source and dropped at compile time.
 */
package com.dorsavex.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface ViewClick {
}
