/*
 * Moves a bishop along one diagonal of an 8x8 board whose coordinates run from 1 to 8. Move1 calls
 * ValidateMove, which calls GetMoveOptions. GetMoveOptions first uses GetDirection to find which
 * of the four diagonals holds the target, then walks that diagonal and stops at the first occupied
 * square. A valid move kills any opponent piece on the target, writes the bishop onto the target
 * square and clears the old square. Board squares read as ints, where 0 means empty and a nonzero
 * value carries a colour that ReadColorAsInt extracts.
 */
package pieces;

import board.Chess_Board;
import board.Chess_Coord;

import game.Chess_Player;

public class Bishop extends Piece {

	public Bishop (Chess_Coord pos, boolean white) {
		// Passes type code 4 to Piece, together with the start square and the colour.
		super(4, pos, white);
	}
	
	/**
	 * Returns 1 after moving and 0 when ValidateMove rejects the target; a rejected move leaves
	 * the board and the piece untouched. The capture runs before the move, so the victim is
	 * already dead when the bishop takes its square.
	 */
	@Override
	public int Move1(Chess_Coord coord, Chess_Board b, Chess_Player p, Chess_Player Opponent) {

		if (ValidateMove(coord,b,Opponent)) {
			
			if (OpponentOnCoord(coord, b, Opponent)) 
				Kill(b.GetPieceByCoord(coord, Opponent),b);
			
			// Keeps the square being left so that it can be zeroed after the bishop is written
			// onto the target.
			Chess_Coord temp = GetPos();
			
			SetPos(coord);
			b.UpdateBoard(GetColor(), GetType(), coord);
			b.ZeroCoord(temp);

			if(!GetHasMoved())
				SetHasMoved();
			return 1;

		}
		return 0;
	}

	//isOpponent
	private boolean OpponentOnCoord(Chess_Coord coord, Chess_Board b, Chess_Player opponent){

		// True only for a nonzero square whose colour equals the opponent's colour; an empty
		// square (0) is never an opponent.
		int n = b.GetPosParamsAsInt(coord);
		if (n != 0) {
	
			if (opponent.color == b.ReadColorAsInt(n))
					return true;
		}
		
		return false;
	}

	/**
	 * Counts any occupied square whose colour is not the opponent's as friendly; the parameter is
	 * the opponent, so friendliness is decided by exclusion.
	 */
	private boolean FriendlyOnCoord(Chess_Coord coord, Chess_Board b, Chess_Player opponent){

		int n = b.GetPosParamsAsInt(coord);
		if (n != 0) {
	
			if (opponent.color != b.ReadColorAsInt(n))
					return true;
		}
		
		return false;
	}

	/**
	 * Returns 1 to 4 for the diagonal whose walk reaches coord on a square with no friendly piece,
	 * and 0 otherwise. Occupied squares do not stop the walk here, because blocking is checked
	 * later in GetMoveOptions. Example: from (3,1) to (5,3), both lower walks end at once because
	 * Y would drop to 0, and the top-right walk meets (4,2) and then (5,3), returning 3.
	 */
	private int GetDirection (Chess_Coord coord, Chess_Board b, Chess_Player opponent){

		int origX = GetPos().GetX();
		int origY = GetPos().GetY();
		int res = 0;

		//BOTTOM LEFT
		int diag = 1;
		while(true) {
			// Every step must keep both axes inside 1..8; the first step off the board ends this
			// diagonal.
			if (!(origX - diag < 1 || origY - diag < 1)) {
				if (FriendlyOnCoord(new Chess_Coord(origX - diag, origY - diag), b, opponent))
					res = 0;
				else if ((new Chess_Coord(origX - diag, origY - diag)).equals(coord))
					return 1;
				diag++;		
			}
			else break;
		}

		//BOTTOM RIGHT
		diag = 1;
		while(true) {
			if (!(origX + diag > 8 || origY - diag < 1)) {
				if (FriendlyOnCoord(new Chess_Coord(origX + diag, origY - diag), b, opponent))
					res = 0;
				else if ((new Chess_Coord(origX + diag, origY - diag)).equals(coord))
					return 2;
				diag++;		
			} 
			else break;
		}

		//TOP RIGHT
		diag = 1;
		while(true) {
			if (!(origX + diag > 8 || origY + diag > 8)) {
				if (FriendlyOnCoord(new Chess_Coord(origX + diag, origY + diag), b, opponent))
					res = 0;
				else if ((new Chess_Coord(origX + diag, origY + diag)).equals(coord)) 
					return 3;
				diag++;		
			}
			else break;
		}

		//TOP LEFT
		diag = 1;
		while(true) {
			if (!(origX - diag < 1 || origY + diag > 8)) {
				if (FriendlyOnCoord(new Chess_Coord(origX - diag, origY + diag), b, opponent))
					res = 0;
				else if ((new Chess_Coord(origX - diag, origY + diag)).equals(coord)) 
					return 4;
				diag++;		
			}
			else break;
		}
		
		return res;
	}

	/**
	 * Builds a 7-slot list of the squares reachable along the chosen diagonal; 7 is the most steps
	 * a diagonal can take on this board. Filler slots hold (-10,-10), which can never equal a
	 * board square.
	 */
	private Chess_Coord [] GetMoveOptions (Chess_Coord coord, Chess_Board b, Chess_Player opponent){

		Chess_Coord moves [] = new Chess_Coord [7];
		int direction = GetDirection(coord, b, opponent);
		int origX = GetPos().GetX();
		int origY = GetPos().GetY();
		
		if (direction == 0) {
			for (int i = 0 ; i < 7 ; i++) 
				moves[i] = new Chess_Coord (-10,-10);
			return moves;
		}


			// Slots after the last walked square stay null when the walk reaches the board edge.
			// ValidateMove still finds coord before those slots, because GetDirection only picks a
			// diagonal on which coord lies inside the board.
			int i, index = 0, diag = 1;

			switch (direction) {

				case 1: //BOTTOM LEFT
					while(true) {
						if((origX - diag < 1 || origY - diag < 1))
							break;

						int n = b.GetPosParamsAsInt(new Chess_Coord(origX - diag, origY - diag));
						if (n != 0) {
							// An opponent piece can be captured, so its square is listed and the
							// walk ends there; a friendly piece also ends the walk, but its square
							// is left out. Example: from (3,1) towards (6,4) with an opponent on
							// (5,3), the list is (4,2), (5,3) and then filler, so (6,4) is
							// rejected.
							if (b.ReadColorAsInt(n) == opponent.color) {
								moves[index] = new Chess_Coord (origX-diag, origY-diag);
								for (i=index+1 ; i<7 ; i++) 
									moves[i] = new Chess_Coord (-10,-10);
								break;
							}
							for (i=index ; i<7 ; i++) 
								moves[i] = new Chess_Coord (-10,-10);
							break;
						}
						
						moves[index] = new Chess_Coord (origX-diag, origY-diag);
						diag++;
						index++;
					}
					break;

				case 2: //BOTTOM RIGHT
					diag=1;
					index=0;
					while(true) {
						if(origX + diag > 8 || origY - diag < 1)
							break;

						int n = b.GetPosParamsAsInt(new Chess_Coord(origX + diag, origY - diag));
						if (n != 0) {
							if (b.ReadColorAsInt(n) == opponent.color) {
								moves[index] = new Chess_Coord (origX + diag, origY - diag);
								for (i=index+1 ; i<7 ; i++) 
									moves[i] = new Chess_Coord (-10,-10);
								break;
							}
							for (i=index ; i<7 ; i++) 
								moves[i] = new Chess_Coord (-10,-10);
							break;
						}
						
						moves[index] = new Chess_Coord (origX+diag, origY-diag);
						diag++;
						index++;
					}
					break;		

				case 3: //TOP RIGHT
					diag=1;
					index=0;
					while(true) {
						if(origX + diag > 8 || origY + diag > 8)
							break;

						int n = b.GetPosParamsAsInt(new Chess_Coord(origX + diag, origY + diag));
						if (n != 0) {
							if (b.ReadColorAsInt(n) == opponent.color) {
								moves[index] = new Chess_Coord (origX + diag, origY + diag);
								for (i=index+1 ; i<7 ; i++) 
									moves[i] = new Chess_Coord (-10,-10);
								break;
							}
							for (i=index ; i<7 ; i++) 
								moves[i] = new Chess_Coord (-10,-10);
							break;
						}
						
						moves[index] = new Chess_Coord (origX+diag, origY+diag);
						diag++;
						index++;
					}
					break;	

				case 4: //TOP LEFT
					diag=1;
					index=0;
					while(true) {
						if(origX - diag < 1 || origY + diag > 8)
							break;

						int n = b.GetPosParamsAsInt(new Chess_Coord(origX - diag, origY + diag));
						if (n != 0) {
							if (b.ReadColorAsInt(n) == opponent.color) {
								moves[index] = new Chess_Coord (origX - diag, origY + diag);
								for (i=index+1 ; i<7 ; i++) 
									moves[i] = new Chess_Coord (-10,-10);
								break;
							}
							for (i=index ; i<7 ; i++) 
								moves[i] = new Chess_Coord (-10,-10);
							break;
						}
						
						moves[index] = new Chess_Coord (origX-diag, origY+diag);
						diag++;
						index++;
					}
					break;	
				default: 
					moves[index] = new Chess_Coord (-10,-10);
					break;
			}

		return moves;	
	}

	/**
	 * Accepts coord only if it appears among the seven options.
	 */
	@Override
	public boolean ValidateMove(Chess_Coord coord, Chess_Board b, Chess_Player opponent){

		Chess_Coord [] options = GetMoveOptions(coord, b, opponent);

		for (int i = 0 ; i < 7 ; i++)
			if (options[i].equals(coord))
				return true;

		return false;
	}

	/**
	 * Passes removal to the victim's Die and always returns true.
	 */
	@Override
	public boolean Kill(Piece o, Chess_Board b){

		o.Die();

		return true;
	}

	/**
	 * Moves the bishop to (-4,-4), outside the 1..8 range of the board.
	 */
	@Override
	public void Die (){
	
		GetPos().SetXY(-4,-4);

	}
}
