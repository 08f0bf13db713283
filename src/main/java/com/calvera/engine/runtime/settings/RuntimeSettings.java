/*
 * One global switch read by GameSettings.load and save; while it is clear, the player's choices
 * live only in memory.
 */
package com.calvera.engine.runtime.settings;

public class RuntimeSettings {
	/** When set, the game settings are kept in SharedPreferences. */
	public static boolean enabled = false;
}
