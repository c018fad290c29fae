/*
 * Drives the level map on a fresh difficulty-1 save in slot 2 that holds the full test ship. It
 * covers locked and unlocked levels, winning a level, moving between worlds by winning and by
 * swiping, the workshop button and the end of the game after Pluto.
 */
package com.jalsavik.spaceshooter;

import static com.jalsavik.spaceshooter.GameHarness.*;
import static org.junit.Assert.*;

import com.jalsavik.lib.gui.Button;
import com.jalsavik.lib.util.Circle;
import com.jalsavik.spaceshooter.gameobjects.player.PlayerShip;
import com.jalsavik.spaceshooter.levelpicking.LevelPicker;
import com.jalsavik.spaceshooter.levelpicking.LevelWorld;
import com.jalsavik.spaceshooter.screens.AftermathScreen;
import com.jalsavik.spaceshooter.screens.LevelScreen;
import com.jalsavik.spaceshooter.screens.MenuScreen;
import com.jalsavik.spaceshooter.screens.PostLevelScreen;
import com.jalsavik.spaceshooter.screens.PreLevelScreen;
import com.jalsavik.spaceshooter.screens.WorkshopScreen;
import com.jalsavik.spaceshooter.utils.FileManager;
import com.jalsavik.spaceshooter.utils.GameSave;
import org.junit.Test;

public class LevelMapTest {

	static LevelScreen open() throws Exception {
		start();
		run(() -> {
			GameSave save = new GameSave(1, false);
			save.setShipData(PlayerShip.create(PlayTest.SHIP));
			FileManager.setGameSave(save, 2);
			game().setGameScreen(new LevelScreen(game()));
		});
		return (LevelScreen) screen();
	}

	static void select(LevelWorld world, int level) throws Exception {
		Circle c = world.getLevel(level).getCircle();
		tap(c.x, c.y);
		// Taps the centre of the level's circle and checks that this level is now the selected
		// one.
		assertEquals(level, world.getSelectedIndex());
	}

	@Test
	public void winUnlocksChildrenAndTheNextWorldThenPlay() throws Exception {
		LevelScreen map = open();
		LevelWorld home = map.getCurWorld();
		LevelPicker snickers = home.getLevel(3);
		select(home, 3);
		assertTrue(snickers.locked());
		// A locked level can still be selected, but its play button stays disabled.
		assertFalse(GameHarness.<Button>get(home, "playButton").isClickable());
		select(home, 0);
		click(get(home, "winButton"));
		assertTrue(home.getLevel(0).isWon());
		assertTrue(FileManager.getGameSave().getWorldProgress("Home").getProgress(0));
		// The unlock is polled across frames rather than checked at once.
		until(() -> !snickers.locked());
		assertFalse(snickers.locked());
		// Winning level 0 opens only some of the levels: level 4 stays locked.
		assertTrue(home.getLevel(4).locked());
		// winning the world's last level opens the next world
		run(() -> home.onLevelWon(5));
		assertEquals(1, map.getCurWorldIndex());
		assertFalse(map.getCurWorld().getLevel(0).locked());
		// swipe back to the first world and play a level
		drag(100, 800, 600, 800);
		assertSame(home, map.getCurWorld());
		select(home, 3);
		click(get(home, "playButton"));
		assertTrue(screen() instanceof PreLevelScreen);
		assertEquals("Snickers", get(screen(), "levelName"));
	}

	@Test
	public void workshopButton() throws Exception {
		LevelScreen map = open();
		click(get(map, "workshopButton"));
		assertTrue(screen() instanceof WorkshopScreen);
	}

	@Test
	public void winningPlutoEndsTheGame() throws Exception {
		open();
		// Opens the post-level screen for Pluto directly instead of playing the level.
		run(() -> game().setGameScreen(new PostLevelScreen(game(), "Pluto", 2)));
		click(get(screen(), "continueButton"));
		assertTrue(screen() instanceof AftermathScreen);
		// Continuing records the win as level 6 of the world named Road 2 Pluto.
		assertTrue(FileManager.getGameSave().getWorldProgress("Road 2 Pluto").getProgress(6));
		click(get(screen(), "continueButton"));
		assertTrue(screen() instanceof MenuScreen);
	}
}
