/*
 * Test driver shared by all the test classes. start launches the desktop game once per JVM on a
 * daemon thread, which becomes its render thread, and the other methods hand work to that thread
 * through postRunnable and block for the result. Input goes to the game's own input processor in
 * virtual coordinates scaled to window pixels, and every action is followed by a few frames so the
 * game can react. Fields are read by reflection, so tests can reach private buttons and state.
 */
package com.jalsavik.spaceshooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.jalsavik.lib.BaseGameMain;
import com.jalsavik.lib.gui.Button;
import com.jalsavik.lib.screen.GameScreen;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.desktop.DesktopLauncher;
import com.jalsavik.spaceshooter.screens.MenuScreen;
import com.jalsavik.spaceshooter.utils.FileManager;
import com.jalsavik.spaceshooter.utils.GameSave;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Runs the one real game of this test JVM from its launcher, on its own thread, in the working
 * directory (a scratch folder), and drives it as a player would: touches go through the game's
 * own input processor, everything else runs on the render thread.
 */
public class GameHarness {

	private static GameMain game;
	private static Thread thread;

	public static synchronized GameMain start() throws Exception {
		if (game == null) {
			// Deleting these files gives each JVM the same empty save and user data in its working
			// directory.
			for (String f : new String[] {"save0", "save1", "save2", "userdata.op"}) new File(f).delete();
			thread = new Thread(() -> DesktopLauncher.main(new String[0]), "game");
			// A daemon thread does not keep the JVM alive once the tests finish.
			thread.setDaemon(true);
			thread.start();
			// Polls every 100 ms, for up to 60 seconds, until the application exists and has put
			// up its first screen.
			for (int i = 0; i < 600 && (game == null || game.getCurScreen() == null); i++) {
				Thread.sleep(100);
				try {
					game = (GameMain) Gdx.app.getApplicationListener();
				} catch (NullPointerException e) {
					// the window is not made yet
				}
			}
		}
		return game;
	}

	/** In a child JVM: opens the menu of a new save in slot 0 and presses EXIT, or the back key. */
	public static void main(String[] args) throws Exception {
		start();
		run(() -> {
			FileManager.setGameSave(new GameSave(2, false), 0);
			game.setGameScreen(new MenuScreen(game));
		});
		if (args.length > 0) back();
		else click(button(screen(), "buttons", 3));
		// If the game has not ended the process by itself within 30 seconds, exit code 3 lets the
		// parent test see the failure.
		Thread.sleep(30000);
		System.exit(3);
	}

	/** Runs c on the render thread, between two frames, and returns its result. */
	public static <T> T call(Callable<T> c) throws Exception {
		// On the render thread the task runs directly, because posting it and waiting would block
		// the very thread that must run it.
		if (Thread.currentThread() == thread) return c.call();
		FutureTask<T> task = new FutureTask<>(c);
		Gdx.app.postRunnable(task);
		// Throws a TimeoutException if the render thread has not run the task within 30 seconds.
		return task.get(30, TimeUnit.SECONDS);
	}

	public static void run(Runnable r) throws Exception {
		call(() -> { r.run(); return null; });
	}

	/** Lets frames run until the condition holds, for at most 20 seconds; it is checked on the render thread, between two frames. */
	public static void until(Callable<Boolean> c) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!call(c) && System.currentTimeMillis() < end) frames(1);
	}

	public static void frames(int n) throws Exception {
		// libGDX runs posted runnables once per pass of its loop, so waiting for each empty one
		// lets at least one frame boundary pass.
		for (int i = 0; i < n; i++) run(() -> { });
	}

	public static GameMain game() {
		return game;
	}

	public static GameScreen screen() throws Exception {
		return call(() -> game.getCurScreen());
	}

	/** A touch down and up at a point of the virtual screen. */
	public static void tap(float x, float y) throws Exception {
		run(() -> Gdx.input.getInputProcessor().touchDown((int) (x * BaseGameMain.XSCALE), (int) (y * BaseGameMain.YSCALE), 0, 0));
		run(() -> Gdx.input.getInputProcessor().touchUp((int) (x * BaseGameMain.XSCALE), (int) (y * BaseGameMain.YSCALE), 0, 0));
		frames(2);
	}

	/** Taps the centre of a button, where it is drawn (a window's buttons are offset by it). */
	public static void click(Button b) throws Exception {
		Rect r = b.getRect();
		Vector2 offset = get(b, "offset");
		tap(r.x + offset.x, r.y + offset.y);
	}

	/** Backspace, the back key. */
	public static void back() throws Exception {
		run(() -> Gdx.input.getInputProcessor().keyDown(Keys.DEL));
		frames(2);
	}

	/** Touches down at one point, drags to another and lets go there. */
	public static void drag(float x, float y, float tx, float ty) throws Exception {
		// The frames between touch down, drag and touch up let the game see each step on its own
		// frame.
		run(() -> Gdx.input.getInputProcessor().touchDown((int) (x * BaseGameMain.XSCALE), (int) (y * BaseGameMain.YSCALE), 0, 0));
		frames(2);
		run(() -> Gdx.input.getInputProcessor().touchDragged((int) (tx * BaseGameMain.XSCALE), (int) (ty * BaseGameMain.YSCALE), 0));
		frames(2);
		run(() -> Gdx.input.getInputProcessor().touchUp((int) (tx * BaseGameMain.XSCALE), (int) (ty * BaseGameMain.YSCALE), 0, 0));
		frames(2);
	}

	/** One button of an object's button array field. */
	public static Button button(Object o, String array, int i) throws Exception {
		return GameHarness.<Button[]>get(o, array)[i];
	}

	/** Reads a field of any object, private ones and those of its superclasses included. */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object o, String name) throws Exception {
		// The search starts at the object's own class and walks upward, so a subclass field hides
		// one of the same name higher up. If no class has the field, NoSuchFieldException is
		// thrown.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}
}
