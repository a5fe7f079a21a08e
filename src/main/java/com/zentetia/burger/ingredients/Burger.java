/*
 * Models a meat patty ingredient that, once cookBurger is called, steps through four frames on its
 * own Timer and then marks itself done. The constructor loads frame 1 and a check-mark image.
 * cookBurger plays the shared cooking sound through gen and swaps frames every half second. On the
 * last frame it stops the sound, sets doneCooking and briefly shows the check mark on gen.tray.
 */
package com.zentetia.burger.ingredients;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.zentetia.burger.IngredientItem;
import com.zentetia.burger.MyGdxGame;
import com.zentetia.burger.OrderGenerator;

public class Burger extends IngredientItem {

    /**
     * Index of the frame now shown, from 1 to 4; it starts at 1 to match the texture passed to
     * super.
     */
    public int cookedFrames = 1;
    /**
     * Set to true only when frame 4 is reached.
     */
    public boolean doneCooking = false;

    Texture image2;
    Texture image3;

    private OrderGenerator gen;

    Texture checkMark;
    Image check;
    /**
     * Per-patty Timer that runs the frame-advance task scheduled in cookBurger.
     */
    public Timer timer;

    // Identifies which order this ingredient belongs to
    private int orderNumber;

    public Burger(OrderGenerator gen) {
        super(new Texture(Gdx.files.internal("burger ingredients/Meat coocked/1.png")), OrderGenerator.Ingredient.burger);
        this.gen = gen;
        checkMark = new Texture(Gdx.files.internal("backgrounds/check_mark.png"));
        check = new Image(checkMark);
        timer = new Timer();
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void cookBurger(){
        gen.gameScreen.burgerCookingSound.play();

        timer.scheduleTask(new Timer.Task() {
                               @Override
                               public void run() {
                                   // Incremented before the checks, so the first run (at 0.5 s)
                                   // shows frame 2, the second (1.0 s) frame 3 and the third (1.5
                                   // s) frame 4.
                                   cookedFrames++;
                                   // The frame replaced below releases its texture.
                                   MyGdxGame.disposeTextures(Burger.this);
                                   if (cookedFrames == 2) {
                                       setDrawable(new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("burger ingredients/Meat coocked/2.png")))));

                                   } else if (cookedFrames == 3) {
                                       setDrawable(new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("burger ingredients/Meat coocked/3.png")))));
                                   } else if (cookedFrames == 4) {
                                       setDrawable(new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("burger ingredients/Meat coocked/4.png")))));
                                       // Cancelling the task ends the repeat, so cookedFrames
                                       // never passes 4 and the finishing steps below run once per
                                       // schedule.
                                       cancel();
                                       gen.gameScreen.burgerCookingSound.stop();
                                       doneCooking = true;
                                       check.setScale(0.2f);
                                       // Placed relative to the patty's current position, 40 right
                                       // and 110 up from its origin.
                                       check.setPosition(getX() + 40, getY() + 110);
                                       check.addAction(Actions.moveBy(0, 30, 2));
                                       gen.tray.addActor(check);
                                       gen.gameScreen.playMeatDoneCookingSound();
                                       // After 1 s the check is removed, so with the 2 s move of
                                       // 30 units it rises only about 15 before it disappears.
                                       Timer.schedule(new Timer.Task() {
                                           @Override
                                           public void run() {
                                               check.remove();
                                               checkMark.dispose();
                                           }
                                       }, 1);
                                   }
                               }
                           }

                //delay, interval
                , 0.5f, 0.5f
        );

    }
}
