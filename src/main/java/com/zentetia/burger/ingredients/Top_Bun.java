/*
 * Draws a top bun picture from the given texture and holds the tray passed in with it.
 */
package com.zentetia.burger.ingredients;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Top_Bun extends Image {
	private Tray itemTray;

	public Top_Bun(Texture texture, Tray tray) {
		super(texture);
		itemTray = tray;
	}
}
