/*
 * Runs the chess game on scripted input and checks what it prints. Play feeds moves to Chess_Game
 * with System.in and System.out swapped for in-memory streams, Board reads the last board back out
 * of the coloured output, and WhiteToPlay tells whose turn the last prompt announced. A move is a
 * piece letter with its column and row, then the target column and row on the next line. RunChess
 * starts the program in its own JVM to check how it exits, and two tests work on Chess_Board and
 * Chess_Player directly.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import board.Chess_Board;
import board.Chess_Coord;

import pieces.Piece;
import pieces.Queen;

class Chess_GameTest 
{
	/**
	 * Rows 1 to 8 from the top, eight squares and a newline each; '*' is an empty square, upper
	 * case white and lower case black, so white starts on rows 7 and 8.
	 */
	static final String OPENING = "rnbqkbnr\npppppppp\n********\n********\n********\n********\nPPPPPPPP\nRNBQKBNR\n";
	/**
	 * Each column number sits in a three-character cell, as wide as a printed square.
	 */
	static final String HEADER = " 1  2  3  4  5  6  7  8 ";
	
	//plays the input through Chess_Game as Chess.main does, up to the end of input
	static String Play(String input){
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Both streams use UTF-8 so accented prompts such as "Coup refusé" compare as written.
		System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
		try{
			// The game is built only after System.in is replaced, so it reads the test input
			// whether it takes System.in when built or on each turn.
			Chess_Game game = new Chess_Game();
			// The endless loop ends only by an exception, and it must be a NullPointerException,
			// which is how a turn fails once the input runs out.
			assertThrows(NullPointerException.class, () -> { while(true) game.PlayTurn(); });
		}
		finally{
			// Restored in finally so a failed assertion does not leave later tests reading and
			// writing these buffers.
			System.setIn(in);
			System.setOut(out);
		}
		return bytes.toString(StandardCharsets.UTF_8);
	}
	
	//the last board shown, a row a line: white pieces upper case, black ones lower case
	static String Board(String output){
		// Starting at the last header skips earlier boards; rows[0] is the header and rows 1 to 8
		// hold the squares.
		String[] rows = output.substring(output.lastIndexOf(HEADER)).split("\n");
		// A square is background code 42 or 43, then bold white (1;37) for a white piece, black
		// (30) for a black one or nothing for an empty square, then its character between two
		// spaces.
		Pattern square = Pattern.compile("\033\\[0;4[23](;1;37|;30)?m (.) ");
		String board = "";
		for(int i = 1; i <= 8; i++){
			Matcher m = square.matcher(rows[i]);
			while(m.find()){
				// Only black-foreground squares are lower-cased; '*' has no case.
				board += ";30".equals(m.group(1)) ? m.group(2).toLowerCase() : m.group(2);
			}
			board += "\n";
		}
		return board;
	}
	
	static boolean WhiteToPlay(String output){
		// Gives false when neither prompt was printed, since both indexes are then -1.
		return output.lastIndexOf("Aux blancs de jouer") > output.lastIndexOf("Aux noirs de jouer");
	}
	
	//runs the real program in a child JVM: its output, then its exit status
	static String[] RunChess(String input) throws Exception{
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// The child runs the main class Chess on this classpath, with stderr merged so a stack
		// trace would show in the output.
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "Chess").redirectErrorStream(true).start();
		p.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
		// Closing stdin gives the child end of input after the last move.
		p.getOutputStream().close();
		// readAllBytes blocks until the child closes its output, so waitFor mostly bounds a hang
		// at 30 seconds.
		String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(p.waitFor(30, TimeUnit.SECONDS));
		return new String[]{output, "" + p.exitValue()};
	}
	
	@Test
	void OpeningBoardIsShownSquareUnderColumn(){
		String output = Play("");
		assertEquals(OPENING, Board(output));
		assertTrue(WhiteToPlay(output));
		
		String[] lines = output.replaceAll("\033\\[[0-9;]*m", "").split("\n");
		assertEquals("       " + HEADER, lines[0]);
		for(int y = 1; y <= 8; y++){
			// A seven-character margin plus three characters for each of the eight squares makes
			// 31.
			assertEquals(7 + 3 * 8, lines[y].length());
			assertEquals("   " + y + "   ", lines[y].substring(0, 7));
			for(int x = 1; x <= 8; x++){
				// For x = 1, y = 2 the header's '1' is at index 8, the middle of the first square,
				// and OPENING index (2-1)*9 + 0 = 9 holds 'p', compared as 'P' once colours are
				// stripped.
				assertEquals(Character.toUpperCase(OPENING.charAt((y - 1) * 9 + x - 1)), lines[y].charAt(lines[0].indexOf("" + x)));
			}
		}
		// A blank line follows the eighth row.
		assertEquals("", lines[9]);
	}
	
	@Test
	void EachPieceMovesByItsRulesTurnsAlternating(){
		// Thirteen moves, seven by white, so black is to play at the end.
		String output = Play("p.5.7\n5.5\np.4.2\n4.4\nn.7.8\n6.6\nb.3.1\n7.5\nb.6.8\n2.4\nq.4.1\n4.3\n"
				+ "k.5.8\n5.7\nn.2.1\n3.3\np.1.7\n1.5\np.8.2\n8.4\nr.1.8\n1.6\nr.8.1\n8.3\nR.1.6\n1.7\n");
		assertEquals("r***kbn*\nppp*ppp*\n**nq***r\n*B*p***p\nP***P*b*\n*****N**\nRPPPKPPP\n*NBQ***R\n", Board(output));
		assertFalse(WhiteToPlay(output));
	}
	
	@Test
	void RefusedMovesLeaveBoardAndTurn(){
		//pawn three squares and sideways, knight and king onto their own pawn, bishop, rook and queen through it, castling through pieces
		String output = Play("p.5.7\n5.4\np.5.7\n4.6\nn.2.8\n4.7\nk.5.8\n5.7\nb.3.8\n5.6\nr.1.8\n1.6\nq.4.8\n4.6\nk.5.8\n7.8\n");
		// Splitting with limit -1 keeps trailing empty parts, so parts minus one counts every
		// occurrence, even one at the very end.
		assertEquals(8, output.split("Coup refusé", -1).length - 1);
		assertEquals(OPENING, Board(output));
		assertTrue(WhiteToPlay(output));
	}
	
	@Test
	void MalformedInputLeavesBoardAndTurn(){
		String output = Play("\np.5.7.\nx.5.7\npp.57\np.0.7\np.5.9\np.5.2\nr.5.7\np.5.7\n5.9\np.5.7\n55\n");
		assertEquals(8, output.split("Entrée invalide", -1).length - 1);
		assertEquals(2, output.split("Vous n'avez pas cette pièce", -1).length - 1);
		assertFalse(output.contains("Coup refusé"));
		assertEquals(OPENING, Board(output));
		assertTrue(WhiteToPlay(output));
	}
	
	@Test
	void PawnAndQueenCapture(){
		String output = Play("p.5.7\n5.5\np.4.2\n4.4\np.5.5\n4.4\nq.4.1\n4.4\np.4.4\n5.3\n");
		assertEquals("rnb*kbnr\nppp*pppp\n********\n***q****\n********\n********\nPPPP*PPP\nRNBQKBNR\n", Board(output));
		assertTrue(WhiteToPlay(output));
	}
	
	@Test
	void CastlingOnBothSides(){
		// Castling is typed as the king moving two squares: white 5.8 to 7.8, black 5.1 to 3.1.
		String output = Play("n.7.8\n6.6\nn.2.1\n3.3\np.5.7\n5.6\np.4.2\n4.3\nb.6.8\n4.6\nb.3.1\n5.3\n"
				+ "k.5.8\n7.8\nq.4.1\n4.2\np.1.7\n1.6\nk.5.1\n3.1\n");
		assertEquals("**kr*bnr\npppqpppp\n**npb***\n********\n********\nP**BPN**\n*PPP*PPP\nRNBQ*RK*\n", Board(output));
		assertTrue(WhiteToPlay(output));
	}
	
	@Test
	void CastlingNeedsThatRookUnmovedAndOnTheBoard(){
		//white castles on the king's side after moving the other rook; black may not castle with the rook the white knight took on 8.1
		String output = Play("p.1.7\n1.5\np.5.2\n5.3\nr.1.8\n1.6\nb.6.1\n5.2\nn.7.8\n6.6\nn.7.1\n8.3\nn.6.6\n7.4\np.1.2\n1.3\n"
				+ "n.7.4\n6.2\np.2.2\n2.3\nn.6.2\n8.1\nk.5.1\n7.1\np.3.2\n3.3\np.5.7\n5.6\np.4.2\n4.3\nb.6.8\n4.6\np.7.2\n7.3\nk.5.8\n7.8\n");
		// Only black's k.5.1 to 7.1 is refused; black then moves again, and seventeen accepted
		// moves leave black to play.
		assertEquals(1, output.split("Coup refusé", -1).length - 1);
		assertEquals("rnbqk**N\n****b**p\nppppp*pn\n********\nP*******\nR**BP***\n*PPP*PPP\n*NBQ*RK*\n", Board(output));
		assertFalse(WhiteToPlay(output));
	}
	
	@Test
	void RookCastlingMovesKingAndRookOnTheBoard(){
		// Only the kings and two rooks are placed, so every square between them is empty.
		Chess_Board b = new Chess_Board();
		Chess_Player white = new Chess_Player(true);
		Chess_Player black = new Chess_Player(false);
		for(Piece piece : new Piece[]{white.k, white.r2, black.k, black.r1}){
			b.UpdateBoard(piece.GetColor(), piece.GetType(), piece.GetPos());
		}
		// Move2 is given null as its first argument, so castling these rooks must not use it.
		assertTrue(white.r2.Move2(null, white, b));
		assertTrue(black.r1.Move2(null, black, b));
		//color*1000 + type*100 + x*10 + y on the new squares, nothing left on the old ones
		assertEquals(1678, b.GetPosParamsAsInt(new Chess_Coord(7, 8)));
		assertEquals(1268, b.GetPosParamsAsInt(new Chess_Coord(6, 8)));
		assertEquals(2631, b.GetPosParamsAsInt(new Chess_Coord(3, 1)));
		assertEquals(2241, b.GetPosParamsAsInt(new Chess_Coord(4, 1)));
		for(Chess_Coord old : new Chess_Coord[]{new Chess_Coord(5, 8), new Chess_Coord(8, 8), new Chess_Coord(5, 1), new Chess_Coord(1, 1)}){
			assertEquals(0, b.GetPosParamsAsInt(old));
		}
	}
	
	@Test
	void CapturedPiecesAreDead(){
		Chess_Player black = new Chess_Player(false);
		//not the king: its death ends the program
		for(Piece piece : new Piece[]{black.p1, black.r1, black.n1, black.b1, black.q}){
			assertFalse(piece.IsDead());
			// A white queen on 1.1 kills each piece, with null as the second argument.
			new Queen(new Chess_Coord(1, 1), true).Kill(piece, null);
			assertTrue(piece.IsDead());
		}
	}
	
	@Test
	void PawnsPromotedByMoveAndByCaptureThenPlayedAndTaken(){
		//the white pawn reaches 7.1 and becomes a queen that takes 6.1 and is taken by the king; the black pawn takes 8.8 and becomes a knight
		String output = Play("p.8.7\n8.5\np.7.2\n7.4\np.8.5\n7.4\nn.7.1\n6.3\np.7.4\n7.3\np.8.2\n8.4\np.7.3\n7.2\np.8.4\n8.5\n"
				+ "p.7.2\n7.1\nx\nq\np.8.5\n8.6\nq.7.1\n6.1\nk.5.1\n6.1\np.1.7\n1.6\np.8.6\n7.7\np.1.6\n1.5\np.7.7\n8.8\nN\n"
				+ "p.1.5\n1.4\nn.8.8\n7.6\n");
		// The answer "x" to the promotion question is rejected once before "q" is taken.
		assertEquals(1, output.split("Réponse invalide", -1).length - 1);
		assertFalse(output.contains("Coup refusé"));
		assertEquals("rnbq*k*r\npppppp**\n*****n**\nP*******\n********\n******n*\n*PPPPP**\nRNBQKBN*\n", Board(output));
		assertTrue(WhiteToPlay(output));
	}
	
	@Test
	void EndOfInputEndsTheProgram() throws Exception{
		String[] run = RunChess("p.5.7\n5.5\n");
		// Chess_Game alone throws at end of input, as Play relies on, but the program must exit
		// with status 0, a message and no stack trace.
		assertEquals("0", run[1]);
		assertTrue(run[0].endsWith("Erreur : fin de l'entrée\n"));
		assertFalse(run[0].contains("Exception"));
	}
	
	@Test
	void GameEndsWhenAKingIsTaken() throws Exception{
		String[] run = RunChess("p.5.7\n5.5\np.6.2\n6.3\nq.4.8\n8.4\np.7.2\n7.4\nq.8.4\n5.1\np.1.7\n1.6\n");
		assertEquals("0", run[1]);
		assertTrue(run[0].contains("Partie terminée !"));
		// The fifth move takes the black king on 5.1; no "Erreur" shows the program stopped before
		// reading the remaining move to the end of input.
		assertFalse(run[0].contains("Erreur"));
	}
}
