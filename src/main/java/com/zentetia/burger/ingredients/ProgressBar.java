/*
 * Shows one of ten progress pictures as a scene2d image. decreaseBar steps forward one frame and
 * reset returns to the first. All ten textures are loaded up front into an array, and both methods
 * index it by currentFrame.
 */
package com.zentetia.burger.ingredients;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ProgressBar extends Image{
	
	/**
	 * Index into textures of the picture on show. reset sets it to 0, and nine decreaseBar calls
	 * after that reach 9, the last picture.
	 */
	public int currentFrame = 0;
	
	Texture [] textures = new Texture[10];

	public ProgressBar() {
		super(new Texture(Gdx.files.internal("progress_bar/1.png"))); 		
		textures[0] = new Texture(Gdx.files.internal("progress_bar/1.png"));
		textures[1] = new Texture(Gdx.files.internal("progress_bar/2.png"));
		textures[2] = new Texture(Gdx.files.internal("progress_bar/3.png"));
		textures[3] = new Texture(Gdx.files.internal("progress_bar/4.png"));
		textures[4] = new Texture(Gdx.files.internal("progress_bar/5.png"));
		textures[5] = new Texture(Gdx.files.internal("progress_bar/6.png"));
		textures[6] = new Texture(Gdx.files.internal("progress_bar/7.png"));
		textures[7] = new Texture(Gdx.files.internal("progress_bar/8.png"));
		textures[8] = new Texture(Gdx.files.internal("progress_bar/9.png"));
		textures[9] = new Texture(Gdx.files.internal("progress_bar/10.png"));
	}
	
	public void decreaseBar() {
		currentFrame ++;
		// Each step wraps a preloaded texture in a new drawable, so stepping loads nothing from
		// disk.
		this.setDrawable(new TextureRegionDrawable(new TextureRegion(textures[currentFrame])));
	}
	
	public void reset() {
		currentFrame = 0;
		this.setDrawable(new TextureRegionDrawable(new TextureRegion(textures[currentFrame])));
	}
}
