/*
 * Runs the workshop screen, where the player fits parts onto the saved ship, buys or upgrades
 * parts, and leaves for a level or the menu. Each update acts on the current State: sliding the
 * doors open or shut, passing input only to the filter window, or, when opened, polling the
 * buttons, the selected stash tab, part placement and holder taps. The stash items and the tapped
 * holder both draw on the shared money and the borrowed-parts list. render draws the ship,
 * tooltip, stash, warnings and stats, then the doors and the filter window on top. Ship, inventory
 * and in some cases money are written to the game save on exit, pause and screen change.
 */
package com.jalsavik.spaceshooter.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.BaseGameMain;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.gui.Button;
import com.jalsavik.lib.gui.Tabs;
import com.jalsavik.lib.gui.ToggleButton;
import com.jalsavik.lib.input.InputMT;
import com.jalsavik.lib.input.Touch;
import com.jalsavik.lib.input.TouchState;
import com.jalsavik.lib.screen.GameScreen;
import com.jalsavik.lib.util.MyMath;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.gameobjects.player.PlayerShip;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.gameobjects.player.abilities.Ability;
import com.jalsavik.spaceshooter.gameobjects.player.partdata.PartData;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipPart;
import com.jalsavik.spaceshooter.utils.FileManager;
import com.jalsavik.spaceshooter.workshop.AbilityInfoWindow;
import com.jalsavik.spaceshooter.workshop.FilterWindow;
import com.jalsavik.spaceshooter.workshop.Inventory;
import com.jalsavik.spaceshooter.workshop.Shop;
import com.jalsavik.spaceshooter.workshop.Stash;
import com.jalsavik.spaceshooter.workshop.StashItem;

import java.util.ArrayList;

public class WorkshopScreen extends GameScreen {
	
	/**
	 * opening and closing animate the doors, filtering sends input only to the filter window, and
	 * opened is the only state that handles workshop input.
	 */
	public enum State{opening, opened, filtering, closing}

	/**
	 * PLAY, MENU and FILTER index the buttons array, while INVENTORY and SHOP index both the stash
	 * array and the tabs.
	 */
	private static final int PLAY = 0, MENU = 1, INVENTORY = 0, SHOP = 1, FILTER = 2;
	/**
	 * Index of the fourth entry in buttons.
	 */
	private static final int ABILITIES = 3;
	
	/**
	 * While this is false, the cheat button is never updated or drawn.
	 */
	private static final boolean CHEATMODE = false;
	
	private TextureRegion doorL, doorR;
	/**
	 * At 0 the doors are fully open and at 1 they cover the screen. Values up to 1.2 are clamped
	 * to 1 when drawn, which keeps the doors shut for a moment; at 1.2 per second that hold lasts
	 * about 0.17 s.
	 */
	private float doorPos;
	
	/**
	 * Screen to switch to once closing finishes; if it is null, the doors open again instead.
	 */
	private GameScreen nextScreen;
	
	
	private Button[] buttons;
	
	private PlayerShip playerShip;
	/**
	 * Holder the player last tapped; deselect clears it.
	 */
	private ShipPartHolder curHolder;
	private Stash[] stash;
	private Tabs stashTabs;
	
	private FilterWindow filterWindow;
	private AbilityInfoWindow abilityInfoWindow;
	private boolean showAbility;

	private int money;
	
	private Button cheatButton, actionButton1, actionButton2;
	
	private ToggleButton showStats;
	
	private State state;

	
	/**
	 * Parts in this list are refunded at their base cost when removed, rather than returned to the
	 * inventory.
	 */
	private ArrayList<ShipPart> borrowedParts;
	
	
	private TextureRegion tooltipTexture;
	public Rect tooltipRect;
	
	public WorkshopScreen(BaseGameMain game) {
		super(game);

		tooltipTexture = new TextureRegion(TextureLoader.getTexture("gui00"), 0, 256, 256, 64);
		tooltipRect = new Rect(GameMain.WIDTH/2, GameMain.WIDTH/2, GameMain.WIDTH, GameMain.WIDTH/4);
		
		TextureRegion bnormal = TextureLoader.getRegion("gui00", 0, 0, 512, 256, 1);
		TextureRegion bpressed = TextureLoader.getRegion("gui00", 512, 0, 512, 256, 1);
		
		float bwidth = GameMain.WIDTH/4;
		float bheight = bwidth/2;
		
		// Order must match PLAY, MENU, FILTER and ABILITIES. The last two are placed relative to
		// the tooltip's bottom edge.
		buttons = new Button[] {new Button(bnormal, bpressed,"PLAY", new Rect(GameMain.WIDTH/4, GameMain.HEIGHT -100, bwidth,bheight)),
				new Button(bnormal, bpressed,"MENU", new Rect(GameMain.WIDTH/4 * 3, GameMain.HEIGHT -100, bwidth, bheight)),
				new Button(TextureLoader.getRegion("gui00",512, 512, 64, 64, 0),TextureLoader.getRegion("gui00",576, 512, 64, 64, 0),  new Rect(GameMain.WIDTH/2 + 190, tooltipRect.bottom() + 60, 100, 100)),
				new Button(TextureLoader.getRegion("gui00",640, 512, 64, 64, 0),TextureLoader.getRegion("gui00",704, 512, 64, 64, 0), new Rect(GameMain.WIDTH/2 + 300, tooltipRect.bottom() + 60, 100, 100)),
		};
		
		cheatButton = new Button(TextureLoader.getRegion("gui00", 0, 0, 512, 256, 1), TextureLoader.getRegion("gui00", 512, 0, 512, 256, 1), "Give 5k", new Rect(GameMain.WIDTH -60, 800, 100, 50));
		
		filterWindow = new FilterWindow(this);
		
		showStats = new ToggleButton( TextureLoader.getRegion("gui00", 96, 320, 256, 64), TextureLoader.getRegion("gui00", 352, 320, 256, 64), "Show stats", new Rect(100, 570, 150, 50), Color.WHITE, false);
		
		float stwidth = GameMain.WIDTH;
		float stheight = stwidth/8;
		stashTabs = new Tabs(TextureLoader.getRegion("gui00", 0, 384, 512, 128,1), TextureLoader.getRegion("gui00", 512, 384, 512, 128,1), new Rect(GameMain.WIDTH/2, stheight/2, stwidth, stheight),  new String[] {"Stash", "Shop"}, 10);

		bheight = bheight/2;
		
		// Both action buttons sit 20 units inside the tooltip's right edge, offset 0.6 of their
		// height above and below tooltipRect.y so they do not overlap.
		actionButton1 = new Button(bnormal, bpressed,"Action", new Rect(tooltipRect.right() - (bwidth/2) - 20, tooltipRect.y - 0.6f*bheight, bwidth, bheight));
		actionButton2 = new Button(bnormal, bpressed,"Upgrade", new Rect(tooltipRect.right() - (bwidth/2) - 20, tooltipRect.y + 0.6f*bheight, bwidth, bheight));
		
		setColor(Color.GRAY);
		
		// The ship comes from the save and is scaled and placed for this screen; initStats
		// computes its stats before any are shown.
		playerShip = FileManager.getGameSave().getPlayerShip();
		playerShip.setScale(0.9f);
		playerShip.setPos(new Vector2(GameMain.WIDTH/2, GameMain.HEIGHT/2 + 225));
		
		playerShip.initStats();

		// Order must match the tab labels {"Stash", "Shop"}, because stash() indexes this array by
		// the selected tab.
		stash = new Stash[] {new Inventory(this), new Shop(this)};
		
		money = FileManager.getGameSave().getMoney();
		
		borrowedParts = new ArrayList<ShipPart>();
		
		doorR = TextureLoader.getRegion("workshopDoors", 512, 0, 512, 1024, 0);
		doorL = TextureLoader.getRegion("workshopDoors", 0, 0, 512, 1024, 0);
		doorR.flip(false, true);
		doorL.flip(false, true);
		// Starting at 1.2 means the screen opens with the doors shut.
		doorPos = 1.2f;
		
		state = State.opening;
		
		
	}

	@Override
	public void update(float delta) {
		if(state == State.opening){
			// delta * 1.2 is a double; the compound assignment narrows the result back to float.
			doorPos -= delta *1.2;
			if(doorPos <= 0){
				state = State.opened;
				doorPos = 0;
			}
		}
		else if(state == State.closing){
			doorPos += delta *1.2f;
			// With no nextScreen, the state returns to opening and doorPos counts down from 1.2
			// again. When nextScreen is set, the screen is switched and the state stays closing.
			if(doorPos >= 1.2f){
				if(nextScreen != null){
					game.setGameScreen(nextScreen);
				}
				else state = State.opening;
			}
		}
		else if(state == State.filtering){
			// Nothing in update leaves filtering; setState is the route back.
			filterWindow.update();
		}
		else{
			for(Button b : buttons){
				b.update();
			}
			// A PLAY press does nothing while the ship is not valid.
			if(buttons[PLAY].pressedDown() && playerShip.isValid()){
				nextScreen = new LevelScreen(game);
				state = State.closing;
			}
			if(buttons[MENU].pressedDown()){
				nextScreen = new MenuScreen(game);
				state = State.closing;
			}
			if(buttons[FILTER].pressedDown()){
				state = State.filtering;
			}

			if(abilityInfoWindow != null) abilityInfoWindow.update();
			
				stashTabs.update();
				// onSelected runs once per tab change, before that stash's update.
				if(stashTabs.hasNewSelected()){
					stash().onSelected();
				};
				stash().update();


			playerShip.updateWorkshop(delta);
			actionButton1.update();
			actionButton2.update();
			showStats.update();
			
			if(CHEATMODE){
				cheatButton.update();
				if(cheatButton.pressedDown()) money += 5000;
			}

			// A selected stash item takes precedence: holders that fit its type and place are
			// highlighted, and the action buttons act on the item.
			if(stash().hasSelected()){
				playerShip.highlightHolders(stash().getSelectedData().getPart().getHolderType(), stash().getSelectedData().getPart().getHolderPlace());
				
				actionButton1.setString(stash().actionButtonString());

				// Shop items cannot be upgraded.
				if(stashTabs.getSelected() == SHOP){
					actionButton2.setClickable(false);
				}
				else if(stash().getSelectedData().canLevelUp()) {
					actionButton2.setString("Upgrade $" + stash().getSelectedData().getUpgradeCost());
					actionButton2.setClickable(true);
					// Because of short-circuiting, pay is only tried on a press. The item's level
					// and the displayed part's level are both raised so they stay in step.
					if(actionButton2.pressedDown() && pay(stash().getSelectedData().getUpgradeCost())){
						stash().getSelectedData().addLevel();
						stash().getSelectedPart().addLevel();
					};
				}
				else {
					actionButton2.setString("Max level");
					actionButton2.setClickable(false);
				}
				if(actionButton1.pressedDown()) stash().actionButtonPress();
			}

			else playerShip.highlightHolders(-1, 0);
			
			// While a part is being dragged, the empty holder nearest to the stash's touch
			// receives the feedback.
			if(stash().placingPart()){
				ShipPartHolder pressedHolder = playerShip.getClosestPartlessHolder(InputMT.touches[stash().getTouch()].getPosition());
				if(pressedHolder != null){
					int pressType;
					// The colour marks whether the holder accepts the part. The part is only
					// placed when the touch ends over an empty holder.
					if(pressedHolder.canPlace(stash().getPlacingData().getPart())) pressType = ShipPartHolder.PRESSED_POSSIBRO;
					else pressType = ShipPartHolder.PRESSED_IMPOSSIBRO;
					// Placement needs the touch to have just ended, the holder to still be empty
					// and placing data to exist; stats are then recomputed for the new part.
					if(InputMT.touches[stash().getTouch()].state == TouchState.Ended && pressedHolder.getPart() == null && stash().getPlacingData() != null){
						StashItem place = stash().getPlacingData();
						if(pressedHolder.canPlace(place.getPart())){
							stash().onPlacePart(pressedHolder);
							playerShip.initStats();
						}
					}
					// Set after any placement so the holder shows its accept or reject colour this
					// frame.
					pressedHolder.setPressed(pressType);
				}
			}
			else for(Touch t : InputMT.touches){
				if(t == null) continue;
				if(t.state == TouchState.Start){
					ShipPartHolder newholder = playerShip.getPressedHolder(true, true, new Vector2(t.x, t.y));
					if(newholder != null){
						curHolder = newholder;
						stash().deselect();
						// Tapping an empty holder filters the stash to that holder's type. Tapping
						// a filled one sets the button labels for that part, such as "Give back"
						// for a borrowed part.
						if(newholder.getPart() == null){
							stash().setFilter(newholder.type);
						}
						else{
							if(partIsBorrowed(newholder.getPart())) actionButton1.setString("Give back");
							else actionButton1.setString("Remove");
							if(newholder.getPart().canLevelUp()){
								actionButton2.setString("Upgrade $" + PartData.getUpgradeCost(curHolder.getPart()));
								actionButton2.setClickable(true);
							}
							else{
								actionButton2.setString("Max level");
								actionButton2.setClickable(false);
							}
						}
					}
				}
			}
			// The current holder's pressed look is reset every frame.
			if(curHolder != null){
				curHolder.setPressed(ShipPartHolder.PRESSED_NORMAL);
				if(curHolder.getPart() != null){
					if(actionButton1.pressedDown()) {
						// Removal also takes every part listed by getPartsInChildren. Borrowed
						// parts refund their base cost and leave the borrowed list; the rest go to
						// the inventory at their current level. The return skips the rest of this
						// frame once the holder is cleared.
						ArrayList<ShipPart> removedParts = curHolder.getPart().getPartsInChildren();
						System.out.println(removedParts.size());
						for(ShipPart sp : removedParts){
							if(partIsBorrowed(sp)){
								addMoney(sp.data.baseCost);
								borrowedParts.remove(sp);
							}
							else{
								inventory().addPart(new StashItem(sp.data, sp.getLevel()));
							}
						}
						curHolder.removePart();
						playerShip.initStats();
						deselect();
						return;
					}
					if(actionButton2.pressedDown()){
						// The cost is read before the level is raised. Upgrading a borrowed part
						// takes it off the borrowed list, so a later removal sends it to the
						// inventory instead of refunding it.
						if(curHolder.getPart().canLevelUp() && pay(PartData.getUpgradeCost(curHolder.getPart()))){
							curHolder.getPart().addLevel();
							playerShip.initStats();
							
							
							if(curHolder.getPart().canLevelUp()) actionButton2.setString("Upgrade $" + PartData.getUpgradeCost(curHolder.getPart()));
							else{
								actionButton2.setString("Max level");
								actionButton2.setClickable(false);
							}
							if(partIsBorrowed(curHolder.getPart())){
								borrowedParts.remove(curHolder.getPart());
								actionButton1.setString("Remove");
								return;
								
							}
						}
					}
				}
			}
			
		}
		
	}

	@Override
	public void render(SpriteBatch batch) {
		playerShip.renderWorkshop(batch);
		for(Button b : buttons){
			b.render(batch);
		}
		batch.draw(tooltipTexture, tooltipRect.left(), tooltipRect.top(), tooltipRect.width, tooltipRect.height);
		// A stash selection wins over the tapped holder's tooltip, and the upgrade button is drawn
		// only on the inventory tab.
		if(stash().hasSelected()){
			actionButton1.render(batch);
			if(stashTabs.getSelected() == INVENTORY) actionButton2.render(batch);
			stash().getSelectedPart().renderTooltip(batch, tooltipRect, this);
		}
		else if(curHolder != null){
			if(curHolder.getPart() != null){
				actionButton1.render(batch);
				actionButton2.render(batch);
			}
			curHolder.renderTooltip(batch, tooltipRect, this);
		}
		// The batch colour is set back to white before the tabs and stash are drawn.
		batch.setColor(Color.WHITE);
		stashTabs.render(batch);
		stash().render(batch);
		// Only one warning is shown: an invalid ship hides the missing-engine message.
		if(!playerShip.isValid()){
			Font.drawString(batch, new Vector2(20, 1050), "THAT AINT NO SHIP!", 0.5f, Color.RED);
		}
		else if(!playerShip.hasEngine()){
			Font.drawString(batch, new Vector2(20, 1050), "AN ENGINE IS GOOD TO HAVE!", 0.45f, Color.RED);
		}
		Font.drawString(batch, new Vector2(10, tooltipRect.bottom() + 10), "$" + money, Color.YELLOW);

		showStats.render(batch);
		if(showStats.pressed()) renderStats(batch);
		
		if(CHEATMODE){
			cheatButton.render(batch);
		}
		
		if(abilityInfoWindow != null) abilityInfoWindow.render(batch);
		
		//render door
		if(state != State.opened){
			// The clamp keeps the doors fully shut between 1 and 1.2. At 0.5 the left door spans
			// -W/2 to W/2 and the right door spans W/2 to 3W/2, so each covers half the screen.
			float doorPos = MyMath.clamp(0,1,this.doorPos);
			batch.draw(doorL, -GameMain.WIDTH + GameMain.WIDTH * doorPos, 0, GameMain.WIDTH, GameMain.HEIGHT);
			batch.draw(doorR, GameMain.WIDTH - GameMain.WIDTH * doorPos, 0, GameMain.WIDTH, GameMain.HEIGHT);
		}
		// Drawn after the doors so it stays visible above them.
		if(state == State.filtering) filterWindow.render(batch);
	}

	/**
	 * Five stat lines, 25 units apart, starting 150 below the tooltip's bottom edge.
	 */
	public void renderStats(SpriteBatch batch){
		int x = 30;
		int y = 10;
		Color color = new Color(1,1,1,1);
		Font.drawString(batch, new Vector2(x, tooltipRect.bottom() + 140 +y), "Hitpoints: " + (int)playerShip.getMaxHP(), 0.3f, color);
		Font.drawString(batch, new Vector2(x, tooltipRect.bottom() + 165 +y), "Shield: " + (int)playerShip.getMaxShield(), 0.3f, color);
		Font.drawString(batch, new Vector2(x, tooltipRect.bottom() + 190 +y), "Weight: " + playerShip.getWeight(), 0.3f, color);
		Font.drawString(batch, new Vector2(x, tooltipRect.bottom() + 215 +y), "Max speed: " + (int)playerShip.getMaxVelocity(), 0.3f, color);
		Font.drawString(batch, new Vector2(x, tooltipRect.bottom() + 240 +y), "Acceleration: " + (int)playerShip.getAcceleration(), 0.3f, color);
	}
	
	public void addMoney(int amount){
		this.money += amount;
	}
	
	/**
	 * Succeeds only when money covers the cost, so this path never makes money negative. On
	 * failure money is unchanged; a cost of 0 always succeeds.
	 */
	public boolean pay(int cost){
		if(cost <= money){
			money -= cost;
			return true;
		}
		return false;
	}
	
	@Override
	public void onExit() {
		// Saves the ship and inventory.
		FileManager.getGameSave().setShipData(playerShip);
		FileManager.getGameSave().setInventoryItems(inventory().getAllParts());
	}
	
	@Override
	public void pause() {
		FileManager.getGameSave().setShipData(playerShip);
		FileManager.getGameSave().setMoney(money);
		FileManager.getGameSave().setInventoryItems(inventory().getAllParts());
	}

	@Override
	public void onBack() {
		// Goes to the menu through the same door-closing path as the MENU button.
		nextScreen = new MenuScreen(game);
		state = State.closing;
	}
	
	public void deselect(){
		this.curHolder = null;
	}
	
	public Stash stash(){
		// The selected tab index picks the stash, so the tabs keep the stash order.
		return stash[stashTabs.getSelected()];
	}
	
	public Inventory inventory(){
		// The cast relies on index 0 holding the Inventory built in the constructor.
		return ((Inventory) stash[INVENTORY]);
	}
	
	/**
	 * Same as inventory().addPart.
	 */
	public void addPartToInventory(StashItem part){
		((Inventory) stash[INVENTORY]).addPart(part);
	}

	@Override
	public void onScreenChange() {
		// Unlike onExit, this also stores money.
		FileManager.getGameSave().setShipData(playerShip);
		FileManager.getGameSave().setMoney(money);
		FileManager.getGameSave().setInventoryItems(inventory().getAllParts());
	}
	
	public void addBorrowedPart(ShipPart part){
		borrowedParts.add(part);
	}
	
	public boolean partIsBorrowed(ShipPart part){
		// List lookup, so it uses ShipPart's equals.
		return borrowedParts.contains(part);
	}

	public void setState(State state) {
		this.state = state;
	}
	
	public void closeAbilityInfo(){
		// With the window null, update and render skip it.
		abilityInfoWindow = null;
	}
	
	public void openAbilityInfo(Ability a){
		// Replaces any window already open.
		abilityInfoWindow =  new AbilityInfoWindow(this, a);
	}

	public int getMoney() {
		return money;
	}

}
