/*
 * Checks the rules play rests on by reaching each case directly: tests seed saved data before
 * launch or, on the GL thread, rewrite the current order, score or time left, then tap and read
 * the results. checkOrders generates many orders and asserts their shape, and passTheDay jumps a
 * day to a goal-met last second so day-end progression, goals and interstitials can be compared
 * with saved data.
 */
package com.zentetia.burger;

import android.content.SharedPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zentetia.burger.OrderGenerator.Ingredient;
import com.zentetia.burger.ingredients.Burger;
import com.zentetia.burger.screens.MonthScreen;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules that play rests on: saved data, order shape, points, patties, day-end progression. */
public class RulesTest extends GameHarness {
    /**
     * Saved-data keys of the ingredients the first run stores as locked, spelled as stored, so
     * "pickles" rather than the Ingredient name.
     */
    private static final String[] LOCKED = {"cheese", "lettuce", "mustard", "onion", "pickles", "tomato", "drink", "fries"};

    @Test
    public void theFirstRunSeedsTheUnlockFlagsOnceAndTheRestHasDefaults() {
        launch();
        SharedPreferences data = data();
        // The default here is true, so reading false proves the first run wrote the key.
        assertFalse(data.getBoolean("first", true));
        for (String open : new String[] {"bottom_bun", "top_bun", "burger", "ketchup"}) {
            assertTrue(open, data.getBoolean(open, false));
        }
        for (String locked : LOCKED) {
            // The default is true, so false means a false flag was stored.
            assertFalse(locked, data.getBoolean(locked, true));
        }
        Database database = game().database;
        assertEquals(70, database.getCurrentTimeAlloted());
        assertEquals(3, database.getOrderMinLength());
        assertEquals(4, database.getOrderMaxLength());
        assertEquals(1, database.getUnlockedMonths());
        assertEquals(1, database.getUnlockedDays(0));
        assertEquals(0, database.getCurrentMoneyNeededToPass());
        assertEquals(2f, database.getOrderTimeAlloted(), 0);
        assertFalse(database.isIngredientUnlocked("never stored"));
        onGl(() -> {
            database.unlockIngredient("cheese");
            // Building a second Database after unlocking cheese shows the constructor does not
            // reseed the flags over saved ones.
            return new Database();
        });
        assertTrue("not seeded again", data.getBoolean("cheese", false));
    }

    /** Generates orders and checks each one's shape; gives the lengths seen. */
    private Set<Integer> checkOrders(Set<Ingredient> unlocked, int count) {
        return onGl(() -> {
            OrderGenerator orders = orders();
            Set<Integer> lengths = new HashSet<>();
            for (int n = 0; n < count; n++) {
                orders.generateNewOrder();
                List<Ingredient> order = Arrays.asList(orders.orderList.toArray(Ingredient.class));
                // The top bun's index must equal orderLength, which counts the bottom bun and the
                // fillings.
                int top = order.indexOf(Ingredient.top_bun);
                lengths.add(orders.orderLength);
                assertEquals(order.toString(), Ingredient.bottom_bun, order.get(0));
                assertEquals(order.toString(), orders.orderLength, top);
                int patties = 0;
                for (int i = 1; i < order.size(); i++) {
                    Ingredient item = order.get(i);
                    // The top bun is exempt since it is not among the unlocked items passed in.
                    assertTrue(order.toString(), unlocked.contains(item) || i == top);
                    assertTrue(order.toString(), item != order.get(i - 1));
                    // Fries and drink appear exactly after the top bun, never inside the burger.
                    assertEquals(order.toString(), i > top, item == Ingredient.fries || item == Ingredient.drink);
                    patties += item == Ingredient.burger ? 1 : 0;
                }
                assertTrue(order.toString(), patties <= 2);
                assertEquals(order.size(), orders.ingredientIconGroup.getChildren().size);
            }
            return lengths;
        });
    }

    @Test
    public void ordersStackUnlockedFillingsBetweenTheBunsWithLengthsFromMinToMax() {
        launch();
        openDay("January", 1);
        onGl(() -> { orders().cancelOrder(); return null; });
        // 200 orders with the first-run lengths 3 to 4 must show both lengths.
        assertEquals(Set.of(3, 4), checkOrders(EnumSet.of(Ingredient.burger, Ingredient.ketchup), 200));
        onGl(() -> {
            for (String locked : LOCKED) {
                game().database.unlockIngredient(locked);
            }
            // Max and min both 6 pin every order to length 6.
            game().database.putOrderMaxMinLength(6, 6);
            return null;
        });
        Set<Ingredient> all = EnumSet.complementOf(EnumSet.of(Ingredient.bottom_bun, Ingredient.top_bun, Ingredient.pickle));
        assertEquals(Set.of(6), checkOrders(all, 200));
    }

    @Test
    public void eachIngredientBanksItsPointsWhenItIsNext() {
        // Every flag true and first false before launch, so the first run seeds nothing and all
        // ingredients are open.
        SharedPreferences.Editor all = data().edit().putBoolean("first", false);
        for (String open : new String[] {"bottom_bun", "top_bun", "burger", "ketchup"}) {
            all.putBoolean(open, true);
        }
        for (String locked : LOCKED) {
            all.putBoolean(locked, true);
        }
        all.commit();
        launch();
        openDay("January", 1);
        Object[][] points = {{Ingredient.bottom_bun, 1}, {Ingredient.top_bun, 1}, {Ingredient.ketchup, 3},
                {Ingredient.lettuce, 2}, {Ingredient.cheese, 2}, {Ingredient.tomato, 2}, {Ingredient.pickle, 2},
                {Ingredient.onion, 2}, {Ingredient.mustard, 1}, {Ingredient.drink, 3}, {Ingredient.fries, 3},
                {Ingredient.burger, 8}};
        for (Object[] row : points) {
            Ingredient item = (Ingredient) row[0];
            onGl(() -> {
                // Each round makes the item next, followed only by a top bun, and zeroes the
                // points counter.
                orders().orderList.clear();
                orders().orderList.add(item);
                orders().orderList.add(Ingredient.top_bun);
                icons().scoreIncrementer = 0;
                return null;
            });
            tap(ICONS.get(item));
            assertEquals(item.name(), row[1], icons().scoreIncrementer);
            // Points wait in the counter; the score stays 0 because the top bun keeps the order
            // unfinished.
            assertEquals(item.name(), 0, day().score);
            // A patty tap only grills, so the list keeps both items; any other item is popped,
            // leaving the top bun.
            int left = item == Ingredient.burger ? 2 : 1;
            assertEquals(item.name() + " is popped once plated", left, (int) onGl(() -> orders().orderList.size));
        }
    }

    @Test
    public void aPattyIsPlatedOnlyOnceCookedAndOnlyWhenABurgerIsNext() {
        launch();
        openDay("January", 1);
        onGl(() -> {
            orders().orderList.clear();
            orders().orderList.addAll(Ingredient.burger, Ingredient.ketchup, Ingredient.top_bun);
            return null;
        });
        tap(ICONS.get(Ingredient.burger));
        tap(ICONS.get(Ingredient.burger));
        List<Burger> patties = patties();
        // A raw patty cannot be plated.
        device.tap(patties.get(0));
        assertEquals("raw", Ingredient.burger, onGl(() -> orders().orderList.get(0)));
        device.waitSeconds(1.7f);
        device.tap(patties.get(0));
        // Plating after 1.7 seconds pops the patty, leaving ketchup and the top bun.
        assertEquals(2, (int) onGl(() -> orders().orderList.size));
        // Tapping the plated patty again, or the second cooked patty while ketchup is next,
        // changes nothing.
        device.tap(patties.get(0));
        device.tap(patties.get(1));
        assertEquals("plated once, and not before a burger", 2, (int) onGl(() -> orders().orderList.size));
        // Puts a patty back in front so a third patty can be grilled.
        onGl(() -> { orders().orderList.insert(0, Ingredient.burger); return null; });
        tap(ICONS.get(Ingredient.burger));
        assertEquals("the plated patty's spot is taken again", 460, patties().get(2).getX(), 0.01);
    }

    /** Plays the day to its last second with the goal made. */
    private void passTheDay() {
        tap("backgrounds/continue.png");
        // Score set to the goal and one second left, so waiting 1.5 seconds ends the day passed;
        // returning the assignment lets the lambda serve as a Callable.
        onGl(() -> {
            day().score = day().moneyNeededToPass;
            return day().amountOftime = 1;
        });
        device.waitSeconds(1.5f);
    }

    private void loadInterstitial() {
        ((InterstitialAd) field(device.launcher, "interstitial")).loadAd(new AdRequest.Builder().build());
        // Drops what loading printed so the next check sees only a show.
        printed();
    }

    @Test
    public void evenDaysRaiseTheGoalAndEveryThirdDayShowsAnInterstitial() {
        store("months_0", 2);
        launch();
        openDay("January", 2);
        loadInterstitial();
        passTheDay();
        // Passing day 2 opens day 3, leaves the goal at 0 and shows the interstitial.
        assertEquals(3, data().getInt("months_0", 0));
        assertEquals(0, data().getInt("moneyNeeded", 0));
        assertPrinted("InterstitialAd.show");
        tap("backgrounds/next.png");
        assertTrue(shows("January: Day:3"));
        loadInterstitial();
        passTheDay();
        // Passing day 3 raises the stored goal to 10 and shows no interstitial, though one is
        // loaded.
        assertEquals(10, data().getInt("moneyNeeded", 0));
        assertFalse(printed().contains("InterstitialAd.show"));
        tap("backgrounds/next.png");
        assertTrue(shows("Goal: $10"));
    }

    @Test
    public void onlyAFirstTimeTenthDayLengthensOrdersShortensTheDayAndUnlocksTheNextIngredient() {
        // January and February each have nine days open, and the day lasts 32 seconds.
        store("months_0", 9);
        store("unlockedMonths", 2);
        store("months_1", 9);
        store("time", 32);
        launch();
        openDay("January", 9);
        passTheDay();
        // The first tenth day takes 2 seconds off the day, 32 to 30, raises order lengths to 4 and
        // 5 and unlocks cheese.
        assertEquals(30, data().getInt("time", 0));
        assertEquals(5, data().getInt("orderMaxLength", 0));
        assertEquals(4, data().getInt("orderMinLength", 0));
        assertTrue(data().getBoolean("cheese", false));
        tap("backgrounds/quit.png");
        assertTrue(screen() instanceof MonthScreen);

        // Replaying day 9 once day 10 is open is no longer a first time, so nothing is lengthened
        // or unlocked.
        openDay("January", 9);
        passTheDay();
        assertEquals(5, data().getInt("orderMaxLength", 0));
        assertFalse("a replayed tenth day unlocks nothing", data().getBoolean("lettuce", false));
        tap("backgrounds/quit.png");

        // With these marked open, February's first tenth day unlocks fries and not tomato.
        onGl(() -> {
            for (String earlier : new String[] {"lettuce", "mustard", "onion", "drink", "pickles"}) {
                game().database.unlockIngredient(earlier);
            }
            return null;
        });
        openDay("February", 9);
        passTheDay();
        assertEquals("not below 30", 30, data().getInt("time", 0));
        // Orders lengthen again, to a maximum of 6.
        assertEquals(6, data().getInt("orderMaxLength", 0));
        assertTrue(data().getBoolean("fries", false));
        assertFalse(data().getBoolean("tomato", false));
        tap("backgrounds/next.png");
        assertTrue(shows("Fries"));
    }

    @Test
    public void passingDaySixteenUnlocksTheNextMonth() {
        store("months_0", 16);
        launch();
        openDay("January", 16);
        passTheDay();
        // Passing day 16 leaves for the month screen at once, with February now open.
        assertTrue(screen() instanceof MonthScreen);
        assertEquals(2, data().getInt("unlockedMonths", 0));
        assertTrue(shows("February"));
    }
}
