/*
 * Checks three ship rules on real game objects: damage drains the shield before HP, the stick
 * pushes the ship its way while a zero stick brakes it to rest, and holders take only parts of a
 * matching type.
 */
package com.jalsavik.spaceshooter;

import static com.jalsavik.spaceshooter.GameHarness.*;
import static org.junit.Assert.*;

import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.Player;
import com.jalsavik.spaceshooter.gameobjects.player.PlayerShip;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.gameobjects.player.partdata.PartData;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipPart;
import com.jalsavik.spaceshooter.level.Level;
import org.junit.Test;

public class ShipRulesTest {

	@Test
	public void damageGoesToTheShieldBeforeHp() throws Exception {
		// an Iron body with a Plastic Generator shield, flown in a level
		Level level = PlayTest.play("Earth", false).getLevel();
		PlayerShip ship = call(() -> new Player(PlayerShip.create("0-4-1 { 1-5-0-1 { } }"), level).getShip());
		float hp = ship.getCurHP();
		assertEquals(200, ship.getMaxShield(), 0);
		// A hit of 150 against the 200 shield leaves 50 shield and HP untouched.
		run(() -> ship.getHit(150));
		assertEquals(50, ship.getCurShield(), 0);
		assertEquals(hp, ship.getCurHP(), 0);
		// A hit of 80 exceeds the 50 left, so the shield absorbs 50 and the other 30 comes off HP.
		run(() -> ship.getHit(80));
		assertEquals(0, ship.getCurShield(), 0);
		assertEquals(hp - 30, ship.getCurHP(), 0);
	}

	@Test
	public void theStickFliesEveryWayAndOnlyAtRestBrakes() throws Exception {
		PlayerShip ship = PlayTest.play("Earth", false).getLevel().getPlayer().getShip();
		run(() -> ship.accelerate(0.1f, new Vector2(40, -40)));
		Vector2 velocity = get(ship, "velocity");
		assertTrue(velocity.x > 0 && velocity.y < 0);
		// 100 steps of 0.1 with a zero stick must end at exactly zero speed, so braking has to
		// stop at rest rather than overshoot.
		run(() -> {
			for (int i = 0; i < 100; i++) ship.accelerate(0.1f, new Vector2());
		});
		velocity = get(ship, "velocity");
		assertEquals(0, velocity.getMagnitude(), 0);
	}

	@Test
	public void partsFitOnlyHoldersOfTheirTypeAndPlace() throws Exception {
		ShipPartHolder[] holders = call(() -> PlayerShip.create("0-4-1").getBody().getPart().getHolders());
		PartData firstAid = PartData.getPartData(ShipPart.TYPE_REPAIRER, 0);
		// Of the bare body's holders only index 1 takes the level-0 repairer; index 2 refuses it
		// but takes level-0 wings.
		assertFalse(holders[0].canPlace(firstAid));
		assertTrue(holders[1].canPlace(firstAid));
		assertFalse(holders[2].canPlace(firstAid));
		assertTrue(holders[2].canPlace(PartData.getPartData(ShipPart.TYPE_WINGS, 0)));
	}
}
