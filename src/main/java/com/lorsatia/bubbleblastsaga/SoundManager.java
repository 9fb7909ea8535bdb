package com.lorsatia.bubbleblastsaga;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {
	private SoundPool mSoundPool;
	private HashMap<Integer, Integer> mSoundPoolMap;
	private AudioManager mAudioManager;
	private Context mContext;

	/**
	 * Sets up the SoundPool.
	 * 
	 * @param theContext
	 *            A reference to the context the SoundPool will be created in
	 */
	public void initSounds(Context theContext) {
		mContext = theContext;
		// Up to four streams can play at once, all on the music stream.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * Loads the sound effect into the SoundPool twice and maps the
	 * SoundPool-generated ids to the keys 1 and 2.
	 * 
	 * @param Index
	 *            Not used
	 * @param SoundID
	 *            The ID of the sound to be played, which is originally obtained
	 *            from R.raw.something
	 */

	public void addSound(int Index, int SoundID) {
		// The same resource is loaded twice under keys 1 and 2, and loading a second sound
		// replaces both entries; Index plays no part.
		mSoundPoolMap.put(1, mSoundPool.load(mContext, SoundID, 1));
		mSoundPoolMap.put(2, mSoundPool.load(mContext, SoundID, 2));
	}

	/**
	 * Plays a sound from the sound pool
	 * 
	 * @param index
	 *            The index key of the sound to be played added to the sound
	 *            pool using the addSound() method
	 */
	public void playSound(int index) {
		// Retrieve current volume from system settings
		float volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Play sound with index mapped to mSoundPoolMap
		mSoundPool.play(mSoundPoolMap.get(index), volume, volume, 1, 0, 1f);
	}

	/**
	 * Plays a sound from the sound pool, looping indefinitely
	 * 
	 * @param index
	 *            The index key of the sound to be played added to the sound
	 *            pool using the addSound() method
	 */
	public void playLoopedSound(int index) {
		// Retrieve current volume from system settings
		float volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Play sound with index mapped to mSoundPoolMap
		mSoundPool
				.play(mSoundPoolMap.get(index), volume, volume, 1, -1, 1f);
	}}
