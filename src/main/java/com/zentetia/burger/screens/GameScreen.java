/*
 * Runs one day of the burger game on a fixed 800x480 stage. show() loads sounds, fonts and actors,
 * hands the tray to an OrderGenerator, and schedules a one-second Timer task that counts down the
 * day's seconds. When the count reaches zero, that task checks the score against the money goal,
 * writes progress through game.database (next goal, day length, order length, ingredients and
 * unlocked days) and raises the passed or failed overlay. render draws the game stage first and
 * then overlays chosen from the paused, failed, passed and dialog flags. Overlay buttons call
 * nextLevel, restart or dispose, which reset or release this shared state.
 */
package com.zentetia.burger.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.zentetia.burger.MyGdxGame;
import com.zentetia.burger.OrderGenerator;
import com.zentetia.burger.ingredients.IngredientIcons;
import com.zentetia.burger.ingredients.ProgressBar;
import com.zentetia.burger.ingredients.Tray;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class GameScreen implements Screen{
	public Stage gameStage = null;
	private OrderGenerator orderGenerator = null;
	/**
	 * Seconds left in the day. show(), nextLevel and restart load it from the database, and the
	 * timer task lowers it by one per tick while the day runs.
	 */
	public int amountOftime = 10;
	/**
	 * Set by the timer task when a first clear of a tenth day unlocks an ingredient.
	 * showIngredientUnlockDialog reads it to decide whether to show the ingredient, and the
	 * continue tap clears it.
	 */
	private boolean newIngredientUnlocked = false;
	/**
	 * The day's money goal. The day passes when score is at least this value, so a goal of 50 and
	 * a score of 50 is a pass.
	 */
	public int moneyNeededToPass = 0;
	public int score = 0;
	/**
	 * The timer task sets at most one of this and levelPassedBool per day. render picks the
	 * overlay from them, and nextLevel and restart clear both.
	 */
	private boolean levelFailedBool = false;
	private boolean levelPassedBool = false;
	/**
	 * Overlay stages built at the end of show(). Each is drawn over gameStage by render and
	 * released in dispose.
	 */
	private Stage levelFailed, levelPassed, unlockMenu, levelPaused;
	private Sound trayMoveSound, splatSound, endOfGameSound, burgerDoneCookingSound, orderCompleteSound;
	public Sound burgerCookingSound;
	public int ordersServed = 0;
	/**
	 * True while the day-intro dialog should be drawn. It starts true so the first day opens with
	 * the dialog, and the continue tap clears it.
	 */
	private boolean showDialogMenu = true;
	/**
	 * The countdown only advances while this is true and paused is false.
	 */
	public boolean gameStarted = false;
	public boolean paused = false;
	private Label scoreNeeded, unlockedIngredientLabel, dialogLabel, moneyLabel;
	public Label gameOverLabel, amountMadeLabel, orderDetails, scoreLabel;
	private Label clockLabel;
	private SimpleDateFormat df;
	private MyGdxGame game;
	private String formatted, ingredient;
	private Timer timer;
	private IngredientIcons icons;
	private Image image;
	public Image Arrow;
	public ProgressBar progressBar;
	private int currentMonth;
	private InputMultiplexer multiplexer;
	// font
	private BitmapFont clockFont;
	public int currentLevel;
	/**
	 * Only stores the game and the day number; all stages and assets wait for show(), so render
	 * and resize need show to have run. The month argument is not kept; show reads
	 * game.currentMonth instead.
	 */
	public GameScreen(MyGdxGame gm, int level, int month ) {
		game = gm;
		currentLevel = level;
	}

	/**
	 * Draws before act, so changes made during act appear on the next frame. Only gameStage and,
	 * while paused, the pause stage run act. The overlays after the pause check are exclusive:
	 * failed takes priority over passed, passed over the dialog, and the dialog is hidden while
	 * paused.
	 */
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		gameStage.draw();
		gameStage.act();

		if(paused)
		{
			levelPaused.draw();
			levelPaused.act();
			// Routing input to the pause stage on every paused frame means only its quit and play
			// buttons receive touches until play restores the multiplexer.
			Gdx.input.setInputProcessor(levelPaused);
		}
		if (levelFailedBool)
			levelFailed.draw();
		else if (levelPassedBool)
			levelPassed.draw();
		else if (showDialogMenu)
		{
			if (!paused)
			unlockMenu.draw();
		}
	}

	/**
	 * All five stages follow the window size, and passing true keeps each 800x480 camera centred.
	 * gameStage stretches to fill the window, while the overlays use ExtendViewport, which keeps
	 * the aspect ratio and widens the visible world instead.
	 */
	public void resize(int width, int height) {
		gameStage.getViewport().update(width, height, true);
		unlockMenu.getViewport().update(width, height, true);
		levelFailed.getViewport().update(width, height, true);
		levelPassed.getViewport().update(width, height, true);
		levelPaused.getViewport().update(width, height, true);
	}
	/**
	 * These public sound helpers let objects that hold this screen, such as the OrderGenerator
	 * built in show, trigger effects. libGDX allows the same Sound to play several overlapping
	 * times.
	 */
	public void playSplatSound()
	{
		splatSound.play();
	}
	public void playOrderCompleteSound()
	{
		orderCompleteSound.play();
	}
	public void playMeatDoneCookingSound()
	{
		burgerDoneCookingSound.play();
	}
	public void playEndOfGameSound()
	{
		endOfGameSound.play();
	}
	public void playTrayMoveSound()
	{
		trayMoveSound.play();
	}
	public void show() {

		multiplexer = new InputMultiplexer();
		// The first day of the first month uses a fixed goal of 50; every other day reads the goal
		// stored when the previous day was passed.
		if ((currentLevel == 1) && (game.currentMonth == 0))
		{
			moneyNeededToPass = 50;
		}
		else
		moneyNeededToPass = game.database.getCurrentMoneyNeededToPass();
		// The six sounds loaded here are released in dispose.
		splatSound = Gdx.audio.newSound(Gdx.files.internal("sounds/splat.wav"));
		orderCompleteSound = Gdx.audio.newSound(Gdx.files.internal("sounds/order_complete.wav"));
		burgerDoneCookingSound = Gdx.audio.newSound(Gdx.files.internal("sounds/meatDone.wav"));
		endOfGameSound = Gdx.audio.newSound(Gdx.files.internal("sounds/endOfLevelBell.wav"));
		trayMoveSound = Gdx.audio.newSound(Gdx.files.internal("sounds/tray_move.wav"));
		burgerCookingSound = Gdx.audio.newSound(Gdx.files.internal("sounds/meatCooking.wav"));
		amountOftime = game.database.getCurrentTimeAlloted();
		// Fixes the world at 800x480 units, and every setPosition below uses these units.
		gameStage = new Stage(new StretchViewport(800, 480));

		// gameStage is the first processor, so it sees touches before unlockMenu, which
		// createIngredientUnlockMenu adds later.
		multiplexer.addProcessor(gameStage);
		Image bg = new Image(new Texture(Gdx.files.internal("backgrounds/Background.png")));
		gameStage.addActor(bg);

		Image whitePaper = new Image(new Texture(Gdx.files.internal("backgrounds/white_paper.png")));
		whitePaper.setPosition(590,229);
		gameStage.addActor(whitePaper);

		Tray tray = new Tray();
		progressBar = new ProgressBar();
		gameStage.addActor(tray);

		timer = new Timer();
		// Scheduled with a one-second delay and interval. A libGDX Timer runs its tasks on the
		// render thread, so the task may touch labels and stages directly.
		timer.scheduleTask(new Timer.Task() {
			public void run() {
				// Ticks that arrive while the intro dialog is up or the game is paused do nothing,
				// so time drains only during play.
				if((gameStarted) && (!paused))
				{
					amountOftime--;
					// Converts seconds to milliseconds for the "m:ss" format: 75 seconds becomes
					// 75000 ms and shows as "1:15".
					clockLabel.setText(df.format(amountOftime * 1000));
					amountMadeLabel.setText("Made:$" + score);
					gameOverLabel.setText("Goal:$" + moneyNeededToPass);

					// The passed overlay's labels are refreshed every tick, so they already hold
					// the final values when it appears.
					orderDetails.setText("Orders Served:"+ordersServed);


					if (amountOftime == 0)
					{
						playEndOfGameSound();
						// Stopping the timer stops further ticks until the continue tap calls
						// timer.start again.
						timer.stop();
						if (moneyNeededToPass <= score)
						{
							levelPassedBool = true;
							// Lets the passed overlay's buttons receive touches; nextLevel removes
							// it again.
							multiplexer.addProcessor(levelPassed);
							// The day number advances before the checks below, so they test the
							// new day. Passing day 9, for example, gives 10 and enters every
							// branch that tests for a multiple of 10.
							currentLevel++;
							// On each even new day the stored goal rises by 10 for the following
							// day: passing day 3 with a goal of 60 makes day 4 and stores 70,
							// which nextLevel reads back.
							if (currentLevel % 2 == 0)
							{
								int newAmount = moneyNeededToPass + 10;
								game.database.currentMoneyNeededToPassNextLevel(newAmount);
							}
							// Reaching day 17 stores the month two above the current one as
							// unlocked, releases this screen and switches to the month selection
							// screen.
							if (currentLevel >= 17)
							{
								int newMonth = game.currentMonth + 2;
								System.out.println("New Month: "+newMonth);
								game.database.putUnlockedMonth(newMonth);
								dispose();
								game.setScreen(new MonthScreen(game));
							}
							// A tenth day beyond the month's stored unlocked days is a first clear
							// rather than a replay. On a first clear, orders grow by one
							// ingredient at both the minimum and the maximum length.
							if ((currentLevel % 10 == 0)&&(currentLevel > game.database.getUnlockedDays(game.currentMonth)))
							{
								game.database.putOrderMaxMinLength(game.database.getOrderMaxLength()+1, game.database.getOrderMinLength()+1);
								System.out.println("Max Order: "+game.database.getOrderMaxLength()+" Min: "+game.database.getOrderMinLength());
							}
							if (currentLevel % 10 == 0)
							{
								// On the same first clears, the stored day length drops by 2
								// seconds while it is above 30. It therefore stops at 30 from an
								// even start (32 to 30) or at 29 from an odd one (31 to 29).
								if ((game.database.getCurrentTimeAlloted() > 30) && (currentLevel > game.database.getUnlockedDays(game.currentMonth)))
									game.database.putCurrentTimeAlloted(game.database.getCurrentTimeAlloted() - 2);
								game.database.getOrderTimeAlloted();
							}
							if ((currentLevel == 2)&&(game.currentMonth==0))
							{
								System.out.println("unlock level");
							}
							// On every third day an interstitial ad is shown, but only when the
							// game has an ad controller.
							if ((currentLevel % 3 == 0) && (game.adController != null))
							{
								game.adController.showAdmobInterstitial();
							}
							// A first clear of a tenth day unlocks the first still-locked
							// ingredient in this fixed order: cheese, lettuce, mustard, onion,
							// drink, pickles, fries, tomato. At most one unlocks per pass, and
							// image and ingredient keep it for the next day's dialog.
							if ((currentLevel % 10 == 0)&&(currentLevel > game.database.getUnlockedDays(game.currentMonth)))
							{
								newIngredientUnlocked = true;
								if (!game.database.isIngredientUnlocked("cheese"))
								{
									game.database.unlockIngredient("cheese");
									image = new Image(new Texture(Gdx.files.internal("burger ingredients/cheese.png")));
									image.setScale(.3f);
									image.setPosition(310, 220);
									ingredient = "Cheese";
								}
								else if(!game.database.isIngredientUnlocked("lettuce"))
								{
									game.database.unlockIngredient("lettuce");
									image = new Image(new Texture(Gdx.files.internal("burger ingredients/Lettuce.png")));
									image.setScale(.3f);
									image.setPosition(310, 220);
									ingredient = "lettuce";
								}else if(!game.database.isIngredientUnlocked("mustard"))
								{
									game.database.unlockIngredient("mustard");
									image = new Image(new Texture(Gdx.files.internal("burger ingredients/Mustard_bottle.png")));
									image.setScale(.2f);
									image.setPosition(310, 220);
									ingredient = "Mustard";
								}
								else if(!game.database.isIngredientUnlocked("onion"))
								{
									game.database.unlockIngredient("onion");
									image = new Image(new Texture(Gdx.files.internal("burger ingredients/onion.png")));
									image.setScale(.3f);
									image.setPosition(310, 220);
									ingredient = "Onion";
								}
								else if(!game.database.isIngredientUnlocked("drink"))
								{
									game.database.unlockIngredient("drink");
									image = new Image(new Texture(Gdx.files.internal("burger ingredients/drink.png")));
									image.setScale(.2f);
									image.setPosition(310, 220);
									ingredient = "Drink";
								}
								else if(!game.database.isIngredientUnlocked("pickles"))
								{
									game.database.unlockIngredient("pickles");
									image = new Image(new Texture(Gdx.files.internal("burger ingredients/Pickles.png")));
									image.setScale(.3f);
									image.setPosition(310, 220);
									ingredient = "Pickles";
								}
								else if(!game.database.isIngredientUnlocked("fries"))
								{
									game.database.unlockIngredient("fries");
									image = new Image(new Texture(Gdx.files.internal("burger ingredients/fries.png")));
									image.setScale(.2f);
									image.setPosition(310, 220);
									ingredient = "Fries";
								}
								else if(!game.database.isIngredientUnlocked("tomato"))
								{
									game.database.unlockIngredient("tomato");
									image = new Image(new Texture(Gdx.files.internal("burger ingredients/tomato.png")));
									image.setScale(.3f);
									image.setPosition(310, 220);
									ingredient = "Tomato";
								}
							}
							// Records the new day as the month's furthest unlocked day only when
							// it goes beyond the stored one, so replays never lower it. This runs
							// after the tenth-day checks, which compare against the old stored
							// value.
							if (currentLevel > game.database.getUnlockedDays(game.currentMonth))
							{
								game.database.putCurrentUnlockedLevel(game.currentMonth, currentLevel);
							}
						}
						else if (moneyNeededToPass > score) {
							levelFailedBool = true;

							// Lets the failed overlay's buttons receive touches; restart removes
							// it again.
							multiplexer.addProcessor(levelFailed);
							System.out.println("Level Failed");
						}
						// Clears the order's ingredient icons whether the day passed or failed.
						icons.clearGroup();
					}
				}
			}
		}, 1, 1);

		tray.moveTrayOnScreen();

		// The generator gets the tray, this screen and the game. Its first order is created at
		// once, and that order's icon group is added to gameStage.
		orderGenerator = new OrderGenerator(tray, this, game);
		orderGenerator.createOrder();
		gameStage.addActor(orderGenerator.ingredientIconGroup);

		// The icons are built from the generator after its first order exists; createIcons fills
		// them in further down.
		icons = new IngredientIcons(orderGenerator);
		// From here on, touches go to gameStage and then to unlockMenu once it is created. The
		// timer task appends the end-of-day overlays as days finish.
		Gdx.input.setInputProcessor(multiplexer);

		if (game.adController != null)
		game.adController.showAdmobInterstitial();

		// Arrow is public, and nextLevel and restart put it back at this spot, so other code may
		// move it during a day.
		Arrow = new Image(new Texture(Gdx.files.internal("backgrounds/arrow.png")));
		Arrow.setScale(0.5f);
		Arrow.setPosition(543f, 232f);

		gameStage.addActor(Arrow);

		// font
		Texture texture = new Texture(Gdx.files.internal("fonts/clock_font.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear); // don't forget to specify linear filtering or it will be gritty!
		clockFont = new BitmapFont(Gdx.files.internal("fonts/clock_font.fnt"),new TextureRegion(texture), false);

		icons.createIcons();
		// Minutes are shown without padding and seconds always with two digits, as in 0:45.
		df = new SimpleDateFormat("m:ss");
		// The seconds left are a length of time, not a time of day, so no zone offset applies.
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Gives the clock its starting text, which stays until the first tick updates it.
		formatted = df.format(amountOftime * 1000);

		LabelStyle style = new LabelStyle();
		style.font = clockFont;
		clockLabel = new Label(formatted,style);
		clockLabel.setText(formatted);
		clockLabel.setPosition(360, 420);


		Texture fontTexture = new Texture(Gdx.files.internal("fonts/monthSelectionFont.png"));
		fontTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear); // don't forget to specify linear filtering or it will be gritty!
		BitmapFont moneyfont = new BitmapFont(Gdx.files.internal("fonts/monthSelectionFont.fnt"),
				new TextureRegion(fontTexture), false);

		LabelStyle moneystyle = new LabelStyle();
		moneystyle.font = moneyfont;
		moneyLabel = new Label("$"+moneyNeededToPass,moneystyle);
		moneyLabel.setPosition(470, 10);

		LabelStyle scorestyle = new LabelStyle();
		scorestyle.font = moneyfont;
		scoreLabel = new Label("$"+score,scorestyle);
		scoreLabel.setPosition(470, 60);

		Image pauseButton = new Image(new Texture(Gdx.files.internal("backgrounds/pause.png")));
		pauseButton.setScale(.8f);
		pauseButton.setPosition(480, 425);
		pauseButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// Setting paused stops the countdown and makes render draw the pause stage and
				// route input to it on every frame.
				paused = true;
				Gdx.input.setInputProcessor(levelPassed);
				return true;
			}
		});

		gameStage.addActor(clockLabel);
		gameStage.addActor(moneyLabel);
		gameStage.addActor(scoreLabel);
		gameStage.addActor(pauseButton);

		gameStage.addActor(progressBar);
		progressBar.setPosition(750,280);
		// The overlays are built last because they read the goal, the score and the multiplexer
		// prepared above. Only unlockMenu joins the multiplexer now; the other overlays are added
		// when a day ends.
		createIngredientUnlockMenu();
		createLevelFailed();
		createLevelPassed();
		createPaused();
	}
	public void hide() {
	}
	public void pause() {

	}
	public void resume() {

	}
	/**
	 * Releases what show() made: the clock's and the orders' timers, the stages with the textures
	 * and fonts that they show, and the sounds.
	 */
	public void dispose() {
		// Both timers stop first, so no tick reaches labels or stages after they are released.
		timer.stop();
		orderGenerator.timer.stop();
		for (Stage stage : new Stage[] {gameStage, unlockMenu, levelFailed, levelPassed, levelPaused}) {
			// Disposing a Stage does not free the textures its images use, so the actor tree is
			// walked for textures first.
			MyGdxGame.disposeTextures(stage.getRoot());
			stage.dispose();
		}
		for (Sound sound : new Sound[] {trayMoveSound, splatSound, endOfGameSound, burgerDoneCookingSound, orderCompleteSound, burgerCookingSound})
			sound.dispose();
	}
	/**
	 * Prepares the intro dialog for the coming day. The goal line moves down to y 200 when an
	 * ingredient is shown at y 220, the ingredient image and name are added only when an unlock
	 * happened and an image exists, and the goal and day text are refreshed.
	 */
	private void showIngredientUnlockDialog(Image ingredientImage, String ingredientName)
	{
		if (newIngredientUnlocked)
			scoreNeeded.setPosition(280, 200);
		else
			scoreNeeded.setPosition(280, 280);
		showDialogMenu = true;

		if ((ingredientImage != null) && (newIngredientUnlocked))
		{
			unlockMenu.addActor(ingredientImage);
			unlockMenu.addActor(unlockedIngredientLabel);
			unlockedIngredientLabel.setText(ingredientName);
		}
		scoreNeeded.setText("Goal: $"+moneyNeededToPass);
		dialogLabel.setText(game.monthName+": Day:"+currentLevel);
	}
	private void createIngredientUnlockMenu()
	{
		unlockMenu = new Stage(new ExtendViewport(800, 480));
		// Registered after gameStage, so touches reach the dialog's continue button only when
		// gameStage does not handle them.
		multiplexer.addProcessor(unlockMenu);
		Image bg = new Image(new Texture(Gdx.files.internal("backgrounds/dialog.png")));
		bg.setPosition(100,100);
		unlockMenu.addActor(bg);

		Image next = new Image(new Texture(Gdx.files.internal("backgrounds/continue.png")));
		next.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// Starting the timer here also restarts it after it was stopped at the end of the
				// previous day. Once the day has ended the dialog is hidden, and the tap is left to
				// the day-end overlay.
				if (levelFailedBool || levelPassedBool)
					return false;
				// Marks the day as running so ticks count down, and clears the unlock flag so the
				// next dialog shows no ingredient unless another unlock happens.
				gameStarted = true;
				showDialogMenu = false;
				newIngredientUnlocked = false;
				timer.start();
				return true;
			}
		});
		unlockMenu.addActor(next);
		next.setPosition(320, 130);

		Texture fontTexture = new Texture(Gdx.files.internal("fonts/gameOverFont.png"));
		fontTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear); // don't forget to specify linear filtering or it will be gritty!
		BitmapFont dialogfont = new BitmapFont(Gdx.files.internal("fonts/gameOverFont.fnt"),
				new TextureRegion(fontTexture), false);
		LabelStyle dialogstyle = new LabelStyle();
		dialogstyle.font = dialogfont;
		dialogLabel = new Label(game.monthName+": Day "+currentLevel,dialogstyle);
		unlockedIngredientLabel = new Label("",dialogstyle);
		dialogLabel.setPosition(200, 380);
		unlockedIngredientLabel.setPosition(300, 350);
		unlockMenu.addActor(dialogLabel);
		unlockMenu.addActor(unlockedIngredientLabel);
		// showIngredientUnlockDialog moves this label again before each later day.
		scoreNeeded = new Label("Goal:$"+moneyNeededToPass,dialogstyle);
		if (newIngredientUnlocked)
			scoreNeeded.setPosition(350, 280);
		else
			scoreNeeded.setPosition(280, 280);	
		unlockMenu.addActor(scoreNeeded);
	}
	/**
	 * The failed overlay joins the input only when a day fails. Quit leaves for the month screen;
	 * restart replays the same day.
	 */
	private void createLevelFailed()
	{
		levelFailed = new Stage(new ExtendViewport(800, 480));

		Image bg = new Image(new Texture(Gdx.files.internal("backgrounds/day_failed_bg.png")));
		levelFailed.addActor(bg);

		Image quit = new Image(new Texture(Gdx.files.internal("backgrounds/quit.png")));
		quit.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// This screen is released first so its timers are stopped before the month screen
				// takes over.
				dispose();
				game.setScreen(new MonthScreen(game));
				return true;
			}
		});
		levelFailed.addActor(quit);
		quit.setPosition(300, 30);

		Image restart = new Image(new Texture(Gdx.files.internal("backgrounds/restart.png")));
		restart.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				restart();
				return true;
			}
		});

		levelFailed.addActor(restart);
		restart.setPosition(250, 130);
	}
	private void createLevelPassed()
	{
		// Besides the buttons, holds the goal, made and orders labels that the timer task rewrites
		// each tick.
		levelPassed = new Stage(new ExtendViewport(800, 480));

		Image bg = new Image(new Texture(Gdx.files.internal("backgrounds/day_passed_bg.png")));
		levelPassed.addActor(bg);

		Image quit = new Image(new Texture(Gdx.files.internal("backgrounds/quit.png")));
		quit.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				dispose();
				game.setScreen(new MonthScreen(game));
				return true;
			}
		});
		levelPassed.addActor(quit);
		quit.setPosition(240, 30);

		Image next = new Image(new Texture(Gdx.files.internal("backgrounds/next.png")));
		next.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// nextLevel keeps this screen and its stages and only resets the state for the day
				// already counted by the timer task.
				nextLevel();
				return true;
			}
		});

		levelPassed.addActor(next);
		next.setPosition(440, 30);

		// GAme over labels
		Texture fontTexture = new Texture(Gdx.files.internal("fonts/gameOverFont.png"));
		fontTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear); // don't forget to specify linear filtering or it will be gritty!
		BitmapFont moneyfont = new BitmapFont(Gdx.files.internal("fonts/gameOverFont.fnt"),
				new TextureRegion(fontTexture), false);
		LabelStyle gameOverstyle = new LabelStyle();
		gameOverstyle.font = moneyfont;
		gameOverLabel = new Label("Goal $"+moneyNeededToPass,gameOverstyle);
		amountMadeLabel = new Label("Made $"+score,gameOverstyle);
		orderDetails = new Label("Orders Served",gameOverstyle);
		gameOverLabel.setPosition(280, 320);
		amountMadeLabel.setPosition(280, 260);
		orderDetails.setPosition(220, 190);
		levelPassed.addActor(gameOverLabel);
		levelPassed.addActor(amountMadeLabel);
		levelPassed.addActor(orderDetails);

	}
	/**
	 * The pause overlay takes input through render while paused is set.
	 */
	private void createPaused()
	{
		levelPaused = new Stage(new ExtendViewport(800, 480));

		Image bg = new Image(new Texture(Gdx.files.internal("backgrounds/paused_bg.png")));
		levelPaused.addActor(bg);

		Image quit = new Image(new Texture(Gdx.files.internal("backgrounds/quit.png")));
		quit.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				dispose();
				game.setScreen(new MonthScreen(game));
				return true;
			}
		});
		levelPaused.addActor(quit);
		quit.setPosition(240, 30);

		Image play = new Image(new Texture(Gdx.files.internal("backgrounds/play.png")));
		play.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// Clearing paused lets the countdown continue, and restoring the multiplexer
				// returns touches to the game. Clearing showDialogMenu keeps the intro dialog from
				// being drawn after resuming.
				paused = false;
				Gdx.input.setInputProcessor(multiplexer);
				showDialogMenu = false;
				return true;
			}
		});

		levelPaused.addActor(play);
		play.setPosition(440, 30);

		Texture fontTexture = new Texture(Gdx.files.internal("fonts/gameOverFont.png"));
		fontTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear); // don't forget to specify linear filtering or it will be gritty!
		BitmapFont moneyfont = new BitmapFont(Gdx.files.internal("fonts/gameOverFont.fnt"),
				new TextureRegion(fontTexture), false);
		LabelStyle gameOverstyle = new LabelStyle();
		gameOverstyle.font = moneyfont;
		Label pausedLabel = new Label("Paused"+moneyNeededToPass,gameOverstyle);
		pausedLabel.setPosition(280, 320);
		levelPaused.addActor(pausedLabel);
	}
	/**
	 * Adds to the running total and refreshes the on-screen amount. The timer task compares this
	 * total with the goal when the clock reaches zero.
	 */
	public void updateScore(int amount)
	{
		score += amount;
		scoreLabel.setText("$"+score);
	}
	/**
	 * Moves on to the next day without a new screen. It reloads the goal and day length that the
	 * pass branch stored, clears the day flags, removes the passed overlay from input and reopens
	 * the intro dialog. With gameStarted false, the clock waits for the continue tap.
	 */
	public void nextLevel()
	{
		score = 0;
		ordersServed = 0;

		moneyNeededToPass = game.database.getCurrentMoneyNeededToPass();
		System.out.println(moneyNeededToPass);
		amountOftime = game.database.getCurrentTimeAlloted();
		System.out.println("Time: "+amountOftime);
		levelPassedBool = false;
		levelFailedBool = false;
		multiplexer.removeProcessor(levelPassed);
		gameStarted = false;

		// Removes the previous dialog's ingredient image and name. showIngredientUnlockDialog adds
		// them back only if this pass unlocked an ingredient.
		if (image != null)
			image.remove();
		unlockedIngredientLabel.remove();
		showIngredientUnlockDialog(image, ingredient);
		orderGenerator.tray.moveTrayOffScreen();
		progressBar.reset();
		moneyLabel.setText("$"+moneyNeededToPass);
		scoreLabel.setText("$"+score);
		// Passes the stored per-order time to the generator for the new day.
		orderGenerator.currentOrderTimeAllotted = game.database.getOrderTimeAlloted();
		Arrow.setPosition(543f, 232f);


	}
	/**
	 * Replays the failed day with the same goal, which is not reloaded, while the score, the order
	 * count and the day length are reset. gameStarted is set, but the clock stays still until the
	 * continue tap calls timer.start.
	 */
	public void restart()
	{
		score = 0;
		ordersServed = 0;
		System.out.println(moneyNeededToPass);
		amountOftime = game.database.getCurrentTimeAlloted();
		System.out.println("Time: "+amountOftime);
		levelPassedBool = false;
		levelFailedBool = false;
		multiplexer.removeProcessor(levelFailed);
		gameStarted = true;

		if (image != null)
			image.remove();
		unlockedIngredientLabel.remove();
		showIngredientUnlockDialog(image, ingredient);
		orderGenerator.tray.moveTrayOffScreen();
		progressBar.reset();
		moneyLabel.setText("$"+moneyNeededToPass);
		scoreLabel.setText("$"+score);
		orderGenerator.currentOrderTimeAllotted = game.database.getOrderTimeAlloted();
		Arrow.setPosition(543f, 232f);
	}

}
