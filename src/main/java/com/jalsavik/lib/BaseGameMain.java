/*
 * Base libGDX game that holds the virtual resolution and the input mode in static fields, which
 * are read across the library. A subclass passes the width and height to the constructor and calls
 * create(boolean) once. That call picks single- or multi-touch input, recomputes HEIGHT from the
 * screen aspect, and loads textures and sounds. Each render draws the active screen and then
 * advances the chosen input class. Screens are switched through setGameScreen, so getCurScreen and
 * onBack see the same screen the Game renders.
 */
package com.jalsavik.lib;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.input.Input;
import com.jalsavik.lib.input.InputMT;
import com.jalsavik.lib.screen.GameScreen;

public abstract class BaseGameMain extends Game {
	private GameScreen curScreen;
	public static int WIDTH, HEIGHT;
	public static float XSCALE, YSCALE;
	public static boolean MT;
	
	public BaseGameMain(int width, int height) {
		WIDTH = width;
		HEIGHT = height;
	}
	
	public void create(boolean mt) {
		// WIDTH stays fixed and HEIGHT follows the display aspect ratio: WIDTH 800 on a 1600x900
		// display gives 800/1600*900 = 450.
		HEIGHT = (int) (((float)WIDTH/Gdx.graphics.getWidth())*Gdx.graphics.getHeight());
		Thread.currentThread().setPriority(10);
		System.out.println(Thread.currentThread().getName());
		MT = mt;
		try {
			if(mt)
				Gdx.input.setInputProcessor(new InputMT(this));
			else
				Gdx.input.setInputProcessor(new Input(this));
			Gdx.input.setCatchBackKey(true);
			loadAllTextures();
			loadAllSounds();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public abstract void loadAllTextures();
	public void loadAllSounds() { }
	
	public void dispose() {
		super.dispose();
		TextureLoader.dispose();
		Font.dispose();
	}
	
	public void render() {
		try {
			super.render();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Input advances after the screen renders and outside the try, so it still runs on frames
		// where the screen throws.
		if(MT)
			InputMT.update();
		else
			Input.update();
	}
	
	public void resize(int w, int h) {
		super.resize(w, h);
		XSCALE = (float)w/WIDTH;
		YSCALE = h/(h/((float)w/WIDTH));
		HEIGHT = (int) (((float)WIDTH/Gdx.graphics.getWidth())*Gdx.graphics.getHeight());
	}
	
	public void setGameScreen(GameScreen gs) {
		curScreen = gs;
		this.setScreen(curScreen);
	}
	
	public GameScreen getCurScreen() {
		return curScreen;
	}
	
	public void pause() {
		super.pause();
	}
	
	public void resume() {
		super.resume();
	}
	
	protected void onExit() {}
	
	public void exit() {
		getCurScreen().onExit();
		onExit();
		pause();
		this.dispose();
        System.exit(0);
        Gdx.app.exit();
	}
	
	public void onBack() {
		curScreen.onBack();
	}
	
}
