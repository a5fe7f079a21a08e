/*
 * Entry point of the libGDX game: it holds the shared click sound, the current month, the save
 * store and the ad controller that screens reach through it, and opens on the main menu.
 * disposeTextures walks an actor tree to release the textures it shows.
 */
package com.zentetia.burger;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zentetia.burger.screens.MainMenu;

public class MyGdxGame extends Game {
    public Sound click;
    public int currentMonth = 1;
    public Database database;
    public String monthName;
	public AdController adController;

	public MyGdxGame(AdController adController) {
		this.adController=adController;
	}

	@Override
	public void create() {
        // The store is built before the first screen so that screens, and the OrderGenerator that
        // reads game.database while it is built, find it ready.
        database = new Database();
        click = Gdx.audio.newSound(Gdx.files.internal("sounds/click.wav"));

		setScreen(new MainMenu(this));
	}

	@Override
	public void render() {
		super.render();
	}

	@Override
	public void dispose() {
		// Game.dispose hides the current screen before the shared sound is released.
		super.dispose();
		click.dispose();
	}

	/**
	 * Releases the textures that the actor and its children show: images, button backgrounds and
	 * label fonts. The caller drops the actor, and nothing that stays shows these textures.
	 */
	public static void disposeTextures(Actor actor) {
		Drawable shown = actor instanceof Image ? ((Image) actor).getDrawable()
				: actor instanceof Button ? ((Button) actor).getStyle().up : null;
		if (shown instanceof TextureRegionDrawable)
			((TextureRegionDrawable) shown).getRegion().getTexture().dispose();
		if (actor instanceof Label)
			((Label) actor).getStyle().font.getRegion().getTexture().dispose();
		if (actor instanceof Group)
			for (int i = 0; i < ((Group) actor).getChildren().size; i++)
				disposeTextures(((Group) actor).getChildren().get(i));
	}
}
