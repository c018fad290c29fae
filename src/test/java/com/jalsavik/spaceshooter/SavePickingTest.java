/*
 * Covers the save picker: starting a new hardcore game in an empty slot, loading a filled slot,
 * and deleting a slot only after confirmation.
 */
package com.jalsavik.spaceshooter;

import static com.jalsavik.spaceshooter.GameHarness.*;
import static org.junit.Assert.*;

import com.jalsavik.lib.gui.Tabs;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.spaceshooter.gui.NewGameWindow;
import com.jalsavik.spaceshooter.screens.MenuScreen;
import com.jalsavik.spaceshooter.screens.SavePickingScreen;
import com.jalsavik.spaceshooter.utils.FileManager;
import com.jalsavik.spaceshooter.utils.GameSave;
import org.junit.Test;

import java.io.File;

public class SavePickingTest {

	/** The save picker, with slot 1 holding a saved Lagom game that is 5% done. */
	static SavePickingScreen pickerWithSave() throws Exception {
		start();
		run(() -> {
			GameSave save = new GameSave(2, false);
			save.setWorldProgress("Home", 0, true);
			FileManager.setGameSave(save, 1);
			// Writes slot 1 to disk, so the picker built next finds that slot filled.
			FileManager.saveGame();
			game().setGameScreen(new SavePickingScreen(game()));
		});
		return (SavePickingScreen) screen();
	}

	@Test
	public void newGameInYoloModeOnRip() throws Exception {
		start();
		// Emptying slot 1 first makes its load button open the new-game window.
		new File("save1").delete();
		run(() -> game().setGameScreen(new SavePickingScreen(game())));
		SavePickingScreen picker = (SavePickingScreen) screen();
		click(button(picker, "loadButtons", 1));
		NewGameWindow window = get(picker, "newGameWindow");
		Tabs tabs = get(window, "hardcoreTabs");
		Rect r = tabs.getRect();
		// Taps a quarter of the way across the tab row, in its left half, at its top edge.
		tap(r.x + r.width / 4, r.y);
		click(button(window, "buttons", 2));
		assertTrue(screen() instanceof MenuScreen);
		assertTrue(new File("save1").exists());
		// The third button of the window starts the game, and the result is difficulty 3 with
		// hardcore on.
		assertEquals(3, FileManager.getGameSave().getDifficulty());
		assertTrue(FileManager.getGameSave().isHardcore());
	}

	@Test
	public void aFilledSlotLoadsIntoTheMenu() throws Exception {
		SavePickingScreen picker = pickerWithSave();
		// The load button of a filled slot carries an empty label.
		assertEquals("", get(button(picker, "loadButtons", 1), "string"));
		GameSave loaded = GameHarness.<GameSave[]>get(picker, "saves")[1];
		assertEquals(2, loaded.getDifficulty());
		// One won level of Home counts as 1/6 of a world weighted one third, which is 5.6 percent
		// and is cut to 5.
		assertEquals(5, loaded.getCompleted());
		click(button(picker, "loadButtons", 1));
		assertTrue(screen() instanceof MenuScreen);
		assertEquals(5, FileManager.getGameSave().getCompleted());
	}

	@Test
	public void deleteAsksFirst() throws Exception {
		SavePickingScreen picker = pickerWithSave();
		click(button(picker, "deleteButtons", 1));
		// The second button of the confirm window cancels and keeps the file, and the first button
		// deletes it.
		click(button(get(picker, "deleteSaveWindow"), "buttons", 1));
		assertTrue(new File("save1").exists());
		click(button(picker, "deleteButtons", 1));
		click(button(get(picker, "deleteSaveWindow"), "buttons", 0));
		assertFalse(new File("save1").exists());
		assertEquals("New save", get(button(picker, "loadButtons", 1), "string"));
	}
}
