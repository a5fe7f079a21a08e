/*
 * Lets the player pick a month, then a day, each from a grid of buttons unlocked up to counts read
 * from game.database. show builds the font, the stage and the month grid. Clicking an open month
 * builds that month's day grid off screen, and switchTables slides both grids left. Clicking an
 * open day stores the month on the game, disposes this screen and starts a GameScreen for that day
 * and month. The font and stage must exist before either grid is built.
 */
package com.zentetia.burger.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.zentetia.burger.MyGdxGame;

import java.text.DateFormatSymbols;

public class MonthScreen implements Screen {

	private Stage monthSelectionStage;
	private int level;
	private int monthCount;
	private String[] monthsArray = new String[12];
	private String selectedMonth;
	private Table months;
	private Table dayTable;
	private BitmapFont font;
	private MyGdxGame game;
	
	public MonthScreen(MyGdxGame gm) {
		game = gm;

	}
	
	@Override
	public void render(float delta) {
		// Clears to red, then draws the stage before advancing its actions.
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		monthSelectionStage.draw();
		monthSelectionStage.act();
		
	}

	@Override
	public void resize(int width, int height) {
		monthSelectionStage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		DateFormatSymbols dfs = new DateFormatSymbols();
		// getMonths gives the default locale's month names, January at index 0. Only indices 0 to
		// 11 are read by the month grid.
		monthsArray = dfs.getMonths();
		Texture texture = new Texture(Gdx.files.internal("fonts/monthSelectionFont.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		font = new BitmapFont(Gdx.files.internal("fonts/monthSelectionFont.fnt"), new TextureRegion(texture), false);
		monthSelectionStage = new Stage(new StretchViewport(800, 480));
		final Image topBar = new Image(new Texture(Gdx.files.internal("monthSelection/top_bar.png")));
		final Image bottomPart = new Image(new Texture(Gdx.files.internal("monthSelection/bottom_part.png")));
		topBar.setPosition(0, 380);
		monthSelectionStage.addActor(bottomPart);
		monthSelectionStage.addActor(topBar);
		createMonthSelectionScene();
		Gdx.input.setInputProcessor(monthSelectionStage);
		
	}

	public void loadDaysTable(final int month) {
		dayTable = new Table();
		dayTable.setFillParent(true);
		// level counts buttons from 1 to 16 across the 4 by 4 grid. With unlockedDays 3, buttons 1
		// to 3 show their number and take clicks, while 4 to 16 show the locked picture.
		level = 0;
		int unlockedDays = game.database.getUnlockedDays(month);
		System.out.println("Unlocked Days " + unlockedDays);
		for (int i = 0; i < 4; i++) {
			for (int c = 0; c < 4; c++) {
				level++;
				final TextButton.TextButtonStyle iconStyle = new TextButton.TextButtonStyle();
				// Copies the counter, which keeps changing, so each listener starts the day it was
				// built for.
				final int thisLevel = level;
				iconStyle.font = font;
				final TextButton icon = new TextButton(null, iconStyle);
				
				if (level <= unlockedDays) {
					iconStyle.up = new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("monthSelection/level_unlocked.png"))));
					icon.setText("" + level);
					icon.addListener(new ClickListener() {
						@Override
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
							System.out.println(thisLevel);
							game.click.play();
							// Overwrites the value the month click stored with the month index
							// passed to this method.
							game.currentMonth = month;
							// The stage and its textures are released before the screen switch.
							// After this the listener touches only game.
							dispose();
							game.setScreen(new GameScreen(game, thisLevel, month));
							return true;
						}
					});
				}  else {
					iconStyle.up = new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("monthSelection/level_locked.png"))));
					icon.setText("");
				}
				
				icon.setStyle(iconStyle);
				dayTable.add(icon);
				
			}
			dayTable.row();
		}
		// Starts 1500 units to the right, off the 800-wide view, so switchTables can slide it to x
		// 0.
		dayTable.setPosition(1500, 0);
		monthSelectionStage.addActor(dayTable);
	}
	
	private void switchTables() {
		// Both tables move the same 1500 units over one second, so the day grid lands where the
		// months stood.
		months.addAction(Actions.moveBy(-1500, 0, 1f));
		dayTable.addAction(Actions.moveBy(-1500, 0, 1f));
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

	/**
	 * Releases the stage, with the textures of its pictures and buttons and the font's.
	 */
	@Override
	public void dispose() {
		MyGdxGame.disposeTextures(monthSelectionStage.getRoot());
		monthSelectionStage.dispose();
	}

	public void createMonthSelectionScene() {
		int unlockedMonths = game.database.getUnlockedMonths();
		months = new Table();
		months.setFillParent(true);
		monthCount = 0;
		for (int i = 0; i < 3; i++) {
			for (int r = 0; r < 4; r++) {
				TextButton.TextButtonStyle iconStyle = new TextButton.TextButtonStyle();
				iconStyle.font = font;
				TextButton icon = new TextButton(null, iconStyle);
				icon.setStyle(iconStyle);
				// monthCount runs 0 to 11 over 3 rows of 4. With unlockedMonths 2, January and
				// February open and the other ten show the locked picture.
				if (monthCount < unlockedMonths) {
					iconStyle.up = new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("monthSelection/month.png"))));
					final int currentMonth = monthCount;
					final String monthName = monthsArray[monthCount];
					icon.setText(monthsArray[monthCount]);
					selectedMonth = monthsArray[monthCount];
					icon.addListener(new ClickListener() {
						@Override
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
							// Stores the index plus 2, so January, index 0, is stored as 2, while
							// loadDaysTable below gets the plain index 0.
							game.currentMonth = currentMonth + 2;
							game.monthName = monthName;
							System.out.println("Month: " + monthName);
							game.click.play();
							// The click builds the month's day table and adds it to the stage. The
							// months then take no more clicks, so only one table slides in.
							months.setTouchable(Touchable.disabled);
							loadDaysTable(currentMonth);
							switchTables();
							return true;
						}
					});
				} else {
					iconStyle.up = new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("monthSelection/month_locked.png"))));
				}
				months.add(icon);
				monthCount ++;
			}
			months.row();
		}
		monthSelectionStage.addActor(months);
		
	}

	
}
