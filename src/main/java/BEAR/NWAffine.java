package BEAR;

/*	Global alignment (Needleman-Wunsch) with affine gap penalty, made in the constructor.
 * 	Each cell has three states (Gotoh): 0 ends with a column that aligns two positions,
 * 	1 with a gap in entry 2, 2 with a gap in entry 1. The best path through the states
 * 	is stored in B, each cell pointing at the one before it.
 */
public class NWAffine extends AlignSimple {
	static final int START = 3; // the state before the first column of a local alignment

	public NWAffine(double[][] Mbr, double gap, double extend, double bonus, String seq1, String bear1, String seq2, String bear2) {
		this(Mbr, gap, extend, bonus, seq1, bear1, seq2, bear2, false);
	}

	// local (SWAffine): no cell's score goes below 0 and B0 is the best cell
	NWAffine(double[][] Mbr, double gap, double extend, double bonus, String seq1, String bear1, String seq2, String bear2, boolean local) {
		super(gap, seq1.length(), seq2.length());
		double[][][] S = new double[3][n+1][m+1];
		byte[][][] P = new byte[3][n+1][m+1]; // state at the cell before
		int bi = 0, bj = 0;
		for (int i = 0; i <= n; i++)
			for (int j = 0; j <= m; j++) {
				// Every state starts at NegInf, so a gap state that cannot occur, such as state 1
				// in row 0, never wins best.
				S[0][i][j] = S[1][i][j] = S[2][i][j] = NegInf;
				// Only state 0 starts at 0 at the origin, so a path never begins with a gap
				// already open.
				if (i==0 && j==0) S[0][i][j] = 0;
				if (i>0 && j>0) {
					int k = best(S, i-1, j-1);
					double s = S[k][i-1][j-1];
					// Local: a prefix scoring 0 or less is dropped, and START marks this column as
					// the first, which stops the traceback.
					if (local && s <= 0) { s = 0; k = START; }
					S[0][i][j] = s + substitutionScore(bear1.charAt(i-1), bear2.charAt(j-1), Mbr)
							+ ((seq1.charAt(i-1)==seq2.charAt(j-1)) ? bonus : 0);
					P[0][i][j] = (byte)k;
				}
				if (i>0) gapState(S, P, 1, i, j, i-1, j, gap, extend);
				if (j>0) gapState(S, P, 2, i, j, i, j-1, gap, extend);
				F[i][j] = S[best(S, i, j)][i][j];
				if (local) {
					F[i][j] = max(F[i][j], 0);
					// With strict >, the first best cell in row order wins ties; if no cell goes
					// above 0, (0, 0) stays the end and the alignment is empty.
					if (F[i][j] > F[bi][bj]) { bi = i; bj = j; }
				}
			}
		B0 = local ? new Traceback2(bi, bj) : new Traceback2(n, m);
		int i = B0.i, j = B0.j, k = best(S, i, j);
		while (k != START && (i>0 || j>0)) {
			// State 2 keeps i, state 1 keeps j, and state 0 steps back in both.
			int pi = (k==2) ? i : i-1, pj = (k==1) ? j : j-1;
			B[i][j] = new Traceback2(pi, pj);
			k = P[k][i][j];
			i = pi;
			j = pj;
		}
	}

	// gap state t at (i, j) from cell (pi, pj): extends a gap of the same state or opens one
	private static void gapState(double[][][] S, byte[][][] P, int t, int i, int j, int pi, int pj, double gap, double extend) {
		for (int k = 0; k < 3; k++) {
			// Staying in the same state costs extend and a change costs gap, so three gaps in a
			// row cost 2 + 2*0.7 with the defaults.
			double v = S[k][pi][pj] - ((k==t) ? extend : gap);
			if (v > S[t][i][j]) { S[t][i][j] = v; P[t][i][j] = (byte)k; }
		}
	}

	private static int best(double[][][] S, int i, int j) {
		// Ties go to the lower state, 0 before 1 before 2.
		int k = (S[1][i][j] > S[0][i][j]) ? 1 : 0;
		return (S[2][i][j] > S[k][i][j]) ? 2 : k;
	}
}
