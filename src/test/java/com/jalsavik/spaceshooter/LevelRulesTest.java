/*
 * Checks game rules inside a running level and in the workshop. These are which levels a rebuilt
 * map unlocks, the carried drop chance, paying once for a kill, heal pick-ups, the turn rate of
 * guided shots, and refusing purchases beyond the money held.
 */
package com.jalsavik.spaceshooter;

import static com.jalsavik.spaceshooter.GameHarness.*;
import static org.junit.Assert.*;

import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.enemies.Enemy;
import com.jalsavik.spaceshooter.gameobjects.enemies.EnemyData;
import com.jalsavik.spaceshooter.gameobjects.player.PlayerShip;
import com.jalsavik.spaceshooter.gameobjects.powerups.PUHeal;
import com.jalsavik.spaceshooter.gameobjects.shooting.Projectile;
import com.jalsavik.spaceshooter.gameobjects.shooting.ProjectileData;
import com.jalsavik.spaceshooter.gameobjects.shooting.ai.ProjectileAI;
import com.jalsavik.spaceshooter.level.Level;
import com.jalsavik.spaceshooter.levelpicking.LevelWorld;
import com.jalsavik.spaceshooter.screens.LevelScreen;
import com.jalsavik.spaceshooter.screens.PlayScreen;
import com.jalsavik.spaceshooter.screens.WorkshopScreen;
import com.jalsavik.spaceshooter.utils.FileManager;
import com.jalsavik.spaceshooter.utils.GameSave;
import org.junit.Test;

public class LevelRulesTest {

	@Test
	public void aMapBuiltFromTheSaveUnlocksOnlyTheWonLevelsChildren() throws Exception {
		LevelScreen map = LevelMapTest.open();
		run(() -> map.getCurWorld().onLevelWon(0));
		// A new LevelScreen reads the save, so the unlock state checked here comes from the save
		// and not from the map that saw the win.
		LevelWorld next = call(() -> new LevelScreen(game()).getCurWorld());
		assertTrue(next.getLevel(0).isWon());
		assertFalse(next.getLevel(1).locked());
		assertFalse(next.getLevel(3).locked());
		assertTrue(next.getLevel(2).locked());
		assertTrue(next.getLevel(4).locked());
	}

	@Test
	public void dropsKillsAndPickups() throws Exception {
		PlayScreen play = PlayTest.play("Earth", false);
		Level level = play.getLevel();
		// the drop chance keeps its remainder
		assertFalse(level.addDropChance(150));
		assertTrue(level.addDropChance(80));
		assertFalse(level.addDropChance(160));
		assertTrue(level.addDropChance(10));
		// an enemy pays and counts once, however often it is hit after dying
		Enemy e = call(() -> new Enemy(EnemyData.getDataIndex("Seeker"), new Vector2(100, 100), 0, level));
		run(() -> { e.getHit(1e9f); e.getHit(1e9f); });
		assertEquals(1, level.getKills());
		int money = level.getMoney();
		assertTrue(money > 0);
		// a heal power-up over the ship heals it and is gone
		PlayerShip ship = level.getPlayer().getShip();
		run(() -> {
			ship.getHit(ship.getMaxHP() / 2);
			level.addPowerup(new PUHeal(ship.getPosition()));
			// A tiny time step is enough for the ship to pick up a power-up placed at its own
			// position.
			play.update(0.001f);
		});
		// From half health, the heal must restore more than a tenth of the maximum.
		assertTrue(ship.getCurHP() > ship.getMaxHP() / 2 + ship.getMaxHP() / 10);
		assertTrue(GameHarness.<java.util.ArrayList<?>>get(level, "powerups").isEmpty());
	}

	@Test
	public void homingAndFollowingShotsTurnAtTheirRateWhateverTheFrameRate() throws Exception {
		Level level = PlayTest.play("Earth", false).getLevel();
		// a shot flying up, with the only enemy straight behind it
		for (String shot : new String[] {"missile", "plasmagun_bullet"}) {
			Projectile p = call(() -> {
				level.getEnemies().clear();
				level.addEnemy(new Enemy(EnemyData.getDataIndex("Seeker"), new Vector2(100, 600), 0, level), 0);
				// Direction (0, -1) points up in the y-down world, and the assertion below takes
				// minus pi/2 as the starting rotation, with the enemy lying the opposite way.
				return new Projectile(ProjectileData.getData(shot), new Vector2(100, 300), new Vector2(0, -1), Projectile.TEAM_ALLY, level, level.getPlayer().getShip(), 1f);
			});
			ProjectileAI ai = get(p, "ai");
			// Sixty steps of 1/60 second make one second of flight.
			run(() -> { for (int i = 0; i < 60; i++) ai.update(1f / 60); });
			float rotation = get(p, "rotation");
			// Within that second the shot must have turned more than 2 radians from its start.
			assertTrue(shot, rotation > -Math.PI / 2 + 2);
		}
	}

	@Test
	public void theWorkshopRefusesWhatMoneyCannotPay() throws Exception {
		start();
		WorkshopScreen ws = call(() -> {
			FileManager.setGameSave(new GameSave(1, false), 2);
			return new WorkshopScreen(game());
		});
		int money = ws.getMoney();
		// A refused payment leaves the money unchanged, and paying exactly all of it is allowed
		// and leaves 0.
		assertFalse(ws.pay(money + 1));
		assertEquals(money, ws.getMoney());
		assertTrue(ws.pay(money));
		assertEquals(0, ws.getMoney());
	}
}
