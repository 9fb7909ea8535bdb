package com.lorsatia.bubbleblastsaga;

/**
 * Fixed addresses and ids: the more-apps page, the rate page ("" makes Start fall back to the
 * store page of this package) and the game id that UserName parses.
 */
public class Defaultdata {
	/**
	 * Both the More apps menu entry and the bottom ad strip open this address.
	 */
	public static String defaultUrl = "https://play.google.com/store/apps";
	public static String RateUrl = "";
	public static String pid_game = "1";
}
