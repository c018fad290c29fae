/*
 * Checks that the back key returns to the menu from a running level, from the level map and from
 * the workshop, each reached through the shared harness.
 */
package com.jalsavik.spaceshooter;

import static com.jalsavik.spaceshooter.GameHarness.*;
import static org.junit.Assert.*;

import com.jalsavik.spaceshooter.screens.LevelScreen;
import com.jalsavik.spaceshooter.screens.MenuScreen;
import com.jalsavik.spaceshooter.screens.WorkshopScreen;
import org.junit.Test;

public class BackKeyTest {

	@Test
	public void playLevelMapAndWorkshopGoBackToTheMenu() throws Exception {
		PlayTest.play("Earth", false);
		back();
		assertTrue(screen() instanceof MenuScreen);
		run(() -> game().setGameScreen(new LevelScreen(game())));
		back();
		assertTrue(screen() instanceof MenuScreen);
		run(() -> game().setGameScreen(new WorkshopScreen(game())));
		back();
		// The return from the workshop is awaited with until, which allows it more than the two
		// frames that back() runs.
		until(() -> screen() instanceof MenuScreen);
		assertTrue(screen() instanceof MenuScreen);
	}
}
