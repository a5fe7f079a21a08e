/*
 * Builds customer orders for the game screen and shows them as a stack of ingredient icons.
 * createOrder picks a length from the saved settings and calls generateOrderItem once per slot,
 * which appends each chosen ingredient to orderList, places its icon at the running height y and
 * may finish with side items. A repeating timer shrinks the screen's progress bar and replaces the
 * order when the bar runs out. generateNewOrder and cancelOrder return pooled icons, empty both
 * lists and reset the shared order state. The filling icons come from per-ingredient pools, while
 * the buns are single images reused by every order.
 */
package com.zentetia.burger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Timer;
import com.zentetia.burger.ingredients.Burger;
import com.zentetia.burger.ingredients.IngredientIcons;
import com.zentetia.burger.ingredients.Tray;
import com.zentetia.burger.screens.GameScreen;

import java.util.Random;

public class OrderGenerator {

    /**
     * Seconds between progress-bar ticks, read from the Database in createIngredients; the 1.0
     * default lasts only until then.
     */
    public float currentOrderTimeAllotted = 1.0f;
    public boolean hasSideOrder = false;
    public boolean meatAlreadyCooking = false;
    public boolean orderComplete = false;
    public int currentItemPosition;
    /**
     * Number of slots after the bottom bun; the top bun sits at slot orderLength, so an order of
     * length 3 holds four stack entries: bottom bun, two fillings and top bun.
     */
    public int orderLength;

    public Timer timer;
    private int orderMaxLength = 4;
    private int orderMinLength = 3;
    private int y = 0;           // Used for physically piling ingredients

    public Image checkMark;
    private IngredientItem ketchup;
    IngredientItem lettuce;
    private IngredientItem mustard;
    private IngredientItem onion;
    private IngredientItem tomato;

    public Tray tray;
    public GameScreen gameScreen;

    /**
     * Ingredient sequence of the current order from the bottom bun up, followed by any sides;
     * generateOrderItem reads its last entry to avoid repeats, so it must already hold the bottom
     * bun before a filling is chosen.
     */
    public Array<Ingredient> orderList = new Array<Ingredient>();
    /**
     * Only the pooled filling icons, kept so generateNewOrder and cancelOrder can return each one
     * to its own pool; buns and sides are not listed here.
     */
    public Array<IngredientItem> orderItemsList = new Array<IngredientItem>();

    public IngredientIcons ingredientIconGroup;
    IngredientItem topBun;
    IngredientItem bottomBun;
    IngredientItem cheese;
    IngredientItem burger;

    public MyGdxGame game;

    // The following Pools are used to recycle objects instead of just recreating them
    private final Pool<IngredientItem> burgerPool = new Pool<IngredientItem>() {
        @Override
        protected IngredientItem newObject () {
            // Each new pooled item loads its own texture; obtain calls this only when the pool
            // holds no freed item, so recycling avoids reloading.
            return new IngredientItem(new Texture(Gdx.files.internal("burger ingredients/burger.png")), Ingredient.burger);
        }
    };

    private final Pool<IngredientItem> cheesePool = new Pool<IngredientItem>() {
        @Override
        protected IngredientItem newObject () {
            return new IngredientItem(new Texture(Gdx.files.internal("burger ingredients/cheese.png")), Ingredient.cheese);
        }
    };

    private final Pool<IngredientItem> ketchupPool = new Pool<IngredientItem>() {
        @Override
        protected IngredientItem newObject () {
            return new IngredientItem(new Texture(Gdx.files.internal("burger ingredients/Ketchup.png")), Ingredient.ketchup);
        }
    };

    private final Pool<IngredientItem> lettucePool = new Pool<IngredientItem>() {
        @Override
        protected IngredientItem newObject () {
            return new IngredientItem(new Texture(Gdx.files.internal("burger ingredients/Lettuce.png")), Ingredient.lettuce);
        }
    };

    private final Pool<IngredientItem> mustardPool = new Pool<IngredientItem>() {
        @Override
        protected IngredientItem newObject () {
            return new IngredientItem(new Texture(Gdx.files.internal("burger ingredients/mustard.png")), Ingredient.mustard);
        }
    };

    private final Pool<IngredientItem> tomatoPool = new Pool<IngredientItem>() {
        @Override
        protected IngredientItem newObject () {
            return new IngredientItem(new Texture(Gdx.files.internal("burger ingredients/tomato.png")), Ingredient.tomato);
        }
    };

    private final Pool<IngredientItem> onionPool = new Pool<IngredientItem>() {
        @Override
        protected IngredientItem newObject () {
            return new IngredientItem(new Texture(Gdx.files.internal("burger ingredients/onion.png")), Ingredient.onion);
        }
    };

    private final Pool<IngredientItem> picklesPool = new Pool<IngredientItem>() {
        @Override
        protected IngredientItem newObject () {
            return new IngredientItem(new Texture(Gdx.files.internal("burger ingredients/Pickles.png")), Ingredient.pickle);
        }
    };

    private Array<IngredientItem> ingredientItems = new Array<IngredientItem>();
    // The side pictures are loaded once and shared by the orders that have them.
    private final Texture friesTexture = new Texture(Gdx.files.internal("burger ingredients/fries.png"));
    private final Texture drinkTexture = new Texture(Gdx.files.internal("burger ingredients/drink.png"));
    private Random orderGen = null;

    public int burgerCookingCount = 0;

    public enum Ingredient {

        bottom_bun,
        top_bun,
        burger,
        lettuce,
        cheese,
        ketchup,
        tomato,
        pickle,
        onion,
        fries,
        drink,
        mustard,
    }

    public OrderGenerator(Tray tray, GameScreen gameScreen, MyGdxGame game) {

        this.tray = tray;
        this.gameScreen = gameScreen;
        this.orderGen = new Random();
        this.game = game;

        // createIngredients reads game.database, so game has to be assigned before this call.
        createIngredients();
    }

    private void createIngredients() {

        // The buns are single images shared by all orders, not pooled; clearChildren in
        // generateNewOrder detaches them and the next order adds them again.
        topBun = new IngredientItem(new Texture(Gdx.files.internal("burger ingredients/top_bun.png")), Ingredient.top_bun);
        topBun.setScale(0.16f);

        bottomBun = new IngredientItem(new Texture(Gdx.files.internal("burger ingredients/bottom_bun.png")), Ingredient.bottom_bun);
        bottomBun.setScale(0.15f);

        lettuce = new IngredientItem(new Texture(Gdx.files.internal("burger ingredients/Lettuce.png")), Ingredient.lettuce);
        lettuce.setScale(0.15f);

        ketchup = new IngredientItem(new Texture(Gdx.files.internal("burger ingredients/Ketchup.png")), Ingredient.ketchup);
        ketchup.setScale(0.15f);

        cheese = new IngredientItem(new Texture(Gdx.files.internal("burger ingredients/cheese.png")), Ingredient.cheese);
        cheese.setScale(0.15f);

        tomato = new IngredientItem(new Texture(Gdx.files.internal("burger ingredients/tomato.png")), Ingredient.tomato);
        tomato.setScale(0.15f);

        onion = new IngredientItem(new Texture(Gdx.files.internal("burger ingredients/onion.png")), Ingredient.onion);
        onion.setScale(0.15f);

        mustard = new IngredientItem(new Texture(Gdx.files.internal("burger ingredients/mustard.png")), Ingredient.mustard);
        mustard.setScale(0.15f);

        checkMark = new Image(new Texture(Gdx.files.internal("backgrounds/check_mark.png")));

        ingredientIconGroup = new IngredientIcons(this);
        // The icon stack's origin on screen; the positions given to icons later are relative to
        // this group.
        ingredientIconGroup.setPosition(582, 224);

        currentOrderTimeAllotted = game.database.getOrderTimeAlloted();

        // Shrinks the progress bar over time; when it runs out the order is replaced and the score is reduced.
        timer = new Timer();
        Timer.Task orderTimeAllotted = new Timer.Task() {
            @Override
            public void run() {

                // Each tick does nothing unless the round has started and is not paused, so the
                // bar holds still during a pause.
                if (gameScreen.gameStarted && !gameScreen.paused) {
                    // Frame 9 ends the order: the timer stops, generateNewOrder builds a new one
                    // whose createOrder starts the timer again, and the score drops by 10.
                    if (gameScreen.progressBar.currentFrame == 9) {
                        timer.stop();
                        generateNewOrder();
                        gameScreen.updateScore(-10);
                    } else {
                        // Once the screen's time has run out the timer stops, but the bar still
                        // shrinks by one step on this tick.
                        if (gameScreen.amountOftime <= 0) {
                            timer.stop();
                        }
                        gameScreen.progressBar.decreaseBar();
                        System.out.println("Progress bar decreased.");
                    }
                }
            }
        };
        // The task first runs after currentOrderTimeAllotted seconds and then repeats at that
        // interval, 2 seconds with the value the Database gives.
        timer.scheduleTask(orderTimeAllotted, currentOrderTimeAllotted, currentOrderTimeAllotted);
    }

    public void createOrder() {

        // Resumes the timer, which the expiry branch stopped before calling generateNewOrder.
        timer.start();

        // nextInt(max - min + 1) + min gives min up to max, both included. The defaults 3 and 4
        // give orders of 3 or 4.
        orderLength = orderGen.nextInt(game.database.getOrderMaxLength() -
                game.database.getOrderMinLength() + 1) + game.database.getOrderMinLength() ;

        System.out.println("Order Length: " + orderLength);

        System.out.println(orderLength);
        // The loop runs orderLength + 1 times: slot 0 is the bottom bun, slots 1 to orderLength -
        // 1 are fillings and slot orderLength is the top bun. It only appends to orderList and
        // continues from the current y; generateNewOrder clears both before calling it.
        for(int i = 0; orderLength >= i; i++) {
            generateOrderItem(true, orderLength, i);
        }
    }

    /**
     * Adds the entry for slot i. generateNewItem arrives true and serves as the retry flag of the
     * filling loop.
     */
    private void generateOrderItem(boolean generateNewItem, int orderLength, int i) {

        // From the eighth ingredient on, the icons continue in a second column
        if(i == 7) {
            // Slots from 7 on are placed at x 100 instead of 0; after this reset to -35, the first
            // of them lands at y -5 once 30 is added, while the first column ran from the bottom
            // bun at -10 up to 170 for slot 6.
            y = -35;
        }

        // last one is the top bun
        if(i == orderLength) {

            // Because this test comes before the slot-0 test, an orderLength of 0 gives a top bun
            // alone; when orderLength is 7 the column switch above also applies.
            ingredientIconGroup.addActor(topBun);
            orderList.add(Ingredient.top_bun);
            y = y + 30;
            if(i >= 7) {
                topBun.setPosition(100, y);
            } else {
                topBun.setPosition(0, y);
            }
            System.out.println("Top bun added");

            // After the top bun, side orders may be added
            float chance = orderGen.nextFloat();
            // nextFloat is below 1, so a value of at most 0.8 comes up about 80% of the time and
            // makes two side attempts, which may yield two, one or no sides; otherwise none are
            // tried.
            if(chance <= 0.8f) {
                addSideOrder();
                if(chance <= 0.8f) {
                    addSideOrder();
                }
            }
        }
        else if(i == 0) { // first one is the bottom bun
            ingredientIconGroup.addActor(bottomBun);
            orderList.add(Ingredient.bottom_bun);
            // Placed at the current y without adding 30, so it sits at -10 after generateNewOrder;
            // the fillings then climb 30 per slot from there.
            bottomBun.setPosition(4, y);
            System.out.println("bottom bun added");
        }
        // generate the ingredients between the bottom and top buns
        else {
            // Each branch refuses an item that equals the last entry or, for all but the burger,
            // is locked in the Database; a refusal sets generateNewItem and draws again, so the
            // loop repeats until some item qualifies.
            do {   // Pick a random ingredient, retrying until one can be added
                // The values 0 to 6 map to burger, lettuce, ketchup, cheese, tomato, onion and
                // mustard; no value selects pickle.
                int itemNum = orderGen.nextInt(7);
                if(itemNum == 0) { // if num is zero then we want a burger
                    int burgerItem = 0;
                    // Counts the burgers already in orderList, which holds only this order's
                    // entries because the lists are cleared between orders.
                    for(int b = 0; b < orderList.size; b++) {
                        if(orderList.get(b) == Ingredient.burger) {
                            burgerItem++;
                        }
                    }
                    // if we don't already have 2 burgers in our order then we want to add it another
                    if(!(orderList.get(orderList.size - 1) == Ingredient.burger) && (burgerItem < 2)) {
                        // obtain gives a freed burger icon if one is waiting, else a new one;
                        // listing it in orderItemsList is what lets it be freed later.
                        IngredientItem burger = burgerPool.obtain();
                        orderItemsList.add(burger);
                        ingredientIconGroup.addActor(burger);
                        orderList.add(Ingredient.burger);
                        y = y + 30;
                        if(i >= 7) {
                            burger.setPosition(100 , y);
                        } else {
                            burger.setPosition(0, y);
                        }
                        generateNewItem = false;
                        System.out.println("Burger added");
                    } else {
                        generateNewItem = true;
                    }
                }
                else if(itemNum == 1) {  // if num is 1 then we want lettuce
                    if(!(orderList.get(orderList.size - 1) == Ingredient.lettuce) && game.database.isIngredientUnlocked("lettuce")) {
                        IngredientItem lettuce = lettucePool.obtain();
                        orderItemsList.add(lettuce);
                        ingredientIconGroup.addActor(lettuce);
                        orderList.add(Ingredient.lettuce);
                        y = y + 30;
                        if(i >= 7) {
                            lettuce.setPosition(100 , y);
                        } else {
                            lettuce.setPosition(0, y);
                        }
                        generateNewItem = false;
                        System.out.println("Lettuce added");
                    } else {
                        generateNewItem = true;
                    }
                } else if(itemNum == 2) { // if num is 2 then we want ketchup
                    if(!(orderList.get(orderList.size - 1) == Ingredient.ketchup) && game.database.isIngredientUnlocked("ketchup")) {
                        IngredientItem ketchup = ketchupPool.obtain();
                        orderItemsList.add(ketchup);
                        ingredientIconGroup.addActor(ketchup);
                        orderList.add(Ingredient.ketchup);
                        y = y + 30;
                        if(i >= 7) {
                            ketchup.setPosition(100 , y);
                        } else {
                            ketchup.setPosition(0, y);
                        }
                        generateNewItem = false;
                    } else {
                        generateNewItem = true;
                    }
                } else if(itemNum == 3) { // is num is 3 then we want cheese
                    if(!(orderList.get(orderList.size - 1) == Ingredient.cheese) && game.database.isIngredientUnlocked("cheese")) {
                        IngredientItem cheese = cheesePool.obtain();
                        orderItemsList.add(cheese);
                        ingredientIconGroup.addActor(cheese);
                        orderList.add(Ingredient.cheese);
                        y = y + 30;
                        if(i >= 7) {
                            cheese.setPosition(100 , y);
                        } else {
                            cheese.setPosition(0, y);
                        }
                        generateNewItem = false;
                    } else {
                        generateNewItem = true;
                    }
                } else if(itemNum == 4) { // if num is 4 then we want a tomato
                    if(!(orderList.get(orderList.size - 1) == Ingredient.tomato) && game.database.isIngredientUnlocked("tomato")) {
                        tomato = tomatoPool.obtain();
                        orderItemsList.add(tomato);
                        ingredientIconGroup.addActor(tomato);
                        orderList.add(Ingredient.tomato);
                        y = y + 30;
                        if(i >= 7) {
                            tomato.setPosition(100 , y);
                        } else {
                            tomato.setPosition(0, y);
                        }
                        generateNewItem = false;
                    } else {
                        generateNewItem = true;
                    }
                } else if(itemNum == 5) { // if num is 5 then we want onion
                    if(!(orderList.get(orderList.size - 1) == Ingredient.onion) && game.database.isIngredientUnlocked("onion")) {
                        IngredientItem onion = onionPool.obtain();
                        orderItemsList.add(onion);
                        ingredientIconGroup.addActor(onion);
                        orderList.add(Ingredient.onion);
                        y = y + 30;
                        if(i >= 7) {
                            onion.setPosition(100 , y);
                        } else {
                            onion.setPosition(0, y);
                        }
                        generateNewItem = false;
                    } else {
                        generateNewItem = true;
                    }
                } else if(itemNum == 6) { // if num is 6 then we want mustard
                    if(!(orderList.get(orderList.size - 1) == Ingredient.mustard) && game.database.isIngredientUnlocked("mustard")) {
                        IngredientItem mustard = mustardPool.obtain();
                        orderItemsList.add(mustard);
                        ingredientIconGroup.addActor(mustard);
                        orderList.add(Ingredient.mustard);
                        y = y + 30;
                        if(i >= 7) {
                            mustard.setPosition(100 , y);
                        } else {
                            mustard.setPosition(0, y);
                        }
                        generateNewItem = false;
                    } else {
                        generateNewItem = true;
                    }
                }
            }
            while(generateNewItem);
        }

    }

    /**
     * Tries to add fries or a drink 51 units higher at x 5. Nothing is added if the item is locked
     * or was the last entry, so two fries draws give one fries. These images are not pooled and
     * only leave through clearChildren; their textures are shared.
     */
    private void addSideOrder() {
        int itemNum = orderGen.nextInt(2);
        if(itemNum == 0) {
            if(!(orderList.get(orderList.size - 1) == Ingredient.fries) && game.database.isIngredientUnlocked("fries")) {
                // Each side gets a new Image over the shared texture, so dropping the image leaves
                // the texture alive for later orders.
                Image fries = new Image(friesTexture);
                fries.setScale(0.12f);
                ingredientIconGroup.addActor(fries);
                orderList.add(Ingredient.fries);
                y = y + 51;
                fries.setPosition(5, y);
                hasSideOrder = true;
            }
        } else if(itemNum == 1) {
            if(!(orderList.get(orderList.size - 1) == Ingredient.drink) && game.database.isIngredientUnlocked("drink")) {
                Image drink = new Image(drinkTexture);
                drink.setScale(0.12f);
                ingredientIconGroup.addActor(drink);
                orderList.add(Ingredient.drink);
                y = y + 51;
                drink.setPosition(5, y);
                hasSideOrder = true;
            }
        }
    }

    /**
     * Replaces the current order: the icons are cleared, pooled fillings returned, lists emptied,
     * arrow and bar reset, and a new order is built before the tray leaves the screen. The expiry
     * timer calls it as well.
     */
    public void generateNewOrder() {

        // We need to remove all current images from the ingredientIconGroup container (actor group)
        ingredientIconGroup.clearChildren();

        // -10 is where the next bottom bun is placed.
        y = -10;
        orderComplete = false;


        // Pool.free resets each item through IngredientItem.reset, which also detaches it; the
        // item's type picks the pool that made it, so an icon only goes back to its own pool.
        for(int i = 0; i < orderItemsList.size; i++) {
            if (orderItemsList.get(i).getType() == Ingredient.burger) {
                System.out.println("Burger recycled");
                burgerPool.free(orderItemsList.get(i));
            } else if (orderItemsList.get(i).getType() == Ingredient.cheese) {
                cheesePool.free(orderItemsList.get(i));
            } else if (orderItemsList.get(i).getType() == Ingredient.ketchup) {
                ketchupPool.free(orderItemsList.get(i));
            } else if (orderItemsList.get(i).getType() == Ingredient.lettuce) {
                lettucePool.free(orderItemsList.get(i));
            } else if (orderItemsList.get(i).getType() == Ingredient.tomato) {
                tomatoPool.free(orderItemsList.get(i));
            } else if (orderItemsList.get(i).getType() == Ingredient.onion) {
                onionPool.free(orderItemsList.get(i));
            } else if (orderItemsList.get(i).getType() == Ingredient.pickle) {
                picklesPool.free(orderItemsList.get(i));
            } else if (orderItemsList.get(i).getType() == Ingredient.mustard) {
                mustardPool.free(orderItemsList.get(i));
            } else {
                orderItemsList.removeIndex(i);
            }
        }

        // Both lists must be empty before createOrder, because the filling loop compares against
        // orderList's last entry and counts its burgers.
        orderList.clear();
        orderItemsList.clear();

        // This resets the arrow to the beginning of the order image
        gameScreen.Arrow.setPosition(543, 232);
        // The bar is reset before createOrder, so the restarted timer counts down from a full bar.
        gameScreen.progressBar.reset();
        createOrder();

        // These flags are reset after the new order is built; createOrder does not read them.
        meatAlreadyCooking = false;
        currentItemPosition = 0;
        burgerCookingCount = 0;

        tray.moveTrayOffScreen();
        gameScreen.playTrayMoveSound();
    }

    /**
     * Ends the current order with the same cleanup as generateNewOrder but builds no new one and
     * plays no sound; the icon group and orderList stay empty, and the arrow and timer are left as
     * they are, until createOrder or generateNewOrder runs.
     */
    public void cancelOrder() {

        // We need to remove all current images from the ingredientIconGroup container (actor group)
        ingredientIconGroup.clearChildren();

        y = -10;
        orderComplete = false;

        for(int i = 0; i < orderItemsList.size; i++) {
            if (orderItemsList.get(i).getType() == Ingredient.burger) {
                burgerPool.free(orderItemsList.get(i));
            } else if (orderItemsList.get(i).getType() == Ingredient.cheese) {
                cheesePool.free(orderItemsList.get(i));
            } else if (orderItemsList.get(i).getType() == Ingredient.ketchup) {
                ketchupPool.free(orderItemsList.get(i));
            } else if (orderItemsList.get(i).getType() == Ingredient.lettuce) {
                lettucePool.free(orderItemsList.get(i));
            } else if (orderItemsList.get(i).getType() == Ingredient.tomato) {
                tomatoPool.free(orderItemsList.get(i));
            } else if (orderItemsList.get(i).getType() == Ingredient.onion) {
                onionPool.free(orderItemsList.get(i));
            } else if (orderItemsList.get(i).getType() == Ingredient.pickle) {
                picklesPool.free(orderItemsList.get(i));
            } else if (orderItemsList.get(i).getType() == Ingredient.mustard) {
                mustardPool.free(orderItemsList.get(i));
            }
        }

        orderList.clear();
        orderItemsList.clear();
        burgerCookingCount = 0;
        meatAlreadyCooking = false;
        gameScreen.progressBar.reset();
        // The patties on the grill stop cooking, as the tray drops them.
        for (Actor patty : tray.getChildren()) {
            if (patty instanceof Burger) {
                ((Burger) patty).timer.clear();
            }
        }
        currentItemPosition = 0;

        tray.moveTrayOffScreen();
    }
}
