/*
 * Builds a Swing phone keypad that turns digit sequences into matching dictionary words. main
 * first loads a word list from a classpath resource into the static words array, then tGui lays
 * out two labels and twelve buttons. Each button's action command is its index, and
 * actionPerformed dispatches on it: digits 2 to 9 extend the shared numbers string and recompute
 * the matches, star cycles through them, hash drops the last digit, and zero resets. Every field
 * is static, so the separate T9 listener instances all share one state, and setInit must run
 * before any digit is pressed.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class T9 implements ActionListener {
	private static String numbers = "";
	private static int numberOfWordsInDictionary = 0;
	private static String[] words;
	@SuppressWarnings("unused")
	private static int longestWordInDictionary = 0;
	// Letters available on each key, indexed by digit
	private static String[] chars = { "", "", "aâăbc", "def", "ghiî", "jkl",
			"mno", "pqrsş", "tţuv", "wxzy" };
	private static String[] foundWords;
	private static int curWord = 0;
	private static JFrame frame = null;
	private static JLabel label1 = null;
	private static JLabel label2 = null;
	private static JButton[] buttons = new JButton[13];
	private static final String initLabel1 = "Bine ai venit!";
	private static final String initLabel2 = "Taste apăsate";
	private static final String noMatches = "Fără potriviri!";

	public void tGui() {
		if (frame == null) {
			// Window size is derived from these values: height 6*60+7*10+30+5 = 465 and width
			// 3*100+4*10+10+5 = 355, leaving room for two label rows above four button rows.
			int fs = 30, height = 60, width = 100, spacing = 10;
			int x = spacing;
			// The first button row starts at 2*60+3*10 = 150, just below the second label, which
			// ends at 70+60 = 130.
			int y = height * 2 + spacing * 3;
			int jfHeight = height * 6 + spacing * 7 + spacing * 3 + spacing / 2;
			int jfWidth = width * 3 + spacing * 4 + spacing + spacing / 2;
			frame = new JFrame("T9 Editor by Ionel");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setSize(jfWidth, jfHeight);
			frame.setLocation(100, 100);
			frame.setLayout(null);

			label1 = new JLabel(initLabel1);
			label1.setSize(width * 3 + spacing * 2, height);
			label1.setLocation(spacing, spacing);
			label1.setFont(new Font("Serif", Font.PLAIN, fs));
			frame.add(label1);

			label2 = new JLabel(initLabel2);
			label2.setSize(width * 3 + spacing * 2, height);
			label2.setLocation(spacing, height + spacing * 2);
			label2.setFont(new Font("Serif", Font.PLAIN, fs));
			frame.add(label2);

			String[] bNames = { "", "1 Despre", "2 AÂĂBC", "3 DEF", "4 GHIÎ",
					"5 JKL", "6 MNO", "7 PQRSŞ", "8 TŢUV", "9 WXYZ", "* Schimb",
					"0 Reset", "# Şterg" };
			for (int i = 1; i < buttons.length; i++) {
				// Wraps to a new row at indices 4, 7 and 10, giving three columns at x = 10, 120
				// and 230. Index 0 is skipped, so bNames[0] and buttons[0] stay unused.
				if (i % 3 == 1 && i != 1) {
					x = spacing;
					y += height + spacing;
				}
				buttons[i] = new JButton(bNames[i]);
				buttons[i].setSize(width, height);
				buttons[i].setFont(new Font("Serif", Font.PLAIN, 18));
				buttons[i].setLocation(x, y);
				// A fresh listener per button works only because all the state it touches is
				// static.
				buttons[i].addActionListener(new T9());
				// The index becomes the action command, which actionPerformed parses back into an
				// int.
				buttons[i].setActionCommand(i + "");
				frame.add(buttons[i]);
				x += width + spacing;
			}
			// Must follow button creation, since the reset disables buttons 10 to 12.
			resetAllValues();
			setMnemonicKeys();
			frame.setVisible(true);
		}
	}

	public static void main(String[] args) {
		T9 t9 = new T9();
		t9.setInit();
		t9.tGui();
	}

	/**
	 * Binds Alt shortcuts: digits 2 to 9 to their keys, and S, R and D to star, zero and hash.
	 * Button 1 gets none.
	 */
	private void setMnemonicKeys() {
		buttons[2].setMnemonic(KeyEvent.VK_2);
		buttons[3].setMnemonic(KeyEvent.VK_3);
		buttons[4].setMnemonic(KeyEvent.VK_4);
		buttons[5].setMnemonic(KeyEvent.VK_5);
		buttons[6].setMnemonic(KeyEvent.VK_6);
		buttons[7].setMnemonic(KeyEvent.VK_7);
		buttons[8].setMnemonic(KeyEvent.VK_8);
		buttons[9].setMnemonic(KeyEvent.VK_9);
		buttons[10].setMnemonic(KeyEvent.VK_S);
		buttons[11].setMnemonic(KeyEvent.VK_R);
		buttons[12].setMnemonic(KeyEvent.VK_D);
	}

	private void setInit() {
		String temp = null;
		// Lines are joined with the platform separator and then split on it again, so each line of
		// the resource becomes one entry in words.
		String ls = System.getProperty("line.separator");
		try {
			InputStream input = this.getClass().getResourceAsStream(
					"Romanian.txt");
			BufferedReader br = new BufferedReader(new InputStreamReader(input,
					"UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = br.readLine()) != null) {
				sb.append(line);
				sb.append(ls);
			}
			temp = sb.toString();
			br.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		words = temp.split(ls);
		numberOfWordsInDictionary = words.length;
	}

	private void resetAllValues() {
		// This method will reset all variables to default values
		label1.setText(initLabel1);
		label2.setText(initLabel2);
		buttons[10].setEnabled(false); // Switch Button
		buttons[11].setEnabled(false); // Reset Button
		buttons[12].setEnabled(false); // Backspace Button
		numbers = ""; // Empty the numbers variable
		curWord = 0; // Reset the curWord to 0.
	}

	private void processAfterButtons(String num) {
		// Every press rebuilds the whole match list from the full digit string instead of
		// narrowing the previous list.
		if (num == "backspace") {
			numbers = numbers.substring(0, numbers.length() - 1);
		} else {
			numbers += num;
		}
		label2.setText(numbers);
		foundWords = getT9Words(numbers);
		int curWordsLength = foundWords.length;
		// The no-match text is itself a one-element result, so cycling stays disabled both for a
		// single match and for no match.
		if (curWordsLength == 1) {
			buttons[10].setEnabled(false);
		} else {
			buttons[10].setEnabled(true);
		}
		// A changed digit string always starts again at the first candidate.
		curWord = 0;
		showWords(0);
	}

	private void switchWords() {
		int curWordsLength = foundWords.length;
		// Cycles and wraps. With three matches, curWord goes 0, 1, 2, 0.
		if (curWord < (curWordsLength - 1)) {
			curWord++;
		} else {
			curWord = 0;
		}
		showWords(curWord);
	}

	private void showWords(int which) {
		String toShow = foundWords[which];
		label1.setText(toShow);
	}

	private String[] getT9Words(String nums) {
		StringBuilder sb = new StringBuilder();
		String temp = null;
		int numberOfDigits = nums.length();
		for (int i = 0; i < numberOfWordsInDictionary; i++) {
			// A word is a candidate only when it has exactly one letter per digit. Each letter
			// must then appear in that digit's key string. For example, "43" matches "he" because
			// 'h' is in "ghiî" and 'e' is in "def". The comparison is exact, so case and
			// diacritics must match.
			if (words[i].length() == numberOfDigits) {
				String dictionaryWord = words[i];
				boolean isWord = true;
				for (int j = 0; j < numberOfDigits; j++) {
					boolean isChar = false;
					int numIndex = Integer.parseInt(Character.toString(nums
							.charAt(j)));
					String numChars = chars[numIndex];
					for (int k = 0; k < numChars.length(); k++) {
						if (dictionaryWord.charAt(j) == numChars.charAt(k)) {
							isChar = true;
							break;
						}
					}
					if (!isChar) {
						isWord = false;
						break;
					}
				}
				if (isWord) {
					sb.append(words[i]);
					sb.append("|");
				}
			}
		}
		temp = sb.toString();
		// Then the words must be separated by | char. Of course, if there are
		// any results
		// First will check if last char is |
		if (temp.length() > 0 && temp.charAt(temp.length() - 1) == '|') {
			temp = temp.substring(0, temp.length() - 1);
		} else {
			// If there is no match then temp will be empty
			temp = noMatches;
		}
		// The matches are joined with '|' and split again here. When nothing matches, the result
		// is a one-element array that holds the no-match text.
		return temp.split("\\|");
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		String sAct = event.getActionCommand();
		int act = Integer.parseInt(sAct);
		if (act == 1) {
			JOptionPane
					.showMessageDialog(
							frame,
							"Creat în Java.\nAutor: Ionel Popescu.\n22 septembrie 2013\nwww.autor.example");
		} else if (act == 10) { // * Button pressed, switching words
			switchWords();
		} else if (act == 11) { // 0 button pressed, reset values
			resetAllValues();
		} else if (act == 12) { // # button pressed, backspace
			processAfterButtons("backspace");
		} else if (act > 1 && act < 10) { // any button from 2 to 9 pressed
			Sound keyClick = new Sound(); // Sound management
			keyClick.load("key.wav");
			keyClick.play();
			processAfterButtons(act + "");
		}

		// Once a digit is present, reset and backspace become available. When backspace removes
		// the last digit, the empty string triggers a full reset to the initial labels.
		if (numbers.length() > 0) {
			buttons[11].setEnabled(true);
			buttons[12].setEnabled(true);
		} else {
			resetAllValues();
		}

	}

}
