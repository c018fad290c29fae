/*
 * Starts the game and expects the save picker first, with exactly three slot buttons that each
 * still read "New save".
 */
package com.jalsavik.spaceshooter;

import static com.jalsavik.spaceshooter.GameHarness.*;
import static org.junit.Assert.*;

import com.jalsavik.lib.gui.Button;
import com.jalsavik.spaceshooter.screens.SavePickingScreen;
import org.junit.Test;

public class StartTest {

	@Test
	public void startShowsThreeEmptySaveSlots() throws Exception {
		start();
		assertTrue(screen() instanceof SavePickingScreen);
		Button[] slots = get(screen(), "loadButtons");
		assertEquals(3, slots.length);
		for (Button b : slots) assertEquals("New save", get(b, "string"));
	}
}
