/*
 * Plays the Earth level end to end through the harness. It covers steering, an ability, kills and
 * rewards, the boss phase and the win, then losing with each lose-window choice and losing on a
 * hardcore save. Other test classes reuse play and die.
 */
package com.jalsavik.spaceshooter;

import static com.jalsavik.spaceshooter.GameHarness.*;
import static org.junit.Assert.*;

import com.jalsavik.spaceshooter.gameobjects.enemies.Enemy;
import com.jalsavik.spaceshooter.gameobjects.player.PlayerShip;
import com.jalsavik.spaceshooter.level.Level;
import com.jalsavik.spaceshooter.screens.LevelScreen;
import com.jalsavik.spaceshooter.screens.PlayScreen;
import com.jalsavik.spaceshooter.screens.PostLevelScreen;
import com.jalsavik.spaceshooter.screens.PreLevelScreen;
import com.jalsavik.spaceshooter.utils.FileManager;
import com.jalsavik.spaceshooter.utils.GameSave;
import com.jalsavik.lib.util.Circle;
import com.jalsavik.lib.gui.Window;
import com.jalsavik.spaceshooter.gui.HardcoreLoseWindow;
import com.jalsavik.spaceshooter.gui.LoseWindow;
import com.jalsavik.spaceshooter.screens.AftermathScreen;
import com.jalsavik.spaceshooter.screens.MenuScreen;
import org.junit.Test;

import java.util.ArrayList;

public class PlayTest {

	/**
	 * PlayerShip.create parses this ship code, and SaveRulesTest expects it to yield 9 parts.
	 */
	static final String SHIP = "0-4-1 { 0-3-5-1 { } 1-3-4-1 { } 2-1-2-1 { 0-2-2-1 { } 1-2-2-1 { } 2-3-1-3 { } 3-3-1-3 { } } 3-2-2-5 { } }";

	/** Opens a level through its story screen, with a full ship in a new save. */
	static PlayScreen play(String level, boolean hardcore) throws Exception {
		start();
		run(() -> {
			GameSave save = new GameSave(1, hardcore);
			save.setShipData(PlayerShip.create(SHIP));
			// Each call installs a new difficulty-1 save in slot 2, so every test starts the same
			// way whatever earlier tests left behind.
			FileManager.setGameSave(save, 2);
			game().setGameScreen(new PreLevelScreen(game(), level, 0));
		});
		click(get(screen(), "continueButton"));
		return (PlayScreen) screen();
	}

	static void killAll(Level level) {
		// The loop walks a copy, so changes that getHit makes to the enemy list cannot break it.
		for (Enemy e : new ArrayList<>(level.getEnemies())) e.getHit(1e9f);
	}

	@Test
	public void winACampaignLevel() throws Exception {
		PlayScreen play = play("Earth", false);
		Level level = play.getLevel();
		PlayerShip ship = level.getPlayer().getShip();
		// fly right with the joystick
		float x = ship.getPosition().x;
		Circle stick = get(level.getJoystick(), "circle");
		// Dragging 100 virtual pixels right from the stick's centre pushes the ship right.
		drag(stick.x, stick.y, stick.x + 100, stick.y);
		assertTrue(ship.getPosition().x > x);
		// the weapon's ability (Big Bertha's bomb) fires from its button
		click(button(level.getPlayer(), "abilityButtons", 0));
		assertFalse(ship.getAbilities()[0].isUp());
		// Allows up to 20 one-second steps for the first enemy to appear.
		for (int i = 0; i < 20 && level.getEnemies().isEmpty(); i++) run(() -> play.update(1f));
		assertFalse(level.getEnemies().isEmpty());
		assertFalse(GameHarness.<ArrayList<?>>get(level, "projectiles").isEmpty());
		run(() -> killAll(level));
		assertTrue(level.getKills() > 0);
		assertTrue(level.getMoney() > 0);
		// the boss comes when the level's length has passed
		float length = get(level, "length");
		// One update covering the full level length ends the spawning phase.
		run(() -> play.update(length));
		assertEquals(Level.LevelState.finished, level.getLevelState());
		run(() -> killAll(level));
		// Each pass clears the field, including the boss once it appears, and advances a tenth of
		// a second, so 200 passes allow 20 seconds.
		for (int i = 0; i < 200 && play.getPlayState() != PlayScreen.PlayState.won; i++) {
			run(() -> { killAll(level); play.update(0.1f); });
		}
		assertEquals(PlayScreen.PlayState.won, play.getPlayState());
		// The expected total is the save's money plus what the level earned, paid in when the
		// first button of the win window is pressed.
		int money = FileManager.getGameSave().getMoney() + level.getMoney();
		click(button(get(play, "winWindow"), "buttons", 0));
		assertEquals(money, FileManager.getGameSave().getMoney());
		assertTrue(screen() instanceof PostLevelScreen);
		click(get(screen(), "continueButton"));
		assertTrue(screen() instanceof LevelScreen);
		assertTrue(FileManager.getGameSave().getWorldProgress("Home").getProgress(0));
	}

	static void die(PlayScreen play) throws Exception {
		run(() -> play.getLevel().getPlayer().getShip().getHit(1e9f));
		// The loss state is polled across frames before it is asserted.
		until(() -> play.getPlayState() == PlayScreen.PlayState.loss);
		assertEquals(PlayScreen.PlayState.loss, play.getPlayState());
	}

	@Test
	public void loseALevelThenRestartOrLeave() throws Exception {
		PlayScreen play = play("Earth", false);
		die(play);
		// The fresh save had no deaths, so one loss counts 1.
		assertEquals(1, FileManager.getGameSave().getDeaths());
		Window lose = get(play, "loseWindow");
		assertTrue(lose instanceof LoseWindow);
		click(button(lose, "buttons", 0));
		// The first lose button restarts the same PlayScreen with a live ship.
		assertSame(play, screen());
		assertEquals(PlayScreen.PlayState.playing, play.getPlayState());
		assertFalse(play.getLevel().getPlayer().getShip().removed());
		die(play);
		// The second button leaves for the level map, and after a new run the third button leaves
		// for the menu.
		click(button(lose, "buttons", 1));
		assertTrue(screen() instanceof LevelScreen);
		play = play("Earth", false);
		die(play);
		click(button(get(play, "loseWindow"), "buttons", 2));
		assertTrue(screen() instanceof MenuScreen);
	}

	@Test
	public void dyingInYoloModeResetsTheSave() throws Exception {
		PlayScreen play = play("Earth", true);
		run(() -> FileManager.getGameSave().addMoney(500));
		die(play);
		GameSave save = FileManager.getGameSave();
		// A hardcore death resets the save: the 500 added are gone, money is back at the starting
		// 1000, and the ship is emptied.
		assertEquals(1000, save.getMoney());
		assertFalse(save.getPlayerShip().isValid());
		Window lose = get(play, "loseWindow");
		assertTrue(lose instanceof HardcoreLoseWindow);
		click(button(lose, "buttons", 0));
		assertTrue(screen() instanceof AftermathScreen);
		click(get(screen(), "continueButton"));
		assertTrue(screen() instanceof MenuScreen);
	}
}
