/*
 * Shows the first screen: show() builds a stage on a stretched 800 by 480 viewport holding the
 * background and a centred play image, and gives that stage the input. Touching play sounds the
 * game's click and switches the game to a new MonthScreen. menuStage is only created in show(), so
 * render and resize depend on show having run first.
 */
package com.zentetia.burger.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.zentetia.burger.MyGdxGame;

/**
 * The first screen: one play button over the background, which opens the month screen.
 */
public class MainMenu implements Screen {

	private Stage menuStage;
	private MyGdxGame game;

	public MainMenu(MyGdxGame gm) {
		game = gm;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		menuStage.draw();
		menuStage.act();
	}

	@Override
	public void resize(int width, int height) {
		// The true argument recentres the camera on the 800 by 480 world, so the stretched scene
		// fills any window size.
		menuStage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		menuStage = new Stage(new StretchViewport(800, 480));
		menuStage.addActor(new Image(new Texture(Gdx.files.internal("backgrounds/Background.png"))));
		Image play = new Image(new Texture(Gdx.files.internal("backgrounds/play.png")));
		// Centres the image in the 800 by 480 world; a 200 by 100 image lands at 300, 190.
		play.setPosition(400 - play.getWidth() / 2, 240 - play.getHeight() / 2);
		play.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.click.play();
				game.setScreen(new MonthScreen(game));
				return true;
			}
		});
		menuStage.addActor(play);
		Gdx.input.setInputProcessor(menuStage);
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}
}
