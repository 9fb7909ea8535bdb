package com.lorsatia.bubbleblastsaga;

/**
 * Score of the last burst, which ScoreDisplay draws.
 */
public class Score {
	/**
	 * Set only by a burst of two or more balls, and kept until the next one.
	 */
	public static int localscore = 0;
}
