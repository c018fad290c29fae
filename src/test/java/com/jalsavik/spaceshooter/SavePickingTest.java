package com.jalsavik.spaceshooter;

import static com.jalsavik.spaceshooter.GameHarness.*;
import static org.junit.Assert.*;

import com.jalsavik.lib.gui.Button;
import com.jalsavik.lib.gui.Tabs;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.spaceshooter.gui.DeleteSaveWindow;
import com.jalsavik.spaceshooter.gui.NewGameWindow;
import com.jalsavik.spaceshooter.screens.MenuScreen;
import com.jalsavik.spaceshooter.screens.SavePickingScreen;
import com.jalsavik.spaceshooter.utils.FileManager;
import com.jalsavik.spaceshooter.utils.GameSave;
import org.junit.Test;

import java.io.File;

public class SavePickingTest {

	@Test
	public void newGameLoadAndDelete() throws Exception {
		start();
		run(() -> game().setGameScreen(new SavePickingScreen(game())));
		new File("save1").delete();
		SavePickingScreen picker = (SavePickingScreen) screen();
		// New game: "New save" on slot 1, the YOLO tab, then Rip
		click(button(picker, "loadButtons", 1));
		NewGameWindow window = get(picker, "newGameWindow");
		Tabs tabs = get(window, "hardcoreTabs");
		Rect r = tabs.getRect();
		tap(r.x + r.width / 4, r.y);
		assertEquals(1, tabs.getSelected());
		click(button(window, "buttons", 2));
		assertTrue(screen() instanceof MenuScreen);
		assertTrue(new File("save1").exists());
		assertEquals(3, FileManager.getGameSave().getDifficulty());
		assertTrue(FileManager.getGameSave().isHardcore());

		// Load: the slot now shows the save, and clicking it opens the menu with that save
		run(() -> game().setGameScreen(new SavePickingScreen(game())));
		picker = (SavePickingScreen) screen();
		GameSave loaded = GameHarness.<GameSave[]>get(picker, "saves")[1];
		assertEquals(3, loaded.getDifficulty());
		click(button(picker, "loadButtons", 1));
		assertTrue(screen() instanceof MenuScreen);
		assertTrue(FileManager.getGameSave().isHardcore());

		// Delete: X, then NO keeps the file, then X and DELETE removes it
		run(() -> game().setGameScreen(new SavePickingScreen(game())));
		picker = (SavePickingScreen) screen();
		click(button(picker, "deleteButtons", 1));
		DeleteSaveWindow del = get(picker, "deleteSaveWindow");
		click(button(del, "buttons", 1));
		assertTrue(new File("save1").exists());
		click(button(picker, "deleteButtons", 1));
		click(button(del, "buttons", 0));
		assertFalse(new File("save1").exists());
		assertEquals("New save", get(button(picker, "loadButtons", 1), "string"));
	}
}
