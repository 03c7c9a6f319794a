/*
 * Marker annotation for local variables and fields; SOURCE retention means it is absent from
 * compiled classes.
 */
package com.dorsavex.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.LOCAL_VARIABLE, ElementType.FIELD})
public @interface BundleToAttach {
}
