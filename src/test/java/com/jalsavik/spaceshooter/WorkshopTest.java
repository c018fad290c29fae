/*
 * Drives the workshop through simulated taps, drags and clicks, then checks money, borrowed parts
 * and the save. Each test opens the screen on a new GameSave through open(), reads screen fields
 * by name, and switches stash tabs at fixed points: (540, 45) shows the shop, (180, 45) the
 * inventory. Money in these saves starts at 1000.
 */
package com.jalsavik.spaceshooter;

import static com.jalsavik.spaceshooter.GameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.jalsavik.lib.BaseGameMain;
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
import com.jalsavik.lib.gui.ToggleButton;
import com.jalsavik.lib.gui.Window;
import com.jalsavik.spaceshooter.screens.MenuScreen;
import com.jalsavik.spaceshooter.workshop.StashItem;
import org.junit.Test;

import java.util.ArrayList;

public class WorkshopTest {

	/**
	 * Sets a new GameSave, switches to the workshop and waits for the opened state, so no input is
	 * sent while the screen is still opening.
	 */
	private static WorkshopScreen open() throws Exception {
		start();
		run(() -> {
			FileManager.setGameSave(new GameSave(1, false), 2);
			game().setGameScreen(new WorkshopScreen(game()));
		});
		WorkshopScreen ws = (WorkshopScreen) screen();
		until(() -> get(ws, "state") == WorkshopScreen.State.opened);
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
		// A tap a quarter of the way across the tabs selects index 1, the shop.
		tap(r.x + r.width / 4, r.y);
		assertEquals(1, tabs.getSelected());
		Stash shop = ws.stash();
		// The lowest body cost, matching the shop's cheapest-first order, so dragging from the
		// first slot at x 64 buys exactly that body.
		int cost = shop.getAllParts().stream().filter(p -> p.getPart().getType() == ShipPart.TYPE_BODY)
				.mapToInt(p -> p.getPart().baseCost).min().getAsInt();
		drag(64, shop.getRect().y, body.getPos().x, body.getPos().y);
		assertTrue(ship.isValid());
		assertEquals(1000 - cost, ws.getMoney());
		assertTrue(ws.partIsBorrowed(body.getPart()));
		// upgrading the borrowed body pays it off (tapped above the wing holder at its middle)
		tap(body.getPos().x, body.getPos().y - 65);
		assertSame(body, get(ws, "curHolder"));
		// The second action button upgrades the selected body; reaching level 2 also clears its
		// borrowed mark.
		click(get(ws, "actionButton2"));
		assertEquals(2, body.getPart().getLevel());
		assertFalse(ws.partIsBorrowed(body.getPart()));
		// Button 0 leaves for a level, and the save read afterwards must already hold the current
		// money and the level-2 body.
		click(button(ws, "buttons", 0));
		until(() -> screen() != ws);
		assertTrue(screen() instanceof LevelScreen);
		GameSave save = FileManager.getGameSave();
		assertEquals(ws.getMoney(), save.getMoney());
		assertEquals(2, save.getPlayerShip().getBody().getPart().getLevel());
	}

	@Test
	public void aSecondFingerBuysOnceAfterTheFirstLifts() throws Exception {
		WorkshopScreen ws = open();
		tap(540, 45);
		tap(64, ws.stash().getRect().y);
		int cost = ws.stash().getSelectedData().getPart().baseCost;
		Rect r = GameHarness.<Button>get(ws, "actionButton1").getRect();
		InputProcessor in = call(Gdx.input::getInputProcessor);
		// The button rect is in game coordinates; multiplying by XSCALE and YSCALE turns it into
		// the screen pixels the input processor expects.
		int x = (int) (r.x * BaseGameMain.XSCALE), y = (int) (r.y * BaseGameMain.YSCALE);
		// Finger 0 lands off the button and finger 1 on it; finger 0 lifts first and finger 1
		// second, with frames in between, and only one purchase may result.
		run(() -> { in.touchDown(10, 600, 0, 0); in.touchDown(x, y, 1, 0); });
		frames(2);
		run(() -> in.touchUp(10, 600, 0, 0));
		frames(2);
		run(() -> in.touchUp(x, y, 1, 0));
		frames(5);
		assertEquals(1000 - cost, ws.getMoney());
	}

	@Test
	public void filterInfoStatsBuySellGiveBackAndMenu() throws Exception {
		WorkshopScreen ws = open();
		tap(540, 45);
		Stash shop = ws.stash();
		// the filter window narrows the shop to repairers, the cheapest with an ability first
		click(button(ws, "buttons", 2));
		click(button(get(ws, "filterWindow"), "buttons", 5));
		// Picking a filter closes the window and returns the screen to the opened state.
		assertEquals(WorkshopScreen.State.opened, get(ws, "state"));
		ArrayList<StashItem> shown = get(shop, "curParts");
		assertTrue(shown.stream().allMatch(p -> p.getPart().getType() == ShipPart.TYPE_REPAIRER));
		tap(64, shop.getRect().y);
		assertEquals("First Aid", shop.getSelectedData().getPart().name);
		// tapping the ability in the tooltip opens its info, a tap on the panel closes it
		Rect tip = ws.tooltipRect;
		tap(tip.x + 67, tip.y + 2);
		Window info = get(ws, "abilityInfoWindow");
		Rect panel = get(info, "rect");
		tap(panel.x, panel.y);
		// The tap on the panel closes the window and clears the field to null.
		assertNull(get(ws, "abilityInfoWindow"));
		click(get(ws, "showStats"));
		assertTrue(GameHarness.<ToggleButton>get(ws, "showStats").pressed());
		// buy it, then sell it from the stash
		int cost = shop.getSelectedData().getPart().baseCost;
		click(get(ws, "actionButton1"));
		assertEquals(1000 - cost, ws.getMoney());
		tap(180, 45);
		assertEquals(1, ws.inventory().getAllParts().size());
		tap(64, shop.getRect().y);
		click(get(ws, "actionButton1"));
		assertTrue(ws.inventory().getAllParts().isEmpty());
		// Selling refunds 75% of the cost, cut to an int: a cost of 10 gives back 7, not 7.5.
		assertEquals(1000 - cost + (int) (cost * 0.75f), ws.getMoney());
		// a part placed from the shop is borrowed, and giving it back refunds it
		PlayerShip ship = get(ws, "playerShip");
		ShipPartHolder body = ship.getBody();
		// Tapping the empty body holder filters the stash to bodies before the shop tab is shown.
		tap(body.getPos().x, body.getPos().y);
		tap(540, 45);
		int money = ws.getMoney();
		drag(64, shop.getRect().y, body.getPos().x, body.getPos().y);
		assertTrue(ws.getMoney() < money);
		tap(body.getPos().x, body.getPos().y - 65);
		// With the borrowed body selected, the first action button gives it back: the ship loses
		// its body and money returns exactly to the amount before the drag.
		click(get(ws, "actionButton1"));
		assertFalse(ship.isValid());
		assertEquals(money, ws.getMoney());
		// Button 1 leaves the workshop for the menu.
		click(button(ws, "buttons", 1));
		until(() -> screen() != ws);
		assertTrue(screen() instanceof MenuScreen);
	}
}
