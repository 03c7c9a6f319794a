/*
 * Marker annotation for packages, declared @Inherited but with SOURCE retention, so it is dropped
 * at compile time.
 */
package com.dorsavex.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PACKAGE})
public @interface ViewClickPackage {
}
