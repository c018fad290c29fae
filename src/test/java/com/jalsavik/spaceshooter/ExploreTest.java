package com.jalsavik.spaceshooter;

import static com.jalsavik.spaceshooter.GameHarness.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;
import com.jalsavik.spaceshooter.screens.*;
import com.jalsavik.spaceshooter.utils.FileManager;
import com.jalsavik.spaceshooter.utils.GameSave;
import org.junit.Test;

public class ExploreTest {
	static void shot(String name) throws Exception {
		run(() -> {
			Pixmap p = Pixmap.createFromFrameBuffer(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight());
			PixmapIO.writePNG(Gdx.files.absolute("/tmp/run/" + name + ".png"), p, -1, true);
		});
	}
	@Test
	public void explore() throws Exception {
		PlayScreen play = PlayTest.play("Earth", false);
		for (int k = 0; k < 6; k++) { Thread.sleep(1000); shot("p" + k); }
		System.out.println("ABIL " + java.util.Arrays.toString(play.getLevel().getPlayer().getShip().getAbilities()));
	}
}
