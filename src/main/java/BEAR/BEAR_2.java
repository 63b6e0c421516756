package BEAR;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

//note: program out of memory => give more memory to java VM (-Xmx1024M for 1GB) 
public class BEAR_2 {
	//main method
	@SuppressWarnings("null")
	public static void main (String args[]) {
		NWAffine a; // global Needleman-Wunch with affine gap penalty
		SWAffine b;//-l local option
		CommandLineParser clp = new CommandLineParser(args);
		double gap = 0;
		double extend = 0;
		double bonus = 0;		
		//check for no args !
		if (args.length==0 || clp.containsKey("-h")) {
			IO h = new IO();
			h.printHelp();
			System.exit(-1);
		}
		// Defaults without these options are gap 2, extend 0.7 and bonus 0.6. A non-numeric value
		// ends the program with status -1.
		if (clp.containsKey("g")){
			try{ gap=Double.parseDouble(clp.getValue("g")); }
			catch (NumberFormatException e) { 
				System.out.println("Gap opening value should be a number !\n"+
				"Please check your input.");
				System.exit(-1);
			}
		} else {gap=2 ;}
		//gap extend
		if (clp.containsKey("e")){
			try{ extend=Double.parseDouble(clp.getValue("e")); }
			catch (NumberFormatException e) { 
				System.out.println("Gap extension value should be a number !\n"+
				"Please check your input.");
				System.exit(-1);
			}
		}else {extend=0.7;}
		//bonus -b option
				if (clp.containsKey("b")){
					try{ bonus=Double.parseDouble(clp.getValue("b")); }
					catch (NumberFormatException e) { 
						System.out.println("Sequence bonus value should be a number !\n"+
						"Please check your input.");
						System.exit(-1);
					}
				}else {bonus=0.6;}
		//check for local alignmnent
		boolean local = false;
		// Both "l" and "-l" keys select local alignment; the same holds for "p" and "-p" below.
		if (clp.containsKey("l") || clp.containsKey("-l") ) local = true;//else NW
		 //look for matrix
		
		double [][] Mbr = new double[85][85]; //everything
		
		//check for user defined matrix
		if (clp.containsKey("m"))
			IO.readMatrix(clp.getValue("m"), Mbr);
		else { //use default
			IO rm = new IO();
			rm.readMatrix(Mbr);
		}
		    //read input file/files
		   LinkedList<BEARNA> seq1 =  new LinkedList<BEARNA>(); //e.g. database stem par rna
			LinkedList<BEARNA> seq2 =  new LinkedList<BEARNA>(); //e.g. structure stem par rna
			boolean pairwise = false;
			
		// Both input files are required; a missing one ends the program with status -1.
		if (clp.containsKey("input1") ) {
			 seq1 = IO.readBear(clp.getValue("input1")); 
		} else {
			System.out.println("'-input1' argument is missing!\n"+
			"Please check your input.");
			
			System.exit(-1);
		}
	    
		if (clp.containsKey("input2")) {
			 seq2 = IO.readBear(clp.getValue("input2")); 
		} else {
			System.out.println("'-input2' argument is missing!\n"+
			"Please check your input.");
			System.exit(-1);
		}
		
		//check pairwise
		if (clp.containsKey("p") || clp.containsKey("-p") )	{
			pairwise = true;
				 // Pairwise mode steps both lists together, so equal sizes keep lit2.next() from
				 // running out.
				 if (seq1.size() != seq2.size()) {
					System.out.println(" file1 and file2 must contain the same number of RNAs!\nPlease check your input.");
					System.exit(-1);
					}
		}
		
		// Results go here unless outfile is given.
		String path = "./out.amber";
		if (clp.containsKey("outfile")) // USER DEFINED OUTPUT
			path = clp.getValue("outfile");
		 FileWriter fw = null;
			 try {
						 // Opening without append and closing at once empties any earlier file at
						 // this path. The writer is then reopened in append mode for the batched
						 // writes below.
						 fw = new FileWriter(path);
						 fw.close();
						 fw = new FileWriter(path,true); // flag that indicates if we need to append (true) or override (false)
			 			} catch (IOException e) {
								e.printStackTrace();
								System.exit(-1);
					}
		try {
		//decision tree
		if (local) {
			if (pairwise) {
				String res = "";
				int i = 0;
				Iterator<BEARNA> lit1 = seq1.iterator(), lit2 = seq2.iterator();
				while (lit1.hasNext()) {
                    BEARNA tmp1 = lit1.next();
					BEARNA tmp2 = lit2.next();
					//alignement e l'output in un colpo solo cosi non mi copio tutte le sequenze nella memoria
					i = i +1;
					
					// A new aligner is built for every pair, sized by these two entries.
					b = new SWAffine(Mbr, gap, extend, bonus, tmp1.getSequence(), tmp1.getBEAR(), tmp2.getSequence(), tmp2.getBEAR());
					// Only when both entries have a non-empty secondary structure is the six-row
					// form used. Otherwise four rows are written.
					if (!tmp1.getSecondaryStructure().equals("") && !tmp2.getSecondaryStructure().equals("")) {
						String resGlobal[] = b.getLocalAlignment(Mbr,gap, extend, bonus,tmp1.getSequence(),tmp1.getSecondaryStructure(),tmp1.getBEAR(), tmp2.getSequence(), tmp2.getSecondaryStructure(),tmp2.getBEAR());					 
									 
						// Each record is a header ">name1|name2|score" followed by one line per
						// alignment row.
						res = res+">"+tmp1.getName()+"|"+tmp2.getName()+"|"+b.getScore()+"\n"
								 +resGlobal[0]
						             +"\n"+resGlobal[1]+"\n"+resGlobal[2]+"\n"	+resGlobal[3]+"\n"+resGlobal[4]+"\n"+resGlobal[5]+"\n";} else {
						String resGlobal[] = b.getLocalAlignment(Mbr,gap, extend, bonus,tmp1.getSequence(),tmp1.getBEAR(), tmp2.getSequence(), tmp2.getBEAR()); 
					 res = res+">"+tmp1.getName()+"|"+tmp2.getName()+"|"+b.getScore()+"\n"
							 +resGlobal[0]
					             +"\n"+resGlobal[1]+"\n"+resGlobal[2]+"\n"+resGlobal[3]+"\n"; }
						
					// i counts alignments, not seq1 entries, so a flush happens after every 100th
					// pair and adds a blank line. Clearing res afterwards keeps a record from
					// being written twice.
					if ((i%100)==0)  { // write results every 100 alignments
						try {
							 fw.write(res); fw.write("\n");
									}catch (IOException e) {
										e.printStackTrace();
										}
					res = "";	
							}//END FOR THE PREVIOUS 100 ALIGNMENTS
				}//END WRITING LEFT INSIDE RESULTS
				// Writes the records left since the last flush; this runs even when res is empty
				// and then adds only a blank line.
				try {
					 fw.write(res); fw.write("\n");
							}catch (IOException e) {
								e.printStackTrace();
								}		}					
			else {  // NOT PAIRWISE
				// DATABASE SEARCHING
				String res = "";
				int i = 0;
				Iterator<BEARNA> lit1 = seq1.iterator(), lit2 = seq2.iterator();
				while (lit1.hasNext()) {
                    BEARNA tmp1 = lit1.next();
                
                    
					while (lit2.hasNext()) {//alignement e l'output in un colpo solo cosi non mi copio tutte le sequenze nella memoria
						i = i +1;
						BEARNA tmp2 = lit2.next();
						b = new SWAffine(Mbr, gap, extend, bonus, tmp1.getSequence(), tmp1.getBEAR(), tmp2.getSequence(), tmp2.getBEAR());
						if (!tmp1.getSecondaryStructure().equals("") && !tmp2.getSecondaryStructure().equals("")) {
							String resGlobal[] = b.getLocalAlignment(Mbr,gap, extend, bonus,tmp1.getSequence(),tmp1.getSecondaryStructure(),tmp1.getBEAR(), tmp2.getSequence(), tmp2.getSecondaryStructure(),tmp2.getBEAR());					 
										 
							res = res+">"+tmp1.getName()+"|"+tmp2.getName()+"|"+b.getScore()+"\n"
									 +resGlobal[0]
							             +"\n"+resGlobal[1]+"\n"+resGlobal[2]+"\n"	+resGlobal[3]+"\n"+resGlobal[4]+"\n"+resGlobal[5]+"\n";} else {
							String resGlobal[] = b.getLocalAlignment(Mbr,gap, extend, bonus,tmp1.getSequence(),tmp1.getBEAR(), tmp2.getSequence(), tmp2.getBEAR()); 
						 res = res+">"+tmp1.getName()+"|"+tmp2.getName()+"|"+b.getScore()+"\n"
								 +resGlobal[0]
						             +"\n"+resGlobal[1]+"\n"+resGlobal[2]+"\n"+resGlobal[3]+"\n"; }
							
						
						
						if ((i%100)==0)  { // write results every 100 alignments
							try {
								 fw.write(res); fw.write("\n");
										}catch (IOException e) {
											e.printStackTrace();
											}
						res = "";	
								}//END FOR THE PREVIOUS 100 ALIGNMENTS
					}//END WRITING LEFT INSIDE RESULTS
					
					// The inner loop drained lit2, so a fresh iterator lets the next seq1 entry be
					// compared with all of seq2. The total number of alignments is seq1.size()
					// times seq2.size().
					lit2 = seq2.iterator();
					
				}//END FOR 2
				try {
					 fw.write(res); fw.write("\n");
							}catch (IOException e) {
								e.printStackTrace();
								}
			}//END ELSE
		}
		else {
			//global analaysis NWAffine
			if (pairwise) {
				//pairwise alignment
				
				String res = "";
				int i = 0;
				Iterator<BEARNA> lit1 = seq1.iterator(), lit2 = seq2.iterator();
				while (lit1.hasNext()) {
                    BEARNA tmp1 = lit1.next();
					BEARNA tmp2 = lit2.next();
					i = i +1;
					// As in the local branch, a new NWAffine is built per pair.
					a = new NWAffine(Mbr, gap, extend, bonus, tmp1.getSequence(), tmp1.getBEAR(), tmp2.getSequence(), tmp2.getBEAR());
					if (!tmp1.getSecondaryStructure().equals("") && !tmp2.getSecondaryStructure().equals("")) {
						String resGlobal[] = a.getMatch(tmp1.getSequence(),tmp1.getSecondaryStructure(),tmp1.getBEAR(), tmp2.getSequence(), tmp2.getSecondaryStructure(),tmp2.getBEAR()); 
									 
						res = res+">"+tmp1.getName()+"|"+tmp2.getName()+"|"+a.getScore()+"\n"
								 +resGlobal[0]
						             +"\n"+resGlobal[1]+"\n"+resGlobal[2]+"\n"	+resGlobal[3]+"\n"+resGlobal[4]+"\n"+resGlobal[5]+"\n";} else {
						String resGlobal[] = a.getMatch(tmp1.getSequence(),tmp1.getBEAR(), tmp2.getSequence(), tmp2.getBEAR()); 
					 res = res+">"+tmp1.getName()+"|"+tmp2.getName()+"|"+a.getScore()+"\n"
							 +resGlobal[0]
					             +"\n"+resGlobal[1]+"\n"+resGlobal[2]+"\n"+resGlobal[3]+"\n"; }
						
					if ((i%100)==0)  { // write results every 100 alignments
						try {
							 fw.write(res); fw.write("\n");
									}catch (IOException e) {
										e.printStackTrace();
										}
					res = "";	
							}//END FOR THE PREVIOUS 100 ALIGNMENTS
				}//END WRITING LEFT INSIDE RESULTS
				try {
					 fw.write(res); fw.write("\n");
							}catch (IOException e) {
								e.printStackTrace();
								}		}					
			else {  // NOT PAIRWISE
				//database Searching
				
				String res = "";
				int i = 0;
				Iterator<BEARNA> lit1 = seq1.iterator(), lit2 = seq2.iterator();
				while (lit1.hasNext()) {
                    BEARNA tmp1 = lit1.next();
                
					while (lit2.hasNext()) {//alignement e l'output in un colpo solo cosi non mi copio tutte le sequenze nella memoria
						i = i +1;
						BEARNA tmp2 = lit2.next();
						a = new NWAffine(Mbr, gap, extend, bonus, tmp1.getSequence(), tmp1.getBEAR(), tmp2.getSequence(), tmp2.getBEAR());
						if (!tmp1.getSecondaryStructure().equals("") && !tmp2.getSecondaryStructure().equals("")) {
							String resGlobal[] = a.getMatch(tmp1.getSequence(),tmp1.getSecondaryStructure(),tmp1.getBEAR(), tmp2.getSequence(), tmp2.getSecondaryStructure(),tmp2.getBEAR()); 
										 
							res = res+">"+tmp1.getName()+"|"+tmp2.getName()+"|"+a.getScore()+"\n"
									 +resGlobal[0]
							             +"\n"+resGlobal[1]+"\n"+resGlobal[2]+"\n"	+resGlobal[3]+"\n"+resGlobal[4]+"\n"+resGlobal[5]+"\n";} else {
							String resGlobal[] = a.getMatch(tmp1.getSequence(),tmp1.getBEAR(), tmp2.getSequence(), tmp2.getBEAR()); 
						 res = res+">"+tmp1.getName()+"|"+tmp2.getName()+"|"+a.getScore()+"\n"
								 +resGlobal[0]
						             +"\n"+resGlobal[1]+"\n"+resGlobal[2]+"\n"+resGlobal[3]+"\n"; }
							
						if ((i%100)==0)  { // write results every 100 alignments
							try {
								 fw.write(res); fw.write("\n");
										}catch (IOException e) {
											e.printStackTrace();
											}
						res = "";	
								}//END FOR THE PREVIOUS 100 ALIGNMENTS
					}//END WRITING LEFT INSIDE RESULTS
					
					// As in the local branch, lit2 is restarted so every seq1 entry meets every
					// seq2 entry.
					lit2 = seq2.iterator();
					
				}//END FOR 2
				try {
					 fw.write(res); fw.write("\n");
							}catch (IOException e) {
								e.printStackTrace();
								}
			}//END ELSE
		}//END GLOBAL ANALYSIS
		} finally {
		try {
		     // Closing the FileWriter also flushes any records still buffered.
		     fw.close();
		} catch (IOException e) {e.printStackTrace(); }
		}
	
	}//END MAIN  
}
