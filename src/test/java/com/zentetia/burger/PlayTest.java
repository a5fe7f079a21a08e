/*
 * Plays the game end to end through the Android launcher on the Device helper, one feature per
 * test: ad calls, lifecycle forwarding, month and day picking, the day dialog and clock, orders
 * and scoring, the grill, timeouts, passing and failing a day, pause and saved progress. Tests
 * seed saved data with store before launch, then act only by tapping controls named by asset path
 * or label text and by waiting simulated seconds. State is read on the GL thread through onGl or
 * reflection, and assertPrinted consumes the output it checks.
 */
package com.zentetia.burger;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zentetia.burger.OrderGenerator.Ingredient;
import com.zentetia.burger.ingredients.Burger;
import com.zentetia.burger.screens.GameScreen;
import com.zentetia.burger.screens.MainMenu;
import com.zentetia.burger.screens.MonthScreen;
import com.zentetia.burgerrestaurant.AndroidLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;

import device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The game played through AndroidLauncher as a player would: each part it offers, once. */
public class PlayTest extends GameHarness {

    /**
     * The day dialog's continue image; the tests below show the clock runs only after it is
     * tapped.
     */
    private void tapContinue() {
        tap("backgrounds/continue.png");
    }

    /**
     * The loop can end because after the last item the list stays empty until the next order
     * arrives, about half a second later, as the check-mark test below shows.
     */
    private void serveOrder() {
        while (onGl(() -> orders().orderList.size) > 0) {
            serveNext();
        }
    }

    @Test
    public void launchRequestsTheInterstitialStartsChartboostAndShowsTheMainMenu() {
        // Launch alone must load the interstitial, start the ad SDK before its onCreate, and land
        // on the main menu.
        launch();
        InterstitialAd interstitial = field(device.launcher, "interstitial");
        assertTrue(interstitial.isLoaded());
        assertPrinted("Chartboost.startWithAppId", "Chartboost.onCreate");
        assertTrue(screen() instanceof MainMenu);
        assertTrue(shows("backgrounds/play.png"));
    }

    @Test
    public void lifecycleAndBackAreHandedToChartboost() {
        launch();
        assertPrinted("Chartboost.onStart", "Chartboost.onResume");
        device.controller.pause().resume();
        assertPrinted("Chartboost.onPause", "Chartboost.onResume");
        device.launcher.onBackPressed();
        assertPrinted("Chartboost.onBackPressed");
        assertTrue(device.launcher.isFinishing());
        // Closing here and clearing device keeps closeDevice in @After from closing it a second
        // time; closing drives the activity through pause, stop and destroy.
        device.close();
        device = null;
        assertPrinted("Chartboost.onPause", "Chartboost.onStop", "Chartboost.onDestroy");
    }

    @Test
    public void adControllerCallsShowLoadedInterstitialsAndMoreGames() {
        launch();
        AndroidLauncher launcher = device.launcher;
        // Discards the launch output so the checks below see only what these calls print.
        printed();
        // Asking for the other network's interstitial while the AdMob one is loaded shows the
        // loaded one instead.
        onGl(() -> { launcher.showChartboostInterstitial(); return null; });
        device.waitSeconds(0.1f);
        String shown = printed();
        assertTrue(shown.contains("InterstitialAd.show"));
        assertFalse(shown.contains("Chartboost.showInterstitial"));
        onGl(() -> { launcher.showAdmobInterstitial(); return null; });
        device.waitSeconds(0.1f);
        assertPrinted("InterstitialAd.show"); // the shown ad requested the next
        InterstitialAd interstitial = field(launcher, "interstitial");
        // Showing it directly uses up the loaded ad, so the next request has nothing to show.
        interstitial.show();
        printed();
        onGl(() -> { launcher.showAdmobInterstitial(); return null; });
        device.waitSeconds(0.1f);
        assertFalse("shown once loaded only", printed().contains("InterstitialAd.show"));
        interstitial.loadAd(new AdRequest.Builder().build());
        onGl(() -> { launcher.showAdmobInterstitial(); return null; });
        device.waitSeconds(0.1f);
        assertPrinted("InterstitialAd.show");
        // More games is cached and then shown under the Default location.
        launcher.showChartboostMoreGames();
        assertPrinted("Chartboost.cacheMoreApps Default", "Chartboost.showMoreApps Default");
    }

    @Test
    public void playOpensTheMonthScreen() {
        launch();
        tap("backgrounds/play.png");
        assertTrue(screen() instanceof MonthScreen);
    }

    @Test
    public void unlockedMonthsCanBePickedAndSlideInTheirNumberedDays() {
        // Two months are open and February, month index 1, has three days open.
        store("unlockedMonths", 2);
        store("months_1", 3);
        launch();
        tap("backgrounds/play.png");
        Map<Actor, String> months = device.controls();
        assertEquals(14, months.size()); // two pictures, then the twelve months
        assertTrue(months.containsValue("January"));
        assertTrue(months.containsValue("February"));
        assertFalse(months.containsValue("March"));
        tap("February");
        device.waitSeconds(1.1f);
        assertEquals("February", game().monthName);
        // Skips the 14 month-screen controls and keeps the 16 day buttons that follow them.
        List<String> days = new ArrayList<>(device.controls().values()).subList(14, 30);
        assertEquals("1", days.get(0));
        assertEquals("3", days.get(2));
        assertEquals("", days.get(3));
        // Of the 16 buttons, days 1 to 3 are numbered and the other 13 are blank.
        assertEquals(13, days.stream().filter(String::isEmpty).count());
        Actor day3 = device.find("3");
        float x = onGl(() -> day3.localToStageCoordinates(new Vector2()).x);
        // An x inside the 800-wide world shows the day has moved onto the screen.
        assertTrue("day 3 is on screen", x > 0 && x < 800);
    }

    @Test
    public void pickingADayOpensTheGameForThatMonthAndDay() {
        store("unlockedMonths", 2);
        store("months_1", 3);
        launch();
        tap("backgrounds/play.png");
        // Held before leaving so their textures can be checked once the month screen is gone.
        Image topBar = (Image) device.find("monthSelection/top_bar.png");
        TextButton january = (TextButton) device.find("January");
        openDay("February", 3);
        // released() tests for a texture handle of 0.
        assertTrue("the month screen is released", released(topBar.getDrawable()) && released(january.getStyle().up));
        GameScreen day = day();
        assertEquals(3, day.currentLevel);
        // Months count from zero, so February is 1, while the level is the day number itself.
        assertEquals(1, game().currentMonth);
    }

    @Test
    public void theDayDialogShowsMonthDayAndGoalAndContinueStartsTheClock() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // an offset of 5:30
        launch();
        openDay("January", 1);
        assertTrue(shows("January: Day 1"));
        assertTrue(shows("Goal:$50"));
        assertTrue(shows("1:10"));
        // Before continue the clock must not move, so 1.5 seconds later all 70 seconds remain.
        device.waitSeconds(1.5f);
        assertEquals(70, day().amountOftime);
        tapContinue();
        device.waitSeconds(1.2f);
        assertTrue(day().gameStarted);
        assertTrue(onGl(() -> {
            Label clock = field(day(), "clockLabel");
            int left = day().amountOftime;
            // With 69 seconds left the label must read 1:09, whatever the half-hour zone offset
            // set above.
            return left < 70 && clock.getText().toString().equals(String.format("1:%02d", left - 60));
        }));
    }

    @Test
    public void anOrderIsShownOnThePaperAsAStackFromBottomBunToTopBun() {
        launch();
        openDay("January", 1);
        OrderGenerator orders = orders();
        List<Ingredient> wanted = onGl(() -> Arrays.asList(orders.orderList.toArray(Ingredient.class)));
        List<Actor> shown = onGl(() -> Arrays.asList(orders.ingredientIconGroup.getChildren().toArray(Actor.class)));
        assertEquals(Ingredient.bottom_bun, wanted.get(0));
        // Index orderLength holds the top bun, so orderLength counts the bottom bun and the
        // fillings; with 3 that gives bottom bun, two fillings, top bun.
        assertEquals(Ingredient.top_bun, wanted.get(orders.orderLength));
        assertEquals(wanted.size(), shown.size());
        for (int i = 1; i < shown.size(); i++) {
            assertEquals(wanted.get(i), ((IngredientItem) shown.get(i)).getType());
            assertTrue("stacked upward", shown.get(i).getY() > shown.get(i - 1).getY());
        }
    }

    @Test
    public void theRightIconBanksItsPointsAndMovesTheArrowAWrongOneCostsTen() {
        launch();
        openDay("January", 1);
        tapContinue();
        int size = onGl(() -> orders().orderList.size);
        tap("ingredients icon/bottom_bun.png");
        device.waitSeconds(0.6f);
        assertEquals(1, icons().scoreIncrementer);
        assertEquals(size - 1, (int) onGl(() -> orders().orderList.size));
        // The arrow steps up from 232 to 262 after one correct item and returns to 232 after the
        // mistake below.
        assertEquals(262, day().Arrow.getY(), 0.01);
        // The tray's images are taken before the mistake so their release can be checked after it.
        List<Actor> onTray = onGl(() -> Arrays.asList(orders().tray.getChildren().toArray(Actor.class)));
        // Wrong here because first-run orders are at least three long, so index 1 is a filling,
        // never the top bun.
        tap("ingredients icon/top_bun.png");
        device.waitSeconds(0.2f);
        for (Actor dropped : onTray) {
            assertTrue("the dropped tray is released", released(((Image) dropped).getDrawable()));
        }
        assertEquals(-10, day().score);
        assertTrue(shows("$-10"));
        assertEquals(Ingredient.bottom_bun, onGl(() -> orders().orderList.get(0)));
        assertEquals(232, day().Arrow.getY(), 0.01);
    }

    @Test
    public void pattiesGrillTwoAtATimeCookThroughFourFramesAndArePlated() {
        launch();
        openDay("January", 1);
        tapContinue();
        while (onGl(() -> orders().orderList.get(0)) != Ingredient.burger) {
            serveNext();
        }
        // Three taps but only two patties appear: the grill holds two at a time.
        for (int i = 0; i < 3; i++) {
            tap("ingredients icon/meat.png");
        }
        List<Burger> patties = patties();
        assertEquals(2, patties.size());
        assertEquals("burger ingredients/Meat coocked/1.png", Device.asset(patties.get(0)));
        // The raw frame is kept to check it is released once replaced.
        Drawable raw = patties.get(0).getDrawable();
        // 1.7 seconds takes the patty through frames 1 to 4.
        device.waitSeconds(1.7f);
        assertTrue("each replaced frame is released", released(raw));
        assertTrue(patties.get(0).doneCooking);
        assertEquals("burger ingredients/Meat coocked/4.png", Device.asset(patties.get(0)));
        device.tap(patties.get(0));
        // Orders never hold the same item twice in a row, so once the patty is plated the next
        // item cannot be a patty again.
        assertNotEquals(Ingredient.burger, onGl(() -> orders().orderList.get(0)));
        assertEquals(127, patties.get(0).getX(), 0.01);
    }

    @Test
    public void aDoneOrderAddsItsPointsShowsACheckAndANewOrderFollows() {
        launch();
        openDay("January", 1);
        tapContinue();
        int points = 0;
        // On January day 1 only buns, patties and ketchup are open; a patty is worth 8, ketchup 3
        // and a bun 1, so bottom bun, patty, ketchup, top bun makes 13.
        for (Ingredient item : onGl(() -> orders().orderList.toArray(Ingredient.class))) {
            points += item == Ingredient.burger ? 8 : item == Ingredient.ketchup ? 3 : 1;
        }
        serveOrder();
        tap("ingredients icon/bottom_bun.png"); // no order is up yet
        assertEquals(points, day().score);
        assertTrue(shows("$" + points));
        // The check mark is on the stage right after the order and gone 0.6 seconds later, when
        // the next order has started.
        assertNotNull(orders().checkMark.getStage());
        assertEquals(1, day().ordersServed);
        device.waitSeconds(0.6f);
        assertNull(orders().checkMark.getStage());
        assertEquals(Ingredient.bottom_bun, onGl(() -> orders().orderList.get(0)));
    }

    @Test
    public void anOrderLeftTooLongIsReplacedAndCostsTen() {
        launch();
        openDay("January", 1);
        tapContinue();
        device.waitSeconds(4.5f);
        assertEquals(2, day().progressBar.currentFrame);
        // Polls for up to 20 seconds, 40 steps of half a second, until the order times out.
        for (int i = 0; i < 40 && day().score == 0; i++) {
            device.waitSeconds(0.5f);
        }
        assertEquals(-10, day().score);
        // The replacement order's bar starts again, at frame 1 or below.
        assertTrue(day().progressBar.currentFrame <= 1);
        assertEquals(Ingredient.bottom_bun, onGl(() -> orders().orderList.get(0)));
    }

    @Test
    public void theClockCountsDownTheStoredTimeAndEndsTheDayAtZero() {
        store("time", 2);
        launch();
        openDay("January", 1);
        assertTrue(shows("0:02"));
        tapContinue();
        device.waitSeconds(1.2f);
        assertTrue(shows("0:01"));
        device.waitSeconds(1.2f);
        // With no score, the clock reaching zero shows the restart control and prints the failure.
        assertTrue(shows("backgrounds/restart.png"));
        assertPrinted("Level Failed");
    }

    @Test
    public void aPassedDayUnlocksTheNextAndAFirstTimeTenthDayBringsAnIngredient() {
        // Day 9 is open, and a one-second day ends soon after continue.
        store("months_0", 9);
        store("time", 1);
        launch();
        openDay("January", 9);
        tapContinue();
        device.waitSeconds(1.5f);
        assertTrue(shows("backgrounds/next.png"));
        // Passing day 9 opens day 10, sets the next goal to 10, raises the order lengths to 4
        // minimum and 5 maximum, and unlocks cheese.
        assertEquals(10, data().getInt("months_0", 0));
        assertEquals(10, data().getInt("moneyNeeded", 0));
        assertEquals(5, data().getInt("orderMaxLength", 0));
        assertEquals(4, data().getInt("orderMinLength", 0));
        assertTrue(data().getBoolean("cheese", false));
        // The day-passed overlay's quit is held so it can be tapped after next has replaced that
        // overlay.
        Actor quit = device.find("backgrounds/quit.png");
        tap("backgrounds/next.png");
        assertTrue(shows("January: Day:10"));
        assertTrue(shows("Cheese"));
        assertTrue(shows("Goal: $10"));
        assertTrue(shows("ingredients icon/cheese.png"));
        device.tap(quit);
        assertTrue("the day-passed overlay is left", screen() instanceof GameScreen);
    }

    @Test
    public void aFailedDayRestartsTheSameDayOrQuitsToTheMonthScreen() {
        // Ten seconds leaves time to serve one whole order before the day ends failed.
        store("time", 10);
        launch();
        openDay("January", 1);
        tapContinue();
        serveOrder();
        store("time", 1); // the restarted day is short
        for (int i = 0; i < 24 && !shows("backgrounds/restart.png"); i++) {
            device.waitSeconds(0.5f);
        }
        assertEquals(1, day().ordersServed);
        device.tap(400, 320); // where the hidden day dialog's continue lies
        device.waitSeconds(1.2f);
        // Tapping where continue was must not restart the clock from the failed overlay.
        assertEquals("the clock stays stopped", 0, day().amountOftime);
        // Held to check that this quit stops working once restart is tapped.
        Actor quit = device.find("backgrounds/quit.png");
        tap("backgrounds/restart.png");
        assertTrue(shows("January: Day:1"));
        assertEquals(1, day().currentLevel);
        assertEquals(0, day().ordersServed);
        device.tap(quit);
        assertTrue("the day-failed overlay is left", screen() instanceof GameScreen);
        // The restarted one-second day runs out, and the new failed overlay's quit goes to the
        // month screen.
        tapContinue();
        device.waitSeconds(1.5f);
        tap("backgrounds/quit.png");
        assertTrue(screen() instanceof MonthScreen);
    }

    @Test
    public void pauseStopsTheClockPlayResumesAndQuitLeaves() {
        launch();
        openDay("January", 1);
        tapContinue();
        // Halves the surface, so taps by position must use the scaled-down layout.
        device.resize(400, 240);
        tap("backgrounds/pause.png");
        assertTrue(shows("Paused50"));
        int left = day().amountOftime;
        device.waitSeconds(1.5f);
        assertEquals(left, day().amountOftime);
        device.tap(250, 210); // play, where it shows on the smaller surface
        device.waitSeconds(1.2f);
        assertTrue(day().amountOftime < left);
        Image background = (Image) device.find("backgrounds/Background.png");
        tap("backgrounds/pause.png");
        tap("backgrounds/quit.png");
        assertTrue(screen() instanceof MonthScreen);
        assertTrue("the day is released", released(background.getDrawable()));
    }

    @Test
    public void progressIsSavedAcrossLaunches() {
        store("months_0", 2);
        store("time", 1);
        launch();
        openDay("January", 2);
        tapContinue();
        // Passing day 2 saves day 3 as open, which the second launch reads back.
        device.waitSeconds(1.5f);
        device.close();
        launch();
        tap("backgrounds/play.png");
        tap("January");
        device.waitSeconds(1.1f);
        assertTrue(shows("3"));
        assertFalse(shows("4"));
    }
}
