package com.lorsatia.bubbleblastsaga;

import java.util.Arrays;

/**
 * Cells of the last burst: the frames its animation still shows there (0 once shown), -1 where
 * nothing burst.
 */
public class Explode {
	/**
	 * Same row-by-column shape as GameView's grid, taken from its counts when this class loads.
	 */
	public static int[][] store_explode = new int[GameView.Row_Count][GameView.Col_Count];

	public static void clear() {
		for (int[] row : store_explode) {
			Arrays.fill(row, -1);
		}
	}
}
