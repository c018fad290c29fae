package com.jalsavik.spaceshooter;

import static com.jalsavik.spaceshooter.GameHarness.*;
import static org.junit.Assert.*;

import com.jalsavik.lib.gui.Button;
import com.jalsavik.lib.gui.Tabs;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.spaceshooter.gameobjects.player.PlayerShip;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipPart;
import com.jalsavik.spaceshooter.screens.LevelScreen;
import com.jalsavik.spaceshooter.screens.WorkshopScreen;
import com.jalsavik.spaceshooter.utils.FileManager;
import com.jalsavik.spaceshooter.utils.GameSave;
import com.jalsavik.spaceshooter.workshop.Stash;
import org.junit.Test;

public class WorkshopTest {

	private static WorkshopScreen open() throws Exception {
		start();
		run(() -> {
			FileManager.setGameSave(new GameSave(1, false), 2);
			game().setGameScreen(new WorkshopScreen(game()));
		});
		WorkshopScreen ws = (WorkshopScreen) screen();
		for (int i = 0; i < 300 && get(ws, "state") != WorkshopScreen.State.opened; i++) frames(1);
		return ws;
	}

	@Test
	public void buildAShipFromTheShopAndPlay() throws Exception {
		WorkshopScreen ws = open();
		PlayerShip ship = get(ws, "playerShip");
		ShipPartHolder body = ship.getBody();
		// the empty body holder filters the stash to bodies; the shop tab shows the cheapest first
		tap(body.getPos().x, body.getPos().y);
		Tabs tabs = get(ws, "stashTabs");
		Rect r = tabs.getRect();
		tap(r.x + r.width / 4, r.y);
		assertEquals(1, tabs.getSelected());
		Stash shop = ws.stash();
		int cost = shop.getAllParts().stream().filter(p -> p.getPart().getType() == ShipPart.TYPE_BODY)
				.mapToInt(p -> p.getPart().baseCost).min().getAsInt();
		drag(64, shop.getRect().y, body.getPos().x, body.getPos().y);
		assertTrue(ship.isValid());
		assertEquals(1000 - cost, ws.getMoney());
		assertTrue(ws.partIsBorrowed(body.getPart()));
		// upgrading the borrowed body pays it off (tapped above the wing holder at its middle)
		tap(body.getPos().x, body.getPos().y - 65);
		assertSame(body, get(ws, "curHolder"));
		click(get(ws, "actionButton2"));
		assertEquals(2, body.getPart().getLevel());
		assertFalse(ws.partIsBorrowed(body.getPart()));
		click(button(ws, "buttons", 0));
		for (int i = 0; i < 300 && screen() == ws; i++) frames(1);
		assertTrue(screen() instanceof LevelScreen);
		GameSave save = FileManager.getGameSave();
		assertEquals(ws.getMoney(), save.getMoney());
		assertEquals(2, save.getPlayerShip().getBody().getPart().getLevel());
	}
}
