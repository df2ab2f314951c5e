/*
 * Moves a queen on a board addressed by x and y from 1 to 8, where the code calls smaller y north.
 * Move1 asks ValidateMove, which asks GetMoveOptions for the squares reachable along the one ray
 * that GetDirection finds toward the target. That list ends at the first occupied square, keeping
 * it only if it holds an opponent piece, and is padded with the (-10,-10) marker. On success Move1
 * removes a captured opponent piece, writes the queen onto the target square, clears the square it
 * left and marks it as moved.
 */
package pieces;

import board.Chess_Board;
import board.Chess_Coord;

import game.Chess_Player;

public class Queen extends Piece{
	
	/**
	 * Passes 5 as the type code to Piece, together with the starting square and color.
	 */
	public Queen (Chess_Coord pos, boolean white){
		super(5, pos, white);
	}
	
	/**
	 * Returns 1 when the move is made and 0 when ValidateMove rejects it; a rejected move leaves
	 * the board and the piece untouched. The capture runs before UpdateBoard so that
	 * GetPieceByCoord still finds the opponent's piece on the target square. The old position is
	 * read before SetPos so that ZeroCoord can clear the square the queen left.
	 */
	@Override
	public int Move1(Chess_Coord coord,Chess_Board b, Chess_Player p, Chess_Player opponent) {
		if(ValidateMove(coord, b, opponent)){
			if (OpponentOnCoord(coord, b, opponent)){
				Kill(b.GetPieceByCoord(coord, opponent),b);
			}
			Chess_Coord temp = GetPos();
			SetPos(coord);
			b.UpdateBoard(GetColor(), GetType(), coord);
			b.ZeroCoord(temp);
			if (!GetHasMoved()){
				SetHasMoved();
			}
			return 1;
		}else{
			return 0;
		}
	}

	/**
	 * Reads the board's integer for the square: 0 means empty, otherwise ReadColorAsInt gives the
	 * occupant's color, which is compared with the opponent's color.
	 */
	private boolean OpponentOnCoord(Chess_Coord coord, Chess_Board b, Chess_Player opponent) {
		int n = b.GetPosParamsAsInt(coord);
		if (n == 0){
			return false;
		}
		if (opponent.color == b.ReadColorAsInt(n)){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Counts any occupied square whose color differs from the opponent's as friendly, so it relies
	 * on the board holding only the two players' colors; an empty square returns false.
	 */
	private boolean FriendlyOnCoord(Chess_Coord coord, Chess_Board b, Chess_Player opponent) {
		int n = b.GetPosParamsAsInt(coord);
		if (n == 0){
			return false;
		}
		if (opponent.color != b.ReadColorAsInt(n)){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Builds the squares along the ray toward coord, nearest first, in eight slots, more than the
	 * seven squares any ray can hold. Empty squares are added and the walk goes on; the first
	 * occupied square ends it, is added only if it holds an opponent piece, and the slots after it
	 * get (-10,-10). For example, from (4,4) toward (7,7) with (5,5) and (6,6) empty and an
	 * opponent on (7,7), the result is (5,5), (6,6), (7,7) and then five markers.
	 */
	private Chess_Coord[] GetMoveOptions(Chess_Coord coord, Chess_Board b, Chess_Player opponent){		
		Chess_Coord[] moves = new Chess_Coord[8];
		// GetDirection gives 0 when coord lies on none of the eight rays, which also covers coord
		// being the queen's own square.
		int direction = GetDirection(coord, b, opponent);
		System.out.println("direction queen : "+direction);
		int origX = GetPos().GetX();
		int origY = GetPos().GetY();
		
		// With no direction every slot holds the marker, so ValidateMove refuses the move at the
		// first slot.
		if (direction == 0){
			moves[0] = new Chess_Coord(-10,-10);
			moves[1] = new Chess_Coord(-10,-10);
			moves[2] = new Chess_Coord(-10,-10);
			moves[3] = new Chess_Coord(-10,-10);
			moves[4] = new Chess_Coord(-10,-10);
			moves[5] = new Chess_Coord(-10,-10);
			moves[6] = new Chess_Coord(-10,-10);
			moves[7] = new Chess_Coord(-10,-10);
			return moves;
		}
		
		// In each case j is the distance from the queen and i the next free slot; a break inside
		// the walk leaves the while loop, and the case's own break then leaves the switch.
		int i = 0;
		int j = 1;
		switch(direction){
			case 1:{ //nord ouest
				j = 1;
				i = 0;
				// The loop stops before x or y would leave the range 1 to 8.
				while((origX - j) > 0 && (origY - j) > 0){
					int n = b.GetPosParamsAsInt(new Chess_Coord((origX - j),(origY - j)));
					if (n != 0){
						// An opponent piece can be captured, so it becomes the farthest reachable
						// square and the slots after it are filled with markers.
						if (b.ReadColorAsInt(n) == opponent.color){
							moves[i] = new Chess_Coord((origX - j),(origY - j));
							if (i < 8){
								i++;
								while(i<8){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}else{
							// A piece of the queen's own color blocks the ray without being added,
							// so the marker goes into its slot.
							if (i < 8){
								while(i<8){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}
					}else{
						// An empty square is reachable and the walk goes on to the next one.
						moves[i] = new Chess_Coord((origX - j),(origY - j));
					}
					j++;
					i++;
				}
				break;
			}
			// Same walk toward larger x and smaller y.
			case 2:{ //nord est
				j = 1;
				i = 0;
				while((origX + j) < 9 && (origY - j) > 0){
					int n = b.GetPosParamsAsInt(new Chess_Coord((origX + j),(origY - j)));
					if (n != 0){
						if (b.ReadColorAsInt(n) == opponent.color){
							moves[i] = new Chess_Coord((origX + j),(origY - j));
							if (i < 8){
								i++;
								while(i<8){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}else{
							if (i < 8){
								while(i<8){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}
					}else{
						moves[i] = new Chess_Coord((origX + j),(origY - j));
					}
					j++;
					i++;
				}
				break;
			}
			// Same walk toward larger x and larger y.
			case 3:{ //sud est
				j = 1;
				i = 0;
				while((origX + j) < 9 && (origY + j) < 9){
					int n = b.GetPosParamsAsInt(new Chess_Coord((origX + j),(origY + j)));
					if (n != 0){
						if (b.ReadColorAsInt(n) == opponent.color){
							moves[i] = new Chess_Coord((origX + j),(origY + j));
							if (i < 8){
								i++;
								while(i<8){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}else{
							if (i < 8){
								while(i<8){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}
					}else{
						moves[i] = new Chess_Coord((origX + j),(origY + j));
					}
					j++;
					i++;
				}
				break;
			}
			// Same walk toward smaller x and larger y.
			case 4:{ //sud ouest
				j = 1;
				i = 0;
				while((origX - j) > 0 && (origY + j) < 9){
					int n = b.GetPosParamsAsInt(new Chess_Coord((origX - j),(origY + j)));
					if (n != 0){
						if (b.ReadColorAsInt(n) == opponent.color){
							moves[i] = new Chess_Coord((origX - j),(origY + j));
							if (i < 8){
								i++;
								while(i<8){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}else{
							if (i < 8){
								while(i<8){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}
					}else{
						moves[i] = new Chess_Coord((origX - j),(origY + j));
					}
					j++;
					i++;
				}
				break;
			}
			// Straight toward smaller y; GetDirection returns 5 only when x already matches, so
			// the x test holds throughout.
			case 5:{ //nord
				j = 1;
				i = 0;
				while(((origX == coord.GetX())) && (origY - j) > 0){
					int n = b.GetPosParamsAsInt(new Chess_Coord(origX,(origY - j)));
					if (n != 0){
						if (b.ReadColorAsInt(n) == opponent.color){
							moves[i] = new Chess_Coord(origX,(origY - j));
							if (i < 8){
								i++;
								while(i<8){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}else{
							if (i < 8){
								while(i<8){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}
					}else{
						moves[i] = new Chess_Coord(origX,(origY - j));
					}
					j++;
					i++;
				}
				break;
			}
			// Along the row toward larger x; the y test holds for the same reason.
			case 6:{ //est
				j = 1;
				i = 0;
				while (((origX + j) < 9) && (origY == coord.GetY())){
					int n = b.GetPosParamsAsInt(new Chess_Coord((origX + j),origY));
					if (n != 0){
						if (b.ReadColorAsInt(n) == opponent.color){
							moves[i] = new Chess_Coord((origX + j),origY);
							if (i < 8){
								i++;
								while(i<8){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}else{
							if (i < 8){
								while(i<8){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}
					}else{
						moves[i] = new Chess_Coord((origX + j),origY);
					}
					j++;
					i++;
				}
				break;
			}
			// Straight toward larger y on the queen's column.
			case 7:{ //sud
				j = 1;
				i = 0;
				while(((origX == coord.GetX())) && (origY + j) < 9){
					int n = b.GetPosParamsAsInt(new Chess_Coord(origX,(origY + j)));
					if (n != 0){
						if (b.ReadColorAsInt(n) == opponent.color){
							moves[i] = new Chess_Coord(origX,(origY + j));
							if (i < 8){
								i++;
								while(i<8){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}else{
							if (i < 8){
								while(i<8){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}
					}else{
						moves[i] = new Chess_Coord(origX,(origY + j));
					}
					j++;
					i++;
				}
				break;
			}
			// Along the row toward smaller x.
			case 8:{ //ouest
				j = 1;
				i = 0;
				while (((origX - j) > 0) && (origY == coord.GetY())){
					int n = b.GetPosParamsAsInt(new Chess_Coord((origX - j),origY));
					if (n != 0){
						if (b.ReadColorAsInt(n) == opponent.color){
							moves[i] = new Chess_Coord((origX - j),origY);
							if (i < 8){
								i++;
								while(i<8){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}else{
							if (i < 8){
								while(i<8){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}
					}else{
						moves[i] = new Chess_Coord((origX - j),origY);
					}
					j++;
					i++;
				}				
				break;
			}
			// GetDirection returns only 0 to 8, and 0 has already returned above, so this branch
			// is not reached.
			default:{
				moves[0] = new Chess_Coord(-10,-10);
			}	
		}
		return moves;
	}
	
	/* 1 = diag nord ouest direction
	 * 2 = diag nord est
	 * 3 = diag sud est
	 * 4 = diag sud ouest
	 * 5 = nord
	 * 6 = est
	 * 7 = sud
	 * 8 = ouest 
	 */
	private int GetDirection(Chess_Coord coord, Chess_Board b, Chess_Player opponent){		
		// Tries the rays in the fixed order north-west, north-east, south-east, south-west, north,
		// east, south, west, and returns the number of the first ray whose squares include coord,
		// or 0. Setting dir to 0 on a friendly square does not end a scan, so a later match still
		// returns its ray number; blockers are handled by the walk in GetMoveOptions. For example,
		// from (4,4) to (4,1) no diagonal holds the target, and the north scan meets (4,3), (4,2),
		// then (4,1) and returns 5.
		int origX = GetPos().GetX();
		int origY = GetPos().GetY();
		int j = 1;
		int dir = 0;
				
		while((origX - j) > 0 && (origY - j) > 0){
			Chess_Coord cc = new Chess_Coord((origX-j),(origY-j));			
			if (FriendlyOnCoord(cc, b, opponent)){
				dir = 0;
			}
			if (cc.equals(coord)){
				dir = 1;
				return dir;
			}
			j++;
		}
		
		j = 1;
		while((origX + j) < 9 && (origY - j) > 0){
			Chess_Coord cc = new Chess_Coord((origX+j),(origY-j));
			if (FriendlyOnCoord(cc, b, opponent)){
				dir = 0;
			}
			if (cc.equals(coord)){
				dir = 2;
				return dir;
			}
			j++;
		}
		
		j = 1;
		while((origX + j) < 9 && (origY + j) < 9){
			Chess_Coord cc = new Chess_Coord((origX+j),(origY+j));			
			if (FriendlyOnCoord(cc, b, opponent)){
				dir = 0;
			}
			if (cc.equals(coord)){
				dir = 3;
				return dir;
			}
			j++;
		}
		
		j = 1;
		while((origX - j) > 0 && (origY + j) < 9){
			Chess_Coord cc = new Chess_Coord((origX-j),(origY+j));			
			if (FriendlyOnCoord(cc, b, opponent)){
				dir = 0;
			}
			if (cc.equals(coord)){
				dir = 4;
				return dir;
			}
			j++;
		}
		
		j = 1;
		// The column and row scans run only when the target shares the queen's x or y, so for a
		// target off every line these loops never start.
		while((origX == coord.GetX()) && (origY - j) > 0){
			Chess_Coord cc = new Chess_Coord(origX,(origY-j));			
			if (FriendlyOnCoord(cc, b, opponent)){
				dir = 0;
			}
			if (cc.equals(coord)){
				dir = 5;
				return dir;
			}
			j++;
		}
		
		j = 1;
		while((origX + j) < 9 && (origY == coord.GetY())){
			Chess_Coord cc = new Chess_Coord((origX+j),origY);			
			if (FriendlyOnCoord(cc, b, opponent)){
				dir = 0;
			}
			if (cc.equals(coord)){
				dir = 6;
				return dir;
			}
			j++;
		}
		
		j = 1;
		while((origX == coord.GetX()) && (origY+j) < 9){
			Chess_Coord cc = new Chess_Coord(origX,(origY+j));			
			if (FriendlyOnCoord(cc, b, opponent)){
				dir = 0;
			}
			if (cc.equals(coord)){
				dir = 7;
				return dir;
			}
			j++;
		}
		
		j = 1;
		while((origX - j) > 0 && (origY == coord.GetY())){
			Chess_Coord cc = new Chess_Coord((origX-j),origY);			
			if (FriendlyOnCoord(cc, b, opponent)){
				dir = 0;
			}
			if (cc.equals(coord)){
				dir = 8;
				return dir;
			}
			j++;
		}
		return dir;
	}
	
	/**
	 * Walks the options in order: a marker means every reachable square was passed without meeting
	 * coord, so the move is refused; meeting coord first accepts it.
	 */
	@Override
	public boolean ValidateMove(Chess_Coord coord, Chess_Board b, Chess_Player opponent) {
		Chess_Coord[] options = GetMoveOptions(coord,b,opponent);
		for(int i=0;i<8;i++){
			if(options[i].equals(new Chess_Coord(-10,-10))){
				//arret a - 10 coord = direction = invalide						
				return false;
			}
			if (options[i].equals(coord)){
				return true;				
			}
		}
		return false;		
	}
	
	/**
	 * Always returns true; it only calls the captured piece's Die, and Move1 then overwrites that
	 * piece's board square with the queen.
	 */
	@Override
	public boolean Kill(Piece o, Chess_Board b) {
		//Disable movements
		o.Die();
		return true;
	}
	
	/**
	 * Moves the queen's coordinate to (-5,-5), outside the 1 to 8 range, so it can no longer match
	 * a board square.
	 */
	@Override
	public void Die(){
		GetPos().SetXY(-5, -5);
	}	
}
