package com.lorsatia.bubbleblastsaga;

import android.graphics.Canvas;

import java.util.ArrayList;

public class fallAnimation {
    public static ArrayList<BallRectangle> fallingBalls = new ArrayList<BallRectangle>();

    float y;

    // Draws each queued ball shifted down by 1% of the screen height, then empties the queue.
    public void DrawFalling(Canvas canvas) {

            for (int i = 0; i < fallingBalls.size(); i++) {
                BallRectangle ball = fallingBalls.get(i);

                // The offset is 1% of screen height, e.g. 12 pixels on a 1200-pixel screen, and
                // never accumulates.
                y = (float) (ball.Y + GameView.screenH * 0.01);

                canvas.drawBitmap(ball.Image, ball.X,y, null);

            }
        // Clearing after drawing means each queued ball is drawn for one frame only; it must be
        // queued again to appear on the next frame.
        if (fallingBalls.size() > 0) {
            fallingBalls.clear();

        }


    }
}
