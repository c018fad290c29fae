/*
 * Lists three save slots, read from the local files save0 to save2, each with a load button and an
 * X delete button. Pressing a filled slot makes it the active save through FileManager and opens
 * the menu. Pressing an empty slot opens a NewGameWindow, and an X opens a DeleteSaveWindow; each
 * window is handed this screen, whose public startNewGame and callbackDelete finish those actions.
 * startingGame and deletingSave act as modal state: while either one is non-negative, only its
 * window is updated.
 */
package com.jalsavik.spaceshooter.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.BaseGameMain;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.gui.Button;
import com.jalsavik.lib.screen.GameScreen;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.gui.DeleteSaveWindow;
import com.jalsavik.spaceshooter.gui.NewGameWindow;
import com.jalsavik.spaceshooter.utils.FileManager;
import com.jalsavik.spaceshooter.utils.GameSave;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;

public class SavePickingScreen extends GameScreen {

	private static final int MAX_SAVES = 3;

	private Button[] loadButtons, deleteButtons;
	private NewGameWindow newGameWindow;
	private DeleteSaveWindow deleteSaveWindow;

	private GameSave[] saves;

	/**
	 * Slot index for which a new game is being set up, or -1 when no new-game window is open.
	 */
	private int startingGame = -1;

	/**
	 * Slot index waiting for delete confirmation, or -1 when the delete window is closed.
	 */
	private int deletingSave = -1;

	/**
	 * Load buttons are btnW wide and a third as tall, with rows btnPY apart starting at y 200.
	 * btnLeft and btnTop give the top-left of the first button if its Rect is centred. For
	 * example, with a width of 1200: btnW is 600, btnH is 200, btnSX is 600-100-10 = 490, btnLeft
	 * is 190 and btnTop is 100.
	 */
	private final int btnW = GameMain.WIDTH / 2;
	private final int btnH = btnW / 3;
	private final int btnSX = GameMain.WIDTH / 2 - btnH / 2 - 10;
	private final int btnSY = 200;
	private final int btnPY = 200;
	private final int btnLeft = btnSX - btnW / 2;
	private final int btnTop = btnSY - btnH / 2;

	public SavePickingScreen(BaseGameMain game) {
		super(game);
		loadSaves();
		// The saves must be loaded first, because initButtons reads each slot to choose its label.
		initButtons();
		deleteSaveWindow = new DeleteSaveWindow(this);
	}

	private void initButtons() {
		loadButtons = new Button[MAX_SAVES];
		for (int i = 0; i < MAX_SAVES; i++) {
			String text = "New save";
			if (saves[i] != null) {
				// Filled slots get no label, because render draws the mode, difficulty and
				// completion over the button instead.
				text = "";
			}
			loadButtons[i] = new Button(TextureLoader.getRegion("worldScreenGUI", 704, 0,
					128, 64, 2), TextureLoader.getRegion("worldScreenGUI", 704,
					64, 128, 64, 2), text, new Rect(btnSX, btnSY + btnPY
					* i, btnW, btnH));
		}

		deleteButtons = new Button[MAX_SAVES];
		for (int i = 0; i < MAX_SAVES; i++) {
			deleteButtons[i] = new Button(TextureLoader.getRegion(
					"worldScreenGUI", 704, 0, 128, 64, 2),
					TextureLoader.getRegion("worldScreenGUI", 704, 64, 128, 64,
							2), "X", new Rect(GameMain.WIDTH / 4 * 3 + 10,
							btnSY + btnPY * i, btnH, btnH));
		}
	}

	private void loadSaves() {
		saves = new GameSave[MAX_SAVES];
		for (int i = 0; i < MAX_SAVES; i++) {
			GameSave save = null;
			if (Gdx.files.local("save" + i).exists()) {
				try (FileInputStream fis = new FileInputStream(Gdx.files.local(
						"save" + i).path())) {
					ObjectInputStream ois = new ObjectInputStream(fis);
					// Any open, read or class-lookup failure is printed and leaves the slot null,
					// so it shows as a "New save" slot.
					save = (GameSave) ois.readObject();
					fis.close();
					ois.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					save = null;
				} catch (IOException e) {
					e.printStackTrace();
					save = null;
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					save = null;
				} finally {
					if (save != null) {
						save.init();
						System.out.println("Loaded Userdata!");
					}
				}

			}
			saves[i] = save;
		}
	}

	@Override
	public void update(float delta) {
		// The delete window is checked first, so while it is open neither the slot buttons nor the
		// new-game window are updated.
		if (deletingSave >= 0) {
			deleteSaveWindow.update();
		} else {
			if (startingGame < 0) {
				for (int i = 0; i < MAX_SAVES; i++) {
					Button b = loadButtons[i];
					b.update();
					if (b.pressedDown()) {
						if (saves[i] == null) {
							startingGame = i;
							newGameWindow = new NewGameWindow(this);
						} else {
							FileManager.setGameSave(saves[i], i);
							game.setGameScreen(new MenuScreen(game));
						}
					}
				}

				for (int i = 0; i < MAX_SAVES; i++) {
					Button b = deleteButtons[i];
					b.update();
					if (b.pressedDown()) {
						deletingSave = i;
					}
				}

			} else {
				newGameWindow.update();
			}

		}

	}

	public void deleteSave(int i) {
		if (Gdx.files.local("save" + i).exists()) {
			if (Gdx.files.local("save" + i).delete()) {
				// The slot is cleared only when the file deletion succeeds; otherwise the entry
				// and its label stay as they were.
				saves[i] = null;
				loadButtons[i].setString("New save");
			}
		}
	}

	public void callbackDelete(boolean delete) {
		if (delete && deletingSave >= 0) {
			deleteSave(deletingSave);
		}
		// Reset after both confirm and cancel, which closes the delete window.
		deletingSave = -1;
	}

	@Override
	public void render(SpriteBatch batch) {
		for (Button b : loadButtons) {
			b.render(batch);
		}

		for (Button b : deleteButtons) {
			b.render(batch);
		}

		for (int i = 0; i < MAX_SAVES; i++) {
			if (saves[i] != null) {
				String text = "";
				text += saves[i].isHardcore() ? "Yolo Mode " : "Standard ";
				text += "- "
						+ GameSave.difficultyNames[saves[i].getDifficulty() - 1];
				Font.drawString(
						batch,
						new Vector2(btnLeft + 20, btnTop + btnPY * i + 20),
						text, Font.getScale(btnW - 40, text, 0.6f));
				Font.drawString(batch, new Vector2(btnLeft + 30, btnSY + btnPY
						* i + 10),
						saves[i].getCompleted() + "% Completed", 0.4f);

			}
		}

		if (startingGame >= 0) {
			newGameWindow.render(batch);
		}

		if (deletingSave >= 0) {
			deleteSaveWindow.render(batch);
		}
	}

	public void startNewGame(int difficulty, boolean hardcore) {
		// Requires startingGame to have been set by pressing an empty slot; at -1 this index would
		// throw.
		saves[startingGame] = new GameSave(difficulty, hardcore);
		saves[startingGame].init();
		FileManager.setGameSave(saves[startingGame], startingGame);
		game.setGameScreen(new MenuScreen(game));
	}

}
