package com.jalsavik.lib.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.BaseGameMain;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.input.Input;
import com.jalsavik.lib.input.InputMT;
import com.jalsavik.lib.input.Touch;
import com.jalsavik.lib.input.TouchState;
import com.jalsavik.lib.util.Rect;

/**
 * Lays out noTabs tabs in a grid with tabsPerRow columns, row by row, so index = row*tabsPerRow +
 * column. tabsPerRow must be between 1 and noTabs; a last row that is not full still counts as a
 * row, so five tabs with two per row take three rows.
 */
public class Tabs extends GUIComponent {
	private Color fontColor = new Color(1,1,1,1);
	
	private int selected = 0;
	private int prevSelected = 0;
	
	private TextureRegion normalTr;
	private TextureRegion pressedTr;
	private String[] strings;
	private int noTabs;
	private float selectedYOffset;
	private int tabsPerRow;
	public Tabs(TextureRegion nptr,TextureRegion pptr,Rect button,
			int noTabs,float yOffset){
		super(button);
		// Flips the caller's region in place to match the y-down coordinates, so handing the same
		// region to another component flips it back.
		normalTr = nptr;normalTr.flip(false, true);
		pressedTr = pptr;pressedTr.flip(false,true);
		// All labels start as null, so tabs built with this constructor are drawn without text.
		strings = new String[noTabs];
		this.noTabs = noTabs;
		selectedYOffset = yOffset;
		tabsPerRow = noTabs;
	}
	public Tabs(TextureRegion nptr,TextureRegion pptr,Rect button,
			String strings[],float yOffset){
		super(button);
		normalTr = nptr;normalTr.flip(false, true);
		pressedTr = pptr;pressedTr.flip(false,true);
		// Keeps the caller's array, so later changes to it show up as new labels.
		this.strings = strings;
		noTabs = strings.length;
		selectedYOffset = yOffset;
		tabsPerRow = noTabs;
	}
	public Tabs(TextureRegion nptr,TextureRegion pptr,Rect button,
			String strings[],int tabsPerRow,float yOffset){
		super(button);
		normalTr = nptr;normalTr.flip(false, true);
		pressedTr = pptr;pressedTr.flip(false,true);
		this.strings = strings;
		noTabs = strings.length;
		selectedYOffset = yOffset;
		this.tabsPerRow = tabsPerRow;
	}
	public Tabs(TextureRegion nptr,TextureRegion pptr,Rect button,
			String strings[],int tabsPerRow,float yOffset,Color fontColor){
		super(button);
		normalTr = nptr;normalTr.flip(false, true);
		pressedTr = pptr;pressedTr.flip(false,true);
		this.strings = strings;
		noTabs = strings.length;
		selectedYOffset = yOffset;
		this.tabsPerRow = tabsPerRow;
		this.fontColor = fontColor;
	}
	@Override public void update(){
		// Reset first, so hasNewSelected and getNewSelected only report a change made during this
		// update or by setSelected since the last update.
		prevSelected = selected;
		if(BaseGameMain.MT){
			for(Touch t : InputMT.touches){
				if(t != null && collision(t.x,t.y) && t.state == TouchState.Start){
					// Example: width 300 with 3 per row gives 100 per column, so a touch 250 right
					// of the left edge is column 2. With height 99 and 6 tabs, each row spans
					// (99+1)/2 = 50, so y 60 below the top is row 1 and selected becomes 3*1+2 =
					// 5.
					int collumn = 
							(int)((t.x-rect.left())/(rect.width/tabsPerRow));
					int row =
							(int)((t.y-rect.top())/
									((rect.height+1)/((noTabs+tabsPerRow-1)/tabsPerRow)));
					if(tabsPerRow*row+collumn < noTabs) selected = tabsPerRow*row+collumn;
				}
			}
		} else {
			if(touched()){
				if(Input.touch.state == TouchState.Start){
					int collumn = 
							(int)((Input.touch.x-rect.left())/(rect.width/tabsPerRow));
					int row =
							(int)((Input.touch.y-rect.top())/
									((rect.height+1)/((noTabs+tabsPerRow-1)/tabsPerRow)));
					if(tabsPerRow*row+collumn < noTabs) selected = tabsPerRow*row+collumn;
				}
			}
		} 
	}
	@Override public void render(SpriteBatch sb){
		float tabWidth = rect.width/tabsPerRow;
		float tabHeight = rect.height/((noTabs+tabsPerRow-1)/tabsPerRow);
		for(int i = 0; i < noTabs; i++){
			if(i == selected){
				sb.draw(pressedTr,rect.left()+i % tabsPerRow * tabWidth,
						rect.top()+i/tabsPerRow*tabHeight,
						tabWidth,tabHeight);
			} else {
				sb.draw(normalTr, rect.left()+i % tabsPerRow * tabWidth,
						rect.top()+i/tabsPerRow*tabHeight,
						tabWidth,tabHeight);
			} if(strings[i] == null){
				continue;
			}
			float y = rect.top()+(i/tabsPerRow+0.5f)*tabHeight;
			if(i == selected){
				// Subtracting moves the label up on screen, because y grows downward.
				y -= selectedYOffset;
			}
			// Scales the label to fit within 80% of the tab width.
			float s = Font.getScale(tabWidth*0.8f, strings[i], 1);
			Font.drawString(sb,Font.drawPoint(rect.left()+i%tabsPerRow*tabWidth+tabWidth/2,
					y, s, strings[i]),
					strings[i], s, fontColor);
		}
	}
	/**
	 * Returnerar index av den nyss valda tabben. Om inget nytt val gjorts sedan
	 * senaste uppdateringen returneras -1.
	 */
	public int getNewSelected(){
		return prevSelected == selected ? -1 : selected;
	}
	
	/**
	 * Ger information huruvida den valda tabben nyligen ändrats.
	 * @return en boolean som säger om den valda tabben har ändrats.
	 */
	public boolean hasNewSelected(){
		return prevSelected != selected;
	}
	
	/**
	 * Ger värdet på den valda fliken.
	 * @return indexet för den fliken som är vald.
	 */
	public int getSelected(){
		return selected;
	}
	/**
	 * Sätter en tabb som vald.
	 */
	public void setSelected(int index){
		selected = index;
	}
}
