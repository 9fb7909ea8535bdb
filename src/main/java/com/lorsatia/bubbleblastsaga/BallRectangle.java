package com.lorsatia.bubbleblastsaga;

import android.graphics.Bitmap;

/**
 * A falling ball queued for fallAnimation: where it is drawn and its bitmap.
 */
public class BallRectangle {
	/**
	 * Top left corner where the bitmap is drawn; Y is already lifted by the ball's remaining drop.
	 */
	public float X, Y;
	public Bitmap Image;

	public BallRectangle(float x, float y, Bitmap image) {
		X = x;
		Y = y;
		Image = image;
	}
}
