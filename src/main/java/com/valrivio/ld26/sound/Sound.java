package com.valrivio.ld26.sound;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * A WAV resource in a Clip. Where the machine gives no Clip, the sound only keeps its stopped
 * flag and the game runs silent.
 */
public class Sound {
	public static Sound backgroundMusic = new Sound("/music.wav");
	public static Sound retroMusic = new Sound("/retro.wav");
	public static Sound song = new Sound("/song.wav");
	public static Sound rhythm = new Sound("/rhythm.wav");

	public static boolean muted;

	public boolean stopped = true;

	private Clip clip;

	public Sound(String fileName) {
		try {
			Clip c = AudioSystem.getClip();
			c.open(AudioSystem.getAudioInputStream(Sound.class.getResource(fileName)));
			clip = c;
		} catch (Exception e) {
			System.out.println("No sound for " + fileName + ": " + e);
		}
	}

	public void play() {
		stopped = false;
		if (clip != null) {
			clip.setFramePosition(0);
			clip.start();
		}
	}

	public void loop() {
		stopped = false;
		if (clip != null) {
			clip.setFramePosition(0);
			clip.loop(Clip.LOOP_CONTINUOUSLY);
		}
	}

	public static void stopAll() {
		for (Sound s : new Sound[] { backgroundMusic, retroMusic, song, rhythm }) {
			s.stopped = true;
			if (s.clip != null)
				s.clip.stop();
		}
	}
}
