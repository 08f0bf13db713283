/*
 * A shop item's state number and unlocked flag; unlock only sets the flag and leaves state alone.
 */
package com.calvera.racing.core.shop;

/**
 * An item of the shop. state 2 marks an item that was bought.
 */
public class ShopItem {
	public int state;
	public boolean unlocked;

	public void unlock() {
		unlocked = true;
	}
}
