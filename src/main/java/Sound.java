import java.io.BufferedInputStream;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

/**
 * Plays a short audio resource, looked up relative to this class like T9's dictionary.
 */
public class Sound {
	private Clip clip = null;

	public void load(String name) {
		try {
			clip = AudioSystem.getClip();
			clip.open(AudioSystem.getAudioInputStream(new BufferedInputStream(
					this.getClass().getResourceAsStream(name))));
			// Every key press makes a new Sound, so the line is closed once it has played.
			clip.addLineListener(e -> {
				if (e.getType() == LineEvent.Type.STOP) {
					clip.close();
				}
			});
		} catch (Exception ex) {
			// Without an audio device the key still works, only silently.
			ex.printStackTrace();
			clip = null;
		}
	}

	public void play() {
		if (clip != null) {
			clip.start();
		}
	}
}
