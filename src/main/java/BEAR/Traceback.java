package BEAR;

// A cell (i, j) of the dynamic programming matrices, as read by AlignSimple.getMatch
public class Traceback {
	/**
	 * i indexes the first entry and j the second; 0 means before the first character.
	 */
	int i, j;
}
