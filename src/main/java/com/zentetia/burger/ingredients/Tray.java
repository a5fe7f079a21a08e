package com.zentetia.burger.ingredients;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zentetia.burger.MyGdxGame;

public class Tray extends Group {
	
	public Tray() {
		this.setPosition(-70, 140);
		this.addActor(new Image(new Texture(Gdx.files.internal("backgrounds/tray.png"))));
	}
	
	/**
	 * The slide runs 70 units right over 0.5 s, from x = -70 to x = 0.
	 */
	public void moveTrayOnScreen() {
		addAction(Actions.moveBy( 70, 0, .5f));
		// moveBy applies its offset during later act() calls, so this reset still sets where the
		// slide starts.
		this.setPosition(-70, 140);
	}
	
	/**
	 * Slides 200 units right in 0.1 s. Then it drops every child, with the textures that each
	 * loaded, puts back one bare tray image and slides in again.
	 */
	public void moveTrayOffScreen() {
		addAction(
		Actions.sequence(
			Actions.moveBy(200, 0,  .1f),
			Actions.run(new Runnable() {
				@Override
				public void run() {
					MyGdxGame.disposeTextures(Tray.this);
					Tray.this.clearChildren();
					Tray.this.setPosition(-70, 140);
					Tray.this.addActor(new Image(new Texture(Gdx.files.internal("backgrounds/tray.png"))));
					Tray.this.moveTrayOnScreen();
				}
			}
		)));
	}
}
