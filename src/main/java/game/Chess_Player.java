/*
 * Holds one side's pieces: the constructor places the sixteen starting pieces for the given color,
 * and GetPieces hands them to the game in a new array. AddExtra stores each piece made by a
 * promotion in the next extra slot.
 */
package game;

import board.Chess_Coord;

import pieces.Bishop;
import pieces.King;
import pieces.Knight;
import pieces.Pawn;
import pieces.Piece;
import pieces.Queen;
import pieces.Rook;

public class Chess_Player 
{
	//1 white, 2 black: the color code of the board
	public int color;
	
	public Pawn p1, p2, p3, p4, p5, p6, p7, p8;
	public Rook r1, r2;
	public Knight n1, n2;
	public Bishop b1, b2;
	public Queen q;
	public King k;
	
	//the pieces of the promoted pawns
	public Piece e1, e2, e3, e4, e5, e6, e7, e8;
	private int promCount;
	
	public Chess_Player(boolean white){
		// white's back row is 8 with its pawns on 7; black's back row is 1 with its pawns on 2.
		int row, pawnRow;
		
		if(white){
			color = 1;
			row = 8;
			pawnRow = 7;
		}
		else{
			color = 2;
			row = 1;
			pawnRow = 2;
		}
		promCount = 0;
		
		p1 = new Pawn(new Chess_Coord(1, pawnRow), white);
		p2 = new Pawn(new Chess_Coord(2, pawnRow), white);
		p3 = new Pawn(new Chess_Coord(3, pawnRow), white);
		p4 = new Pawn(new Chess_Coord(4, pawnRow), white);
		p5 = new Pawn(new Chess_Coord(5, pawnRow), white);
		p6 = new Pawn(new Chess_Coord(6, pawnRow), white);
		p7 = new Pawn(new Chess_Coord(7, pawnRow), white);
		p8 = new Pawn(new Chess_Coord(8, pawnRow), white);
		
		r1 = new Rook(new Chess_Coord(1, row), white);
		n1 = new Knight(new Chess_Coord(2, row), white);
		b1 = new Bishop(new Chess_Coord(3, row), white);
		q = new Queen(new Chess_Coord(4, row), white);
		k = new King(new Chess_Coord(5, row), white);
		b2 = new Bishop(new Chess_Coord(6, row), white);
		n2 = new Knight(new Chess_Coord(7, row), white);
		r2 = new Rook(new Chess_Coord(8, row), white);
	}
	
	public Piece[] GetPieces(){
		// holds only the sixteen starting pieces, the pawns by file and then the back row from
		// file 1 to 8; promoted pieces are not included.
		Piece[] pieces = {p1, p2, p3, p4, p5, p6, p7, p8, r1, n1, b1, q, k, b2, n2, r2};
		return pieces;
	}
	
	public int GetPromCount(){
		return promCount;
	}
	
	//stores a promoted piece as the next extra piece
	public void AddExtra(Piece e){
		promCount++;
		// for example the third promotion makes promCount 3 and lands in e3; counts of 8 and above
		// all store into e8.
		switch(promCount){
		case 1:
			e1 = e;
			break;
		case 2:
			e2 = e;
			break;
		case 3:
			e3 = e;
			break;
		case 4:
			e4 = e;
			break;
		case 5:
			e5 = e;
			break;
		case 6:
			e6 = e;
			break;
		case 7:
			e7 = e;
			break;
		default:
			e8 = e;
			break;
		}
	}
}
