/*
 * Checks that pausing the game writes everything changed in the workshop to the save file, as
 * happens when its window closes. It also checks that the save picker and loading the slot restore
 * it all.
 */
package com.jalsavik.spaceshooter;

import static com.jalsavik.spaceshooter.GameHarness.*;
import static org.junit.Assert.*;

import com.jalsavik.spaceshooter.gameobjects.player.PlayerShip;
import com.jalsavik.spaceshooter.screens.MenuScreen;
import com.jalsavik.spaceshooter.screens.SavePickingScreen;
import com.jalsavik.spaceshooter.screens.WorkshopScreen;
import com.jalsavik.spaceshooter.utils.FileManager;
import com.jalsavik.spaceshooter.utils.GameSave;
import com.jalsavik.spaceshooter.workshop.Stash;
import org.junit.Test;

public class SavingTest {

	@Test
	public void closingTheWindowInTheWorkshopKeepsItAll() throws Exception {
		start();
		run(() -> {
			GameSave save = new GameSave(2, false);
			save.setWorldProgress("Home", 0, true);
			save.addKills(7);
			FileManager.setGameSave(save, 0);
			game().setGameScreen(new WorkshopScreen(game()));
		});
		WorkshopScreen ws = (WorkshopScreen) screen();
		// Input is sent only once the workshop has finished opening.
		until(() -> get(ws, "state") == WorkshopScreen.State.opened);
		// buy the two cheapest bodies into the stash, then put one on the ship
		PlayerShip ship = get(ws, "playerShip");
		tap(ship.getBody().getPos().x, ship.getBody().getPos().y);
		tap(540, 45);
		Stash shop = ws.stash();
		for (int i = 0; i < 2; i++) {
			// Stash items sit 140 pixels apart, starting at x 64, and each one is selected and
			// then bought with actionButton1.
			tap(64 + 140 * i, shop.getRect().y);
			click(get(ws, "actionButton1"));
		}
		tap(180, 45);
		drag(64, shop.getRect().y, ship.getBody().getPos().x, ship.getBody().getPos().y);
		assertTrue(ship.isValid());
		int money = ws.getMoney();
		// Money below the starting 1000 shows that something was spent.
		assertTrue(money < 1000);
		// the window closes: the game pauses, then a restarted game loads the slot
		run(() -> game().pause());
		// Reading slot 0 straight from disk shows that pause wrote it.
		assertEquals(money, GameSave.loadGameSave(0).getMoney());
		run(() -> game().setGameScreen(new SavePickingScreen(game())));
		GameSave loaded = GameHarness.<GameSave[]>get(screen(), "saves")[0];
		assertEquals(money, loaded.getMoney());
		// Two bodies were bought and one was fitted, which leaves one in the inventory.
		assertEquals(1, loaded.getInventoryItems().size());
		assertTrue(loaded.getPlayerShip().isValid());
		assertTrue(loaded.getWorldProgress("Home").getProgress(0));
		assertEquals(7, loaded.getKills());
		click(button(screen(), "loadButtons", 0));
		assertTrue(screen() instanceof MenuScreen);
		assertEquals(money, FileManager.getGameSave().getMoney());
	}
}
