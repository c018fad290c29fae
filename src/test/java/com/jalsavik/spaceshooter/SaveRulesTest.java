/*
 * Tests rules of GameSave and of ship codes after the game has started. It covers difficulty
 * bounds, round trips of the ship and the inventory, the completion percentage and reset.
 */
package com.jalsavik.spaceshooter;

import static com.jalsavik.spaceshooter.GameHarness.*;
import static org.junit.Assert.*;

import com.jalsavik.spaceshooter.gameobjects.player.PlayerShip;
import com.jalsavik.spaceshooter.gameobjects.player.partdata.PartData;
import com.jalsavik.spaceshooter.utils.GameSave;
import com.jalsavik.spaceshooter.workshop.StashItem;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

public class SaveRulesTest {

	@BeforeClass
	public static void startTheGame() throws Exception {
		start();
	}

	@Test
	public void initBoundsTheDifficulty() {
		GameSave low = new GameSave(0, false), high = new GameSave(7, true);
		low.init();
		high.init();
		// init clamps the difficulty into 1..3, so 0 becomes 1 and 7 becomes 3.
		assertEquals(1, low.getDifficulty());
		assertEquals(3, high.getDifficulty());
	}

	@Test
	public void shipRoundTripAndBadData() throws Exception {
		GameSave save = new GameSave(1, false);
		// Ship building runs on the render thread through call and run.
		String code = call(() -> PlayerShip.create(PlayTest.SHIP).getBody().getPart().getPartCode());
		run(() -> save.setShipData(PlayerShip.create(PlayTest.SHIP)));
		assertEquals(code, call(() -> save.getPlayerShip().getBody().getPart().getPartCode()));
		// All 9 parts of the test ship survive the round trip, not only the body.
		assertEquals(9, (int) call(() -> save.getPlayerShip().getAllParts().size()));
		// a part code that does not parse, or a holder the part lacks, gives an empty ship
		run(() -> save.setShipData(PlayerShip.create("0-x-1")));
		assertFalse(call(() -> save.getPlayerShip().isValid()));
		assertFalse(PlayerShip.create("0-0-1 { 9-3-0-1 { } }").isValid());
	}

	@Test
	public void inventoryRoundTripKeepsLevelsAndAddsAtLevelOne() throws Exception {
		GameSave save = new GameSave(1, false);
		PartData part = PartData.shopParts[0];
		save.setInventoryItems(new ArrayList<>(Collections.singletonList(new StashItem(part, 3))));
		ArrayList<StashItem> items = save.getInventoryItems();
		assertEquals(1, items.size());
		// The stored item refers to the same PartData instance and keeps its level 3.
		assertSame(part, items.get(0).getPart());
		assertEquals(3, items.get(0).getLevel());
		save.setInventoryItems(new ArrayList<>());
		save.addInventoryItems(new ArrayList<>(Collections.singletonList(part)));
		assertEquals(1, save.getInventoryItems().get(0).getLevel());
		save.addInventoryItems(new ArrayList<>(Collections.singletonList(part)));
		// Adding the same part twice gives two separate items, not one item raised to level 2.
		assertEquals(2, save.getInventoryItems().size());
	}

	@Test
	public void completionCountsWonLevelsOverAllWorldsAndResetClearsIt() {
		GameSave save = new GameSave(3, true);
		save.setWorldProgress("Home", 0, true);
		save.setWorldProgress("Home", 1, true);
		// 2 of Home's 6 levels, a third of each of 3 worlds
		assertEquals(11, save.getCompleted());
		save.addMoney(50);
		save.reset();
		assertEquals(0, save.getCompleted());
		assertFalse(save.getWorldProgress("Home").getProgress(0));
		// Reset restores the starting money of 1000 and clears progress, but keeps the difficulty
		// and the hardcore flag.
		assertEquals(1000, save.getMoney());
		assertEquals(3, save.getDifficulty());
		assertTrue(save.isHardcore());
	}
}
