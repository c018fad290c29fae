/*
 * Desktop entry point that opens a 450 by 800 window and runs GameMain in it.
 */
package com.jalsavik.spaceshooter.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.jalsavik.spaceshooter.GameMain;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Space Shooter");
		config.setWindowedMode(450, 800);
		// This constructor runs the game loop and returns only when the application ends.
		new Lwjgl3Application(new GameMain(), config);
	}
}
