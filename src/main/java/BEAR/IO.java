/*
 * Reads the program's inputs. readBear turns a record file into a list of BEARNA entries, and the
 * two readMatrix methods fill a matrix the caller allocates, either from a file or with a diagonal
 * default. Both file readers catch every IOException and RuntimeException, print a message naming
 * the path and end the process with status -1, so a caller never gets a partial result.
 */
package BEAR;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

// Reading of the input files and of the substitution matrix, and the usage text
public class IO {

	public void printHelp() {
		System.out.println("Aligns RNAs written in the BEAR alphabet.\n"+
		"Usage: java -jar bear-align.jar -input1 FILE -input2 FILE [options]\n"+
		"  -input1 FILE   first file of RNAs (required)\n"+
		"  -input2 FILE   second file of RNAs (required)\n"+
		"  -outfile FILE  output file (default ./out.amber)\n"+
		"  -m FILE        substitution matrix, 85 rows of 85 numbers (default: 1 for equal characters, -1 else)\n"+
		"  -g N           gap opening penalty (default 2)\n"+
		"  -e N           gap extension penalty (default 0.7)\n"+
		"  -b N           bonus for identical nucleotides (default 0.6)\n"+
		"  -l             local alignment (default global)\n"+
		"  -p             pairwise: i-th RNA of input1 with i-th of input2 (default every RNA against every RNA)\n"+
		"  -h             this help");
	}

	// records: ">name", then sequence and BEAR string, or sequence, dot-bracket structure and BEAR string
	public static LinkedList<BEARNA> readBear(String path) {
		LinkedList<BEARNA> res = new LinkedList<BEARNA>();
		try (BufferedReader br = new BufferedReader(new FileReader(path))) {
			String name = null;
			ArrayList<String> lines = new ArrayList<String>();
			String line;
			// The loop goes one step past the last line: end of file (null) is handled like a new
			// header, so the last record is still added.
			while (true) {
				line = br.readLine();
				if (line == null || line.startsWith(">")) {
					// Lines before the first header are collected while name is null, never
					// stored, and cleared here. A record with no lines makes lines.get(0) throw,
					// and the whole file is rejected.
					if (name != null)
						res.add(new BEARNA(name, lines.get(0), (lines.size()==3)?lines.get(1):"", lines.get(lines.size()-1)));
					if (line == null) break;
					name = line.substring(1).trim();
					lines.clear();
				} else if (!line.trim().equals("")) lines.add(line.trim());
			}
		} catch (IOException | RuntimeException e) {
			System.out.println("File "+path+" can't be read!\n"+
			"Please check your input.");
			System.exit(-1);
		}
		return res;
	}

	// user's matrix: 85 rows of 85 numbers, in the order of the alphabet of AlignSimple.substitutionScore
	public static void readMatrix(String path, double[][] M) {
		try (BufferedReader br = new BufferedReader(new FileReader(path))) {
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = br.readLine()) != null) sb.append(line).append(' ');
			// The lines are joined first, so numbers may be split across lines in any way. They
			// fill M row by row, so with 85 columns M[10][7] takes the 858th number. Too few
			// numbers throw and end the process; extra numbers are ignored.
			String[] v = sb.toString().trim().split("\\s+");
			for (int i = 0; i < M.length; i++)
				for (int j = 0; j < M[i].length; j++)
					M[i][j] = Double.parseDouble(v[i*M[i].length+j]);
		} catch (IOException | RuntimeException e) {
			System.out.println("Matrix file "+path+" can't be read!\n"+
			"Please check your input.");
			System.exit(-1);
		}
	}

	// default matrix: 1.0 for the same character, -1.0 else
	public void readMatrix(double[][] M) {
		for (int i = 0; i < M.length; i++)
			for (int j = 0; j < M[i].length; j++)
				M[i][j] = (i==j)?1.0:-1.0;
	}
}
