/*
 * Runs a console chess game: the constructor builds the board and both players and writes each
 * starting piece onto the board. Each PlayTurn call then reads one move for the side to move from
 * standard input. The move is checked as text, then against the color and type the board holds at
 * its source square. Finally it is passed to the piece's Move1, whose result decides whether a
 * promotion follows and whether the turn passes.
 */
package game;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import board.Chess_Board;
import board.Chess_Coord;

import pieces.Bishop;
import pieces.Knight;
import pieces.Piece;
import pieces.Queen;
import pieces.Rook;

public class Chess_Game 
{
	private Chess_Board board;
	private Chess_Player white;
	private Chess_Player black;
	/**
	 * true while white is to move; it is flipped only at the end of an accepted PlayTurn.
	 */
	private boolean whiteTurn;
	private BufferedReader in;
	
	public Chess_Game(){
		board = new Chess_Board();
		white = new Chess_Player(true);
		black = new Chess_Player(false);
		whiteTurn = true;
		in = new BufferedReader(new InputStreamReader(System.in));
		
		for(Chess_Player player : new Chess_Player[]{white, black}){
			for(Piece piece : player.GetPieces()){
				board.UpdateBoard(piece.GetColor(), piece.GetType(), piece.GetPos());
			}
		}
	}
	
	//one turn of the player whose turn it is: a refused move or a wrong input leaves the turn to him
	public void PlayTurn(){
		Chess_Player p = black;
		Chess_Player opponent = white;
		
		if(whiteTurn){
			p = white;
			opponent = black;
		}
		
		board.DisplayBoard();
		if(whiteTurn){
			System.out.println("Aux blancs de jouer");
		}
		else{
			System.out.println("Aux noirs de jouer");
		}
		
		System.out.print("Pièce (t.x.y) : ");
		String line = ReadLine();
		String[] s = line.split("[.]");
		// for example p.5.7 passes: five characters, three parts, a one-letter type from p r n b q
		// k in either case, and two digits from 1 to 8.
		if(line.length() != 5 || s.length != 3 || s[0].length() != 1 || "prnbqk".indexOf(s[0].toLowerCase()) < 0
				|| ReadNumber(s[1]) == 0 || ReadNumber(s[2]) == 0){
			System.out.println("Entrée invalide : t.x.y, t parmi p r n b q k, x et y de 1 à 8");
			return;
		}
		
		Chess_Coord from = new Chess_Coord(ReadNumber(s[1]), ReadNumber(s[2]));
		int n = board.GetPosParamsAsInt(from);
		// the board's color code must equal the player's (1 white, 2 black), and its type letter
		// must match the typed letter in upper case.
		if(board.ReadColorAsInt(n) != p.color || board.GetTypeAsChar(n) != s[0].toUpperCase().charAt(0)){
			System.out.println("Vous n'avez pas cette pièce sur cette case");
			return;
		}
		
		System.out.print("Destination (x.y) : ");
		line = ReadLine();
		s = line.split("[.]");
		if(line.length() != 3 || s.length != 2 || ReadNumber(s[0]) == 0 || ReadNumber(s[1]) == 0){
			System.out.println("Entrée invalide : x.y, x et y de 1 à 8");
			return;
		}
		
		Chess_Coord to = new Chess_Coord(ReadNumber(s[0]), ReadNumber(s[1]));
		Piece piece = board.GetPieceByCoord(from, p);
		// a result of 0 refuses the move and keeps the turn, 3 asks for a promotion, and any other
		// result just passes the turn.
		int result = piece.Move1(to, board, p, opponent);
		if(result == 0){
			System.out.println("Coup refusé");
			return;
		}
		
		if(result == 3){
			Promote(piece, to, p);
		}
		
		whiteTurn = !whiteTurn;
	}
	
	//the pawn that reached its last row leaves the board for the piece the player chooses
	private void Promote(Piece pawn, Chess_Coord to, Chess_Player p){
		Piece e = null;
		
		while(e == null){
			System.out.print("Promotion (q, r, b, n) : ");
			switch(ReadLine().toLowerCase()){
			case "q":
				e = new Queen(to, pawn.GetColor());
				break;
			case "r":
				e = new Rook(to, pawn.GetColor());
				break;
			case "b":
				e = new Bishop(to, pawn.GetColor());
				break;
			case "n":
				e = new Knight(to, pawn.GetColor());
				break;
			default:
				System.out.println("Réponse invalide : q, r, b ou n");
				break;
			}
		}
		// the pawn's square is cleared before the new piece is written, so if both are the same
		// square the new piece is what remains.
		board.ZeroCoord(pawn.GetPos());
		pawn.Die();
		p.AddExtra(e);
		board.UpdateBoard(e.GetColor(), e.GetType(), to);
	}
	
	//the end of input ends the program through the catch of Chess.main
	private String ReadLine(){
		String line = null;
		
		try{
			line = in.readLine();
		}
		catch(IOException e){
			line = null;
		}
		if(line == null){
			throw new NullPointerException("fin de l'entrée");
		}
		return line.trim();
	}
	
	//a number from 1 to 8 written in one character, else 0
	private int ReadNumber(String s){
		if(s.length() != 1){
			return 0;
		}
		// getNumericValue gives -1 for a non-digit and 10 or more for letters, so only 1 to 8
		// pass; 0 and 9 also give 0.
		int n = Character.getNumericValue(s.charAt(0));
		if(n > 0 && n < 9){
			return n;
		}
		return 0;
	}
}
