package com.selritia.rrt.parent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Drives the app under Robolectric as the host would: the start, the main looper, the started screens. */
public final class Drive {
	private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<Activity, ActivityController<?>>();

	private Drive() {
	}

	/**
	 * Starts (once) the backend stand-in with fresh records, points the proxy setting at it, and
	 * clears the app's static singletons (the application then sets its own again), so that each test begins as a new process would.
	 */
	public static Backend backend() throws Exception {
		Backend b = Backend.get();
		b.reset();
		clearStatics(new File("target/classes"), "");
		RuntimeEnvironment.getApplication().onCreate();
		return b;
	}

	private static void clearStatics(File dir, String pkg) throws Exception {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				clearStatics(f, pkg + f.getName() + ".");
			} else if (f.getName().endsWith(".class") && !pkg.startsWith("backend.")) {
				Class<?> c = Class.forName(pkg + f.getName().replace(".class", ""), false, Drive.class.getClassLoader());
				for (Field field : c.getDeclaredFields()) {
					int m = field.getModifiers();
					if (Modifier.isStatic(m) && !Modifier.isFinal(m) && holdsState(field.getType())) {
						field.setAccessible(true);
						field.set(null, null);
					}
				}
			}
		}
	}

	private static boolean holdsState(Class<?> type) {
		String n = type.getName();
		return n.startsWith("cn.mellerex.") || n.startsWith("com.selritia.") || n.startsWith("net.tsz.") || n.startsWith("com.umeng.")
				|| Context.class.isAssignableFrom(type) || Dialog.class.isAssignableFrom(type) || n.startsWith("com.android.volley.");
	}

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds or ten seconds pass. */
	public static boolean until(BooleanSupplier done) {
		return until(done, 10000);
	}

	public static boolean until(BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	/** Runs the main looper until the backend stand-in has answered nothing new for half a second. */
	public static void quiet() throws Exception {
		Backend b = Backend.get();
		long[] last = { -1, 0 };
		until(() -> {
			long now = System.currentTimeMillis();
			if (b.served.get() != last[0]) {
				last[0] = b.served.get();
				last[1] = now;
			}
			return now - last[1] > 500;
		});
	}

	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		CONTROLLERS.put(controller.get(), controller);
		return controller.get();
	}

	/** Back to a launched screen from one started over it: the host pauses and resumes it. */
	public static void backTo(Activity activity) {
		CONTROLLERS.get(activity).pause().resume();
	}

	/** The next screen an activity started, or null when it started none within the time. */
	public static Intent nextStarted(Activity from) {
		final Intent[] next = new Intent[1];
		until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Launches the started intent's activity as the host would. */
	@SuppressWarnings("unchecked")
	public static Activity follow(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return launch(cls, intent);
	}

	/** From the manifest's launcher activity, follows the started screens until one stays. */
	public static Activity start() throws ClassNotFoundException {
		Context ctx = context();
		Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		Activity current = follow(intent);
		while (until(current::isFinishing, 3000)) {
			current = follow(nextStarted(current));
		}
		return current;
	}

	/** The activity's name and the texts of its visible views, a line each. */
	public static String screen(Activity activity) {
		StringBuilder sb = new StringBuilder(activity.getClass().getName()).append('\n');
		texts(activity.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void texts(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
			sb.append("  ").append(v.getClass().getSimpleName()).append(' ').append(id).append(": ")
					.append(t.getText()).append(t.getHint() != null ? " [" + t.getHint() + "]" : "").append('\n');
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				texts(g.getChildAt(i), sb);
			}
		}
	}

	/** Taps MainActivity's entry of that name and returns the screen it opens. */
	public static Activity entry(Activity main, String name) throws ClassNotFoundException {
		ListView lv = (ListView) main.findViewById(R.id.lv);
		for (int i = 0; i < lv.getCount(); i++) {
			if (name.equals(lv.getItemAtPosition(i))) {
				lv.performItemClick(null, i, i);
				return follow(nextStarted(main));
			}
		}
		throw new AssertionError("no entry " + name);
	}
}
