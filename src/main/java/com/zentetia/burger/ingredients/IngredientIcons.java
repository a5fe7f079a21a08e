/*
 * Builds the panel of tappable ingredient icons and turns each tap into a piece of the order being
 * stacked on the shared tray. Every icon listener compares its ingredient with the head of the
 * generator's orderList: a match removes that head, adds points to scoreIncrementer and moves the
 * on-screen arrow, while a mismatch costs 10 points at once and asks the generator for a new
 * order. When the list runs empty, checkOrderCompletion pays out the gathered points, shows the
 * check mark and locks input for half a second. Patties differ: the icon only puts them on a
 * two-spot grill, and a cooked patty must be tapped again to be served.
 */
package com.zentetia.burger.ingredients;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import com.zentetia.burger.MyGdxGame;
import com.zentetia.burger.OrderGenerator;

/**
 * A scene2d Group, so the icon positions set in createIcons are relative to the group, and the
 * group itself sits at (5, 0) on the game stage.
 */
public class IngredientIcons extends Group {

    /**
     * Shared with the rest of the game: this class reads and shrinks orderList, adds actors to
     * tray, and uses gameScreen for score, sounds, the arrow and the stage, plus the grill
     * counters burgerCookingCount and meatAlreadyCooking.
     */
    private OrderGenerator generator;
    // Current stacking height of the burger on the tray
    private float y;

    /**
     * scoreIncrementer gathers points for the current order and is paid out only on completion: 1
     * per bun, 8 per patty, 3 for ketchup, fries or a drink, 1 for mustard and 2 for each other
     * topping. For bottom bun, patty, ketchup, top bun that is 1 + 8 + 3 + 1 = 13.
     * currentItemPosition counts matched items other than the top bun and picks the arrow's move.
     */
    public int currentItemPosition = 0, scoreIncrementer = 0;
    private Stage stage;

    /**
     * Stores the generator and builds nothing; createIcons must be called after
     * generator.gameScreen and its stage are set, since it adds this group to that stage.
     */
    public IngredientIcons(OrderGenerator generator) {
        this.generator = generator;

    }

    /**
     * Removes every icon and listener, with the icons' textures, and rebuilds them, so unlocks made
     * since the last build show up.
     */
    public void clearGroup() {
        // Runs before clear(), while the icons are still children of this group.
        MyGdxGame.disposeTextures(this);
        this.clear();
        createIcons();
    }

    private void checkOrderCompletion() {
        // Debug output of how many items the order still needs.
        System.out.println(generator.orderList.size);
        if (generator.orderList.size == 0) {
            // The flag makes the payout happen once per order even when several calls see an empty
            // list; nothing in this class sets it back to false.
            if (generator.orderComplete != true) {
                generator.orderComplete = true;
                // Credits the whole order's points in one step, then zeroes them so the next order
                // starts from nothing.
                generator.gameScreen.updateScore(scoreIncrementer);
                scoreIncrementer = 0;
                // The check mark is a shared actor held by the generator; it is placed at a fixed
                // spot and scale on each completion and removed again by the timer task below.
                generator.checkMark.setPosition(630, 320);
                generator.checkMark.setScale(0.25f);
                generator.gameScreen.gameStage.addActor(generator.checkMark);

                generator.gameScreen.ordersServed++;

                generator.gameScreen.playOrderCompleteSound();
                // Resets the arrow step count for the next order.
                currentItemPosition = 0;
                // Half a second later the check mark is cleared, the next order is generated and
                // the stack height goes back to its base. Until then the tray still shows the
                // finished burger, and neither the icons nor the patties take taps, as no item
                // is wanted.
                setTouchable(Touchable.disabled);
                generator.tray.setTouchable(Touchable.disabled);
                // libGDX's Timer hands the task to the render thread, so changing actors and
                // touchability in run() keeps step with the stage.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        generator.checkMark.remove();
                        setTouchable(Touchable.enabled);
                        generator.tray.setTouchable(Touchable.enabled);
                        generator.generateNewOrder();
                        // Next order starts stacking from the base height again.
                        y = -30;
                    }
                }, .5f);


            }


        }
    }

    /**
     * Builds every icon with its tap listener and adds the group to the game stage. Icons for
     * lettuce, cheese, tomato, pickles, onion, mustard, drink and fries appear only if the
     * database reports them unlocked at the time of the call.
     */
    public void createIcons() {
        // Base stacking height; only a served patty raises y, by 18, and every other tray item is
        // drawn at a fixed offset above it.
        y = -30;
        Image top_bun = new Image(new Texture(Gdx.files.internal("ingredients icon/top_bun.png")));
        top_bun.addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float touchY, int pointer, int button) {

                // Each listener opens with a 100 ms vibration.
                Gdx.input.vibrate(100);
                // With a side order pending, the arrow moves up one step before the bun is
                // checked.
                if (generator.hasSideOrder) {
                    generator.gameScreen.Arrow.addAction(Actions.moveBy(0, 30, 0.5f));
                }
                Image bun = new Image(new Texture(Gdx.files.internal("burger ingredients/top_bun.png")));
                bun.setScale(0.4f);
                // The top bun sits 20 above the current stack height so it caps the last patty.
                bun.setPosition(125, y + 20);
                generator.tray.addActor(bun);
                System.out.println("Top Bun Accepted");

                generator.gameScreen.playSplatSound();

                // orderList holds at least one item here, as the icons take no taps while it is
                // empty. The top bun does not advance currentItemPosition.
                if (generator.orderList.get(0) == OrderGenerator.Ingredient.top_bun) {
                    // Worth 1 point; if the top bun is the last item, checkOrderCompletion then
                    // pays out the order.
                    scoreIncrementer += 1;
                    generator.orderList.removeIndex(0);
                    checkOrderCompletion();

                } else {
                    // A wrong item costs 10 points right away and replaces the order; the tray
                    // image added above stays added.
                    generator.gameScreen.updateScore(-10);
                    generator.generateNewOrder();
                }

                return true;

            }


        });
        this.addActor(top_bun);

        Image bottom_bun = new Image(new Texture(Gdx.files.internal("ingredients icon/bottom_bun.png")));
        bottom_bun.addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float touchY, int pointer, int button) {
                Gdx.input.vibrate(100);
                Image bun = new Image(new Texture(Gdx.files.internal("burger ingredients/bottom_bun.png")));
                bun.setScale(0.4f);
                // The bottom bun goes at the stack height itself; with y still at -30 that is the
                // base of the stack.
                bun.setPosition(130, y);
                generator.tray.addActor(bun);


                generator.gameScreen.playSplatSound();

                if (generator.orderList.get(0) == OrderGenerator.Ingredient.bottom_bun) {
                    // Counts toward the arrow steps, unlike the top bun.
                    currentItemPosition++;
                    scoreIncrementer += 1;
                    generator.orderList.removeIndex(0);
                    // The bottom bun always moves the arrow up 30 and never uses the fixed
                    // position-7 spot the other items check for.
                    generator.gameScreen.Arrow.addAction(Actions.moveBy(0, 30, 0.5f));
                    checkOrderCompletion();

                } else {
                    generator.gameScreen.updateScore(-10);
                    generator.generateNewOrder();
                }

                return true;

            }


        });


        this.addActor(bottom_bun);
        // Icons sit in two rows of the group: y 60 or 65 on top and about 0 on the bottom.
        bottom_bun.setPosition(0, 60);


        Image burger = new Image(new Texture(Gdx.files.internal("ingredients icon/meat.png")));
        burger.addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float touchY, int pointer, int button) {
                Gdx.input.vibrate(100);

                generator.gameScreen.playSplatSound();

                // At most two patties are on the grill; a third tap still vibrates and plays the
                // sound but adds nothing and leaves the order untouched.
                if (generator.burgerCookingCount < 2) {
                    Burger meat = new Burger(generator);
                    // Captured as final so the patty's own listener below knows which grill spot
                    // it freed.
                    final boolean firstSpot = !generator.meatAlreadyCooking;
                    meat.setScale(0.4f);

                    // Example: with both spots empty, count 0 and the flag false, the patty takes
                    // the spot at x 460, count becomes 1 and its order number is 1. A second tap
                    // sees the flag set, takes x 540, count 2, order number 2.
                    if (firstSpot) {
                        generator.burgerCookingCount++;
                        meat.setPosition(460, -40);
                        generator.meatAlreadyCooking = true;
                        meat.setOrderNumber(generator.burgerCookingCount);
                    } else {
                        meat.setPosition(540, -40);
                        generator.burgerCookingCount++;
                        meat.setOrderNumber(generator.burgerCookingCount);
                    }


                    // The patty goes onto the tray before the order is checked, so it is shown
                    // whether or not a patty was wanted.
                    generator.tray.addActor(meat);

                    // Serving listener: the patty becomes a tray item only when it has finished
                    // cooking and a patty is at the head of the order.
                    meat.addListener(new ClickListener() {

                        @Override
                        public boolean touchDown(InputEvent event, float x, float touchY, int pointer, int button) {

                            generator.gameScreen.playSplatSound();

                            Gdx.input.vibrate(100);

                            // Taps on a patty that is still cooking do nothing beyond the sound
                            // and vibration.
                            if (meat.doneCooking) {
                                if (generator.orderList.get(0) == OrderGenerator.Ingredient.burger) {
                                    currentItemPosition++;
                                    // Cleared so a second tap on the served patty cannot serve it
                                    // again.
                                    meat.doneCooking = false;
                                    generator.orderList.removeIndex(0);
                                    checkOrderCompletion();
                                    // Removing and re-adding puts the patty last among the tray's
                                    // children, so it is drawn above items placed earlier.
                                    meat.remove();
                                    generator.tray.addActor(meat);
                                    // The only place y grows: from the base of -30, the first
                                    // served patty lands at -12, the second at 6, and later
                                    // toppings are placed relative to that.
                                    y += 18;
                                    meat.setPosition(127, y);
                                    // At the seventh matched item the arrow jumps to a fixed spot
                                    // instead of moving up another 30.
                                    if (currentItemPosition == 7) {
                                        generator.gameScreen.Arrow.setPosition(640, 232);
                                    } else {
                                        generator.gameScreen.Arrow.addAction(Actions.moveBy(0, 30, 0.5f));
                                    }
                                    // Frees a grill spot. The first-spot flag clears once that
                                    // spot is empty.
                                    generator.burgerCookingCount--;
                                    // Example: both patties cooking (count 2, flag set). Serving
                                    // the one at x 540 drops count to 1 and, as firstSpot is
                                    // false, leaves the flag set, so the next patty goes to x 540
                                    // again. Serving the x 460 one instead clears the flag, so the
                                    // next patty takes x 460.
                                    if (generator.burgerCookingCount == 0 || firstSpot) {
                                        generator.meatAlreadyCooking = false;
                                    }
                                }
                            }


                            return true;

                        }


                    });
                    // The patty's 8 points are counted when the icon is tapped and its head
                    // matches, not when the cooked patty is served; only a matching patty is told
                    // to start cooking.
                    if (generator.orderList.get(0) == OrderGenerator.Ingredient.burger) {
                        scoreIncrementer += 8;
                        meat.cookBurger();
                        System.out.println("Burger Accepted");
                        checkOrderCompletion();
                    } else {
                        // A patty that was not wanted stays on the grill uncooked, keeping its
                        // grill spot counted.
                        generator.gameScreen.updateScore(-10);
                        generator.generateNewOrder();
                    }
                }
                return true;

            }


        });


        this.addActor(burger);
        // The patty icon sits in the top row at x 146.
        burger.setPosition(146, 65);

        // Adding the group here places it on the game stage each time the icons are built.
        generator.gameScreen.gameStage.addActor(this);
        this.setPosition(5, 0);


        // The unlock is checked only while building, so a later unlock shows up only after
        // clearGroup.
        if (generator.game.database.isIngredientUnlocked("lettuce")) {

            Image lettuces = new Image(new Texture(Gdx.files.internal("ingredients icon/lettuces.png")));

            lettuces.addListener(new ClickListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float touchY, int pointer, int button) {

                    generator.gameScreen.playSplatSound();

                    Gdx.input.vibrate(100);

                    Image lettuce = new Image(new Texture(Gdx.files.internal("burger ingredients/Lettuce.png")));
                    lettuce.setScale(0.4f);
                    // Lettuce sits 5 above the stack height.
                    lettuce.setPosition(130, y + 5);
                    generator.tray.addActor(lettuce);

                    if (generator.orderList.get(0) == OrderGenerator.Ingredient.lettuce) {
                        // Worth 2 points; this listener does not call checkOrderCompletion.
                        scoreIncrementer += 2;

                        currentItemPosition++;
                        generator.orderList.removeIndex(0);
                        // Same arrow rule as the patty listener, but the fixed spot for the
                        // seventh item is at x 583 rather than 640.
                        if (currentItemPosition == 7) {
                            generator.gameScreen.Arrow.setPosition(583, 232);
                        } else {
                            generator.gameScreen.Arrow.addAction(Actions.moveBy(0, 30, 0.5f));
                        }
                    } else {
                        generator.gameScreen.updateScore(-10);
                        generator.generateNewOrder();
                    }

                    return true;

                }


            });

            this.addActor(lettuces);

            lettuces.setPosition(220, 65);
        }

        // Ketchup has no unlock check, so its icon is always built.
        Image ketchup = new Image(new Texture(Gdx.files.internal("ingredients icon/sauce.png")));
        ketchup.addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float touchY, int pointer, int button) {

                generator.gameScreen.playSplatSound();

                Gdx.input.vibrate(100);

                Image ketchup = new Image(new Texture(Gdx.files.internal("burger ingredients/Ketchup.png")));
                // Scaled to 0.3 rather than the 0.4 used by the other tray items, and set 25 above
                // the stack height.
                ketchup.setScale(0.3f);
                ketchup.setPosition(145, y + 25);
                generator.tray.addActor(ketchup);

                if (generator.orderList.get(0) == OrderGenerator.Ingredient.ketchup) {
                    currentItemPosition++;
                    // Worth 3 points; completion is checked after the head is removed.
                    scoreIncrementer += 3;
                    generator.orderList.removeIndex(0);
                    if (currentItemPosition == 7) {
                        generator.gameScreen.Arrow.setPosition(583, 232);
                    } else {
                        generator.gameScreen.Arrow.addAction(Actions.moveBy(0, 30, 0.5f));
                    }
                    checkOrderCompletion();

                } else {
                    generator.gameScreen.updateScore(-10);
                    generator.generateNewOrder();
                }

                return true;

            }


        });

        // Icon scales other than 1 in this method only change how the icon looks in the panel, not
        // its tray image.
        ketchup.setScale(0.95f);
        this.addActor(ketchup);

        ketchup.setPosition(290, 65);



        // The cheese icon sits at x 72 in the top row.
        if (generator.game.database.isIngredientUnlocked("cheese")) {
            Image cheese = new Image(new Texture(Gdx.files.internal("ingredients icon/cheese.png")));
            cheese.addListener(new ClickListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float touchY, int pointer, int button) {

                    generator.gameScreen.playSplatSound();

                    Gdx.input.vibrate(100);

                    Image cheese = new Image(new Texture(Gdx.files.internal("burger ingredients/cheese.png")));
                    cheese.setScale(0.4f);
                    cheese.setPosition(126, y + 1);
                    generator.tray.addActor(cheese);
                    // Called before the head is removed, while the order still holds the cheese.
                    checkOrderCompletion();


                    if (generator.orderList.get(0) == OrderGenerator.Ingredient.cheese) {
                        // Worth 2 points; like lettuce, the match branch does not call
                        // checkOrderCompletion again.
                        scoreIncrementer += 2;
                        currentItemPosition++;
                        generator.orderList.removeIndex(0);
                        if (currentItemPosition == 7) {
                            generator.gameScreen.Arrow.setPosition(583, 232);
                        } else {
                            generator.gameScreen.Arrow.addAction(Actions.moveBy(0, 30, 0.5f));
                        }
                    } else {
                        generator.gameScreen.updateScore(-10);
                        generator.generateNewOrder();
                    }

                    return true;

                }


            });

            cheese.setScale(0.95f);
            this.addActor(cheese);

            cheese.setPosition(72, 65);
        }



        // The tomato icon sits at x 357 in the top row.
        if (generator.game.database.isIngredientUnlocked("tomato")) {
            Image tomato = new Image(new Texture(Gdx.files.internal("ingredients icon/tomato.png")));

            tomato.addListener(new ClickListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float touchY, int pointer, int button) {

                    generator.gameScreen.playSplatSound();

                    Gdx.input.vibrate(100);

                    Image tomato = new Image(new Texture(Gdx.files.internal("burger ingredients/tomato.png")));
                    tomato.setScale(0.4f);
                    tomato.setPosition(126, y + 1);
                    generator.tray.addActor(tomato);

                    // Worth 2 points; no completion check follows the match.
                    if (generator.orderList.get(0) == OrderGenerator.Ingredient.tomato) {
                        currentItemPosition++;
                        scoreIncrementer += 2;
                        generator.orderList.removeIndex(0);
                        if (currentItemPosition == 7) {
                            generator.gameScreen.Arrow.setPosition(583, 232);
                        } else {
                            generator.gameScreen.Arrow.addAction(Actions.moveBy(0, 30, 0.5f));
                        }
                    } else {
                        generator.gameScreen.updateScore(-10);
                        generator.generateNewOrder();
                    }

                    return true;

                }


            });

            this.addActor(tomato);

            tomato.setPosition(357, 65);
        }



        // The pickle icon shares x 357 with the tomato, one row lower at y 0.
        if (generator.game.database.isIngredientUnlocked("pickles")) {
            Image pickle = new Image(new Texture(Gdx.files.internal("ingredients icon/pickle.png")));

            pickle.addListener(new ClickListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float touchY, int pointer, int button) {

                    generator.gameScreen.playSplatSound();

                    Gdx.input.vibrate(100);

                    Image pickle = new Image(new Texture(Gdx.files.internal("burger ingredients/pickle.png")));
                    pickle.setScale(0.4f);
                    pickle.setPosition(126, y + 1);
                    generator.tray.addActor(pickle);
                    // Called before the head is removed, while the order still holds the pickle.
                    checkOrderCompletion();


                    if (generator.orderList.get(0) == OrderGenerator.Ingredient.pickle) {
                        currentItemPosition++;
                        scoreIncrementer += 2;
                        generator.orderList.removeIndex(0);
                        if (currentItemPosition == 7) {
                            generator.gameScreen.Arrow.setPosition(583, 232);
                        } else {
                            generator.gameScreen.Arrow.addAction(Actions.moveBy(0, 30, 0.5f));
                        }
                    } else {
                        generator.gameScreen.updateScore(-10);
                        generator.generateNewOrder();
                    }

                    return true;

                }


            });


            this.addActor(pickle);

            // Bottom row, below the tomato icon.
            pickle.setPosition(357, 0);
        }

        // The onion icon sits in the bottom row at x 140.
        if (generator.game.database.isIngredientUnlocked("onion")) {
            Image onion = new Image(new Texture(Gdx.files.internal("ingredients icon/onion.png")));
            onion.addListener(new ClickListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float touchY, int pointer, int button) {

                    generator.gameScreen.playSplatSound();


                    Gdx.input.vibrate(100);

                    Image onion = new Image(new Texture(Gdx.files.internal("burger ingredients/onion.png")));
                    onion.setScale(0.4f);
                    // Onion and mustard sit 12 above the stack height.
                    onion.setPosition(126, y + 12);
                    generator.tray.addActor(onion);
                    checkOrderCompletion();

                    // Worth 2 points; the completion check above ran before this match.
                    if (generator.orderList.get(0) == OrderGenerator.Ingredient.onion) {
                        currentItemPosition++;
                        scoreIncrementer += 2;
                        generator.orderList.removeIndex(0);
                        if (currentItemPosition == 7) {
                            generator.gameScreen.Arrow.setPosition(583, 232);
                        } else {
                            generator.gameScreen.Arrow.addAction(Actions.moveBy(0, 30, 0.5f));
                        }
                    } else {
                        generator.gameScreen.updateScore(-10);
                        generator.generateNewOrder();
                    }

                    return true;

                }


            });

            onion.setScale(1.1f);
            this.addActor(onion);

            onion.setPosition(140, 0);
        }

        // The mustard icon sits in the bottom row at x 220.
        if (generator.game.database.isIngredientUnlocked("mustard")) {
            Image mustard = new Image(new Texture(Gdx.files.internal("ingredients icon/musterd.png")));

            mustard.addListener(new ClickListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float touchY, int pointer, int button) {

                    generator.gameScreen.playSplatSound();


                    Gdx.input.vibrate(100);

                    Image mustard = new Image(new Texture(Gdx.files.internal("burger ingredients/mustard.png")));
                    mustard.setScale(0.4f);
                    mustard.setPosition(126, y + 12);
                    generator.tray.addActor(mustard);
                    checkOrderCompletion();


                    if (generator.orderList.get(0) == OrderGenerator.Ingredient.mustard) {
                        currentItemPosition++;
                        // Mustard is worth 1 point, less than the other toppings.
                        scoreIncrementer += 1;
                        generator.orderList.removeIndex(0);
                        if (currentItemPosition == 7) {
                            generator.gameScreen.Arrow.setPosition(583, 232);
                        } else {
                            generator.gameScreen.Arrow.addAction(Actions.moveBy(0, 30, 0.5f));
                        }
                    } else {
                        generator.gameScreen.updateScore(-10);
                        generator.generateNewOrder();
                    }

                    return true;

                }


            });


            mustard.setScale(0.9f);
            this.addActor(mustard);
            mustard.setPosition(220, 2);
        }


        // Drink and fries are side items with icons at the right end of the top row.
        if (generator.game.database.isIngredientUnlocked("drink")) {
            Image drink = new Image(new Texture(Gdx.files.internal("ingredients icon/drink.png")));
            drink.addListener(new ClickListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float touchY, int pointer, int button) {

                    generator.gameScreen.playSplatSound();


                    Gdx.input.vibrate(100);

                    Image drink = new Image(new Texture(Gdx.files.internal("burger ingredients/drink.png")));
                    drink.setScale(0.4f);
                    // Placed at x 240, beside the burger stack instead of on it, but still at the
                    // stack's height.
                    drink.setPosition(240, y + 12);
                    generator.tray.addActor(drink);
                    checkOrderCompletion();

                    if (generator.orderList.get(0) == OrderGenerator.Ingredient.drink) {
                        currentItemPosition++;
                        // Worth 3 points; completion is checked both before and after the head is
                        // removed, and the orderComplete flag keeps a payout to one.
                        scoreIncrementer += 3;
                        generator.orderList.removeIndex(0);
                        if (currentItemPosition == 7) {
                            generator.gameScreen.Arrow.setPosition(583, 232);
                        } else {
                            generator.gameScreen.Arrow.addAction(Actions.moveBy(0, 30, 0.5f));

                        }
                        checkOrderCompletion();
                    } else {
                        generator.gameScreen.updateScore(-10);
                        generator.generateNewOrder();
                    }

                    return true;

                }


            });

            drink.setScale(0.9f);
            this.addActor(drink);

            // The drink icon sits at x 574 in the top row.
            drink.setPosition(574, 65);
        }


        if (generator.game.database.isIngredientUnlocked("fries")) {
            Image fries = new Image(new Texture(Gdx.files.internal("ingredients icon/fries.png")));
            fries.addListener(new ClickListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float touchY, int pointer, int button) {

                    generator.gameScreen.playSplatSound();


                    Gdx.input.vibrate(100);

                    Image fries = new Image(new Texture(Gdx.files.internal("burger ingredients/fries.png")));
                    fries.setScale(0.4f);
                    // Placed at x 20, on the other side of the burger stack from the drink.
                    fries.setPosition(20, y + 12);
                    generator.tray.addActor(fries);

                    if (generator.orderList.get(0) == OrderGenerator.Ingredient.fries) {
                        currentItemPosition++;
                        // Worth 3 points; completion is checked after the head is removed.
                        scoreIncrementer += 3;
                        generator.orderList.removeIndex(0);
                        if (currentItemPosition == 7) {
                            generator.gameScreen.Arrow.setPosition(583, 232);
                        } else {
                            generator.gameScreen.Arrow.addAction(Actions.moveBy(0, 30, 0.5f));
                        }
                        checkOrderCompletion();
                    } else {
                        generator.gameScreen.updateScore(-10);
                        generator.generateNewOrder();
                    }

                    return true;

                }


            });

            fries.setScale(0.9f);
            this.addActor(fries);

            // The fries icon is the rightmost, at x 645 in the top row.
            fries.setPosition(645, 65);
        }

    }
}
