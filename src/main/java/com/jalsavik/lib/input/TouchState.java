package com.jalsavik.lib.input;

/**
 * Anger i vilket läge en touch befinner sig.
 */
public enum TouchState {
	/**
	 * Start until the first update, Static while held, then Ended after release until the input
	 * class clears it.
	 */
	Start,Static,Ended,Null;
}
