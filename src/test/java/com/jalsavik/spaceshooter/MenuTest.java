/*
 * Exercises the main menu. It covers the prologue that unlocks the other entries, muting that
 * survives a reload of the user data, switching saves, and leaving the game by EXIT or the back
 * key in a separate JVM.
 */
package com.jalsavik.spaceshooter;

import static com.jalsavik.spaceshooter.GameHarness.*;
import static org.junit.Assert.*;

import com.jalsavik.spaceshooter.level.PrologueLevel;
import com.jalsavik.spaceshooter.screens.MenuScreen;
import com.jalsavik.spaceshooter.screens.PlayScreen;
import com.jalsavik.spaceshooter.screens.PostLevelScreen;
import com.jalsavik.spaceshooter.screens.PreLevelScreen;
import com.jalsavik.spaceshooter.screens.SavePickingScreen;
import com.jalsavik.spaceshooter.screens.WorkshopScreen;
import com.jalsavik.spaceshooter.utils.FileManager;
import com.jalsavik.spaceshooter.utils.GameSave;
import org.junit.Test;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class MenuTest {

	@Test
	public void prologueUnlocksCampaignAndWorkshop() throws Exception {
		start();
		run(() -> {
			// The user data is shared by every test in this JVM, so the prologue flag is reset
			// here before the run.
			FileManager.getUserdata().finishedPrologue = false;
			FileManager.setGameSave(new GameSave(1, false), 2);
			game().setGameScreen(new MenuScreen(game()));
		});
		// Before the prologue, the second menu button is disabled.
		assertFalse(button(screen(), "buttons", 1).isClickable());
		click(button(screen(), "buttons", 0));
		assertTrue(screen() instanceof PreLevelScreen);
		click(get(screen(), "continueButton"));
		PlayScreen play = (PlayScreen) screen();
		assertTrue(play.getLevel() instanceof PrologueLevel);
		// the difficulty rises every ten seconds, and its third step brings a new kind of enemy
		run(() -> { for (int i = 0; i < 31; i++) play.getLevel().update(1f); });
		assertEquals(3, GameHarness.<Object[]>get(play.getLevel(), "spawners").length);
		frames(10);
		// In the prologue the player's death ends in the won state, as the next assertions
		// require.
		run(() -> play.getLevel().getPlayer().getShip().getHit(1e9f));
		until(() -> play.getPlayState() == PlayScreen.PlayState.won);
		assertEquals(PlayScreen.PlayState.won, play.getPlayState());
		assertTrue(FileManager.getUserdata().finishedPrologue);
		click(button(get(play, "winWindow"), "buttons", 0));
		assertTrue(screen() instanceof PostLevelScreen);
		click(get(screen(), "continueButton"));
		assertTrue(screen() instanceof WorkshopScreen);
		run(() -> game().setGameScreen(new MenuScreen(game())));
		assertTrue(button(screen(), "buttons", 1).isClickable());
		assertTrue(button(screen(), "buttons", 2).isClickable());
	}

	@Test
	public void muteIsStoredAndKeptSilentAfterALoad() throws Exception {
		start();
		run(() -> {
			FileManager.getUserdata().setMuted(false);
			FileManager.setGameSave(new GameSave(1, false), 2);
			game().setGameScreen(new MenuScreen(game()));
		});
		click(get(screen(), "muteButton"));
		assertTrue(FileManager.getUserdata().isMuted());
		// Reloading reads the user data back, so the check covers what was stored and not only
		// what is in memory.
		run(FileManager::loadUserdata);
		assertTrue(FileManager.getUserdata().isMuted());
		// Muting zeroes the stored volumes of both sound groups.
		assertEquals(0f, FileManager.getUserdata().playerSound, 0f);
		assertEquals(0f, FileManager.getUserdata().explosionSound, 0f);
		click(get(screen(), "unmuteButton"));
		run(FileManager::loadUserdata);
		assertFalse(FileManager.getUserdata().isMuted());
		assertTrue(FileManager.getUserdata().playerSound > 0);
	}

	@Test
	public void changeSaveReturnsToThePicker() throws Exception {
		start();
		run(() -> {
			FileManager.setGameSave(new GameSave(1, false), 2);
			game().setGameScreen(new MenuScreen(game()));
		});
		click(button(screen(), "buttons", 4));
		assertTrue(screen() instanceof SavePickingScreen);
	}

	/** EXIT, and the back key on the menu, save and end the game's process. */
	@Test
	public void exitAndBackSaveAndQuit() throws Exception {
		for (String way : new String[] {"exit", "back"}) {
			File dir = new File(way);
			dir.mkdirs();
			new File(dir, "save0").delete();
			// Starts a child JVM with this test's Java and classpath, running GameHarness.main in
			// the scratch folder, so System.exit and the files written there stay out of this JVM.
			ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
					"-cp", System.getProperty("java.class.path"), GameHarness.class.getName());
			if (way.equals("back")) pb.command().add(way);
			Process p = pb.directory(dir).inheritIO().start();
			assertTrue(p.waitFor(120, TimeUnit.SECONDS));
			// Exit code 0 must come from the game, because the child's own fallback after 30
			// seconds exits with 3.
			assertEquals(0, p.exitValue());
			// The save file in the child's folder shows that the game saved before quitting.
			assertTrue(new File(dir, "save0").exists());
		}
	}
}
