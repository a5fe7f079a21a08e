/*
 * A scaled scene2d image tagged with its ingredient type, so OrderGenerator's pools can hand it
 * out and take it back.
 */
package com.zentetia.burger;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Timer;

public class IngredientItem extends Image implements Pool.Poolable {

    public OrderGenerator.Ingredient type;
    public Timer timer;

    public IngredientItem(Texture texture, OrderGenerator.Ingredient type){
        super(texture);
        this.setScale(0.16f);
        this.type = type;
    }

    @Override
    public void reset() {
        // Called by Pool.free, so a reused item starts detached, at the origin, without actions.
        this.clear();
        remove();
        this.setPosition(0, 0);
    }

    public OrderGenerator.Ingredient getType() {
        return type;
    }
}
