package com.zentetia.burger;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zentetia.burger.OrderGenerator.Ingredient;
import com.zentetia.burger.ingredients.Burger;
import com.zentetia.burger.ingredients.IngredientIcons;
import com.zentetia.burger.screens.GameScreen;
import com.zentetia.burger.screens.MainMenu;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.Device;

import static org.junit.Assert.assertTrue;

/** Launches the game on the device stand-in and plays it as a player would, through taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
    static final Map<Ingredient, String> ICONS = new EnumMap<>(Ingredient.class);
    static {
        String[][] icons = {{"bottom_bun", "bottom_bun"}, {"top_bun", "top_bun"}, {"burger", "meat"},
                {"lettuce", "lettuces"}, {"cheese", "cheese"}, {"ketchup", "sauce"}, {"tomato", "tomato"},
                {"pickle", "pickle"}, {"onion", "onion"}, {"fries", "fries"}, {"drink", "drink"},
                {"mustard", "musterd"}};
        for (String[] icon : icons) {
            ICONS.put(Ingredient.valueOf(icon[0]), "ingredients icon/" + icon[1] + ".png");
        }
    }

    private final PrintStream console = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final TimeZone zone = TimeZone.getDefault();
    protected Device device;

    @Before
    public void capturePrintedLines() {
        System.setOut(new PrintStream(printed, true));
    }

    @After
    public void closeDevice() {
        if (device != null) {
            device.close();
        }
        System.setOut(console);
        TimeZone.setDefault(zone);
    }

    /** What the game and the ad stand-ins printed so far; each call starts afresh. */
    protected String printed() {
        String lines = printed.toString();
        printed.reset();
        return lines;
    }

    protected SharedPreferences data() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    /** Stores saved progress before a launch, as an earlier run would have. */
    protected void store(String key, int value) {
        data().edit().putInt(key, value).commit();
    }

    protected void launch() {
        device = new Device();
    }

    protected MyGdxGame game() {
        return (MyGdxGame) device.game();
    }

    protected Screen screen() {
        return device.onGlThread(() -> game().getScreen());
    }

    protected GameScreen day() {
        return (GameScreen) screen();
    }

    protected OrderGenerator orders() {
        return field(day(), "orderGenerator");
    }

    protected IngredientIcons icons() {
        return field(day(), "icons");
    }

    protected <T> T onGl(Callable<T> call) {
        return device.onGlThread(call);
    }

    protected void tap(String shown) {
        device.tap(device.find(shown));
    }

    /** From the main menu or the month screen, picks the month and then the day. */
    protected void openDay(String month, int day) {
        if (screen() instanceof MainMenu) {
            tap("backgrounds/play.png");
        }
        tap(month);
        device.waitSeconds(1.1f);
        tap(String.valueOf(day));
    }

    /** Taps the icon of the item the order wants next; a patty is grilled, then plated. */
    protected void serveNext() {
        Ingredient next = onGl(() -> orders().orderList.get(0));
        tap(ICONS.get(next));
        if (next == Ingredient.burger) {
            device.waitSeconds(1.7f);
            for (Burger patty : patties()) {
                if (patty.doneCooking) {
                    device.tap(patty);
                    return;
                }
            }
        }
    }

    /** The patties on the tray, on the grill or plated, in the order they were put there. */
    protected List<Burger> patties() {
        return onGl(() -> {
            List<Burger> patties = new ArrayList<>();
            for (Actor actor : orders().tray.getChildren()) {
                if (actor instanceof Burger) {
                    patties.add((Burger) actor);
                }
            }
            return patties;
        });
    }

    /** Each line was printed, in this order, since the last look. */
    protected void assertPrinted(String... lines) {
        String out = printed();
        int at = 0;
        for (String line : lines) {
            at = out.indexOf(line, at);
            assertTrue(line + " not printed in:\n" + out, at >= 0);
        }
    }

    /** Whether the texture that was shown has been released. */
    protected static boolean released(Drawable shown) {
        return ((TextureRegionDrawable) shown).getRegion().getTexture().getTextureObjectHandle() == 0;
    }

    protected boolean shows(String shown) {
        return device.controls().containsValue(shown);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
