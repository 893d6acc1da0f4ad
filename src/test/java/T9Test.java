/*
 * Starts the application once, finds its window by title, and checks the keypad by clicking
 * buttons on the Swing event thread, then reading back the labels and which keys are enabled. Each
 * test first presses the reset key, so the one shared frame returns to the welcome state between
 * tests.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the real window that T9.main opens, clicking its keys as a user would.
 */
class T9Test {
	private static JFrame frame;

	@BeforeAll
	static void start() {
		T9.main(new String[0]);
		// If no frame carries this title, frame stays null and every test fails.
		for (Frame f : Frame.getFrames()) {
			if (f.getTitle().equals("T9 Editor by Ionel")) {
				frame = (JFrame) f;
			}
		}
	}

	@BeforeEach
	void reset() throws Exception {
		press("0");
	}

	/**
	 * Matches a key by the first character of its text and returns null when none matches.
	 */
	private static JButton button(char key) {
		for (Component c : frame.getContentPane().getComponents()) {
			if (c instanceof JButton && ((JButton) c).getText().charAt(0) == key) {
				return (JButton) c;
			}
		}
		return null;
	}

	/**
	 * Joins each label's text in content-pane order, each followed by a slash, so a word label and
	 * a digits label give "cap/227/".
	 */
	private static String labels() {
		String text = "";
		for (Component c : frame.getContentPane().getComponents()) {
			if (c instanceof JLabel) {
				text += ((JLabel) c).getText() + "/";
			}
		}
		return text;
	}

	private static void press(String keys) throws Exception {
		for (char key : keys.toCharArray()) {
			// invokeAndWait blocks until the click has been handled, so assertions see its
			// effects; doClick(0) skips the pressed-look delay.
			SwingUtilities.invokeAndWait(() -> button(key).doClick(0));
		}
	}

	private static void assertStartState() {
		assertEquals("Bine ai venit!/Taste apăsate/", labels());
		assertFalse(button('*').isEnabled());
		assertFalse(button('0').isEnabled());
		assertFalse(button('#').isEnabled());
	}

	@Test
	void startShowsWelcomeAndTwelveKeys() {
		// Twelve keys plus the two labels read by labels().
		assertEquals(14, frame.getContentPane().getComponentCount());
		assertStartState();
	}

	@Test
	void digitsClickAndShowFirstMatch() throws Exception {
		File sound = new File("target/sound.raw");
		sound.delete();
		press("227");
		assertEquals("cap/227/", labels());
		assertTrue(button('*').isEnabled() && button('0').isEnabled() && button('#').isEnabled());
		// Polls about five seconds in 100 ms steps, since the file may only get data after the
		// click returns.
		for (int i = 0; i < 50 && sound.length() == 0; i++) {
			Thread.sleep(100);
		}
		assertTrue(sound.length() > 0, "the key click reached the sound stand-in");
		press("9");
		assertEquals("Fără potriviri!/2279/", labels());
		assertFalse(button('*').isEnabled());
	}

	@Test
	void switchCyclesAndWraps() throws Exception {
		// Star steps through the matches for 227 and wraps: cap, then bar, car, and back to cap.
		press("227*");
		assertEquals("bar/227/", labels());
		press("*");
		assertEquals("car/227/", labels());
		press("*");
		assertEquals("cap/227/", labels());
	}

	@Test
	void switchAfterNewDigitStartsFromFirstWord() throws Exception {
		// A new digit restarts the cycle, so one star after 2272 gives its second match.
		press("227**2*");
		assertEquals("bară/2272/", labels());
	}

	@Test
	void backspaceDropsDigitAndEmptyResets() throws Exception {
		press("2272#");
		assertEquals("cap/227/", labels());
		press("###");
		assertStartState();
	}

	@Test
	void resetReturnsToStart() throws Exception {
		press("22");
		assertEquals("ac/22/", labels());
		assertFalse(button('*').isEnabled());
		press("0");
		assertStartState();
	}

	@Test
	void aboutShowsMessage() throws Exception {
		// invokeLater, because the modal dialog would keep invokeAndWait from returning until it
		// closed.
		SwingUtilities.invokeLater(() -> button('1').doClick(0));
		JDialog about = null;
		for (int i = 0; i < 50 && about == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					about = (JDialog) w;
				}
			}
		}
		JOptionPane pane = (JOptionPane) about.getContentPane().getComponent(0);
		assertTrue(pane.getMessage().toString().contains("Autor: Ionel Popescu"));
		SwingUtilities.invokeAndWait(about::dispose);
	}
}
