/*
 * Boots one shared libGDX desktop game for the test classes and steps it frame by frame from the
 * test thread. start builds the game once, swapping in a scripted Gdx.input and a hook handler
 * that records each call. On every start it also clears stored preferences and input. get posts a
 * step to the game thread and waits for it, so the touch fields, the keys map and the preferences
 * are only written there. press, tap and pressKey turn layout points and key presses into what the
 * fake input reports on the following frames.
 */
package com.jalnetor.game;

import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl.LwjglNativesLoader;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.Assume;

/**
 * Runs the real JalneTorGame once in the desktop backend for all tests. Rendering is not continuous:
 * each step below runs on the game's thread and is followed by exactly one frame, so the game's
 * state is read through get, before the next frame. Touches are given in the 720x1200 layout and
 * reach the screens through Gdx.input; the platform hooks record their calls.
 */
class GameDriver {
	static JalneTorGame game;
	/**
	 * Written by the hook proxy on the game thread but cleared and copied from the test thread, so
	 * a copy-on-write list is used. Each entry is the method name plus its arguments, e.g.
	 * "showAds[true]".
	 */
	static final List<String> calls = new CopyOnWriteArrayList<String>();
	/**
	 * Changed only inside steps on the game thread, where the fake input reads them.
	 */
	static boolean touched;
	static float touchX, touchY;
	/** The keys held down, each with the frame it went down on. */
	static final Map<Integer, Long> keys = new HashMap<Integer, Long>();

	/**
	 * Skips rather than fails each test when the natives can't load. The game and its window are
	 * made only on the first call and reused afterwards.
	 */
	static JalneTorGame start() throws Exception {
		try {
			LwjglNativesLoader.load();
		} catch (Throwable t) {
			// assumeNoException makes JUnit report the test as skipped.
			Assume.assumeNoException("libGDX desktop natives don't load on this machine; skipped", t);
		}
		if (game == null) {
			game = new JalneTorGame(fake(IActivityRequestHandler.class, (proxy, m, args) -> {
				calls.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
				return zero(m.getReturnType());
			}));
			LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
			config.width = 480;
			config.height = 800;
			// forceExit false keeps the JVM alive if the window closes. Vsync off and a 1000 fps
			// cap keep each requested frame from being throttled.
			config.forceExit = false;
			config.vSyncEnabled = false;
			config.foregroundFPS = config.backgroundFPS = 1000;
			new LwjglApplication(game, config);
			// Runs after the application exists, replacing the input that the backend installed.
			run(() -> {
				Gdx.graphics.setContinuousRendering(false);
				Gdx.input = fake(Input.class, (proxy, m, args) -> {
					switch (m.getName()) {
						case "isTouched": return touched;
						// Scales a layout x to window pixels: x 360 on a 480-wide window gives
						// 240.
						case "getX": return (int) (touchX * Gdx.graphics.getWidth() / 720f);
						// Flips the layout's upward y into the backend's downward y: y 1000 on an
						// 800-high window gives (int)(800 × (1 − 1000/1200)) = 133.
						case "getY": return (int) (Gdx.graphics.getHeight() * (1 - touchY / 1200f));
						case "isKeyPressed": return keys.containsKey(args[0]);
						// True only on the frame whose id pressKey stored, so a held key counts as
						// just pressed once.
						case "isKeyJustPressed": return Long.valueOf(Gdx.graphics.getFrameId()).equals(keys.get(args[0]));
						default: return zero(m.getReturnType());
					}
				});
			});
		}
		// Each test starts with empty preferences, no touch and no keys. calls is cleared after
		// this step, so hooks fired before it are dropped.
		run(() -> {
			prefs().clear();
			prefs().flush();
			touched = false;
			keys.clear();
		});
		calls.clear();
		return game;
	}

	@SuppressWarnings("unchecked")
	static <T> T fake(Class<T> type, InvocationHandler answer) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, answer);
	}

	/**
	 * A proxy must not return null for a primitive return type. This reads 0, false or '\0' from a
	 * one-element array, and gives null for void and reference types.
	 */
	static Object zero(Class<?> type) {
		return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
	}

	/**
	 * Exceptions thrown in the step come back wrapped in ExecutionException. A stalled game thread
	 * surfaces as a TimeoutException after 10 seconds.
	 */
	static <T> T get(Callable<T> step) throws Exception {
		FutureTask<T> task = new FutureTask<T>(step);
		Gdx.app.postRunnable(task);
		return task.get(10, TimeUnit.SECONDS);
	}

	static void run(Runnable step) throws Exception {
		get(Executors.callable(step));
	}

	/**
	 * Each empty step still costs one frame.
	 */
	static void frames(int count) throws Exception {
		for (int i = 0; i < count; i++) run(() -> { });
	}

	/**
	 * Checks the condition once per frame and fails the test if it never holds within maxFrames.
	 */
	static void until(Callable<Boolean> condition, int maxFrames) throws Exception {
		for (int i = 0; i < maxFrames; i++) if (get(condition)) return;
		fail("not reached within " + maxFrames + " frames");
	}

	/**
	 * Copied on the game thread, so the snapshot matches the frames already run.
	 */
	static List<String> hooks() throws Exception {
		return get(() -> new ArrayList<String>(calls));
	}

	static Screen screen() throws Exception {
		return get(() -> game.getScreen());
	}

	/**
	 * Building and setting the screen in one step means the frame right after is the first one it
	 * renders.
	 */
	static <T extends Screen> T show(Callable<T> make) throws Exception {
		return get(() -> {
			T screen = make.call();
			game.setScreen(screen);
			return screen;
		});
	}

	static Preferences prefs() {
		return Gdx.app.getPreferences("com.fample.myData");
	}

	/**
	 * Flushed so the value is persisted before the game reads it.
	 */
	static void put(String key, int value) throws Exception {
		run(() -> prefs().putInteger(key, value).flush());
	}

	static int stored(String key) throws Exception {
		return get(() -> prefs().getInteger(key));
	}

	/**
	 * Each call costs a frame, so presses at successive points make a drag.
	 */
	static void press(float x, float y) throws Exception {
		run(() -> {
			touched = true;
			touchX = x;
			touchY = y;
		});
	}

	static void release() throws Exception {
		run(() -> touched = false);
	}

	static void tap(float x, float y) throws Exception {
		press(x, y);
		release();
	}

	static void pressKey(int key) throws Exception {
		pressKey(key, 1);
	}

	/** Waits out the screens' five-frame key guard, then holds the key for the given frames. */
	static void pressKey(int key, int held) throws Exception {
		frames(5);
		// Stamped with the id of the first frame rendered after this step, which is the one that
		// sees the key as just pressed. The key then stays down for held frames in all.
		run(() -> keys.put(key, Gdx.graphics.getFrameId() + 1));
		frames(held - 1);
		run(() -> keys.remove(key));
	}
}
