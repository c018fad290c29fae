/*
 * Base for the game's screens. libGDX calls render(float) once per frame, and it runs the
 * subclass's update first. It then clears to the set colour if asked, points a y-down camera at
 * the fixed virtual size, and wraps the subclass's render(SpriteBatch) in one begin/end of the
 * shared batch. The other Screen callbacks and the onBack, onScreenChange and onExit hooks do
 * nothing here, so subclasses override only what they need.
 */
package com.jalsavik.lib.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.BaseGameMain;

/**
 * A screen drawn in the game's virtual WIDTH x HEIGHT with y growing downward. Screens are built
 * ahead of time and never disposed, so they all share one batch.
 */
public abstract class GameScreen implements Screen {
	/**
	 * The first screen constructed creates this batch, so that screen must be built on the render
	 * thread, where the GL context exists. Every later screen reuses it.
	 */
	private static SpriteBatch batch;
	protected BaseGameMain game;
	private OrthographicCamera camera;
	private boolean clearScreen = true;
	private Color color = Color.BLACK;
	
	public GameScreen(BaseGameMain game) {
		this.game = game;
		camera = new OrthographicCamera();
		if(batch == null)
			batch = new SpriteBatch();
	}
	
	public abstract void update(float delta);
	public abstract void render(SpriteBatch batch);
	
	@Override
	public void render(float delta) {
		update(delta);
		if(clearScreen) {
			Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		}
		camera.setToOrtho(true, BaseGameMain.WIDTH, BaseGameMain.HEIGHT);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		render(batch);
		batch.end();
	}
	
	public BaseGameMain getGame() {
		return game;
	}
	
	public void setClearScreen(boolean clearScreen) {
		this.clearScreen = clearScreen;
	}
	
	public void setColor(Color color) {
		this.color = color;
	}
	
	public void onBack() { }
	public void onScreenChange() { }
	public void onExit() { }
	
	@Override public void show() { }
	@Override public void resize(int width, int height) { }
	@Override public void pause() { }
	@Override public void resume() { }
	@Override public void hide() { }
	@Override public void dispose() { }
}
