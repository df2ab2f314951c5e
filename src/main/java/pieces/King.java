/*
 * Moves a king one square in any of eight directions and handles castling with the player's rooks
 * r1 and r2. In Move1, an unmoved king asked to move two files goes to Move2. Move2 checks the
 * rooks' state and the squares in between, then calls Castling1 (file 3 side) or Castling2 (file 7
 * side). Any other move follows the validate, capture, move and clear steps. ValidateMove uses
 * GetDirection to find which neighbour coord is and GetMoveOptions to confirm the king can enter
 * it. A king's Die ends the program.
 */
package pieces;

import board.Chess_Board;
import board.Chess_Coord;

import game.Chess_Player;

public class King extends Piece {

	public King (Chess_Coord pos, boolean white) {
		// Passes type code 6 to Piece, together with the start square and the colour.
		super(6, pos, white);
	}
	
	/**
	 * Returns 2 for castling through Move2, 1 for an ordinary move and 0 otherwise. Only an
	 * unmoved king tries castling. Once a target is routed to Move2 its result is returned
	 * directly, so a refused castling never falls back to a normal move.
	 */
	@Override
	public int Move1(Chess_Coord coord, Chess_Board b, Chess_Player p, Chess_Player Opponent) {

		if (!GetHasMoved()){
			if (GetColor()) {
				// The first branch pairs a leftward two-file move with row 8 and the second with
				// row 1. A rightward two-file move goes to Move2 on any row, where only (7,8) or
				// (7,1) can succeed. Example: from (5,8), a target (3,8) reaches Move2 while (3,7)
				// does not.
				if (GetPos().GetX()+2 == coord.GetX() || (GetPos().GetX()-2 == coord.GetX() && coord.GetY() == 8)) //castling request
					return Move2(coord, p,b);
			} else {
				if (GetPos().GetX()+2 == coord.GetX() || (GetPos().GetX()-2 == coord.GetX() && coord.GetY() == 1)) //castling request
					return Move2(coord, p,b);
			}
		} 


		
		if (ValidateMove(coord,b,Opponent)) {
			
			if (OpponentOnCoord(coord, b, Opponent)) 
				Kill(b.GetPieceByCoord(coord, Opponent),b);
			
			// Keeps the square being left so that it can be zeroed after the king is written onto
			// the target.
			Chess_Coord temp = GetPos();
			
			SetPos(coord);
			b.UpdateBoard(GetColor(), GetType(), coord);
			b.ZeroCoord(temp);

			if(!GetHasMoved())
				SetHasMoved();
			return 1;

		} 
		else return 0;
	}

	/**
	 * Returns 2 after castling and 0 when castling is refused. It refuses when the rook on the
	 * chosen side has moved or is dead, when the king has moved, when the player's colour is
	 * neither 1 nor 2, when the target is not file 3 or 7 on the home row, or when a square in
	 * between is occupied. Colour 1 uses row 8 and colour 2 uses row 1.
	 */
	public int Move2(Chess_Coord coord, Chess_Player p, Chess_Board b) {

		
		if ((coord.GetX() == 3 && (p.r1.GetHasMoved() || p.r1.IsDead())) || (coord.GetX() == 7 && (p.r2.GetHasMoved() || p.r2.IsDead())))
			return 0;
		else if (GetHasMoved()) 
				  return 0; 
			else 
	
			if (p.color == 1) {
				if (coord.equals(new Chess_Coord(3,8))) {
					// The file 3 side needs files 2, 3 and 4 empty, since those files lie between
					// files 1 and 5; the file 7 side needs only files 6 and 7 empty.
					if (b.GetPosParamsAsInt(new Chess_Coord(2,8)) == 0 && b.GetPosParamsAsInt(new Chess_Coord(3,8)) == 0 && b.GetPosParamsAsInt(new Chess_Coord(4,8)) == 0) {
						Castling1(coord, p, b);
						if (!GetHasMoved())
							SetHasMoved();
						return 2;
					}
				} else if (coord.equals(new Chess_Coord(7,8))) {
							if (b.GetPosParamsAsInt(new Chess_Coord(6,8)) == 0 && b.GetPosParamsAsInt(new Chess_Coord(7,8)) == 0) {
								Castling2(coord, p, b);
								if (!GetHasMoved())
									SetHasMoved();
								return 2;
							}
					   }
			} else if (p.color == 2) {
				if (coord.equals(new Chess_Coord(3,1))) {
					if (b.GetPosParamsAsInt(new Chess_Coord(2,1)) == 0 && b.GetPosParamsAsInt(new Chess_Coord(3,1)) == 0 && b.GetPosParamsAsInt(new Chess_Coord(4,1)) == 0) {
						Castling1(coord, p, b);
						if (!GetHasMoved())
							SetHasMoved();
						return 2;
					}
				} else if (coord.equals(new Chess_Coord(7,1))) {
							if (b.GetPosParamsAsInt(new Chess_Coord(6,1)) == 0 && b.GetPosParamsAsInt(new Chess_Coord(7,1)) == 0) {
								Castling2(coord, p, b);
								if (!GetHasMoved())
									SetHasMoved();
								return 2;
							}
					   }
			  } 
		return 0;
	}

	/**
	 * Moves the king to file 3 and rook r1 to file 4 on the home row, then clears files 5 and 1.
	 * Both pieces must stand on files 5 and 1, because those squares are zeroed without any check.
	 * The king's and the rook's coordinate objects are changed in place through SetXY.
	 */
	private void Castling1 (Chess_Coord coord, Chess_Player p,Chess_Board b) {

		// Colour 1 means row 8; any other colour uses row 1.
		if (p.color == 1) {
			GetPos().SetXY(3,8);
			b.UpdateBoard(GetColor(), GetType(), coord);
			SetHasMoved();
			b.ZeroCoord(new Chess_Coord(5,8));
			p.r1.GetPos().SetXY(4,8);
			// The rook is written to the board with the king's colour, since both come from player
			// p.
			b.UpdateBoard(GetColor(), p.r1.GetType(), p.r1.GetPos());
			p.r1.SetHasMoved();
			b.ZeroCoord(new Chess_Coord(1,8));
		} else {
			GetPos().SetXY(3,1);
			b.UpdateBoard(GetColor(), GetType(), coord);
			SetHasMoved();
			b.ZeroCoord(new Chess_Coord(5,1));
			p.r1.GetPos().SetXY(4,1);
			b.UpdateBoard(GetColor(), p.r1.GetType(), p.r1.GetPos());
			p.r1.SetHasMoved();
			b.ZeroCoord(new Chess_Coord(1,1));
		}

	}

	/**
	 * Does the same as Castling1 on the file 8 side: the king goes to file 7, rook r2 goes to file
	 * 6, and files 5 and 8 are cleared. Here both positions are replaced through SetPos with new
	 * coordinates.
	 */
	private void Castling2 (Chess_Coord coord, Chess_Player p, Chess_Board b) {
		
		if (p.color == 1) {
			SetPos(new Chess_Coord(7,8));
			b.UpdateBoard(GetColor(), GetType(), coord);
			SetHasMoved();
			b.ZeroCoord(new Chess_Coord(5,8));
			p.r2.SetPos(new Chess_Coord(6,8));
			b.UpdateBoard(GetColor(), p.r2.GetType(), p.r2.GetPos());
			p.r2.SetHasMoved();
			b.ZeroCoord(new Chess_Coord(8,8));
		} else {
			SetPos(new Chess_Coord(7,1));
			b.UpdateBoard(GetColor(), GetType(), coord);
			SetHasMoved();
			b.ZeroCoord(new Chess_Coord(5,1));
			p.r2.SetPos(new Chess_Coord(6,1));
			b.UpdateBoard(GetColor(), p.r2.GetType(), p.r2.GetPos());
			p.r2.SetHasMoved();
			b.ZeroCoord(new Chess_Coord(8,1));
		}

	}

	//isOpponent
	private boolean OpponentOnCoord(Chess_Coord coord, Chess_Board b, Chess_Player opponent){

		// True only for a nonzero square whose colour equals the opponent's colour.
		int n = b.GetPosParamsAsInt(coord);
		if (n != 0) {
	
			if (opponent.color == b.ReadColorAsInt(n))
					return true;
		}
		
		return false;
	}

	private boolean FriendlyOnCoord(Chess_Coord coord, Chess_Board b, Chess_Player opponent){

		// Counts any occupied square whose colour is not the opponent's as friendly.
		int n = b.GetPosParamsAsInt(coord);
		if (n != 0) {
	
			if (opponent.color != b.ReadColorAsInt(n))
					return true;
		}
		
		return false;
	}

	/**
	 * Returns 1 to 8 when coord is the adjacent square in that direction and holds no friendly
	 * piece, and 0 otherwise. The diagonals are checked before the straight lines, and the first
	 * match wins; UP lowers Y and DOWN raises it. Example: from (5,1) to (5,2), every diagonal
	 * check and UP fail, RIGHT needs equal Y, and DOWN matches, so it returns 7.
	 */
	private int GetDirection (Chess_Coord coord, Chess_Board b, Chess_Player opponent){

		int origX = GetPos().GetX();
		int origY = GetPos().GetY();

		//BOTTOM LEFT
		int diag = 1;
		if (!(origX - diag < 1 || origY - diag < 1))
			if ((new Chess_Coord(origX - diag, origY - diag)).equals(coord) && !FriendlyOnCoord(coord, b, opponent))
				return 1;

		//BOTTOM RIGHT
		if (!(origX + diag > 8 || origY - diag < 1)) 
			if ((new Chess_Coord(origX + diag, origY - diag)).equals(coord) && !FriendlyOnCoord(coord, b, opponent))
				return 2;

		//TOP RIGHT
		if(!(origX + diag > 8 || origY + diag > 8)) 
			if ((new Chess_Coord(origX + diag, origY + diag)).equals(coord) && !FriendlyOnCoord(coord, b, opponent)) 
				return 3;

		//TOP LEFT
		if(!(origX - diag < 1 || origY + diag > 8)) 
			if ((new Chess_Coord(origX - diag, origY + diag)).equals(coord) && !FriendlyOnCoord(coord, b, opponent)) 
				return 4;

		//UP
		if (origX == coord.GetX() && !(origY - diag < 1))
			if ((new Chess_Coord(origX, origY - diag)).equals(coord) && !FriendlyOnCoord(coord, b, opponent)) 
				return 5;

		//RIGHT
		if(!(origX + diag > 8) && origY == coord.GetY()) 
			if ((new Chess_Coord(origX + diag, origY)).equals(coord) && !FriendlyOnCoord(coord, b, opponent)) 
				return 6;

		//DOWN
		if (origX == coord.GetX() && !(origY + diag > 8))
			if ((new Chess_Coord(origX, origY + diag)).equals(coord) && !FriendlyOnCoord(coord, b, opponent)) 
				return 7;

		//LEFT
		if(!(origX - diag < 0) && origY == coord.GetY()) 
			if ((new Chess_Coord(origX - diag, origY)).equals(coord) && !FriendlyOnCoord(coord, b, opponent)) 
				return 8;

		return 0;
	}

	/**
	 * Returns a one-slot array. The slot holds the neighbour in the chosen direction when that
	 * square is empty or holds an opponent, and (-10,-10) when no direction matched. Each while
	 * loop runs at most once, so break can leave the case early.
	 */
	private Chess_Coord [] GetMoveOptions (Chess_Coord coord, Chess_Board b, Chess_Player opponent){

		Chess_Coord moves [] = new Chess_Coord [1];
		int direction = GetDirection(coord, b, opponent);
		int origX = GetPos().GetX();
		int origY = GetPos().GetY();
		
		if (direction == 0) 
			moves[0] = new Chess_Coord (-10,-10);
		else {


			int index = 0, diag = 1;

			switch (direction) {

				case 1: //BOTTOM LEFT
					diag=1;
					index=0;
					while(true) {
						if((origX - diag < 1 || origY - diag < 1)) 
							break;

						int n = b.GetPosParamsAsInt(new Chess_Coord(origX - diag, origY - diag));
						// An occupied neighbour is kept only when its colour matches the
						// opponent's; otherwise the slot is left as it was.
						if (n != 0) {
							if (b.ReadColorAsInt(n) == opponent.color) 
								moves[index] = new Chess_Coord (origX-diag, origY-diag);
							break;
						}
						
						moves[index] = new Chess_Coord (origX-diag, origY-diag);
						break;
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
							if (b.ReadColorAsInt(n) == opponent.color) 
								moves[index] = new Chess_Coord (origX + diag, origY - diag);
							break;
						}
						
						moves[index] = new Chess_Coord (origX+diag, origY-diag);
						break;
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
							if (b.ReadColorAsInt(n) == opponent.color) 
								moves[index] = new Chess_Coord (origX + diag, origY + diag);
							break;
						}
						
						moves[index] = new Chess_Coord (origX+diag, origY+diag);
						break;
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
							if (b.ReadColorAsInt(n) == opponent.color) 
								moves[index] = new Chess_Coord (origX - diag, origY + diag);
							break;
						}
						
						moves[index] = new Chess_Coord (origX-diag, origY+diag);
						break;
					}
					break;

				case 5: //UP
					diag=1;
					index=0;
					while(true) {
						if(origX != coord.GetX() || origY - diag < 1)
							break;

						int n = b.GetPosParamsAsInt(new Chess_Coord(origX, origY - diag));
						if (n != 0) {
							if (b.ReadColorAsInt(n) == opponent.color) 
								moves[index] = new Chess_Coord (origX, origY - diag);
							break;
						}
						
						moves[index] = new Chess_Coord (origX, origY-diag);
						break;
					}
					break;	

				case 6: //RIGHT
					diag=1;
					index=0;
					while(true) {
						if(origX + diag > 8 || origY != coord.GetY())
							break;

						int n = b.GetPosParamsAsInt(new Chess_Coord(origX + diag, origY));
						if (n != 0) {
							if (b.ReadColorAsInt(n) == opponent.color) 
								moves[index] = new Chess_Coord (origX + diag, origY);
							break;
						}
						
						moves[index] = new Chess_Coord (origX+diag, origY);
						break;
					}
					break;

				case 7: //DOWN
					diag=1;
					index=0;
					while(true) {
						if(origX != coord.GetX() || origY + diag > 8)
							break;

						int n = b.GetPosParamsAsInt(new Chess_Coord(origX, origY + diag));
						if (n != 0) {
							if (b.ReadColorAsInt(n) == opponent.color) 
								moves[index] = new Chess_Coord (origX, origY + diag);
							break;
						}
						
						moves[index] = new Chess_Coord (origX, origY+diag);

						break;
					}
					break;	

				case 8: //LEFT 
					diag=1;
					index=0;
					while(true) {
						if(origX - diag < 1 || origY != coord.GetY())
							break;

						int n = b.GetPosParamsAsInt(new Chess_Coord(origX - diag, origY));
						if (n != 0) {
							if (b.ReadColorAsInt(n) == opponent.color) 
								moves[index] = new Chess_Coord (origX - diag, origY);
							break;
						}
						
						moves[index] = new Chess_Coord (origX-diag, origY);
						break;
					}
					break;	

				default: 
					moves[index] = new Chess_Coord (-6,-6);
					break;
			}

		}
		return moves;	
	}

	/**
	 * Accepts coord only when the single option equals it and no friendly piece stands there; the
	 * (-10,-10) filler never equals a board square.
	 */
	@Override
	public boolean ValidateMove(Chess_Coord coord, Chess_Board b, Chess_Player opponent){

		Chess_Coord [] options = GetMoveOptions(coord, b, opponent);

		if (options[0].equals(coord) && !FriendlyOnCoord(coord, b, opponent))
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
	 * Moves the king to (-6,-6), off the board, and prints a coloured game-over line chosen by the
	 * king's colour using ANSI escape codes. It then calls System.exit(0), so capturing a king
	 * stops the JVM and Kill never returns to Move1.
	 */
	@Override
	public void Die (){
	
		GetPos().SetXY(-6,-6);

		if (GetColor())
			System.out.println("\n\n\t\t\t\033[1;31mPartie terminée !\033[0m  \033[5;47;30mBLACK LIVES MATTER !!!\033[0m");
		else 
			System.out.println("\033[1;31mPartie terminée !\033[0m  \033[5;40;37mWHITE POWER !!!\033[0m");

		System.exit(0);

	}
}
