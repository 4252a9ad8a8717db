// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: view injection and click binding
// by @ViewInject / @OnClick on the runtime class of the handler.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

	public static void inject(Activity activity) {
		injectObject(activity, activity, null);
	}

	public static void inject(Object handler, View view) {
		injectObject(handler, null, view);
	}

	private static View find(Activity activity, View root, int id) {
		return activity != null ? activity.findViewById(id) : root.findViewById(id);
	}

	private static void injectObject(final Object handler, Activity activity, View root) {
		Class<?> type = handler.getClass();
		try {
			for (Field field : type.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				// An id the layout lacks leaves the field as it is.
				View view = find(activity, root, inject.value());
				if (view != null) {
					field.setAccessible(true);
					field.set(handler, view);
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		for (final Method method : type.getDeclaredMethods()) {
			OnClick onClick = method.getAnnotation(OnClick.class);
			if (onClick == null) {
				continue;
			}
			method.setAccessible(true);
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						method.invoke(handler, v);
					} catch (InvocationTargetException e) {
						Throwable cause = e.getCause();
						if (cause instanceof RuntimeException) {
							throw (RuntimeException) cause;
						}
						if (cause instanceof Error) {
							throw (Error) cause;
						}
						throw new RuntimeException(cause);
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					}
				}
			};
			for (int id : onClick.value()) {
				View view = find(activity, root, id);
				if (view != null) {
					view.setOnClickListener(listener);
				}
			}
		}
	}
}
