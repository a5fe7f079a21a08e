package com.zentetia.burger;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.zentetia.burger.screens.MainMenu;

/**
 * Root game object. The AdController comes from the platform launcher, and the Database is only
 * built in create.
 */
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
        // Database calls Gdx.app, which is not available until create runs.
        database = new Database();
        click = Gdx.audio.newSound(Gdx.files.internal("sounds/click.wav"));

		setScreen(new MainMenu(this));
	}

	@Override
	public void render() {
		super.render();
	}
}
