/*
 * Stand-in for the Android device that runs the game, with Robolectric as the Android host. It
 * launches AndroidLauncher, plays its GL thread (surface created and changed at 800x480, then a
 * frame about every 16 ms on a thread of its own, drawing nothing through the GPU stand-in) and
 * its touchscreen (taps as MotionEvents to the game's view). While the main thread waits, it runs
 * what was posted to the UI thread. It tells what the screen shows: the stages drawn in the latest
 * frame. The tests and the start (Play) use it.
 */
package device;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zentetia.burgerrestaurant.AndroidLauncher;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Function;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

public class Device {
    public static final int WIDTH = 800, HEIGHT = 480;

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher launcher;
    private final AndroidGraphics graphics;
    private final GL10 gl;
    private final Thread glThread;
    private volatile boolean running = true;
    private volatile Throwable failure;

    /** Launches the game and waits until its first screen is shown. */
    public Device() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        graphics = (AndroidGraphics) launcher.getGraphics();
        gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                EGLContext.answer());
        glThread = new Thread(() -> {
            try {
                graphics.onSurfaceCreated(gl, null);
                graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
                while (running) {
                    graphics.onDrawFrame(gl);
                    Thread.sleep(16);
                }
            } catch (Throwable t) {
                failure = t;
            }
        }, "GL thread");
        glThread.setDaemon(true);
        glThread.start();
        while (game() == null || game().getScreen() == null) {
            waitSeconds(0.05f);
        }
        waitSeconds(0.1f);
    }

    public Game game() {
        return (Game) launcher.getApplicationListener();
    }

    /** The surface changes size, as a window resize or rotation makes it. */
    public void resize(int width, int height) {
        onGlThread(() -> { graphics.onSurfaceChanged(gl, width, height); return null; });
    }

    /** Runs the call on the GL thread, where the game runs, and returns what it gives. */
    public <T> T onGlThread(Callable<T> call) {
        FutureTask<T> task = new FutureTask<>(call);
        if (Thread.currentThread() == glThread) {
            task.run();
        } else {
            Gdx.app.postRunnable(task);
        }
        return await(task);
    }

    private <T> T await(FutureTask<T> task) {
        while (!task.isDone()) {
            waitSeconds(0.01f);
        }
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e.getCause());
        }
    }

    /** Lets the seconds pass, running the UI thread's posts meanwhile. */
    public void waitSeconds(float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (failure != null) {
                throw new AssertionError("the game failed on its GL thread", failure);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.nanoTime() < end);
    }

    /** A tap at pixel x, y of the surface, origin top-left; then two frames pass. */
    public void tap(float x, float y) {
        View view = graphics.getView();
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        waitSeconds(0.05f);
    }

    /** Taps the middle of the actor, where its stage shows it. */
    public void tap(Actor actor) {
        Vector2 point = onGlThread(() -> screenPoint(actor));
        tap(point.x, point.y);
    }

    /** The pixel, origin top-left, where the middle of the actor shows. Call it on the GL thread. */
    private static Vector2 screenPoint(Actor actor) {
        Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return actor.getStage().stageToScreenCoordinates(middle);
    }

    /** The stages that take input now, in the order that they get it. Call it on the GL thread. */
    private static List<Stage> inputStages() {
        List<Stage> stages = new ArrayList<>();
        InputProcessor processor = Gdx.input.getInputProcessor();
        if (processor instanceof InputMultiplexer) {
            for (InputProcessor each : ((InputMultiplexer) processor).getProcessors()) {
                if (each instanceof Stage) {
                    stages.add((Stage) each);
                }
            }
        } else if (processor instanceof Stage) {
            stages.add((Stage) processor);
        }
        return stages;
    }

    /**
     * Each visible label and button with its text, and each visible image with the asset it shows,
     * on the stages taking input that were drawn in the latest frame, in the order that the stages
     * get input. Each stage draws with a SpriteBatch of its own, whose render calls grow when it is
     * drawn; they are read before and after one frame. A stage new to input is drawn when it has any.
     */
    public Map<Actor, String> controls() {
        return drawn(found -> found);
    }

    /** Hands the controls() of the latest frame to the call in the same GL-thread run, while they stand. */
    private <T> T drawn(Function<Map<Actor, String>, T> then) {
        Map<Stage, Integer> before = new HashMap<>();
        FutureTask<T> after = new FutureTask<>(() -> {
            Map<Actor, String> found = new LinkedHashMap<>();
            for (Stage stage : inputStages()) {
                if (renderCalls(stage) > before.getOrDefault(stage, 0)) {
                    collect(stage.getRoot(), found);
                }
            }
            return then.apply(found);
        });
        onGlThread(() -> {
            for (Stage stage : inputStages()) {
                before.put(stage, renderCalls(stage));
            }
            Gdx.app.postRunnable(after);
            return null;
        });
        return await(after);
    }

    private static int renderCalls(Stage stage) {
        return ((SpriteBatch) stage.getBatch()).totalRenderCalls;
    }

    private static void collect(Actor actor, Map<Actor, String> found) {
        if (!actor.isVisible()) {
            return;
        }
        if (actor instanceof TextButton) {
            found.put(actor, ((TextButton) actor).getText().toString());
            return;
        }
        if (actor instanceof Label) {
            found.put(actor, ((Label) actor).getText().toString());
        } else if (actor instanceof Image && asset((Image) actor) != null) {
            found.put(actor, asset((Image) actor));
        } else if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, found);
            }
        }
    }

    /** The asset file that the image shows, or null when it shows none. */
    public static String asset(Image image) {
        if (image.getDrawable() instanceof TextureRegionDrawable) {
            Object data = ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture().getTextureData();
            if (data instanceof FileTextureData) {
                return ((FileTextureData) data).getFileHandle().path();
            }
        }
        return null;
    }

    /** The first control that shows this text or asset; fails when none does. */
    public Actor find(String shown) {
        for (Map.Entry<Actor, String> control : controls().entrySet()) {
            if (control.getValue().equals(shown)) {
                return control.getKey();
            }
        }
        throw new AssertionError("no \"" + shown + "\" on " + describe());
    }

    /**
     * The screen shown, then each control drawn with its point: an image takes taps (it has a
     * listener), a picture does not. All are read in one run on the GL thread, so one frame's.
     */
    public String describe() {
        return drawn(controls -> {
            StringBuilder out = new StringBuilder("screen: " + game().getScreen().getClass().getSimpleName());
            for (Map.Entry<Actor, String> control : controls.entrySet()) {
                Actor actor = control.getKey();
                Vector2 point = screenPoint(actor);
                String kind = actor instanceof Image ? (actor.getListeners().size > 0 ? "image " : "picture ")
                        : actor instanceof Label ? "label " : "button ";
                out.append("\n  ").append(kind)
                        .append('"').append(control.getValue()).append("\" at ")
                        .append(Math.round(point.x)).append(' ').append(Math.round(point.y));
            }
            return out.toString();
        });
    }

    /** Pauses, stops and destroys the activity while frames still run, then ends the GL thread. */
    public void close() {
        controller.pause().stop().destroy();
        running = false;
        try {
            glThread.join(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
