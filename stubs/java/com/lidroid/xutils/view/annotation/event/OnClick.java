// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: ViewUtils.inject makes the
// method the click listener of the listed views.
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * No parentId element, unlike xUtils.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
	/** ids of the views whose clicks call the method */
	int[] value();
}
