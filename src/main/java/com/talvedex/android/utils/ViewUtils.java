package com.talvedex.android.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Fills the fields marked with @AnnotationView and wires their click and item-click methods.
 */
public class ViewUtils {

	public static void injectViews(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	/**
	 * The views are looked up in root, the view the fragment has built.
	 */
	public static void injectViews(Fragment fragment, View root) {
		inject(fragment, root);
	}

	/**
	 * Walks the owner's class and its superclasses down to the framework classes, so fields
	 * declared in a base class are filled too.
	 */
	private static void inject(Object owner, View root) {
		for (Class<?> c = owner.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				AnnotationView av = field.getAnnotation(AnnotationView.class);
				if (av == null) {
					continue;
				}
				View view = root.findViewById(av.id());
				field.setAccessible(true);
				try {
					field.set(owner, view);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
				if (view != null) {
					setClick(owner, view, av.click());
					setItemClick(owner, view, av.itemClick());
				}
			}
		}
	}

	private static boolean isFramework(Class<?> c) {
		String name = c.getName();
		return name.startsWith("android.") || name.startsWith("java.");
	}

	/**
	 * An AdapterView takes no click listener (it throws), and a name the owner has no
	 * method(View) for is left unwired: those screens set their own listeners.
	 */
	private static void setClick(final Object owner, View view, String name) {
		if (name.length() == 0 || view instanceof AdapterView) {
			return;
		}
		final Method method = findMethod(owner.getClass(), name, View.class);
		if (method == null) {
			return;
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				invoke(method, owner, v);
			}
		});
	}

	private static void setItemClick(final Object owner, View view, String name) {
		if (name.length() == 0 || !(view instanceof AdapterView)) {
			return;
		}
		final Method method = findMethod(owner.getClass(), name, AdapterView.class, View.class,
				int.class, long.class);
		if (method == null) {
			return;
		}
		((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				invoke(method, owner, parent, v, position, id);
			}
		});
	}

	private static Method findMethod(Class<?> c, String name, Class<?>... types) {
		for (; c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(name, types);
				m.setAccessible(true);
				return m;
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		return null;
	}

	private static void invoke(Method method, Object owner, Object... args) {
		try {
			method.invoke(owner, args);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			// The handler's own exception is passed on as it is.
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		}
	}
}
