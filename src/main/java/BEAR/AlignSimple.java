/*
 * Keeps a dynamic-programming score grid F and a traceback grid B for aligning two sequences, and
 * turns a finished traceback into gapped alignment strings. F and B must be filled and B0 set
 * before getScore or getMatch is called. getMatch follows next() from B0 until it gets null, then
 * reverses what it collected. Static helpers pick the largest of two to four values and look up
 * substitution scores by each character's position in a fixed alphabet string.
 */
package BEAR;

public class AlignSimple {

	/*	F and B are used in the Dynamic Programming matrix used
	 * 	for global and local alignment.  F is used for storing
	 * score values and B is used for traceback.
	 */
	double[][] F;
	/**
	 * Each cell points to the cell it was reached from; a null entry ends the traceback walk.
	 */
	Traceback2[][]B;
	int n,m;
	/**
	 * Start cell of the traceback; getScore reads F at this cell.
	 */
	Traceback B0;
	double d;
	/**
	 * Equals -2^30, that is -1073741824.
	 */
	static final int NegInf = -1<<30;

	/**
	 * Both grids get one extra row and column, so cell (i, j) covers the first i and j characters
	 * and row 0 and column 0 stand for empty prefixes.
	 */
	public AlignSimple(double d, int n, int m) {
		this.d=d;
		this.n=n;
		this.m=m;
		F = new double[n+1][m+1];
		B = new Traceback2[n+1][m+1];
	}
		
	//returns the next pointer of the supplied traceback object
	public Traceback next(Traceback tb) {
		// Only Traceback2 instances are valid here; any other Traceback subtype throws
		// ClassCastException.
		Traceback2 t = (Traceback2)tb;
		return B[t.i][t.j];
	}
	
	//returns the result of the alignment
	public double getScore() {
		return F[B0.i][B0.j];
	}
	
	/**
	 * a and b are read along the first index and c and d along the second, so a and b must cover
	 * every row the path visits.
	 */
	public String [] getMatch(String a,String b,String c,String d) {
		Traceback tb = null;
        StringBuffer aa = new StringBuffer();
        StringBuffer bb = new StringBuffer();
        StringBuffer cc = new StringBuffer();
        StringBuffer dd = new StringBuffer();
		tb = B0;
		int i = tb.i;
		int j = tb.j;
		
        while ((tb = next(tb))!=null) {
        	// A step that keeps the row index consumes no character of a or b, so both get a gap;
        	// for example, moving from (3,5) to (3,4) emits '-' in aa and bb and c[3], d[3] in cc
        	// and dd.
        	if (i==tb.i) {
        		aa.append('-');
        		bb.append('-');
        	}	else {
        		aa.append(a.charAt(i-1));
        		bb.append(b.charAt(i-1));        		
        	}
        	if (j==tb.j) {
        		cc.append('-');
        		dd.append('-');
        	} else {
        		cc.append(c.charAt(j-1));
        		dd.append(d.charAt(j-1));
        	}
        	i = tb.i;
        	j = tb.j;
        }
        
        String [] res = new String [4];
        // Characters were collected from the end cell back toward the start, so reversing restores
        // left-to-right order.
        res[0] = aa.reverse().toString();
        res[1] = bb.reverse().toString();
        res[2] = cc.reverse().toString();
        res[3] = dd.reverse().toString();
        return res;
	}
	
	/**
	 * Same walk as the four-string version; bA follows the first index and e the second.
	 */
	public String [] getMatch(String a,String bA,String b,  String c,String d,String e) {
		Traceback tb = null;
        StringBuffer aa = new StringBuffer();
        StringBuffer bb = new StringBuffer();
        StringBuffer cc = new StringBuffer();
        StringBuffer dd = new StringBuffer();
        StringBuffer eaa = new StringBuffer();
        StringBuffer ebb = new StringBuffer();
		tb = B0;
		int i = tb.i;
		int j = tb.j;
		
        while ((tb = next(tb))!=null) {
        	if (i==tb.i) {
        		aa.append('-');
        		bb.append('-');
        		eaa.append('-');
        	}	else {
        		aa.append(a.charAt(i-1));
        		bb.append(b.charAt(i-1));
        		eaa.append(bA.charAt(i-1));
        	}
        	if (j==tb.j) {
        		cc.append('-');
        		dd.append('-');
        		ebb.append('-');
        	} else {
        		cc.append(c.charAt(j-1));
        		dd.append(d.charAt(j-1));
        		ebb.append(e.charAt(j-1));
        	}
        	i = tb.i;
        	j = tb.j;
        }
        
        // Output order is a, bA, b, then c, d, e, which differs from the argument order.
        String [] res = new String [6];
        res[0] = aa.reverse().toString();
        res[1] = eaa.reverse().toString();
        res[2] = bb.reverse().toString();
        res[3] = cc.reverse().toString();
        res[4] = dd.reverse().toString();
        res[5] = ebb.reverse().toString();
        return res;
	}
	
	/*
	 * Utility functions
	 */
	
	static int max(int x1, int x2) {
		// On a tie the second argument is returned; in the double versions also when x1 is NaN.
		return (x1>x2)?x1:x2;
	}
	static int max(int x1, int x2, int x3) {
		return max(x1,max(x2,x3));
	}
	static int max(int x1, int x2, int x3, int x4) {
		return max(max(x1,x2),max(x3,x4));
	}
	//for doubles
	static double max(double x1, double x2) {
		return (x1>x2)?x1:x2;
	}
	static double max(double x1, double x2, double x3) {
		return max(x1,max(x2,x3));
	}
	static double max(double x1, double x2, double x3, double x4) {
		return max(max(x1,x2),max(x3,x4));
	}
	
	static double substitutionScore3(char s1, char s2, double[][] matrix) {
		String name = "abcdefghi=jklmnopqrstuvwxyz^!\"#$%&'()+234567890>[]:ABCDEFGHIJKLMNOPQRSTUVW{YZ~?_|/\\}@";
		// An entry of 1000000 or more prints the two indices and ends the process with status -1.
		// A character missing from the alphabet gives index -1 and an
		// ArrayIndexOutOfBoundsException.
		if (matrix[name.indexOf(s1)][name.indexOf(s2)]>=1000000) {
			System.out.println(name.indexOf(s1)+"\t"+name.indexOf(s2));
			System.exit(-1);
		}
		return matrix[name.indexOf(s1)][name.indexOf(s2)];
	}
	
	static double substitutionScore2(char s1, char s2, double[][] matrix) {
		String name = "abcdefghi=jklmnopqrstuvwxyz^!\"#$%&'()+234567890>[]:ABCDEFGHIJKLMNOPQRSTUVW{YZ~?_|/\\}@";
		// Two ':' characters score 0.0 without reading the matrix.
		if ((s1)==':' && (s2)==':') return 0.0;
		else return matrix[name.indexOf(s1)][name.indexOf(s2)];
	}
	
	
	static double substitutionScore(char s1, char s2, double[][] matrix) {
		String name = "abcdefghi=jklmnopqrstuvwxyz^!\"#$%&'()+234567890>[]:ABCDEFGHIJKLMNOPQRSTUVW{YZ~?_|/\\}@";
		return matrix[name.indexOf(s1)][name.indexOf(s2)];
	}

	
	static double substitutionScore_bis(char s1, char s2, double[][] matrix) {
		// This alphabet has no 'j' or 'k', so every character after '=' maps to an index two lower
		// than in substitutionScore.
		String name = "abcdefghi=lmnopqrstuvwxyz^!\"#$%&'()+234567890>[]:ABCDEFGHIJKLMNOPQRSTUVW{YZ~?_|/\\}@";
		return matrix[name.indexOf(s1)][name.indexOf(s2)];
	}
	
	static double substitutionScoreNucleotide(char s1, char s2, double[][] matrix) {
		// The matrix needs at least 16 rows and columns, one per character of this alphabet.
		String name = "ATGCSWRYKMBVHDNU";
		return matrix[name.indexOf(s1)][name.indexOf(s2)];
	}
	
	// two ':' BEAR characters are scored on the nucleotides; otherwise the BEAR score, plus 0.1 for identical nucleotides
	static double substitutionScoreTotal(char s1, char s2,char n1, char n2, double[][] matrixBEAR, double[][] matrixNT) {
		String nameM = "abcdefghi=jklmnopqrstuvwxyz^!\"#$%&'()+234567890>[]:ABCDEFGHIJKLMNOPQRSTUVW{YZ~?_|/\\}@";
		String nameR = "ATGCSWRYKMBVHDNU";
		// For example, s1='a', s2='a', n1='G', n2='G' returns matrixBEAR[0][0]+0.1.
		if ((s1)==':' && (s2)==':')
									return matrixNT[nameR.indexOf(n1)][nameR.indexOf(n2)];
		else {
				if (n1!=n2) return matrixBEAR[nameM.indexOf(s1)][nameM.indexOf(s2)];
				else return matrixBEAR[nameM.indexOf(s1)][nameM.indexOf(s2)]+0.1;
			}
		}
	
	
	static double substitutionScoreTotal2(char s1, char s2,char n1, char n2, double[][] matrixBEAR, double[][] matrixNT) {
		String nameM = "abcdefghi=jklmnopqrstuvwxyz^!\"#$%&'()+234567890>[]:ABCDEFGHIJKLMNOPQRSTUVW{YZ~?_|/\\}@";
		String nameR = "ATGCSWRYKMBVHDNU";
										// Unlike substitutionScoreTotal, this always adds the
										// nucleotide and BEAR scores, with no special case for
										// ':'.
										return matrixNT[nameR.indexOf(n1)][nameR.indexOf(n2)]+matrixBEAR[nameM.indexOf(s1)][nameM.indexOf(s2)];
		}
	
	/**
	 * Positions run over s1's length, so s2 must be at least as long.
	 */
	static double distanza (String s1,String s2, double [][] matrixBEAR) {
		String stem = "abcdefghi=ABCDEFGHIJ";
		double score = 0.0;
		double cont= 0.0;
		for (int i=0;i<s1.length();i++) {
			// Only positions where both characters are in the stem set count toward the average.
			if ((stem.indexOf(s1.charAt(i))!=-1)&&(stem.indexOf(s2.charAt(i)))!=-1){
				cont=cont+1;
				score=score+substitutionScore(s1.charAt(i),s2.charAt(i),matrixBEAR);
			}
		}
		// If no position qualifies, cont stays 0 and the result is 0.0/0.0, which is NaN.
		return score/cont;
	}
}
